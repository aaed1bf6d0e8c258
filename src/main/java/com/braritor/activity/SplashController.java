package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.braritor.base.BaseActivity;
import com.braritor.event.GuidanceFinishEvent;
import com.braritor.fragment.AdFragment;
import com.braritor.fragment.GuidanceFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.support.version.VersionStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Decides what follows the welcome screen: the ad page when the ad was tapped, the guide pages
 * on the first start of a new version, else the main screen.
 */
public class SplashController extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        hideActionBar();
        String ad = getIntent().getStringExtra("ad");
        if (TextUtils.isEmpty(ad)) {
            if (!new VersionStore(this).isNewVersion()) {
                startMain();
            } else if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.content, GuidanceFragment.newInstance()).commit();
            }
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, AdFragment.newInstance(ad)).commit();
        }
    }

    /**
     * The guide ends (read on, or logged in from it): on to the main screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuidanceFinishEvent event) {
        startMain();
    }

    private void startMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
