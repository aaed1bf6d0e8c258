/*
 * Drives a form where a tour guide fills in service details: scenic areas, a daily time range,
 * spoken languages, the most people served at once, and a feature text. Each chosen value is
 * stored as a tag on the view that displays it, and the commit handler reads those tags back, so a
 * null tag means the item is still unset. initData first builds the wheels and the language grid,
 * then either loads the saved service from the server or fills in defaults. Areas and the feature
 * come back through onActivityResult from other screens, while times, languages and larger person
 * counts are picked in overlay panels that the click handler shows and hides.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.priralor.wheel.WheelView;
import com.braritor.activity.TourGuideFeatureActivity;
import com.braritor.activity.TourGuideSpotListActivity;
import com.braritor.adapter.WheelTextAdapter;
import com.braritor.adapter.SelectGridAdapter;
import com.braritor.event.TourGuideServiceAddedEvent;
import com.braritor.base.BaseFragment;
import com.braritor.bean.TourGuideService;
import com.braritor.bean.TourGuideSpot;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TourGuideEditServiceFragment extends BaseFragment {

    /**
     * Argument key for the status string that newInstance puts in the bundle.
     */
    public static final String EXTRA_STATUS = "extra_status";
    @BindView(R.id.tv_serves_area_choose)
    TextView tvServesAreaChoose;
    @BindView(R.id.tv_serves_timeNum_choose)
    TextView tvServesTimeNumChoose;
    @BindView(R.id.tv_serves_person_choose)
    TextView tvServesPersonChoose;
    @BindView(R.id.tv_serves_language_choose)
    TextView tvServesLanguageChoose;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_num_one)
    TextView tvNumOne;
    @BindView(R.id.tv_num_two)
    TextView tvNumTwo;
    @BindView(R.id.tv_num_three)
    TextView tvNumThree;
    @BindView(R.id.tv_num_four)
    TextView tvNumFour;
    @BindView(R.id.tv_num_five)
    TextView tvNumFive;
    @BindView(R.id.edit_language_grid)
    GridView editLanguageGrid;
    @BindView(R.id.lv_area_choose)
    RelativeLayout lvAreaChoose;
    @BindView(R.id.tv_label_desc)
    TextView tvLabelDesc;
    @BindView(R.id.service_time_num_panel)
    FrameLayout serviceTimeNumPanel;
    @BindView(R.id.language_panel)
    FrameLayout languagePanel;
    @BindView(R.id.service_person_panel)
    FrameLayout servicePersonPanel;
    @BindView(R.id.wheel_start_hour_time)
    WheelView wheelStartHourTime;
    @BindView(R.id.wheel_start_minute_time)
    WheelView wheelStartMinuteTime;
    @BindView(R.id.wheel_end_hour_time)
    WheelView wheelEndHourTime;
    @BindView(R.id.wheel_end_minute_time)
    WheelView wheelEndMinuteTime;
    @BindView(R.id.tv_num_more)
    TextView tvNumMore;
    @BindView(R.id.wheel_service_person)
    WheelView wheelServicePerson;
    /**
     * Adapters feeding the four time wheels; each wheel's current position indexes straight into
     * the matching label list below.
     */
    WheelTextAdapter startHourAdapter;
    WheelTextAdapter endHourAdapter;
    WheelTextAdapter startMinuteAdapter;
    WheelTextAdapter endMinuteAdapter;
    /**
     * Labels behind the time wheels; service_time_num_confirm reads them by wheel position, so
     * each list and its wheel must keep the same order.
     */
    ArrayList<String> startHours;
    ArrayList<String> endHours;
    ArrayList<String> startMinutes;
    ArrayList<String> endMinutes;
    /**
     * Language names from the server, filled in only when tourGuideServerLanguageList succeeds.
     */
    ArrayList<String> languages;
    /**
     * Person counts 6 to 20 plus 不限, in the order the person wheel shows them.
     */
    ArrayList<String> personCounts;

    /**
     * Quick-pick buttons in index order: indices 0 to 4 stand for one to five people and index 5
     * is tvNumMore; setReceptionNumber highlights by this index.
     */
    TextView[] numberTextViews;


    SelectGridAdapter languageAdapter;
    WheelTextAdapter personAdapter;

    /**
     * A non-null arguments bundle is what later makes initData load the existing service instead
     * of the defaults.
     */
    public static TourGuideEditServiceFragment newInstance(String status) {
        TourGuideEditServiceFragment fragment = new TourGuideEditServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("填写导游服务信息");
        // Runs after onCreateView, so the bound views exist before initData touches them.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour_guide_editservice, container, false);
        // Fills every @BindView field and wires the @OnClick handler to this layout; those fields
        // stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initData() {
        // Must be built before any setReceptionNumber call, including the one inside the server
        // callback below.
        numberTextViews = new TextView[]{tvNumOne, tvNumTwo, tvNumThree, tvNumFour, tvNumFive, tvNumMore};

        initTimeWheels();

        // Creates languageAdapter, which the service callback later needs for setSelectedItem.
        initLanguageList();

        initPersonWheel();


        // Fragments made by newInstance always carry arguments and load the saved service; one
        // created without arguments gets the defaults in the else branch.
        if (getArguments() != null) {
            getRestMethod().tourGuideGetTourGuideServer(new OnRestCompletedListener<RestResponse>() {
                @Override
                public void onCompleted(RestResponse response) {
                    requestDone();
                    // A positive error code means failure: the server message is shown and no
                    // field is filled.
                    if (response.getError() > 0) {
                        showToast(response.getMessage());
                    } else {
                        TourGuideService service = JsonUtils.parseObject(response.getVal(), TourGuideService.class);

                        // Only the first area's name is shown, but the tag keeps the ids of every
                        // area; commit sends that whole id list and the area screen is given the
                        // first id.
                        if (service.getTourLocationList() != null && service.getTourLocationList().size() > 0) {
                            tvServesAreaChoose.setText(service.getTourLocationList().get(0).getTourLocationName());

                            List<String> areaIds = new ArrayList<String>();

                            for (TourGuideService.TourLocationListEntity location : service.getTourLocationList()) {
                                areaIds.add(location.getTourGuideLevelId());
                            }

                            lvAreaChoose.setTag(areaIds);
                        }

                        setServiceTime(service.getServerStartTime(), service.getServerEndTime());

                        if (service.getServerLanguageList() != null && service.getServerLanguageList().size() > 0) {
                            setServiceLanguages(service.getServerLanguageList());
                            languageAdapter.setSelectedItem(service.getServerLanguageList());
                        }

                        // The count is expected to be 不限 or a decimal number; any other text would
                        // make Integer.parseInt throw NumberFormatException below.
                        if (!TextUtils.isEmpty(service.getMaxReceptionNumber())) {
                            setServicePersonCount(service.getMaxReceptionNumber());

                            if (service.getMaxReceptionNumber().equals("不限")) {
                                tvNumMore.setText(service.getMaxReceptionNumber());
                                // Index 5 highlights tvNumMore, which now shows 不限.
                                setReceptionNumber(5);
                            } else {
                                // Turns the count into a button index: "3" gives 2, highlighting
                                // tvNumThree with tvNumMore reset to •••; "8" gives 7, so
                                // tvNumMore shows 8 and, as no button has index 7, only tvNumMore
                                // is coloured.
                                int maxReception = Integer.parseInt(service.getMaxReceptionNumber()) - 1;
                                tvNumMore.setText(maxReception >= 5 ? "" + service.getMaxReceptionNumber() : "•••");
                                setReceptionNumber(maxReception);
                            }
                        }

                        setFeatureText(service.getTourGuideFeature());
                    }
                }
            });
        } else {
            // Defaults for a new service: 09:00 to 18:00, 中文, and one person with the first button
            // highlighted; area and feature stay unset, so commit will ask for them.
            setServiceTime("09:00", "18:00");

            List<String> languages = new ArrayList<>();
            languages.add("中文");

            setServiceLanguages(languages);
            setReceptionNumber(0);
            setServicePersonCount("1");
        }
    }

    private void initTimeWheels() {
        startHours = new ArrayList<String>();
        endHours = new ArrayList<String>();

        startMinutes = new ArrayList<String>();
        endMinutes = new ArrayList<String>();

        startHourAdapter = new WheelTextAdapter(getActivity(), 17);
        endHourAdapter = new WheelTextAdapter(getActivity(), 17);
        startMinuteAdapter = new WheelTextAdapter(getActivity(), 17);
        endMinuteAdapter = new WheelTextAdapter(getActivity(), 17);

        // Hours are zero-padded, so 5 becomes "05", giving 24 entries from 00 to 23.
        for (int i = 0; i <= 23; i++) {
            startHours.add(i < 10 ? "0" + i : i + "");
            endHours.add(i < 10 ? "0" + i : i + "");
        }

        // Minutes come only in quarter steps: 00, 15, 30 and 45.
        for (int i = 0; i <= 45; i += 15) {
            startMinutes.add(i < 10 ? "0" + i : i + "");
            endMinutes.add(i < 10 ? "0" + i : i + "");
        }

        startHourAdapter.setData(startHours);
        endHourAdapter.setData(endHours);
        startMinuteAdapter.setData(startMinutes);
        endMinuteAdapter.setData(endMinutes);

        wheelStartHourTime.setViewAdapter(startHourAdapter);
        wheelStartMinuteTime.setViewAdapter(startMinuteAdapter);

        wheelEndHourTime.setViewAdapter(endHourAdapter);
        wheelEndMinuteTime.setViewAdapter(endMinuteAdapter);
    }

    private void initLanguageList() {
        languageAdapter = new SelectGridAdapter(getActivity());
        // Allows several languages at once; the selection lives in the adapter until
        // language_confirm copies it out.
        languageAdapter.setMultiEnabled(true);

        getRestMethod().tourGuideServerLanguageList(new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                requestDone();
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                } else {
                    languages = ((ArrayList<String>) JsonUtils.parseArray(response.getVal(), String.class));
                    languageAdapter.setData(languages);
                    // The grid receives its adapter only after the list arrives, so it stays empty
                    // if the request fails.
                    editLanguageGrid.setAdapter(languageAdapter);
                }
            }
        });

        editLanguageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Updates the selection held inside the adapter; the label and tag change only
                // when language_confirm is tapped.
                languageAdapter.clickItem(position, 4);
            }
        });
    }


    private void initPersonWheel() {
        personCounts = new ArrayList<>();

        // Counts 1 to 5 have their own buttons, so the wheel starts at 6.
        for (int i = 6; i <= 20; i++) {
            personCounts.add(i + "");
        }

        personCounts.add("不限");

        personAdapter = new WheelTextAdapter(getActivity(), 17);
        personAdapter.setData(personCounts);

        wheelServicePerson.setViewAdapter(personAdapter);
    }

    private void setServiceTime(String startTime, String endTime) {
        // Shows for example "09:00 至 18:00" while both ends are also kept as tags for commit.
        tvServesTimeNumChoose.setText(startTime + " 至 " + endTime);
        // the start time is kept under the view's id key, the end time as the plain tag
        tvServesTimeNumChoose.setTag(R.id.tv_serves_timeNum_choose, startTime);
        tvServesTimeNumChoose.setTag(endTime);
    }

    private void setServiceLanguages(List<String> languages) {
        // Puts a tab after every name, the last one included; the list object itself becomes the
        // tag that commit sends.
        String result = "";
        for (int i = 0; i < languages.size(); i++) {
            result += languages.get(i) + "\t";
        }

        tvServesLanguageChoose.setText(result);
        tvServesLanguageChoose.setTag(languages);
    }

    private void setServicePersonCount(String count) {
        // Numbers get the 人 suffix, so "3" shows as 3人, while the tag keeps the bare value that
        // commit sends.
        tvServesPersonChoose.setText(count.equals("不限") ? "不限" : count + "人");
        tvServesPersonChoose.setTag(count);
    }

    private void setFeatureText(String content) {
        // Null or empty text leaves both label and tag as they were, so an unset feature still
        // blocks commit.
        if (!TextUtils.isEmpty(content)) {
            tvEdit.setText(content);
            tvEdit.setTag(content);
        }
    }

    /**
     * One handler for every tap: each case saves a value into a view tag, opens a panel or another
     * screen, or closes a panel.
     */
    @OnClick({R.id.btn_commit, R.id.tv_num_one, R.id.tv_num_two, R.id.tv_num_three, R.id.tv_num_four, R.id.tv_num_five, R.id.tv_num_more, R.id.lv_area_choose, R.id.tv_serves_person_choose, R.id.tv_serves_timeNum_choose, R.id.service_person_confirm, R.id.service_time_num_confirm, R.id.lv_language_choose, R.id.language_confirm, R.id.lv_add_feature, R.id.lv_timeNum_choose, R.id.service_person_panel, R.id.service_time_num_panel, R.id.language_panel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Tags are checked in a fixed order and only the first missing item is reported.
                if (lvAreaChoose.getTag() == null) {
                    showToast("请选择服务景区");
                } else if (tvServesTimeNumChoose.getTag() == null) {
                    showToast("请选择服务时段");
                } else if (tvServesLanguageChoose.getTag() == null) {
                    showToast("请选择服务语言");
                } else if (tvServesPersonChoose.getTag() == null) {
                    showToast("请选择单次最多服务人数");
                } else if (tvEdit.getTag() == null) {
                    showToast("添加导游特色");
                } else {
                    List<String> tourLocationIdList = (List<String>) lvAreaChoose.getTag();
                    // Start and end times are read from the two tag slots that setServiceTime
                    // filled.
                    String serverStartTime = (String) tvServesTimeNumChoose.getTag(R.id.tv_serves_timeNum_choose);
                    String serverEndTime = (String) tvServesTimeNumChoose.getTag();
                    String maxReceptionNumber = (String) tvServesPersonChoose.getTag();
                    List<String> serverLanguageList = (List<String>) tvServesLanguageChoose.getTag();
                    String tourGuideFeature = (String) tvEdit.getTag();

                    LogUtil.i("ids: " + tourLocationIdList.toString());
                    LogUtil.i("languages: " + serverLanguageList.toString());
                    LogUtil.i("startTime: " + serverStartTime);
                    LogUtil.i("endTime: " + serverEndTime);

                    // Both lists are sent as the text their toString returns rather than as
                    // separate values.
                    getRestMethod().tourGuideAddTourGuideServer(tourLocationIdList.toString(), tourGuideFeature, serverStartTime, serverEndTime, serverLanguageList.toString(), maxReceptionNumber, new OnRestCompletedListener<RestResponse>() {
                        @Override
                        public void onCompleted(RestResponse response) {
                            requestDone();

                            if (response.getError() > 0) {
                                showToast(response.getMessage());
                            } else {
                                // On success other screens are notified through EventBus before
                                // the hosting activity closes.
                                EventBus.getDefault().post(new TourGuideServiceAddedEvent());
                                getActivity().finish();
                            }
                        }
                    });
                }
                break;
            case R.id.lv_area_choose:
                // When areas are already chosen the first id is passed to the spot list; the
                // answer comes back in onActivityResult under request code 200.
                if (view.getTag() == null) {
                    startActivityForResult(new Intent(getActivity(), TourGuideSpotListActivity.class), 200);
                } else {
                    List<String> areas = (List<String>) view.getTag();
                    startActivityForResult(new Intent(getActivity(), TourGuideSpotListActivity.class).putExtra("extra_data", areas.get(0)), 200);
                }
                break;
            case R.id.lv_timeNum_choose:
                serviceTimeNumPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lv_language_choose:
                languagePanel.setVisibility(View.VISIBLE);
                break;
            // Each quick-pick button passes its index, one less than its count, and the count
            // itself.
            case R.id.tv_num_one:
                setReceptionNumber(0);
                setServicePersonCount("1");
                break;
            case R.id.tv_num_two:
                setReceptionNumber(1);
                setServicePersonCount("2");
                break;
            case R.id.tv_num_three:
                setReceptionNumber(2);
                setServicePersonCount("3");
                break;
            case R.id.tv_num_four:
                setReceptionNumber(3);
                setServicePersonCount("4");
                break;
            case R.id.tv_num_five:
                setReceptionNumber(4);
                setServicePersonCount("5");
                break;
            case R.id.tv_num_more:
                // Counts above five are chosen on the wheel panel instead.
                servicePersonPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lv_add_feature:
                Intent intent = new Intent(getActivity(), TourGuideFeatureActivity.class);
                // The current text is handed over for editing; the edited text returns under
                // request code 100.
                intent.putExtra("extra_data", tvEdit.getText().toString());
                startActivityForResult(intent, 100);
                break;
            // Tapping the panel's own background closes it without saving anything.
            case R.id.service_person_panel:
                servicePersonPanel.setVisibility(View.GONE);
                break;
            case R.id.service_person_confirm:
                String personCount = personCounts.get(wheelServicePerson.getCurrentItem());
                setServicePersonCount(personCount);

                // The text must be set before setReceptionNumber(5), because that call keeps
                // tvNumMore's current text only for indices of 5 or more.
                tvNumMore.setText(personCount);
                setReceptionNumber(5);
                servicePersonPanel.setVisibility(View.GONE);
                break;
            case R.id.service_time_num_panel:
                serviceTimeNumPanel.setVisibility(View.GONE);
                break;
            case R.id.service_time_num_confirm:
                // Wheel positions index the label lists, so start positions 9 and 2 give "09:30".
                String startHour = startHours.get(wheelStartHourTime.getCurrentItem());
                String endHour = endHours.get(wheelEndHourTime.getCurrentItem());

                String startMinute = startMinutes.get(wheelStartMinuteTime.getCurrentItem());
                String endMinute = endMinutes.get(wheelEndMinuteTime.getCurrentItem());

                setServiceTime(startHour + ":" + startMinute, endHour + ":" + endMinute);

                serviceTimeNumPanel.setVisibility(View.GONE);
                break;
            case R.id.language_panel:
                languagePanel.setVisibility(View.GONE);
                break;
            case R.id.language_confirm:
                // Copies the adapter's current selection into the language label and its tag.
                setServiceLanguages(languageAdapter.getListResult());
                languagePanel.setVisibility(View.GONE);
                break;
        }
    }

    private void setReceptionNumber(int number) {
        // Below index 5 the extra button is reset to •••; from 5 upward it keeps whatever text the
        // caller set.
        tvNumMore.setText(number >= 5 ? tvNumMore.getText().toString() : "•••");

        // Highlights the button whose index matches and whitens all others; an index above 5
        // matches none of them.
        for (int i = 0; i < numberTextViews.length; i++) {

            if (number == i) {
                numberTextViews[i].setBackgroundColor(getResources().getColor(R.color.color_00aaff));
            } else {
                numberTextViews[i].setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.white));
            }
        }

        // Colours tvNumMore for every index of 5 or more, covering the larger indices the loop
        // leaves white.
        tvNumMore.setBackgroundColor(number >= 5 ? getResources().getColor(R.color.color_00aaff) : getResources().getColor(com.netease.nim.uikit.R.color.white));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 returns the edited feature text, which is shown and stored only when
        // non-empty.
        if (requestCode == 100 && resultCode == getActivity().RESULT_OK) {
            setFeatureText(data.getStringExtra("extra_data"));
        }

        if (requestCode == 200 && resultCode == getActivity().RESULT_OK) {
            // Request 200 returns a JSON array of spots: the first name is shown and the ids of
            // all spots replace the area tag.
            List<TourGuideSpot> tourGuideSpots = JsonUtils.parseArray(data.getStringExtra("extra_data"), TourGuideSpot.class);
            tvServesAreaChoose.setText(tourGuideSpots.get(0).getTourLocationName());

            List<String> ids = new ArrayList<>();
            for (TourGuideSpot spot : tourGuideSpots) {
                ids.add(spot.getTourGuideLevelId());
            }

            lvAreaChoose.setTag(ids);
        }
    }
}
