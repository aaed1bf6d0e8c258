/*
 * Hosts PoiFragment in the shared content layout and adds it to R.id.content once, on a fresh
 * start.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.PoiFragment;
import com.braritor.slidemenuframe.R;

/**
 * 选择位置
 */
public class PoiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // After recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, new PoiFragment())
                    .commit();
        }
    }
}
