package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.RestaurantPackageFragment;
import com.braritor.slidemenuframe.R;

/**
 * The restaurant package an order form is filling ("json", as getRestaurantPackageDetails gave
 * it), shown by RestaurantPackageFragment without its buy button.
 */
public class FoodDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null && getIntent().getStringExtra("json") != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, RestaurantPackageFragment.newInstanceOf(getIntent().getStringExtra("json")))
                    .commit();
        }
    }
}
