/*
 * Data holder for one ticket offer: an id, a name, price and retail price as strings, a URL, tag
 * strings, a source, queue details, an activity type, a booking description and a voucher type.
 * TicketGroup collects these under a group name and price.
 */
package com.braritor.model;

import com.braritor.bean.ActivityType;

import java.util.List;

public class Ticket {
    private String id;
    private String name;
    private String price;
    private String retailPrice;
    private String url;
    /**
     * Holds plain strings, unlike the ScenicTag objects that CommodityItem uses.
     */
    private List<String> tags;
    private String ticketSource;
    /**
     * queue and queueQuantity are primitives, so absent values read as false and 0.
     */
    private boolean queue;
    private int queueQuantity;
    private ActivityType activityType;
    private String bookDesc;
    private String passExchangeVoucherType;

    public String getBookDesc() {
        return bookDesc;
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }

    public String getPassExchangeVoucherType() {
        return passExchangeVoucherType;
    }

    public void setPassExchangeVoucherType(String passExchangeVoucherType) {
        this.passExchangeVoucherType = passExchangeVoucherType;
    }

    public ActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(ActivityType activityType) {
        this.activityType = activityType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    /**
     * getURL and setURL, setIsQueue and the Quentity accessors do not match the field names; bean
     * mappers key off accessor names, so renaming any of them changes its JSON key.
     */
    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getTicketSource() {
        return ticketSource;
    }

    public void setTicketSource(String ticketSource) {
        this.ticketSource = ticketSource;
    }

    public boolean isQueue() {
        return queue;
    }

    public void setIsQueue(boolean queue) {
        this.queue = queue;
    }

    public int getQueueQuentity() {
        return queueQuantity;
    }

    public void setQueueQuentity(int queueQuantity) {
        this.queueQuantity = queueQuantity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
