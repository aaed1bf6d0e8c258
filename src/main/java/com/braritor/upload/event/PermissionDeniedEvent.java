package com.braritor.upload.event;

/**
 * 录音权限被拒绝
 */
public class PermissionDeniedEvent {
}
