/*
 * Shows the offline scenic package list by adding OfflineMapListFragment to the shared content
 * frame, with content style 1.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.OfflineMapListFragment;
import com.braritor.slidemenuframe.R;

/**
 * Hosts the list of offline scenic packages (OfflineMapListFragment).
 */
public class OfflineMapListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // Runs only on first creation, since after recreation the fragment manager restores the
        // list itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new OfflineMapListFragment()).commit();
        }
    }
}
