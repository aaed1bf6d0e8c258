/*
 * Builds the rows of a comment list, reusing recycled row views through a holder stored in the
 * view's tag. For each ReviewDetail it shows avatar, send time, user name, optional user badges,
 * and the comment text with an optional coloured "reply to" prefix. The avatar and name carry the
 * commenter's account id as a tag, so a tap on either opens that account's page through
 * TrystZoneActivity.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.adapter.ListItemAdapter;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.bean.ReviewDetail;
import com.braritor.manager.ImageLoader;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.ViewStateHelper;

public class DetailCommtAdapter extends ListItemAdapter<ReviewDetail> {
    Context context;

    public DetailCommtAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound only when no recycled view is given. Otherwise the
        // holder saved in the tag is reused, which skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tryst_comment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ReviewDetail detail = getItem(position);
        // A null item leaves the row as it is, including any content from its last use.
        if (detail != null) {
            ImageLoader.displayImage(detail.getCover(), holder.tryst_avatar, ImageLoader.getHeadOptions());
            holder.tryst_send_time.setText(DeviceUtil.convertY(detail.getReleaseTime()));
            holder.tryst_user_name.setText(detail.getName());
            holder.tryst_comment_content.setText(detail.getContent());

            // These badges are hidden first and shown again only when the comment has a user, so a
            // recycled row does not keep a previous commenter's badges.
            holder.tryst_real_name.setVisibility(View.GONE);
            holder.tryst_authentication.setVisibility(View.GONE);
            holder.tryst_star.setVisibility(View.GONE);
            holder.my_homepage_user_age.setVisibility(View.GONE);

            if (detail.getUser() != null) {
                holder.tryst_star.setVisibility(View.VISIBLE);
                holder.my_homepage_user_age.setVisibility(View.VISIBLE);

                // The master badge is set only when a user is present. Its visibility comes from
                // the talent flag.
                holder.tryst_master.setVisibility(detail.getUser().isTalentArena() ? View.VISIBLE : View.GONE);
                ViewStateHelper.setStar(holder.tryst_star, detail.getUser().getUserSex(), detail
                        .getUser().isTourStar());
                ViewStateHelper.setSex(holder.my_homepage_user_age, detail.getUser().getUserSex(), detail.getUser().getUserAgeLevel());
            }


            // The text set earlier is cleared so the content can be rebuilt with an optional
            // prefix. With a reply to name N and content C, the row shows "回复 N：C", and only N is
            // grey.
            holder.tryst_comment_content.setText("");
            if (detail.getReplyReview() != null) {
                holder.tryst_comment_content.append("回复 ");
                SpannableString spannableString = new SpannableString(detail.getReplyReview().getName());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffababab);
                // The exclusive-exclusive span covers only the name, so text appended after it is
                // not coloured.
                spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tryst_comment_content.append(spannableString);
                holder.tryst_comment_content.append("：");
            }
            holder.tryst_comment_content.append(detail.getContent());
            // The account id is stored as a tag on both clickable views, which onClick reads back.
            holder.tryst_user_name.setTag(detail.getAccountId());
            holder.tryst_avatar.setTag(detail.getAccountId());

        }

        return convertView;
    }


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


        ViewHolder(View view) {
            // ButterKnife.bind fills the annotated fields and hooks onClick to both ids through
            // the generated binding class.
            ButterKnife.bind(this, view);
        }

        // the clicked view carries the account id as its tag
        @OnClick({R.id.tryst_user_name,R.id.tryst_avatar})
        public void onClick(View view) {
            // A view with no tag is ignored. The tag is cast to String, as getView sets it from
            // the account id.
            if(view.getTag()!=null){
                TrystZoneActivity.startTrystZoneActivity(context, (String)view.getTag());
            }
        }

    }
}
