/*
 * Shows one package of a new play from four string extras: name, price, retail price and
 * description, with both prices prefixed by the yuan sign. The retail price is filled in and
 * struck through only when its extra is non-empty. An absent retail price leaves that view as the
 * layout defines it.
 */
package com.braritor.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;

/**
 * 套餐详情 of the newness order form (extras extra_name, extra_price, extra_retailprice, extra_description).
 */
public class NewnessPackageDetialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newness_package_detail);
        setContentViewStyle(1);
        setTitle("套餐详情");
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("extra_name"));
        ((TextView) findViewById(R.id.price)).setText("￥" + getIntent().getStringExtra("extra_price"));
        TextView retail = (TextView) findViewById(R.id.retailprice);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("extra_retailprice"))) {
            retail.setText("￥" + getIntent().getStringExtra("extra_retailprice"));
            retail.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        ((TextView) findViewById(R.id.description)).setText(getIntent().getStringExtra("extra_description"));
    }
}
