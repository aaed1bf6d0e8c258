package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;

/**
 * 套餐详情 of a guide service's package ("extra_data" JSON, "extra_type" the service type), opened
 * from the order forms. Nothing in the tree shows it: the screen stays empty.
 */
public class PackageDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
    }
}
