/*
 * Shows AborigineCenterFragment in the shared content container with the action bar hidden.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.AborigineCenterFragment;
import com.braritor.slidemenuframe.R;

/**
 * Host of the local guide centre (AborigineCenterFragment).
 */
public class AborigineCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        hideActionBar();
        // Only a fresh start adds the fragment. After recreation the fragment manager restores the
        // existing one, and replacing it again would build a second instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new AborigineCenterFragment())
                    .commit();
        }
    }
}
