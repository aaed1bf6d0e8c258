package com.braritor.bean;

/**
 * The service description of a guide or pick-up service: a novel play's, with the area served.
 */
public class GuideService extends ServiceInstruction {
    public ServiceScope serverscope;
}
