/*
 * Shows a ranked list of UserDetail2 users. Each row has an avatar, name, sex and age badge,
 * verification icons, star badge, optional voice clip, praise count and a follow toggle. Each
 * row's Butter Knife ViewHolder sends clicks on praise, message, follow and voice to the single
 * listener given to the constructor. getView tags those four views with the row's UserDetail2, so
 * the listener reads the user from the clicked view. Data changes only through clearData and
 * addData, and both redraw.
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
import com.braritor.ARoadTourismAppLike;
import com.braritor.AppConfig;
import com.braritor.data.model.UserDetail2;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ViewStateHelper;

import java.util.ArrayList;
import java.util.List;

public class TrystRankListAdapter extends BaseAdapter {
    private Context context;
    private List<UserDetail2> items;
    /**
     * Loaded once from the zone_attention array. Index 0 is shown for followed users and index 1
     * otherwise, so the array needs at least two entries.
     */
    private String[] attentionTexts;
    /**
     * Shared by every row and four views per row, so it has to tell clicks apart by view id.
     */
    private View.OnClickListener clickListener;


    public TrystRankListAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        items = new ArrayList<>();
        attentionTexts = context.getResources().getStringArray(R.array.zone_attention);
        this.clickListener = clickListener;
    }

    /**
     * Notifies the list right away, so it never reads rows that were removed.
     */
    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after existing rows, so replacing the list takes clearData first.
     */
    public void addData(List<UserDetail2> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UserDetail2 getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Binding runs only when a row is inflated. Recycled rows take the holder stored in their
        // tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserDetail2 userInfo = getItem(position);
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(userInfo.getUserPhoto()), holder.rankAvatar, ImageLoadManager.getHeadOptions());
        // Praise state comes from the app-wide praise support, looked up by context and user id,
        // not from the user record.
        holder.rankPraise.setSelected(ARoadTourismAppLike.getInstance().getSupportPraise().isOldPraised(context, userInfo.getUserId()));
        holder.rankPraise.setText(AppConfig.getIntegrationText(context, userInfo.getPraiseCount()));
        holder.rankStarUserName.setText(userInfo.getUserName());
        ViewStateHelper.setSex(holder.rankStarUserAge, userInfo.getUserSex(), userInfo.getUserAgeLevel());
        holder.rankAuthentication.setVisibility(userInfo.isHeadValidate() ? View.VISIBLE : View.GONE);
        setAttentionView(holder.rankAttention, userInfo.isAttention());
        holder.rankRealNameAuthentication.setVisibility(userInfo.isIdentityCardVerify() ? View.VISIBLE : View.GONE);
        ViewStateHelper.setStar(holder.rankStar, userInfo.getUserSex(), userInfo.isTourStar());
        // Both branches set visibility, so a recycled row that showed a clip hides it for a user
        // without one. The seconds text changes only when the clip is shown.
        if (TextUtils.isEmpty(userInfo.getSelfAudio())) {
            holder.rankStarVoice.setVisibility(View.GONE);
        } else {
            holder.rankStarVoice.setVisibility(View.VISIBLE);
            holder.rankStarVoiceSeconds.setText(context.getString(R.string.voice_seconds, userInfo.getSelfAudioLength()));
        }
        // Set on every bind, so a click on a recycled row reports the user it now shows, not the
        // one it showed before.
        holder.rankAttention.setTag(userInfo);
        holder.rankPraise.setTag(userInfo);
        holder.rankMessage.setTag(userInfo);
        holder.rankStarVoice.setTag(userInfo);
        return convertView;
    }


    /**
     * Text and selected state come from the same flag, so the label and any selected styling
     * always agree.
     */
    private void setAttentionView(TextView attentionView, boolean attented) {
        attentionView.setText(attented ? attentionTexts[0] : attentionTexts[1]);
        attentionView.setSelected(attented);
    }

    class ViewHolder {
        @BindView(R.id.rank_avatar)
        ImageView rankAvatar;
        @BindView(R.id.rank_real_name_authentication)
        ImageView rankRealNameAuthentication;
        @BindView(R.id.rank_authentication)
        ImageView rankAuthentication;
        @BindView(R.id.rank_star)
        ImageView rankStar;
        @BindView(R.id.rank_star_voice_seconds)
        TextView rankStarVoiceSeconds;
        @BindView(R.id.rank_star_voice_image)
        ImageView rankStarVoiceImage;
        @BindView(R.id.rank_star_voice)
        LinearLayout rankStarVoice;
        @BindView(R.id.rank_star_user_name)
        TextView rankStarUserName;
        @BindView(R.id.rank_star_user_age)
        TextView rankStarUserAge;
        @BindView(R.id.rank_praise)
        TextView rankPraise;
        @BindView(R.id.rank_message)
        TextView rankMessage;
        @BindView(R.id.rank_attention)
        TextView rankAttention;

        /**
         * Binding fills every annotated field and wires the click handler, and it throws if a
         * required id is missing.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * One handler serves all four ids and passes the view on unchanged, so the view's tag
         * still carries the user.
         */
        @OnClick({R.id.rank_praise, R.id.rank_message, R.id.rank_attention, R.id.rank_star_voice})
        public void onClick(View v) {
            clickListener.onClick(v);
        }
    }
}
