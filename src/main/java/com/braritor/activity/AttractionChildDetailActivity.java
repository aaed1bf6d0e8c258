/*
 * Hosts the child attraction page in a single fragment, which gets this activity's intent extras
 * unchanged as its arguments.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.AttractionChildFragment;
import com.braritor.slidemenuframe.R;

public class AttractionChildDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // Skipped on recreation, when the fragment manager restores the fragment together with its
        // saved arguments.
        if (savedInstanceState == null) {
            // the fragment reads extra_id from its arguments
            AttractionChildFragment fragment = new AttractionChildFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }
}
