/*
 * Hosts a ScenicSpotsDetailsFragment in the shared content container and passes the intent extras
 * to it as its arguments.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.ScenicSpotsDetailsFragment;
import com.braritor.slidemenuframe.R;

public class ScenicSpotsDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // the fragment reads extra_id from its arguments
            ScenicSpotsDetailsFragment fragment = new ScenicSpotsDetailsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }
}
