package com.braritor.event;

/**
 * 要求重新选择出行日期
 */
public class DatePickEvent {
}
