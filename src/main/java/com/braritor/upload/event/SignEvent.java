package com.braritor.upload.event;

/**
 * 上传签名
 */
public class SignEvent {
}
