/*
 * Shows a new play's details by placing NewnessPlayDetailsFragment in the shared content frame,
 * with content style 1.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.NewnessPlayDetailsFragment;
import com.braritor.slidemenuframe.R;

/**
 * 新奇玩法详情: hosts NewnessPlayDetailsFragment, which reads the play id from this intent's
 * "extra_id".
 */
public class NewnessPlayDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // Runs only on a first creation, so a recreated activity keeps the restored fragment
        // instead of stacking a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new NewnessPlayDetailsFragment()).commit();
        }
    }
}
