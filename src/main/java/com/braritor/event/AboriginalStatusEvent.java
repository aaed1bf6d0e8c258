package com.braritor.event;

/**
 * 土著身份变了（登录、资料更新）：重新读取申请按钮的状态
 */
public class AboriginalStatusEvent {
}
