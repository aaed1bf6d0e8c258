package com.braritor.rest.event;

import com.priralor.okrest.model.RestEvent;

/**
 * 必玩推荐的请求结果。
 */
public class PlayEvents {

    /** 景点对应的推荐列表(getPRList): val 为 RecommendItem 列表。 */
    public static class RecommendListEvent extends RestEvent {
    }
}
