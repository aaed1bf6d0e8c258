package com.braritor.event;

/**
 * 土著申请已提交
 */
public class AboriginalAppliedEvent {
}
