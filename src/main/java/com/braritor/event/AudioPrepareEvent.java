package com.braritor.event;

/** AudioService 开始准备一段讲解 */
public class AudioPrepareEvent {
}
