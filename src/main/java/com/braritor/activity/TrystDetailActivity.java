/*
 * Shows one tryst's detail. The static starter puts the id under AppConfig.EXTRA_ID, and onCreate
 * reads it back under the same key to build TrystDetailFragment.
 */
package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braritor.AppConfig;
import com.braritor.base.BaseActivity;
import com.braritor.fragment.TrystDetailFragment;
import com.braritor.slidemenuframe.R;

/**
 * 约伴详情
 */
public class TrystDetailActivity extends BaseActivity {

    /**
     * Starting through this method keeps the id under the key that onCreate reads.
     */
    public static void startTrystDetailActivity(Context context, String datingId) {
        Intent intent = new Intent(context, TrystDetailActivity.class);
        intent.putExtra(AppConfig.EXTRA_ID, datingId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // Only on a fresh start; after recreation the restored fragment keeps its id, and adding
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, TrystDetailFragment.newInstance(getIntent().getStringExtra(AppConfig.EXTRA_ID)))
                    .commit();
        }
    }
}
