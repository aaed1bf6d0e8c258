package com.braritor.event;

/**
 * 足迹有变化，重新加载
 */
public class RefreshFootprintEvent {
}
