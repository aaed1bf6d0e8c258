package com.braritor.bean;

/**
 * One search result: a place (resultType 2 to 6, with its parent's name), a deal (10 to 15) or a
 * user (20). id is a number or, for goods and lines, a key.
 */
public class NewSearchDataType {
    public String id;
    public String name;
    public String parentName;
    public String picPath;
    public String url;
    public int resultType;
}
