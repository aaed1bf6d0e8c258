package com.braritor.upload.event;

/**
 * 上传状态
 */
public class StatusEvent {
}
