package com.braritor.bean;

import com.braritor.model.GuideLine;

/**
 * A local guide's service as its detail page shows it.
 */
public class AboServiceDetail {
    public String lineId;
    public String accId;
    public String title;
    public String linePhotoUrl;
    public String localUrl;
    public String playpoints;
    public Tags tags;
    public GuideLine.LineDetail2 lineDetail;
    public GuideBookNote bookingnotes;
    public GuideService serviceInstruction;

    /** One package of a service (a car or a set price). */
    public static class PackagesBean {
        public String Title;
        public String Name;
        public String CarPhoto;
        public float Price;
        public String RetailPrice;
        public boolean IsSoldOut;
    }
}
