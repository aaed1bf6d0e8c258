package com.braritor.bean;

import java.util.List;

/**
 * The tags of a guide service or novel play: its one kind tag and its play tags.
 */
public class Tags {
    public PlayTag leitag;
    public List<PlayTag> playtag;
}
