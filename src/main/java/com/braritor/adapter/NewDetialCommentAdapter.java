/*
 * Shows the comments of an AttractionTextDetail in rows of one layout. The holder fills each row
 * with the commenter's photo, name, content and release date. It asks the image server for a photo
 * scaled to the head-size dimension, and falls back to a fixed drawable when the comment has no
 * photo.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.BaseListAdapter;
import com.braritor.bean.AttractionTextDetail;
import com.braritor.slidemenuframe.R;

public class NewDetialCommentAdapter extends BaseListAdapter<AttractionTextDetail.Comment>{

    /**
     * Same context as the one handed to the base class; loadData uses it to read the head size.
     */
    Context context;

    public NewDetialCommentAdapter(Context mContext) {
        super(mContext);
        this.context = mContext;
    }

    @Override
    public int getConvertViewId(int listType) {
        return R.layout.listitem_detial_comment;
    }

    /**
     * The inner holder shares its simple name with the base holder class, which is why the return
     * type is written with its full package.
     */
    @Override
    public com.braritor.base.BaseViewHolder<AttractionTextDetail.Comment> getNewHolder(int listType) {
        return new BaseViewHolder();
    }

    class BaseViewHolder extends com.braritor.base.BaseViewHolder<AttractionTextDetail.Comment>{
        @BindView(R.id.iv_editor)
        ImageView ivEditor;
        @BindView(R.id.tv_editorName)
        TextView tvEditorName;
        @BindView(R.id.tv_createTime)
        TextView tvCreateTime;
        @BindView(R.id.tv_summary)
        TextView tvSummary;

        @Override
        public void loadData(AttractionTextDetail.Comment item, int listType) {
            // The photo is requested as a square whose side is the head-size dimension in pixels.
            int width = context.getResources().getDimensionPixelOffset(R.dimen.jd_head_size);
            int height = width;
            if (!TextUtils.isEmpty(item.getPhoto())) {
                String url = ImageLoadManager.getImageServer(item.getPhoto(), width, height, 0);
                ImageLoadManager.displayImage(url, ivEditor
                        , ImageLoadManager.getOptions());
            } else {
                // An empty or null photo gets the fixed drawable, which also replaces any image
                // left from a recycled row.
                ivEditor.setImageResource(R.drawable.home_hugh);
            }
            tvEditorName.setText(item.getPublisher());
            tvSummary.setText(item.getContent());
            tvCreateTime.setText(item.getReleaseDate());
        }
    }
}
