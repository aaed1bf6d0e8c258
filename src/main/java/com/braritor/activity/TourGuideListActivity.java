package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.TourGuideListFragment;
import com.braritor.slidemenuframe.R;

/**
 * Host of the tour guide list (TourGuideListFragment); "extra_id" and "extra_data" (a service
 * or spot id, put as a String or an int, and its name), when given, become the list's extra
 * filter.
 */
public class TourGuideListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            Object extra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("extra_id");
            String id = extra == null ? null : String.valueOf(extra);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, getIntent().hasExtra("extra_id")
                            ? TourGuideListFragment.newInstance(id, getIntent().getStringExtra("extra_data"))
                            : new TourGuideListFragment())
                    .commit();
        }
    }
}
