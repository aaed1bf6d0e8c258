package com.braritor.event;

/**
 * 点亮或取消了一个足迹
 */
public class FootprintChangeEvent {
}
