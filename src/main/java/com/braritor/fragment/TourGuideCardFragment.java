/*
 * Shows and submits a tour guide's license number and photo, driven by the status string passed
 * through newInstance. Unverified or rejected statuses turn the button into a submit button, while
 * a verified status fetches the stored license and shows it read-only with the button hidden. A
 * picked image arrives as an ImageRequest event, loadFirstImage displays it and starts its upload,
 * and the upload success, progress and error events update serverUrls, uploadedImageUrl and the
 * vertical progress bar. The next-step click submits only after every selected image has a server
 * URL, and the button's text decides which fragment follows.
 */
package com.braritor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.AppConfig;
import com.braritor.activity.MultiImageActivity;
import com.braritor.event.ImageRequest;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.TourGuideCardInfo;
import com.braritor.dialog.PhotoSampleDialog;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.net.OssUploader;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ToastManager;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TourGuideCardFragment extends BaseEventFragment {

    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.edit_tour_card_num)
    EditText editTourCardNum;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.pic_delete)
    ImageView picDelete;
    @BindView(R.id.pic_progress)
    VerticalProgressBar picProgress;

    /**
     * Argument key under which newInstance stores the status that onActivityCreated reads back.
     */
    public static final String extraStatus = "extra_status";
    String status;
    /**
     * Local image paths from the last ImageRequest; only the first entry is displayed, uploaded
     * and tracked by the progress and error handlers.
     */
    private ArrayList<String> images;
    /**
     * Server URL of the first image, set by its UploadSuccessEvent and sent with the license
     * number on submit.
     */
    private String uploadedImageUrl;

    /**
     * Image-loader URI of the most recently loaded image, used to find its disk-cache file when a
     * failed upload is retried.
     */
    private String currentImageUri;
    /**
     * Maps a local image path to its server URL: a null value means an upload was started and has
     * not yet succeeded, and a missing key means no upload is pending, either because none was
     * started or because an error removed it.
     */
    HashMap<String, String> serverUrls = new HashMap<>();
    PhotoSampleDialog photoSampleDialog;

    public static TourGuideCardFragment newInstance(String status) {
        TourGuideCardFragment f = new TourGuideCardFragment();
        Bundle args = new Bundle();
        args.putString(extraStatus, status);
        f.setArguments(args);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour_guide_card, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        setTitle("我的导游证");

        photoSampleDialog = new PhotoSampleDialog(getActivity());

        status = getArguments().getString(extraStatus);
        // Unverified or rejected licenses switch the button to submit mode and skip loading any
        // stored license.
        if (status != null && status.equals("未验证") || status.equals("审核不通过")) {
            btnNextStep.setText("提交");
            return;
        }
        // The button text doubles as the mode flag that the submit callback later reads to pick
        // the next fragment.
        btnNextStep.setText("下一步");
        // A verified license is fetched from the server and shown read-only, with the button
        // hidden but still taking its layout space.
        if (status.equals("已验证")) {
            btnNextStep.setVisibility(View.INVISIBLE);
            getRestMethod().tourGuideGetTourGuideLicense(new OnRestCompletedListener<RestResponse>() {
                @Override
                public void onCompleted(RestResponse data) {
                    requestDone();
                    // A positive error code means failure and its message is shown; otherwise the
                    // payload is parsed as TourGuideCardInfo.
                    if (data.getError() > 0)
                        showToast(data.getMessage());
                    else {
                        TourGuideCardInfo cardInfo = JsonUtils.parseObject(data.getVal(), TourGuideCardInfo.class);
                        editTourCardNum.setText(cardInfo.getTourGuideLicense());
                        editTourCardNum.setFocusable(false);
                        ImageLoadManager.displayImage(cardInfo.getTourGuideLicensePhoto(), ivCard, ImageLoadManager.getOptions());
                    }
                }
            });
        }

    }

    @OnClick({R.id.iv_card, R.id.btn_next_step, R.id.pic_delete, R.id.tv_sample})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_card:
                // The picker opens only when the permission check returns true.
                if (MPermission.requestCameraAndStoragePermission(this, 987)) {
                    MultiImageActivity.startMultiImageActivity(getActivity(), null, 1);
                }
                break;

            case R.id.btn_next_step:
                String number = editTourCardNum.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    ToastManager.getInstance().show("请输入导游证", 3000L);
                    return;
                }
                if (images==null||images.size()==0){
                    ToastManager.getInstance().show("请上传导游证照片!", 3000L);
                    return;
                }
                // every selected image must have finished uploading before submitting
                for (String image:images) {
                    if (TextUtils.isEmpty(serverUrls.get(image))){
                        showToast("图片上传中，请稍等");
                        return;
                    }
                }
                // Only the first image's server URL is submitted, matching the single image this
                // screen displays and uploads.
                getRestMethod().uploadTourGuideLicense(number, uploadedImageUrl, new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse data) {
                        requestDone();
                        if (data.getError() > 0)
                            showToast(data.getMessage());
                        else {
                            // The text "提交" was set for unverified or rejected statuses, so those
                            // end on the success page while other statuses continue to service
                            // editing.
                            if (btnNextStep.getText().toString().equals("提交")) {
                                toNewFragment(new SuccessfulApplicationFragment());
                            } else {
                                toNewFragment(new TourGuideEditServiceFragment());
                            }
                        }
                    }
                });
                break;
            case R.id.pic_delete:
                String tag= (String) picDelete.getTag();
                // An empty tag means the icon acts as delete, clearing the preview, dropping the
                // first image and resetting the bar; a tag holding a local path means that image's
                // upload failed, and the click retries it.
                if (TextUtils.isEmpty(tag)){
                    picDelete.setVisibility(View.GONE);
                    ivCard.setImageDrawable(null);
                    images.remove(0);
                    picProgress.setProgress(0);
                }else {
                    // a failed upload left its local path as tag: retry it
                    new OssUploader(getActivity()).asyncPutObjectFromLocalFile(tag,ImageLoader.getInstance().getDiskCache().get(currentImageUri).getPath());
                    picDelete.setSelected(false);
                    // Marking the path as pending again blocks submit until the retried upload
                    // succeeds, and clearing the tag returns the icon to delete mode.
                    serverUrls.put(tag,null);
                    picDelete.setTag(null);
                }

                break;
            case R.id.tv_sample:
                photoSampleDialog.show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest req) {
        // A new selection replaces images only when none exist or its first URI differs, so
        // picking the same first image again neither reloads nor re-uploads it.
        ArrayList<String> uris = req.getImages();
        if (images==null||images.size()==0||!uris.get(0).equals(images.get(0))){
            images=uris;
            loadFirstImage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent e) {
        // Every finished upload is recorded in the map, but only the first image's result sets
        // uploadedImageUrl and empties the bar.
        serverUrls.put(e.getLocal(),e.getServer());
        if (images.get(0).equals(e.getLocal())){
            picProgress.setProgress(0);
            uploadedImageUrl = e.getServer();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadProgressEvent e) {
        if (images != null && images.size() != 0) {
            if (images.get(0).equals(e.getLocal())) {
                // The bar shows the share still to upload: at 30 percent uploaded it is set to 70,
                // and it falls to 0 when the upload is done.
                picProgress.setProgress(100-e.getPercent());
            }
        }

    }

    /**
     * When the first image fails, the bar is filled, its map entry is removed and the path is
     * stored as the delete icon's tag, so the next click on that icon retries the upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadErrorEvent ex) {
        String url=images.get(0);
        if (url.equals(ex.getLocal())){
            picProgress.setProgress(100);
            serverUrls.remove(url);
            picDelete.setTag(ex.getLocal());
            picDelete.setSelected(true);
        }
    }

    private void loadFirstImage() {
        if (images != null && images.size() != 0) {
            final String imageUrl = images.get(0);
            // A path already in the map is not uploaded again; the bar is full while its upload is
            // pending (null URL) and empty once a URL exists.
            if (serverUrls.containsKey(imageUrl)){
                picProgress.setProgress(serverUrls.get(imageUrl)==null?100:0);
                ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX+imageUrl, ivCard, ImageLoadManager.getOptions());
            }else {
                picProgress.setProgress(100);
                // The upload starts only after the image has loaded, because the file sent is the
                // image loader's disk-cache copy of imageUri.
                ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX+imageUrl,ivCard, ImageLoadManager.getOptions(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        currentImageUri=imageUri;
                        // Marking the path as pending before the upload starts makes submit wait
                        // for this image.
                        serverUrls.put(imageUrl,null);
                        new OssUploader(getActivity()).asyncPutObjectFromLocalFile(imageUrl,ImageLoader.getInstance().getDiskCache().get(imageUri).getPath());
                    }
                });
            }

            picDelete.setVisibility(View.VISIBLE);
        }

    }
}
