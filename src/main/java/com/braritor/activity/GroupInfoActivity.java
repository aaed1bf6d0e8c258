/*
 * Hosts a GroupMemberFragment created for the group id in extra_id, inside the shared content
 * layout with style 1. The fragment is added only on a fresh start; after recreation the fragment
 * manager restores the existing one.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.GroupMemberFragment;
import com.braritor.slidemenuframe.R;

/**
 * 群资料, from a group chat's settings button.
 */
public class GroupInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, GroupMemberFragment.newInstance(getIntent().getStringExtra("extra_id")))
                    .commit();
        }
    }
}
