/*
 * Opens a strategy detail screen by reading an id string and an int from the launching intent and
 * placing a StrategyDetailsFragment built from them into the activity_content container. The
 * fragment is created and added only when there is no saved state.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.StrategyDetailsFragment;
import com.braritor.slidemenuframe.R;

public class StrategyDetailsActivity extends BaseActivity {

    String extraId;

    int extraData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        // The fragment receives the value unchanged; it is null when the caller set no "extra_id".
        extraId = getIntent().getStringExtra("extra_id");
        // When "extra_data" is missing it falls back to 0.
        extraData = getIntent().getIntExtra("extra_data", 0);
        if (savedInstanceState == null) {
            Fragment fragment = new StrategyDetailsFragment().newInstance(extraId, extraData);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The fragment is added only on the first onCreate; recreation restores it.
            ft.add(R.id.content, fragment).commit();
        }
    }


}
