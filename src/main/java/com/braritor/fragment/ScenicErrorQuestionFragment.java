/*
 * Reuses the inherited content-correction form for any other problem, changing only the title,
 * heading and input hint once the parent's setup is done.
 */
package com.braritor.fragment;

import android.os.Bundle;

/**
 * 纠错：其他问题，和“丰富内容”同一张表单、同一个纠错类型提交。
 */
public class ScenicErrorQuestionFragment extends ScenicErrorContentFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("其他问题");
        tvContentTitle.setText("描述一下你遇到的问题");
        editNewProblem.setHint("如：景点的开放时间不对");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title is set again each time the fragment becomes visible.
        if (!hidden) {
            setTitle("其他问题");
        }
    }
}
