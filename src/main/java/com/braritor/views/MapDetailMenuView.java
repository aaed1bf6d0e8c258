/*
 * A bottom menu for a map detail screen, with a share button and an offline-download control whose
 * look follows the download state. setData must run before downloading: it passes the map's id,
 * name, version, key and URL to a DownloadManager and a MapDownloadDialog, and registers a
 * listener that maps each DownloadManager callback to one ViewHolder display state. Tapping
 * download shows the dialog when storage permission is granted. The dialog's button then calls
 * downloadFile, which checks free space and mapId. The inner ViewHolder, bound by Butter Knife in
 * init, owns the child views, the click handlers and the visibility switching.
 */
package com.braritor.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import com.braritor.dialog.MapDownloadDialog;
import com.braritor.manager.DownloadManager;
import com.braritor.manager.StatisticsManager;
import com.braritor.event.OfflineMapEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.FileUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.PermissionUtils;
import com.braritor.util.PrefsUtil;

public class MapDetailMenuView extends RelativeLayout {
    /**
     * These fields hold the values from the latest setData. downloadKey is also replaced by
     * downloaded(), and the holder reads it when the progress area is tapped and when it posts
     * OfflineMapEvent.
     */
    String mapId;
    String mapName;
    String mapVersion;
    String downloadKey;
    String downloadUrl;
    ViewHolder viewHolder;
    Activity activity;
    private DownloadManager downloadManager;

    private SharePopWindow sharePopWindow;
    private MapDownloadDialog downloadDialog;


    public MapDetailMenuView(Context context) {
        super(context);
        init(context);
    }

    public MapDetailMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapDetailMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // The context must be an Activity or this cast throws ClassCastException. The Activity is
        // used for toasts, statistics events, permission requests and preference reads.
        activity = (Activity) context;
        viewHolder = new ViewHolder();
        downloadManager = new DownloadManager(context);
        downloadDialog = new MapDownloadDialog(context);
        downloadDialog.setDownloadListener(new MapDownloadDialog.ClickListener() {
            @Override
            public void click(View v) {
                downloadFile();
            }
        });
        sharePopWindow = new SharePopWindow(context);
        View menuView = LayoutInflater.from(getContext()).inflate(R.layout.view_mapdetail_menu, this, true);//初始化底部布局,绑定控件
        // Binding fills the holder's fields. The visibility and image setters below use those
        // fields, and the dialog and share window created above are what the holder's click
        // handlers open.
        ButterKnife.bind(viewHolder, menuView);
    }



    /**
     * @param mapId         地图ID
     * @param mapName       地图命名
     * @param mapVersion    地图版本
     * @param downloadKey   下载标志
     * @param downloadUrl   下载地图地址
     */
    public void setData(String mapId, String mapName, String mapVersion, String downloadKey, String downloadUrl) {
        this.mapId = mapId;
        this.mapName = mapName;
        this.mapVersion = mapVersion;
        this.downloadKey = downloadKey;
        this.downloadUrl = downloadUrl;
        // Calling setData again passes the new values to the manager and dialog and registers a
        // fresh listener.
        downloadManager.setData(this.mapId, this.mapName, this.mapVersion, this.downloadKey);
        downloadDialog.setData(this.mapName, this.downloadUrl);
        // Each callback logs a message and switches the holder to one display state: before
        // download, preparing, running, paused, success or failure.
        downloadManager.setDownloadListener(new DownloadManager.DownloadListener() {
            @Override
            public void downloadAgo() {
                LogUtil.i("下载前");
                viewHolder.downloadAgo();
            }

            @Override
            public void prepareDownload() {
                LogUtil.i("开始下载");
                viewHolder.prepareDownload();
            }

            @Override
            public void downloadRunning(int max, int progress) {
                LogUtil.i("下载进度" + "max: " + max + "progress: " + progress);
                viewHolder.downloadRunning(max, progress);
            }

            @Override
            public void pausedUnknown(int max, int progress) {
                LogUtil.i("暂停");
                viewHolder.downloadPaused(max, progress);
            }

            @Override
            public void successful() {
                LogUtil.i("下载成功");
                viewHolder.downloadSuccessful();
            }

            @Override
            public void failed() {
                LogUtil.i("下载失败");
                viewHolder.downfaile();
            }
        });
    }

    /**
     * Shows the finished state directly. This also posts OfflineMapEvent, the same as a completed
     * download, for the spot named by downloadKey (the key setData takes: the spot id).
     */
    public void downloaded(String downloadKey) {
            this.downloadKey = downloadKey;
            viewHolder.downloadSuccessful();
    }

    /**
     * 下载离线地图
     */
    public void downloadFile() {
        //判断SD卡剩余空间是否足够
        if (FileUtils.getSDFreeSize() > 20) {
            // A download starts only when FileUtils.getSDFreeSize() reports more than 20 and mapId
            // is non-null. With too little space a long toast is shown. With a null mapId nothing
            // happens.
            if (mapId != null) {
                downloadManager.download();

            }
        } else {
            Toast.makeText(activity,
                    "SD卡容量不足，请释放空间后重试！", Toast.LENGTH_LONG).show();
        }
    }


    public void updateView(long downloadId) {
        downloadManager.updateview(downloadId);
    }

    /**
     * This only forwards to DownloadManager.onDestroy; nothing else in this view is released here.
     */
    public void onDestroy() {
        downloadManager.onDestroy();
    }

    /**
     * The share setters forward to the SharePopWindow that clickImgBtnShare shows.
     */
    public void setShareImageUrl(String url) {
        sharePopWindow.setShareImageUrl(url);
    }

    public void setShareTitle(String title) {
        sharePopWindow.setShareTitle(title);
    }

    public void setShareContent(String content) {
        sharePopWindow.setShareContent(content);
    }

    public void setShareTagUrl(String url) {
        sharePopWindow.setTargetUrl(url);
    }

    /**
     * These setters act on holder views bound in init.
     */
    public void setShareBtnVisibility(int visibility) {
        viewHolder.imBtnShare.setVisibility(visibility);
    }

    public void setDownlBtnVisibility(int visibility) {
        viewHolder.lvDownload.setVisibility(visibility);
    }

    public void setShareBtnImageResource(int resId) {
        viewHolder.imBtnShare.setImageResource(resId);
    }

    public void setDownlBtnResource(int resId) {
        viewHolder.imgbtnDownload.setImageResource(resId);
    }

    /**
     * The holder is a non-static inner class, so its handlers can read the outer activity, dialog,
     * share window, manager and map fields. Each state method sets the download button, progress
     * area and status label to one combination. It uses INVISIBLE, so the row keeps its size.
     */
    class ViewHolder {
        @BindView(R.id.lv_download)
        RelativeLayout lvDownload;
        @BindView(R.id.imgbtn_download)
        ImageButton imgbtnDownload;
        @BindView(R.id.lv_progress)
        LinearLayout lv_progress;
        @BindView(R.id.tv_progress_status)
        TextView tv_progress_status;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.tv_onLine)
        TextView tvOnline;
        @BindView(R.id.imbtn_share)
        ImageButton imBtnShare;


        @OnClick(R.id.imbtn_share)
        public void clickImgBtnShare(View v) {
            StatisticsManager.umengSocialKeyEvent(activity, "TDS9", null);
            sharePopWindow.showAtLocation(v);
        }

        @OnClick(R.id.imgbtn_download)
        public void clickImgBtnDownload(View v) {
            StatisticsManager.umengSocialKeyEvent(activity, "TDS8", null);
            LogUtil.i("点击了下载按钮");
            // The dialog opens only when requestStoragePermission returns true. mapName and
            // downloadUrl are set again so the dialog shows the latest setData values.
            if(PermissionUtils.requestStoragePermission(activity, 987)){
                downloadDialog.setData(mapName, downloadUrl);
                downloadDialog.show();
            }
        }

        @OnClick(R.id.lv_progress)
        public void clickLvProgress(View v) {
            if (!ClickUtils.isFastDoubleClick()) {//避免快速双击
                // downloadKey + "" turns a null key into the string "null" instead of throwing.
                // The long stored under that key is passed to queryData as the download id.
                long downloadId = PrefsUtil.getLong(activity, downloadKey + "");
                LogUtil.i("downloadId: " + downloadId);
                LogUtil.i("点击了暂停按钮");
                downloadManager.queryData(downloadId);
            }

        }

        /**
         * Idle state: only the download button is visible.
         */
        public void downloadAgo() {
            imgbtnDownload.setVisibility(View.VISIBLE);
            lv_progress.setVisibility(View.INVISIBLE);
            tvOnline.setVisibility(View.INVISIBLE);

        }

        /**
         * Resets the bar to 0 of 100 and the label to 0% before any real progress is reported.
         */
        public void prepareDownload() {
            imgbtnDownload.setVisibility(View.INVISIBLE);
            lv_progress.setVisibility(View.VISIBLE);
            tvOnline.setVisibility(View.INVISIBLE);
            tv_progress_status.setText("0%");
            progressBar.setMax(100);
            progressBar.setProgress(0);
        }

        /**
         * The label shows DownloadManager.getProgressValue(max, progress) plus a percent sign,
         * while the bar takes max and progress unchanged.
         */
        public void downloadRunning(int max, int progress) {
            imgbtnDownload.setVisibility(View.INVISIBLE);
            lv_progress.setVisibility(View.VISIBLE);
            tvOnline.setVisibility(View.INVISIBLE);
            tv_progress_status.setText(DownloadManager.getProgressValue(max, progress)+"%");
            progressBar.setMax(max);
            progressBar.setProgress(progress);
        }

        /**
         * The bar stays at the reported progress, and the label shows the paused text instead of a
         * percentage.
         */
        public void downloadPaused(int max, int progress) {
            imgbtnDownload.setVisibility(View.INVISIBLE);
            lv_progress.setVisibility(View.VISIBLE);
            tvOnline.setVisibility(View.INVISIBLE);
            tv_progress_status.setText("暂停");
            progressBar.setMax(max);
            progressBar.setProgress(progress);
        }

        public void downloadSuccessful() {
            imgbtnDownload.setVisibility(View.INVISIBLE);
            lv_progress.setVisibility(View.INVISIBLE);
            tvOnline.setVisibility(View.VISIBLE);
            tvOnline.setText("已离线");
            // Posted on the default EventBus on every success, including calls through
            // downloaded(), naming the spot of downloadKey.
            EventBus.getDefault().post(new OfflineMapEvent(downloadKey));//发送离线地图事件
        }

        /**
         * Failure reuses the status label with failure text and, unlike downloadSuccessful, posts
         * no event.
         */
        public void downfaile() {
            imgbtnDownload.setVisibility(View.INVISIBLE);
            lv_progress.setVisibility(View.INVISIBLE);
            tvOnline.setVisibility(View.VISIBLE);
            tvOnline.setText("失败");
        }
    }


}
