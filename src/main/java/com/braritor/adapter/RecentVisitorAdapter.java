/*
 * Shows recent visitors, one UserDetail2 per row, and keeps a holder in each row's tag so views
 * are looked up once. getView loads the avatar, toggles five badge icons from boolean flags, and
 * fills the name, remark, sex, star and an address line. The user id is written into the tags of
 * the avatar and name views, and the holder's onClick reads it to open that user's
 * TrystZoneActivity. Rows accumulate through addData until clearData empties the list.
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

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.data.model.UserDetail2;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ViewStateHelper;

import java.util.ArrayList;
import java.util.List;

public class RecentVisitorAdapter extends BaseAdapter {

    private Context context;

    private List<UserDetail2> visitors;

    public RecentVisitorAdapter(Context context) {
        this.context = context;
        visitors = new ArrayList<>();
    }

    /**
     * Does not notify the list, so the next addData call triggers the redraw.
     */
    public void clearData() {
        visitors.clear();
    }

    public void addData(List<UserDetail2> data) {
        visitors.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visitors.size();
    }

    @Override
    public UserDetail2 getItem(int position) {
        return visitors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag. Only a fresh row inflates
        // item_recent_visitor and binds views.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recent_visitor, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        UserDetail2 visitor = getItem(position);
        // The avatar is loaded on every bind because the ImageView may come from a recycled row.
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(visitor.getUserPhoto()),
                holder.tryst_avatar, ImageLoadManager.getHeadOptions());
        // Each badge is set to either VISIBLE or GONE on every bind, because a recycled row may
        // still show the previous visitor's badges.
        holder.tryst_authentication.setVisibility(visitor.isHeadValidate() ? View.VISIBLE : View.GONE);
        holder.tryst_real_name.setVisibility(visitor.isIdentityCardVerify() ? View.VISIBLE : View.GONE);
        holder.tryst_master.setVisibility(visitor.isTalentArena() ? View.VISIBLE : View.GONE);
        holder.tryst_new_visitor.setVisibility(visitor.isUnread() ? View.VISIBLE : View.GONE);
        holder.tryst_user_name.setText(visitor.getUserName());
        // Setting the user id on every bind keeps a recycled row's click pointing at its current
        // visitor.
        holder.tryst_user_name.setTag(visitor.getUserId());
        holder.tryst_avatar.setTag(visitor.getUserId());
        holder.tryst_visitor_remark.setText(visitor.getRemark());

        /*
          设置性别
         */
        ViewStateHelper.setSex(holder.tryst_sex, visitor.getUserSex(), visitor.getUserAgeLevel());
        // 是否是驴友星
        ViewStateHelper.setStar(holder.tryst_star, visitor.getUserSex(), visitor.isTourStar());

        // 设置用户地址和职业
        StringBuilder sb = new StringBuilder();
        // Joins the non-empty parts with single spaces. Province A, an empty city and position B
        // give "A B", while province A and city C with no position give "A C " with a trailing
        // space.
        if (!TextUtils.isEmpty(visitor.getProvince())) {
            sb.append(visitor.getProvince());
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(visitor.getCity())) {
            sb.append(visitor.getCity());
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(visitor.getPosition())) {
            sb.append(visitor.getPosition());
        }
        holder.tryst_address_and_occupation.setText(sb);
        holder.tryst_townee.setVisibility(visitor.isTownee() ? View.VISIBLE : View.GONE);


        return convertView;
    }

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
        @BindView(R.id.tryst_authentication)
        ImageView tryst_authentication;
        @BindView(R.id.tryst_star)
        ImageView tryst_star;
        @BindView(R.id.tryst_address_and_occupation)
        TextView tryst_address_and_occupation;
        @BindView(R.id.tryst_townee)
        ImageView tryst_townee;
        @BindView(R.id.tryst_visitor_remark)
        TextView tryst_visitor_remark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Avatar and name taps both land here. The cast expects the String user id set in getView,
         * and a null tag is ignored.
         */
        @OnClick({R.id.tryst_avatar, R.id.tryst_user_name})
        public void onClick(View view) {
            if (view.getTag() != null) {
                TrystZoneActivity.startTrystZoneActivity(context, (String)view.getTag());
            }
        }
    }
}
