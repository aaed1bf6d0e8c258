/*
 * Reads a scenic spot's coordinates and id from the launch intent, then shows
 * ScenicSpotsPlayOneFragment. It keeps the values entered along the way in fields exposed through
 * getters and setters. The soft keyboard is hidden on up-navigation and menu selection, as in
 * ScenicSpotsErrorActivity.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.braritor.AppConfig;
import com.braritor.fragment.ScenicSpotsPlayOneFragment;

public class ScenicSpotsPlayActivity extends ErrorActivity {
    private double scenicLat;
    private double scenicLng;
    private String scenicId;
    private String scenicTitle;
    private String phone;
    private String name;
    private String content;
    /**
     * lat and lng are boxed Doubles starting at 0.0, but getLat and getLng return a primitive
     * double. So after setLat(null) or setLng(null), the getter throws NullPointerException on
     * unboxing.
     */
    private Double lat = 0.0;
    private Double lng = 0.0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scenicLat = getIntent().getDoubleExtra("scenic_lat", AppConfig.DEFAULT_LATITUDE);
        scenicLng = getIntent().getDoubleExtra("scenic_lng", AppConfig.DEFAULT_LONGITUDE);
        // The extra_id key is read as a String here, whereas ScenicSpotsErrorActivity reads the
        // same key as an int. A launcher must put a String extra; an int extra yields null.
        scenicId = getIntent().getStringExtra("extra_id");
        nextContent(ScenicSpotsPlayOneFragment.class);
    }

    public double getScenicLat() {
        return scenicLat;
    }

    public double getScenicLng() {
        return scenicLng;
    }

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public String getScenicTitle() {
        return scenicTitle;
    }

    public void setScenicTitle(String scenicTitle) {
        this.scenicTitle = scenicTitle;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String mPhone) {
        this.phone = mPhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    @Override
    public void onHomeAsUpClick() {
        super.onHomeAsUpClick();
        // 隐藏输入法
        hideSoftKeyboard();
    }

    /**
     * The keyboard is hidden for every menu item before the parent handles the selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 隐藏输入法
        hideSoftKeyboard();
        return super.onOptionsItemSelected(item);
    }
}
