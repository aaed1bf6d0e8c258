package com.braritor.net.api;

import com.priralor.okrest.model.RestEvent;

/**
 * 体验（必玩打卡）的请求结果。
 */
public class ExperienceApi {

      /** Result of the "been there" click on a recommended play; sent prId and isClick. */
      public static class ClickPrEvent extends RestEvent {
      }
}
