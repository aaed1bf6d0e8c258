/*
 * Renders comment rows, each showing author avatar, name, send time, badges from the author's user
 * record, and content that may be prefixed by a reply to another reviewer. Rows are recycled
 * through a ViewHolder stored as the view tag, so every bind first resets visibility and text
 * before filling them. The author's account id is stored as a tag on the avatar and name, and the
 * holder's onClick reads it to open TrystZoneActivity.
 */
package com.braritor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.bean.ReviewDetail;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.ViewStateHelper;

public class DetailCommentAdapter extends com.b.a.a_2<ReviewDetail> {
    Context context;

    public DetailCommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sets rows to a transparent background; until called, getView paints each row white.
     */
    public void setHaveBackground() {
        this.hasBackground = true;
    }

    private boolean hasBackground = false;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tryst_comment, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ReviewDetail trystComment = getItem(position);
        if (trystComment != null) {
            // Set on every bind from hasBackground: transparent when true, white from the uikit
            // resources otherwise.
            viewHolder.lvCommentItem.setBackgroundColor(hasBackground ? Color.TRANSPARENT : context.getResources().getColor(com.netease.nim.uikit.R.color.white));
            String cover = trystComment.getCover();
            ImageLoadManager.displayImage(cover, viewHolder.tryst_avatar, ImageLoadManager.getHeadOptions());
            String sendTime = DeviceUtil.convertY(trystComment.getReleaseTime());
            viewHolder.tryst_send_time.setText(sendTime);
            viewHolder.tryst_user_name.setText(trystComment.getName());
            viewHolder.tryst_comment_content.setText(trystComment.getContent());

            //赋值
            viewHolder.tryst_real_name.setVisibility(View.GONE);
            // Every badge is hidden first so a recycled row does not keep the previous author's
            // badges; real name and authentication are not shown again below.
            viewHolder.tryst_authentication.setVisibility(View.GONE);
            viewHolder.tryst_star.setVisibility(View.GONE);
            viewHolder.my_homepage_user_age.setVisibility(View.GONE);
            viewHolder.tryst_master.setVisibility(View.GONE);

            // Star, age and master badges appear only when the comment carries a user record; the
            // star and age views are then styled by ViewStateHelper from that user's sex, star
            // flag and age level.
            if (trystComment.getUser() != null) {
                viewHolder.tryst_star.setVisibility(View.VISIBLE);
                viewHolder.my_homepage_user_age.setVisibility(View.VISIBLE);
                // tryst_master is in the reset above, so when getUser() is null it stays
                // hidden.
                viewHolder.tryst_master.setVisibility(trystComment.getUser().isTalentArena() ? View.VISIBLE : View.GONE);
                // 设置星球和年龄
                ViewStateHelper.setStar(viewHolder.tryst_star, trystComment.getUser().getUserSex(), trystComment.getUser().isTourStar());
                ViewStateHelper.setSex(viewHolder.my_homepage_user_age, trystComment.getUser().getUserSex(), trystComment.getUser().getUserAgeLevel());
            }

            // Content is rebuilt from scratch, replacing the text set above: a reply reads "回复 ",
            // then the replied-to name in ARGB colour 0xffababab, then "：", then the content, e.g.
            // 回复 Name：text.
            viewHolder.tryst_comment_content.setText("");
            if (trystComment.getReplyReview() != null) {
                viewHolder.tryst_comment_content.append("回复 ");
                SpannableString userName = new SpannableString(trystComment.getReplyReview().getName());
                userName.setSpan(new ForegroundColorSpan(0xffababab), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tryst_comment_content.append(userName);
                viewHolder.tryst_comment_content.append("：");
            }
            viewHolder.tryst_comment_content.append(trystComment.getContent());
            // These account id tags are what onClick reads; a comment without an id leaves a null
            // tag, so clicks on that row do nothing.
            viewHolder.tryst_user_name.setTag(trystComment.getAccountId());
            viewHolder.tryst_avatar.setTag(trystComment.getAccountId());
        }
        return convertView;
    }

    /**
     * Non-static so onClick can use the adapter's context.
     */
    class ViewHolder {
        @BindView(R.id.tryst_avatar)
        ImageView tryst_avatar;
        @BindView(R.id.tryst_real_name)
        View tryst_real_name;
        @BindView(R.id.tryst_authentication)
        View tryst_authentication;
        @BindView(R.id.tryst_star)
        View tryst_star;
        @BindView(R.id.tryst_master)
        View tryst_master;
        @BindView(R.id.tryst_user_name)
        TextView tryst_user_name;
        @BindView(R.id.tryst_send_time)
        TextView tryst_send_time;
        @BindView(R.id.tryst_comment_content)
        TextView tryst_comment_content;
        @BindView(R.id.my_homepage_user_age)
        TextView my_homepage_user_age;
        @BindView(R.id.bottom_line)
        View bottom_line;
        @BindView(R.id.lv_comment_item)
        RelativeLayout lvCommentItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.tryst_avatar, R.id.tryst_user_name})
        public void onClick(View view) {
            // Opens the zone only when a tag was set; the tag must be a String account id or the
            // cast throws.
            if (view.getTag() != null) {
                TrystZoneActivity.startTrystZoneActivity(context, (String) view.getTag());
            }
        }
    }
}
