package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;

/**
 * 套餐详情 of the newness order form (extras extra_name, extra_price, extra_retailprice, extra_description).
 */
public class NewnessPackageDetialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
    }
}
