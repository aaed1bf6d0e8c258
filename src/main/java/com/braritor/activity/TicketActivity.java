package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.TourPreferentialFragment;
import com.braritor.slidemenuframe.R;

/**
 * 门票特惠 of a scenic spot: hosts TourPreferentialFragment, made by its newInstance with the spot id
 * of this intent's "extra_id".
 */
public class TicketActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new TourPreferentialFragment().newInstance(getIntent().getIntExtra("extra_id", 0))).commit();
        }
    }
}
