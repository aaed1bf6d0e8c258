package com.braritor.master.model;

/**
 * A question the account made for an arena: type 1 a choice question, type 2 a crossword; status
 * 1 in review, 2 passed, 3 refused.
 */
public class MasterQuestion {
    public String id;
    public int type;
    public int status;
    public String name;
    public String time;
    public String description;
    public String money;
    public String question;
    public String rightAnswer;
    public String allAnswer;
    // as an arena shows it (the city home page): its text and its options
    public String title;
    public String options;
    // as a challenge shows it: its tips after a skip, its author and picture
    public String tips;
    public String author;
    public String picUrl;
}
