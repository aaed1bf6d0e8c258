/*
 * Runs one screen for creating or editing a guide service listing: onCreate fills a Guide and its
 * GuideBookNote from intent extras, and each row opens a child editor whose result
 * onActivityResult writes back into those objects and the matching summary view. The cover picture
 * is picked, shown and uploaded through EventBus events that share picPaths, uploadedPicMap and
 * the delete button's tag. hasMissingField gates both the preview and the REST commit. On back, a
 * JSON snapshot taken at the end of onCreate decides whether to leave at once, save a title draft
 * or ask before discarding.
 */
package com.braritor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priralor.okrest.OnRestCompletedListener;
import com.priralor.wheel.WheelView;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.AppConfig;
import com.braritor.adapter.WheelTextAdapter;
import com.braritor.event.MiscHolders;
import com.braritor.event.ImageRequest;
import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AboServiceDetail;
import com.braritor.bean.Guide;
import com.braritor.bean.GuideBookNote;
import com.braritor.bean.GuideDetail;
import com.braritor.bean.GuidePrice;
import com.braritor.bean.GuideService;
import com.braritor.bean.LineMark;
import com.braritor.bean.PlayTag;
import com.braritor.bean.Refund;
import com.braritor.bean.ServiceInstruction;
import com.braritor.model.GuideLine;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.net.OssUploader;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ToastManager;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class ReceiverPlaneAddOrUpdateActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields in onCreate's bind call, so no helper that touches a view may
     * run before it; setupAppointmentWheel is the first that does.
     */
    @BindView(R.id.tv_price_set)
    TextView tvPriceSet;
    @BindView(R.id.tv_instructions)
    TextView tvInstructions;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_Attention)
    TextView tvAttention;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_service_description)
    TextView tvServiceDescription;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * The wheel shows appointmentOptions; subscribeClick shows this panel and appointmentClick
     * hides it after reading the chosen index.
     */
    @BindView(R.id.wheel_service_car)
    WheelView wheelServiceCar;
    @BindView(R.id.service_car_panel)
    FrameLayout serviceCarPanel;

    /**
     * Options are added in wheel index order, so getCurrentItem() indexes straight into this list.
     */
    List<String> appointmentOptions;

    /**
     * Each code tags one child editor started with startActivityForResult, and onActivityResult
     * switches on it, so the values must stay distinct; final int fields with literal values are
     * constants, which the case labels need.
     */
    WheelTextAdapter wheelAdapter;
    final int requestCodeTitle = 1;
    final int requestCodeIntroduce = 2;
    final int requestCodeService = 3;
    final int requestCodePrice = 4;
    final int requestCodeAttention = 6;
    final int requestCodeInstructions = 7;
    final int requestCodeUsage = 8;
    /**
     * The delete button also acts as a retry button: after a failed upload its tag holds the local
     * path, and picDeleteClick reads that tag to choose between deleting and retrying.
     */
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.pic_delete)
    ImageView picDelete;
    @BindView(R.id.pic_progress)
    ProgressBar picProgress;
    /**
     * Image-loader URI of the last cover picture loaded; a retry uses it to find the cached file
     * to upload again.
     */
    private String picUri;
    /**
     * Picked images; only element 0 is used as the cover, and every upload event is matched
     * against it.
     */
    private ArrayList<String> picPaths;



    /**
     * The object being edited; every editor result is written into it, and its JSON is compared
     * with originalGuideJson on back.
     */
    private Guide guide;
    /**
     * Held apart from guide and reattached with setPlayBookingnotes after each change, so guide's
     * notes reflect the latest edits.
     */
    private GuideBookNote bookingNotes;
    /**
     * Snapshot taken after onCreate has filled defaults such as Creatime, so an untouched edit
     * screen compares equal on back.
     */
    private String originalGuideJson;
    /**
     * Read from the "status" extra in edit mode, default -1; 0 selects the local cover path in
     * showCoverImage and the direct save path on back.
     */
    private int editStatus;
    private GuideDetail guideDetail;

    /**
     * 0 means refund rules are a list of Refund entries, 1 means free-text instructions; starts at
     * 0, becomes 1 in edit mode when no list is loaded, and is replaced by the instructions
     * editor's result.
     */
    int refundType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setContentView(R.layout.activity_receiver_plane_edit);
        ButterKnife.bind(this);
        setupAppointmentWheel();
        // The mode comes from the title extra's prefix, so that extra must be present; a prefix of
        // 编辑 means edit, anything else builds a new guide.
        if (getIntent().getStringExtra("title").startsWith("编辑")) {
            originalGuideJson = getIntent().getStringExtra("extra_data");
            editStatus = getIntent().getIntExtra("status", -1);
            // In edit mode the whole guide arrives as JSON in "extra_data", and the summary rows
            // are filled from it.
            guide = JsonUtils.parseObject(originalGuideJson, Guide.class);
            showCoverImage(guide.linePhotoUrl, guide.localPhotoUrl);
            showTitle(guide.title);
            showServiceDescription(guide.getServiceIns());
            loadLineDetail(guide.lineDetail);
            if (guide.getPlayBookingnotes() != null) {
                bookingNotes = guide.getPlayBookingnotes();
                showPrice(bookingNotes.prices);
                showAppointment(bookingNotes.appointment);
                // A non-empty refund list wins over free text: it is shown and refundType stays 0;
                // otherwise the text is shown and refundType becomes 1, which hasMissingField
                // later checks.
                if (bookingNotes.reFundList != null && bookingNotes.reFundList.size() > 0) {
                    showRefundList(bookingNotes.reFundList);
                } else {
                    showInstructions(bookingNotes.instructions);
                    refundType = 1;
                }
                showUseMethod(bookingNotes.usemethod);
            } else {
                // These fresh notes are not attached to guide here; they reach it only when a
                // wheel choice or editor result calls setPlayBookingnotes.
                bookingNotes = new GuideBookNote();
            }
            // Creatime is filled before the snapshot is retaken, so setting it does not count as
            // an edit when back compares JSON.
            if (TextUtils.isEmpty(guide.Creatime)) {
                guide.Creatime = DeviceUtil.convertD(System.currentTimeMillis());
            }
            originalGuideJson = JsonUtils.toJSONString(guide);
        } else {
            guide = new Guide();
            bookingNotes = new GuideBookNote();
            guideDetail = new GuideDetail();

            // A new guide takes the current account id and the "type" extra (default -1); type 1
            // later makes the service car required.
            guide.accId = UserSession.getCurrentAccountId();
            int type = getIntent().getIntExtra("type", -1);
            guide.type = type;
            if (TextUtils.isEmpty(guide.Creatime)) {
                guide.Creatime = DeviceUtil.convertD(System.currentTimeMillis());
            }
            originalGuideJson = JsonUtils.toJSONString(guide);
            // New guides start with the first wheel option and a default use method, both shown at
            // once and attached to guide.
            bookingNotes.appointment = "无需预约";
            bookingNotes.usemethod = "● 凭借订单支付短信和有效身份证件，在约定好的地点见面。";
            showUseMethod(bookingNotes.usemethod);
            showAppointment(bookingNotes.appointment);
            guide.setPlayBookingnotes(bookingNotes);

        }
    }

    private void setupAppointmentWheel() {
        // The strings added below are the wheel's entries in index order; reordering them changes
        // what each wheel position means.
        appointmentOptions = new ArrayList<>();
        wheelAdapter = new WheelTextAdapter(ReceiverPlaneAddOrUpdateActivity.this, 17);
        appointmentOptions.add("无需预约");
        appointmentOptions.add("提前1天");
        appointmentOptions.add("提前2天");
        appointmentOptions.add("提前3天");
        appointmentOptions.add("提前4天");
        appointmentOptions.add("提前5天");
        appointmentOptions.add("提前6天");
        appointmentOptions.add("提前7天");
        appointmentOptions.add("提前2周");
        appointmentOptions.add("提前一月");
        wheelAdapter.setData(appointmentOptions);
        wheelServiceCar.setViewAdapter(wheelAdapter);
    }

    @OnClick(R.id.btn_ok_service_car)
    public void appointmentClick(View view) {
        // The wheel index is read twice with no change in between, so the shown text and the
        // stored appointment are the same option.
        showAppointment(appointmentOptions.get(wheelServiceCar.getCurrentItem()));
        bookingNotes.appointment = appointmentOptions.get(wheelServiceCar.getCurrentItem());
        guide.setPlayBookingnotes(bookingNotes);
        serviceCarPanel.setVisibility(View.GONE);
    }

    private void showAppointment(String appointment) {
        // Empty input leaves the previous text in place rather than clearing it.
        if (!TextUtils.isEmpty(appointment)) {
            tvSubscribe.setText(appointment);
        }
    }

    private void showUseMethod(String instruction) {
        // Shows the full text here; results from the usage editor go through setTruncatedText
        // instead.
        if (!TextUtils.isEmpty(instruction)) {
            tvUse.setVisibility(View.VISIBLE);
            tvUse.setText(instruction);
        }
    }

    private void loadLineDetail(String lineDetailStr) {
        // Only the first itinerary mark is shown, and a parse that yields null leaves guideDetail
        // null; the click handlers and hasMissingField guard against that.
        if (!TextUtils.isEmpty(lineDetailStr)) {
            guideDetail = JsonUtils.parseObject(lineDetailStr, GuideDetail.class);
            if (guideDetail != null) {
                if (guideDetail.lineMark != null && guideDetail.lineMark.size() > 0) {
                    setTruncatedText(guideDetail.lineMark.get(0).mark, tvIntroduce);
                }
                if (!TextUtils.isEmpty(guideDetail.careful)) {
                    showAttention(guideDetail.careful);
                }
            }
        }
    }

    // Shows at most four lines, each cut to 14 characters; hides the view for empty text.
    private void setTruncatedText(String fullText, TextView truncatedText) {
        if (!TextUtils.isEmpty(fullText)) {
            truncatedText.setVisibility(View.VISIBLE);
            // String.split drops trailing empty strings, so text ending in a newline, like the
            // refund summaries built below, ends without one here.
            final String[] strings = fullText.split("[\n]");
            String shortText = "";
            for (int i = 0; i < strings.length; i++) {
                if (i >= 4) {
                    shortText += "● " + "...";
                    break;
                }
                String s = strings[i];
                // A 20-character line becomes its first 14 characters followed by "...".
                if (s.length() > 14) {
                    s = s.substring(0, 14) + "...";
                }
                shortText += s + (i == strings.length - 1 ? "" : "\n");
            }
            truncatedText.setText(shortText);
        } else {
            truncatedText.setVisibility(View.GONE);
        }
    }

    private void showCoverImage(String linePhotUrl, String localPic) {
        // Status 0 loads the local file via FILE_URL_PREFIX plus the stored local path; any other
        // status loads the server URL.
        if (editStatus == 0) {
            ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + localPic, pic, ImageLoadManager.getOptions());
        } else {
            ImageLoadManager.displayImage(linePhotUrl, pic, ImageLoadManager.getOptions());
        }
    }

    @OnClick(R.id.title_item)
    public void titleClick(View view) {
        Intent intent = new Intent(ReceiverPlaneAddOrUpdateActivity.this, NovelPlayEditTitleActivity.class);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        intent.putExtra("type", 0);
        // Each editor gets the current value as "extra_data" only when one exists, so it opens
        // empty otherwise; its result returns through onActivityResult under the request code.
        if (!TextUtils.isEmpty(guide.title)) {
            intent.putExtra("extra_data", guide.title);
        }
        startActivityForResult(intent, requestCodeTitle);
    }

    @OnClick(R.id.introduce_item)
    public void introduceClick(View view) {
        Intent intent = new Intent(ReceiverPlaneAddOrUpdateActivity.this, TourItineraryActivity.class);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        // Only the first itinerary mark is passed, matching what onActivityResult writes back as a
        // one-element list.
        if (guideDetail != null && guideDetail.lineMark != null && guideDetail.lineMark.size() > 0
                && !TextUtils.isEmpty(guideDetail.lineMark.get(0).mark)) {
            intent.putExtra("extra_data", guideDetail.lineMark.get(0).mark);
        }
        startActivityForResult(intent, requestCodeIntroduce);
    }

    @OnClick(R.id.service_description_item)
    public void serviceDescriptionClick(View view) {
        Intent intent = new Intent(ReceiverPlaneAddOrUpdateActivity.this, GuideServiceDescriptionActivity.class);
        // The guide type is passed so the service editor can offer the type-specific fields, such
        // as the car that hasMissingField requires for type 1.
        intent.putExtra("extra_type", guide.type);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        if (!TextUtils.isEmpty(guide.serviceInstruction)) {
            intent.putExtra("extra_data", guide.serviceInstruction);
        }
        startActivityForResult(intent, requestCodeService);
    }

    @OnClick(R.id.price_item)
    public void priceClick(View view) {
        Intent intent = new Intent(ReceiverPlaneAddOrUpdateActivity.this, GuideEditPriceSetActivity.class);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        if (bookingNotes.prices != null) {
            // Prices travel as JSON and come back as JSON, parsed into a GuidePrice.
            intent.putExtra("extra_data", JsonUtils.toJSONString(bookingNotes.prices));
        }
        startActivityForResult(intent, requestCodePrice);
    }

    @OnClick(R.id.subscribe_item)
    public void subscribeClick(View view) {
        serviceCarPanel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.Attention_item)
    public void attentionClick(View view) {
        Intent intent = new Intent(ReceiverPlaneAddOrUpdateActivity.this, NovelPlayEditNeedAttentionActivity.class);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        if (guideDetail != null && !TextUtils.isEmpty(guideDetail.careful)) {
            intent.putExtra("extra_data", guideDetail.careful);
        }
        startActivityForResult(intent, requestCodeAttention);
    }

    @OnClick(R.id.instructions_item)
    public void returnOrderClick(View view) {
        Intent intent = new Intent(ReceiverPlaneAddOrUpdateActivity.this, NovelPlayInstructionsActivity.class);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        // The editor is told which form the refund rules are in: a JSON list with type 0, or free
        // text with type 1; with neither, no type extra is sent.
        if (bookingNotes.reFundList != null && bookingNotes.reFundList.size() > 0) {
            intent.putExtra("extra_data", JsonUtils.toJSONString(bookingNotes.reFundList));
            intent.putExtra(NovelPlayInstructionsActivity.EXTRA_REFUND_TYPE, 0);
        } else if (!TextUtils.isEmpty(bookingNotes.instructions)) {
            intent.putExtra("extra_data", bookingNotes.instructions);
            intent.putExtra(NovelPlayInstructionsActivity.EXTRA_REFUND_TYPE, 1);
        }
        startActivityForResult(intent, requestCodeInstructions);
    }

    @OnClick(R.id.usage_item)
    public void userClick(View view) {
        Intent intent = new Intent(ReceiverPlaneAddOrUpdateActivity.this, NovelPlayHowToUseActivity.class);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        if (!TextUtils.isEmpty(bookingNotes.usemethod)) {
            intent.putExtra("extra_data", bookingNotes.usemethod);
        }
        startActivityForResult(intent, requestCodeUsage);
    }

    @OnClick(R.id.how_to_use)
    public void howToUserClick(View view) {
        // Builds the same data a commit would send into an AboServiceDetail and opens it in
        // preview mode (Mode 1), without touching the server.
        if (!hasMissingField()) {
            // The detail goes through a fastjson round trip so its fields can be read back as a
            // GuideLine.LineDetail2.
            JSONObject jsonObject = JSON.parseObject(JsonUtils.toJSONString(guide.getDetail()));
            AboServiceDetail aboServiceDetail = new AboServiceDetail();
            aboServiceDetail.lineId = guide.lineId;
            aboServiceDetail.linePhotoUrl = guide.linePhotoUrl;
            aboServiceDetail.accId = UserSession.getCurrentAccountId();
            aboServiceDetail.title = guide.title;
            aboServiceDetail.playpoints = guide.playpoints;
            aboServiceDetail.tags = guide.getPlayTags();
            aboServiceDetail.bookingnotes = guide.getPlayBookingnotes();
            // A refund list is turned into text for display; example: day 3 and percentage 80 give
            // "● 提前3天\t可退80%" plus a newline.
            if (aboServiceDetail.bookingnotes.reFundList != null && aboServiceDetail.bookingnotes.reFundList.size() > 0) {
                String tempReturnOrderStr = "";
                for (int i = 0; i < aboServiceDetail.bookingnotes.reFundList.size(); i++) {
                    tempReturnOrderStr = tempReturnOrderStr
                        + "● 提前" + aboServiceDetail.bookingnotes.reFundList.get(i).getDay() + "天\t"
                        + "可退" + aboServiceDetail.bookingnotes.reFundList.get(i).getPercentage() + "%"
                        + "\n";
                }
                aboServiceDetail.bookingnotes.instructions = tempReturnOrderStr;
            }
            aboServiceDetail.lineDetail = JsonUtils
                .parseObject(jsonObject.toJSONString(), GuideLine.LineDetail2.class);
            aboServiceDetail.serviceInstruction = guide.getServiceIns();
            // The local photo path goes along so the preview can show the cover before the upload
            // has finished.
            aboServiceDetail.localUrl = guide.localPhotoUrl;
            Intent intent = new Intent(ReceiverPlaneAddOrUpdateActivity.this, AboServiceDetailActivity.class);
            intent.putExtra("Mode", 1);
            intent.putExtra("type", 0);
            intent.putExtra("extra_data", JsonUtils.toJSONString(aboServiceDetail));
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_commit)
    public void commitClick(View view) {
        if (!hasMissingField()) {
            // Same JSON round trip as the preview, but "localUrl" is removed first so device paths
            // are not sent to the server.
            JSONObject jsonObject = JSON.parseObject(JsonUtils.toJSONString(guide.getDetail()));
            jsonObject.remove("localUrl");
            GuideLine guideLine = new GuideLine();
            guideLine.lineId = guide.lineId;
            guideLine.linePhotoUrl = guide.linePhotoUrl;
            guideLine.accId = UserSession.getCurrentAccountId();
            guideLine.title = guide.title;
            guideLine.playpoints = guide.playpoints;
            guideLine.tags = guide.getPlayTags();
            guideLine.bookingnotes = guide.getPlayBookingnotes();
            guideLine.lineDetail = JsonUtils
                .parseObject(jsonObject.toJSONString(), GuideLine.LineDetail2.class);
            guideLine.serviceInstruction = guide.getServiceIns();
            // The button stays unclickable until the response arrives, which blocks a second
            // submit while the request runs.
            btnCommit.setClickable(false);
            obtainRestMethodWithProgress()
                .guideAdd(JsonUtils.toJSONString(guideLine), new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse response) {
                        btnCommit.setClickable(true);
                        requestDone();
                        // A positive error code shows the server message and leaves the screen
                        // open; otherwise the completion screen opens, GuideAddedEvent tells
                        // subscribers a guide was added, and this screen finishes.
                        if (response.getError() > 0) {
                            LogUtil.d("code: " + response.getError() + " msg: " + response.getMessage());
                            ToastManager.getInstance().show("" + response.getMessage(), 3000L);
                        } else {
                            Intent intent = new Intent(ReceiverPlaneAddOrUpdateActivity.this,
                                NovelPlayEditCompleteActivity.class);
                            intent.putExtra("title", getIntent().getStringExtra("title"));
                            intent.putExtra("extra_data", guide.title);
                            startActivity(intent);
                            EventBus.getDefault().post(new MiscHolders.GuideAddedEvent());
                            finish();

                        }
                    }
                });
        }
    }

    @Override
    public void onHomeAsUpClick() {
        // Unchanged JSON means nothing to save, so the screen closes without asking.
        if (JsonUtils.toJSONString(guide).equals(originalGuideJson)) {
            finish();
        } else if (TextUtils.isEmpty(guide.title)) {
            // A draft needs a title: the first button's callback does nothing and keeps the user
            // here, the second finishes without saving.
            DialogHelper.ToastLog("保存当前草稿需要填写标题,是否放弃保存当前草稿",
                    "继续", "放弃", ReceiverPlaneAddOrUpdateActivity.this, new DialogHelper.ConfirmCallback() {
                        @Override
                        public void OK() {

                        }

                        @Override
                        public void Cancel() {
                            finish();
                        }
                    });
        } else if (getIntent().getStringExtra("title").startsWith("新建")) {
            // A new guide without a lineId first asks the server for one: an empty id with the
            // title and type, and response.getVal() becomes the lineId before GuideHolder is
            // posted.
            if (TextUtils.isEmpty(guide.lineId)) {
                obtainRestMethodWithProgress().guideAddTitle("", guide.title, guide.type, new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse response) {
                        requestDone();
                        if (response.getError() > 0) {
                            ToastManager.getInstance()
                                    .show("" + response.getMessage(), 3000L);
                        } else {
                            guide.lineId = response.getVal();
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
            // Status 0 saves directly: the title is sent only if it differs from the snapshot's,
            // which must have a non-null title, and GuideHolder is posted after success or when
            // the title is unchanged.
            if (editStatus == 0) {
                Guide temp = JsonUtils.parseObject(originalGuideJson, Guide.class);
                if (!temp.title.equals(guide.title)) {
                    obtainRestMethodWithProgress().guideAddTitle(guide.lineId, guide.title, guide.type, new OnRestCompletedListener<RestResponse>() {
                        @Override
                        public void onCompleted(RestResponse response) {
                            requestDone();
                            if (response.getError() > 0) {
                                ToastManager.getInstance()
                                        .show("" + response.getMessage(), 3000L);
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
                // Any other status asks before discarding edits; the OK callback finishes the
                // screen, and other choices keep it open.
                DialogHelper.ToastLog("是否放弃编辑", "是","否", ReceiverPlaneAddOrUpdateActivity.this );
                DialogHelper.setDialoglerListener(new DialogHelper.OkCallback() {
                    @Override
                    public void OK() {
                        finish();
                    }
                });

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled editors change nothing, and with RESULT_OK each case below expects the result
        // in "extra_data".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCodeTitle:
                    // An empty title result is ignored, so the title cannot be cleared from here.
                    if (!TextUtils.isEmpty(data.getStringExtra("extra_data"))) {
                        showTitle(data.getStringExtra("extra_data"));
                        guide.title = data.getStringExtra("extra_data");
                    }
                    break;
                case requestCodeIntroduce:
                    String markStr = data.getStringExtra("extra_data");
                    setTruncatedText(markStr, tvIntroduce);
                    LogUtil.i(markStr);
                    // The whole mark list is replaced by one mark holding the new text, with empty
                    // title, id and photo lists, then stored through setDetail.
                    List<LineMark> list = new ArrayList<>();
                    LineMark lineMark = new LineMark();
                    lineMark.photoUrl = new ArrayList<>();
                    lineMark.title = "";
                    lineMark.mark = markStr;
                    lineMark.markId = "";
                    lineMark.setLocalUrl(new ArrayList<String>());
                    list.add(lineMark);
                    if (guideDetail == null) {
                        guideDetail = new GuideDetail();
                    }
                    guideDetail.lineMark = list;
                    guide.setDetail(guideDetail);
                    break;
                case requestCodeService:
                    GuideService guideService = JsonUtils.parseObject(data.getStringExtra("extra_data"),
                        GuideService.class);
                    showServiceDescription(guideService);
                    guide.setServiceIns(guideService);
                    break;
                case requestCodePrice:
                    GuidePrice prices = JsonUtils.parseObject(data.getStringExtra("extra_data"), GuidePrice.class);
                    showPrice(prices);
                    bookingNotes.prices = prices;
                    guide.setPlayBookingnotes(bookingNotes);
                    break;
                case requestCodeAttention:
                    String attentionStr = data.getStringExtra("extra_data");
                    showAttention(attentionStr);
                    if (guideDetail == null) {
                        guideDetail = new GuideDetail();
                    }
                    guideDetail.careful = attentionStr;
                    // The attention text is stored by writing guideDetail back into
                    // guide.lineDetail as a JSON string.
                    guide.lineDetail = JsonUtils.toJSONString(guideDetail);
                    break;
                case requestCodeInstructions:
                    String instructionStr = data.getStringExtra("extra_data");
                    // A missing type extra reads as 0, meaning a refund list; the two branches
                    // keep list and free text exclusive by clearing the other.
                    refundType = data.getIntExtra(NovelPlayInstructionsActivity.EXTRA_REFUND_TYPE, 0);
                    if (refundType == 1) {
                        setTruncatedText(instructionStr, tvInstructions);
                        bookingNotes.instructions = instructionStr;
                        bookingNotes.reFundList = null;
                    } else if (refundType == 0) {
                        List<Refund> reFundList = JsonUtils.parseArray(instructionStr, Refund.class);
                        StringBuffer tempStringBuffer = new StringBuffer();
                        for (Refund refund : reFundList) {
                            // Example: day 3 and percentage 80 give "●提前3天可退80%" plus a newline,
                            // and setTruncatedText then cuts each line to 14 characters.
                            tempStringBuffer.append("●提前" + refund.getDay() + "天可退" + refund.getPercentage() + "%" + "\n");
                        }
                        setTruncatedText(tempStringBuffer.toString(), tvInstructions);
                        bookingNotes.reFundList = reFundList;
                        bookingNotes.instructions = null;
                    }
                    guide.setPlayBookingnotes(bookingNotes);
                    break;
                case requestCodeUsage:
                    String useStr = data.getStringExtra("extra_data");
                    setTruncatedText(useStr, tvUse);
                    bookingNotes.usemethod = useStr;
                    guide.setPlayBookingnotes(bookingNotes);
                    break;
                default:
                    break;
            }
        }
    }

    private void showPrice(GuidePrice price) {
        // Example: price "300" shows as "300元/天"; a null or empty price leaves the old text.
        if (price != null && !TextUtils.isEmpty(price.price)) {
            tvPriceSet.setText(price.price + "元/天");
        }
    }

    private void showInstructions(String instructions) {
        if (!TextUtils.isEmpty(instructions)) {
            tvInstructions.setVisibility(View.VISIBLE);
            tvInstructions.setText(instructions);
            // Showing free text clears the list so only one refund form stays in the notes.
            bookingNotes.reFundList = null;
        }
    }

    private void showRefundList(List<Refund> refundList) {
        if (refundList == null || refundList.size() == 0) {
            return;
        }
        tvInstructions.setVisibility(View.VISIBLE);
        StringBuffer tempStringBuffer = new StringBuffer();
        for (Refund refund : refundList) {
            tempStringBuffer.append("●提前" + refund.getDay() + "天可退" + refund.getPercentage() + "%" + "\n");
        }
        tvInstructions.setText(tempStringBuffer);
        // The reverse of showInstructions: showing the list clears the free text.
        bookingNotes.instructions = null;
    }

    private void showAttention(String Attention) {
        // The text must not be null; past 12 characters it is cut to 12 plus "...".
        Attention = Attention.length() > 12 ? Attention.substring(0, 12) + "..." : Attention;
        tvAttention.setText(Attention);
    }

    private void showServiceDescription(GuideService guideService) {
        if (guideService != null) {
            // Each part appears only when its source field is set; example: reception minimum "2"
            // and maximum "4" give "● 接待人数: 2人-4人".
            String tempServiceInstruction = (TextUtils.isEmpty(guideService.receptnumMin) ? "" :
                    "● 接待人数: " + formatReceptionCount(guideService) + "\n")
                    + (guideService.serverscope == null ?  "" :
                    "● 服务范围: " + guideService.serverscope.scope + guideService.serverscope.km + "\n")
                    + (guideService.servertime == null || (TextUtils.isEmpty(guideService.servertime.number)) ? "" :
                    "● 服务时长: " + guideService.servertime.number + guideService.servertime.unit + "\n")
                    + (TextUtils.isEmpty(guideService.serverstarttime) ? "" :
                    "● 服务时间范围: " + guideService.serverstarttime + "—" + guideService.serverendtime + "\n")
                    + (TextUtils.isEmpty(guideService.serverlang) ? "" :
                    "● 服务语言: " + guideService.serverlang + "\n")
                    +  (guideService.servercar == null ? "" :
                    "● 服务车辆: " + formatTag(guideService.servercar));

            // If every part is empty the view keeps its previous visibility and text.
            if (!TextUtils.isEmpty(tempServiceInstruction)) {
                tvServiceDescription.setVisibility(View.VISIBLE);
                tvServiceDescription.setText(tempServiceInstruction);
            }

        }
    }

    /**
     * GuideService is passed here as a ServiceInstruction; equal bounds, compared ignoring case,
     * collapse to one value, e.g. "3" gives "3人".
     */
    private String formatReceptionCount(ServiceInstruction instruction) {
        if (instruction.receptnumMin.equalsIgnoreCase(instruction.receptnumMax)) {
            return instruction.receptnumMin + "人";
        } else {
            return instruction.receptnumMin + "人" + "-" + instruction.receptnumMax + "人";
        }
    }

    private String formatTag(PlayTag branch) {
        if (branch == null) {
            return "无";
        } else {
            return branch.Name;
        }
    }

    private void showTitle(String title) {
        // Like showAttention, cuts past 12 characters to 12 plus "..."; the title must not be
        // null.
        String title1 = title.length() > 12 ? title.substring(0, 12) + "..." : title;
        tvTitle.setText(title1);
    }

    @OnClick(R.id.pic)
    public void picClick(View view) {
        // The picker opens only when the permissions are already granted; otherwise a request is
        // made with code 987 and the picker is not opened from here.
        boolean b = MPermission.requestCameraAndStoragePermission(this, 987);
        if (b) {
            MultiImageActivity.startMultiImageActivity(this, null, 1);
        }
    }

    @OnClick(R.id.pic_delete)
    public void picDeleteClick(View view) {
        String picPath = (String) picDelete.getTag();
        // An empty tag means no failed upload, so the button deletes: it clears the picture, the
        // first path and both cover URLs that hasMissingField checks.
        if (TextUtils.isEmpty(picPath)) {
            picDelete.setVisibility(View.GONE);
            pic.setImageDrawable(null);
            picPaths.remove(0);
            picProgress.setProgress(0);
            guide.linePhotoUrl = null;
            guide.localPhotoUrl = null;
        } else {
            // Retry the failed upload of this picture
            OssUploader uploader = new OssUploader(this);
            // The retry uploads the cached copy of the last loaded picture, then marks it in
            // progress with a null map value and clears the tag so the next tap deletes.
            uploader.asyncPutObjectFromLocalFile(picPath, ImageLoader.getInstance().getDiskCache().get(this.picUri).getPath());
            picDelete.setSelected(false);
            uploadedPicMap.put(picPath, null);
            picDelete.setTag(null);
        }
    }

    /**
     * Key is a local picture path; a null value means the upload is in progress or being retried,
     * a server URL means it finished, and a failed entry is removed.
     */
    HashMap<String, String> uploadedPicMap = new HashMap<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest request) {
        ArrayList<String> picPaths = request.getImages();
        // A new upload starts only when the first picked path differs from the current one, so
        // delivering the same pick again does nothing.
        if (this.picPaths == null || this.picPaths.size() == 0 || !picPaths.get(0).equals(this.picPaths.get(0))) {
            this.picPaths = picPaths;
            uploadPic();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent event) {
        // Every success is recorded, but only the current cover's success sets guide's URLs and
        // clears the progress bar.
        uploadedPicMap.put(event.getLocal(), event.getServer());
        if (picPaths != null && picPaths.size() > 0 && picPaths.get(0).equals(event.getLocal())) {
            picProgress.setProgress(0);
            guide.linePhotoUrl = event.getServer();
            guide.localPhotoUrl = event.getLocal();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadProgressEvent event) {
        if (picPaths == null || picPaths.size() == 0){
            return;
        }
        String local = picPaths.get(0);
        if (local.equals(event.getLocal())) {
            // The bar shows what is left, so 30 percent uploaded sets it to 70.
            picProgress.setProgress(100 - event.getPercent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadErrorEvent event) {
        if (picPaths == null || picPaths.size() == 0) {
            return;
        }
        String originLocal = picPaths.get(0);
        if (originLocal.equals(event.getLocal())) {
            // On failure the bar is full again, the entry is removed so uploadPic would start
            // afresh, and the path stored as the delete button's tag switches it to retry.
            picProgress.setProgress(100);
            uploadedPicMap.remove(originLocal);
            picDelete.setTag(event.getLocal());
            picDelete.setSelected(true);
        }
    }

    // Shows the first picked picture and uploads it once it is in the disk cache, unless already uploading.
    private void uploadPic() {
        // Nothing to do without a picked picture; the delete button stays as it is.
        if (picPaths == null || picPaths.size() == 0) {
            return;
        }
        final String picPath = picPaths.get(0);
        if (uploadedPicMap.containsKey(picPath)) {
            // A known path is only displayed: a null value (still uploading) fills the bar, a
            // server URL empties it.
            picProgress.setProgress(uploadedPicMap.get(picPath) == null ? 100 : 0);
            ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + picPath, pic, ImageLoadManager.getOptions());
        } else {
            picProgress.setProgress(100);
            ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + picPath, pic, ImageLoadManager.getOptions(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The upload waits for loading to complete because it reads the file from the
                    // image loader's disk cache under this URI, which picUri keeps for a retry.
                    picUri = imageUri;
                    uploadedPicMap.put(picPath, null);
                    OssUploader uploader = new OssUploader(ReceiverPlaneAddOrUpdateActivity.this);
                    uploader.asyncPutObjectFromLocalFile(picPath, ImageLoader.getInstance().getDiskCache().get(imageUri).getPath());
                }
            });

        }
        picDelete.setVisibility(View.VISIBLE);
    }

    // Returns true and shows a hint when a required field is still missing.
    private boolean hasMissingField() {
        // Checks run in screen order and stop at the first gap, so only one hint shows per tap.
        if (TextUtils.isEmpty(guide.title)) {
            ToastManager.getInstance().show("请填写标题", 3000L);
            return true;
        } else if (TextUtils.isEmpty(guide.linePhotoUrl)) {
            ToastManager.getInstance().show("请上传封面图片", 3000L);
            return true;
        } else if (guide.getDetail() == null || guide.getDetail().lineMark == null ||
            guide.getDetail().lineMark.size() == 0 || TextUtils.isEmpty(guide.getDetail().lineMark.get(0).mark)) {
            ToastManager.getInstance().show("请填写行程介绍", 3000L);
            return true;
        }
        if (guide.getServiceIns() == null) {
            ToastManager.getInstance().show("请填写服务说明", 3000L);
            return true;
        } else if (guide.getServiceIns().serverscope == null) {
            ToastManager.getInstance().show("请填写服务范围", 3000L);
            return true;
        } else if (TextUtils.isEmpty(guide.getServiceIns().receptnumMin)) {
            ToastManager.getInstance().show("请填写服务说明的接待人数", 3000L);
            return true;
        } else if (guide.getServiceIns().servertime == null) {
            ToastManager.getInstance().show("请填写服务说明的服务时长", 3000L);
            return true;
        } else if (TextUtils.isEmpty( guide.getServiceIns().serverstarttime)) {
            ToastManager.getInstance().show("请填写服务说明的服务时段", 3000L);
            return true;
        } else if (TextUtils.isEmpty(guide.getServiceIns().serverlang)) {
            ToastManager.getInstance().show("请填写服务说明的服务语言", 3000L);
            return true;
        } else if (guide.getServiceIns().servercar == null && guide.type == 1) {
            ToastManager.getInstance().show("请填写服务说明的服务车辆", 3000L);
            return true;
        }
        if (bookingNotes.prices == null) {
            ToastManager.getInstance().show("请填写价格设定", 3000L);
            return true;
        } else if (TextUtils.isEmpty(bookingNotes.prices.price)) {
            ToastManager.getInstance().show("请填写价格预订的价格", 3000L);
            return true;
        } else if (bookingNotes.prices.feetags == null || bookingNotes.prices.feetags.size() == 0) {
            ToastManager.getInstance().show("请填写价格预订的费用包含标签", 3000L);
            return true;
        }

        // The appointment check also passes when a refund list is present, even if no appointment
        // text is set.
        if (TextUtils.isEmpty(bookingNotes.appointment) && (bookingNotes.reFundList == null || bookingNotes.reFundList.size() == 0)) {
            ToastManager.getInstance().show("请填写提前预订", 3000L);
            return true;
        }

        // A refund list is required unless the instructions editor returned free text or the
        // edited guide keeps its refund rules as free text.
        if (refundType == 0) {
            // Both refund forms share one hint; any refundType other than 0 or 1 skips this check.
            if (bookingNotes.reFundList == null || bookingNotes.reFundList.size() == 0) {
                ToastManager.getInstance().show("请填写退订须知", 3000L);
                return true;
            }
        } else if (refundType == 1) {
            if (TextUtils.isEmpty(bookingNotes.instructions)) {
                ToastManager.getInstance().show("请填写退订须知", 3000L);
                return true;
            }
        }
        // Reaching here means every required field is set, so the preview and the commit may go
        // on.
        return false;
    }
}
