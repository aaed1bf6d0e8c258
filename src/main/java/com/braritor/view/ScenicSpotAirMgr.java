/*
 * Shows one scenic spot's summary card (picture, name, remark, opening time, address, activation
 * banner) and manages downloading, unpacking and recording that spot's offline map. initData fills
 * the views, builds the downloader and dialog, registers a connectivity receiver and starts
 * downloading at once on Wi-Fi. After that, the receiver resumes the task when Wi-Fi is connected
 * and pauses it otherwise. Download callbacks drive the offline button through three states and
 * mirror the task status into a DownloadItem; on completion a worker thread unzips the archive and
 * notifies the SpotActionListener. onDestroy unregisters the receiver, pauses the download and
 * saves the DownloadItem into a JSON list kept in DataStore.
 */
package com.braritor.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.activity.AttractionTextDetailActivity;
import com.braritor.activity.ExperienceTourActivity;
import com.braritor.activity.MapDetailRecommondActivity;
import com.braritor.base.DownloadItem;
import com.braritor.bean.BaiduFeatureSpot;
import com.braritor.bean.ScenicSpotsHeadInfo;
import com.braritor.dialog.OfflineMapDownDialog;
import com.braritor.event.OfflineMapChangedEvent;
import com.braritor.listener.DownloadListenerAdapter;
import com.braritor.manager.AttractionDownloader;
import com.braritor.manager.DataStore;
import com.braritor.slidemenuframe.R;
import com.braritor.util.FileUtils;
import com.braritor.util.JsonUtils;
import com.braritor.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScenicSpotAirMgr extends FrameLayout {

    private Context mContext;
    private ViewHolder viewHolder;
    private OfflineMapDownDialog offlineMapDialog;
    /**
     * Null until the first startDownload. The download callbacks and saveOfflineMap both read it.
     */
    private DownloadItem offlineMapInfo;
    private AttractionDownloader downloadManager;
    /**
     * Set by initData and switched to true on completion. While it is true, toggleNetworkReceiver
     * does nothing, so registration and unregistration only happen while the map is still missing.
     */
    private boolean downloaded;
    private BaiduFeatureSpot spot;
    private SpotActionListener listener;
    private ScenicSpotsHeadInfo headInfo;

    /**
     * Runs on each connectivity broadcast. Below API 21 it checks only the legacy Wi-Fi
     * NetworkInfo; from 21 on it scans every network and counts Wi-Fi only if that network is
     * connected. With Wi-Fi, a task still in use is restarted and otherwise a new download is
     * started; without it, the download is paused. It reads downloadManager, so it must not be
     * registered before initDownloader.
     */
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager conn = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean isWifi = false;
            if (Build.VERSION.SDK_INT < 21) {
                NetworkInfo wifiNetInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                isWifi = wifiNetInfo.isConnected();
            } else {
                Network[] networks = conn.getAllNetworks();
                for (int i = 0; i < networks.length; i++) {
                    NetworkInfo networkInfo = conn.getNetworkInfo(networks[i]);
                    if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                        isWifi = true;
                    }
                }

            }
            if (isWifi) {
                BaseDownloadTask task = downloadManager.getDownloadTask();
                if (task != null && task.isUsing()) {
                    downloadManager.reStart();
                } else {
                    startDownload();
                }
            } else {
                downloadManager.pause();
            }
        }
    };


    /**
     * Every callback copies the library's current status for the task's id and path into
     * offlineMapInfo, so the saved record reflects the last event seen. Only some events also
     * change the button.
     */
    private DownloadListenerAdapter downloadListener = new DownloadListenerAdapter() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            setOfflineButtonState(1, "0%");
            offlineMapInfo.setLoadStatus(FileDownloader.getImpl().getStatus(task.getId(), task.getPath()));
        }

        @Override
        protected void started(BaseDownloadTask task) {
            offlineMapInfo.setLoadStatus(FileDownloader.getImpl().getStatus(task.getId(), task.getPath()));
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            offlineMapInfo.setLoadStatus(FileDownloader.getImpl().getStatus(task.getId(), task.getPath()));
        }

        @Override
        protected void progress(BaseDownloadTask task, int current, int total) {
            // While the download runs, the button itself shows the percentage, e.g. "42%".
            int percent = downloadManager.getProgressValue(total, current);
            viewHolder.airOffline.setText(percent + "%");
            offlineMapInfo.setLoadStatus(FileDownloader.getImpl().getStatus(task.getId(), task.getPath()));
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            offlineMapInfo.setLoadStatus(FileDownloader.getImpl().getStatus(task.getId(), task.getPath()));
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable e, int retryingTimes, int soFarBytes) {
            offlineMapInfo.setLoadStatus(FileDownloader.getImpl().getStatus(task.getId(), task.getPath()));
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // Unregistering must come before downloaded is set, because toggleNetworkReceiver
            // ignores calls once downloaded is true and the receiver would stay registered.
            // Unzipping runs off the UI thread while the button already switches to its finished
            // state.
            new OfflineMapUnzipThread().start();
            toggleNetworkReceiver(false);
            downloaded = true;
            setOfflineButtonState(2, null);
            offlineMapInfo.setLoadStatus(FileDownloader.getImpl().getStatus(task.getId(), task.getPath()));
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Paused and failed downloads both return the button to its idle, enabled state, so
            // the user can start again from the dialog.
            setOfflineButtonState(0, null);
            offlineMapInfo.setLoadStatus(FileDownloader.getImpl().getStatus(task.getId(), task.getPath()));
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            setOfflineButtonState(0, null);
            offlineMapInfo.setLoadStatus(FileDownloader.getImpl().getStatus(task.getId(), task.getPath()));
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            offlineMapInfo.setLoadStatus(FileDownloader.getImpl().getStatus(task.getId(), task.getPath()));
        }
    };


    public ScenicSpotAirMgr(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ScenicSpotAirMgr(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScenicSpotAirMgr(@NonNull Context context, @Nullable AttributeSet attrs,
                            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this as root attaches the layout's views directly under this frame before
        // ViewHolder binds them.
        View view = LayoutInflater.from(context).inflate(R.layout.air_scenic_spot_mgr, this);
        viewHolder = new ViewHolder(view);
    }

    /**
     * Must run before onDestroy or any click on the offline button, since it creates
     * downloadManager and offlineMapDialog. isDown marks the map as already fetched, giving a
     * finished button, no receiver and no auto-start. isClose shows the activation banner.
     */
    public void initData(BaiduFeatureSpot spot, ScenicSpotsHeadInfo head, boolean isDown, boolean isClose) {
        downloaded = isDown;
        this.spot = spot;
        headInfo = head;
        ImageLoadManager.displayImage(spot.getPic(), viewHolder.airPic, ImageLoadManager.getOptions());
        viewHolder.airTitle.setText(spot.getName());
        viewHolder.airContent.setText(spot.getSimpleRemark());
        viewHolder.airTimeTv.setText(spot.getOpenTime());
        viewHolder.airLocTv.setText(spot.getAddress());
        viewHolder.airActive.setVisibility(isClose ? VISIBLE : GONE);
        SpannableString spanString = new SpannableString("您尚未激活该景区，无法获得完整体验");
        // Colors the banner characters at indices 1 through 7; the end index 8 is exclusive.
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4000")), 1, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.airActiveTv.setText(spanString);
        if (downloaded) {
            setOfflineButtonState(2, null);
        } else {
            setOfflineButtonState(0, null);
        }
        // The VR view is hidden when the spot has no ttyurl; the click handler checks the URL
        // again anyway.
        viewHolder.airVr.setVisibility(TextUtils.isEmpty(spot.getTtyurl()) ? GONE : VISIBLE);
        // The spot is stored as a tag on each view whose click handler needs it, because
        // onViewClicked only receives the View.
        viewHolder.airComment.setTag(spot);
        viewHolder.airVr.setTag(spot);
        viewHolder.airDetail.setTag(spot);
        viewHolder.airIntroduce.setTag(spot);
        viewHolder.airLoc.setTag(spot);
        // Creates downloadManager before the receiver is registered below, since the receiver may
        // use it on its first broadcast.
        initDownloader();
        // 注册 网络广播
        toggleNetworkReceiver(true);
        // 网络 连着 开始下载
        if (!downloaded && NetworkUtil.isWifi(mContext))
            startDownload();
    }

    public void updateLockStatus(boolean isClose) {
        viewHolder.airActive.setVisibility(isClose ? VISIBLE : GONE);
    }

    /**
     * Each call builds a fresh downloader and dialog. The download URL and size come from the head
     * info's guide map entry, and the task is keyed by spotId. Confirming the dialog runs
     * startDownload.
     */
    private void initDownloader() {
        downloadManager = new AttractionDownloader(mContext);
        downloadManager.setDownloadListener(downloadListener);

        offlineMapDialog = new OfflineMapDownDialog(mContext);
        offlineMapDialog.setDownloadListener(new OfflineMapDownDialog.ClickListener() {
            @Override
            public void click(View view) {
                startDownload();
            }
        });
        ScenicSpotsHeadInfo.TourDataInfoAmapGuideMapBean amapGuide = this.headInfo.getTourDataInfoAmapGuideMap();
        offlineMapDialog.setData(spot.getName(), amapGuide.getSize());
        downloadManager.setData(amapGuide.getDownUrl(), spot.getSpotId());
    }

    /**
     * Paths are fixed when the thread is created: the archive is the spot's root directory path
     * plus ".zip", and it is unpacked into that directory. If the archive is missing, run does
     * nothing, so neither the preference nor the listener is touched.
     */
    private class OfflineMapUnzipThread extends Thread {
        private String rootDir;
        private String zipPath;

        public OfflineMapUnzipThread() {
            rootDir = AppConfig.getAttractionRootDirectory(spot.getId());
            zipPath = rootDir + ".zip";
        }

        @Override
        public void run() {
            File zipFile = new File(zipPath);
            if (zipFile.exists()) {
                FileUtils.unZip(zipPath, rootDir);
                FileUtils.deleteFile(zipPath);
                // Stores the finished download id under the spot's spotId key. It then calls
                // airOfflineDownCompleted on this worker thread, not the UI thread.
                PreferenceUtils.putLong(mContext, spot.getSpotId(), downloadManager.getDownLoadId());
                if (listener != null)
                    listener.airOfflineDownCompleted();
            }
        }
    }

    /**
     * Starts only when FileUtils.getSDFreeSize reports more than 20; otherwise it shows a toast.
     * The record is first refreshed with a download id of 0. That id is overwritten only when
     * download returns a non-negative id, so a failed start leaves 0.
     */
    private void startDownload() {
        long value = FileUtils.getSDFreeSize();
        if (value > 20) {
            setOffLineMapData(0);
            int id = downloadManager.download();
            if (id >= 0)
                offlineMapInfo.setDownLoadId(id);
        } else {
            Toast.makeText(mContext, "SD卡容量不足，请释放空间后重试！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates the record on first use and overwrites every field on each call, including the
     * timestamp, so the stored time is that of the latest start.
     */
    private void setOffLineMapData(int id) {
        if (offlineMapInfo == null)
            offlineMapInfo = new DownloadItem();
        offlineMapInfo.setScenicName(spot.getName());
        offlineMapInfo.setImageUrl(spot.getPic());
        offlineMapInfo.setDownLoadTime(System.currentTimeMillis());
        offlineMapInfo.setDownFileUrl(this.headInfo.getTourDataInfoAmapGuideMap().getDownUrl());
        offlineMapInfo.setId(spot.getSpotId());
        offlineMapInfo.setMapSize(this.headInfo.getTourDataInfoAmapGuideMap().getSize());
        offlineMapInfo.setDownLoadId(id);
    }

    /**
     * Does nothing until a download has been started. It reads the stored JSON array (empty string
     * by default), removes the first entry with the same id, appends the current record and writes
     * the list back, then posts OfflineMapChangedEvent. Example: a stored [A, B] and a new record
     * B' give [A, B']. The break ends the for-each loop right after the removal, so iteration
     * never continues over the modified list.
     */
    private void saveOfflineMap() {
        if (offlineMapInfo != null) {
            List<DownloadItem> maps;
            String data = (String) DataStore.getData("scenic_offline_map", "scenic_offline_map", "");
            maps = JsonUtils.parseArray(data, DownloadItem.class);
            if (maps == null)
                maps = new ArrayList<>();
            for (DownloadItem item : maps) {
                if (item.getId().equals(offlineMapInfo.getId())) {
                    maps.remove(item);
                    break;
                }
            }
            maps.add(offlineMapInfo);
            DataStore.saveData("scenic_offline_map", "scenic_offline_map",
                    JsonUtils.toJSONString(maps));
            EventBus.getDefault().post(new OfflineMapChangedEvent());
        }
    }

    /**
     * Registers or unregisters on the stored context, and does nothing once downloaded is true.
     * Calls must alternate, because Context.unregisterReceiver throws IllegalArgumentException for
     * a receiver that is not registered.
     */
    private void toggleNetworkReceiver(boolean isOpen) {
        if (!downloaded) {
            if (isOpen)
                mContext.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            else
                mContext.unregisterReceiver(networkReceiver);
        }
    }

    /**
     * State 0 is idle (label shown, enabled, not selected), 1 is downloading (shows text,
     * selected) and any other value is finished (label shown, disabled). onViewClicked reads
     * selected and enabled to decide whether the dialog may open.
     */
    private void setOfflineButtonState(int state, String text) {
        if (state == 0) {
            viewHolder.airOffline.setText("离线");
            viewHolder.airOffline.setSelected(false);
            viewHolder.airOffline.setEnabled(true);
        } else if (state == 1) {
            viewHolder.airOffline.setText(text);
            viewHolder.airOffline.setEnabled(true);
            viewHolder.airOffline.setSelected(true);
        } else {
            viewHolder.airOffline.setText("已下载");
            viewHolder.airOffline.setSelected(false);
            viewHolder.airOffline.setEnabled(false);
        }
    }

    public void setListener(SpotActionListener listener) {
        this.listener = listener;
    }

    /**
     * Pauses rather than cancels, then persists the record. downloadManager must exist, so
     * initData must have run first.
     */
    public void onDestroy() {
        toggleNetworkReceiver(false);
        downloadManager.pause();
        saveOfflineMap();
    }

    /**
     * Non-static so its handlers can use the outer mContext, listener and offlineMapDialog.
     * ButterKnife binds its fields in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.air_pic)
        ImageView airPic;
        @BindView(R.id.air_title)
        TextView airTitle;
        @BindView(R.id.air_content)
        TextView airContent;
        @BindView(R.id.air_comment)
        TextView airComment;
        @BindView(R.id.air_vr)
        TextView airVr;
        @BindView(R.id.air_time_tv)
        TextView airTimeTv;
        @BindView(R.id.air_loc_tv)
        TextView airLocTv;
        @BindView(R.id.air_detail)
        ImageView airDetail;
        @BindView(R.id.air_introduce)
        RelativeLayout airIntroduce;
        @BindView(R.id.air_loc)
        RelativeLayout airLoc;
        @BindView(R.id.air_offline)
        TextView airOffline;
        @BindView(R.id.air_active)
        RelativeLayout airActive;
        @BindView(R.id.air_active_tv)
        TextView airActiveTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        @OnClick({R.id.air_introduce, R.id.air_offline, R.id.air_comment, R.id.air_vr,
                R.id.air_time, R.id.air_loc, R.id.air_active, R.id.air_detail})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.air_introduce:
                    BaiduFeatureSpot spot;
                    spot = (BaiduFeatureSpot) view.getTag();
                    Intent intent = new Intent(mContext, AttractionTextDetailActivity.class);
                    intent.putExtra("extra_id", spot.getId());
                    mContext.startActivity(intent);
                    break;
                case R.id.air_offline:
                    // mContext must be an Activity for this cast to succeed. The dialog opens only
                    // when the permission helper returns true and the button is neither
                    // downloading (selected) nor finished (disabled).
                    boolean isRight = MPermission.requestStoragePermission((Activity) mContext, 987);
                    if (isRight && !view.isSelected() && view.isEnabled())
                        offlineMapDialog.show();
                    break;
                case R.id.air_comment:
                    BaiduFeatureSpot spot2 = (BaiduFeatureSpot) view.getTag();
                    String name = spot2.getName();
                    String id = spot2.getSpotId();
                    Intent intent2 = new Intent(mContext, MapDetailRecommondActivity.class);
                    // Extras are added only when both values are non-empty, and spotId must then
                    // parse as an int or Integer.valueOf throws NumberFormatException. Otherwise
                    // the activity starts without extras.
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
                        intent2.putExtra("extra_id", Integer.valueOf(id).intValue());
                        intent2.putExtra("extra_name", name);
                    }
                    mContext.startActivity(intent2);
                    break;
                case R.id.air_vr:
                    BaiduFeatureSpot spot3 = (BaiduFeatureSpot) view.getTag();
                    if (!TextUtils.isEmpty(spot3.getTtyurl())) {
                        Intent intent3 = new Intent(mContext, ExperienceTourActivity.class);
                        intent3.putExtra("extra_url", spot3.getTtyurl());
                        mContext.startActivity(intent3);
                    }
                    break;
                // Clicks on opening time, address, activation and detail are handed to the host
                // listener and ignored when none is set.
                case R.id.air_time:
                    if (listener != null)
                        listener.airSpotOpentimeClick(view);
                    break;
                case R.id.air_loc:
                    if (listener != null)
                        listener.airSpotAddressClick(view);
                    break;
                case R.id.air_active:
                    if (listener != null)
                        listener.airSpotActiveClick();
                    break;
                case R.id.air_detail:
                    if (listener != null)
                        listener.airSpotDetail(view);
                default:
                    break;
            }
        }
    }

    /**
     * Callbacks to the host; airOfflineDownCompleted arrives on the unzip worker thread.
     */
    public interface SpotActionListener {
        void airSpotOpentimeClick(View v);

        void airSpotAddressClick(View v);

        void airSpotActiveClick();

        void airSpotDetail(View v);

        void airOfflineDownCompleted();

    }
}
