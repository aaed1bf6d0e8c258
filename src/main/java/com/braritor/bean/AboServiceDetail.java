package com.braritor.bean;

import com.braritor.model.GuideLine;

import java.util.List;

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
    /** 0 接送机, 1 包车向导, 2 徒步向导. */
    public int type;
    public String name;
    /** Travellers to name on an order: 1 none, 2 one, 3 one a person. */
    public int bookingIdentityType;
    public List<PackagesBean> packages;

    /**
     * A package of the service: its price (a day), the daily prices, the hours of notice it needs
     * and its offers (ActivityType).
     */
    public static class PackagesBean {
        public String Id;
        public String packageId;
        public String Title;
        public String Name;
        public String CarPhoto;
        public float Price;
        public String RetailPrice;
        public boolean IsSoldOut;
        public int LeadTime;
        public List<PriceList> PriceList;
        public ActivityType ActivityType;
    }
}
