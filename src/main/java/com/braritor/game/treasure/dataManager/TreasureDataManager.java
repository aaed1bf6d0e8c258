/*
 * Derives the treasure-hunt state from one BootyActivity: which mode is played, which guide to
 * show, how far the player has got, whether a lottery is due and which goods are still unfound.
 * The mode decides most answers. A non-empty NPC list makes it an NPC chain walked by order;
 * otherwise a non-empty goods list makes it a goods hunt; otherwise it is the error mode. The
 * activity's Progress is the shared state: most setProgress* methods create it when absent and
 * store it back, while setGameStart replaces it. Goods count as found when their ID is in the
 * progress used list or in the local goods box.
 */
package com.braritor.game.treasure.dataManager;

import com.braritor.game.GameLayer;
import com.braritor.game.GameData;
import com.braritor.game.bean.BaseInfo;
import com.braritor.game.bean.BootyActivity;
import com.braritor.game.bean.BootyGoodsBox;
import com.braritor.game.bean.BootyNPC;
import com.braritor.game.bean.Goods;
import com.braritor.game.bean.Prize;
import com.braritor.game.bean.Progress;
import com.braritor.game.treasure.http.Response;

import java.util.ArrayList;

public class TreasureDataManager extends GameData {
    /**
     * Source of all data; every query reads it again, so results follow the setters' changes at
     * once.
     */
    BootyActivity bootyActivity;
    public enum GuideMode {
        GUIDE_NPC,
        GUIDE_GOODS,
        GUIDE_NONE,
    }
    public enum TreasureMode {
        MODE_NPC,
        MODE_GOODS,
        MODE_ERROR,
    }

    public TreasureDataManager(BootyActivity bootyActivity) {
        this.bootyActivity = bootyActivity;
    }

    /**
     * Falls back to 0 when no base info is loaded, so per-activity keys built from it then end in
     * 0.
     */
    public int getActivityID(){
        return null != bootyActivity.getBaseInfo()? bootyActivity.getBaseInfo().getId(): 0;
    }

    /**
     * Returns the first goods only while the guide is for goods, otherwise null.
     */
    public Goods getGuideGoods() {
        return (GuideMode.GUIDE_GOODS == getGuideMode())? bootyActivity.getBootyGoods().get(0): null;
    }

    /**
     * The game-mode check matters because getGuideMode answers GUIDE_NPC in error mode too, where
     * progress is 0 and the NPC list is empty, so get(0) would fail.
     */
    public BootyNPC getGuideNpc() {
        return (GuideMode.GUIDE_NPC == getGuideMode() && TreasureMode.MODE_NPC == getGameMode())?
                bootyActivity.getBootyNPC().get(0): null;
    }

    /**
     * Goods guidance wins while the first goods is absent from the progress used list; with no
     * progress or no used list it counts as unused. After that, the NPC guide applies only while
     * progress is still 0, otherwise none.
     */
    public GuideMode getGuideMode() {
        ArrayList<Goods> goodsList = bootyActivity.getBootyGoods();
        if (null != goodsList && goodsList.size() > 0) {
            Goods goods = goodsList.get(0);
            Progress progress = bootyActivity.getProgress();
            if (null == progress || null == progress.getUsedGoods() ||
                    !progress.getUsedGoods().contains(goods.getId())) {
                return GuideMode.GUIDE_GOODS;
            }
        }
        return (0 == getProgressInt())? GuideMode.GUIDE_NPC: GuideMode.GUIDE_NONE;
    }

    /**
     * False when no goods box exists yet.
     */
    public boolean hasNewGoods() {
        return (null != bootyActivity.getGoodsBox())? bootyActivity.getGoodsBox().hasNewGoods(): false;
    }

    /**
     * In NPC mode, getNextNpc returns null only when a current NPC exists with the last position's
     * order, so progress and currentNpc are non-null inside that branch. In goods mode a lottery
     * is due once every goods is found and the prize status is still 0.
     */
    public boolean isLottery() {
        boolean lottery = false;
        Progress progress = getProgress();
        if (TreasureMode.MODE_NPC == getGameMode()) {
            if (null == getNextNpc()) {   // 已经没有下一个任务了
                String step = progress.getNpcStep();
                BootyNPC currentNpc = getCurrentNpc();
                lottery = currentNpc.isLastStep(step);
            }
        } else if (TreasureMode.MODE_GOODS == getGameMode()) {
            if (!hasNotFoundGoods() && null != progress && 0 == progress.getPrizeStatus()) {
                lottery = true;
            }
        }
        return lottery;
    }

    public Progress getProgress() {
        return bootyActivity.getProgress();
    }

    public void setProgress(Progress progress) {
        bootyActivity.setProgress(progress);
    }

    /**
     * NPC mode reports the current NPC's order, or 0 before any NPC is reached. Goods mode reports
     * the number found: 5 goods with 2 unfound gives 3. Error mode gives 0.
     */
    public int getProgressInt() {
        int progress = 0;
        if (TreasureMode.MODE_NPC == getGameMode()) {
            BootyNPC currentNpc = getCurrentNpc();
            if (null != currentNpc) {
                progress = currentNpc.getOrder();
            }
        } else if (TreasureMode.MODE_GOODS == getGameMode()) {
            int allGoodsSize = bootyActivity.getBootyGoods().size();
            ArrayList<Goods> notFoundGoodsList = getNotFoundGoods();
            if (null != notFoundGoodsList && notFoundGoodsList.size() > 0) {
                allGoodsSize -= notFoundGoodsList.size();
            }
            progress = allGoodsSize;
        }
        return progress;
    }

    /**
     * Counterpart of getProgressInt: the NPC count or the goods count, and 0 in error mode.
     */
    public int getTotal() {
        int total = 0;
        if (TreasureMode.MODE_NPC == getGameMode()) {
            total = getBootyNPC().size();
        } else if (TreasureMode.MODE_GOODS == getGameMode()) {
            total = bootyActivity.getBootyGoods().size();
        }
        return total;
    }

    /**
     * NPCs take precedence, so an activity with both NPCs and goods is played in NPC mode.
     */
    public TreasureMode getGameMode() {
        ArrayList<BootyNPC> npcList = getBootyNPC();
        if (null != npcList && npcList.size() > 0) {
            return TreasureMode.MODE_NPC;
        } else {
            return hasGoods()? TreasureMode.MODE_GOODS: TreasureMode.MODE_ERROR;
        }
    }

    public void setGoodsBox(BootyGoodsBox goodsBox) {
        bootyActivity.setGoodsBox(goodsBox);
    }

    /**
     * Creates progress on first use so NPC progress can be recorded even before setGameStart; the
     * same object is then written back.
     */
    public void setProgressNpc(int npcOrder, String npcStep){
        Progress progress = bootyActivity.getProgress();
        if (null == progress) {
            progress = new Progress();
        }
        progress.setNpcOrder(npcOrder);
        progress.setNpcStep(npcStep);
        setProgress(progress);
    }

    public void setProgressPrize(int prizeStatus){
        // Unlike the other progress setters, this needs progress to exist already.
        bootyActivity.getProgress().setPrizeStatus(prizeStatus);
    }

    public void setProgressLottery(Response.Lottery lottery){
        // Keeps the lottery result in progress, where getLottery reads it back.
        Progress progress = bootyActivity.getProgress();
        if (null == progress) {
            progress = new Progress();
        }
        progress.setHadPrize(lottery);
        setProgress(progress);
    }

    /** 设置寻宝进度 宝贝ID**/
    public void setProgressGoods(int goodsId){
        // Recording the ID marks this goods as found for getNotFoundGoods, and for getGuideMode
        // when it is the first goods.
        Progress progress = bootyActivity.getProgress();
        if (null == progress) {
            progress = new Progress();
        }
        progress.addGoodsId(goodsId);
        setProgress(progress);
    }

    /** 设置本地储存的宝物列表数据**/
    public void setBootyGoodsBox(Goods goods) {
        // Creates the box on first use. Goods added here count as found in getNotFoundGoods even
        // when they are not in the progress used list.
        BootyGoodsBox bootyGoodsBox = bootyActivity.getGoodsBox();
        if (null == bootyGoodsBox) {
            bootyGoodsBox = new BootyGoodsBox();
        }
        bootyGoodsBox.addGoods(goods);
        setGoodsBox(bootyGoodsBox);
    }

    /** 设置本地储存的宝物列表数据**/
    public void setBootyGoodsBox(ArrayList<Goods> goodsList) {
        BootyGoodsBox bootyGoodsBox = bootyActivity.getGoodsBox();
        if (null == bootyGoodsBox) {
            bootyGoodsBox = new BootyGoodsBox();
        }
        bootyGoodsBox.addGoods(goodsList);
        setGoodsBox(bootyGoodsBox);
    }

    public void removeGoodsFromGoodsBox(Goods goods) {
        // Does nothing when no box exists yet.
        BootyGoodsBox bootyGoodsBox = bootyActivity.getGoodsBox();
        if (null != bootyGoodsBox) {
            bootyGoodsBox.remove(goods);
        }
    }

    public void removeGoodsFromGoodsBox(ArrayList<Goods> goodsList) {
        BootyGoodsBox bootyGoodsBox = bootyActivity.getGoodsBox();
        if (null != bootyGoodsBox) {
            bootyGoodsBox.remove(goodsList);
        }
    }

    /** 设置本地储存的宝物列表数据 全部变成已经不是新宝物*/
    public void setBootyGoodsBoxIsOld() {
        if (null != bootyActivity.getGoodsBox()) {
            bootyActivity.getGoodsBox().setGoodsIsNew();
        }
    }

    public ArrayList<Prize> getPrizeList() {
        return bootyActivity.getPrize();
    }

    public ArrayList<BootyNPC> getBootyNPC() {
        return bootyActivity.getBootyNPC();
    }

    public BaseInfo getBaseInfo() {
        return bootyActivity.getBaseInfo();
    }

    public Response.Lottery getLottery() {
        // Null when no progress exists.
        Progress progress = getProgress();
        return (null != progress)? progress.getHadPrize(): null;
    }

    /**
     * Matches the progress NPC order against each NPC's order field, not its list position. An
     * order of 0 or below means no NPC has been reached yet and yields null, as does an order that
     * matches no NPC.
     */
    public BootyNPC getCurrentNpc() {
        Progress progress = bootyActivity.getProgress();
        ArrayList<BootyNPC> bootyNPCList = bootyActivity.getBootyNPC();
        if (null != progress && null != bootyNPCList && bootyNPCList.size() > 0) {
            int npcOrder = progress.getNpcOrder();
            if (npcOrder > 0) {
                for (BootyNPC npc : bootyNPCList) {
                    if (npcOrder == npc.getOrder()) {
                        return npc;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Treats the NPC at list index k as the one with order k+1, so for current order k the next is
     * at index k. With 3 NPCs, order 2 gives index 2 (order 3) and order 3 gives null. With no
     * current NPC, the first in the list is next.
     */
    public BootyNPC getNextNpc() {
        BootyNPC nextNpc = null;
        if (TreasureMode.MODE_NPC == getGameMode()) {
            BootyNPC currentNpc = getCurrentNpc();
            if (null != currentNpc) {
                if (currentNpc.getOrder() < bootyActivity.getBootyNPC().size()) {
                    nextNpc = bootyActivity.getBootyNPC().get(currentNpc.getOrder());
                }
            } else {
                nextNpc = bootyActivity.getBootyNPC().get(0);
            }
        }
        return nextNpc;
    }

    /**
     * A started status implies progress exists, because getGameStatus reports not started when
     * progress is null. It indexes the list by order minus 1, the same positional rule as
     * getNextNpc, and is true while the current NPC is part-way, not at its last step.
     */
    public boolean hasNpcFound() {
        if (GameLayer.GameStatus.status_started == getGameStatus()) {
            ArrayList<BootyNPC> bootyNPCList = bootyActivity.getBootyNPC();
            Progress progress = bootyActivity.getProgress();
            if (null != bootyNPCList && bootyNPCList.size() > 0 && progress.getNpcOrder() > 0) {
                BootyNPC currentNpc = bootyNPCList.get(progress.getNpcOrder() - 1);
                return !currentNpc.isLastStep(progress.getNpcStep());
            }
        }
        return false;
    }

    /**
     * Only in a started game: shown while goods remain unfound, or else whenever hasNpcFound is
     * false, meaning no NPC is reached or the current one is at its last step.
     */
    public boolean isShowRadar() {
        if (GameLayer.GameStatus.status_started == getGameStatus()) {
            if (null != getNotFoundGoods() && getNotFoundGoods().size() > 0) {
                return true;
            } else if (!hasNpcFound()) {
                return true;
            }
        }
        return false;
    }

    /**
     * No progress means not started; otherwise the status stored in progress.
     */
    @Override
    public GameLayer.GameStatus getGameStatus() {
        Progress progress = bootyActivity.getProgress();
        return (null == progress)? GameLayer.GameStatus.status_no_start: progress.getGameStatus();
    }

    public boolean hasGoods() {
        return null != bootyActivity.getBootyGoods() && bootyActivity.getBootyGoods().size() > 0;
    }

    public boolean hasNotFoundGoods() {
        ArrayList<Goods> goodsList = getNotFoundGoods();
        return null != goodsList && goodsList.size() > 0;
    }

    public ArrayList<Goods> getGoodsBoxList() {
        // ArrayList.clone makes a shallow copy, so adding to or removing from the returned list
        // leaves the box's list unchanged while the Goods objects stay shared. Null when no box
        // exists.
        return (null != bootyActivity.getGoodsBox())?(ArrayList)bootyActivity.getGoodsBox().getGoods().clone():null;
    }

    /**
     * Discards any earlier progress, including NPC order, used goods and lottery result, and
     * starts fresh with the current time in milliseconds.
     */
    public void setGameStart() {
        Progress progress = new Progress();
        progress.setStartTime(System.currentTimeMillis());
        setProgress(progress);
    }

    public long getGameStartTime() {
        // Needs progress to exist, as set by setGameStart or a progress setter.
        return bootyActivity.getProgress().getStartTime();
    }

    /**
     * Returns null when the activity has no goods, and an empty list once all are found.
     */
    public ArrayList<Goods> getNotFoundGoods() {
        if (hasGoods()) {
            ArrayList<Goods> usedGoodsList = new ArrayList<Goods>();
            // Working on a copy keeps removeAll from altering the activity's own list.
            ArrayList<Goods> goodsList = new ArrayList<Goods>(bootyActivity.getBootyGoods());
            for (Goods thisBootyGoods : goodsList) {
                // 进度中记录的已经使用过的宝物
                if (null != bootyActivity.getProgress()) {
                    ArrayList<Integer> usedGoods = bootyActivity.getProgress().getUsedGoods();
                    if (null != usedGoods && usedGoods.size() > 0) {
                        // Each goods is checked against every used ID in progress.
                        for (int usedGoodId : usedGoods) {
                            if (thisBootyGoods.getId() == usedGoodId) {
                                usedGoodsList.add(thisBootyGoods);
                            }
                        }
                    }
                }

                // 本地存储的宝物列表
                if (null != bootyActivity.getGoodsBox()) {
                    // The local box is matched by ID too, so a goods stored there counts as found.
                    ArrayList<Goods> localockpileList = bootyActivity.getGoodsBox().getGoods();
                    for (Goods localGoods : localockpileList) {
                        if (localGoods.getId() == thisBootyGoods.getId()) {
                            usedGoodsList.add(thisBootyGoods);
                        }
                    }
                }
            }
            // usedGoodsList holds the very elements taken from goodsList, so removeAll matches
            // them. A goods listed twice, once from each source, does no harm, since removeAll
            // drops every match.
            ArrayList<Goods> notFoundGoodsList = new ArrayList<Goods>(goodsList);
            notFoundGoodsList.removeAll(usedGoodsList);
            return notFoundGoodsList;
        }
        return null;
    }
}
