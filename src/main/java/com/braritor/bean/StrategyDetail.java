package com.braritor.bean;

/**
 * 攻略详情。
 */
public class StrategyDetail {

      public String MediaFileUrl;
}
