package com.braritor.event;

/**
 * 地图上的游戏需要重新获取。
 */
public class GameRefreshEvent {
}
