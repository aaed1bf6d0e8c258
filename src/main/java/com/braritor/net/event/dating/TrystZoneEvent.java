/*
 * Reads the RestEvent's val text as JSON and builds a TrystZoneInfo from it anew on each
 * getTrystZone call.
 */
package com.braritor.net.event.dating;

import com.braritor.data.model.TrystZoneInfo;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.model.RestEvent;

/**
 * 用户约伴空间的回应
 */
public class TrystZoneEvent extends RestEvent {

    public TrystZoneInfo getTrystZone() {
        return JsonUtils.parseObject(getVal(), TrystZoneInfo.class);
    }
}
