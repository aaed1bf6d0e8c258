package com.braritor.bean;

/**
 * The service description of a novel play: people received, length, hours, language and car.
 */
public class ServiceInstruction {
    public String receptnumMin;
    public String receptnumMax;
    public ServiceTime servertime;
    public String serverstarttime;
    public String serverendtime;
    public String serverlang;
    public PlayTag servercar;
}
