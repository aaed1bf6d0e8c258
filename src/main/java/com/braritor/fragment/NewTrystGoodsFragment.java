/*
 * Builds a screen for posting an outing invitation tied to a goods item, uploading photos as they
 * are picked and optionally sharing the result after posting. Picked image paths arrive as
 * ImageRequest events; each batch is diffed against the previous selection and handed to
 * NewTrystImageAdapter, which calls back into uploadImage once a thumbnail loads. Upload progress,
 * success and error events are forwarded through handler to update the adapter and the shared
 * uploadedUrls map. submitTryst sends the request only when the text length is valid and every
 * picked image has a server URL. onEvent(NeedRequestEvent) then shows the end screen and runs the
 * chosen share.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.AppConfig;
import com.braritor.activity.MultiImageActivity;
import com.braritor.activity.PoiActivity;
import com.braritor.adapter.NewTrystImageAdapter;
import com.braritor.event.ImageRequest;
import com.braritor.event.PoiHolder;
import com.braritor.base.BaseFragment;
import com.braritor.data.model.DownloadTask;
import com.braritor.data.model.GroupInfoBundle;
import com.braritor.data.LocationManager;
import com.braritor.dialog.TextDialog;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.rest.event.NeedRequestEvent;
import com.braritor.net.OssUploader;
import com.braritor.manager.ShareManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.JsonUtils;
import com.braritor.widget.LinearGridView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewTrystGoodsFragment extends BaseFragment {

    /**
     * Each grid cell's tag is its DownloadTask; the local path in it keys both the adapter's items
     * and uploadedUrls.
     */
    public View.OnClickListener removeImageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DownloadTask downloadTask = (DownloadTask) v.getTag();
            if (imageAdapter.removeItem(downloadTask.getLocal())) {
                uploadedUrls.remove(downloadTask.getLocal());
                uploadImage(downloadTask.getLocal());
            } else {
                images.remove(downloadTask.getLocal());
            }
        }
    };
    NewTrystImageAdapter imageAdapter;
    public View.OnClickListener addImageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A cell with no tag is the add cell. It opens the picker with the current selection
            // and a limit of 9 when camera and storage permission are already held; otherwise only
            // the permission request with code 987 is made.
            if (v.getTag() == null) {
                if (MPermission.requestCameraAndStoragePermission(NewTrystGoodsFragment.this, 987)) {
                    MultiImageActivity.startMultiImageActivity(getActivity(), images, 9);
                }
            } else {
                DownloadTask downloadTask = (DownloadTask) v.getTag();
                // A tagged cell retries only an upload that has no progress and no server URL. The
                // map entry is removed first because uploadImage skips any path already present as
                // a key, even one with a null value.
                if (downloadTask.getProgress() <= 0 && TextUtils.isEmpty(downloadTask.getServer())) {
                    uploadedUrls.remove(downloadTask.getLocal());
                    uploadImage(downloadTask.getLocal());
                }
            }
        }
    };


    Handler handler;
    /**
     * Runs on the thread that created handler in onActivityCreated. The codes match the onEvent
     * senders: 1 is progress, 2 is success, 3 is error.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    UploadProgressEvent uploadProgressEvent = (UploadProgressEvent) msg.obj;
                    imageAdapter.updateProgress(uploadProgressEvent.getLocal(), uploadProgressEvent.getPercent());
                    break;
                case 2:
                    UploadSuccessEvent uploadSuccessEvent = (UploadSuccessEvent) msg.obj;
                    // Storing the server URL is what lets submitTryst treat this path as finished.
                    uploadedUrls.put(uploadSuccessEvent.getLocal(), uploadSuccessEvent.getServer());
                    imageAdapter.updateSuccess(uploadSuccessEvent.getLocal(), uploadSuccessEvent.getServer());
                    break;
                case 3:
                    UploadErrorEvent uploadErrorEvent = (UploadErrorEvent) msg.obj;
                    imageAdapter.updateError(uploadErrorEvent.getLocal());
                    break;
            }
            return true;
        }
    };
    int type;

    String goodsId;

    /**
     * The argument keys written here are the ones onActivityCreated reads back into type, goodsId,
     * the picture and the description.
     */
    public static NewTrystGoodsFragment newInstance(int goodsType, String goodsDefaultPic,
                                                    String defaultSummary, String goodsId) {
        Bundle args = new Bundle();
        args.putInt("type", goodsType);
        args.putString("pic", goodsDefaultPic);
        args.putString("title", defaultSummary);
        args.putString("id",goodsId);
        NewTrystGoodsFragment fragment = new NewTrystGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tryst_poi)
    TextView trystPoi;
    @BindView(R.id.tryst_image_grid)
    LinearGridView trystImageGrid;
    @BindView(R.id.tryst_content)
    EditText trystContent;
    @BindView(R.id.tv_goods_desc)
    TextView tvGoodsDesc;
    @BindView(R.id.rdo_tryst_group)
    RadioGroup rdoTrystGroup;
    @BindView(R.id.rdo_tryst_weibo)
    RadioButton rdoTrystWeibo;
    @BindView(R.id.rdo_tryst_pyq)
    RadioButton rdoTrystPyq;
    @BindView(R.id.rdo_tryst_wechat)
    RadioButton rdoTrystWechat;
    @BindView(R.id.rdo_tryst_qzone)
    RadioButton rdoTrystQzone;
    @BindView(R.id.rdo_tryst_qq)
    RadioButton rdoTrystQq;
    @BindView(R.id.lv_share)
    LinearLayout lvShare;
    @BindView(R.id.tryst_nearby)
    TextView trystNearby;
    @BindView(R.id.tryst_about_nearby)
    ImageView trystAboutNearby;

    DateFormat dateFormat;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trys_goods, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("邀友同行");
        setHasOptionsMenu(true);
        initImageGrid();
        dateFormat = new SimpleDateFormat(getString(R.string.calendar_params), Locale.getDefault());
        // Each share option is shown only when its client app is installed. The WeChat check
        // controls both the moments and chat buttons. The whole row is hidden when none is
        // installed, which also turns off sharing after posting.
        boolean isWXInstall = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
        boolean isQQInstall = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.QQ);
        boolean isQzoneInstall = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.QZONE);
        boolean isSinaInstall = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.SINA);
        rdoTrystPyq.setVisibility(isWXInstall ? View.VISIBLE : View.GONE);
        rdoTrystWechat.setVisibility(isWXInstall ? View.VISIBLE : View.GONE);
        rdoTrystQq.setVisibility(isQQInstall ? View.VISIBLE : View.GONE);
        rdoTrystQzone.setVisibility(isQzoneInstall ? View.VISIBLE : View.GONE);
        rdoTrystWeibo.setVisibility(isSinaInstall ? View.VISIBLE : View.GONE);
        lvShare.setVisibility(isWXInstall || isQQInstall || isQzoneInstall || isSinaInstall ?
                View.VISIBLE : View.GONE);
        // uploadedUrls and handler are created here, so upload events and uploadImage depend on
        // this method having run.
        uploadedUrls = new HashMap<>();
        handler = new Handler(messageCallback);
        type = getArguments().getInt("type");
        String goodsDesc = getArguments().getString("title");
        String goodsPic = getArguments().getString("pic");
        goodsId = getArguments().getString("id");
        ImageLoadManager.displayImage(goodsPic, ivGoodsPic,ImageLoadManager.getOptions());
        tvGoodsDesc.setText(goodsDesc);
    }

    private void initImageGrid() {

        // When the adapter finishes loading a thumbnail, it hands the image URI to uploadImage, so
        // uploads start as images appear in the grid.
        imageAdapter = new NewTrystImageAdapter(getActivity(), addImageListener, removeImageListener, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                uploadImage(imageUri);
            }
        });
        trystImageGrid.setAdapter(imageAdapter);
    }

    // Accepts a path with or without the file URL prefix; uploads by local path, reads the cache by prefixed URI.
    private void uploadImage(String image) {
        String local;
        if (image.startsWith(AppConfig.FILE_URL_PREFIX)) {
            local = image.replace(AppConfig.FILE_URL_PREFIX, "");
        } else {
            local = image;
            image = AppConfig.FILE_URL_PREFIX + image;
        }
        // A key with a null value marks an upload in progress, and no key means none has started,
        // so a second load of the same image does not upload again. For local path /sdcard/a.jpg,
        // the file is looked up in the image loader's disk cache under the prefixed URI. Both the
        // plain path and the cached file's path are then passed to the uploader.
        if (!uploadedUrls.containsKey(local)) {
            OssUploader uploader = new OssUploader(getActivity());
            File upload = ImageLoader.getInstance().getDiskCache().get(image);
            uploader.asyncPutObjectFromLocalFile(local, upload.getPath());
            // Progress 0 shows the cell as pending until the first progress event.
            imageAdapter.updateProgress(local, 0);
            uploadedUrls.put(local, null);
        }
    }

    @OnClick(R.id.tryst_poi)
    public void onTrystPoiClick(View v) {
        // Only opens PoiActivity; trystPoi is filled by onEvent(PoiHolder) whenever a PoiHolder is
        // posted.
        Intent intent = new Intent(getActivity(), PoiActivity.class);
        getActivity().startActivity(intent);

    }

    @OnClick(R.id.tryst_about_nearby)
    public void onAboutNearbyClick(View v) {
        TextDialog dialog = new TextDialog(getActivity());
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PoiHolder poiHolder) {
        trystPoi.setText(poiHolder.getPoi());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent event) {
        // These handlers already run on the main thread. Posting to handler defers the adapter
        // update to a later pass of the message loop, with what set to the code messageCallback
        // expects.
        Message msg = new Message();
        msg.what = 2;
        msg.obj = event;
        handler.sendMessage(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadProgressEvent event) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = event;
        handler.sendMessage(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadErrorEvent event) {
        Message msg = new Message();
        msg.what = 3;
        msg.obj = event;
        handler.sendMessage(msg);
    }

    /**
     * Maps a local image path to its server URL: a null value means uploading, and no key means
     * not uploaded. It is shared by uploadImage, messageCallback, the click listeners and
     * submitTryst.
     */
    private HashMap<String, String> uploadedUrls;

    /**
     * The full current selection from the last ImageRequest, in picker order; null until the first
     * request.
     */
    private ArrayList<String> images;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest request) {
        // removed starts as the old selection, and each new path found in it is taken out, leaving
        // old minus new; new paths not found go to added. For old [a, b] and new [b, c], added is
        // [c] and removed is {a}. On the first request the old selection is empty, so every path
        // is added.
        HashSet<String> removed = new HashSet<>();
        if (images != null) {
            for (String path : images) {
                removed.add(path);
            }
        }
        images = request.getImages();
        ArrayList<String> added = new ArrayList<>();
        if (removed == null) {
            added.addAll(images);
        } else {
            for (String path : images) {
                if (!removed.remove(path)) {
                    added.add(path);
                }
            }
        }
        imageAdapter.setData(added, removed, uploadedUrls);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.send, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Selecting any menu item logs the analytics event and attempts a submit.
        MobclickAgent.onEvent(getActivity(), "DR4");
        submitTryst();
        return super.onOptionsItemSelected(item);
    }

    private void submitTryst() {
        String content = trystContent.getText().toString();
        // Content must be 5 to 140 characters; for 150 characters the toast reports 10 over.
        if (TextUtils.isEmpty(content) || content.length() < 5) {
            Toast.makeText(getActivity(), "您写的约旅游至少需要5个字", Toast.LENGTH_SHORT).show();
            return;
        } else if (content.length() > 140) {
            int lengthOut = content.length() - 140;
            Toast.makeText(getActivity(), "您写的约旅游内容超出限制，已超出" + lengthOut + "个字，请重试", Toast.LENGTH_SHORT).show();
            return;
        }

        if (images == null || images.size() == 0) {
            Toast.makeText(getActivity(), "请选择照片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Every selected image must have a server URL; one still uploading or never started
            // blocks the submit.
            for (String image : images) {
                if (!uploadedUrls.containsKey(image) || uploadedUrls.get(image) == null) {
                    Toast.makeText(getActivity(), "照片上传中，请稍后", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        // Server URLs are joined in selection order with commas and no trailing comma, so [u1, u2,
        // u3] gives u1,u2,u3.
        StringBuilder photos = new StringBuilder();
        int lastIndex = images.size() - 1;
        for (int i = 0; i <= lastIndex; i++) {
            photos.append(uploadedUrls.get(images.get(i)));
            if (i < lastIndex) {
                photos.append(",");
            }
        }

        // 1 when the nearby view is selected, else 0.
        int nearbyDisplay = trystNearby.isSelected() ? 1 : 0;
        String poi = trystPoi.getText().toString();
        BDLocation bdLocation = LocationManager.getInstance().getCurrentLocation();
        // Coordinates stay null when no location is known and are passed on as null.
        Double latitude = bdLocation == null ? null : bdLocation.getLatitude();
        Double longitude = bdLocation == null ? null : bdLocation.getLongitude();
        String datingTime = dateFormat.format(new Date());
        // This check runs after validation, so a repeat tap within the 4000 window after a valid
        // submit sends nothing and shows no toast. Both date arguments are the current time
        // formatted with the resource pattern, and content is passed twice.
        if (!ClickUtils.isFastDoubleClick(4000)) {
            getRestMethod().addTourDating(getActivity(), NeedRequestEvent.class.getName(),
                    datingTime, dateFormat.format(new Date()), content, photos.toString(),
                    content, nearbyDisplay, latitude, longitude, poi,
                    type, 3, goodsId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NeedRequestEvent event) {
        // Error 0 means success. The end screen replaces this fragment in R.id.content using the
        // returned value, and sharing uses the same value parsed as GroupInfoBundle.
        if (event.getError() == 0) {
            Toast.makeText(getActivity(), "发约成功", Toast.LENGTH_SHORT).show();
            getFragmentManager().beginTransaction().hide(this).replace(R.id.content, EndTrystFragment.newInstance(
                    System.currentTimeMillis(), System.currentTimeMillis(), event.getVal()))
                    .commit();
            // Sharing runs only when the share row was shown. With no radio button checked, the id
            // matches no case and nothing is shared.
            if (lvShare.getVisibility() == View.VISIBLE) {
                GroupInfoBundle groupInfoBundle = JsonUtils.parseObject(event.getVal(), GroupInfoBundle.class);
                ShareManager shareManager = new ShareManager(getActivity());
                shareManager.setShareTitle(groupInfoBundle.getTourDating().getDatingTimeDesc() + "出去玩，约一下");
                shareManager.setShareContent(groupInfoBundle.getTourDating().getTourDatingContent());
                shareManager.setShareImageUrl(AppConfig.getUserPhotoImageURL(groupInfoBundle.
                        getTourDating().getTourDatingPic()));
                shareManager.setShareSinaContent(groupInfoBundle.getTourDating().getTourDatingContent());
                shareManager.setCircleTitle(groupInfoBundle.getTourDating().getTourDatingContent());
                shareManager.setTargetUrl(groupInfoBundle.getTourDating().getShareURL());
                switch (rdoTrystGroup.getCheckedRadioButtonId()) {
                    case R.id.rdo_tryst_wechat:
                        shareManager.shareWX();
                        break;
                    case R.id.rdo_tryst_pyq:
                        shareManager.shareWxpyq();
                        break;
                    case R.id.rdo_tryst_weibo:
                        shareManager.shareSina();
                        break;
                    case R.id.rdo_tryst_qzone:
                        shareManager.shareQzone();
                        break;
                    case R.id.rdo_tryst_qq:
                        shareManager.shareQQ();
                        break;
                }

            }
        } else {
            Toast.makeText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
