package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.TourOrderFragment;
import com.braritor.slidemenuframe.R;

/**
 * 订单处理: hosts TourOrderFragment, which reads "orderId", "resultInfo" and "type" from this
 * intent and asks the server for the key order's pay result.
 */
public class TourOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, new TourOrderFragment()).commit();
        }
    }
}
