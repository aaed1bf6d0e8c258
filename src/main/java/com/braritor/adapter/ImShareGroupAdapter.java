/*
 * Lists the IM groups a share can go to, each row showing the group's logo and name; clearData and
 * addData manage the held list, and each change refreshes the list view.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritor.AppConfig;
import com.braritor.data.model.GroupBrief;
import com.braritor.slidemenuframe.R;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享时可选的群列表
 */
public class ImShareGroupAdapter extends BaseAdapter {
    private Context context;
    private List<GroupBrief> groups = new ArrayList<>();

    public ImShareGroupAdapter(Context context) {
        this.context = context;
    }

    public void clearData() {
        groups.clear();
        notifyDataSetChanged();
    }

    public void addData(List<GroupBrief> data) {
        // Appends to the current groups; to replace them, call clearData first. The list must not
        // be null.
        groups.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public GroupBrief getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_im_group, parent, false);
        }
        GroupBrief group = getItem(position);
        // The logo path becomes a full URL through AppConfig.getUserPhotoImageURL and is shown
        // with the avatar options; because rows are reused, each call sets both logo and name so
        // that no earlier group's values remain.
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(group.getGroupLogo()),
                (ImageView) convertView.findViewById(R.id.im_group_avatar), ImageLoadManager.getHeadOptions());
        ((TextView) convertView.findViewById(R.id.im_group_name)).setText(group.getGroupName());
        return convertView;
    }
}
