package com.braritor.bean;

import com.braritor.master.model.TalentItem;

import java.util.List;

/**
 * One page of a ranking (seeRank) with the account's own place in it.
 */
public class SeeRank {
    public TalentItem MyInfo;
    public List<TalentItem> TalentList;
}
