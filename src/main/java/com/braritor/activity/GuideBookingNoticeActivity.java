/*
 * Edits the booking notes of a guide (price, advance-booking choice, refund or notice text, and
 * usage text), then previews the guide or submits it. The guide arrives as JSON in the intent, and
 * bookNote is the working set of notes; after each edit it is stored back through
 * guide.setPlayBookingnotes. Price, instructions and usage are edited in child activities that
 * return through onActivityResult, keyed by request code. The advance-booking option is picked on
 * a wheel panel inside this screen. Preview and commit both run checkBookingInputs first, and back
 * navigation hands the edited guide JSON back to the caller.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priralor.okrest.OnRestCompletedListener;
import com.priralor.wheel.WheelView;
import com.braritor.adapter.WheelTextAdapter;
import com.braritor.event.GuideEvent;
import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AboServiceDetail;
import com.braritor.bean.Guide;
import com.braritor.bean.GuideBookNote;
import com.braritor.bean.GuideDetail;
import com.braritor.bean.GuidePrice;
import com.braritor.bean.LineMark;
import com.braritor.bean.Refund;
import com.braritor.model.GuideLine;
import com.braritor.net.response.RestResponse;
import com.braritor.manager.GuideDbManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ToastManager;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuideBookingNoticeActivity extends BaseActivity {

    @BindView(R.id.tv_price_set)
    TextView tvPriceSet;
    @BindView(R.id.tv_predetermine)
    TextView tvPredetermine;
    @BindView(R.id.tv_instructions)
    TextView tvInstructions;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_choose_desc)
    TextView tvChooseDesc;
    @BindView(R.id.wheel_service_car)
    WheelView wheelServiceCar;
    @BindView(R.id.service_car_panel)
    FrameLayout serviceCarPanel;

    /**
     * All edits are written into guide, so preview, commit and back navigation all read the notes
     * from here.
     */
    Guide guide;
    /**
     * Taken from guide when it already has notes, otherwise built with default appointment and
     * usage values.
     */
    GuideBookNote bookNote;
    /**
     * 0 means the refund-list form and 1 means free text, matching the EXTRA_INSTRUCTIONS_TYPE
     * values exchanged with NovelPlayInstructionsActivity.
     */
    int instructionsType;

    WheelTextAdapter serviceCarAdapter;
    /**
     * Wheel position i maps to appointmentOptions.get(i); the adapter is given this same list, so
     * the order must stay shared.
     */
    List<String> appointmentOptions;

    /**
     * Request codes that tell onActivityResult which of the three child editors is answering.
     */
    final int requestPrice = 1;
    final int requestInstructions = 2;
    final int requestUsage = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller's title is passed on to every child activity this screen starts.
        setTitle(getIntent().getStringExtra("title"));
        setContentView(R.layout.activity_trek_guide_book_notice);
        ButterKnife.bind(this);

        tvChooseDesc.setText("\u63d0\u524d\u9884\u8ba2");
        initServiceCarWheel();

        String data = getIntent().getStringExtra("extra_data");
        // The caller must supply the guide JSON, because guide is dereferenced right after
        // parsing.
        guide = JsonUtils.parseObject(data, Guide.class);
        // With no notes yet, price and instructions stay empty, so validation will ask for them.
        // guide holds no notes until the first edit calls setPlayBookingnotes.
        if (guide.getPlayBookingnotes() == null) {
            bookNote = new GuideBookNote();
            // This is the same string as the wheel's first option.
            bookNote.appointment = "\u65e0\u9700\u9884\u7ea6";
            bookNote.usemethod = "\u25cf \u51ed\u501f\u8ba2\u5355\u652f\u4ed8\u77ed\u4fe1\u548c\u6709\u6548\u8eab\u4efd\u8bc1\u4ef6\uff0c\u5728\u7ea6\u5b9a\u597d\u7684\u5730\u70b9\u89c1\u9762\u3002";
            showAppointment(bookNote.appointment);
            showUsage(bookNote.usemethod);
        } else {
            bookNote = guide.getPlayBookingnotes();
            showPrice(bookNote.prices);
            showAppointment(bookNote.appointment);
            // A non-empty refund list wins over the text. The text is shown only when the list is
            // empty, and only then does instructionsType become 1; otherwise it stays 0.
            if (bookNote.reFundList == null || bookNote.reFundList.size() <= 0) {
                showInstructions(bookNote.instructions);
                if (!TextUtils.isEmpty(bookNote.instructions)) {
                    instructionsType = 1;
                }
            } else {
                showRefunds(bookNote.reFundList);
            }
            showUsage(bookNote.usemethod);
        }
    }

    private void initServiceCarWheel() {
        appointmentOptions = new ArrayList<>();
        serviceCarAdapter = new WheelTextAdapter(this, 17);

        // Ten options in a fixed order; their positions are what the wheel reports through
        // getCurrentItem.
        appointmentOptions.add("\u65e0\u9700\u9884\u7ea6");
        appointmentOptions.add("\u63d0\u524d1\u5929");
        appointmentOptions.add("\u63d0\u524d2\u5929");
        appointmentOptions.add("\u63d0\u524d3\u5929");
        appointmentOptions.add("\u63d0\u524d4\u5929");
        appointmentOptions.add("\u63d0\u524d5\u5929");
        appointmentOptions.add("\u63d0\u524d6\u5929");
        appointmentOptions.add("\u63d0\u524d7\u5929");
        appointmentOptions.add("\u63d0\u524d2\u5468");
        appointmentOptions.add("\u63d0\u524d\u4e00\u6708");
        serviceCarAdapter.setData(appointmentOptions);
        wheelServiceCar.setViewAdapter(serviceCarAdapter);
    }

    @OnClick({R.id.lv_price_set, R.id.lv_predetermine, R.id.lv_instructions, R.id.lv_use, R.id.btn_preview, R.id.btn_commit
            , R.id.service_car_panel, R.id.service_car_confirm})
    public void onClick(View view) {
        // A single handler serves every bound click, choosing its action by view id.
        switch (view.getId()) {
            case R.id.lv_price_set:
                Intent priceIntent = new Intent(this, GuideEditPriceSetActivity.class);
                priceIntent.putExtra("title", getIntent().getStringExtra("title"));
                // Existing prices are sent as JSON only when set; otherwise the editor opens with
                // no data extra.
                if (bookNote.prices != null) {
                    priceIntent.putExtra("extra_data", JsonUtils.toJSONString(bookNote.prices));
                }
                startActivityForResult(priceIntent, requestPrice);
                break;
            case R.id.lv_predetermine:
                serviceCarPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lv_instructions:
                Intent instructionsIntent = new Intent(this, NovelPlayInstructionsActivity.class);
                instructionsIntent.putExtra("title", getIntent().getStringExtra("title"));
                // Sends whichever form is present: the refund list as JSON with type 0, or the
                // text with type 1. If neither is present, no type extra is sent.
                if (bookNote.reFundList != null && bookNote.reFundList.size() > 0) {
                    instructionsIntent.putExtra("extra_data", JsonUtils.toJSONString(bookNote.reFundList));
                    instructionsIntent.putExtra(NovelPlayInstructionsActivity.EXTRA_INSTRUCTIONS_TYPE, 0);
                } else if (!TextUtils.isEmpty(bookNote.instructions)) {
                    instructionsIntent.putExtra("extra_data", bookNote.instructions);
                    instructionsIntent.putExtra(NovelPlayInstructionsActivity.EXTRA_INSTRUCTIONS_TYPE, 1);
                }
                startActivityForResult(instructionsIntent, requestInstructions);
                break;
            case R.id.lv_use:
                Intent usageIntent = new Intent(this, NovelPlayHowToUseActivity.class);
                usageIntent.putExtra("title", getIntent().getStringExtra("title"));
                if (!TextUtils.isEmpty(bookNote.usemethod)) {
                    usageIntent.putExtra("extra_data", bookNote.usemethod);
                }
                startActivityForResult(usageIntent, requestUsage);
                break;
            case R.id.btn_preview:
                // checkBookingInputs returns true when something is missing, so the preview is
                // built only when it returns false.
                if (!checkBookingInputs()) {
                    // Serializes the detail and parses it back as a JSONObject, so it can be
                    // reparsed below into the LineDetail2 shape.
                    JSONObject linDetailObj = JSON.parseObject(JsonUtils.toJSONString(guide.getDetail()));

                    AboServiceDetail asd = new AboServiceDetail();
                    asd.lineId = guide.lineId;
                    asd.linePhotoUrl = guide.linePhotoUrl;
                    asd.accId = UserSession.getCurrentAccountId();
                    asd.title = guide.title;
                    asd.playpoints = guide.playpoints;
                    asd.tags = guide.getPlayTags();
                    asd.bookingnotes = guide.getPlayBookingnotes();
                    // For the preview, the refund list is turned into instructions text, one
                    // bullet line per entry with its day count and percentage. For example, day 3
                    // and 80 give a line with 3 and 80%, ending in a newline.
                    if (asd.bookingnotes.reFundList != null && asd.bookingnotes.reFundList.size() > 0) {
                        String reFundText = "";
                        for (int i = 0; i < asd.bookingnotes.reFundList.size(); i++) {
                            reFundText += "● " + "提前" + asd.bookingnotes.reFundList.get(i).getDay() + "天" +
                                    "\t可退" + asd.bookingnotes.reFundList.get(i).getPercentage() + "%\n";
                        }
                        asd.bookingnotes.instructions = reFundText;
                    }
                    asd.lineDetail = JsonUtils.parseObject(linDetailObj.toJSONString(), GuideLine.LineDetail2.class);
                    asd.serviceInstruction = guide.getServiceIns();
                    asd.localUrl = guide.localPhotoUrl;

                    // preview shows the locally stored mark photos
                    GuideDetail detail = guide.getDetail();
                    // The parsed marks are replaced with copies, in the same order as
                    // detail.lineMark, whose photoUrl is the local path, so the preview can show
                    // photos stored on the device.
                    asd.lineDetail.lineMark.clear();
                    for (int i = 0; i < detail.lineMark.size(); i++) {
                        LineMark lineMark = detail.lineMark.get(i);
                        GuideLine.LineMark2 lm = new GuideLine.LineMark2();
                        lm.mark = lineMark.mark;
                        lm.markId = lineMark.markId;
                        lm.photoUrl = lineMark.getLocalUrl();
                        lm.title = lineMark.title;
                        asd.lineDetail.lineMark.add(lm);
                    }

                    Intent intent = new Intent(this, AboServiceDetailActivity.class);
                    intent.putExtra("Mode", 1);
                    intent.putExtra("type", guide.type);
                    intent.putExtra("extra_data", JsonUtils.toJSONString(asd));
                    startActivity(intent);
                }
                break;
            case R.id.btn_commit:
                // Same validation gate as the preview.
                if (!checkBookingInputs()) {
                    JSONObject linDetailObj = JSON.parseObject(JsonUtils.toJSONString(guide.getDetail()));
                    // The localUrl key is dropped before conversion, so the submitted line detail
                    // does not carry the device-local photo path.
                    linDetailObj.remove("localUrl");

                    GuideLine guideLine = new GuideLine();
                    guideLine.type = guide.type;
                    guideLine.lineId = guide.lineId;
                    guideLine.linePhotoUrl = guide.linePhotoUrl;
                    guideLine.accId = UserSession.getCurrentAccountId();
                    guideLine.title = guide.title;
                    guideLine.playpoints = guide.playpoints;
                    guideLine.tags = guide.getPlayTags();
                    guideLine.bookingnotes = guide.getPlayBookingnotes();
                    guideLine.lineDetail = JsonUtils.parseObject(linDetailObj.toJSONString(), GuideLine.LineDetail2.class);
                    guideLine.serviceInstruction = guide.getServiceIns();

                    // Disabled while the request is in flight to block repeat submissions; the
                    // callback re-enables it on every response.
                    btnCommit.setClickable(false);

                    obtainRestMethodWithProgress().guideAdd(JsonUtils.toJSONString(guideLine), new OnRestCompletedListener<RestResponse>() {
                        @Override
                        public void onCompleted(RestResponse resp) {
                            requestDone();
                            btnCommit.setClickable(true);
                            // A positive error code keeps the user on this screen with the server
                            // message, free to retry. On success the completion screen opens, the
                            // stored record for this lineId is deleted, GuideAdded is posted, and
                            // this activity finishes.
                            if (resp.getError() > 0) {
                                LogUtil.d("code: " + resp.getError() + " msg: " + resp.getMessage());
                                ToastManager.getInstance().show(resp.getMessage() + "", 3000L);
                            } else {
                                Intent i = new Intent(GuideBookingNoticeActivity.this, NovelPlayEditCompleteActivity.class);
                                i.putExtra("title", getIntent().getStringExtra("title"));
                                i.putExtra("extra_data", guide.title);
                                startActivity(i);
                                GuideDbManager.getInstance().deleteDataById(guide.lineId);
                                EventBus.getDefault().post(new GuideEvent.GuideAdded());
                                finish();
                            }
                        }
                    });
                }
                break;
            case R.id.service_car_panel:
                // Tapping the panel itself closes it without applying the wheel's selection.
                serviceCarPanel.setVisibility(View.GONE);
                break;
            case R.id.service_car_confirm:
                // The wheel index picks the option; for example, index 3 selects the fourth entry.
                // That entry is shown, stored in bookNote and written back into guide.
                showAppointment(appointmentOptions.get(wheelServiceCar.getCurrentItem()));
                bookNote.appointment = appointmentOptions.get(wheelServiceCar.getCurrentItem());
                guide.setPlayBookingnotes(bookNote);
                serviceCarPanel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns true, after showing a toast, at the first missing field. instructionsType is 0 unless
     * free-text notes were loaded or the instructions editor returns, so by default a refund list
     * is required.
     */
    private boolean checkBookingInputs() {
        // Checks run in a fixed order: prices object, price value, fee tags, appointment, then the
        // instructions form chosen by instructionsType.
        if (bookNote.prices == null) {
            ToastManager.getInstance().show("\u8bf7\u586b\u5199\u4ef7\u683c\u8bbe\u5b9a", 3000L);
            return true;
        } else if (TextUtils.isEmpty(bookNote.prices.price)) {
            ToastManager.getInstance().show("\u8bf7\u586b\u5199\u4ef7\u683c\u9884\u8ba2\u7684\u4ef7\u683c", 3000L);
            return true;
        } else if (bookNote.prices.feetags == null || bookNote.prices.feetags.size() == 0) {
            ToastManager.getInstance().show("\u8bf7\u586b\u5199\u4ef7\u683c\u9884\u8ba2\u7684\u8d39\u7528\u5305\u542b\u6807\u7b7e", 3000L);
            return true;
        } else if (TextUtils.isEmpty(bookNote.appointment)) {
            ToastManager.getInstance().show("\u8bf7\u586b\u5199\u63d0\u524d\u9884\u8ba2", 3000L);
            return true;
        } else if (instructionsType == 0) {
            if (bookNote.reFundList == null || bookNote.reFundList.size() == 0) {
                ToastManager.getInstance().show("\u8bf7\u586b\u5199\u9000\u8ba2\u987b\u77e5", 3000L);
                return true;
            }
        } else if (instructionsType == 1) {
            if (TextUtils.isEmpty(bookNote.instructions)) {
                ToastManager.getInstance().show("\u8bf7\u586b\u5199\u9000\u8ba2\u987b\u77e5", 3000L);
                return true;
            }
        }
        return false;
    }

    private void showPrice(GuidePrice price) {
        if (price != null && !TextUtils.isEmpty(price.price)) {
            // An empty or missing price leaves the previous text in place instead of clearing it.
            tvPriceSet.setText(price.price + "元/天");
        }
    }

    private void showAppointment(String appoint) {
        if (!TextUtils.isEmpty(appoint)) {
            tvPredetermine.setText(appoint);
        }
    }

    private void showInstructions(String instructions) {
        if (!TextUtils.isEmpty(instructions)) {
            tvInstructions.setVisibility(View.VISIBLE);
            tvInstructions.setText(instructions);
            // Clearing the refund list keeps free text and refunds exclusive, so only one form is
            // kept in bookNote.
            bookNote.reFundList = null;
        }
    }

    private void showRefunds(List<Refund> refunds) {
        if (refunds != null && refunds.size() != 0) {
            tvInstructions.setVisibility(View.VISIBLE);
            StringBuffer result = new StringBuffer();
            for (Refund item : refunds) {
                // Each refund becomes one bullet line with its day count and percentage, ending in
                // a newline.
                result.append("●" + "提前" + item.getDay() + "天" + "可退" + item.getPercentage() +
                        "%" + "\n");
            }
            tvInstructions.setText(result);
            // Clearing the text mirrors showInstructions, so only the refund form remains.
            bookNote.instructions = null;
        }
    }

    private void showUsage(String usage) {
        // Empty usage hides the view instead of showing blank text.
        if (TextUtils.isEmpty(usage)) {
            tvUse.setVisibility(View.GONE);
        } else {
            tvUse.setVisibility(View.VISIBLE);
            tvUse.setText(usage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so an editor's changes are kept only when it returns
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            String json;
            switch (requestCode) {
                case requestPrice:
                    json = data.getStringExtra("extra_data");
                    GuidePrice price = JsonUtils.parseObject(json, GuidePrice.class);
                    showPrice(price);
                    bookNote.prices = price;
                    guide.setPlayBookingnotes(bookNote);
                    break;
                case requestInstructions:
                    String instructions = data.getStringExtra("extra_data");
                    // Defaults to 0 when the extra is absent. A type other than 0 or 1 is still
                    // stored, but leaves the instruction fields as they were.
                    instructionsType = data.getIntExtra(NovelPlayInstructionsActivity.EXTRA_INSTRUCTIONS_TYPE, 0);
                    if (instructionsType == 1) {
                        showInstructions(instructions);
                        bookNote.instructions = instructions;
                        bookNote.reFundList = null;
                    } else if (instructionsType == 0) {
                        // The same extra carries a JSON array of refunds for type 0.
                        List<Refund> refunds = JsonUtils.parseArray(instructions, Refund.class);
                        showRefunds(refunds);
                        bookNote.reFundList = refunds;
                        bookNote.instructions = null;

                    }
                    guide.setPlayBookingnotes(bookNote);
                    break;
                case requestUsage:
                    String usage = data.getStringExtra("extra_data");
                    showUsage(usage);
                    bookNote.usemethod = usage;
                    guide.setPlayBookingnotes(bookNote);
                    break;
            }
        }
    }

    @Override
    public void onHomeAsUpClick() {
        // Always returns RESULT_OK with the whole edited guide, so the caller keeps these edits
        // even when nothing was submitted.
        Intent i = new Intent();
        i.putExtra("extra_data", JsonUtils.toJSONString(guide));
        setResult(RESULT_OK, i);
        finish();
    }
}
