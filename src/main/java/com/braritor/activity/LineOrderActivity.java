package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.LineOrderFragment;
import com.braritor.slidemenuframe.R;

/**
 * 线路下单: hosts LineOrderFragment, which reads the line id ("extra_id"), its package
 * ("position") and the day picked in the calendar ("begin", ms) from this intent.
 */
public class LineOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new LineOrderFragment()).commit();
        }
    }
}
