/*
 * Shows CalendarFragment in the shared single-container layout with content style 1. It is added
 * only on a fresh start, so after recreation the restored fragment and its state are kept.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.CalendarFragment;
import com.braritor.slidemenuframe.R;

/**
 * 选择日期
 */
public class CalendarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, CalendarFragment.newInstance())
                    .commit();
        }
    }
}
