/*
 * Shows PlayRecommendListFragment in the shared content layout, with content style 1.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.PlayRecommendListFragment;
import com.braritor.slidemenuframe.R;

public class PlayRecommendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // the list reads extra_id, extra_name and scenic_lat/scenic_lng from this intent
        if (savedInstanceState == null) {
            // Added only without saved state, so a recreated activity keeps the fragment the
            // manager restored instead of adding a duplicate.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, new PlayRecommendListFragment())
                    .commit();
        }
    }
}
