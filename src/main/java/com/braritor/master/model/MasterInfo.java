package com.braritor.master.model;

import com.braritor.game.bean.BaseInfo;
import com.braritor.game.bean.Prize;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人擂台的详情 (talentArenaDetail): the arena of a place, its master (擂主), the account's own
 * standing and the questions of a challenge.
 */
public class MasterInfo {
    /** 当前擂主, null when the arena has none */
    public User master;
    /** 当前用户 (the challenger) */
    public User userInfo;
    public String locationName;
    /** 挑战消耗的积分 */
    public int dekaronMoney;
    /** 跳过一题扣除的积分 (jumpPoint) */
    public int cheatMoney;
    public int prizeCount;
    /** 每题满分 and 每题时间 (ms) */
    public int questionScore;
    public int questionTime;
    /** 答错扣分 */
    public int o;
    /** 1: an activity arena (its own images, the introduce dialog) */
    public int p;
    /** true: the result ends with the sound and the result dialogs, no prize share */
    public boolean g;
    public boolean questionCreated;
    public boolean canCreate;
    public boolean hasPlayed;
    public boolean hasParticipated;
    public List<TalentItem> beatList;
    public List<MasterQuestion> questions;
    public List<MasterQuestion> answers;
    public BaseInfo baseInfo;
    public ArrayList<Prize> r;

    public int getQuestionTime() {
        return questionTime;
    }

    public static class User {
        public String accountId;
        public String nickname;
        public String avatar;
        public String photo;
        public String shareImage;
        public int gender;
        public int score;
        public int count;
    }
}
