package com.braritor.game.treasure.http;

import java.util.ArrayList;

/**
 * 寻宝接口的返回数据 (parsed with Gson from the answer's val).
 */
public class Response {

    /**
     * lottery: the prize drawn. PrizeType 1 goods, 2 a big prize, 3 and 4 points (JiFen, with the
     * points left in LeftJifen); IsShare when the prize must be shared to be had.
     */
    public static class Lottery {
        private String PrizeItemId;
        private String Title;
        private String Cover;
        private int PrizeType;
        private int JiFen;
        private int LeftJifen;
        private boolean IsShare;

        public String getPrizeItemId() {
            return PrizeItemId;
        }

        public String getTitle() {
            return Title;
        }

        public String getCover() {
            return Cover;
        }

        public int getPrizeType() {
            return PrizeType;
        }

        public int getJiFen() {
            return JiFen;
        }

        public int getLeftJifen() {
            return LeftJifen;
        }

        public boolean isShare() {
            return IsShare;
        }
    }

    /**
     * getRecentPrizeMessage: the latest winners of an activity.
     */
    public static class Data {
        private ArrayList<Winner> PrizePerson;

        public ArrayList<Winner> getPrizePerson() {
            return PrizePerson;
        }
    }

    public static class Winner {
        private String Name;
        private String PrizeTitle;

        public String getName() {
            return Name;
        }

        public String getPrizeTitle() {
            return PrizeTitle;
        }
    }
}
