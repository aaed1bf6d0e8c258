/*
 * Header for a detail page that shows a picture, a name, folding text and an audio play control.
 * loadData stores the item as the play area's tag, and getAudioUrl later reads that tag back. Each
 * EventBus player event calls syncPlayState, which compares that URL with GlobalPlayer's current
 * URL and sets the status and remaining-time text. Because initView registers with EventBus,
 * owners must call onDestory to unregister.
 */
package com.braritor.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.ARoadTourismApp;
import com.braritor.bean.AttractionTextDetail;
import com.braritor.model.PlayerEvents;
import com.braritor.mediaplayer.GlobalPlayer;
import com.braritor.manager.ImageLoader;
import com.braritor.manager.StatisticsManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import de.greenrobot.event.EventBus;

/**
 * 景区子项详情页exlistview的headview
 */
public class AttractionChildDetialHeadView extends RelativeLayout {

    private ViewHolder viewHolder;
    private View noCommentIcon;
    private int screenWidth;//屏幕宽度
    /**
     * Derived in initView at a fixed 450:640 ratio of the screen width and used as the requested
     * image height in loadData.
     */
    private int imageHeight;//图片展示高度

    public AttractionChildDetialHeadView(Context context) {
        super(context);
        initView(context);
    }

    public AttractionChildDetialHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AttractionChildDetialHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        viewHolder = new ViewHolder();
        screenWidth = DeviceUtil.getScreenWidth(context);
        // Integer math truncates the result, so a 1080 px screen gives 1080*450/640 = 759.375,
        // which becomes 759.
        imageHeight = (screenWidth * 450 / 640);
        // Inflating with attachToRoot true returns this view itself, so the lookups below search
        // this header's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.headview_child_detial, this, true);
        noCommentIcon = view.findViewById(R.id.no_comment_icon);
        // Binds the holder, not this view, so its fields and its @OnClick methods come from the
        // holder's generated binding.
        ButterKnife.bind(viewHolder, view);
        // Registration ties this view to the default bus until onDestory runs, and the onEvent
        // handlers below are delivered through it.
        EventBus.getDefault().register(this);
    }

    public void showNoCommentIcon() {
        noCommentIcon.setVisibility(VISIBLE);
    }

    public void hiddenNoCommentIcon() {
        noCommentIcon.setVisibility(GONE);
    }

    public void onEvent(PlayerEvents.PlaybackStopRequest event) {
        syncPlayState(getAudioUrl());
    }

    /**
     * 更新播放状态
     */
    public void onEvent(PlayerEvents.ChildRefreshEvent event) {
        syncPlayState(getAudioUrl());
    }

    public void onEvent(PlayerEvents.GameGoodsEvent event) {
        // Only when this header's audio is the player's current URL is the ring reset to 0, so
        // other headers keep their drawn progress.
        if (syncPlayState(getAudioUrl())) {
            viewHolder.proBarProgress.setProgress(0);
        }
    }

    /**
     * 清除播放状态
     */
    public void onEvent(PlayerEvents.ClearPlayEvent event) {
        if (syncPlayState(getAudioUrl())) {
            viewHolder.proBarProgress.setProgress(0);
        }
    }

    public void onEvent(PlayerEvents.DestroyEvent event) {
        syncPlayState(getAudioUrl());
    }

    /**
     * 播放进度更新事件
     */
    public void onEvent(PlayerEvents.PlayerProgressEvent event) {
        // syncPlayState returns true even when the matching audio is paused, so the remaining time
        // still replaces the dashes it has just written. With duration 300 and position 120, 180
        // is passed to DeviceUtil.convertMS.
        if (syncPlayState(getAudioUrl())) {
            viewHolder.proBarProgress.setProgress(event.progress);
            String s = DeviceUtil.convertMS(event.duration - event.position);
            viewHolder.tvProgressText.setText(s);
        }
    }

    /**
     * Returns true only if the player URL is non-empty and equals audioUrl ignoring case. A null
     * audioUrl, as before loadData, never matches, because equalsIgnoreCase(null) is false, so the
     * control shows the idle state.
     */
    private boolean syncPlayState(String audioUrl) {
        boolean result = false;
        String playUrl = GlobalPlayer.getInstance().getPlayUrl();
        if (!TextUtils.isEmpty(playUrl) && (playUrl.equalsIgnoreCase(audioUrl))) {
            updatePlayStatus(GlobalPlayer.getInstance().isPlaying());
            result = true;
        } else {
            updatePlayStatus(false);
        }
        return result;
    }

    private void updatePlayStatus(boolean isPlaying) {
        viewHolder.tvStatus.setText(isPlaying ? "播放中" : "播放");
        // While playing, the current text is kept so that progress events own it, and any other
        // state shows the placeholder.
        viewHolder.tvProgressText.setText(isPlaying ? viewHolder.tvProgressText.getText().toString() : "- - : - -");
    }

    private String getAudioUrl() {
        // Reads back the item stored by loadData and returns null while no item has been loaded.
        return viewHolder.lvPlay.getTag() == null ? null : ((AttractionTextDetail) viewHolder.lvPlay.getTag()).getAac();
    }

    public void onDestory() {
        // Must be paired with initView's registration, or the bus keeps a reference to this view
        // and keeps calling its handlers.
        EventBus.getDefault().unregister(this);
    }

    class ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.lv_play)
        RelativeLayout lvPlay;
        @BindView(R.id.proBarProgress)
        RoundProgressBar proBarProgress;
        @BindView(R.id.tv_statue)
        TextView tvStatus;
        @BindView(R.id.tv_progress_text)
        TextView tvProgressText;
        @BindView(R.id.tv_name)
        TextView tvName;
        //内容折叠最多行数
        private final int collapsedMaxLines = 4;
        /**
         * These two constants are the only values contentState takes, and clickContent switches
         * between them.
         */
        private final int collapsedState = 1;
        private final int expandedState = 2;
        /**
         * Starts collapsed, so the first tap expands. This code does not set the four-line limit
         * before that first tap.
         */
        private int contentState = collapsedState;

        @OnClick(R.id.lv_play)
        public void clickLvPlay(View v) {
            StatisticsManager.umengSocialKeyEvent(AttractionChildDetialHeadView.this.getContext(), "CDD2", null);
            // Plays the item that loadData stored as this view's tag, and events then bring the
            // status in line with the player.
            GlobalPlayer.getInstance().play((AttractionTextDetail) v.getTag());
        }

        @OnClick(R.id.lv_content)
        public void clickContent(View v) {
            // The text switches between a four-line limit and Integer.MAX_VALUE, which removes the
            // limit, and requestLayout makes the new height take effect.
            if (contentState == expandedState) {
                tvContent.setMaxLines(collapsedMaxLines);
                tvContent.requestLayout();
                contentState = collapsedState;
            } else if (contentState == collapsedState) {
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tvContent.requestLayout();
                contentState = expandedState;
            }
        }

        public void loadData(AttractionTextDetail item) {
            // The image is requested only when the item has a picture path, at screenWidth by
            // imageHeight, and otherwise the previous image stays.
            if (!TextUtils.isEmpty(item.getPic())) {
                ARoadTourismApp.getInstance();
                ImageLoader.displayImage(ARoadTourismApp.getImageServer(item.getPic(), screenWidth, imageHeight, 0), ivPic, ImageLoader.getOptions());
            }
            // The tag must be set before any event arrives, since getAudioUrl and clickLvPlay both
            // read it.
            lvPlay.setTag(item);
            tvName.setText(item.getName());
            // The play control is hidden when the item has no audio path, so clickLvPlay cannot be
            // reached without one.
            if (TextUtils.isEmpty(item.getAac())) {
                lvPlay.setVisibility(GONE);
            } else {
                lvPlay.setVisibility(VISIBLE);
            }
            tvContent.setText(item.getDetail());
        }
    }

    public void loadData(AttractionTextDetail item) {
        viewHolder.loadData(item);
    }
}
