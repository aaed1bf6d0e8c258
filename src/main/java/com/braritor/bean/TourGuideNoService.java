package com.braritor.bean;

import java.util.List;

/**
 * What a tour guide without a service sees: the city, whether the user is a local guide, the page about joining, and other services nearby.
 */
public class TourGuideNoService {
    private String location;
    private boolean isLocalAboriginalMan;
    private String joinAboriginalUrl;
    private List<OtherServiceAndPlayBean> otherServiceAndPlay;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean getIsLocalAboriginalMan() {
        return isLocalAboriginalMan;
    }

    public void setIsLocalAboriginalMan(boolean isLocalAboriginalMan) {
        this.isLocalAboriginalMan = isLocalAboriginalMan;
    }

    public String getJoinAboriginalUrl() {
        return joinAboriginalUrl;
    }

    public void setJoinAboriginalUrl(String joinAboriginalUrl) {
        this.joinAboriginalUrl = joinAboriginalUrl;
    }

    public List<OtherServiceAndPlayBean> getOtherServiceAndPlay() {
        return otherServiceAndPlay;
    }

    public void setOtherServiceAndPlay(List<OtherServiceAndPlayBean> otherServiceAndPlay) {
        this.otherServiceAndPlay = otherServiceAndPlay;
    }
}
