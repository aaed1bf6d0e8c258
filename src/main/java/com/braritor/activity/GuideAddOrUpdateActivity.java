/*
 * Screen that creates a new guide or edits an existing one, holding all edits in the `guide`
 * field. When the launching "title" extra starts with "编辑", the guide is parsed from the passed
 * JSON and each section summary is rendered; otherwise a fresh guide is started for the current
 * account. Each row opens an editor with startActivityForResult, and onActivityResult writes the
 * returned value back into the guide and refreshes that row's summary. The cover image arrives
 * through an ImageRequest event, uploadPic displays and uploads it through OssUploader, and the
 * upload success, progress and error events update the bar and the guide's photo fields through
 * the uploadedUrls map. Back navigation compares the serialized guide with the guideJson snapshot
 * to decide whether to leave, save or ask first.
 */
package com.braritor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Guide;
import com.braritor.bean.GuideDetail;
import com.braritor.bean.GuideService;
import com.braritor.bean.PlayTag;
import com.braritor.bean.ServiceInstruction;
import com.braritor.bean.Tags;
import com.braritor.event.ImageRequest;
import com.braritor.event.MiscHolders;
import com.braritor.net.OssUploader;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;
import com.braritor.views.DialogHelper;
import com.braritor.widget.VerticalProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideAddOrUpdateActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult dispatches on; being final ints with constant
     * initializers lets them serve as switch case labels.
     */
    final int requestTitle = 1;
    final int requestTags = 2;
    final int requestHighlights = 3;
    final int requestDetails = 4;
    final int requestService = 5;
    final int requestBooking = 6;
    @BindView(R.id.fl_pic)
    FrameLayout flPic;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.pic_delete)
    ImageView picDelete;
    @BindView(R.id.pic_progress)
    VerticalProgressBar picProgress;
    @BindView(R.id.pic_alert)
    TextView picAlert;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_play_highlights)
    TextView tvPlayHighlights;
    @BindView(R.id.tv_play_details)
    TextView tvPlayDetails;
    @BindView(R.id.tv_service_description)
    TextView tvServiceDescription;
    Guide guide;
    /**
     * EXACTLY scaling with EXIF orientation applied, cached in memory and on disk; the disk cache
     * matters because uploads read the image file from ImageLoader's disk cache.
     */
    private final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY)
            .considerExifParams(true)
            .cacheOnDisk(true)
            .cacheInMemory(true).build();
    /**
     * Holds the incoming JSON in edit mode, then is overwritten at the end of onCreate with the
     * serialized guide; onHomeAsUpClick compares against this snapshot to detect changes, and the
     * status 0 path parses it to recover the original title.
     */
    String guideJson;
    /**
     * Stays -1 when no "status" extra is given; 0 switches the cover to the local file and makes
     * back navigation resend a changed title.
     */
    int status = -1;

    /**
     * Only element 0 is ever read; it is the cover currently shown and uploading.
     */
    private ArrayList<String> imagePaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "title" extra must be present, since it is dereferenced here and below with
        // startsWith.
        setTitle(getIntent().getStringExtra("title"));
        setContentView(R.layout.activity_trek_guide_edit);
        ButterKnife.bind(this);
        if (getIntent().getStringExtra("title").startsWith("编辑")) {//编辑
            guideJson = getIntent().getStringExtra("extra_data");
            LogUtil.d("json: " + guideJson);
            status = getIntent().getIntExtra("status", -1);
            // The parsed guide drives every summary row; the show methods only render and do not
            // change the guide.
            guide = JsonUtils.parseObject(guideJson, Guide.class);
            showCover(guide.linePhotoUrl, guide.localPhotoUrl);
            showTitle(guide.title);
            showTags(guide.getPlayTags());
            showPlayHighlights(guide.playpoints);
            showDetails(guide.getDetail());
            showService(guide.getServiceIns());
        } else {//新建
            guide = new Guide();
            guide.accId = UserSession.getCurrentAccountId();
        }
        // The type from the intent, default 1, overrides any type in parsed JSON; type 1 makes a
        // service vehicle required in hasMissingField.
        int type = getIntent().getIntExtra("type", 1);
        guide.type = type;
        LogUtil.d("type: "+type);
        // Creation time is filled only when empty, so an edited guide keeps its stored time.
        if(TextUtils.isEmpty(guide.Creatime)) {
            guide.Creatime = DeviceUtil.convertD(System.currentTimeMillis());
        }
        // The snapshot is taken after type and Creatime are set, so these defaults alone never
        // count as unsaved changes on back.
        guideJson = JsonUtils.toJSONString(guide);
        LogUtil.d("jsonData: "+guideJson);
    }


    private void showCover(String linePhotoUrl, String localHotoUrl) {
        // With status 0 the cover comes from the local path under FILE_URL_PREFIX; otherwise the
        // server URL is loaded directly.
        if (status == 0) {
            ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + localHotoUrl, pic, displayOptions);
        } else {
            ImageLoadManager.displayImage(linePhotoUrl, pic, displayOptions);
        }
    }


    private void showTitle(String title) {
        // Titles longer than 12 characters are cut to their first 12 plus "...", so a 15-character
        // title shows 12 characters and the ellipsis.
        if (title.length() > 12) {
            title = title.substring(0, 12) + "...";
        }
        tvTitle.setText(title);
    }

    private void showTags(Tags tags) {
        if (tags != null) {
            // Builds a comma-joined string with the category name first, then each play tag:
            // category "A" with tags "B" and "C" gives "A,B,C"; with no category the first tag
            // gets no leading comma because the string is still empty.
            String tagStr = tags.leitag == null ? "" : tags.leitag.Name;
            if (tags.playtag != null && tags.playtag.size() > 0) {
                for (PlayTag playtag : tags.playtag) {
                    tagStr += (TextUtils.isEmpty(tagStr) ? "" : ",") + playtag.Name;
                }
            }
            // The 12-character cap applies to the whole joined string, not to each tag.
            if (tagStr.length() > 12) {
                tagStr = tagStr.substring(0, 12) + "...";
            }
            tvLabel.setText(tagStr);
        }
    }

    private void showPlayHighlights(String playpoints) {
        if (!TextUtils.isEmpty(playpoints)) {
            tvPlayHighlights.setVisibility(View.VISIBLE);
            String[] split = playpoints.split("[\n]");
            String str = "";
            for (int i = 0; i < split.length; i++) {
                if (i >= 4) {
                    str += "● ...";
                    break;
                }
                String s = split[i];
                if (s.length() > 14) {
                    s = s.substring(0, 14) + "...";
                }
                str += s + (i == split.length - 1 ? "" : "\n");
            }
            tvPlayHighlights.setText(str);
        }
    }

    private void showDetails(GuideDetail detail) {
        if (detail != null) {
            // Each of the three parts appears only when its text is non-empty, and only the first
            // lineMark entry is summarized; each value passes through shortenText.
            String str = (detail.lineMark == null || detail.lineMark.size() <= 0 ?
                    "" :
                    (TextUtils.isEmpty(detail.lineMark.get(0).mark) ?
                            "" :
                            ("● 行程一: " + shortenText(detail.lineMark.get(0).mark) + "\n")))
                    + (TextUtils.isEmpty(detail.goBack) ?
                    "" :
                    ("● 出发与返回: " + shortenText(detail.goBack) + "\n"))
                    + (TextUtils.isEmpty(detail.careful) ?
                    "" :
                    ("● 注意事项: " + shortenText(detail.careful)));
            // The row becomes visible only when at least one part produced text.
            if (!TextUtils.isEmpty(str)) {
                tvPlayDetails.setVisibility(View.VISIBLE);
                tvPlayDetails.setText(str);
            }
        }
    }

    private void showService(GuideService guideService) {
        if (guideService != null) {
            // Each service line appears only when its source field is set; the scope line is
            // driven by the serverscope object being non-null and joins scope and km directly.
            String str =
                    (TextUtils.isEmpty(guideService.receptnumMin) ?
                            "" :
                            ("● 接待人数: " + describeReception(guideService) + "\n"))
                            + (guideService.serverscope == null ?
                            "" :
                            ("● 服务范围: " + guideService.serverscope.scope + guideService.serverscope.km + "\n"))
                            + (guideService.servertime == null || TextUtils.isEmpty(guideService.servertime.number) ?
                            "" :
                            ("● 服务时长: " + guideService.servertime.number + guideService.servertime.unit + "\n"))
                            + (TextUtils.isEmpty(guideService.serverstarttime) ?
                            "" :
                            ("● 服务时间范围: " + guideService.serverstarttime + "—" + guideService.serverendtime + "\n"))
                            + (TextUtils.isEmpty(guideService.serverlang) ?
                            "" :
                            ("● 服务语言: " + guideService.serverlang + "\n"))
                            + (guideService.servercar == null ?
                            "" :
                            ("● 服务车辆: " + tagName(guideService.servercar)));
            // As with details, the row is shown only when some line was built.
            if (!TextUtils.isEmpty(str)) {
                tvServiceDescription.setVisibility(View.VISIBLE);
                tvServiceDescription.setText(str);
            }
        }
    }

    /**
     * A maximum of "0" is shown as "不限", any other maximum gets "人". When the minimum equals the
     * maximum, ignoring case, only the minimum is shown: min "3", max "3" gives "3人", while min
     * "2", max "0" gives "2人-不限".
     */
    private String describeReception(ServiceInstruction guideService) {
        String receptnumMax = guideService.receptnumMax.equals("0") ? "不限" : guideService.receptnumMax + "人";
        // When minimum and maximum are equal only that number is shown.
        String receptnumMin = guideService.receptnumMin.equalsIgnoreCase(guideService.receptnumMax) ?
                guideService.receptnumMin + "人" :
                (guideService.receptnumMin + "人-" + receptnumMax);
        return receptnumMin;
    }

    /**
     * showService already checks servercar for null before calling, so the "无" fallback only
     * matters for other callers.
     */
    private String tagName(PlayTag servercar) {
        return servercar == null ? "无" : servercar.Name;
    }

    /**
     * Removes CR, LF and "● " markers so multi-line text collapses into one line before the
     * 12-character cap; "● a\nb" becomes "ab".
     */
    private String shortenText(String text) {
        String newText = text.replaceAll("\r|\n|● ", "");
        return newText.length() > 12 ? newText.substring(0, 12) + "..." : newText;
    }

    /**
     * One handler covers the section rows, the cover frame, the cover delete button and the
     * next-step button.
     */
    @OnClick({R.id.lv_title, R.id.lv_label, R.id.lv_highlights, R.id.lv_play_details, R.id.lv_service_description,
            R.id.fl_pic, R.id.pic_delete, R.id.btn_next_step})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_next_step:
                // Proceeds only when validation passes. A guide without a lineId first gets one
                // from guideAddTitle with an empty id, and it is stored before the booking screen
                // opens so the JSON passed there includes it.
                if (!hasMissingField()) {
                    if (TextUtils.isEmpty(guide.lineId)) {
                        obtainRestMethodWithProgress().guideAddTitle("", guide.title, guide.type, new OnRestCompletedListener<RestResponse>() {
                            @Override
                            public void onCompleted(RestResponse data) {
                                requestDone();
                                // An error code above 0 is a failure: the server message is
                                // toasted for 3 seconds and the screen stays, with no lineId
                                // stored.
                                if (data.getError() > 0) {
                                    LogUtil.d("code: " + data.getError() + " msg: " + data.getMessage());
                                    ToastManager.getInstance().show("" + data.getMessage(), 3000L);
                                } else {
                                    guide.lineId = data.getVal();
                                    openBookingNotice();
                                }
                            }
                        });
                    } else {
                        openBookingNotice();
                    }
                }
                break;
            case R.id.lv_title://标题
                intent = new Intent(this, NovelPlayEditTitleActivity.class);
                // Every editor receives the launching title, plus the current value as extra_data
                // when it is non-empty, so it opens prefilled.
                intent.putExtra("title", getIntent().getStringExtra("title"));
                intent.putExtra("type", 1);
                if (!TextUtils.isEmpty(guide.title)) {
                    intent.putExtra("extra_data", guide.title);
                }
                startActivityForResult(intent, requestTitle);
                break;
            case R.id.lv_label://标签
                intent = new Intent(this, NovelPlayEditLabelActivity.class);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                if (!TextUtils.isEmpty(guide.tags)) {
                    intent.putExtra("extra_data", guide.tags);
                }
                startActivityForResult(intent, requestTags);
                break;
            case R.id.lv_highlights://玩法亮点
                intent = new Intent(this, NovelPlayHighlightsActivity.class);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                if (!TextUtils.isEmpty(guide.playpoints)) {
                    intent.putExtra("extra_data", guide.playpoints);
                }
                startActivityForResult(intent, requestHighlights);
                break;
            case R.id.lv_play_details://行程详情
                intent = new Intent(this, GuideEditDetailsActivity.class);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                if (!TextUtils.isEmpty(guide.lineDetail)) {
                    intent.putExtra("extra_data", guide.lineDetail);
                }
                startActivityForResult(intent, requestDetails);
                break;
            case R.id.lv_service_description://服务说明
                intent = new Intent(this, GuideServiceDescriptionActivity.class);
                // The service editor also gets the guide type, the same value that decides whether
                // a vehicle is required during validation.
                intent.putExtra("extra_type", guide.type);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                if (!TextUtils.isEmpty(guide.serviceInstruction)) {
                    intent.putExtra("extra_data", guide.serviceInstruction);
                }
                startActivityForResult(intent, requestService);
                break;
            case R.id.fl_pic:
                // The picker opens only when MPermission reports camera and storage access, using
                // request code 987. The chosen images come back as an ImageRequest event, not
                // through onActivityResult.
                if (MPermission.requestCameraAndStoragePermission(this, 987)) {
                    MultiImageActivity.startMultiImageActivity(this, null, 1);
                }
                break;
            case R.id.pic_delete:
                // The tag holds the local path of a failed upload, set by the UploadErrorEvent
                // handler. With no tag the button deletes the cover; with a tag it retries the
                // upload from the disk-cache file for cacheKey, marks the path pending with a null
                // URL, and clears the retry state.
                String local = (String) picDelete.getTag();
                if (TextUtils.isEmpty(local)) {
                    picDelete.setVisibility(View.GONE);
                    pic.setImageDrawable(null);
                    // Removing the cover clears the selected path and the guide's cover.
                    guide.linePhotoUrl = null;
                    guide.localPhotoUrl = null;
                    // Emptying the list lets onEvent(ImageRequest) accept the same image again;
                    // its entry in uploadedUrls remains, so uploadPic reuses the earlier result
                    // instead of uploading twice.
                    imagePaths.remove(0);
                    picProgress.setProgress(0);
                } else {
                    new OssUploader(this).asyncPutObjectFromLocalFile(local, ImageLoader.getInstance().getDiskCache().get(cacheKey).getPath());
                    picDelete.setSelected(false);
                    uploadedUrls.put(local, null);
                    picDelete.setTag(null);
                }
                break;
        }
    }

    /**
     * Passes the whole guide as JSON; the booking result replaces the guide wholesale in
     * onActivityResult.
     */
    private void openBookingNotice() {
        Intent intent;
        intent = new Intent(this, GuideBookingNoticeActivity.class);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        intent.putExtra("extra_data", JsonUtils.toJSONString(guide));
        startActivityForResult(intent, requestBooking);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied, so a cancelled editor leaves the guide unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestTitle:
                    // Title and tags are updated only when a non-empty value comes back, while
                    // highlights, details and service take whatever is returned.
                    if (!TextUtils.isEmpty(data.getStringExtra("extra_data"))) {
                        showTitle(data.getStringExtra("extra_data"));
                        this.guide.title = data.getStringExtra("extra_data");
                    }
                    break;
                case requestTags:
                    if (!TextUtils.isEmpty(data.getStringExtra("extra_data"))) {
                        Tags tags = JsonUtils.parseObject(data.getStringExtra("extra_data"), Tags.class);
                        showTags(tags);
                        this.guide.setPlayTags(tags);
                    }
                    break;
                case requestHighlights:
                    showPlayHighlights(data.getStringExtra("extra_data"));
                    this.guide.playpoints = data.getStringExtra("extra_data");
                    break;
                case requestDetails:
                    GuideDetail detail = JsonUtils.parseObject(data.getStringExtra("extra_data"), GuideDetail.class);
                    showDetails(detail);
                    this.guide.setDetail(detail);
                    break;
                case requestService:
                    GuideService guideService = JsonUtils.parseObject(data.getStringExtra("extra_data"), GuideService.class);
                    showService(guideService);
                    this.guide.setServiceIns(guideService);
                    break;
                case requestBooking:
                    // The booking screen returns the full guide, which replaces the current one,
                    // so anything edited there comes back with the rest.
                    this.guide = JsonUtils.parseObject(data.getStringExtra("extra_data"), Guide.class);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onHomeAsUpClick() {
        // If the serialized guide equals the snapshot, nothing changed and the screen just closes.
        if (JsonUtils.toJSONString(guide).equals(guideJson)) {
            finish();
        } else {
            // A draft cannot be saved without a title: the dialog's OK callback does nothing and
            // keeps the screen open, while Cancel closes without saving.
            if (TextUtils.isEmpty(guide.title)) {
                DialogHelper.ToastLog("保存当前草稿需要填写标题,是否放弃保存当前草稿", "继续", "放弃", this, new DialogHelper.ConfirmCallback() {
                    @Override
                    public void OK() {
                    }

                    @Override
                    public void Cancel() {
                        finish();
                    }
                });
            } else if (getIntent().getStringExtra("title").startsWith("新建")) {
                if (TextUtils.isEmpty(guide.lineId)) {
                    obtainRestMethodWithProgress().guideAddTitle("", guide.title, guide.type, new OnRestCompletedListener<RestResponse>() {
                        @Override
                        public void onCompleted(RestResponse data) {
                            requestDone();
                            if (data.getError() > 0) {
                                LogUtil.d("code: " + data.getError() + " msg: " + data.getMessage());
                                ToastManager.getInstance().show("" + data.getMessage(), 3000L);
                            } else {
                                guide.lineId = data.getVal();
                                EventBus.getDefault().post(new MiscHolders.GuideHolder(guide));
                                finish();
                            }
                        }
                    });
                } else {
                    EventBus.getDefault().post(new MiscHolders.GuideHolder(guide));
                    finish();
                }
            } else if (status == 0) {
                Guide tempGuide = JsonUtils.parseObject(guideJson, Guide.class);
                if (!tempGuide.title.equals(guide.title)) {
                    obtainRestMethodWithProgress().guideAddTitle(guide.lineId, guide.title, guide.type, new OnRestCompletedListener<RestResponse>() {
                        @Override
                        public void onCompleted(RestResponse data) {
                            requestDone();
                            if (data.getError() > 0) {
                                LogUtil.d("code: " + data.getError() + " msg: " + data.getMessage());
                                ToastManager.getInstance().show("" + data.getMessage(), 3000L);
                            } else {
                                EventBus.getDefault().post(new MiscHolders.GuideHolder(guide));
                                finish();
                            }
                        }
                    });
                } else {
                    EventBus.getDefault().post(new MiscHolders.GuideHolder(guide));
                    finish();
                }
            } else {
                // Any other edit asks for confirmation, and only the OK callback closes the
                // screen.
                DialogHelper.ToastLog("是否放弃编辑", "是", "否", this);
                DialogHelper.setDialoglerListener(new DialogHelper.OkCallback() {
                    @Override
                    public void OK() {
                        finish();
                    }
                });
            }
        }
    }

    // Returns true when a required field is missing (a hint has been shown).
    private boolean hasMissingField() {
        // The checks run in order and only the first missing field is reported. The result turns
        // false only when every check passes, and the vehicle check applies only to type 1.
        boolean b = true;
        if (TextUtils.isEmpty(guide.title)) {
            ToastManager.getInstance().show("请填写标题", 3000L);
        } else if (TextUtils.isEmpty(guide.linePhotoUrl)) {
            ToastManager.getInstance().show("请上传封面图片", 3000L);
        } else if (TextUtils.isEmpty(guide.tags)) {
            ToastManager.getInstance().show("请选择分类标签", 3000L);
        } else if (guide.getPlayTags().leitag == null) {
            ToastManager.getInstance().show("请选择分类标签的分类", 3000L);
        } else if (guide.getPlayTags().playtag == null || guide.getPlayTags().playtag.size() == 0) {
            ToastManager.getInstance().show("请选择分类标签的标签", 3000L);
        } else if (TextUtils.isEmpty(guide.playpoints)) {
            ToastManager.getInstance().show("请填写玩法亮点", 3000L);
        } else if (guide.getDetail() == null) {
            ToastManager.getInstance().show("请填写行程详情", 3000L);
        } else if (guide.getDetail().lineMark == null || guide.getDetail().lineMark.size() == 0) {
            ToastManager.getInstance().show("请填写行程详情的行程安排", 3000L);
        } else if (guide.getServiceIns() == null) {
            ToastManager.getInstance().show("请填写服务说明", 3000L);
        } else if (guide.getServiceIns().serverscope == null) {
            ToastManager.getInstance().show("请填写服务范围", 3000L);
        } else if (TextUtils.isEmpty(guide.getServiceIns().receptnumMin)) {
            ToastManager.getInstance().show("请填写服务说明的接待人数", 3000L);
        } else if (guide.getServiceIns().servertime == null) {
            ToastManager.getInstance().show("请填写服务说明的服务时长", 3000L);
        } else if (TextUtils.isEmpty(guide.getServiceIns().serverstarttime)) {
            ToastManager.getInstance().show("请填写服务说明的服务时段", 3000L);
        } else if (TextUtils.isEmpty(guide.getServiceIns().serverlang)) {
            ToastManager.getInstance().show("请填写服务说明的服务语言", 3000L);
        } else if (guide.getServiceIns().servercar == null && guide.type == 1) {
            ToastManager.getInstance().show("请填写服务说明的服务车辆", 3000L);
        } else {
            b = false;
        }
        return b;
    }


    /**
     * Maps each local image path to its server URL, or to null while its upload is pending or
     * after a retry is started.
     */
    HashMap<String, String> uploadedUrls = new HashMap<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest event) {
        ArrayList<String> imagesResult = event.getImages();
        // A new selection is taken only when there is no current cover or its first path differs,
        // so picking the same image again starts no new upload.
        if (imagePaths == null || imagePaths.size() == 0 || !imagesResult.get(0).equals(imagePaths.get(0))) {
            imagePaths = imagesResult;
            uploadPic();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent event) {
        // Every successful upload is recorded, but only the one matching the current cover becomes
        // the guide's photo and local path.
        uploadedUrls.put(event.getLocal(), event.getServer());
        if (imagePaths != null && imagePaths.size() > 0 && imagePaths.get(0).equals(event.getLocal())) {
            picProgress.setProgress(0);
            guide.linePhotoUrl = event.getServer();
            guide.localPhotoUrl = event.getLocal();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadProgressEvent event) {
        if (imagePaths != null && imagePaths.size() != 0 && imagePaths.get(0).equals(event.getLocal())) {
            // The bar is inverted: it starts at 100 and falls as the upload advances, so 30
            // percent uploaded shows 70.
            picProgress.setProgress(100 - event.getPercent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadErrorEvent event) {
        // A failure on the current cover fills the bar, removes the map entry so a later uploadPic
        // uploads again, and stores the path in the delete button's tag, marked selected as the
        // retry state.
        if (imagePaths != null && imagePaths.size() != 0) {
            String local = imagePaths.get(0);
            if (local.equals(event.getLocal())) {
                picProgress.setProgress(100);
                uploadedUrls.remove(local);
                picDelete.setTag(event.getLocal());
                picDelete.setSelected(true);
            }
        }
    }

    /**
     * The image URI from the last successful display in uploadPic; the retry branch of onClick
     * uses it as the disk-cache key for the file to re-upload.
     */
    private String cacheKey;

    private void uploadPic() {
        if(imagePaths == null || imagePaths.size() == 0) {
            return;
        }
        final String local = imagePaths.get(0);
        // The map value is null while an upload is pending or after it failed, and holds the
        // server URL once it succeeded; a present key means an upload was already started, so the
        // bar is restored (100 if not finished, 0 if done), a finished URL becomes the cover, and
        // no second upload starts.
        if (uploadedUrls.containsKey(local)) {
            picProgress.setProgress(uploadedUrls.get(local) == null ? 100 : 0);
            String server = uploadedUrls.get(local);
            if (server != null) {
                guide.linePhotoUrl = server;
                guide.localPhotoUrl = local;
            }
            ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + local, pic, displayOptions);
        } else {
            picProgress.setProgress(100);
            // The upload waits for the image to finish loading, because the file sent is the
            // disk-cache copy located by the loaded URI; the path is recorded as pending with a
            // null value just before the upload starts.
            ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + local, pic, displayOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    cacheKey = imageUri;
                    uploadedUrls.put(local, null);
                    new OssUploader(GuideAddOrUpdateActivity.this).asyncPutObjectFromLocalFile(local, ImageLoader.getInstance().getDiskCache().get(imageUri).getPath());
                }
            });
        }
        // The delete button is shown in both branches once a cover has been chosen.
        picDelete.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MiscHolders.FinishEvent event) {
        finish();
    }
}
