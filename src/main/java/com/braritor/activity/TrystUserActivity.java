/*
 * Shows the trysts of one user by placing TrystUserFragment, built with the user id from the
 * intent, into the shared content layout.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.AppConfig;
import com.braritor.base.BaseActivity;
import com.braritor.fragment.TrystUserFragment;
import com.braritor.slidemenuframe.R;

/**
 * 一个用户发布的约伴
 */
public class TrystUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // Only on a fresh start, so the restored fragment is not added a second time after
        // recreation.
        if (savedInstanceState == null) {
            // The user id is read under AppConfig.EXTRA_ID, so callers must put it under that key.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, TrystUserFragment.newInstance(getIntent().getStringExtra(AppConfig.EXTRA_ID)))
                    .commit();
        }
    }
}
