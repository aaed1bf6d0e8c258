package com.braritor.game.bean;

import com.braritor.game.GameLayer.GameStatus;
import com.braritor.game.treasure.http.Response;

import java.util.ArrayList;

/**
 * 寻宝进度: Status 0 not started, 1 started (a new progress is a started one), 2 paused, 3 ended
 * without completing, 4 completed; the NPC order and step reached, the goods used, the prize state
 * (1 once the lottery drew) and the prize won.
 */
public class Progress {
    private int Status = 1;
    private long StartTime;
    private int NpcOrder;
    private String NpcStep;
    private ArrayList<Integer> UsedGoods;
    private int PrizeStatus;
    private Response.Lottery HadPrize;

    public GameStatus getGameStatus() {
        return GameStatus.values()[Status];
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        this.Status = status;
    }

    public long getStartTime() {
        return StartTime;
    }

    public void setStartTime(long startTime) {
        this.StartTime = startTime;
    }

    public int getNpcOrder() {
        return NpcOrder;
    }

    public void setNpcOrder(int npcOrder) {
        this.NpcOrder = npcOrder;
    }

    public String getNpcStep() {
        return NpcStep;
    }

    public void setNpcStep(String npcStep) {
        this.NpcStep = npcStep;
    }

    public ArrayList<Integer> getUsedGoods() {
        return UsedGoods;
    }

    public void addGoodsId(int goodsId) {
        if (UsedGoods == null) {
            UsedGoods = new ArrayList<>();
        }
        UsedGoods.add(goodsId);
    }

    public int getPrizeStatus() {
        return PrizeStatus;
    }

    public void setPrizeStatus(int prizeStatus) {
        this.PrizeStatus = prizeStatus;
    }

    public Response.Lottery getHadPrize() {
        return HadPrize;
    }

    public void setHadPrize(Response.Lottery hadPrize) {
        this.HadPrize = hadPrize;
    }
}
