package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;

/**
 * 购买须知 of a ticket: the commodity and its price type come in the extras named here.
 */
public class TicketExplainActivity extends BaseActivity {
    public static final String EXTRA_COMMODITY_ID = "extra_commodity_id";
    public static final String EXTRA_PRICE_TYPE_ID = "extra_price_type_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
    }
}
