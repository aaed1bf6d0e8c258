/*
 * Lists Listen items with a cover, title, month and a play button, and starts audio through
 * AudioController when the button is tapped. Each row's play icon reflects whether AudioController
 * is playing that row's AudioPath. The adapter subscribes to the default EventBus when it is built
 * and redraws all rows on any of five IndexedBoxes events. onDestory has to be called to end that
 * subscription.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.BaseListAdapter;
import com.braritor.bean.Listen;
import com.braritor.event.IndexedBoxes;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 列表适配器
 */
public class MusicStrateyListAdapter extends BaseListAdapter<Listen> {

    private Context context;

    public MusicStrateyListAdapter(Context context) {
        super(context);
        this.context = context;
        // Registering here means the default bus holds this adapter until onDestory unregisters
        // it.
        EventBus.getDefault().register(this);
    }

    /**
     * Must be called when the owning screen ends. Otherwise the bus keeps delivering events to
     * this adapter.
     */
    public void onDestory(){
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.listitem_music_stratey;
    }

    @Override
    public com.braritor.base.BaseViewHolder<Listen> getNewHolder(int position) {
        return new BaseViewHolder();
    }


    /**
     * Each of the five events rebinds every visible row on the main thread, so play icons pick up
     * the current AudioController state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.TagBox event) {
        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.ReasonBox event) {
        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.KeyBox event) {
        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.SubjectBox event) {
        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.LabelBox event) {
        notifyDataSetChanged();
    }

    class BaseViewHolder extends com.braritor.base.BaseViewHolder<Listen> {
        @BindView(R.id.iv_listen_cover)
        ImageView ivListenCover;
        @BindView(R.id.iv_listen_play)
        ImageView ivListenPlay;
        @BindView(R.id.tv_listen_title)
        TextView tvListenTitle;
        @BindView(R.id.tv_month)
        TextView tvMonth;

        /**
         * The row's Listen item is read from the button tag set in loadData. Play starts only when
         * the tag is present and has a non-empty AudioPath.
         */
        @OnClick(R.id.iv_listen_play)
        public void clickIvListenPlay(View view) {
            Listen listen = (Listen) view.getTag();
            if (listen != null && !TextUtils.isEmpty(listen.AudioPath)) {
                AudioController.getInstance().play((Listen) view.getTag());
            }
        }

        @Override
        public void loadData(Listen trip, int position) {
            // The cover is requested as a square of dp_66 in pixels.
            int wh = MusicStrateyListAdapter.this.context.getResources().getDimensionPixelOffset(R.dimen.dp_66);
            String imgServer = ImageLoadManager.getImageServer(trip.Cover, wh, wh, 1);
            ImageLoadManager.displayImage(imgServer, ivListenCover, ImageLoadManager.getOptions());
            tvListenTitle.setText(trip.Title + "");
            // The month number is shown with the "月" suffix. For example, Month 7 shows "7月".
            tvMonth.setText(trip.Month + "月");
            // The tag carries the item to the click handler, so a recycled button always plays its
            // current row.
            ivListenPlay.setTag(trip);

            // Only the row whose AudioPath matches the controller's URL, ignoring case, shows the
            // playing state. Every other row is reset to the not-playing icon.
            String url = AudioController.getInstance().getPlayUrl();
            if (!TextUtils.isEmpty(url) && url.equalsIgnoreCase(trip.AudioPath)) {
                updatePlayIcon(AudioController.getInstance().isPlaying());
            } else {
                updatePlayIcon(false);
            }
        }

        /**
         * true selects icon_listen_little_paly and false selects icon_listen_little_pause.
         */
        private void updatePlayIcon(boolean isPlaying) {
            ivListenPlay.setImageResource(isPlaying ? R.drawable.icon_listen_little_paly : R.drawable
                    .icon_listen_little_pause);
        }

    }


}
