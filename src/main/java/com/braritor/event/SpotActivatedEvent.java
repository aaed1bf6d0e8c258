package com.braritor.event;

/** 景点已激活：ScenicActivatedEvent 的同一事件（导览图与解锁弹窗都收到）。 */
public class SpotActivatedEvent extends ScenicActivatedEvent {
}
