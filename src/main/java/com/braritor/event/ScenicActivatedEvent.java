package com.braritor.event;

/** 景区已激活（购买或绑定了Key）：解锁弹窗可以关了。 */
public class ScenicActivatedEvent {
}
