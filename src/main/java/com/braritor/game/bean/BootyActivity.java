/*
 * Plain data holder for one treasure-hunt activity: its base info, treasure goods, NPC tasks,
 * progress, goods box and prizes, each with a getter and setter and a combined toString.
 */
package com.braritor.game.bean;

import java.util.ArrayList;

/**
 * 活动实类
 */
public class BootyActivity {

    /**
     * 活动基础信息
     */
    private BaseInfo BaseInfo;

    /**
     * 宝物集合
     */
    private ArrayList<Goods> BootyGoods;

    /**
     * 任务实体集合
     */
    private ArrayList<BootyNPC> BootyNPC;

    /**
     * 游戏进度实体
     **/
    private Progress Progress;

    /**
     * 物品盒子实体类
     */
    private BootyGoodsBox GoodsBox;

    /**
     * 兑换奖物品+卷（券）一同兑奖
     */
    private ArrayList<Prize> Prize;

    /**
     * Getters return the stored objects and lists themselves, so changes made through them change
     * this activity, and a field never set stays null.
     */
    public BaseInfo getBaseInfo() {
        return this.BaseInfo;
    }

    /**
     * Setters store the given reference as is, with no copy or null check.
     */
    public void setBaseInfo(BaseInfo baseInfo) {
        this.BaseInfo = baseInfo;
    }

    public ArrayList<Goods> getBootyGoods() {
        return this.BootyGoods;
    }

    public void setBootyGoods(ArrayList<Goods> bootyGoods) {
        this.BootyGoods = bootyGoods;
    }

    public ArrayList<BootyNPC> getBootyNPC() {
        return this.BootyNPC;
    }

    public void setBootyNPC(ArrayList<BootyNPC> bootyNPC) {
        this.BootyNPC = bootyNPC;
    }

    public Progress getProgress() {
        return Progress;
    }

    public void setProgress(Progress progress) {
        Progress = progress;
    }

    public BootyGoodsBox getGoodsBox() {
        return GoodsBox;
    }

    public void setGoodsBox(BootyGoodsBox goodsBox) {
        GoodsBox = goodsBox;
    }

    public ArrayList<Prize> getPrize() {
        return Prize;
    }

    public void setPrize(ArrayList<Prize> prize) {
        Prize = prize;
    }

    /**
     * Each nested value is printed with its own toString, and null fields print as null.
     */
    @Override
    public String toString() {
        return "BootyActivity{" +
                "BaseInfo=" + BaseInfo +
                ", BootyGoods=" + BootyGoods +
                ", BootyNPC=" + BootyNPC +
                ", Progress=" + Progress +
                ", GoodsBox=" + GoodsBox +
                ", Prize=" + Prize +
                '}';
    }

}
