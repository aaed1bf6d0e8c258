/*
 * Carries one travel-companion post entirely as strings: its id, text content, picture reference,
 * share link and a date description. The id and date stay text, so nothing here parses or
 * validates them; each getter returns exactly what its setter last stored, or null if it was never
 * set.
 */
package com.braritor.data.model;

/**
 * 结伴信息
 */
public class TourDating {
    private String tourDatingId; //id
    private String tourDatingContent; //内容
    private String tourDatingPic; //图片
    private String shareURL; //分享链接
    /**
     * A display string rather than a date type, so any formatting is done by whoever fills it.
     */
    private String datingTimeDesc; //结伴日期

    public String getTourDatingId() {
        return tourDatingId;
    }

    public void setTourDatingId(String tourDatingId) {
        this.tourDatingId = tourDatingId;
    }

    public String getTourDatingContent() {
        return tourDatingContent;
    }

    public void setTourDatingContent(String tourDatingContent) {
        this.tourDatingContent = tourDatingContent;
    }

    public String getTourDatingPic() {
        return tourDatingPic;
    }

    public void setTourDatingPic(String tourDatingPic) {
        this.tourDatingPic = tourDatingPic;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public String getDatingTimeDesc() {
        return datingTimeDesc;
    }

    public void setDatingTimeDesc(String datingTimeDesc) {
        this.datingTimeDesc = datingTimeDesc;
    }
}
