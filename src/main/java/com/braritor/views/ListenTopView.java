/*
 * A header card shows one Listen item: a cover loaded at screen width with a 640:360 shape, a
 * blurred background, title, summary, editor details and a play button. setData stores the item,
 * tags the clickable views with it for the click handlers, and then calls updateView. updateView
 * can be called again whenever playback changes, and it sets the play icon from AudioController's
 * current URL and state. A card click opens a detail screen chosen by the item's Type. A play
 * click logs an analytics event and hands the item to AudioController.
 */
package com.braritor.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.braritor.activity.ListenDetailActivity;
import com.braritor.activity.MusicStrategyDetailActivity;
import com.braritor.bean.Listen;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.ClickUtils;
import com.braritor.util.DeviceUtil;
import com.umeng.analytics.MobclickAgent;

@Deprecated
public class ListenTopView extends RelativeLayout{
    TopViewHolder viewHolder;
    Listen listen;
    View rootView;
    Context context;
    /**
     * Every constructor funnels into initView, so the holder fields are bound before any setData
     * call.
     */
    public ListenTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ListenTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ListenTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        viewHolder = new TopViewHolder();
        // With attachToRoot true, inflate returns this view itself, so the layout becomes its
        // children and rootView refers to this.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.listitem_top_listen, this,true);
        ButterKnife.bind(viewHolder, rootView);
    }

    /**
     * Callers must pass a non-null listen, since its fields are read below without checks.
     */
    public void setData(Listen listen){
        this.listen = listen;
        this.viewHolder.lvToplisten.setTag(listen);
        final int width = DeviceUtil.getScreenWidth(context);
        // Cover height keeps a 640:360 shape with integer division; a width of 1080 gives 388800 /
        // 640 = 607.
        final int height = 360 * width / 640;
        // The image server is asked for the same width and height, so a server that honours the
        // size returns an exact match, checked below.
        String url = ImageLoadManager.getImageServer(listen.Cover, width, width * 360 / 640 , 1);

        // The shadow uses a slightly different 638:356 ratio; for width 1080 that is 384480 / 638
        // = 602 pixels high.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(width,width*356/638);
        viewHolder.ivListenShadow.setLayoutParams(layoutParams);

        ImageLoadManager.displayImage(url, viewHolder.ivListenCover, ImageLoadManager.getOptions()
                , new ImageLoadingListener(){
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // Each load starts the bar at 0 and shows its container; every finish path
                        // below hides it again.
                        viewHolder.proBarLoading.setProgress(0);
                        viewHolder.lvPro.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        viewHolder.lvPro.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        viewHolder.lvPro.setVisibility(View.GONE);
                        // A bitmap already at the exact target size needs no blurred background,
                        // so the background is hidden instead.
                        if (loadedImage.getWidth() == width && loadedImage.getHeight() == height){
                            viewHolder.ivListenBackground.setVisibility(GONE);
                            return;
                        }

                        // Guards the scale and blur below against a zero or negative screen width.
                        if (width <= 0 || height <= 0){
                            return;
                        }
                        // The loaded image is scaled to the target size and then blurred with
                        // radius 10 to fill the background behind the cover.
                        final Bitmap orgBitmap = BitmapUtils.big(loadedImage, width, height);
                        Bitmap blurbitmap;
                        synchronized (orgBitmap) {
                            blurbitmap = BitmapUtils.doBlur(orgBitmap, 10);
                        }
                        if (viewHolder.ivListenBackground != null) {
                            viewHolder.ivListenBackground.setImageBitmap(blurbitmap);
                            viewHolder.ivListenBackground.setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        viewHolder.lvPro.setVisibility(View.GONE);
                    }
                }
                , new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String s, View view, int current, int total) {
                        // Converts bytes loaded into a percentage; 512 of 2048 gives round(25.0) =
                        // 25.
                        viewHolder.proBarLoading.setProgress(Math.round(100.0f * current / total));
                    }
                });
        // String concatenation turns a null field into the text "null" instead of throwing.
        this.viewHolder.tvListenTitle.setText(""+listen.Title);
        this.viewHolder.tvListenContent.setText(""+listen.Summary);

        this.viewHolder.tvListenEditorName.setText(""+listen.EditorName);
        this.viewHolder.tv_listen_editor_time.setText(""+ DeviceUtil.convertT(listen.CreateTime));
        // With no editor picture the ImageView is left as it was, so a reused view may still show
        // an earlier avatar.
        if (!TextUtils.isEmpty(listen.EditorPic)){
            ImageLoadManager.displayImage(listen.EditorPic,viewHolder.ivListenEditor, ImageLoadManager.getOptions(),null);
        }

        // clickIvListenPlay reads the item back from this tag.
        this.viewHolder.ivListenPlay.setTag(listen);

        updateView();
    }

    /**
     * Does nothing before setData. It shows the playing icon only when AudioController's URL
     * matches this item's AudioPath, ignoring case, and the controller reports playing.
     */
    public void updateView(){
        if(listen != null) {
            String playUrl =  AudioController.getInstance().getPlayUrl();
            if(!TextUtils.isEmpty(playUrl) && playUrl.equalsIgnoreCase(listen.AudioPath)){
                updatePlayIcon(AudioController.getInstance().isPlaying());
            }else{
                updatePlayIcon(false);
            }
        }
    }

    private void updatePlayIcon(boolean isPlaying){
        // icon_listenpaly_bg is used while playing and icon_listenpause_bg otherwise.
        viewHolder.ivListenPlay.setImageResource(isPlaying ? R.drawable.icon_listenpaly_bg:R.drawable.icon_listenpause_bg);
    }

    class TopViewHolder {
        @BindView(R.id.iv_toplisten_cover) ImageView ivListenCover;
        @BindView(R.id.tv_toplisten_title) TextView tvListenTitle;
        @BindView(R.id.tv_toplisten_content) TextView tvListenContent;
        @BindView(R.id.iv_toplisten_play) ImageView ivListenPlay;

        @BindView(R.id.iv_editor) ImageView ivListenEditor;
        @BindView(R.id.tv_editorName) TextView tvListenEditorName;

        @BindView(R.id.lv_pro) RelativeLayout lvPro;
        @BindView(R.id.proBar_loading) ProgressBar proBarLoading;
        @BindView(R.id.iv_toplisten_background) ImageView ivListenBackground;
        @BindView(R.id.iv_toplisten_shadow) ImageView ivListenShadow;
        @BindView(R.id.lv_toplisten) RelativeLayout lvToplisten;

        @BindView(R.id.tv_editor_time) TextView tv_listen_editor_time;

        @OnClick(R.id.lv_toplisten)
        public void clickLvTopListen(View view){

            // The tag is set in setData, so a click before setData, or a fast repeat click, is
            // ignored.
            Listen item = (Listen)view.getTag();
            if(ClickUtils.isFastDoubleClick() || item == null){
                return;
            }
            // Type 99 opens MusicStrategyDetailActivity with the current month as a string; any
            // other type opens ListenDetailActivity with just the id.
            if(item.Type == 99) {
                String monthNum = String.valueOf(DeviceUtil.getMonth());
                Intent intent = new Intent();
                intent.putExtra("extra_id", item.Id);
                intent.putExtra("extra_month",monthNum);
                intent.setClass(context,MusicStrategyDetailActivity.class);
                context.startActivity(intent);
            }else {
                Intent intent = new Intent();
                intent.putExtra("extra_id", item.Id);
                intent.setClass(context,ListenDetailActivity.class);
                context.startActivity(intent);
            }
        }

        @OnClick(R.id.iv_toplisten_play)
        public void clickIvListenPlay(View view){
            MobclickAgent.onEvent(context, "HearAboutTopPlay");
            // Hands over the item tagged in setData, which is null if setData has not run.
            AudioController.getInstance().play((Listen) view.getTag());
        }
    }
}
