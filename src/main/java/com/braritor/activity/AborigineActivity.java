package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.AborigineFragment;
import com.braritor.slidemenuframe.R;

/**
 * Host of a city's local people page (AborigineFragment), given the city's id (int) in "extra_id"
 * and its name in "extra_data".
 */
public class AborigineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, AborigineFragment.newInstance(getIntent().getIntExtra("extra_id", -1), getIntent().getStringExtra("extra_data")))
                    .commit();
        }
    }
}
