/*
 * Shows the shared content layout in style 1 and, on a fresh start only, puts a new
 * FoodOrderFragment in the content area.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.FoodOrderFragment;
import com.braritor.slidemenuframe.R;

/**
 * 美食套餐下单: hosts FoodOrderFragment, which reads the package id from this intent's "extra_id".
 */
public class FoodOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            // replace rather than add, so any fragment already in the container is removed first.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new FoodOrderFragment()).commit();
        }
    }
}
