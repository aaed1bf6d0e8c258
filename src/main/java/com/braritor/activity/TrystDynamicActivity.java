/*
 * Places TrystDynamicFragment into the shared content layout.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.TrystDynamicFragment;
import com.braritor.slidemenuframe.R;

/**
 * 好友动态, from the Me page.
 */
public class TrystDynamicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, new TrystDynamicFragment())
                    .commit();
        }
    }
}
