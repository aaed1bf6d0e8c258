package com.braritor.rest.event;

import com.priralor.okrest.model.RestEvent;

/**
 * 附近的景区(getNearbyJingDianList): val 为 NearScenic 列表。
 */
public class NearbyScenicEvent extends RestEvent {
}
