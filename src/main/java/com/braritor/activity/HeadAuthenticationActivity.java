/*
 * Lets the user replace the shown avatar with a chosen photo and submit it for review. The photo
 * comes from the picker as an ImageRequest event, is uploaded, and on an upload success matching
 * the selected path the server key is sent for verification; the reply updates the cached profile
 * and closes the screen.
 */
package com.braritor.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.data.model.UserProfile;
import com.braritor.event.ImageRequest;
import com.braritor.event.StatusHolder;
import com.braritor.net.OssUploader;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.slidemenuframe.R;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.priralor.okrest.model.RestEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 头像认证：显示当前头像（extra_pic），选一张本人照片（MultiImageActivity）上传，userPhotoVerify 提交审核；
 * 提交后认证状态为 1（审核中），并以 StatusHolder 告知资料页。
 */
public class HeadAuthenticationActivity extends BaseActivity {

    /**
     * Tags both the picker request and the upload, so events can be matched back to this screen.
     */
    private static final int REQUEST_PHOTO = 1;

    private ImageView photoView;
    /** 选中的照片路径 */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_authentication);
        setContentViewStyle(1);
        setTitle("头像认证");
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(getIntent().getStringExtra("extra_pic")),
                (ImageView) findViewById(R.id.head_auth_avatar), ImageLoadManager.getHeadOptions());
        photoView = (ImageView) findViewById(R.id.head_auth_photo);
        findViewById(R.id.head_auth_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen images return through onEvent(ImageRequest), filtered by
                // REQUEST_PHOTO.
                MultiImageActivity.startMultiImageActivity(HeadAuthenticationActivity.this, null, 1, REQUEST_PHOTO);
            }
        });
        findViewById(R.id.head_auth_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoPath == null) {
                    showToast("请先选择本人照片");
                    return;
                }
                // Progress stays up until requestDone, which is called on either upload failure or
                // the verification reply.
                obtainRestMethodWithProgress();
                // The local path serves as both source and object key; upload events are matched
                // back by comparing getLocal() with photoPath.
                new OssUploader(HeadAuthenticationActivity.this).asyncPutObjectFromLocalFile(photoPath, photoPath, REQUEST_PHOTO);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest request) {
        // Null or empty selections are ignored; only the first image is used.
        if (request.getRequestCode() == REQUEST_PHOTO && request.getImages() != null && !request.getImages().isEmpty()) {
            photoPath = request.getImages().get(0);
            photoView.setImageBitmap(BitmapFactory.decodeFile(photoPath));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent event) {
        if (photoPath != null && photoPath.equals(event.getLocal())) {
            // The uploaded key goes to the server; the reply arrives as a PhotoVerifyEvent because
            // its class name is passed as the event type.
            getRestMethod().userPhotoVerify(this, PhotoVerifyEvent.class.getName(), event.getServer());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadErrorEvent event) {
        if (photoPath != null && photoPath.equals(event.getLocal())) {
            requestDone();
            showToast("上传失败，请重试");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoVerifyEvent event) {
        requestDone();
        // A positive error code keeps the screen open so the user can retry.
        if (event.getError() > 0) {
            showToast(event.getMessage());
            return;
        }
        UserProfile profile = UserSession.getCurrentUserDetail(this);
        // The cached profile is updated locally so the new status shows without reloading it.
        if (profile != null && profile.getUserDetail() != null) {
            // 1：审核中
            profile.getUserDetail().setPhotoVerifyStatus(1);
            UserSession.bindUser(this, profile);
        }
        // the profile page shows the new status (EditUserFragment)
        EventBus.getDefault().post(new StatusHolder(1));
        showToast("已提交，请耐心等待审核结果");
        finish();
    }

    /**
     * Result of userPhotoVerify.
     */
    public static class PhotoVerifyEvent extends RestEvent {
    }
}
