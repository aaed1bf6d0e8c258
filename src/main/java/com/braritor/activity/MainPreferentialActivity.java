package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.PreferentialParentFragment;
import com.braritor.slidemenuframe.R;

/**
 * 特惠: the deals tabs of one city, opened from a city or spot page. Hosts
 * PreferentialParentFragment with this intent's "extra_parentid" and "extra_currentitem" as its
 * arguments (with arguments it shows a back button instead of the city picker).
 */
public class MainPreferentialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            PreferentialParentFragment fragment = new PreferentialParentFragment();
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, fragment).commit();
        }
    }
}
