package com.braritor.game.treasure.http.request;

/**
 * The fields of a pushProgress call: the activity, the NPC order and step reached and the goods
 * handed over (ids joined by commas).
 */
public class ProgressRequest {
    public int activityId;
    public int order;
    public String step;
    public String goodsIds;
}
