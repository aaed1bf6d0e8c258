package com.braritor.event;

/**
 * 地图上选中的游览线路变了。
 */
public class MapLineChangeEvent {
}
