package com.braritor.bean;

import java.util.List;

/**
 * One page of the account's arena records (myArenaRecord), with the account's totals for the header.
 */
public class Achievement {
    public int TotalCount;
    public int WinCount;
    public List<AreanaRecordType> TalentList;
}
