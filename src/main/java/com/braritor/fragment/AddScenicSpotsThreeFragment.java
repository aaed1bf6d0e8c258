/*
 * Handles the third step of adding a scenic spot, where the user picks one photo; it is shown,
 * uploaded in the background and, on next step, passed to the host as its server name. A picked
 * image arrives as an ImageRequest event, and showCurrentPic displays it and starts the upload
 * once loading is done. Upload progress, success and error events, all on the main thread, update
 * the vertical bar and uploadStatus. The next-step handler lets the user proceed only when nothing
 * was picked or when the first path already has a non-null server name.
 */
package com.braritor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.AppConfig;
import com.braritor.activity.AddScenicSpotsActivity;
import com.braritor.activity.MultiImageActivity;
import com.braritor.event.ImageRequest;
import com.braritor.base.BaseEventFragment;
import com.braritor.net.OssUploader;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddScenicSpotsThreeFragment extends BaseEventFragment {

    @BindView(R.id.tryst_image_0)
    ImageView trystImage0;
    @BindView(R.id.tryst_progress_0)
    VerticalProgressBar trystProgress0;
    @BindView(R.id.tryst_image_delete_0)
    ImageView trystImageDelete0;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    AddScenicSpotsActivity activity;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_scenic_spots_three, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity1 = getActivity();
        if (activity1 instanceof AddScenicSpotsActivity) {
            activity = (AddScenicSpotsActivity) activity1;
        }
        setHasOptionsMenu(true);
        setTitle("添加景点3/4");
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden ) {
            setTitle("添加景点3/4");
        }
    }

    /**
     * Opens the picker for a single image only when the permission helper returns true; otherwise
     * the tap does nothing.
     */
    @OnClick(R.id.tryst_image_0)
    public void picClick(View view) {
        if (MPermission.requestCameraAndStoragePermission(this, 987)) {
            MultiImageActivity.startMultiImageActivity(getActivity(), null, 1);
        }
    }

    /**
     * The delete icon also works as a retry button. An empty tag means no upload has failed, so
     * the picture is cleared. A tag set by the error handler holds the failed local name, and in
     * that case the upload restarts from the disk-cached file at currentKey, and the tag and
     * selected state are reset.
     */
    @OnClick(R.id.tryst_image_delete_0)
    public void picDeleteClick(View view) {
        String currentImageName = (String) trystImageDelete0.getTag();
        if (TextUtils.isEmpty(currentImageName)) {
            trystImageDelete0.setVisibility(View.GONE);
            trystImage0.setImageDrawable(null);
            // Only the first path is dropped; uploadStatus keeps any entry for it.
            picPaths.remove(0);
            trystProgress0.setProgress(0);
        } else {
            OssUploader ossUploader = new OssUploader(getActivity());
            ossUploader.asyncPutObjectFromLocalFile(currentImageName,
                ImageLoader.getInstance().getDiskCache().get(currentKey).getPath());
            trystImageDelete0.setSelected(false);
            // A null value marks the upload as in progress, which blocks next step until the
            // success event fills it in.
            uploadStatus.put(currentImageName, null);
            trystImageDelete0.setTag(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest request) {
        ArrayList<String> newPics = request.getImages();
        // Display and upload start only when there is no current picture or the first path
        // differs; picking the same image again is ignored.
        if (picPaths == null || picPaths.size() == 0 || !newPics.get(0).equals(picPaths.get(0))) {
            picPaths = newPics;
            showCurrentPic();
        }
    }

    /**
     * 接收上传成功事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent event) {
        // The server name is stored even if another picture has been picked since, so reselecting
        // this one later finds it already uploaded.
        uploadStatus.put(event.getLocal(), event.getServer());
        if (picPaths != null && picPaths.size() != 0 && picPaths.get(0).equals(event.getLocal())) {
            trystProgress0.setProgress(0);
        }
    }

    /**
     * 接收上传进度事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadProgressEvent event) {
        if (picPaths != null && picPaths.size() != 0 && picPaths.get(0).equals(event.getLocal())) {
            // The bar shows what remains: 30 percent uploaded sets it to 70.
            trystProgress0.setProgress(100 - event.getPercent());
        }
    }

    /**
     * 上传错误事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadErrorEvent event) {
        if (picPaths == null || picPaths.size() == 0) {
            return;
        }
        String local = picPaths.get(0);
        if (local.equals(event.getLocal())) {
            trystProgress0.setProgress(100);
            // Removing the key, rather than setting it to null, lets a later reselection start a
            // fresh upload, and the tag turns the next delete tap into a retry.
            uploadStatus.remove(local);
            trystImageDelete0.setTag(event.getLocal());
            trystImageDelete0.setSelected(true);
        }
    }

    /**
     * Local names of the picked images; only the first one is shown, uploaded and submitted.
     */
    private ArrayList<String> picPaths;
    /**
     * Disk-cache key of the last loaded image; it is set in the load callback and reused by the
     * retry path to find the cached file.
     */
    private String currentKey;
    private final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
        .considerExifParams(true)
        .cacheOnDisk(true)
        .build();
    /**
     * Maps a local name to a server name: a missing key means not uploaded or failed, a null value
     * means uploading, and a non-null value means done.
     */
    HashMap<String, String> uploadStatus = new HashMap<>();

    private void showCurrentPic() {
        if (picPaths != null && picPaths.size() != 0) {
            String currentImageName = picPaths.get(0);
            if (uploadStatus.containsKey(currentImageName)) {
                // For a known picture, a null entry keeps the bar full while its upload runs, a
                // finished entry empties the bar, and no new upload starts.
                trystProgress0.setProgress(uploadStatus.get(currentImageName) == null ? 100 : 0);
                ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + currentImageName,
                    trystImage0, displayOptions);
            } else {
                trystProgress0.setProgress(100);
                ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + currentImageName,
                    trystImage0, displayOptions, new SimpleImageLoadingListener() {
                        // The upload waits for loading to finish because the file it sends is the
                        // disk-cache copy found under the loaded URI.
                        @Override public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            currentKey = s;
                            uploadStatus.put(currentImageName, null);
                            OssUploader ossUploader = new OssUploader(getActivity());
                            ossUploader.asyncPutObjectFromLocalFile(currentImageName,
                                ImageLoader.getInstance().getDiskCache().get(currentKey).getPath());
                        }
                    });
            }
            trystImageDelete0.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.next_step, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.next_step:
                // With no picture the photo is optional, and the step advances without setting a
                // picture on the host.
                if (picPaths == null || picPaths.size() == 0) {
                    activity.nextContent(AddScenicSpotsFourFragment.class);
                } else {
                    // Both a missing entry and a null entry block here; for example, a pick whose
                    // upload failed has no entry and shows the same wait toast.
                    if (!uploadStatus.containsKey(picPaths.get(0))
                        || uploadStatus.get(picPaths.get(0)) == null) {
                        Toast.makeText(getActivity(), "照片上传中，请稍后", Toast.LENGTH_SHORT).show();
                    } else {
                        String pic = uploadStatus.get(picPaths.get(0));
                        activity.setPic(pic);
                        activity.nextContent(AddScenicSpotsFourFragment.class);
                    }
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
