/*
 * Hosts TicketOrderFragment in the shared content layout.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.TicketOrderFragment;
import com.braritor.slidemenuframe.R;

/**
 * 门票下单: hosts TicketOrderFragment, which reads the commodity id from this intent's "extra_id".
 */
public class TicketOrderACtivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // Only on a fresh start; after recreation a replace would throw away the restored fragment
        // and its state for a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new TicketOrderFragment()).commit();
        }
    }
}
