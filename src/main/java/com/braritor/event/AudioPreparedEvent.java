package com.braritor.event;

/** AudioService 讲解准备好了，开始播放 */
public class AudioPreparedEvent {
}
