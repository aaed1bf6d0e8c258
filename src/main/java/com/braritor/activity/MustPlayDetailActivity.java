/*
 * Shows one must-play entry by placing MustPlayDetailFragment with the intent's extra_id, read as
 * a String, and EXTRA_CURRENT, the entry's position in its list, which defaults to 1.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.MustPlayDetailFragment;
import com.braritor.slidemenuframe.R;

/**
 * 必玩详情：extra_id 为必玩条目 id，EXTRA_CURRENT 为它在列表中的序号
 */
public class MustPlayDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // Only on first creation; after recreation the fragment manager brings back the existing
        // fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, MustPlayDetailFragment.newInstance(getIntent().getStringExtra("extra_id"),
                            getIntent().getIntExtra("EXTRA_CURRENT", 1)))
                    .commit();
        }
    }
}
