/*
 * Shows the shared content layout in style 1 and places LineDetailFragment in it.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.LineDetailFragment;
import com.braritor.slidemenuframe.R;

/**
 * 线路详情: hosts LineDetailFragment, which reads the line id from this intent's "extra_id".
 */
public class LineDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // Only on a first start. replace leaves exactly one fragment in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new LineDetailFragment()).commit();
        }
    }
}
