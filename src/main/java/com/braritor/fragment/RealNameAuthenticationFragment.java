/*
 * Collects a name, an ID number and one ID photo, uploads the photo with OssUploader, and submits
 * all three for review. Picking an image (ImageRequest) starts an upload and clears serverPath. An
 * UploadSuccessEvent for the same local path then sets serverPath, which onSubmitClick requires
 * before it calls uploadIdCard. The answer comes back as a UserInfoUpdateEvent, which either shows
 * the server's message or leaves the page.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.activity.MultiImageActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.event.ImageRequest;
import com.braritor.net.OssUploader;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.net.event.user.UserInfoUpdateEvent;
import com.braritor.slidemenuframe.R;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实名认证：填写姓名、身份证号，上传身份证照片，提交审核（uploadIdCard）。
 */
public class RealNameAuthenticationFragment extends BaseEventFragment {
    @BindView(R.id.real_name_name)
    EditText real_name_name;
    @BindView(R.id.real_name_number)
    EditText real_name_number;
    @BindView(R.id.real_name_image)
    ImageView real_name_image;
    @BindView(R.id.real_name_progress)
    ProgressBar real_name_progress;

    /**
     * Local path of the picked photo. It is also passed as the upload key, and success events are
     * matched against it.
     */
    private String localPath;
    /**
     * Remote path of the finished upload. It stays null while an upload is pending or before any
     * upload has succeeded, and that blocks submit.
     */
    private String serverPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_real_name_authentication, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("实名认证");
        real_name_progress.setVisibility(View.GONE);
    }

    public void onImageClick(View view) {
        // The picked images come back as an ImageRequest event, handled below.
        MultiImageActivity.startMultiImageActivity(getActivity(), null, 1);
    }

    public void onSubmitClick(View view) {
        String name = real_name_name.getText().toString().trim();
        String number = real_name_number.getText().toString().trim();
        // Both fields are trimmed first, so input made only of whitespace counts as empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
            showToast("请填写姓名和身份证号");
            return;
        }
        if (TextUtils.isEmpty(serverPath)) {
            showToast("请上传身份证照片");
            return;
        }
        // the answer is the user's detail, which the profile under this page shows (审核中)
        getRestMethod().uploadIdCard(getActivity(), UserInfoUpdateEvent.class.getName(), serverPath, number, name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest request) {
        // isVisible stops a hidden page from reacting to images picked for another one. Only the
        // first image in the list is used.
        if (isVisible() && request.getImages() != null && !request.getImages().isEmpty()) {
            localPath = request.getImages().get(0);
            // Cleared so that a submit made during the new upload cannot send the previous photo's
            // path.
            serverPath = null;
            ImageLoadManager.displayImage("file://" + localPath, real_name_image, ImageLoadManager.getOptions());
            real_name_progress.setVisibility(View.VISIBLE);
            new OssUploader(getActivity()).asyncPutObjectFromLocalFile(localPath, localPath);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent event) {
        // The answer for an earlier photo, replaced before its upload finished, is ignored because
        // its local path no longer matches.
        if (event.getLocal().equals(localPath)) {
            real_name_progress.setVisibility(View.GONE);
            serverPath = event.getServer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadErrorEvent event) {
        // Any upload error hides the progress and leaves serverPath unset, so submit stays blocked
        // until a new image uploads.
        real_name_progress.setVisibility(View.GONE);
        showToast("上传失败，请重试");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoUpdateEvent event) {
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            showToast("已提交，请耐心等待审核结果");
            // the page goes before BaseEventFragment counts its answer: its loading ends here
            requestDone();
            getActivity().onBackPressed();
        }
    }
}
