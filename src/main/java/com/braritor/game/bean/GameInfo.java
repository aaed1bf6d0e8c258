/*
 * Wraps a game's type code and its activity data, and reads the status from the data's progress
 * for either the treasure or the race type. Absent progress counts as not started. hasProgress
 * also reports true when a prize that needs sharing was won but its share flag in the default
 * preferences is not yet set.
 */
package com.braritor.game.bean;

import android.preference.PreferenceManager;

import com.braritor.ARoadTourismAppLike;
import com.braritor.UserSession;
import com.braritor.game.GameLayer.GameStatus;
import com.braritor.game.treasure.http.Response;
import com.braritor.util.LogUtil;

/**
 * 游戏信息，type区分寻宝或赛跑，data为对应的活动数据
 */
public class GameInfo {
    /**
     * 寻宝
     **/
    public final static int TYPE_BOOTY = 1;
    /**
     * 赛跑
     **/
    public final static int TYPE_RACE = 2;

    /**
     * TYPE_BOOTY or TYPE_RACE; any other value makes hasProgress return false and getStatus return
     * null.
     */
    public int type;
    /**
     * TYPE_BOOTY时为BootyActivity，TYPE_RACE时为RaceActivity
     **/
    public Object data;

    public GameInfo(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public boolean hasProgress() {
        boolean hasProgress = false;
        if (type == TYPE_BOOTY) {
            Progress progress = ((BootyActivity) data).getProgress();
            String root_id = "" + ((BootyActivity) data).getBaseInfo().getId();
            GameStatus status = null;
            // The share check runs before the status test, so an unshared prize returns true even
            // for a game that is complete or paused.
            if (progress == null) {
                status = GameStatus.status_no_start;
            } else {
                status = progress.getGameStatus();
                /**已经获得需分享的奖励但尚未分享**/
                Response.Lottery lottery = progress.getHadPrize();
                if (lottery != null && lottery.isShare() && getShared(root_id) == false) {
                    return true;
                }
            }
            hasProgress = status == GameStatus.status_started;
        } else if (type == TYPE_RACE) {
            GameStatus status = null;
            if (((RaceActivity) data).Progress == null) {
                status = GameStatus.status_no_start;
            } else {
                status = ((RaceActivity) data).Progress.getGameStatus();

                /**已经获得需分享的奖励但尚未分享**/
                if (((RaceActivity) data).Progress.hadPrize != null) {
                    if (((RaceActivity) data).Progress.hadPrize.IsShare == true
                            && getShared("" + ((RaceActivity) data).BaseInfo.getId()) == false) {
                        LogUtil.d("return true;");
                        return true;
                    }
                }
            }
            hasProgress = status == GameStatus.status_started;
        }
        return hasProgress;
    }

    private boolean getShared(String root_id) {
        // The key joins the UserSession UUID, the account id and the activity id with no
        // separator, for example UUID + "42" + "7"; a key never written reads as false.
        String key = UserSession.getUUID() + UserSession.getCurrentAccountId() + root_id;
        return PreferenceManager.getDefaultSharedPreferences
                (ARoadTourismAppLike.getInstance().getApplication()).getBoolean(key, false);
    }

    public GameStatus getStatus() {

        GameStatus status = null;
        if (type == TYPE_BOOTY) {
            Progress progress = ((BootyActivity) data).getProgress();
            if (progress == null) {
                status = GameStatus.status_no_start;
            } else {
                status = progress.getGameStatus();
            }
        } else if (type == TYPE_RACE) {
            RaceProgress progress = ((RaceActivity) data).Progress;
            if (progress == null) {
                status = GameStatus.status_no_start;
            } else {
                status = progress.getGameStatus();
            }
        }
        return status;
    }

    @Override
    public String toString() {
        return "GameInfo{" +
                "type='" + type + '\'' +
                ", data=" + data +
                '}';
    }
}
