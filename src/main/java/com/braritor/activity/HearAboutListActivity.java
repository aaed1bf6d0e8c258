/*
 * Hosts a HearAboutListFragment for one city, taking the id from extra_id or falling back to the
 * default city.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.HearAboutListFragment;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;

/**
 * 听说列表：extra_id 为城市 id，没有时取当前城市
 */
public class HearAboutListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack duplicates.
        if (savedInstanceState == null) {
            // An explicit extra_id of 0 is kept as given; the default city is used only when the
            // extra is absent.
            int cityId = getIntent().hasExtra("extra_id") ? getIntent().getIntExtra("extra_id", 0)
                    : CityManager.getInstance().getDefaultCity().getId();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, HearAboutListFragment.newInstance(cityId))
                    .commit();
        }
    }
}
