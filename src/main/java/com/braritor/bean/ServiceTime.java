package com.braritor.bean;

/**
 * How long a service lasts: a number and its unit (小时, 天...).
 */
public class ServiceTime {
    public String number;
    public String unit;
}
