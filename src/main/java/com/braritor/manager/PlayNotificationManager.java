/*
 * Shows and updates a single ongoing playback notification with a custom layout, a play or pause
 * button, a close button and a tap target chosen by jump type. setNotification must run before
 * showNotification, which returns at once while no jump type is stored. The first showNotification
 * builds the builder, layout and button intents; later calls reuse them and change only the tap
 * target, button image, name text and cover image. Each show posts the notification straight away
 * and again when the cover image loads. clearNotify cancels it and stops a pending image load from
 * posting it again.
 */
package com.braritor.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.braritor.ARoadTourismAppLike;
import com.braritor.activity.AttractionTextDetailActivity;
import com.braritor.activity.ListenDetailActivity;
import com.braritor.activity.ScenicSpotsDetailsActivity;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

/**
 * 通知栏管理类
 *
 */
public class PlayNotificationManager {

    /**
     * Every notify and cancel uses this id, so each show replaces the one notification instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID = 1;

    private static PlayNotificationManager instance;

    private Context context;

    private NotificationCompat.Builder builder;

    private NotificationManager notificationManager;

    private RemoteViews remoteViews;

    /**
     * Pixel size read from a dimension resource on the first show, used as both width and height
     * of the cover image request.
     */
    int imageSize;

    String musicId;
    String musicPic;
    String musicName;
    JumpType jumpType;

    // Raised on every show and clear, so that an image load from an earlier call is ignored.
    private int showGeneration;

    public PlayNotificationManager(Context context) {
        this.context = context;
    }

    /**
     * Created on the first call with the application context, so it can outlive any activity.
     */
    public static PlayNotificationManager getInstance() {
        if (instance == null)
            instance = new PlayNotificationManager(ARoadTourismAppLike.getInstance().getApplication());
        return instance;
    }

    /**
     * Extra key that tells the play value (100) from the close value (200); the same two values
     * serve as request codes for the button PendingIntents.
     */
    public static final String BUTTON_ID = "ButtonId";
    public final int playButtonId = 100;
    public final int closeButtonId = 200;

    /**
     *  跳转类型
     */
    public enum JumpType {
        MODE_NEWATTRDETAIL, MODE_OLDATTRDETAIL, MODE_LISTENDETAIL
    }

    /**
     * Only stores the values; nothing is shown until showNotification is called.
     */
    public void setNotification(String mId, String mPic, String mName, PlayNotificationManager.JumpType mType) {
        Log.e("error", "mId: " + mId + "musicPic: " + mPic + "musicName :" + mName);
        musicId = mId;
        musicPic = mPic;
        musicName = mName;
        jumpType = mType;
    }

    /**
     * isPlaying selects the pause image while playing and the play image otherwise.
     */
    public void showNotification(boolean isPlaying) {
        if (jumpType == null) {
            return;
        }
        // Built once; the layout and button intents stay in these fields across shows.
        if (builder == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            imageSize = context.getResources().getDimensionPixelOffset(R.dimen.attration_item_img);
            builder = new NotificationCompat.Builder(context);
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_custom_button);
            Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

            builder.setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                    .setTicker("正在播放")
                    .setPriority(Notification.PRIORITY_MAX)//设置优先级
                    .setContentTitle("正在播放")//设置通知的标题
                    .setContentText("一路乐旅游")//设置通知的内容
                    .setOngoing(true)
                    .setSmallIcon(R.mipmap.ic_launcher)//设置通知的图标
                    .setLargeIcon(iconBitmap);//Notification.PRIORITY_MAX需要API16(Android4.1)

            remoteViews.setTextViewText(R.id.tv_custom_song_name, "一路乐旅游");

            Intent buttonIntent = new Intent(context, com.capricorn.a_2.class);

            buttonIntent.putExtra(BUTTON_ID, playButtonId);

            // 两个按钮使用不同的请求码，避免后一个PendingIntent覆盖前一个的extra
            PendingIntent intent_play = PendingIntent.getBroadcast(context, playButtonId, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.btn_custom_play, intent_play);

            buttonIntent.putExtra(BUTTON_ID, closeButtonId);

            PendingIntent intent_close = PendingIntent.getBroadcast(context, closeButtonId, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.btn_custom_close, intent_close);
        }

        Log.e("error", "mType:---" + jumpType);
        // All three targets use request code 0 with FLAG_UPDATE_CURRENT, so a later show for the
        // same activity replaces the extras of the earlier PendingIntent.
        switch (jumpType) {
            case MODE_NEWATTRDETAIL:
                Intent newAttrIntent = new Intent(context, ScenicSpotsDetailsActivity.class);
                newAttrIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // For both attraction modes musicId must be a decimal number, since
                // Integer.parseInt throws on anything else; the listen mode passes the string
                // unchanged.
                newAttrIntent.putExtra("extra_id", Integer.parseInt(musicId));
                PendingIntent _pNewIntent = PendingIntent.getActivity(context, 0, newAttrIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(_pNewIntent);
                break;

            case MODE_OLDATTRDETAIL:
                Intent attrIntent = new Intent(context, AttractionTextDetailActivity.class);
                attrIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("extra_id", Integer.parseInt(musicId));
                attrIntent.putExtras(bundle);
                PendingIntent _pIntent = PendingIntent.getActivity(context, 0, attrIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(_pIntent);
                break;

            case MODE_LISTENDETAIL:
                Intent mIntent = new Intent(context, ListenDetailActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mIntent.putExtra("extra_id", musicId);
                PendingIntent _pitntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(_pitntent);
                break;

            default:
                break;
        }

        //对播放按钮状态的设置
        if (DeviceUtil.getSystemVersion() <= 9) {
            remoteViews.setViewVisibility(R.id.btn_custom_play, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.btn_custom_play, View.VISIBLE);
            if (isPlaying) {
                remoteViews.setImageViewResource(R.id.btn_custom_play, R.drawable.notification_music_pause);
            } else {
                remoteViews.setImageViewResource(R.id.btn_custom_play, R.drawable.notification_music_play);
            }
        }
        // The same imageSize is passed for width and height, so the request is for a square image.
        String imageUrl = ImageLoadManager.getImageServer(musicPic, imageSize, imageSize, 0);
        // The captured number lets the callback check whether it is still current. For example,
        // show A takes 1 and show B takes 2; when A's image arrives afterward, 1 differs from 2,
        // so it is dropped.
        final int generation = ++showGeneration;
        ImageLoader.getInstance().loadImage(imageUrl, ImageLoadManager.getOptions(), new SimpleImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
                // Puts the placeholder icon into the shared layout while the cover loads.
                remoteViews.setImageViewResource(R.id.custom_song_icon, R.drawable.notification_music_normal);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                if (generation != showGeneration) {
                    return;
                }
                remoteViews.setImageViewBitmap(R.id.custom_song_icon, loadedImage);
                Notification notification = builder.build();
                // bigContentView exists from API 16 on; older versions get the layout as the
                // normal content view instead.
                if (Build.VERSION.SDK_INT >= 16) {
                    notification.bigContentView = remoteViews;
                } else {
                    notification.contentView = remoteViews;
                }
                notification.flags = Notification.FLAG_ONGOING_EVENT;
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
        });

        // Set before the immediate notify so that the first posting already shows the name, passed
        // through DeviceUtil.subValue with 7.
        remoteViews.setTextViewText(R.id.tv_custom_song_singer, DeviceUtil.subValue(musicName,7));
        // This first posting uses whatever icon the layout holds at this point; the image callback
        // posts again once the cover arrives.
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        if (Build.VERSION.SDK_INT >= 16) {
            notification.bigContentView = remoteViews;
        } else {
            notification.contentView = remoteViews;
        }
        notificationManager.notify(NOTIFICATION_ID, notification);
    }


    /**
     * 清除播放通知
     */
    public void clearNotify() {
        // Raising the counter makes any image load still in flight discard its result, so the
        // notification is not posted again after the cancel. Before the first show there is no
        // manager and nothing to cancel.
        showGeneration++;
        if (notificationManager != null)
            notificationManager.cancel(NOTIFICATION_ID);
    }
}
