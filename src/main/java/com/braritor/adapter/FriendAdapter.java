/*
 * Supplies a list widget with one row per user, reusing each inflated row and its ViewHolder
 * through the view tag. Callers reset the list with clearData and append pages with addData.
 * getView then fills each row from the UserDetail at that position: avatar image, display name,
 * badges, and sex and star indicators. The avatar and name views carry the user id as their tag,
 * and tapping either one opens that user's zone screen.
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
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_bean.UserDetail;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ViewStateHelper;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends BaseAdapter {

    private Context context;
    private List<UserDetail> userList;  // 用户

    public FriendAdapter(Context context) {
        this.context = context;
        userList = new ArrayList<>();
    }

    /**
     * Does not notify the widget. Calling addData right after refreshes the list so it shows only
     * the new users.
     */
    public void clearData() {
        userList.clear();
    }

    /**
     * Appends to what is already held, so repeated calls accumulate rows. The adapter keeps its
     * own list rather than the caller's list object.
     */
    public void addData(List<UserDetail> userList) {
        this.userList.addAll(userList);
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
        // The position doubles as the id, so ids are not stable across clearData or reordering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The recycled row already has its holder stored in its tag by the branch above.
            holder = (ViewHolder) convertView.getTag();
        }

        UserDetail user = getItem(position);
        // 头像
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(user.getUserPhoto()),
                holder.tryst_avatar, ImageLoadManager.getHeadOptions());
        // Each badge is set to VISIBLE or GONE on every bind, because a recycled row would
        // otherwise keep the previous user's state.
        holder.tryst_authentication.setVisibility(user.isHeadValidate()?View.VISIBLE:View.GONE);
        holder.tryst_real_name.setVisibility(user.isIdentityCardVerify()?View.VISIBLE:View.GONE);
        holder.tryst_new_visitor.setVisibility(user.isUnread()?View.VISIBLE:View.GONE);
        holder.tryst_master.setVisibility(user.isTalentArena() ? View.VISIBLE : View.GONE);
        // 名称
        holder.tryst_user_name.setText(TextUtils.isEmpty(user.getRemark())?user.getUserName():user.getRemark());
        // These tags are re-set on every bind, so a recycled row opens the user it now shows.
        // onClick reads them.
        holder.tryst_user_name.setTag(user.getUserId());
        holder.tryst_avatar.setTag(user.getUserId());
        // 性别
        ViewStateHelper.setSex(holder.tryst_sex, user.getUserSex(), user.getUserAgeLevel());
        // 明星
        ViewStateHelper.setStar(holder.tryst_star, user.getUserSex(), user.isTourStar());
        // 地址
        StringBuilder position_str = new StringBuilder();
        if (!TextUtils.isEmpty(user.getProvince())) {
            position_str.append(user.getProvince());
            position_str.append(" ");
        }
        if (!TextUtils.isEmpty(user.getCity())) {
            position_str.append(user.getCity());
            position_str.append(" ");
        }
        if (!TextUtils.isEmpty(user.getPosition())) {
            position_str.append(user.getPosition());
        }
        holder.tryst_townee.setVisibility(user.isTownee() ? View.VISIBLE : View.GONE);

        return convertView;
    }

    /**
     * Non-static so onClick can reach the adapter's context. Its fields are filled by the
     * generated binding class when ButterKnife.bind runs.
     */
    class ViewHolder {
        @BindView(R.id.tryst_avatar)
        ImageView tryst_avatar;
        @BindView(R.id.tryst_real_name)
        ImageView tryst_real_name;
        @BindView(R.id.tryst_new_visitor)
        ImageView tryst_new_visitor;
        @BindView(R.id.tryst_master)
        ImageView tryst_master;
        @BindView(R.id.tryst_user_name)
        TextView tryst_user_name;
        @BindView(R.id.tryst_sex)
        TextView tryst_sex;
        @BindView(R.id.tryst_star)
        ImageView tryst_star;
        @BindView(R.id.tryst_authentication)
        ImageView tryst_authentication;
        @BindView(R.id.tryst_townee)
        ImageView tryst_townee;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
        @OnClick({R.id.tryst_avatar, R.id.tryst_user_name})
        public void onClick(View view) {
            // The tag is the user id from getView. The cast requires it to be a String, and an
            // unset tag makes the tap do nothing.
            if (view.getTag() != null) {
                TrystZoneActivity.startTrystZoneActivity(context, (String) view.getTag());
            }
        }
    }
}
