/*
 * Holds the shared state of a fragment flow about one scenic spot. onCreate reads the spot's id,
 * name, coordinates and rotation from the launch intent and shows ScenicErrorFragment through the
 * inherited nextContent. Values set through the setters stay in this activity for later reads.
 * When a ContentSubmittedEvent is delivered on the main thread, the inherited content stack is
 * emptied and ScenicErrorFragment is shown again as a new start. The soft keyboard is hidden on
 * up-navigation and on every menu item.
 */
package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.braritor.AppConfig;
import com.braritor.fragment.ScenicErrorFragment;
import com.braritor.net.event.ContentSubmittedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面跳转类，负责fragment之间的转换
 */
public class ScenicSpotsErrorActivity extends ErrorActivity {

    /**
     * Public key for the rotation extra; the other extras use literal keys that must match the
     * ones read in onCreate.
     */
    public static final String ROTATION_EXTRA = "scenic_rotation";
    /**
     * checkLat and checkLng are boxed and start at 0.0 rather than null, so their getters return
     * 0.0 until set; passing null to a setter makes them return null.
     */
    private Double checkLat = 0.0;
    private Double checkLng = 0.0;
    private double scenicLat;
    private double scenicLng;
    private int locationId;
    private String scenicName;
    private int checkTypeId;
    private String phone;
    private String scenicTitle;
    private String pic;
    private String content;
    private int checkType;
    private String questionContent;
    private String placeContent;
    private String name;
    private String picLocalPath;
    /** the must-play reported on (ScenicPlayErrorActivity), sent as mtId */
    private String mtId;
    /**
     * Cleared by disableContent(). When false, onCreate neither reads the intent nor shows the
     * first fragment, so the spot fields keep their Java defaults, for example locationId stays 0
     * instead of -1.
     */
    private boolean loadOnCreate = true;
    private int rotation;

    /**
     * Starts this activity with exactly the extras onCreate reads. Rotation is passed through
     * unchanged for getRotation().
     */
    public static void startActivity(Context context, int locationId,
                                     String title,  double lat, double lng, int rotation) {
        Intent intent = new Intent(context, ScenicSpotsErrorActivity.class);
        intent.putExtra("extra_id", locationId);
        intent.putExtra(AppConfig.EXTRA_NAME, title);
        intent.putExtra("scenic_lat", lat);
        intent.putExtra("scenic_lng", lng);
        intent.putExtra(ROTATION_EXTRA, rotation);
        context.startActivity(intent);
    }

    public String getPicLocalPath() {
        return picLocalPath;
    }

    public void setPicLocalPath(String picLocalPath) {
        this.picLocalPath = picLocalPath;
    }

    /**
     * Takes effect only if called before the check in onCreate, for instance from a subclass
     * before it calls super.onCreate.
     */
    protected void disableContent() {
        loadOnCreate = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (loadOnCreate) {
            // Missing extras fall back to -1 for the id, to AppConfig's default coordinates and to
            // 0 for rotation, so a launch that skips startActivity still gets usable values.
            locationId = getIntent().getIntExtra("extra_id", -1);
            scenicName = getIntent().getStringExtra(AppConfig.EXTRA_NAME);
            scenicLat = getIntent().getDoubleExtra("scenic_lat", AppConfig.DEFAULT_LATITUDE);
            scenicLng = getIntent().getDoubleExtra("scenic_lng", AppConfig.DEFAULT_LONGITUDE);
            rotation = getIntent().getIntExtra(ROTATION_EXTRA, 0);
            // The first fragment is shown only after the fields above are filled from the intent.
            nextContent(ScenicErrorFragment.class);
        }
    }

    public String getMtId() {
        return mtId;
    }

    public void setMtId(String mtId) {
        this.mtId = mtId;
    }

    public int getRotation() {
        return rotation;
    }

    public double getScenicLng() {
        return scenicLng;
    }

    public void setScenicLng(double scenicLng) {
        this.scenicLng = scenicLng;
    }

    public double getScenicLat() {
        return scenicLat;
    }

    public void setScenicLat(double scenicLat) {
        this.scenicLat = scenicLat;
    }

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public int getCheckTypeId() {
        return checkTypeId;
    }

    public void setCheckTypeId(int checkTypeId) {
        this.checkTypeId = checkTypeId;
    }

    public String getScenicTitle() {
        return scenicTitle;
    }

    public void setScenicTitle(String scenicTitle) {
        this.scenicTitle = scenicTitle;
    }

    public Double getCheckLat() {
        return checkLat;
    }

    public void setCheckLat(Double checkLat) {
        this.checkLat = checkLat;
    }

    public Double getCheckLng() {
        return checkLng;
    }

    public void setCheckLng(Double checkLng) {
        this.checkLng = checkLng;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String mContent) {
        this.content = mContent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getPlaceContent() {
        return placeContent;
    }

    public void setPlaceContent(String mPlaceContent) {
        this.placeContent = mPlaceContent;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int type) {
        this.checkType = type;
    }

    @Override
    public void onHomeAsUpClick() {
        super.onHomeAsUpClick();
        // 隐藏输入法
        hideSoftKeyboard();
    }

    /**
     * Runs for every menu item before the parent decides whether to handle it, so the keyboard
     * closes even for items the parent ignores.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 隐藏输入法
        hideSoftKeyboard();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Drops every entry of the inherited contentStack, so back navigation no longer returns to
     * earlier fragments. A caller should push new content right after, as onEvent does.
     */
    public void clearStack() {
        contentStack.clear();
    }

    /**
     * Runs on the main thread because it changes fragments. After a submission, the flow restarts
     * at ScenicErrorFragment. The spot fields and any values set through setters are left as they
     * were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContentSubmittedEvent event) {
        clearStack();
        nextContent(ScenicErrorFragment.class);
    }

}
