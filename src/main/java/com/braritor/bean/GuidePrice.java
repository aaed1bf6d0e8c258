package com.braritor.bean;

import java.util.List;

/**
 * The price of a guide service and what it includes and leaves out.
 */
public class GuidePrice {
    public String price;
    public String feemark;
    public List<PlayTag> feetags;
    public String feeexclusivemark;
}
