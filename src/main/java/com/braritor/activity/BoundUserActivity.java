/*
 * Puts a BoundUserFragment in R.id.content with content style 1, and only when savedInstanceState
 * is null, so a recreated activity keeps the restored fragment instead of adding another.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.BoundUserFragment;
import com.braritor.slidemenuframe.R;

/**
 * 绑定用户：BoundUserFragment 的宿主。
 */
public class BoundUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new BoundUserFragment()).commit();
        }
    }
}
