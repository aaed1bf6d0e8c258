/*
 * Inflates the header of a must-play item's detail page and fills its index, title, content and
 * cover from a MustPlayDetail. The write-comment button does not open anything itself. It posts
 * OpenCommentBoxEvent on the default EventBus, and a subscriber shows the comment box.
 */
package com.braritor.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braritor.bean.MustPlayDetail;
import com.braritor.event.ResponseHolders;
import com.braritor.slidemenuframe.R;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 必玩详情的头部：序号、封面、标题、介绍，"写评论"打开评论框
 */
public class MustPlayDetailView extends LinearLayout {
    private ImageView ivCover;
    private TextView tvIndex;
    private TextView tvTitle;
    private TextView tvContent;

    public MustPlayDetailView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_mustplay_detail_head, this, true);
        ivCover = (ImageView) findViewById(R.id.iv_cover);
        tvIndex = (TextView) findViewById(R.id.tv_index);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.tv_write_comment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ResponseHolders.OpenCommentBoxEvent());
            }
        });
    }

    /**
     * @param current 条目在必玩列表中的序号（从 1 起）
     */
    public void setData(MustPlayDetail detail, int current) {
        // detail and its MustTravelItem must not be null. The index is shown as given, so passing
        // 3 shows "3".
        tvIndex.setText(String.valueOf(current));
        tvTitle.setText(detail.MustTravelItem.Title);
        tvContent.setText(detail.MustTravelItem.Content);
        // The cover URL is handed to ImageLoadManager with its shared options for ivCover.
        ImageLoadManager.displayImage(detail.MustTravelItem.Cover, ivCover, ImageLoadManager.getOptions());
    }
}
