package com.braritor.bean;

/**
 * A local person offering services in a city (getAHProviderList): url is the page of their
 * services; providerType "1" a local guide.
 */
public class Autochon {
    public String url;
    public String cover;
    public String name;
    public int sex;
    public String ageLevel;
    public int seatNumber;
    public String service;
    public String[] services;
    public String[] hobbies;
    public String occupation;
    public String introduce;
    public String providerType;
}
