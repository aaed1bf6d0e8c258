package com.braritor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;

import java.util.Stack;

/**
 * A screen that runs a flow of steps, one fragment a step, in R.id.content: nextContent shows the
 * next step, and the back arrow or the back key goes back one step, closing the screen from the
 * first one.
 */
public class ErrorActivity extends BaseActivity {
    protected final Stack<Fragment> contentStack = new Stack<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
    }

    public void nextContent(Class<? extends Fragment> fragmentClass) {
        try {
            Fragment fragment = fragmentClass.newInstance();
            contentStack.push(fragment);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Goes back one step; from the first step, closes the screen. */
    public void previousContent() {
        if (!contentStack.isEmpty()) {
            contentStack.pop();
        }
        if (contentStack.isEmpty()) {
            finish();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, contentStack.peek()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onHomeAsUpClick() {
        previousContent();
    }

    @Override
    public void onBackPressed() {
        previousContent();
    }
}
