package com.braritor.activity;

import android.os.Bundle;

import com.braritor.AppConfig;
import com.braritor.fragment.ScenicErrorFragment;

/**
 * 必玩报错: the error screens of ScenicSpotsErrorActivity for a must-play (MustPlayDetailFragment),
 * which passes the must-play's id (a String), error_correction_type and its point.
 */
public class ScenicPlayErrorActivity extends ScenicSpotsErrorActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        disableContent();
        super.onCreate(savedInstanceState);
        setMtId(getIntent().getStringExtra("extra_id"));
        setCheckType(getIntent().getIntExtra("error_correction_type", 0));
        setScenicLat(getIntent().getDoubleExtra("scenic_lat", AppConfig.DEFAULT_LATITUDE));
        setScenicLng(getIntent().getDoubleExtra("scenic_lng", AppConfig.DEFAULT_LONGITUDE));
        nextContent(ScenicErrorFragment.class);
    }
}
