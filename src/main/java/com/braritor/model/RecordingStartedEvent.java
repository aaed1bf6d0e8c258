/*
 * Carries one amplitude reading per event, set in the constructor and only read afterwards.
 */
package com.braritor.model;

/**
 * 录音中：RecordService 每次取到的最大音量
 */
public class RecordingStartedEvent {
    private int amplitude;

    public RecordingStartedEvent(int amplitude) {
        this.amplitude = amplitude;
    }

    public int getAmplitude() {
        return amplitude;
    }
}
