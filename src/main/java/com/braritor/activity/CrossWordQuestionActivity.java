/*
 * Uses the shared layout without a content style call. The fragment is created only when
 * savedInstanceState is null, so after recreation the restored instance keeps its own arguments
 * and the extras are not read again.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.CrossWordQuestionFragment;
import com.braritor.slidemenuframe.R;

/**
 * Hosts a CrossWordQuestionFragment built from the "extra_id" and "extra_data" intent extras.
 */
public class CrossWordQuestionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, CrossWordQuestionFragment
                    .newInstance(getIntent().getStringExtra("extra_id"), getIntent().getStringExtra("extra_data"))).commit();
        }
    }
}
