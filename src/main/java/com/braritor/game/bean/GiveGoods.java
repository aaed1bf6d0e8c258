/*
 * Given-goods stage of an NPC task: the goods to hand over, a tip, a file name and path, and a
 * step string that starts as C unless it is set.
 */
package com.braritor.game.bean;

import java.util.ArrayList;

/**
 * 赠送给用户的道具实体类
 *
 */
public class GiveGoods {

    /**
     * 步骤,是字母
     */
    private String Step = "C";

    /**
     * 所有赠送给用户的道具(宝物)集合
     */
    private ArrayList<Goods> List;

    /**
     * 任务提示语
     */
    private String Tips;

    /**
     * 文档名称
     */
    private String FileName;

    /**
     * 文档地址
     */
    private String FilePath;

    /**
     * 以逗号分隔的物品ID字符串，如1,2,3
     */
    public String getGoodsIDs(){
        String string="";
        // Every id but the last gets a trailing comma, so ids 1, 2, 3 give "1,2,3" and an empty
        // list gives "".
        for (int i=0 ; i < List.size() ; i++ ){
            if (i!= List.size()-1) {
                string = string + List.get(i).getId() + ",";
            }else {
                string = string + List.get(i).getId();
            }
        }
        return string;
    }
    public String getStep() {
        return Step;
    }

    public void setStep(String step) {
        Step = step;
    }

    public ArrayList<Goods> getList() {
        return List;
    }

    public void setList(ArrayList<Goods> list) {
        List = list;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String tips) {
        Tips = tips;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }
}
