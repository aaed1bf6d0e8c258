package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.TicketCalendarFragment;
import com.braritor.slidemenuframe.R;

/**
 * 选择游玩日期: hosts TicketCalendarFragment for the commodity "extra_id" and the ticket at
 * "packageId"; the chosen day goes back to the order screen as a BeginTimestamp event.
 */
public class TicketCalendarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, TicketCalendarFragment.newInstance(
                            getIntent().getStringExtra("extra_id"), getIntent().getIntExtra("packageId", 0)))
                    .commit();
        }
    }
}
