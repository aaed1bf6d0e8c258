/*
 * Hosts FootprintMapFragment for the account id passed as extra_id, and gives a header text that
 * differs when that id is the signed-in account's.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.fragment.FootprintMapFragment;
import com.braritor.slidemenuframe.R;

/**
 * 足迹地图：FootprintMapFragment 的宿主；extra_id 是足迹所属的账号。
 */
public class MyFootprintActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // On recreation the fragment manager restores the fragment itself, so adding it here again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, FootprintMapFragment.newInstance(getAccountId())).commit();
        }
    }

    public String getAccountId() {
        return getIntent().getStringExtra("extra_id");
    }

    public String getCenterText() {
        // A missing extra_id compares unequal, which gives TA的足迹.
        return UserSession.getCurrentAccountId().equals(getAccountId()) ? "我的足迹" : "TA的足迹";
    }
}
