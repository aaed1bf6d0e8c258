/*
 * Holds one NPC question as parsed from the server's JSON: its kind, its prompt with audio, its
 * answer, and the strings a choice or completion question offers. RaceLayer.showQuestionDialog
 * picks the dialog to show from Type.
 */
package com.braritor.game.bean;

/**
 * NPC 的问题: Type 1 choice, 2 ask, 3 completion (MixedWordItem are the characters to pick from), 4 unique answer (scan a code).
 */
public class Question {
    /**
     * Field names match the JSON keys Gson fills by name. A key missing from the JSON leaves its
     * field null, and for Type, 0.
     */
    private String Id;
    private String Step;
    private int Type;
    private String Title;
    private String FileName;
    private String FilePath;
    private String Answer;
    private String[] Options;
    private String[] MixedWordItem;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getStep() {
        return Step;
    }

    public void setStep(String step) {
        this.Step = step;
    }

    /**
     * RaceLayer maps 1, 2 and 3 to their own dialogs and sends every other value, 0 included, to
     * the unique-answer dialog.
     */
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        this.Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        this.FileName = fileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        this.FilePath = filePath;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        this.Answer = answer;
    }

    /**
     * Null when the JSON carries no options; whoever reads it must allow for that.
     */
    public String[] getOptions() {
        return Options;
    }

    public void setOptions(String[] options) {
        this.Options = options;
    }

    public String[] getMixedWordItem() {
        return MixedWordItem;
    }

    public void setMixedWordItem(String[] mixedWordItem) {
        this.MixedWordItem = mixedWordItem;
    }
}
