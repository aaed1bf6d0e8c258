package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.LineCalendarFragment;
import com.braritor.slidemenuframe.R;

/**
 * 选择出发日期 of a travel line: hosts LineCalendarFragment for the line "extra_id", its package at
 * "position" and the day chosen before ("begin"); the chosen day goes back as a BeginTime event.
 */
public class LineCalendarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, LineCalendarFragment.newInstance(getIntent().getStringExtra("extra_id"),
                            getIntent().getIntExtra("position", 0), getIntent().getLongExtra("begin", 0)))
                    .commit();
        }
    }
}
