/*
 * Holds the head answer of a scenic spot: an int jsonCode, mapLine and playRecommend as ints, a
 * list of route strings, a guide map bean with a size and two addresses, and a consumption bean of
 * five int counts. All fields go through getter and setter pairs. The two nested beans and the
 * list stay null when the answer lacks them, so check each before use.
 */
package com.braritor.bean;

import java.util.List;

/**
 * 景区头部信息（GetJsonDataAndVersion）：json版本、路线、必玩、导览图、周边消费。
 */
public class ScenicSpotsHeadInfo {

    /**
     * An int version that reads 0 when absent. A stored version compared against it should treat 0
     * as no answer rather than as an older version.
     */
    private int jsonCode;
    /**
     * mapLine and playRecommend are plain ints kept apart from the mapLineStr list, so do not
     * assume mapLine equals that list's size.
     */
    private int mapLine;
    private int playRecommend;
    /**
     * Route texts, null when absent, so iterate only after a null check.
     */
    private List<String> mapLineStr;
    private TourDataInfoAmapGuideMapBean tourDataInfoAmapGuideMap;
    private ConsumptionBean consumption;

    public int getJsonCode() {
        return jsonCode;
    }

    public void setJsonCode(int jsonCode) {
        this.jsonCode = jsonCode;
    }

    public int getMapLine() {
        return mapLine;
    }

    public void setMapLine(int mapLine) {
        this.mapLine = mapLine;
    }

    public int getPlayRecommend() {
        return playRecommend;
    }

    public void setPlayRecommend(int playRecommend) {
        this.playRecommend = playRecommend;
    }

    public List<String> getMapLineStr() {
        return mapLineStr;
    }

    public void setMapLineStr(List<String> mapLineStr) {
        this.mapLineStr = mapLineStr;
    }

    public TourDataInfoAmapGuideMapBean getTourDataInfoAmapGuideMap() {
        return tourDataInfoAmapGuideMap;
    }

    public void setTourDataInfoAmapGuideMap(TourDataInfoAmapGuideMapBean tourDataInfoAmapGuideMap) {
        this.tourDataInfoAmapGuideMap = tourDataInfoAmapGuideMap;
    }

    public ConsumptionBean getConsumption() {
        return consumption;
    }

    public void setConsumption(ConsumptionBean consumption) {
        this.consumption = consumption;
    }

    public static class TourDataInfoAmapGuideMapBean {

        /**
         * A string as sent, so any check such as comparing it with free storage needs it parsed
         * first.
         */
        private String size;
        /**
         * drawingPicUrl and downUrl are two separate addresses: one for the drawn picture and one
         * for the download.
         */
        private String drawingPicUrl;
        private String downUrl;

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getDrawingPicUrl() {
            return drawingPicUrl;
        }

        public void setDrawingPicUrl(String drawingPicUrl) {
            this.drawingPicUrl = drawingPicUrl;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public void setDownUrl(String downUrl) {
            this.downUrl = downUrl;
        }
    }

    public static class ConsumptionBean {

        /**
         * Each of the five counts reads 0 when its key is absent, the same as a real count of
         * zero.
         */
        private int commodity;
        private int delicacy;
        private int lodging;
        private int aboriginalHelpLine;
        private int officialGuide;

        public int getCommodity() {
            return commodity;
        }

        public void setCommodity(int commodity) {
            this.commodity = commodity;
        }

        public int getDelicacy() {
            return delicacy;
        }

        public void setDelicacy(int delicacy) {
            this.delicacy = delicacy;
        }

        public int getLodging() {
            return lodging;
        }

        public void setLodging(int lodging) {
            this.lodging = lodging;
        }

        public int getAboriginalHelpLine() {
            return aboriginalHelpLine;
        }

        public void setAboriginalHelpLine(int aboriginalHelpLine) {
            this.aboriginalHelpLine = aboriginalHelpLine;
        }

        public int getOfficialGuide() {
            return officialGuide;
        }

        public void setOfficialGuide(int officialGuide) {
            this.officialGuide = officialGuide;
        }
    }
}
