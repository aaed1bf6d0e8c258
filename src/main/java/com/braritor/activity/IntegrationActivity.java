/*
 * Shows the shared content layout in style 1 and places IntegrationFragment in it.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.IntegrationFragment;
import com.braritor.slidemenuframe.R;

/**
 * 积分任务：IntegrationFragment 的宿主。
 */
public class IntegrationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // Adds the fragment only on a first start. After recreation the FragmentManager restores
        // it, and adding again would stack a copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new IntegrationFragment()).commit();
        }
    }
}
