package com.braritor.net.api;

import com.priralor.okrest.model.RestEvent;

/**
 * 必玩推荐的请求结果。
 */
public class PlayRecommendApi {

      /** Result of getPRList. */
      public static class PlayRecommendEvent extends RestEvent {
      }
}
