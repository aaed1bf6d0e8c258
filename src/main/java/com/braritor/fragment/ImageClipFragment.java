/*
 * Lets the user clip a local image and upload it as a head image. The image at the path given in
 * the arguments is shown in a scalable view, which is handed the clip view's circle. excuteClip
 * passes the clipped bitmap to an AsyncTask that saves it to a file off the main thread, then
 * starts the upload from onPostExecute. EventBus subscribers then handle the result: they update
 * the user info, post the local and server paths back, or show a toast and finish on failure.
 */
package com.braritor.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.base.BaseEventFragment;
import com.braritor.event.ServerLocalPair;
import com.braritor.net.OssUploader;
import com.braritor.net.RestClient;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.net.event.user.UserInfoUpdateEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.ClipView;
import com.braritor.views.ScaleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图片修剪
 */

public class ImageClipFragment extends BaseEventFragment {
    @BindView(R.id.iv_scale)
    ScaleImageView siImage;

    @BindView(R.id.cv_clip)
    ClipView clipView;

    private String localPath;
    /**
     * Chooses what onEvent(UploadSuccessEvent) does. 1 updates the user info, 2 returns the paths
     * to the caller, and any other value only shows a toast. That includes the -1 used when the
     * argument is absent.
     */
    private int requestCode;

    public ImageClipFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_clip, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        localPath = getArguments().getString("IMAGE_CLIP_EXTRA_PATH");
        requestCode = getArguments().getInt("request_code", -1);
        LogUtil.d("localPath=" + localPath);
        // Hands the clip view's circle rectangle to the image view before the image is loaded into
        // it.
        siImage.setRectOfCircle(clipView.getRectOfCircle());
        ImageLoadManager.displayImage("file://" + localPath, siImage, ImageLoadManager.getOptions());
        RelativeLayout rl = (RelativeLayout) getView();
        ClipView cv = new ClipView(getActivity());
        rl.addView(cv);
    }

    /**
     * 裁剪完成，执行任务
     */
    public void excuteClip() {
        // The clipped bitmap is taken on the calling thread. Saving happens in doInBackground and
        // the upload starts from onPostExecute.
        new HeadUploadTask().execute(siImage.getClipBitmap());
    }

    /**
     * 上传成功后按请求码处理结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent evt) {
        // 释放bitmap
        BitmapUtils.releaseImageView(siImage);
        // 发送结果
        switch (requestCode) {
            case 1:
                // Sends the server address as the only non-null user field. The screen closes
                // later, when the UserInfoUpdateEvent arrives.
                RestClient.getRestMethod().updateUserInfo(getActivity(), UserInfoUpdateEvent.class.getName(), evt.getServer(), null, null, null, null, null, null, null, null, null, null, null);
                break;
            case 2:
                // Hands the local and server paths to any ServerLocalPair subscriber, then closes
                // the screen without a user-info update.
                EventBus.getDefault().post(new ServerLocalPair(evt.getLocal(), evt.getServer()));
                getActivity().finish();
                break;
            default:
                showToast("无效的请求码");
        }
    }

    @Override
    public void requestServer() {
        super.requestServer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoUpdateEvent evt) {
        getActivity().finish();
    }

    /**
     * Any upload failure shows a toast and closes the screen, so the user must start the clip
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadErrorEvent evt) {
        Toast.makeText(getActivity(), "修改失败，请重试", Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (siImage != null) {
            siImage.destroy();
        }
    }

    class HeadUploadTask extends AsyncTask<Bitmap, Void, String> {
        @Override
        protected String doInBackground(Bitmap... params) {
            return saveClipBitmap(params);
        }

        @Override
        protected void onPostExecute(String s) {
            uploadHead(s);
        }

        /**
         * 保存裁切后的图片
         *
         * @return 保存的本地路径
         */
        protected String saveClipBitmap(Bitmap... bitmaps) {
            String localPath = AppConfig.getHeadLocalPath();
            Bitmap bitmap = bitmaps[0];
            // Writes the file at quality 100, then releases the bitmap, so the bitmap passed in
            // must not be used after this call.
            BitmapUtils.saveBitmap2file(bitmap, localPath, 100);
            BitmapUtils.releaseBitmap(bitmap);
            return localPath;
        }

        /**
         * 上传头像
         *
         * @param localPath 本地图片路径
         */
        protected void uploadHead(String localPath) {
            super.onPostExecute(localPath);
            // The saved path is passed as both arguments to the uploader.
            new OssUploader(getActivity()).asyncPutObjectFromLocalFile(localPath, localPath);
        }
    }
}
