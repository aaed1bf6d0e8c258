/*
 * Describes what an NPC asks the player to hand over at a step: the goods wanted, plus the tips
 * and the audio file that go with the request. getGoodsIDs flattens the goods into one id string.
 */
package com.braritor.game.bean;

import java.util.ArrayList;

/**
 * NPC 需要玩家交给他的物品 (step A), with the tips and audio of the request.
 */
public class NeedGoods {
    /**
     * Capitalised field names match the JSON keys that Gson fills by name, so they must keep this
     * spelling.
     */
    private String Step;
    private ArrayList<Goods> Goods;
    private String Tips;
    private String FileName;
    private String FilePath;

    public String getStep() {
        return Step;
    }

    public void setStep(String step) {
        this.Step = step;
    }

    public ArrayList<Goods> getGoods() {
        return Goods;
    }

    public void setGoods(ArrayList<Goods> goods) {
        this.Goods = goods;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String tips) {
        this.Tips = tips;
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

    /**
     * The ids of the needed goods joined by commas, as pushProgress sends them.
     */
    public String getGoodsIDs() {
        StringBuilder ids = new StringBuilder();
        // A null list is treated like an empty one, and both give "".
        for (int i = 0; Goods != null && i < Goods.size(); i++) {
            // A comma goes before every id but the first, so goods with ids 3, 7 and 9 give
            // "3,7,9".
            ids.append(i == 0 ? "" : ",").append(Goods.get(i).getId());
        }
        return ids.toString();
    }
}
