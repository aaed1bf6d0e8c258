package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;

/**
 * 新增/修改联系人 (address); AddressAdapter opens it in EXTRA_MODE "update" with the address's
 * values. Nothing in the tree shows its form: the screen stays empty.
 */
public class AddAddressActivity extends BaseActivity {

    public static final String EXTRA_MODE = "extra_mode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
    }
}
