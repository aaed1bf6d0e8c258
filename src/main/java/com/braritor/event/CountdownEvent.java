package com.braritor.event;

/**
 * 达人擂台的倒计时: each tick the time left of the question (ms) and the score it still gives;
 * compelete when the time is up.
 */
public class CountdownEvent {
    private int remainingTime;
    private int remainingScore;
    private boolean compelete;

    public CountdownEvent(int remainingTime, int remainingScore, boolean compelete) {
        this.remainingTime = remainingTime;
        this.remainingScore = remainingScore;
        this.compelete = compelete;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public int getRemainingScore() {
        return remainingScore;
    }

    public boolean isCompelete() {
        return compelete;
    }
}
