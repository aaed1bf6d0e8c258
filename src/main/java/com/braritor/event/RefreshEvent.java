package com.braritor.event;

/**
 * 刷新的通知。
 */
public class RefreshEvent {

    /**
     * 积分任务需要重新请求。
     */
    public static class Refresh {
    }
}
