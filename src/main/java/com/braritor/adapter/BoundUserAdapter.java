/*
 * Shows bound users in the platform's two-line row, with the nickname on the first line and
 * spending and bind date on the second. Data is appended page by page through addData and emptied
 * through clear, and each is followed by a refresh.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braritor.bean.BoundUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定人员列表：昵称，消费金额和绑定时间。
 */
public class BoundUserAdapter extends BaseAdapter {
    private Context context;
    private List<BoundUser> users = new ArrayList<>();

    public BoundUserAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        users.clear();
        notifyDataSetChanged();
    }

    public void addData(List<BoundUser> data) {
        // Appends without removing duplicates, so adding the same page twice shows its users
        // twice.
        users.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public BoundUser getItem(int position) {
        return users.get(position);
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
        // A user with price 12 and date d shows as "消费 12  绑定于 d", with two spaces before the date
        // part.
        BoundUser user = users.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(user.getNickName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("消费 " + user.getPrice() + "  绑定于 " + user.getDate());
        return convertView;
    }
}
