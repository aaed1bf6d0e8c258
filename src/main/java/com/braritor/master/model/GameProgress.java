package com.braritor.master.model;

/**
 * 挑战进度: the question on display (1-based index of questionCount), the score so far and the
 * time left of the question in ms; time is the score the question still gives.
 */
public class GameProgress {
    public int questionIndex;
    public int questionCount;
    public int totalScore;
    public int remainingTime;
    public int time;
    public MasterQuestion question;
}
