package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.TourGuideCardFragment;
import com.braritor.slidemenuframe.R;

/**
 * Host of the tour guide licence (TourGuideCardFragment), given the licence review state
 * (未验证, 审核中, 已验证, 审核不通过) in "extra_data".
 */
public class TourGuideCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, TourGuideCardFragment.newInstance(getIntent().getStringExtra("extra_data")))
                    .commit();
        }
    }
}
