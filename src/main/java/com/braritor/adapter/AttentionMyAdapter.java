/*
 * Lists users, each row with an avatar, badges, name, sex, star and a follow button. Data arrives
 * through clearData and addData, and updateAttention and updataIsNew change single entries in
 * place before redrawing. getView fills a recycled ViewHolder. Its avatar and name clicks open
 * TrystZoneActivity for the user id stored in their tags, while follow button clicks go to the
 * listener passed to the constructor, with the row's UserDetail2 as the button's tag.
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

/**
 * function: 自己的关注与粉丝页的适配器
 */
public class AttentionMyAdapter extends BaseAdapter {

    private List<UserDetail2> users;
    /**
     * Read once from the tryst_attention string array; index 0 is the label for users already
     * followed, index 1 the label for all others.
     */
    private String[] attentionTexts;
    private Context context;
    private View.OnClickListener attentionClickListener;

    public AttentionMyAdapter(Context context, View.OnClickListener attentionClickListener) {
        this.attentionClickListener = attentionClickListener;
        this.context = context;
        users = new ArrayList<>();
        attentionTexts = context.getResources().getStringArray(R.array.tryst_attention);
    }

    public void clearData() {
        // Does not call notifyDataSetChanged, so the rows on screen stay until addData or another
        // change redraws the list.
        users.clear();
    }

    public void addData(List<UserDetail2> user) {
        // Appends after the users already held; call clearData first to replace the list.
        users.addAll(user);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public UserDetail2 getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_attention_my, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserDetail2 user = getItem(position);
        // The whole user goes into the follow button's tag so the outside listener can read it;
        // the avatar and name tags below carry only the user id, which onClick casts to String.
        holder.btn_attention.setTag(user);

        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(user.getUserPhoto()), holder.tryst_avatar, ImageLoadManager.getHeadOptions());
        holder.tryst_authentication.setVisibility(user.isHeadValidate() ? View.VISIBLE : View.GONE);
        holder.tryst_real_name.setVisibility(user.isIdentityCardVerify() ? View.VISIBLE : View.GONE);
        holder.tryst_new_visitor.setVisibility(user.isNew() ? View.VISIBLE : View.GONE);
        holder.tryst_master.setVisibility(user.isTalentArena() ? View.VISIBLE : View.GONE);

        holder.tryst_user_name.setText(user.getUserName());
        holder.tryst_user_name.setTag(user.getUserId());
        holder.tryst_avatar.setTag(user.getUserId());

        ViewStateHelper.setSex(holder.tryst_sex, user.getUserSex(), user.getUserAgeLevel());
        ViewStateHelper.setStar(holder.tryst_star, user.getUserSex(), user.isTourStar());

        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(user.getProvince())) {
            info.append(user.getProvince());
            info.append(" ");
        }
        if (!TextUtils.isEmpty(user.getCity())) {
            info.append(user.getCity());
            info.append(" ");
        }
        if (!TextUtils.isEmpty(user.getPosition())) {
            info.append(user.getPosition());
        }
        holder.tryst_townee.setVisibility(user.isTownee() ? View.VISIBLE : View.GONE);

        holder.btn_attention.setSelected(user.isAttention());
        setAttentionButton(holder.btn_attention, user.isAttention());

        // Only the first row shows the top divider and only the last row the bottom one; a one-row
        // list shows both.
        holder.top_divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.bottom_divider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

        return convertView;
    }

    private void setAttentionButton(TextView attentionBtn, boolean isAttention) {

        // Example: a followed user gets the index 0 label with grey text and the selected state;
        // any other user gets the index 1 label with orange text.
        attentionBtn.setText(isAttention ? attentionTexts[0] : attentionTexts[1]);
        attentionBtn.setBackgroundResource(R.drawable.bg_im_attention);
        attentionBtn.setTextColor(isAttention ? 0xFFBDBDBD : 0xFFFFAF22);
        attentionBtn.setSelected(isAttention);
    }


    public void updateAttention(String userId) {
        for (UserDetail2 user : users) {
            // userId must not be null; only the first matching user is toggled, and the list
            // redraws even when no user matches.
            if (userId.equals(user.getUserId())) {
                user.setIsAttention(!user.isAttention());
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void updataIsNew(int lastVisiblePosition) {
        // Only the upper bound is checked, so the index must not be negative; an index at or past
        // the end is ignored and causes no redraw.
        if (lastVisiblePosition < users.size()) {
            UserDetail2 userDetail2 = users.get(lastVisiblePosition);
            userDetail2.setIsNew(false);
            notifyDataSetChanged();
        }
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
        @BindView(R.id.tryst_star)
        ImageView tryst_star;
        @BindView(R.id.tryst_authentication)
        ImageView tryst_authentication;
        @BindView(R.id.tryst_townee)
        ImageView tryst_townee;
        @BindView(R.id.btn_attention)
        TextView btn_attention;
        @BindView(R.id.top_divider)
        View top_divider;
        @BindView(R.id.bottom_divider)
        View bottom_divider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.tryst_avatar, R.id.tryst_user_name})
        public void onClick(View view) {
            // Views without a tag are ignored; otherwise the tag is the user id set in getView.
            if (view.getTag() != null) {
                TrystZoneActivity.startTrystZoneActivity(context, (String) view.getTag());
            }
        }

        @OnClick(R.id.btn_attention)
        public void onAttentionClick(View view) {
            // The follow button view, with its UserDetail2 tag, is passed on unchanged.
            attentionClickListener.onClick(view);
        }
    }
}
