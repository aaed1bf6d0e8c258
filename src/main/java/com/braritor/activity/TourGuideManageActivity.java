package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.TourGuideManageFragment;
import com.braritor.slidemenuframe.R;

/**
 * Host of the tour guide's service switches (TourGuideManageFragment), given the guide's review
 * states as JSON in "extra_personInfo".
 */
public class TourGuideManageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, TourGuideManageFragment.newInstance(getIntent().getStringExtra("extra_personInfo")))
                    .commit();
        }
    }
}
