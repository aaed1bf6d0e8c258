/*
 * Hosts PaySettingFragment in the shared content layout, with content style 1.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.PaySettingFragment;
import com.braritor.slidemenuframe.R;

/**
 * 支付设置: hosts PaySettingFragment (change or reset the pay password).
 */
public class PaySettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // The fragment is added only on a fresh start; after recreation the restored one is reused
        // rather than having a second stacked on it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, new PaySettingFragment()).commit();
        }
    }
}
