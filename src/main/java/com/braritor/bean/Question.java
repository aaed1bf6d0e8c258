/*
 * Holds one question with its text, options, right answer, difficulty, source and two pictures.
 * All data comes in through setters and goes out through getters, and nothing is computed here.
 */
package com.braritor.bean;

/**
 * A quiz question of a scenic spot (GetQuestionByLocation): its options, the right one, its
 * difficulty (the points it gives) and where the answer comes from.
 */
public class Question {
    private int id;
    private String title;
    /**
     * An array of option texts that stays null until setAnswerItems runs, so check it before
     * reading its length or indexing it.
     */
    private String[] answerItems;
    /**
     * Kept as a string apart from answerItems; nothing here ties it to an index of that array.
     */
    private String sureAnswer;
    /**
     * The points the question gives. As a plain int it reads 0 when never set, the same as a
     * question worth nothing.
     */
    private int difficult;
    private String source;
    /**
     * pic and newPic are kept side by side; which one a screen shows is decided by the caller, not
     * here.
     */
    private String pic;
    private String newPic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getAnswerItems() {
        return answerItems;
    }

    public void setAnswerItems(String[] answerItems) {
        this.answerItems = answerItems;
    }

    public String getSureAnswer() {
        return sureAnswer;
    }

    public void setSureAnswer(String sureAnswer) {
        this.sureAnswer = sureAnswer;
    }

    public int getDifficult() {
        return difficult;
    }

    public void setDifficult(int difficult) {
        this.difficult = difficult;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNewPic() {
        return newPic;
    }

    public void setNewPic(String newPic) {
        this.newPic = newPic;
    }
}
