/*
 * Shows the photo-upload rules and offers an upload entry. After closing the dialog, that entry
 * asks for camera and storage permission and opens MultiImageActivity only when the request
 * returns true. The context given to the constructor must be an Activity, since the upload branch
 * casts it.
 */
package com.braritor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.permission.MPermission;
import com.braritor.activity.MultiImageActivity;
import com.braritor.slidemenuframe.R;

/**
 * 上传照片规则 Dialog
 */
public class PhotoSampleDialog extends Dialog {

    Context context;

    public PhotoSampleDialog(Context context) {
        super(context, R.style.Transparent);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setContentView(R.layout.dialog_photo_sample);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_close, R.id.cardView_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.cardView_upload:
                dismiss();
                // A non-Activity context makes this cast throw ClassCastException after the dialog
                // has already closed.
                if (MPermission.requestCameraAndStoragePermission((Activity)context, 987)) {
                    MultiImageActivity.startMultiImageActivity(context, null, 1);
                }
                break;
        }
    }
}
