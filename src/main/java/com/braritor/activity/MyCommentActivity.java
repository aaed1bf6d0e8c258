/*
 * Hosts MyCommentFrament in the shared content layout. It is added only when there is no saved
 * state, so recreation does not stack a second copy over the restored one.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.MyCommentFrament;
import com.braritor.slidemenuframe.R;

/**
 * 我的评论：MyCommentFrament 的宿主。
 */
public class MyCommentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new MyCommentFrament()).commit();
        }
    }
}
