/*
 * Runs a form screen that creates or edits one "novel play" record held in the shared novelPlay
 * object. Each form row opens a child editor with startActivityForResult. onActivityResult then
 * writes the returned value into novelPlay and a shortened summary into the matching TextView. The
 * "title" intent extra picks the mode: the edit-mode string parses novelPlay from the "extra_data"
 * JSON, and any other value starts an empty record for the current account. savedJson snapshots
 * the record at the end of onCreate so onHomeAsUpClick can tell whether anything changed. Next
 * step validates the form, makes sure a lineId exists, and then hands the whole record to the
 * booking-notice screen.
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

import com.baidu.mapapi.model.LatLng;
import com.priralor.okrest.OnRestCompletedListener;
import com.priralor.wheel.OnWheelChangedListener;
import com.priralor.wheel.WheelView;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.adapter.WheelTextAdapter;
import com.braritor.event.NovelHolders;
import com.braritor.base.BaseActivity;
import com.braritor.bean.NovelPlay;
import com.braritor.bean.PlayDetail;
import com.braritor.bean.PlayTag;
import com.braritor.bean.ServiceInstruction;
import com.braritor.bean.Tags;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ToastManager;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NovelPlayAddOrUpdateActivity extends BaseActivity {
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;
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
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.time_panel)
    FrameLayout timePanel;
    @BindView(R.id.wheel_value)
    WheelView wheelValue;
    @BindView(R.id.wheel_time)
    WheelView wheelTime;
    @BindView(R.id.tv_play_location)
    TextView tvPlayLocation;
    /**
     * valueAdapter feeds the number wheel and unitAdapter the unit wheel; fillValues pushes new
     * data into valueAdapter, so it must be assigned before the first refill.
     */
    WheelTextAdapter valueAdapter;
    WheelTextAdapter unitAdapter;
    /**
     * Backing list for the number wheel. fillValues clears and refills this same list, and
     * time_confirm reads the selected entry from it by index.
     */
    List<String> values;
    List<String> units;
    NovelPlay novelPlay;
    /**
     * Request codes that onActivityResult uses to tell the child editors apart, so each must stay
     * distinct.
     */
    final int REQUEST_TITLE = 1;
    final int REQUEST_LABEL = 2;
    final int REQUEST_HIGHLIGHTS = 3;
    final int REQUEST_DETAILS = 4;
    final int REQUEST_SERVICE = 5;
    final int REQUEST_BOOKING = 6;
    final int REQUEST_LOCATION = 7;
    /**
     * Intent key read only in edit mode; a new record leaves status at -1.
     */
    public static final String EXTRA_STATUS = "extra_status";
    /**
     * In onHomeAsUpClick, 0 selects the path that saves the edited record and posts it to
     * subscribers; any other value asks whether to abandon the edits.
     */
    int status = -1;
    /**
     * JSON snapshot of novelPlay. onHomeAsUpClick compares the current serialization with it to
     * detect changes, and in the status 0 path it re-parses it to recover the title as first
     * loaded.
     */
    String savedJson;
    public NovelPlayAddOrUpdateActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_play_add);
        ButterKnife.bind(this);
        // The mode is chosen by exact equality with the edit-mode title string, and the same
        // "title" extra is forwarded unchanged to every child editor.
        if (getIntent().getStringExtra("title").equals("编辑新奇玩法")) {
            //编辑新奇玩法
            savedJson = getIntent().getStringExtra("extra_data");

            LogUtil.d("json: " + savedJson);

            // Stays -1 when the caller supplies no status.
            status = getIntent().getIntExtra(EXTRA_STATUS, -1);
            // The truncating setters call length() on novelPlay.title and novelPlay.address: a
            // draft is kept only with a title, and its address is empty until a place is picked.
            novelPlay = JsonUtils.parseObject(savedJson, NovelPlay.class);

            setTitle("编辑新奇玩法");
            showTitle(novelPlay.title);
            setTagsText(novelPlay.getPlayTags());
            // Play time is shown as stored, without the 12-character cut used for title and
            // location.
            tvPlayTime.setText(novelPlay.playtime);
            setTvPlayHighlights(novelPlay.playpoints);
            setTvPlayDetails(novelPlay.getDetail());
            setTvServiceDescription(novelPlay.getServiceIns());
            showPlayLocation(novelPlay.address);
        } else {
            novelPlay = new NovelPlay();
            novelPlay.accId = UserSession.getCurrentAccountId();
            //新建新奇玩法
            setTitle("新建新奇玩法");
        }

        // The creation time is stamped only when missing, so an edited record keeps its own.
        // Stamping before the snapshot means this default does not count as a user change on back.
        if (TextUtils.isEmpty(novelPlay.Creatime)) {
            novelPlay.Creatime = DeviceUtil.convertD(System.currentTimeMillis());
        }
        // Taken after every default is filled in, in both modes, so the intent's raw JSON is
        // replaced by the re-serialized record; an earlier snapshot would make every back press
        // look like an edit.
        savedJson = JsonUtils.toJSONString(novelPlay);
        LogUtil.d("jsonData: " + savedJson);
        // This builds the play-time wheels. It must run after ButterKnife.bind,
        // because it uses the bound wheel views.
        setupPlayTimeWheels();

    }

    /**
     * 初始化游玩时长选择滚轮
     */
    private void setupPlayTimeWheels() {
        values = new ArrayList<String>();

        units = new ArrayList<String>();
        // The listener's switch maps indices 0 to 3 to these four units, and time_confirm joins
        // value and unit in that order: value index 4 with unit index 2 gives "5小时".
        units.add("秒");
        units.add("分钟");
        units.add("小时");
        units.add("天");

        // Order matters: fillValues uses valueAdapter and wheelValue, so the adapter must
        // exist before the first refill.
        valueAdapter = new WheelTextAdapter(this, 17);
        // 1..59 matches unit index 0, the unit selected at start, so the first display is
        // consistent.
        fillValues(59);
        valueAdapter.setData(values);

        unitAdapter = new WheelTextAdapter(this, 17);
        unitAdapter.setData(units);

        wheelValue.setViewAdapter(valueAdapter);
        wheelTime.setViewAdapter(unitAdapter);

        // Refills the number range whenever the unit changes: indices 0 and 1 give 1..59, index 2
        // gives 1..23, index 3 gives 1..60. Any other index leaves the list as it was.
        wheelTime.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                LogUtil.d("newValue: " + newValue);
                switch (newValue) {
                    case 0:
                        fillValues(59);
                        break;
                    case 1:
                        fillValues(59);
                        break;
                    case 2:
                        fillValues(23);
                        break;
                    case 3:
                        fillValues(60);
                        break;
                }
            }
        });
        wheelTime.setCurrentItem(0);
    }

    /**
     * This replaces the value-wheel entries with "1".."n" and resets the
     * selection to the first entry. That way the selected index can never point past the new,
     * shorter list. With n = 0 the list is empty, and time_confirm's values.get would throw.
     */
    private void fillValues(int maxValue) {
        // The list is rebuilt in place and handed to the adapter again so the wheel redraws. For
        // example, maxValue 23 yields the 23 strings "1" through "23".
        values.clear();
        for (int i = 1; i <= maxValue; i++)
            values.add("" + i);
        valueAdapter.setData(values);
        wheelValue.setCurrentItem(0);
    }

    /**
     * 显示玩法标题，超过12字截断
     *
     * @param title
     */
    private void showTitle(String title) {
        // A title longer than 12 characters keeps its first 12 plus "...": a 15-character title
        // shows as 15 characters in total. A null title throws here.
        if (title.length() > 12) {
            title = title.substring(0, 12);
            title += "...";
        }
        tvTitle.setText(title);
    }

    /**
     * 显示游玩地点，超过12字截断
     *
     * @param title
     */
    private void showPlayLocation(String title) {
        // Same 12-character rule as showTitle, applied to the address text.
        if (title.length() > 12) {
            title = title.substring(0, 12);
            title += "...";
        }
        tvPlayLocation.setText(title);
    }

    /**
     * One handler serves every bound view. Rows that open an editor pass the current value as
     * "extra_data" only when it is non-empty, so an editor opened for a blank field gets no extra
     * at all.
     */
    @OnClick({R.id.lv_title, R.id.lv_play_time, R.id.time_panel, R.id.lv_label, R.id.time_confirm, R.id.lv_play_location, R.id.lv_highlights, R.id.lv_play_details, R.id.lv_service_description, R.id.btn_next_step})
    public void onClick(View view) {
        String title;
        Intent intent;
        switch (view.getId()) {
            case R.id.lv_title:
                intent = new Intent(NovelPlayAddOrUpdateActivity.this, NovelPlayEditTitleActivity.class);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                // The type value is passed to the title editor as it stands.
                intent.putExtra("type", 2);
                if (!TextUtils.isEmpty(novelPlay.title)) {
                    intent.putExtra("extra_data", novelPlay.title);
                }
                startActivityForResult(intent, REQUEST_TITLE);
                break;
            case R.id.lv_label:
                intent = new Intent(NovelPlayAddOrUpdateActivity.this, NovelPlayEditLabelActivity.class);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                if (!TextUtils.isEmpty(novelPlay.tags)) {
                    intent.putExtra("extra_data", novelPlay.tags);
                }
                startActivityForResult(intent, REQUEST_LABEL);
                break;
            case R.id.lv_play_time:
                // The time panel and the next-step button are swapped so only one shows. Tapping
                // time_panel closes it without saving, and only time_confirm stores a value.
                btnNextStep.setVisibility(View.GONE);
                timePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lv_play_location:
                // The location picker gets no current address or coordinates.
                startActivityForResult(new Intent(this, NovelPlayLocationActivity.class), REQUEST_LOCATION);
                break;
            case R.id.lv_highlights:
                intent = new Intent(NovelPlayAddOrUpdateActivity.this, NovelPlayHighlightsActivity.class);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                if (!TextUtils.isEmpty(novelPlay.playpoints)) {
                    intent.putExtra("extra_data", novelPlay.playpoints);
                }
                startActivityForResult(intent, REQUEST_HIGHLIGHTS);
                break;
            case R.id.lv_play_details:
                intent = new Intent(NovelPlayAddOrUpdateActivity.this, NovelPlayEditDetailActivity.class);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                if (!TextUtils.isEmpty(novelPlay.playdetail)) {
                    intent.putExtra("extra_data", novelPlay.playdetail);
                }
                startActivityForResult(intent, REQUEST_DETAILS);
                break;
            case R.id.lv_service_description:
                intent = new Intent(NovelPlayAddOrUpdateActivity.this, NovelPlayServiceDescriptionActivity.class);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                if (!TextUtils.isEmpty(novelPlay.serviceInstruction)) {
                    intent.putExtra("extra_data", novelPlay.serviceInstruction);
                }
                startActivityForResult(intent, REQUEST_SERVICE);
                break;
            case R.id.time_panel:
                timePanel.setVisibility(View.GONE);
                btnNextStep.setVisibility(View.VISIBLE);
                break;
            case R.id.time_confirm:
                // Built from the current index of both wheels, e.g. "30分钟", and stored as plain
                // text in playtime.
                title = values.get(wheelValue.getCurrentItem()) + units.get(wheelTime.getCurrentItem());
                tvPlayTime.setText(title);
                novelPlay.playtime = title;
                timePanel.setVisibility(View.GONE);
                btnNextStep.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_next_step:
                // hasMissingField returns true when a required field is missing and has already
                // shown its toast. Only a complete form gets past this check.
                if (!hasMissingField()) {
                    // An empty lineId means no id has been issued yet. novelPlayAddTitle with an
                    // empty id requests one for the title, and on success the returned value
                    // becomes lineId, so a later tap skips the request. On an error code above 0,
                    // the server message is shown as a toast and the screen stays open.
                    if (TextUtils.isEmpty(novelPlay.lineId)) {
                        obtainRestMethodWithProgress().novelPlayAddTitle("", novelPlay.title, new OnRestCompletedListener<RestResponse>() {
                            @Override
                            public void onCompleted(RestResponse restResponse) {
                                // requestDone runs before the error check, so it happens on
                                // success and failure alike.
                                requestDone();
                                if (restResponse.getError() > 0) {
                                    LogUtil.d("code: " + restResponse.getError() + " msg: " + restResponse.getMessage());
                                    ToastManager.getInstance().show("" + restResponse.getMessage(), 3000L);
                                } else {
                                    novelPlay.lineId = restResponse.getVal();
                                    openBookingNotice();
                                }
                            }
                        });
                    } else {
                        openBookingNotice();
                    }

                }
                break;
        }
    }

    /**
     * 展示订票须知
     */
    private void openBookingNotice() {

        // The booking screen receives the whole serialized record; on RESULT_OK its reply replaces
        // novelPlay entirely.
        Intent intent = new Intent(this, NovelPlayBookingNoticeActivity.class);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        intent.putExtra("extra_data", JsonUtils.toJSONString(novelPlay));
        startActivityForResult(intent, REQUEST_BOOKING);
    }

    /**
     * 校验必填项，有未填项时提示并返回true
     *
     * @return
     */
    private boolean hasMissingField() {

        // Checks run in a fixed order and only the first missing item is announced. Tags need both
        // a leitag and at least one playtag. servertime and servercar need only to be non-null,
        // while receptnumMin, serverstarttime and serverlang must be non-empty.
        if (TextUtils.isEmpty(novelPlay.title)) {
            ToastManager.getInstance().show("请填写标题", 3000L);
        } else if (TextUtils.isEmpty(novelPlay.tags)) {
            ToastManager.getInstance().show("请选择分类标签", 3000L);
        } else if (novelPlay.getPlayTags().leitag == null) {
            ToastManager.getInstance().show("请选择分类标签的分类", 3000L);
        } else if (novelPlay.getPlayTags().playtag == null || novelPlay.getPlayTags().playtag.size() == 0) {
            ToastManager.getInstance().show("请选择分类标签的标签", 3000L);
        } else if (TextUtils.isEmpty(novelPlay.playtime)) {
            ToastManager.getInstance().show("请选择游玩时长", 3000L);
        } else if (TextUtils.isEmpty(novelPlay.playpoints)) {
            ToastManager.getInstance().show("请填写玩法亮点", 3000L);
        } else if (TextUtils.isEmpty(novelPlay.playdetail)) {
            ToastManager.getInstance().show("请填写玩法详情", 3000L);
        } else if (TextUtils.isEmpty(novelPlay.getDetail().mark)) {
            ToastManager.getInstance().show("请填写玩法详情的玩法描述", 3000L);
        } else if (novelPlay.getDetail().piclists == null || novelPlay.getDetail().piclists.size() == 0) {
            ToastManager.getInstance().show("请上传玩法详情图片", 3000L);
        } else if (novelPlay.getServiceIns() == null) {
            ToastManager.getInstance().show("请填写服务说明", 3000L);
        } else if (TextUtils.isEmpty(novelPlay.getServiceIns().receptnumMin)) {
            ToastManager.getInstance().show("请填写服务说明的接待人数", 3000L);
        } else if (novelPlay.getServiceIns().servertime == null) {
            ToastManager.getInstance().show("请填写服务说明的服务时长", 3000L);
        } else if (TextUtils.isEmpty(novelPlay.getServiceIns().serverstarttime)) {
            ToastManager.getInstance().show("请填写服务说明的服务时段", 3000L);
        } else if (TextUtils.isEmpty(novelPlay.getServiceIns().serverlang)) {
            ToastManager.getInstance().show("请填写服务说明的服务语言", 3000L);
        } else if (novelPlay.getServiceIns().servercar == null) {
            ToastManager.getInstance().show("请填写服务说明的服务车辆", 3000L);
        } else {
            // Reached only when every check passes; each toast branch falls through to return
            // true.
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of an editor leaves novelPlay
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TITLE:
                    // An empty reply is ignored so the existing title is not cleared. Both title
                    // and Name receive the same text.
                    if (!TextUtils.isEmpty(data.getStringExtra("extra_data"))) {
                        showTitle(data.getStringExtra("extra_data"));
                        novelPlay.title = data.getStringExtra("extra_data");
                        novelPlay.Name = data.getStringExtra("extra_data");
                    }
                    break;
                case REQUEST_LABEL:
                    if (!TextUtils.isEmpty(data.getStringExtra("extra_data"))) {
                        // The label editor replies with Tags as JSON, and the parsed object is
                        // both shown and stored.
                        Tags tags = JsonUtils.parseObject(data.getStringExtra("extra_data"), Tags.class);
                        setTagsText(tags);
                        novelPlay.setPlayTags(tags);
                    }
                    break;
                case REQUEST_HIGHLIGHTS:
                    // Stored even when empty, while setTvPlayHighlights leaves the view's previous
                    // text in that case.
                    setTvPlayHighlights(data.getStringExtra("extra_data"));
                    novelPlay.playpoints = data.getStringExtra("extra_data");
                    break;
                case REQUEST_DETAILS:
                    // Parsed without an emptiness check; setTvPlayDetails skips a null result, and
                    // the result is stored either way.
                    PlayDetail playDetail = JsonUtils.parseObject(data.getStringExtra("extra_data"), PlayDetail.class);
                    setTvPlayDetails(playDetail);
                    novelPlay.setDetail(playDetail);
                    break;
                case REQUEST_SERVICE:
                    ServiceInstruction instruction = JsonUtils.parseObject(data.getStringExtra("extra_data"), ServiceInstruction.class);
                    setTvServiceDescription(instruction);
                    novelPlay.setServiceIns(instruction);
                    break;
                case REQUEST_BOOKING:
                    // The booking reply replaces the whole record, so its changes count in the
                    // back-navigation comparison; the form views are not redrawn here.
                    novelPlay = JsonUtils.parseObject(data.getStringExtra("extra_data"), NovelPlay.class);
                    break;
                case REQUEST_LOCATION:
                    // Both the address text and the coordinates are required; a reply missing
                    // either is ignored.
                    String mark = data.getStringExtra(AppConfig.EXTRA_ADDRESS);
                    LatLng latLng = data.getParcelableExtra("extra_data");
                    if (!TextUtils.isEmpty(mark) && latLng != null) {
                        novelPlay.address = mark;
                        novelPlay.latitude = latLng.latitude;
                        novelPlay.longitude = latLng.longitude;
                        showPlayLocation(mark);
                    }
                    break;
            }
        }
    }

    /**
     * Joins the category name and each tag name with commas, e.g. "A" with tags "B" and "C" gives
     * "A,B,C", then applies the 12-character cut. tags.leitag must be non-null here.
     */
    private void setTagsText(Tags tags) {
        if (tags != null) {
            String text = tags.leitag.Name;
            if (tags.playtag != null && tags.playtag.size() > 0) {
                for (PlayTag tag : tags.playtag) {
                    text += "," + tag.Name;
                }
            }
            if (text.length() > 12) {
                text = text.substring(0, 12);
                text += "...";
            }
            tvLabel.setText(text);
        }
    }

    /**
     * The parameter shadows the view field, so this. selects the TextView. At most four lines are
     * kept, each cut to 14 characters plus "...". A fifth line adds "● ..." after the fourth
     * line's newline. With six lines of input, the text ends with four lines and then "● ...".
     */
    public void setTvPlayHighlights(String tvPlayHighlights) {
        if (!TextUtils.isEmpty(tvPlayHighlights)) {
            this.tvPlayHighlights.setVisibility(View.VISIBLE);
            String[] array = tvPlayHighlights.split("[\n]");
            String temp = "";
            for (int i = 0; i < array.length; i++) {
                if (i >= 4) {
                    temp += "● ...";
                    break;
                }
                String s = array[i];
                if (s.length() > 14) {
                    s = s.substring(0, 14);
                    s += "...";
                }
                temp += s +
                        (i == array.length - 1 ? "" : "\n");
            }

            this.tvPlayHighlights.setText(temp);
        }
    }

    public void setTvPlayDetails(PlayDetail playDetail) {
        if (playDetail != null) {
            String text = "";

            // Each non-empty part adds one bulleted line through getShowText. The last part has no
            // trailing newline, and the view is shown only when at least one part exists.
            text += TextUtils.isEmpty(playDetail.mark) ? "" : "● 玩法描述: " + getShowText(playDetail.mark) + "\n";
            text += TextUtils.isEmpty(playDetail.goback) ? "" : "● 出发与返回: " + getShowText(playDetail.goback) + "\n";
            text += TextUtils.isEmpty(playDetail.carefull) ? "" : "● 注意事项: " + getShowText(playDetail.carefull);

            if (!TextUtils.isEmpty(text)) {
                tvPlayDetails.setVisibility(View.VISIBLE);
                tvPlayDetails.setText(text);
            }
        }
    }

    public String getShowText(String text) {
        // Removes CR, LF and "● " so a multi-line value fits one summary line, then applies the
        // 12-character cut.
        text = text.replaceAll("\r|\n|● ", "");
        if (text.length() > 12) {
            text = text.substring(0, 12);
            text += "...";
        }
        return text;
    }

    public void setTvServiceDescription(ServiceInstruction serviceInstruction) {
        if (serviceInstruction != null) {
            String text = "";
            // Every service part present adds one bulleted line; the view changes only when the
            // result is non-empty.
            text += TextUtils.isEmpty(serviceInstruction.receptnumMin) ? "" : "● 接待人数: " + formatReceptNum(serviceInstruction) + "\n";
            // The duration line needs a non-empty number, and the unit is appended directly after
            // it.
            text += serviceInstruction.servertime == null || TextUtils.isEmpty(serviceInstruction.servertime.number) ? "" : "● 服务时长: " + serviceInstruction.servertime.number + serviceInstruction.servertime.unit + "\n";
            // serverendtime is appended after the dash whenever a start time exists.
            text += TextUtils.isEmpty(serviceInstruction.serverstarttime) ? "" : "● 服务时间范围: " + serviceInstruction.serverstarttime + "—" + serviceInstruction.serverendtime + "\n";
            text += TextUtils.isEmpty(serviceInstruction.serverlang) ? "" : "● 服务语言: " + serviceInstruction.serverlang + "\n";
            text += serviceInstruction.servercar == null ? "" : "● 服务车辆: " + tagName(serviceInstruction.servercar);

            if (!TextUtils.isEmpty(text)) {
                tvServiceDescription.setVisibility(View.VISIBLE);
                tvServiceDescription.setText(text);
            }
        }
    }

    /**
     * A maximum of "0" is shown as "不限", and equal minimum and maximum collapse the whole value to
     * "不限". For example, min "2" and max "0" give "2人-不限", and min "3" and max "3" give "不限".
     */
    private String formatReceptNum(ServiceInstruction serviceInstruction) {
        String max = "";
        if (serviceInstruction.receptnumMax.equals("0")) {
            max = "不限";
        } else {
            max = serviceInstruction.receptnumMax + "人";
        }
        return serviceInstruction.receptnumMin.equalsIgnoreCase(serviceInstruction.receptnumMax) ? "不限" : serviceInstruction.receptnumMin + "人-" + max;
    }

    private String tagName(PlayTag tag) {
        // A null vehicle tag is shown as "无".
        return tag == null ? "无" : tag.Name;
    }


    @Override
    public void onHomeAsUpClick() {

        // Unchanged means an identical serialized string, so any field edit, including one
        // returned by the booking screen, makes the record count as changed.
        if (JsonUtils.toJSONString(novelPlay).equals(savedJson)) {
            finish();
        } else {
            if (TextUtils.isEmpty(novelPlay.title)) {
                // OK does nothing and keeps the user on the form; Cancel closes it and drops the
                // draft.
                DialogHelper.ToastLog("保存当前草稿需要填写标题,是否放弃保存当前草稿", "继续", "放弃", this, new DialogHelper.ConfirmCallback() {
                    @Override
                    public void OK() {

                    }

                    @Override
                    public void Cancel() {
                        finish();
                    }
                });
            } else {
                // New mode is detected by equality with the new-mode title string. A "title" extra
                // equal to neither mode string takes the edit branch below.
                if (getIntent().getStringExtra("title").equals("新建新奇玩法")) {

                    // A new draft must obtain a lineId before it is posted to subscribers.
                    if (TextUtils.isEmpty(novelPlay.lineId)) {
                        obtainRestMethodWithProgress().novelPlayAddTitle("", novelPlay.title, new OnRestCompletedListener<RestResponse>() {
                            @Override
                            public void onCompleted(RestResponse restResponse) {
                                requestDone();

                                if (restResponse.getError() > 0) {
                                    LogUtil.d("code: " + restResponse.getError() + " msg: " + restResponse.getMessage());
                                    ToastManager.getInstance().show("" + restResponse.getMessage(), 3000L);
                                } else {
                                    novelPlay.lineId = restResponse.getVal();
                                    EventBus.getDefault().post(new NovelHolders.NovelPlayHolder(novelPlay));
                                    finish();
                                }
                            }

                        });
                    } else {
                        EventBus.getDefault().post(new NovelHolders.NovelPlayHolder(novelPlay));
                        finish();
                    }

                } else {
                    // With status 0, the title is sent to the server again only when it differs
                    // from the snapshot's title, and the existing lineId is reused.
                    if (status == 0) {
                        NovelPlay temp = JsonUtils.parseObject(savedJson, NovelPlay.class);
                        if (!temp.title.equals(novelPlay.title)) {
                            obtainRestMethodWithProgress().novelPlayAddTitle(novelPlay.lineId, novelPlay.title, new OnRestCompletedListener<RestResponse>() {
                                @Override
                                public void onCompleted(RestResponse restResponse) {
                                    requestDone();
                                    if (restResponse.getError() > 0) {
                                        LogUtil.d("code: " + restResponse.getError() + " msg: " + restResponse.getMessage());
                                        ToastManager.getInstance().show("" + restResponse.getMessage(), 3000L);
                                    } else {
                                        EventBus.getDefault().post(new NovelHolders.NovelPlayHolder(novelPlay));
                                        finish();
                                    }
                                }

                            });
                        } else {
                            EventBus.getDefault().post(new NovelHolders.NovelPlayHolder(novelPlay));
                            finish();
                        }

                    } else {
                        // The confirm callback is registered through a static setter after the
                        // dialog is shown; finish runs only on OK.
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

        }
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NovelHolders.FinishEvent event) {

        finish();
    }
}
