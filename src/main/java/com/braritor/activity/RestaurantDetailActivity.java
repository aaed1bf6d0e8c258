/*
 * Puts a RestaurantDetailFragment into R.id.content on a fresh start; replace removes anything
 * already in that container.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.RestaurantDetailFragment;
import com.braritor.slidemenuframe.R;

/**
 * 餐厅详情: hosts RestaurantDetailFragment, which reads the restaurant id from this intent's
 * "extra_id".
 */
public class RestaurantDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // Skipped on restore: the fragment manager recreates the earlier fragment, and replacing
        // it would discard that instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new RestaurantDetailFragment()).commit();
        }
    }
}
