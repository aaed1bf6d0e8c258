/*
 * An immutable holder filled once by its constructor with the time in milliseconds and the file
 * path; neither field has a setter.
 */
package com.braritor.model;

/**
 * 录音完成：时长（毫秒）和录音文件路径
 */
public class RecordingFinishedEvent {
    private int time;
    private String path;

    public RecordingFinishedEvent(int time, String path) {
        this.time = time;
        this.path = path;
    }

    public int getTime() {
        return time;
    }

    public String getPath() {
        return path;
    }
}
