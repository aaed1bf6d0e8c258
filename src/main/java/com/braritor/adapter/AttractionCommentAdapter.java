package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braritor.bean.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * 景点评论列表：评论人和评论内容。
 */
public class AttractionCommentAdapter extends BaseAdapter {
    private Context context;
    private List<Comment> comments = new ArrayList<>();

    public AttractionCommentAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        comments.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<Comment> data) {
        comments.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Comment comment = comments.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(comment.getReviewer());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(comment.getContent());
        return convertView;
    }
}
