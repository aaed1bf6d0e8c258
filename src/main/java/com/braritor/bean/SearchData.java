package com.braritor.bean;

import java.util.ArrayList;

/**
 * Result of newSearch: places, deals and users matching the word.
 */
public class SearchData {
    public ArrayList<NewSearchDataType> pointList;
    public ArrayList<NewSearchDataType> ticketGoodLineList;
    public ArrayList<NewSearchDataType> userList;
}
