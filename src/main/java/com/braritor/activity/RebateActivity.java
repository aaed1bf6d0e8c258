/*
 * Adds a RebateFragment built from the intent's "extra_data" string into the content layout, on a
 * fresh start only.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.RebateFragment;
import com.braritor.slidemenuframe.R;

/**
 * 佣金明细：RebateFragment 的宿主；extra_data 是 MyIncomeActivity 传来的 RetailerInfo JSON。
 */
public class RebateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // On recreation the fragment manager brings back the earlier fragment, so adding again
        // would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, RebateFragment.newInstance(getIntent().getStringExtra("extra_data"))).commit();
        }
    }
}
