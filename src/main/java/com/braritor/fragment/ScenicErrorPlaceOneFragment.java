/*
 * Reuses the inherited content-correction form to report a missing place, replacing its title,
 * heading and input hint after the parent's own setup has run.
 */
package com.braritor.fragment;

import android.os.Bundle;

/**
 * 纠错：添加地点，和“丰富内容”同一张表单、同一个纠错类型提交。
 */
public class ScenicErrorPlaceOneFragment extends ScenicErrorContentFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("添加地点");
        tvContentTitle.setText("告诉我们这里缺少的地点");
        editNewProblem.setHint("如：黄鹤楼东门旁有一个停车场");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again puts its own title back.
        if (!hidden) {
            setTitle("添加地点");
        }
    }
}
