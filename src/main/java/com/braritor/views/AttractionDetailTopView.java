/*
 * Builds the comment list header in code, stacking the name, the detail text and a no-comment
 * notice vertically. The notice starts hidden, and the list owner shows or hides it. loadData
 * fills the two texts.
 */
package com.braritor.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braritor.bean.AttractionTextDetail;
import com.braritor.slidemenuframe.R;

/**
 * 景点介绍页评论列表的头部: 景点名称、介绍文字, 没有评论时显示暂无评论。
 */
public class AttractionDetailTopView extends LinearLayout {
    private final TextView tvName;
    private final TextView tvDetail;
    private final TextView tvNoComment;

    public AttractionDetailTopView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        tvName = new TextView(context);
        tvDetail = new TextView(context);
        tvNoComment = new TextView(context);
        tvNoComment.setText(R.string.attraction_no_comment);
        tvNoComment.setVisibility(View.GONE);
        addView(tvName);
        addView(tvDetail);
        addView(tvNoComment);
    }

    public void loadData(AttractionTextDetail detail) {
        // A null detail keeps whatever text was shown before.
        if (detail == null) {
            return;
        }
        tvName.setText(detail.getName());
        tvDetail.setText(detail.getDetail());
    }

    public void showNoCommentIcon() {
        tvNoComment.setVisibility(View.VISIBLE);
    }

    public void hiddenNoCommentIcon() {
        tvNoComment.setVisibility(View.GONE);
    }

    /**
     * There is nothing here to release, so the method body is empty.
     */
    public void onDestory() {
    }
}
