/*
 * Public fields: a media URL, introduction text and StrategyExperience items.
 */
package com.braritor.bean;

import java.util.List;

/**
 * 攻略详情。
 */
public class StrategyDetail {

      public String MediaFileUrl;
      public String Introduction;
      public List<StrategyExperience> TravelItem;
}
