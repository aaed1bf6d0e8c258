/*
 * Shows a list of Listen items, each row with a cover, a title, a summary and a play icon.
 * BaseListAdapter drives the rows through getConvertViewId and getNewHolder. Each holder's
 * loadData fills its row and sets the play icon from the shared AudioController state. Clicks on a
 * play icon go to the single listener given through setOnPlayClickListener.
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
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;

// 此类已弃用
@Deprecated
public class ListenListAdapter extends BaseListAdapter<Listen> {

    private Context context;
    /**
     * All rows share this listener. It must be set before any play icon is clicked, because
     * clickIvListenPlay calls it without a null check.
     */
    private View.OnClickListener playClickListener;

    public ListenListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.listitem_listen_new;
    }

    @Override
    public com.braritor.base.BaseViewHolder<Listen> getNewHolder(int position) {
        return new BaseViewHolder();
    }

    class BaseViewHolder extends com.braritor.base.BaseViewHolder<Listen> {

        @BindView(R.id.iv_listen_cover)
        ImageView ivListenCover;

        @BindView(R.id.iv_listen_play)
        ImageView ivListenPlay;

        @BindView(R.id.tv_listen_title)
        TextView tvListenTitle;

        @BindView(R.id.tv_listen_content)
        TextView tvListenContent;

        @Override
        public void loadData(Listen listen, int position) {
            // The cover is requested as a square, w by w pixels, sized from the attration_item_img
            // dimension.
            int w = context.getResources().getDimensionPixelOffset(R.dimen.attration_item_img);
            ImageLoadManager.displayImage(ImageLoadManager.getImageServer(listen.Cover,
                    w, w, 1), ivListenCover, ImageLoadManager.getOptions());
            // Concatenating with an empty string turns the value into a String, so a null title
            // shows as the text null.
            tvListenTitle.setText(listen.Title + "");
            tvListenContent.setText(listen.Summary+"");
            // The row's Listen rides on the play icon, so the listener receives it through the
            // clicked view's tag.
            ivListenPlay.setTag(listen);
            // Only the row whose AudioPath matches the controller's current URL, ignoring case,
            // shows the real playing state. For example, a URL of a.mp3 matches an AudioPath of
            // A.MP3. Every other row, including reused ones, is reset to the not-playing icon.
            String listenUrl = AudioController.getInstance().getPlayUrl();
            if (!TextUtils.isEmpty(listenUrl)
                    && listenUrl.equalsIgnoreCase(listen.AudioPath)) {
                updatePlayButton(AudioController.getInstance().isPlaying());
            } else {
                updatePlayButton(false);
            }
        }

        @OnClick(R.id.iv_listen_play)
        public void clickIvListenPlay(View view) {
            playClickListener.onClick(view);
        }

        private void updatePlayButton(boolean playing) {
            ivListenPlay.setImageResource(playing ? R.drawable.icon_listen_little_paly
                    : R.drawable.icon_listen_little_pause);
        }
    }

    public void setOnPlayClickListener(View.OnClickListener listener) {
        playClickListener = listener;
    }
}
