/*
 * Hosts TrystScenicFragment for the region given in the intent. The region is read under the
 * fragment's own REGION_ARG key, so the caller and the fragment share one constant.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.TrystScenicFragment;
import com.braritor.slidemenuframe.R;

/**
 * 景区约: the invitations of a region, from a spot's detail page.
 */
public class TrystScenicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // Only on a fresh start, so the restored fragment is not added twice after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, TrystScenicFragment.newInstance(getIntent().getStringExtra(TrystScenicFragment.REGION_ARG)))
                    .commit();
        }
    }
}
