/*
 * Hosts BindPhoneFragment and gives it the ThirdLoginInfo parsed from the "extra_data" JSON extra.
 * The fragment is added only when savedInstanceState is null, so recreation neither parses the
 * extra again nor stacks a second fragment.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.BindPhoneFragment;
import com.braritor.bean.ThirdLoginInfo;
import com.braritor.util.JsonUtils;
import com.braritor.slidemenuframe.R;

public class BindPhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, BindPhoneFragment.newInstance(
                    JsonUtils.parseObject(getIntent().getStringExtra("extra_data"), ThirdLoginInfo.class))).commit();
        }
    }
}
