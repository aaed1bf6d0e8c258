/*
 * Lets the user edit a guide service description through panels of wheel pickers, covering person
 * count, area and range, duration, daily hours, language and car, and returns it as JSON. onCreate
 * builds every wheel, then fills a GuideService either from the "extra_data" JSON or from built-in
 * defaults, and writes its values into the summary text views. Tapping a summary row opens its
 * panel. Tapping a panel's confirm button reads the wheel positions into both the text view and
 * the shared guideService object. onHomeAsUpClick serializes that object back under the same
 * "extra_data" key, so a caller can pass the result straight back in for a later edit.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.priralor.wheel.OnWheelChangedListener;
import com.priralor.wheel.WheelView;
import com.braritor.adapter.PlayTagWheelAdapter;
import com.braritor.adapter.WheelTextAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.GuideService;
import com.braritor.bean.PlayTag;
import com.braritor.bean.ServiceScope;
import com.braritor.bean.ServiceTime;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.StringValidator;
import com.braritor.util.ToastManager;

import java.util.ArrayList;
import java.util.List;

public class GuideServiceDescriptionActivity extends BaseActivity {

    /**
     * Intent key for an int mode. Type 2 skips the car request and hides the car row, and when the
     * key is missing the value -1 counts as any other non-2 type.
     */
    public static final String EXTRA_TYPE = "extra_type";
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.wheel_min_person)
    WheelView wheelMinPerson;
    @BindView(R.id.wheel_max_person)
    WheelView wheelMaxPerson;
    @BindView(R.id.tv_label_desc)
    TextView tvLabelDesc;
    @BindView(R.id.wheel_value)
    WheelView wheelValue;
    @BindView(R.id.wheel_time)
    WheelView wheelTime;
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;
    @BindView(R.id.wheel_area)
    WheelView wheelArea;
    @BindView(R.id.wheel_range)
    WheelView wheelRange;
    @BindView(R.id.service_scope_panel)
    FrameLayout serviceScopePanel;
    @BindView(R.id.service_time_panel)
    FrameLayout serviceTimePanel;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.wheel_min_time)
    WheelView wheelMinTime;
    @BindView(R.id.wheel_max_time)
    WheelView wheelMaxTime;
    @BindView(R.id.service_language_panel)
    FrameLayout serviceLanguagePanel;
    @BindView(R.id.wheel_service_language)
    WheelView wheelServiceLanguage;
    @BindView(R.id.tv_service_language)
    TextView tvServiceLanguage;
    @BindView(R.id.service_car_panel)
    FrameLayout serviceCarPanel;
    @BindView(R.id.wheel_service_car)
    WheelView wheelServiceCar;
    @BindView(R.id.lv_service_car)
    RelativeLayout lvServiceCar;
    @BindView(R.id.tv_service_car)
    TextView tvServiceCar;
    @BindView(R.id.person_num_panel)
    FrameLayout personNumPanel;
    @BindView(R.id.time_panel)
    FrameLayout timePanel;
    /**
     * Filled only by the car request callback, and the car wheel's positions index straight into
     * it.
     */
    List<PlayTag> playTags;
    /**
     * The single object every confirm handler writes to and onHomeAsUpClick serializes, so it must
     * be assigned in onCreate before any click or callback touches it.
     */
    GuideService guideService;
    PlayTagWheelAdapter carAdapter;
    WheelTextAdapter maxPersonAdapter, minPersonAdapter, languageAdapter, areaAdapter, rangeAdapter, minTimeAdapter, maxTimeAdapter, timeValueAdapter, timeUnitAdapter;
    /**
     * Each list is both the data of its wheel's adapter and the source the confirm handlers read
     * by wheel position. The update methods clear and refill the max-person, end-time and
     * time-value lists in place, then hand them to their adapters again.
     */
    ArrayList<String> minPersonItems, maxPersonItems, languageItems, areaItems, rangeItems, minTimeItems, maxTimeItems, timeValueItems, timeUnitItems;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setContentView(R.layout.activity_guide_service_desc);
        ButterKnife.bind(this);

        // The wheels are built before guideService exists and are not moved to its values
        // afterwards, so the panels open at their default positions.
        initPersonWheels();
        initScopeWheels();
        initPlayTimeWheels();
        initServiceTimeWheels();
        initLanguageWheel();

        String extraData = getIntent().getStringExtra("extra_data");
        int type = getIntent().getIntExtra(EXTRA_TYPE, -1);

        // Type 2 has no service car
        if (type != 2) {
            // Started before guideService is set, and its callback reads guideService.servercar.
            loadServiceCars();
        }

        if (!TextUtils.isEmpty(extraData)) {
            // The same key onHomeAsUpClick writes to, so a result from this screen can be reopened
            // for editing.
            guideService = JsonUtils.parseObject(extraData, GuideService.class);
        } else {
            guideService = new GuideService();
            guideService.receptnumMin = "1";
            guideService.receptnumMax = "4";

            ServiceScope serviceScope = new ServiceScope();
            serviceScope.scope = "市内";
            serviceScope.km = "100公里";
            guideService.serverscope = serviceScope;

            ServiceTime serviceTime = new ServiceTime();
            serviceTime.number = "9";
            serviceTime.unit = "小时";
            guideService.servertime = serviceTime;

            guideService.serverstarttime = "9:00";
            guideService.serverendtime = "18:00";
            guideService.serverlang = "中文";

            // playTags is only set by the car request callback, so this branch runs only if that
            // callback has already finished; otherwise the callback assigns the first car itself.
            if (playTags != null && playTags.size() > 0) {
                guideService.servercar = playTags.get(0);
            }
        }

        showPersonNum(guideService.receptnumMin, guideService.receptnumMax);
        showScope(guideService.serverscope);
        showPlayTime(guideService.servertime);
        showServiceTime(guideService.serverstarttime, guideService.serverendtime);
        showLanguage(guideService.serverlang);

        lvServiceCar.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
    }

    private void initPersonWheels() {
        minPersonItems = new ArrayList<>();
        maxPersonItems = new ArrayList<>();

        // The minimum wheel lists 1 to 10 and the maximum wheel starts at 2, matching what
        // updateMaxPersonItems builds for the initial minimum of 1.
        for (int i = 1; i < 11; i++) minPersonItems.add("最少" + i + "人");
        for (int i = 2; i < 11; i++) maxPersonItems.add("最多" + i + "人");

        minPersonAdapter = new WheelTextAdapter(this, Gravity.CENTER);
        maxPersonAdapter = new WheelTextAdapter(this, Gravity.CENTER);

        minPersonAdapter.setData(minPersonItems);
        maxPersonAdapter.setData(maxPersonItems);

        wheelMinPerson.setViewAdapter(minPersonAdapter);
        wheelMaxPerson.setViewAdapter(maxPersonAdapter);

        wheelMinPerson.addChangingListener(new OnWheelChangedListener() {
            @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Strips the prefix and the suffix to get the bare number, e.g. "最少3人" becomes
                // "3", and rebuilds the maximum wheel from it.
                updateMaxPersonItems(minPersonItems.get(newValue).replace("最少", "").replace("人", "").trim());
            }
        });
    }

    private void initScopeWheels() {
        areaItems = new ArrayList<>();
        rangeItems = new ArrayList<>();

        areaItems.add("市内");
        areaItems.add("省内");

        rangeItems.add("50公里");
        rangeItems.add("100公里");
        rangeItems.add("150公里");
        rangeItems.add("200公里");

        areaAdapter = new WheelTextAdapter(this, Gravity.CENTER);
        rangeAdapter = new WheelTextAdapter(this, Gravity.CENTER);
        areaAdapter.setData(areaItems);
        rangeAdapter.setData(rangeItems);

        wheelArea.setViewAdapter(areaAdapter);
        wheelRange.setViewAdapter(rangeAdapter);
    }

    private void initPlayTimeWheels() {
        tvLabelDesc.setText("服务时长");
        timeValueItems = new ArrayList<>();
        timeUnitItems = new ArrayList<>();
        timeUnitItems.add("秒");
        timeUnitItems.add("分钟");
        timeUnitItems.add("小时");
        timeUnitItems.add("天");

        timeValueAdapter = new WheelTextAdapter(this, Gravity.CENTER);
        timeValueAdapter.setData(timeValueItems);
        // The unit adapter's data is set after both wheels get their adapters. The value list is
        // filled by the call below rather than here.
        timeUnitAdapter = new WheelTextAdapter(this, Gravity.CENTER);

        wheelValue.setViewAdapter(timeValueAdapter);
        wheelTime.setViewAdapter(timeUnitAdapter);

        timeUnitAdapter.setData(timeUnitItems);

        // Builds the values 1 to 59 for the first unit, at index 0, which the unit wheel shows at
        // start. It needs timeValueAdapter to exist already.
        updateTimeValueItems(59);

        wheelTime.addChangingListener(new OnWheelChangedListener() {
            @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
                LogUtil.d("newValue: " + newValue);

                // The new unit index picks how many values the value wheel offers, e.g. index 2
                // rebuilds it as "1" to "23". Any index outside 0 to 3 leaves the list unchanged.
                switch (newValue) {
                    case 0:
                        updateTimeValueItems(59);
                        break;
                    case 1:
                        updateTimeValueItems(59);
                        break;
                    case 2:
                        updateTimeValueItems(23);
                        break;
                    case 3:
                        updateTimeValueItems(60);
                        break;
                }
            }
        });
    }

    private void initServiceTimeWheels() {
        minTimeItems = new ArrayList<>();
        maxTimeItems = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            minTimeItems.add(i + ":00开始");
        }

        minTimeAdapter = new WheelTextAdapter(this, Gravity.CENTER);
        maxTimeAdapter = new WheelTextAdapter(this, Gravity.CENTER);
        minTimeAdapter.setData(minTimeItems);

        // Must come after maxTimeAdapter is created above. Index 0 (start hour 0) gives end hours
        // 1 to 24.
        updateEndTimeItems(0);

        wheelMinTime.setViewAdapter(minTimeAdapter);
        wheelMaxTime.setViewAdapter(maxTimeAdapter);

        wheelMinTime.addChangingListener(new OnWheelChangedListener() {
            @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The new position equals the start hour, because the start items run from 0 in
                // order.
                updateEndTimeItems(newValue);
            }
        });
    }

    private void initLanguageWheel() {
        languageItems = new ArrayList<>();
        languageItems.add("中文");
        languageItems.add("英文");

        languageAdapter = new WheelTextAdapter(this, Gravity.CENTER);
        languageAdapter.setData(languageItems);

        wheelServiceLanguage.setViewAdapter(languageAdapter);
    }

    private void loadServiceCars() {
        // Passes false to the rest call. The completion handler calls requestDone first, so the
        // progress shown by obtainRestMethodWithProgress is cleared on both the error and success
        // paths.
        obtainRestMethodWithProgress().getNovelPlayServiceCarList(false, new OnRestCompletedListener<RestResponse>() {
            @Override public void onCompleted(RestResponse response) {
                requestDone();

                // A positive error code shows the server message and returns early, leaving
                // playTags null and the car wheel without an adapter.
                if (response.getError() > 0) {
                    LogUtil.d("code: " + response.getError() + " msg: " + response.getMessage());
                    ToastManager.getInstance().show("" + response.getMessage(), 3000L);
                    return;
                }

                playTags = JsonUtils.parseArray(response.getVal(), PlayTag.class);

                carAdapter = new PlayTagWheelAdapter(GuideServiceDescriptionActivity.this, Gravity.CENTER);
                carAdapter.setData(playTags);
                wheelServiceCar.setViewAdapter(carAdapter);

                if (playTags != null && playTags.size() > 0) {
                    // The first car from the server is used only when no car is already present,
                    // so one parsed from extra_data is kept.
                    if (guideService.servercar == null) {
                        guideService.servercar = playTags.get(0);
                    }
                    // Shows either the car parsed from extra_data or the first server car,
                    // whichever guideService now holds.
                    showServiceCar(guideService.servercar);
                }
            }
        });
    }

    /**
     * Concatenates area and range with no separator, e.g. "市内" and "100公里" give "市内100公里". A null
     * scope leaves the text untouched.
     */
    private void showScope(ServiceScope serviceScope) {
        if (serviceScope != null) {
            tvRange.setText(serviceScope.scope + serviceScope.km);
        }
    }

    // End hours always come after the chosen start hour
    private void updateEndTimeItems(int index) {
        // For start index i the list holds end hours i+1 to 24, e.g. start 9 gives "10:00结束" to
        // "24:00结束", and start 23 gives only "24:00结束". The list is never empty.
        maxTimeItems.clear();

        for (int i = index + 1; i < 25; i++) {
            maxTimeItems.add(i + ":00结束");
        }

        maxTimeAdapter.setData(maxTimeItems);
        // Resetting to the first item keeps the wheel position inside the rebuilt list, which may
        // now be shorter.
        wheelMaxTime.setCurrentItem(0);
    }

    /**
     * Fills the value list with "1" up to size, inclusive, then moves the wheel back to the first
     * value so its index stays valid.
     */
    private void updateTimeValueItems(int size) {
        timeValueItems.clear();

        for (int i = 1; i <= size; i++) {
            timeValueItems.add(i+"");
        }

        timeValueAdapter.setData(timeValueItems);
        wheelValue.setCurrentItem(0);
    }

    // Maximum person count starts above the chosen minimum
    private void updateMaxPersonItems(String minValue) {
        maxPersonItems.clear();

        // A non-numeric minimum leaves the maximum list empty.
        if (StringValidator.isNumeric(minValue)) {
            int val = Integer.parseInt(minValue);

            // With a minimum of 10 the loop below would add nothing, so "最多10人" is added on its
            // own to keep one choice on the wheel. For a minimum of 3 the loop gives 4 to 10.
            if (val == 10) {
                maxPersonItems.add("最多10人");
            } else {
                for (int i = val + 1; i < 11; i++) {
                    maxPersonItems.add("最多" + i + "人");
                }
            }
        }

        maxPersonAdapter.setData(maxPersonItems);
        wheelMaxPerson.setCurrentItem(0);
    }

    /**
     * Nothing is shown when min is empty. max must be non-null here, since it is compared with
     * equals.
     */
    private void showPersonNum(String min, String max) {
        if (!TextUtils.isEmpty(min)) {
            String lastVal;

            // A max of "0" is displayed as "10人".
            if (max.equals("0")) {
                lastVal = "10人";
            } else {
                lastVal = max + "人";
            }

            String val;

            // Choosing a minimum of 10 leaves only a maximum of 10, so min and max are both "10"
            // and the text is just "10人". Otherwise, e.g. "1" and "4", it shows "1人-4人".
            if (min.equalsIgnoreCase(max)) {
                val = "10人";
            } else {
                val = min + "人" + "-" + lastVal;
            }

            tvPersonNum.setText(val);
        }
    }

    private void showPlayTime(ServiceTime playTime) {
        if (playTime != null) {
            tvPlayTime.setText(playTime.number + playTime.unit);
        }
    }

    private void showServiceTime(String startTime, String endTime) {
        if (!TextUtils.isEmpty(startTime)) {
            // Joins with a dash, e.g. "9:00" and "18:00" give "9:00—18:00". The start time alone
            // decides whether anything is shown.
            tvServiceTime.setText(startTime + "—" + endTime);
        }
    }

    private void showLanguage(String lang) {
        if (!TextUtils.isEmpty(lang)) {
            tvServiceLanguage.setText(lang);
        }
    }

    private void showServiceCar(PlayTag playTag) {
        // A car with an empty Name leaves the previous text in place.
        if (playTag != null && !TextUtils.isEmpty(playTag.Name)) {
            tvServiceCar.setText(playTag.Name);
        }
    }

    @Override public void onHomeAsUpClick() {
        // When every field is empty the screen closes without setting a result. Otherwise the
        // whole object goes back as JSON with RESULT_OK.
        if (TextUtils.isEmpty(guideService.serverstarttime) && guideService.serverscope == null
                && guideService.servercar == null && TextUtils.isEmpty(guideService.serverlang)
                && guideService.servertime == null && TextUtils.isEmpty(guideService.receptnumMin)
                && TextUtils.isEmpty(guideService.receptnumMin)) {
            finish();
            return;
        }

        Intent result = new Intent();
        result.putExtra("extra_data", JsonUtils.toJSONString(guideService));
        setResult(RESULT_OK, result);
        finish();
    }

    @OnClick({
            R.id.lv_person_num,
            R.id.lv_range,
            R.id.lv_service_time,
            R.id.lv_service_language,
            R.id.lv_service_car,
            R.id.lv_play_time,

            // panel
            R.id.person_num_panel,
            R.id.person_num_confirm,
            R.id.service_car_panel,
            R.id.service_car_confirm,
            R.id.service_language_panel,
            R.id.service_language_confirm,
            R.id.service_scope_panel,
            R.id.service_scope_confirm,
            R.id.service_time_panel,
            R.id.service_time_confirm,
            R.id.time_panel,
            R.id.time_confirm,
    })
    public void onClick(View view) {
        // Row ids open their panel. A panel's own id closes it without saving, which covers taps
        // on the panel background. Confirm ids save the wheel choice to guideService and then
        // close the panel.
        switch (view.getId()) {
            case R.id.lv_person_num:
                personNumPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lv_range:
                serviceScopePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lv_play_time:
                timePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lv_service_time:
                serviceTimePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lv_service_language:
                serviceLanguagePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lv_service_car:
                serviceCarPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.service_car_panel:
                serviceCarPanel.setVisibility(View.GONE);
                break;
            case R.id.person_num_panel:
                personNumPanel.setVisibility(View.GONE);
                break;
            case R.id.person_num_confirm:
                // Takes the labels at the current wheel positions and strips them to bare numbers,
                // e.g. "最少2人" becomes "2" and "最多6人" becomes "6". Both are stored as strings.
                String min = minPersonItems.get(wheelMinPerson.getCurrentItem());
                min = min.replace("最少", "").replace("人", "").trim();
                String max = maxPersonItems.get(wheelMaxPerson.getCurrentItem());
                max = max.replace("最多", "").replace("人", "").trim();

                if (min.equals("不限")) {
                    min = "0";
                    max = "0";
                }

                if (max.equals("不限")) max = "0";

                showPersonNum(min, max);
                guideService.receptnumMin = min;
                guideService.receptnumMax = max;
                personNumPanel.setVisibility(View.GONE);
                break;
            case R.id.service_car_confirm:
                // The index comes straight from the car wheel into playTags. The list is only
                // non-null after the car request succeeds, so nothing is chosen before that.
                if (playTags != null && playTags.size() > 0) {
                    showServiceCar(playTags.get(wheelServiceCar.getCurrentItem()));
                    guideService.servercar = playTags.get(wheelServiceCar.getCurrentItem());
                }
                serviceCarPanel.setVisibility(View.GONE);
                break;
            case R.id.service_language_panel:
                serviceLanguagePanel.setVisibility(View.GONE);
                break;
            case R.id.service_language_confirm:
                // The language label is stored exactly as listed, e.g. "英文".
                showLanguage(languageItems.get(wheelServiceLanguage.getCurrentItem()));
                serviceLanguagePanel.setVisibility(View.GONE);
                guideService.serverlang = languageItems.get(wheelServiceLanguage.getCurrentItem());
                break;
            case R.id.service_scope_panel:
                serviceScopePanel.setVisibility(View.GONE);
                break;
            case R.id.service_scope_confirm:
                // A new ServiceScope replaces the previous one, built from the labels at the two
                // wheel positions.
                ServiceScope serviceScope = new ServiceScope();
                serviceScope.scope = areaItems.get(wheelArea.getCurrentItem());
                serviceScope.km = rangeItems.get(wheelRange.getCurrentItem());
                showScope(serviceScope);
                guideService.serverscope = serviceScope;
                serviceScopePanel.setVisibility(View.GONE);
                break;
            case R.id.service_time_panel:
                serviceTimePanel.setVisibility(View.GONE);
                break;
            case R.id.service_time_confirm:
                String startTime = minTimeItems.get(wheelMinTime.getCurrentItem());
                // Only the suffix is removed, so "9:00开始" is stored as "9:00", the same format as
                // the defaults set in onCreate.
                startTime = startTime.replace("开始", "");

                String endTime = maxTimeItems.get(wheelMaxTime.getCurrentItem());
                // The end wheel was rebuilt by updateEndTimeItems from the current start hour, so
                // the stored end is always later than the start.
                endTime = endTime.replace("结束", "");

                showServiceTime(startTime, endTime);
                guideService.serverstarttime = startTime;
                guideService.serverendtime = endTime;

                serviceTimePanel.setVisibility(View.GONE);
                break;
            case R.id.time_panel:
                timePanel.setVisibility(View.GONE);
                break;
            case R.id.time_confirm:
                ServiceTime serviceTime = new ServiceTime();
                // The value is the text of the chosen item, e.g. position 8 gives "9", and the
                // unit is its label, e.g. "小时".
                serviceTime.number = timeValueItems.get(wheelValue.getCurrentItem());
                serviceTime.unit = timeUnitItems.get(wheelTime.getCurrentItem());
                showPlayTime(serviceTime);
                guideService.servertime = serviceTime;
                timePanel.setVisibility(View.GONE);
                break;
        }
    }
}
