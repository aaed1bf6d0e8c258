/*
 * Edits the booking notes of a NovelPlay that arrives as JSON in "extra_data": prices, how far
 * ahead to book, refund or cancellation instructions, and how to use the service. Price,
 * instructions and usage each open a sub-editor with startActivityForResult. onActivityResult
 * writes the returned value into bookingNotes, shows it and stores bookingNotes back onto
 * novelPlay. The advance-booking choice comes from an in-page wheel overlay instead. Preview and
 * commit first pass hasValidationError, then send the JSON from buildPlayRequest. A successful
 * commit removes the local draft, posts a NovelPlayCommittedEvent and finishes, while the up
 * button hands the edited novelPlay back to the caller.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priralor.okrest.OnRestCompletedListener;
import com.priralor.wheel.WheelView;
import com.braritor.UserSession;
import com.braritor.adapter.WheelTextAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.BookingNotes;
import com.braritor.bean.NovelPlay;
import com.braritor.bean.PriceSet;
import com.braritor.bean.Refund;
import com.braritor.event.NovelHolders;
import com.braritor.manager.NovelPlayDbManager;
import com.braritor.model.GuideLineInfo;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 小说线路detail中的预定须知
 */
public class NovelPlayBookingNoticeActivity extends BaseActivity {

    @BindView(R.id.tv_price_set)
    TextView tvPriceSet;
    @BindView(R.id.tv_predetermine)
    TextView tvPredetermine;
    @BindView(R.id.tv_instructions)
    TextView tvInstructions;
    @BindView(R.id.tv_use)
    TextView tvUse;

    //  服务车次选择
    @BindView(R.id.wheel_service_car)
    WheelView wheelServiceCar;
    @BindView(R.id.service_car_panel)
    FrameLayout serviceCarPanel;
    @BindView(R.id.tv_choose_desc)
    TextView tvChooseDesc;
    /**
     * The wheel's current index is used directly as an index into appointmentOptions, so both must
     * hold the same items in the same order.
     */
    WheelTextAdapter serviceCarAdapter;
    List<String> appointmentOptions;

    NovelPlay novelPlay;
    /**
     * Working copy of the notes that every screen action reads and writes; it is pushed onto
     * novelPlay with setPlayBookingnotes after each edit.
     */
    BookingNotes bookingNotes;

    /**
     * Request codes for the three sub-editors; they are final with constant initialisers, which
     * makes them valid case labels in onActivityResult.
     */
    final int priceRequestCode = 1;
    final int instructionsRequestCode = 2;
    final int useRequestCode = 3;

    /**
     * Kind of instruction data last returned by the instructions editor: 1 for free text, 0 for a
     * refund list.
     */
    int instructionsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setContentView(R.layout.activity_novel_play_book_notice);
        ButterKnife.bind(this);
        // Label of the wheel overlay, which on this screen only picks the advance-booking period.
        tvChooseDesc.setText("提前预订");
        setupAppointmentWheel();
        // Throws if the intent carries no parseable play, because novelPlay is dereferenced on the
        // next line.
        novelPlay = JsonUtils.parseObject(getIntent().getStringExtra("extra_data"), NovelPlay.class);

        if (novelPlay.getPlayBookingnotes() != null) {
            bookingNotes = novelPlay.getPlayBookingnotes();
            showPrices(bookingNotes.prices);
            showAppointment(bookingNotes.appointment);
            // A non-empty refund list takes precedence over free-text instructions; only one of
            // them is shown.
            if (bookingNotes.reFundList != null && bookingNotes.reFundList.size() > 0) {
                showRefunds(bookingNotes.reFundList);
            } else {
                showInstructions(bookingNotes.instructions);
            }
            showUsemethod(bookingNotes.usemethod);
        } else {
            // Defaults for a play with no notes yet; they are held only locally until an edit
            // calls setPlayBookingnotes.
            bookingNotes = new BookingNotes();
            bookingNotes.appointment = "无需预约";
            bookingNotes.usemethod = "● 凭借订单支付短信和有效身份证件，在约定好的地点见面。";
            showAppointment(bookingNotes.appointment);
            showUsemethod(bookingNotes.usemethod);
        }
    }

    /**
     * Fills the wheel with ten fixed choices, from no appointment needed at index 0 up to one
     * month ahead at index 9.
     */
    private void setupAppointmentWheel() {
        appointmentOptions = new ArrayList<>();
        serviceCarAdapter = new WheelTextAdapter(this, 17);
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
        serviceCarAdapter.setData(appointmentOptions);
        wheelServiceCar.setViewAdapter(serviceCarAdapter);
    }

    @OnClick({R.id.lv_price_set, R.id.lv_predetermine, R.id.lv_instructions, R.id.lv_use, R.id.btn_preview, R.id.btn_commit, R.id.service_car_panel,R.id.service_car_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lv_price_set:
                Intent intent = new Intent(this, NovelPlayPriceSetActivity.class);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                // Passes the current prices only when they exist, so the price editor opens empty
                // on first use.
                if (bookingNotes.prices != null)
                    intent.putExtra("extra_data", JsonUtils.toJSONString(bookingNotes.prices));
                startActivityForResult(intent, priceRequestCode);
                break;
            case R.id.lv_predetermine:
                // Opens the overlay; it is hidden again by tapping the panel itself or its confirm
                // button.
                serviceCarPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lv_instructions:
                Intent intent2 = new Intent(this, NovelPlayInstructionsActivity.class);
                intent2.putExtra("title", getIntent().getStringExtra("title"));
                // Sends the refund list with type 0 when present, otherwise non-empty text with
                // type 1; with neither, no extras are sent and the editor starts blank.
                if (bookingNotes.reFundList != null && bookingNotes.reFundList.size() > 0) {
                    intent2.putExtra("extra_data", JsonUtils.toJSONString(bookingNotes.reFundList));
                    intent2.putExtra(NovelPlayInstructionsActivity.EXTRA_INSTRUCTIONS_TYPE, 0);
                } else if (!TextUtils.isEmpty(bookingNotes.instructions)) {
                    intent2.putExtra("extra_data", bookingNotes.instructions);
                    intent2.putExtra(NovelPlayInstructionsActivity.EXTRA_INSTRUCTIONS_TYPE, 1);
                }
                startActivityForResult(intent2, instructionsRequestCode);
                break;
            case R.id.lv_use:
                Intent intent3 = new Intent(this, NovelPlayHowToUseActivity.class);
                intent3.putExtra("title", getIntent().getStringExtra("title"));
                if (!TextUtils.isEmpty(bookingNotes.usemethod)) {
                    intent3.putExtra("extra_data", bookingNotes.usemethod);
                }
                startActivityForResult(intent3, useRequestCode);
                break;
            case R.id.btn_preview:
                // Validation shows a toast and stops at the first missing item, so no request is
                // sent until all checks pass.
                if (!hasValidationError()) {
                    String playJson = buildPlayRequest();
                    obtainRestMethodWithProgress().novelPlayPreview(playJson, new OnRestCompletedListener<RestResponse>() {
                        @Override
                        public void onCompleted(RestResponse response) {
                            requestDone();
                            // A positive error code counts as failure and only its message is
                            // shown; otherwise the returned value is forwarded to the preview
                            // screen.
                            if (response.getError() > 0) {
                                showToast(response.getMessage());
                            } else {
                                Intent intent = new Intent(NovelPlayBookingNoticeActivity.this, NovelPlayPreviewActivity.class);
                                intent.putExtra("extra_data", response.getVal());
                                startActivity(intent);
                            }
                        }
                    });
                }
                break;
            case R.id.btn_commit:
                if (!hasValidationError()) {
                    String playJson = buildPlayRequest();
                    obtainRestMethodWithProgress().novelPlayAdd(playJson, new OnRestCompletedListener<RestResponse>() {
                        @Override
                        public void onCompleted(RestResponse response) {
                            // Called before either branch so the progress state ends whatever the
                            // outcome.
                            requestDone();
                            if (response.getError() > 0) {
                                LogUtil.d("code: " + response.getError() + " msg: " + response.getMessage());
                                ToastManager.getInstance().show("" + response.getMessage(), 3000L);
                            } else {
                                Intent intent2 = new Intent(NovelPlayBookingNoticeActivity.this, NovelPlayEditCompleteActivity.class);
                                intent2.putExtra("title", getIntent().getStringExtra("title"));
                                // The completion screen receives only the play's title, not the
                                // full play.
                                intent2.putExtra("extra_data", novelPlay.title);
                                startActivity(intent2);
                                // 删除草稿箱中的 对应数据
                                NovelPlayDbManager.getInstance().deleteNovelPlayById(novelPlay.lineId);
                                // Other screens learn of the commit through this event; finish
                                // then closes this editor.
                                EventBus.getDefault().post(new NovelHolders.NovelPlayCommittedEvent());
                                finish();
                            }
                        }
                    });
                }
                break;
            case R.id.service_car_panel:
                // The panel itself is also a click target, so tapping its background dismisses the
                // wheel without a choice.
                serviceCarPanel.setVisibility(View.GONE);
                break;
            case R.id.service_car_confirm:
                // Example: with the wheel on index 3, "提前3天" is both shown and stored as the
                // appointment.
                showAppointment(appointmentOptions.get(wheelServiceCar.getCurrentItem()));
                bookingNotes.appointment = appointmentOptions.get(wheelServiceCar.getCurrentItem());
                // Pushing the notes back onto novelPlay makes the choice part of the play returned
                // by the up button and of the next request.
                novelPlay.setPlayBookingnotes(bookingNotes);
                serviceCarPanel.setVisibility(View.GONE);
                break;
        }
    }

    private String buildPlayRequest() {
        // Round-trips the detail through a JSONObject so the "localUrl" key can be dropped before
        // it is turned into a PlayDetail2.
        JSONObject playDetailJson = JSON.parseObject(JsonUtils.toJSONString(novelPlay.getDetail()));
        playDetailJson.remove("localUrl");

        GuideLineInfo info = new GuideLineInfo();
        // The account id comes from the current session, not from the play being edited.
        info.accountId = UserSession.getCurrentAccountId();
        info.lineId = novelPlay.lineId;
        info.title = novelPlay.title;

        info.playPoints = novelPlay.playpoints;
        info.playTime = novelPlay.playtime;
        info.tags = novelPlay.getPlayTags();
        // Read from novelPlay, not from the bookingNotes field; validation requires prices, which
        // are only set in the branch that also calls setPlayBookingnotes, so the two agree by the
        // time this runs.
        info.bookingNotes = novelPlay.getPlayBookingnotes();
        info.playDetail = JsonUtils.parseObject(playDetailJson.toJSONString(), GuideLineInfo.PlayDetail2.class);
        info.serviceInstruction = novelPlay.getServiceIns();

        info.latitude = novelPlay.latitude;
        info.longitude = novelPlay.longitude;
        info.address = novelPlay.address;

        return JsonUtils.toJSONString(info);
    }

    /**
     * Returns true and shows one toast for the first failure, checking in order: price set, adult
     * price, at least one fee tag, appointment, then instructions; false means every check passed.
     */
    private boolean hasValidationError() {
        if (bookingNotes.prices == null) {
            ToastManager.getInstance().show("请填写价格设定", 3000L);
        } else if (TextUtils.isEmpty(bookingNotes.prices.audltprice)) {
            ToastManager.getInstance().show("请填写价格预订的成人价格", 3000L);
        } else if (bookingNotes.prices.feetags == null || bookingNotes.prices.feetags.size() == 0) {
            ToastManager.getInstance().show("请填写价格预订的费用包含标签", 3000L);
        } else if (TextUtils.isEmpty(bookingNotes.appointment)) {
            ToastManager.getInstance().show("请填写提前预订", 3000L);
        }else if (TextUtils.isEmpty(bookingNotes.instructions) && bookingNotes.reFundList==null ){
            ToastManager.getInstance().show("请填写退订须知", 3000L);
        }else
       
            return false;

        return true;
    }

    private void showPrices(PriceSet priceSet) {
        // Without an adult price nothing is written, so any earlier text stays on screen.
        if (priceSet == null || TextUtils.isEmpty(priceSet.audltprice))
            return;
        // Example: adult "100" and child "50" give "成人： 100元/人；儿童50元/人"; an empty child price
        // leaves just the adult part.
        String childrenPrice = TextUtils.isEmpty(priceSet.childrenprice) ? "" : "；儿童" + priceSet.childrenprice + "元/人";
        String display = "成人： " + priceSet.audltprice + "元/人" + childrenPrice;
        tvPriceSet.setText(display);
    }

    private void showAppointment(String appointment) {
        // An empty value leaves the current text, so the label is never blanked by this method.
        if (TextUtils.isEmpty(appointment))
            return;
        tvPredetermine.setText(appointment);
    }

    private void showInstructions(String instructions) {
        if (TextUtils.isEmpty(instructions))
            return;
        // The instructions view may be hidden in the layout, so it is shown before text is set.
        tvInstructions.setVisibility(View.VISIBLE);
        tvInstructions.setText(instructions);
    }

    private void showRefunds(List<Refund> refunds) {
        if (refunds == null || refunds.size() == 0)
            return;
        tvInstructions.setVisibility(View.VISIBLE);
        StringBuffer stringBuffer = new StringBuffer();
        for (Refund re : refunds) {
            // One line per refund rule; day 3 with percentage 80 yields "●提前3天可退80%".
            stringBuffer.append("●提前" + re.getDay() + "天可退" + re.getPercentage() + "%\n");
        }
        tvInstructions.setText(stringBuffer);
        // Refunds and free text are kept mutually exclusive: showing refunds clears the text, and
        // the type 1 result branch clears the list.
        bookingNotes.instructions = null;
    }

    private void showUsemethod(String usemethod) {
        // The usage view is hidden entirely rather than left empty when there is no usage text.
        if (TextUtils.isEmpty(usemethod)) {
            tvUse.setVisibility(View.GONE);
        } else {
            tvUse.setVisibility(View.VISIBLE);
            tvUse.setText(usemethod);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled sub-editors change nothing; every handled branch assumes the result intent is
        // present.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case priceRequestCode:
                    PriceSet priceSet = JsonUtils.parseObject(data.getStringExtra("extra_data"), PriceSet.class);
                    showPrices(priceSet);
                    bookingNotes.prices = priceSet;
                    // The adult price is also copied to novelPlay.Price, so the play keeps a
                    // top-level price besides the one inside the notes.
                    novelPlay.Price = priceSet.audltprice;
                    novelPlay.setPlayBookingnotes(bookingNotes);
                    break;
                case instructionsRequestCode:
                    String extra_data = data.getStringExtra("extra_data");
                    // A result without this extra counts as type 0, so it is parsed as a refund
                    // list.
                    instructionsType = data.getIntExtra(NovelPlayInstructionsActivity.EXTRA_INSTRUCTIONS_TYPE, 0);
                    if (instructionsType == 1) {
                        showInstructions(extra_data);
                        bookingNotes.instructions = extra_data;
                        bookingNotes.reFundList = null;
                    } else if (instructionsType == 0) {
                        List<Refund> list = JsonUtils.parseArray(extra_data, Refund.class);
                        showRefunds(list);
                        bookingNotes.reFundList = list;
                    }
                    // Runs for both instruction types so novelPlay always carries the latest
                    // notes.
                    novelPlay.setPlayBookingnotes(bookingNotes);
                    break;
                case useRequestCode:
                    String aa = data.getStringExtra("extra_data");
                    showUsemethod(aa);
                    bookingNotes.usemethod = aa;
                    novelPlay.setPlayBookingnotes(bookingNotes);
                    break;
            }
        }
    }

    @Override
    public void onHomeAsUpClick() {
        // Returns the whole play, including unsaved edits, with RESULT_OK so the caller can take
        // over the changes.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("extra_data", JsonUtils.toJSONString(novelPlay));
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
