/*
 * Hosts ImShareFriendListFragment in the shared content container.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.ImShareFriendListFragment;
import com.braritor.slidemenuframe.R;

/**
 * 把内容分享给 IM 好友或群（extra_data 为分享内容，由好友页和群页自己读取）
 */
public class ImShareListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // Adds the fragment only on a first start, because on recreation the FragmentManager
        // restores it and a second add would stack another copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, new ImShareFriendListFragment())
                    .commit();
        }
    }
}
