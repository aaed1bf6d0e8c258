/*
 * Holds the title, map position and uploaded picture name shared across the add-spot steps, and
 * opens AddScenicSpotsOneFragment as the first step; fragments read and write this state through
 * the getters and setters below.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.fragment.AddScenicSpotsOneFragment;

/**
 * 添加景点：名称、地图上的位置、照片、说明与联系人，四步，最后一步提交
 */
public class AddScenicSpotsActivity extends ErrorActivity {
    private String scenicTitle;
    /** 地图上选定的位置；0 表示还没有选过 */
    private double scenicLat;
    private double scenicLng;
    /** 上传后的照片名，没有照片为 null */
    private String pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the first step is opened here; state starts with a null title, lat and lng at 0 and
        // pic null.
        super.onCreate(savedInstanceState);
        nextContent(AddScenicSpotsOneFragment.class);
    }

    public String getScenicTitle() {
        return scenicTitle;
    }

    public void setScenicTitle(String scenicTitle) {
        this.scenicTitle = scenicTitle;
    }

    public double getScenicLat() {
        return scenicLat;
    }

    public double getScenicLng() {
        return scenicLng;
    }

    /**
     * setCheckLat and setCheckLng are the only writers of scenicLat and scenicLng.
     */
    public void setCheckLat(double lat) {
        this.scenicLat = lat;
    }

    public void setCheckLng(double lng) {
        this.scenicLng = lng;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
