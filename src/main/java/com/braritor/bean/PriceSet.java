package com.braritor.bean;

import java.util.List;

/**
 * The prices of a novel play, what they include and leave out, and the dates they hold.
 */
public class PriceSet {
    public String audltprice;
    public String childrenprice;
    public String feemark;
    public List<PlayTag> feetags;
    public String feeexclusivemark;
    public String validDateFrom;
    public String validDateTo;
}
