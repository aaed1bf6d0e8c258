package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.AdFragment;
import com.braritor.slidemenuframe.R;

/**
 * Decides what follows the welcome screen: the ad page when the ad was tapped, else the main
 * screen.
 */
public class SplashController extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        hideActionBar();
        String ad = getIntent().getStringExtra("ad");
        if (TextUtils.isEmpty(ad)) {
            startMain();
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, AdFragment.newInstance(ad)).commit();
        }
    }

    private void startMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
