/*
 * Backs a list of comments with one row each, reusing recycled rows and filling reviewer, content
 * and time from the Comment at that position. Rows come either from the adapter's own list, which
 * addAll fills and clear empties, or from a list the caller passes in and keeps changing.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.ARoadTourismApp;
import com.braritor.bean.Comment;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 景点评论列表：评论人、内容、时间。
 */
public class AttractionCommentAdapter extends BaseAdapter {

    private final Context context;
    private final List<Comment> comments;
    private boolean haveBackground;

    public AttractionCommentAdapter(Context context) {
        this.context = context;
        this.comments = new ArrayList<>();
    }

    /**
     * 旧版页面：显示调用方自己的列表（调用方改了列表再 notifyDataSetChanged）
     */
    public AttractionCommentAdapter(List<Comment> comments, Context context, ARoadTourismApp app, ImageLoader imageLoader) {
        // The list is held, not copied, so addAll and clear also change the caller's list; only
        // context and comments are kept from the arguments.
        this.context = context;
        this.comments = comments;
    }

    /**
     * 行带白色底（放在灰底页面里时）
     */
    public void setHaveBackground() {
        // The flag is only ever set and never cleared, so once it is on, every row, recycled or
        // new, gets a white background.
        haveBackground = true;
    }

    public void addAll(List<Comment> list) {
        comments.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        comments.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Comment getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is cleared or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_attraction_comment, parent, false);
        }
        if (haveBackground) {
            convertView.setBackgroundColor(0xFFFFFFFF);
        }
        Comment comment = comments.get(position);
        ((TextView) convertView.findViewById(R.id.comment_reviewer)).setText(comment.getReviewer());
        ((TextView) convertView.findViewById(R.id.comment_content)).setText(comment.getContent());
        ((TextView) convertView.findViewById(R.id.comment_time)).setText(comment.getCreateTime());
        return convertView;
    }
}
