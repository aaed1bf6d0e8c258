package com.braritor.model;

/**
 * 录音失败（不足3秒，文件已删除）
 */
public class RecordingFailedEvent {
}
