/*
 * Shows comment tags as grid cells, each holding its tag's name.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braritor.bean.CommentTags;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class CommentTagAdapter extends BaseAdapter {

    private Context context;

    private List<CommentTags> tags;

    public CommentTagAdapter(Context context) {
        this.context = context;
        tags = new ArrayList<>();
    }

    /**
     * Appends to the tags already held, so calling it twice with the same list shows each tag
     * twice.
     */
    public void setData(List<CommentTags> data) {
        tags.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public CommentTags getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder finds the text view once per inflated cell and reuses it when the cell is
        // recycled.
        CommentTagViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_edit_grid, parent, false);
            holder = new CommentTagViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.grid_text);
            convertView.setTag(holder);
        } else {
            holder = (CommentTagViewHolder) convertView.getTag();
        }
        final CommentTags commentTag = getItem(position);
        holder.text.setText(commentTag.getName());
        return convertView;
    }

    class CommentTagViewHolder {
        TextView text;
    }

}
