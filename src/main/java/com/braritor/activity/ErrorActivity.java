/*
 * Runs a step container. Each nextContent call replaces the content area with a new fragment of
 * the given class and records that class on contentStack, and onPopBackStack drops the newest
 * record.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;

import java.util.Stack;

/**
 * 分步填写的页面：每一步是一个fragment，nextContent进入下一步，返回回到上一步。
 */
public class ErrorActivity extends BaseActivity {

    /** 已打开的步骤 */
    protected Stack<Class<? extends Fragment>> contentStack = new Stack<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
    }

    /** 打开下一步；步骤清空后重新开始，不留返回记录 */
    public void nextContent(Class<? extends Fragment> fragmentClass) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content, Fragment.instantiate(this, fragmentClass.getName()));
        // An empty record means a fresh start: all back entries are cleared and the first step
        // gets none. For example, nextContent(A) then nextContent(B) leaves one back entry, named
        // after B.
        if (contentStack.isEmpty()) {
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            ft.addToBackStack(fragmentClass.getName());
        }
        contentStack.push(fragmentClass);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onPopBackStack() {
        if (!contentStack.isEmpty()) contentStack.pop();
    }
}
