package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.NewnessCalendarFragment;
import com.braritor.slidemenuframe.R;

/**
 * 选择日期 of a new play: hosts NewnessCalendarFragment for the play "extra_id", its package at
 * "position" and the day chosen before ("begin"); the chosen day goes back as a BeginTime event.
 */
public class NovelCalendarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, NewnessCalendarFragment.newInstance(getIntent().getStringExtra("extra_id"),
                            getIntent().getIntExtra("position", 0), getIntent().getLongExtra("begin", 0)))
                    .commit();
        }
    }
}
