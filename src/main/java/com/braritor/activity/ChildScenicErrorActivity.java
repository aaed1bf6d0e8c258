package com.braritor.activity;

import android.os.Bundle;

import com.braritor.AppConfig;
import com.braritor.fragment.ScenicErrorFragment;

/**
 * 纠错 of a spot inside a scenic area: the error screens of ScenicSpotsErrorActivity, as the guide
 * map's info window (MapFragment) opens them with the spot's id ("extra_id"), its name
 * ("child_scenic_name") and its point.
 */
public class ChildScenicErrorActivity extends ScenicSpotsErrorActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        disableContent();
        super.onCreate(savedInstanceState);
        setLocationId(getIntent().getIntExtra("extra_id", -1));
        setScenicName(getIntent().getStringExtra("child_scenic_name"));
        setScenicLat(getIntent().getDoubleExtra("scenic_lat", AppConfig.DEFAULT_LATITUDE));
        setScenicLng(getIntent().getDoubleExtra("scenic_lng", AppConfig.DEFAULT_LONGITUDE));
        nextContent(ScenicErrorFragment.class);
    }
}
