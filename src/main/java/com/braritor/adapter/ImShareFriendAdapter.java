/*
 * A BaseAdapter over UserDetail friends for a share list in chat. Each row shows an avatar loaded
 * from a built URL, a badge when the identity card is verified, and the remark or else the user
 * name. Rows are recycled through a ViewHolder stored in the view's tag. Data is appended with
 * addData, which refreshes the list; clearData empties it without refreshing.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.yilule_bean.UserDetail;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class ImShareFriendAdapter extends BaseAdapter {
    private Context context;
    /**
     * Created empty in the constructor, so getCount returns 0 before any data arrives.
     */
    private List<UserDetail> userList;

    public ImShareFriendAdapter(Context context) {
        this.context = context;
        userList = new ArrayList<>();
    }

    /**
     * No notifyDataSetChanged is called here, so the visible list updates only at the next addData
     * or other notification.
     */
    public void clearData(){
        userList.clear();
    }
    public void addData(List<UserDetail> friends){
        // Appends to the existing items rather than replacing them. A null list makes
        // ArrayList.addAll throw NullPointerException.
        userList.addAll(friends);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public UserDetail getItem(int position) {
        return userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever items before it are added or
        // cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and binds views only when there is no recycled view; otherwise it reuses the
        // holder stored in the recycled view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_im_share, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserDetail userDetail = getItem(position);
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(userDetail.getUserPhoto()), holder.share_avatar,
                ImageLoadManager.getHeadOptions());
        holder.share_real_name.setVisibility(userDetail.isIdentityCardVerify() ? View.VISIBLE : View.GONE);
        // A non-empty remark takes precedence, and the user name is shown only when the remark is
        // null or empty.
        holder.share_user_name.setText(!TextUtils.isEmpty(userDetail.getRemark()) ? userDetail.getRemark()
                : userDetail.getUserName());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.share_avatar)
        ImageView share_avatar;
        @BindView(R.id.share_real_name)
        ImageView share_real_name;
        @BindView(R.id.share_user_name)
        TextView share_user_name;

        ViewHolder(View view) {
            // ButterKnife.bind fills the @BindView fields through the generated binding class; the
            // Unbinder it returns is not kept.
            ButterKnife.bind(this, view);
        }
    }
}
