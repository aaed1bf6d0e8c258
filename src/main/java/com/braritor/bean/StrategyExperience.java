/*
 * Two public strings: an Id kept as text, and a Title.
 */
package com.braritor.bean;

/**
 * 攻略详情里的一个必玩条目
 */
public class StrategyExperience {
    public String Id;
    public String Title;
}
