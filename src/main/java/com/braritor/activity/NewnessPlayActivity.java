/*
 * Opens the list of new plays for one city by passing a city id to NewnessPlayFragment as its
 * argument extra_parentid. The fragment is added only on a fresh start; after recreation the
 * fragment manager restores it with the same arguments.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.NewnessPlayFragment;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;

/**
 * 新奇玩法：一个城市的新奇玩法列表（NewnessPlayFragment），extra_id 为城市 id，交给片段的
 * extra_parentid
 */
public class NewnessPlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        setTitle("新奇玩法");
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // When the intent carries no extra_id, the city falls back to CityManager's default
            // city id.
            args.putInt("extra_parentid", getIntent().getIntExtra("extra_id", CityManager.getInstance().getDefaultCityId()));
            NewnessPlayFragment fragment = new NewnessPlayFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }
}
