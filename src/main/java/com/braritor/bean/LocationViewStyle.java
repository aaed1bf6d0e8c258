/*
 * Three constants with no fields; their ordinal() values follow the declared order, so DEFAULT is
 * 0.
 */
package com.braritor.bean;

/**
 * 地图上"我的位置"的画法：普通、连线到目标（导航/路线）、比赛。
 */
public enum LocationViewStyle {
    DEFAULT, LINE_MODE, RACE_MODE
}
