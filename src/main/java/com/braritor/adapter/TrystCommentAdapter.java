/*
 * Lists comments through a BaseAdapter and reuses row views via a ViewHolder kept in each view's
 * tag. clearData and addData change the comment list, but only addData notifies, so a refresh is
 * clearData followed by addData. getView fills the user badges, formats a missing release date
 * from the release time and puts the replied-to name before reply content. Taps on the avatar or
 * the name open that user's zone through the holder's onClick.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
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
import com.braritor.bean.ReviewDetail;
import com.braritor.data.model.UserSummary;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ViewStateHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TrystCommentAdapter extends BaseAdapter {

    private Context context;
    private List<ReviewDetail> comments;

    public TrystCommentAdapter(Context context) {
        this.context = context;
        comments = new ArrayList<>();
    }

    /**
     * The change reaches the list only with a later notifyDataSetChanged, such as the one in
     * addData.
     */
    public void clearData() {
        comments.clear();
    }

    public void addData(List<ReviewDetail> data) {
        if (data != null && data.size() != 0) {
            comments.addAll(data);
        }
        // Notifies even for null or empty input, so clearData followed by addData(null) shows the
        // emptied list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public ReviewDetail getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift whenever the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no view is recycled; otherwise the holder from its tag is
        // reused. For that reason every field below is set on each call, overwriting the previous
        // comment.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tryst_comment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ReviewDetail comment = getItem(position);
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(comment.getCover()),
                holder.tryst_avatar, ImageLoadManager.getHeadOptions());
        // comment.getUser() must be non-null, because the tags and badges below read from it.
        UserSummary user = comment.getUser();

        // The user id goes into the avatar and name tags, where onClick reads it back. A null id
        // makes those taps do nothing.
        holder.tryst_avatar.setTag(comment.getUser().getUserId());
        holder.tryst_user_name.setTag(comment.getUser().getUserId());

        boolean isIdentityCardValid = user.isIdentityCardVerify();
        holder.tryst_real_name.setVisibility(isIdentityCardValid ? View.VISIBLE : View.GONE);

        boolean isExpireVerify = user.isTalentArena();
        holder.tryst_master.setVisibility(isExpireVerify ? View.VISIBLE : View.GONE);

        boolean isHeadValidate = user.isHeadValidate();
        holder.tryst_authentication.setVisibility(isHeadValidate ? View.VISIBLE : View.GONE);

        ViewStateHelper.setStar(holder.tryst_star, user.getUserSex(), user.isTourStar());
        ViewStateHelper.setSex(holder.my_homepage_user_age, user.getUserSex(), user.getUserAgeLevel());

        holder.tryst_user_name.setText(comment.getName());
        if (TextUtils.isEmpty(comment.getReleaseDate())) {
            // The formatted date is written back into the comment, so later calls for the same
            // comment skip the formatting.
            comment.setReleaseDate(DateFormat.format("yy-MM-dd HH:mm", comment.getReleaseTime()));
        }
        holder.tryst_send_time.setText(comment.getReleaseDate());
        if (comment.getReplyReview() != null) {
            // For a reply the text reads "回复 ", then the replied-to name in a fixed color, then a
            // full-width colon and the content.
            SpannableString spanUserName = new SpannableString(comment.getReplyReview().getName());
            spanUserName.setSpan(new ForegroundColorSpan(0xffababab), 0, spanUserName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tryst_comment_content.setText("回复 ");
            holder.tryst_comment_content.append(spanUserName);
            holder.tryst_comment_content.append("：");
            holder.tryst_comment_content.append(comment.getContent());
        } else {
            holder.tryst_comment_content.setText(comment.getContent());
        }

        return convertView;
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
        @BindView(R.id.my_homepage_user_age)
        TextView my_homepage_user_age;
        @BindView(R.id.tryst_authentication)
        ImageView tryst_authentication;
        @BindView(R.id.tryst_star)
        ImageView tryst_star;
        @BindView(R.id.tryst_send_time)
        TextView tryst_send_time;
        @BindView(R.id.tryst_comment_content)
        TextView tryst_comment_content;
        @BindView(R.id.bottom_line)
        View bottom_line;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        @OnClick({R.id.tryst_avatar, R.id.tryst_user_name})
        public void onClick(View v) {
            // A view without a tag is ignored. Otherwise an analytics event is sent and the zone
            // of the user whose id is in the tag is opened.
            if (v.getTag() != null) {
                MobclickAgent.onEvent(context, "DD9");
                TrystZoneActivity.startTrystZoneActivity(context, (String) v.getTag());
            }
        }
    }
}
