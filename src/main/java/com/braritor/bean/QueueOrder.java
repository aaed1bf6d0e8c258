package com.braritor.bean;

/**
 * A ticket queue order; the server's fields keep their capitalised names.
 */
public class QueueOrder {
    public String Id;
    public String Title;
    public int Number;
    public int WaitingNumber;
    public int WaitingTime;
    public String OrderCode;
    public int OrderNumber;
    public String URL;
}
