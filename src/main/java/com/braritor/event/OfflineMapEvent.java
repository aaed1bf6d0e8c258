package com.braritor.event;

/**
 * 离线地图已下载好,地图改用本地数据。
 */
public class OfflineMapEvent {
}
