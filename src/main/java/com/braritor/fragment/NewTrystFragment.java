/*
 * Drives a form for composing and sending a trip invitation: a date range, text, photos, contact
 * snippets, a place name, an optional nearby push and an optional share target. Photo selections
 * arrive as ImageRequest events, are diffed against the previous selection and handed to
 * NewTrystImageAdapter, and each image that finishes loading is uploaded. Upload events go through
 * a Handler that stores server URLs in uploadedUrls. The send menu item runs submitTryst, which
 * validates the form and waits for every photo URL before posting. The NeedRequestEvent reply
 * swaps in EndTrystFragment and may share the result.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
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
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.ARoadTourismAppLike;
import com.braritor.AppConfig;
import com.braritor.activity.MultiImageActivity;
import com.braritor.activity.PoiActivity;
import com.braritor.activity.UpdatePhoneNumberActivity;
import com.braritor.adapter.NewTrystImageAdapter;
import com.braritor.event.ImageRequest;
import com.braritor.event.PoiHolder;
import com.braritor.event.DatePickEvent;
import com.braritor.event.BeginEnd;
import com.braritor.UserSession;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.model.DownloadTask;
import com.braritor.data.model.GroupInfoBundle;
import com.braritor.data.model.UserProfile;
import com.braritor.data.model.UserDetail2;
import com.braritor.data.LocationManager;
import com.braritor.dialog.TipDialog;
import com.braritor.dialog.TextDialog;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.rest.event.NeedRequestEvent;
import com.braritor.net.event.user.UserInfoUpdateEvent;
import com.braritor.manager.ShareManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.JsonUtils;
import com.braritor.util.SharedPrefsUtils;
import com.braritor.net.OssUploader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewTrystFragment extends BaseEventFragment {

    /**
     * Argument keys shared by newInstance and onActivityCreated; the two must stay in step or
     * getLong silently returns 0.
     */
    private final static String START_TIME_KEY = "start_time";
    private final static String END_TIME_KEY = "end_time";

    @BindView(R.id.tryst_date) TextView tryst_date;
    @BindView(R.id.tryst_nearby) TextView tryst_nearby;
    @BindView(R.id.tryst_contact_info) TextView tryst_contact_info;
    @BindView(R.id.tryst_contact_phone) View tryst_contact_phone;
    @BindView(R.id.tryst_contact_wechat) View tryst_contact_wechat;
    @BindView(R.id.tryst_contact_qq) View tryst_contact_qq;
    @BindView(R.id.tryst_content) EditText tryst_content;
    @BindView(R.id.tryst_image_grid) GridView trystImageGrid;
    @BindView(R.id.tryst_poi) TextView tryst_poi;
    @BindView(R.id.rdo_tryst_group) RadioGroup rdoTrystGroup;
    @BindView(R.id.rdo_tryst_wechat) RadioButton rdoTrystWechat;
    @BindView(R.id.rdo_tryst_pyq) RadioButton rdoTrystPyq;
    @BindView(R.id.rdo_tryst_qq) RadioButton rdoTrystQq;
    @BindView(R.id.rdo_tryst_qzone) RadioButton rdoTrystQzone;
    @BindView(R.id.rdo_tryst_weibo) RadioButton rdoTrystWeibo;
    @BindView(R.id.lv_share) LinearLayout lvShare;

    /**
     * Built in onActivityCreated from the calendar_params string; used only to format the times
     * sent with the request, not the on-screen date.
     */
    DateFormat dateFormat;
    /**
     * Created with uploadCallback, so every upload event ends up in that callback on the thread
     * that ran onActivityCreated.
     */
    Handler handler;

    /**
     * Epoch milliseconds from the fragment arguments, later replaced by BeginEnd events.
     */
    private Long startTime;
    private Long endTime;

    NewTrystImageAdapter imageAdapter;
    /**
     * The photo paths from the latest ImageRequest; submitTryst looks each one up in uploadedUrls,
     * so this list and the map must use the same bare path form.
     */
    private ArrayList<String> selectedImages;
    /**
     * Maps a bare local path to its server URL. A key with a null value means an upload was
     * started but no success has arrived yet, which submitTryst treats as not ready.
     */
    private HashMap<String, String> uploadedUrls;

    /**
     * Contact snippets built by applyUserDetail from the user's profile via the tryst_* format
     * strings; empty or null when the profile has no such value, which makes the matching click
     * open an edit screen instead.
     */
    private String phoneText;
    private String wechatText;
    private String qqText;

    /**
     * startTime and endTime must be non-null, because putLong unboxes them.
     */
    public static NewTrystFragment newInstance(Long startTime, Long endTime) {
        NewTrystFragment fragment = new NewTrystFragment();
        Bundle args = new Bundle();
        args.putLong(START_TIME_KEY, startTime);
        args.putLong(END_TIME_KEY, endTime);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_tryst, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        initImageGrid();
        setTitle("美旅约");
        // A missing argument reads back as 0 here, which updateDateText would show as a date near
        // the epoch.
        startTime = getArguments().getLong(START_TIME_KEY);
        endTime = getArguments().getLong(END_TIME_KEY);
        updateDateText();

        dateFormat = new SimpleDateFormat(getString(R.string.calendar_params), Locale.getDefault());

        // Pre-fills the place name from the last value cached under "current_poi"; a PoiHolder
        // event can overwrite it later.
        String poi = SharedPrefsUtils.getStringVaule(getActivity(), "current_poi");
        tryst_poi.setText(poi);

        // Contact snippets and share choices are set up only when a profile with details is
        // cached. Otherwise the three contact texts stay null and lvShare keeps its layout
        // visibility.
        UserProfile userProfile = UserSession.getCurrentUserDetail(getActivity());
        if (userProfile != null && userProfile.getUserDetail() != null) {
            applyUserDetail(userProfile.getUserDetail());
            MobclickAgent.onEvent(getActivity(), "W5");
            // Each share button is shown only when its app is installed; WeChat gates both the
            // chat and the moments button. lvShare is hidden when none of the four are installed,
            // and that visibility later decides whether sharing happens at all.
            boolean wechatInstalled = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
            boolean qqInstalled = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.QQ);
            boolean zoneInstalled = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.QZONE);
            boolean sinaInstalled = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.SINA);
            rdoTrystPyq.setVisibility(wechatInstalled ? View.VISIBLE : View.GONE);
            rdoTrystWechat.setVisibility(wechatInstalled ? View.VISIBLE : View.GONE);
            rdoTrystQq.setVisibility(qqInstalled ? View.VISIBLE : View.GONE);
            rdoTrystQzone.setVisibility(zoneInstalled ? View.VISIBLE : View.GONE);
            rdoTrystWeibo.setVisibility(sinaInstalled ? View.VISIBLE : View.GONE);
            lvShare.setVisibility((wechatInstalled || qqInstalled || zoneInstalled || sinaInstalled) ? View.VISIBLE : View.GONE);

        }

        // uploadedUrls and handler are always created here. The upload
        // events, image callbacks and submit all dereference them.
        uploadedUrls = new HashMap<>();
        handler = new Handler(uploadCallback);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Puts the title back when the fragment is shown again, for example after returning from
        // the WeChat or QQ edit fragment opened with toNewFragmentHideAndShow.
        if (!hidden) {
            setTitle("美旅约");
        }
    }

    @OnClick(R.id.tryst_date)
    public void onTrystDateClick(View v) {
        // Only posts a DatePickEvent; the chosen range comes back as a BeginEnd event handled
        // below.
        EventBus.getDefault().post(new DatePickEvent());
    }

    @OnClick(R.id.tryst_nearby)
    public void onTrystNearbyClick(View v) {
        MobclickAgent.onEvent(getActivity(), "DR5");
        // The selected state of this view is what submitTryst sends as isNearby. It can be turned
        // on only with at least 200 bonus points; otherwise a dialog explains the cost and the
        // state is left unchanged.
        if(ARoadTourismAppLike.getInstance().getBonusPoints() >= 200){
            v.setSelected(!v.isSelected());
        } else {
            TipDialog tipDialog = new TipDialog(getActivity(), "乐币不足", "此功能可瞬间推送给周边用户，适合同城活动，需200乐币");
            tipDialog.show();
        }
    }

    @OnClick(R.id.tryst_contact_phone)
    public void onPhoneClick(View v) {
        MobclickAgent.onEvent(getActivity(), "DR6");
        // Toggling off cuts the phone snippet out of contactBuilder at its first occurrence, so
        // the shown contact text keeps any other selected snippets in place. For example, with the
        // phone and WeChat snippets appended, removing the phone leaves only the WeChat one.
        if (tryst_contact_phone.isSelected()) {
            tryst_contact_phone.setSelected(false);
            int start = contactBuilder.indexOf(phoneText);
            contactBuilder.delete(start, start + phoneText.length());
            tryst_contact_info.setText(contactBuilder);
        } else {
            // With no phone number on file, the tap opens the phone-number screen and leaves the
            // toggle off; the number arrives later through UserInfoUpdateEvent.
            if (TextUtils.isEmpty(phoneText)) {
                Intent it = new Intent(getActivity(), UpdatePhoneNumberActivity.class);
                startActivity(it);
            } else {
                contactBuilder.append(phoneText);
                tryst_contact_info.setText(contactBuilder);
                tryst_contact_phone.setSelected(true);
            }
        }
    }

    @OnClick(R.id.tryst_contact_wechat)
    public void onWechatClick(View v) {
        MobclickAgent.onEvent(getActivity(), "DR7");
        // Same toggle scheme as the phone; an empty WeChat value opens EditWechatFragment instead
        // of selecting.
        if (tryst_contact_wechat.isSelected()) {
            tryst_contact_wechat.setSelected(false);
            int start = contactBuilder.indexOf(wechatText);
            contactBuilder.delete(start, start + wechatText.length());
            tryst_contact_info.setText(contactBuilder);
        } else {
            if (TextUtils.isEmpty(wechatText)) {
                toNewFragmentHideAndShow(NewTrystFragment.this, new EditWechatFragment());
            } else {
                contactBuilder.append(wechatText);
                tryst_contact_info.setText(contactBuilder);
                tryst_contact_wechat.setSelected(true);
            }
        }
    }

    @OnClick(R.id.tryst_contact_qq)
    public void onQQClick(View v) {
        MobclickAgent.onEvent(getActivity(), "DR8");
        // Same toggle scheme as the phone; an empty QQ value opens EditQQFragment instead of
        // selecting.
        if (tryst_contact_qq.isSelected()) {
            tryst_contact_qq.setSelected(false);
            int start = contactBuilder.indexOf(qqText);
            contactBuilder.delete(start, start + qqText.length());
            tryst_contact_info.setText(contactBuilder);
        } else {
            if (TextUtils.isEmpty(qqText)) {
                toNewFragmentHideAndShow(NewTrystFragment.this, new EditQQFragment());
            } else {
                contactBuilder.append(qqText);
                tryst_contact_info.setText(contactBuilder);
                tryst_contact_qq.setSelected(true);
            }
        }
    }

    @OnClick(R.id.tryst_poi)
    public void onTrystPoiClick(View v) {
        Intent intent = new Intent(getActivity(), PoiActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.about_nearby_view)
    public void onAboutNearbyClick(View v) {
        new TextDialog(getActivity()).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PoiHolder holder) {
        tryst_poi.setText(holder.getPoi());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest imageRequest) {
        // Starts deletedImages as a copy of the old selection. Each new path found there is
        // removed from it, and each new path not found goes to addedImages. For example, old [a,b]
        // and new [b,c] give deleted {a} and added [c].
        HashSet<String> deletedImages = new HashSet<>();
        if (selectedImages != null) {
            for (String image : selectedImages) {
                deletedImages.add(image);
            }
        }

        selectedImages = imageRequest.getImages();
        ArrayList<String> addedImages = new ArrayList<>();

        if (deletedImages == null) {
            addedImages.addAll(selectedImages);
        } else {
            for (String image : selectedImages) {
                if (!deletedImages.remove(image)) {
                    addedImages.add(image);
                }
            }
        }

        // The adapter receives uploadedUrls as well, so photos already uploaded keep their state
        // across reselection.
        imageAdapter.setData(addedImages, deletedImages, uploadedUrls);
    }


    /**
     * Holds the concatenated contact snippets in the order they were turned on; its text is what
     * submitTryst sends as the contact field.
     */
    private StringBuilder contactBuilder = new StringBuilder();

    /**
     * Wraps each non-empty value in its display format so the result can be appended to, and later
     * found in, contactBuilder as one unit.
     */
    private void applyUserDetail(UserDetail2 detail) {
        phoneText = detail.getPhoneNum();
        if (!TextUtils.isEmpty(phoneText)) {
            phoneText = getString(R.string.tryst_phone, phoneText);
        }

        wechatText = detail.getWeChat();
        if (!TextUtils.isEmpty(wechatText)) {
            wechatText = getString(R.string.tryst_wechat, wechatText);
        }

        qqText = detail.getQQ();
        if (!TextUtils.isEmpty(qqText)) {
            qqText = getString(R.string.tryst_qq, qqText);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoUpdateEvent event) {
        // Any error code of zero or below counts as success. Only the snippets are refreshed; text
        // already in contactBuilder is not rewritten.
        if (event.getError() <= 0) {
            UserDetail2 detail = JsonUtils.parseObject(event.getVal(), UserDetail2.class);
            if (detail != null) {
                applyUserDetail(detail);
            }
        }
    }

    /**
     * 图片上传成功，异步回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent event) {
        // Message codes shared with uploadCallback: 1 progress, 2 success, 3 error. Each event is
        // re-posted, so the adapter update runs on a later pass of the handler's looper.
        Message message = new Message();
        message.what = 2;
        message.obj = event;
        handler.sendMessage(message);
    }

    /**
     * 图片上传进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadProgressEvent event) {
        Message message = new Message();
        message.what = 1;
        message.obj = event;
        handler.sendMessage(message);
    }

    /**
     * 图片上传失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadErrorEvent event) {
        Message message = new Message();
        message.what = 3;
        message.obj = event;
        handler.sendMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeginEnd event) {
        startTime = event.getBegin();
        endTime = event.getEnd();
        updateDateText();
    }

    /**
     * Shows the start day, plus a day count when the range is longer than one day. The count is
     * (endTime + one day − startTime) / 86400000, truncated. For example, start and end on the
     * same midnight give 1 and only "M.dd"; an end two days after the start gives 3 and the
     * tryst_date format.
     */
    private void updateDateText() {
        DateFormat format = new SimpleDateFormat("M.dd", Locale.getDefault());
        Date date = new Date();
        date.setTime(startTime);

        int spanDays = (int) ((getEndOfDayMillis() - startTime) / 86400000L);
        String duration = spanDays == 1 ? format.format(date) : getString(R.string.tryst_date, format.format(date), spanDays);
        tryst_date.setText(duration);
    }


    private void initImageGrid() {
        // Uploading is tied to image loading. onLoadingComplete fires once the adapter has loaded
        // a photo, by which point the image loader's disk cache holds it for uploadImageIfNeeded.
        imageAdapter = new NewTrystImageAdapter(getActivity(), imageClickListener, deleteClickListener, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                uploadImageIfNeeded(imageUri);
            }
        });
        trystImageGrid.setAdapter(imageAdapter);
    }

    private void uploadImageIfNeeded(String path) {
        // The upload map is keyed by the bare path, the disk cache by the prefixed uri
        String local, url;
        // For example, "/x/a.jpg" keeps that as its local key and gets FILE_URL_PREFIX +
        // "/x/a.jpg" as its cache key; an already prefixed path is split the other way.
        if (path.startsWith(AppConfig.FILE_URL_PREFIX)) {
            local = path.replace(AppConfig.FILE_URL_PREFIX, "");
            url = path;
        } else {
            local = path;
            url = AppConfig.FILE_URL_PREFIX + path;
        }

        // The key check stops a repeated load callback for the same photo, such as a recycled grid
        // cell, from starting a second upload. Callers that want a retry must remove the key
        // first.
        if (!uploadedUrls.containsKey(local)) {
            OssUploader uploader = new OssUploader(getActivity());
            uploader.asyncPutObjectFromLocalFile(local,
                    ImageLoader.getInstance().getDiskCache().get(url).getPath());
            // The grid shows 0% at once, and the null entry marks the photo as not yet uploaded
            // for submitTryst.
            imageAdapter.updateProgress(local, 0);
            uploadedUrls.put(local, null);
        }
    }

    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each photo cell carries its DownloadTask as its tag. When removeItem returns true,
            // the upload record is cleared and the photo is sent again; otherwise the path is
            // dropped from selectedImages.
            DownloadTask task = (DownloadTask) v.getTag();
            if (imageAdapter.removeItem(task.getLocal())) {
                uploadedUrls.remove(task.getLocal());
                uploadImageIfNeeded(task.getLocal());
            } else {
                selectedImages.remove(task.getLocal());
            }
        }
    };

    public View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // A cell with no tag is the add button. With camera and storage permission granted
            // (request code 987), it opens the picker with the current selection and a limit of 9.
            if (tag == null) {
                if (MPermission.requestCameraAndStoragePermission(NewTrystFragment.this, 987)) {
                    MultiImageActivity.startMultiImageActivity(getActivity(), selectedImages, 9);
                }
            } else {
                DownloadTask task = (DownloadTask) v.getTag();
                // A photo with no progress and no server URL is uploaded again. The key is removed
                // first so uploadImageIfNeeded does not skip it.
                if (task.getProgress() <= 0 && TextUtils.isEmpty(task.getServer())) {
                    uploadedUrls.remove(task.getLocal());
                    uploadImageIfNeeded(task.getLocal());
                }
            }
        }
    };

    private Handler.Callback uploadCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    UploadProgressEvent p = (UploadProgressEvent) msg.obj;
                    imageAdapter.updateProgress(p.getLocal(), p.getPercent());
                    break;
                case 2:
                    UploadSuccessEvent event = (UploadSuccessEvent) msg.obj;
                    // Storing the server URL here is what lets submitTryst accept this photo.
                    uploadedUrls.put(event.getLocal(), event.getServer());
                    imageAdapter.updateSuccess(event.getLocal(), event.getServer());
                    break;
                case 3:
                    UploadErrorEvent error = (UploadErrorEvent) msg.obj;
                    imageAdapter.updateError(error.getLocal());
                    break;
            }
            // Returns true for every message, so unknown codes are consumed and ignored.
            return true;
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.send, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MobclickAgent.onEvent(getActivity(), "DR4");
        // Every menu item, not only send, triggers a submit attempt before the default handling.
        submitTryst();
        return super.onOptionsItemSelected(item);
    }

    private void submitTryst() {
        // Validation stops at the first failing check with a toast: date text, then content
        // length, then photos.
        if (TextUtils.isEmpty(tryst_date.getText().toString())) {
            Toast.makeText(getActivity(), "请选择起止时间", Toast.LENGTH_SHORT).show();
            return;
        }

        String content = tryst_content.getText().toString();
        // Length counts UTF-16 chars and must be between 5 and 140. For example, 150 chars reports
        // 10 over the limit.
        if (TextUtils.isEmpty(content) || content.length() < 5) {
            Toast.makeText(getActivity(), "您写的约旅游至少需要5个字", Toast.LENGTH_SHORT).show();
            return;
        } else if (content.length() > 140) {
            int i = content.length() - 140;
            Toast.makeText(getActivity(), "您写的约旅游内容超出限制，已超出" + i + "个字，请重试", Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectedImages == null || selectedImages.size() == 0) {
            Toast.makeText(getActivity(), "请选择照片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Every selected photo needs a non-null URL; a missing key or a pending null both
            // block the submit with the "uploading" toast.
            for (String image : selectedImages) {
                if (uploadedUrls.containsKey(image)) {
                    String remote = uploadedUrls.get(image);
                    if (remote != null) {
                        continue;
                    }
                }

                Toast.makeText(getActivity(), "照片上传中，请稍后", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        String contact = tryst_contact_info.getText().toString();

        StringBuilder builder = new StringBuilder();
        // Joins the server URLs in selection order, comma-separated with no trailing comma. For
        // example, two photos give "u1,u2" and one photo gives "u1".
        for (int i = 0, end = selectedImages.size() - 1; i <= end; i++) {
            builder.append(uploadedUrls.get(selectedImages.get(i)));
            if (i < end) {
                builder.append(",");
            }
        }
        String pics = builder.toString();

        int isNearby = tryst_nearby.isSelected() ? 1 : 0;
        String poi = tryst_poi.getText().toString();

        // Latitude and longitude are sent as null when no location has been obtained.
        BDLocation currentLocation = LocationManager.getInstance().getCurrentLocation();
        Double latitude = currentLocation == null ? null : currentLocation.getLatitude();
        Double longitude = currentLocation == null ? null : currentLocation.getLongitude();

        // The request goes out only when isFastDoubleClick(4000L) returns false; otherwise nothing
        // happens and no message is shown. The end sent is endTime itself, not the end-of-day
        // value used for display.
        if (!ClickUtils.isFastDoubleClick(4000L)) {
            getRestMethod().addTourDating(getActivity(), NeedRequestEvent.class.getName(),
                    dateFormat.format(new Date(startTime)), dateFormat.format(new Date(getEndTimeMillis())),
                    content, pics, contact, isNearby, latitude, longitude, poi);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NeedRequestEvent event) {
        // An error code of exactly 0 means success, and the response value both builds
        // EndTrystFragment and feeds the share data.
        if (event.getError() == 0) {
            Toast.makeText(getActivity(), "发约成功", Toast.LENGTH_SHORT).show();
            getFragmentManager().beginTransaction().hide(NewTrystFragment.this)
                    .replace(R.id.content, EndTrystFragment.newInstance(startTime, endTime, event.getVal()))
                    .commit();
            // Sharing runs only when lvShare is visible. If no radio button is checked, the switch
            // matches nothing and no share starts.
            if (lvShare.getVisibility() == View.VISIBLE) {
                GroupInfoBundle groupInfoBundle = JsonUtils.parseObject(event.getVal(), GroupInfoBundle.class);
                ShareManager shareManager = new ShareManager(getActivity());
                shareManager.setShareTitle(groupInfoBundle.getTourDating().getDatingTimeDesc() + "出去玩，约一下");
                shareManager.setShareContent(groupInfoBundle.getTourDating().getTourDatingContent());
                shareManager.setShareImageUrl(AppConfig.getUserPhotoImageURL(groupInfoBundle.getTourDating().getTourDatingPic()));
                shareManager.setShareSinaContent(groupInfoBundle.getTourDating().getTourDatingContent());
                shareManager.setCircleTitle(groupInfoBundle.getTourDating().getTourDatingContent());
                shareManager.setTargetUrl(groupInfoBundle.getTourDating().getShareURL());
                switch (rdoTrystGroup.getCheckedRadioButtonId()) {
                    case R.id.rdo_tryst_weibo:
                        shareManager.shareSina();
                        break;
                    case R.id.rdo_tryst_pyq:
                        shareManager.shareWxpyq();
                        break;
                    case R.id.rdo_tryst_qzone:
                        shareManager.shareQzone();
                        break;
                    case R.id.rdo_tryst_qq:
                        shareManager.shareQQ();
                        break;
                    case R.id.rdo_tryst_wechat:
                        shareManager.shareWX();
                        break;
                }
            }
        } else {
            Toast.makeText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One day past endTime, so a range that starts and ends on the same day spans one whole day in
     * updateDateText.
     */
    private long getEndOfDayMillis() {
        return endTime + 86400000L;
    }

    private long getEndTimeMillis() {
        return endTime;
    }

    @Override
    public void onHomeAsUpClick() {
        super.onHomeAsUpClick();
        MobclickAgent.onEvent(getActivity(), "DR3");
    }
}
