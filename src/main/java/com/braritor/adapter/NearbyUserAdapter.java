/*
 * Feeds a list view of nearby users from an in-memory list of UserSummary and keeps each user's
 * follow state in that list. getView reuses rows through a tagged ViewHolder and fills the avatar,
 * badges, name, sex, star, distance and follow button. It also tags the clickable views so the
 * click handlers know which user they belong to. Follow changes come back through updateAttention
 * or allAttention, which edit the list and then refresh the rows, and getAllUserIds collects the
 * ids still not followed.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.data.model.UserDetail2;
import com.braritor.data.model.UserSummary;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ViewStateHelper;

import java.util.ArrayList;
import java.util.List;

public class NearbyUserAdapter extends BaseAdapter {

    private Context context;
    private List<UserSummary> users;
    /**
     * Loaded once from resources. Index 0 is the followed label and index 1 the not-followed
     * label, so the array needs at least two entries.
     */
    private String[] attentionTexts;
    /**
     * Receives every follow-button tap; the tapped view's tag holds the row's UserSummary.
     */
    private View.OnClickListener clickListener;

    public NearbyUserAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        users = new ArrayList<>();
        attentionTexts = context.getResources().getStringArray(R.array.tryst_attention);
    }

    /**
     * Joins the ids of users not yet followed with commas, and returns null when there are none,
     * including for an empty list. With users 7 (not followed), 8 (followed) and 9 (not followed)
     * the result is "7,9".
     */
    public String getAllUserIds() {
        String userIds = null;
        StringBuilder sBuilder = null;
        for (UserSummary user : users) {
            if (!user.isAttention()) {
                if (sBuilder == null) {
                    sBuilder = new StringBuilder();
                } else {
                    sBuilder.append(",");
                }
                sBuilder.append(user.getUserId());
            }
        }
        if (sBuilder != null) {
            userIds = sBuilder.toString();
        }
        return userIds;
    }

    /**
     * Toggles the follow flag of the first user whose id equals userId, which must not be null.
     * The rows are refreshed even when no user matches.
     */
    public void updateAttention(String userId) {
        for (UserSummary user : users) {
            if (userId.equals(user.getUserId())) {
                user.setIsAttention(!user.isAttention());
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify the list view, so the rows change only at the next refresh, such as the one
     * addData triggers.
     */
    public void clearData() {
        users.clear();
    }

    public void addData(List<UserDetail2> list) {
        users.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public UserSummary getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list is cleared or appended to.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored in the view's tag; a recycled row brings its
        // holder back from that tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_nearby_user, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        UserSummary user = getItem(position);
        // The follow button carries the whole user for the outer listener, while the avatar and
        // name carry only the user id that onClick casts to String.
        holder.nearby_attention.setTag(user);
        holder.tryst_avatar.setTag(user.getUserId());
        holder.tryst_user_name.setTag(user.getUserId());
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(user.getUserPhoto()), holder.tryst_avatar,
                ImageLoadManager.getHeadOptions());
        // Each badge is set visible or gone on every call, so a recycled row shows no badge from
        // its earlier user.
        holder.tryst_real_name.setVisibility(user.isIdentityCardVerify() ? View.VISIBLE : View.GONE);
        holder.tryst_authentication.setVisibility(user.isHeadValidate() ? View.VISIBLE : View.GONE);
        holder.tryst_master.setVisibility(user.isTalentArena() ? View.VISIBLE : View.GONE);
        holder.tryst_user_name.setText(user.getUserName());
        ViewStateHelper.setSex(holder.tryst_sex, user.getUserSex(), user.getUserAgeLevel());
        ViewStateHelper.setStar(holder.tryst_star, user.getUserSex(), user.isTourStar());
        holder.nearby_distance.setText(user.getDistance());
        setAttentionText(holder.nearby_attention, user.isAttention());
        //调整距离控件间距
        boolean isInfoShow = (holder.tryst_sex.getVisibility() == View.VISIBLE) || (holder.tryst_authentication
                .getVisibility() == View.VISIBLE) || (holder.tryst_star.getVisibility() == View.VISIBLE);
        // The check above reads visibility after setSex, setStar and the badge line have run, so
        // it reflects this row. The distance gets a 20 pixel left margin when any of sex,
        // authentication or star is visible, and none otherwise.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(isInfoShow ? 20 : 0, 0, 0, 0);
        holder.nearby_distance.setLayoutParams(params);
        return view;
    }

    /**
     * Followed users get label 0 and the selected state, and others get label 1 and no selection,
     * so a selector background can follow the same flag.
     */
    private void setAttentionText(TextView textView, boolean isAttention) {
        textView.setText(isAttention ? attentionTexts[0] : attentionTexts[1]);
        textView.setSelected(isAttention);
    }

    /**
     * Marks every user with a non-empty id as followed, then refreshes the rows.
     */
    public void allAttention() {
        for (UserSummary user : users) {
            if (!TextUtils.isEmpty(user.getUserId())) {
                user.setIsAttention(true);
            }
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.tryst_avatar)
        ImageView tryst_avatar;
        @BindView(R.id.tryst_real_name)
        ImageView tryst_real_name;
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
        @BindView(R.id.nearby_distance)
        TextView nearby_distance;
        @BindView(R.id.nearby_attention)
        TextView nearby_attention;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The avatar and the name are tagged with the user id in getView, so this handler opens
         * that user's zone page. The tag must be a String user id, or the cast fails.
         */
        @OnClick({R.id.tryst_avatar, R.id.tryst_user_name})
        public void onClick(View v) {
            if (v.getTag() != null) {
                TrystZoneActivity.startTrystZoneActivity(context, (String) v.getTag());
            }
        }

        /**
         * Delegates to the listener given to the constructor, passing the button whose tag is the
         * row's UserSummary.
         */
        @OnClick(R.id.nearby_attention)
        public void onAttentionClick(View v) {
            clickListener.onClick(v);
        }
    }

}
