/*
 * Shows a month's recommended experiences in a tabbed pager: the first tab holds the full sorted
 * list and four more tabs hold the entries whose Type is 1, 5, 10 or 15. Data arrives either as a
 * JSON extra at creation or later through a MonthListEvent on the main thread. Each update parses
 * into experienceList, sorts it, splits it into the four type lists, and pushes every list to its
 * fragment. Footprint and love events change entries in place and reclassify them, and results
 * from the detail and login screens feed back into the same path.
 */
package com.braritor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.viewpagerindicator.TabPageIndicator;
import com.braritor.AccountSession;
import com.braritor.ARoadTourismApp;
import com.braritor.AppConstants;
import com.braritor.adapter.CustomFragmentPagerAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Experience;
import com.braritor.bean.ExperienceList;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.net.event.LoveChangedEvent;
import com.braritor.net.event.MustTravelResponse;
import com.braritor.net.event.UrlEvent;
import com.braritor.fragment.ExperienceFragment;
import com.braritor.manager.StatisticsManager;
import com.braritor.model.ExperienceEvents;
import com.braritor.model.FootprintEvents;
import com.braritor.model.NeedLoginEvent;
import com.braritor.popwindow.ExperienceMonthPopWindow;
import com.braritor.slidemenuframe.R;
import com.braritor.net.RestClient;
import com.braritor.util.ExperienceComparator;
import com.braritor.util.JsonUtil2;
import com.braritor.util.LogUtil;
import com.braritor.util.DeviceUtil;
import com.braritor.widget.TabViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExperienceListActivity extends BaseActivity {
    @BindView(R.id.preferential_indicator)
    TabPageIndicator preferentialIndicator;
    @BindView(R.id.mPager)
    TabViewPager tabViewPager;
    @BindView(R.id.tv_moth_strategy)
    TextView tvMothStrategy;
    @BindView(R.id.refreshbutton)
    ImageButton refreshbutton;

    /**
     * Request code for the login screen; a successful return re-initialises the month popup.
     */
    private static final int REQUEST_CODE_USER = 17;
    public static final String EXTRA_MOTH = "extra_moth";
    public static final String EXTRA_DATA = "extra_data";
    /**
     * A value of -1 (the default when absent) means the list data is supplied through EXTRA_DATA
     * instead of being fetched later.
     */
    public static final String EXTRA_CURRENT_ITEM = "extra_currentitem";

    private double latitude;
    private double longitude;

    /**
     * Null until the first successful load; several handlers treat null as "nothing loaded yet"
     * and return early or show the refresh button.
     */
    private List<Experience> experienceList;

    /**
     * Buckets rebuilt from experienceList by classifyExperiences; they hold the same Experience
     * objects as the full list.
     */
    private List<Experience> typeOneList;
    private List<Experience> typeFiveList;
    private List<Experience> typeTenList;
    private List<Experience> typeFifteenList;

    /**
     * Filled by addTab in tab order, so an index here matches a pager position and the positions
     * used by trackTabClick.
     */
    private ArrayList<Fragment> fragments;
    private List<String> titles;

    private ExperienceFragment allFragment;
    private ExperienceFragment typeOneFragment;
    private ExperienceFragment typeFiveFragment;
    private ExperienceFragment typeTenFragment;
    private ExperienceFragment typeFifteenFragment;


    private int experienceId;
    private int month;
    private int currentItem;

    private ExperienceMonthPopWindow monthPopWindow;


    @OnClick(R.id.tv_moth_strategy)
    public void clickTvMothStrategy(View view) {
        StatisticsManager.umengSocialKeyEvent(this, "CPT1", null);
        monthPopWindow.showAtLocation(view);
    }

    @OnClick(R.id.refreshbutton)
    public void clickRefreshButton(View view) {
        // Retry path, used by the refresh button that the error handler shows when nothing could
        // be loaded offline.
        monthPopWindow.requestExperienceList();
    }

    @OnClick(R.id.imgBtn_back)
    public void clickImgBtnBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experence_list);
        hideActionBar();
        setContentViewStyle(1);
        ButterKnife.bind(this);
        // Created before the intent is read because both branches below call init on it.
        monthPopWindow = new ExperienceMonthPopWindow(this);
        Intent intent = getIntent();
        if (intent != null) {
            latitude = intent.getDoubleExtra("scenic_lat", AppConstants.DefaultLatitude);
            longitude = intent.getDoubleExtra("scenic_lng", AppConstants.DefaultLongitude);
            month = intent.getIntExtra(EXTRA_MOTH, 0);
            LogUtil.d("month:" + month);
            tvMothStrategy.setText(month + "月必玩");
            experienceId = intent.getIntExtra("extra_id", 0);
            currentItem = intent.getIntExtra(EXTRA_CURRENT_ITEM, -1);

            typeOneList = new ArrayList<>();
            typeFiveList = new ArrayList<>();
            typeTenList = new ArrayList<>();
            typeFifteenList = new ArrayList<>();


            // With inline data the lists are loaded first so that setupFragments can put them into
            // the fragment arguments; the order matters because setupFragments only copies lists
            // that are already filled.
            if (-1 == currentItem) {
                String data = intent.getStringExtra(EXTRA_DATA);
                monthPopWindow.init(experienceId, month, false);
                loadExperiences(data);
                setupFragments();
            } else {
                // Here experienceList is still null, so every fragment starts without EXTRA_DATA;
                // the month-list handler fills them later through refreshFragments.
                setupFragments();
                monthPopWindow.init(experienceId, month, true);
            }
        }

    }

    /**
     * Forwards the response to the popup, which owns the request/response handling for month
     * lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MustTravelResponse response) {
        if (monthPopWindow != null) {
            monthPopWindow.onEvent(response);
        }
    }

    /**
     * Replaces experienceList with freshly parsed objects, sorts them with ExperienceComparator
     * and re-buckets them. If the fragments already exist, callers must follow with
     * refreshFragments to show the change.
     */
    private void loadExperiences(String data) {
        experienceList = JsonUtil2.parseArray(data, Experience.class);
        Collections.sort(experienceList, new ExperienceComparator());
        classifyExperiences();
    }

    /**
     * Clears the buckets first so that repeated calls never duplicate entries. For example, Types
     * [1, 5, 1, 7] give two entries in typeOneList and one in typeFiveList, while the Type 7 entry
     * stays only in the full list and is logged.
     */
    private void classifyExperiences() {
        typeOneList.clear();
        typeFiveList.clear();
        typeTenList.clear();
        typeFifteenList.clear();
        LogUtil.d("alllist: " + experienceList);
        LogUtil.d("listSize: " + experienceList.size());
        for (Experience experience : experienceList) {
            switch (experience.Type) {
                case 1:
                    typeOneList.add(experience);
                    break;
                case 5:
                    typeFiveList.add(experience);
                    break;
                case 10:
                    typeTenList.add(experience);
                    break;
                case 15:
                    typeFifteenList.add(experience);
                    break;
                default:
                    LogUtil.d("type: " + experience.Type);
                    break;
            }
        }
    }

    /**
     * Builds the five tabs in a fixed order: all, 1, 5, 10, 15. An empty bucket leaves EXTRA_DATA
     * unset, and every bundle carries the scenic coordinates. Calling this twice would append five
     * more tabs, because addTab keeps the existing lists.
     */
    private void setupFragments() {
        allFragment = new ExperienceFragment();
        Bundle bundle = new Bundle();
        if (experienceList != null) {
            bundle.putString(EXTRA_DATA, JsonUtil2.toJSONString(experienceList));
        }
        bundle.putDouble("scenic_lat", latitude);
        bundle.putDouble("scenic_lng", longitude);
        allFragment.setArguments(bundle);
        addTab(R.string.bwtj, allFragment);

        typeOneFragment = new ExperienceFragment();
        bundle = new Bundle();
        if (typeOneList.size() > 0) {
            bundle.putString(EXTRA_DATA, JsonUtil2.toJSONString(typeOneList));
        }
        bundle.putDouble("scenic_lat", latitude);
        bundle.putDouble("scenic_lng", longitude);

        typeOneFragment.setArguments(bundle);
        addTab(R.string.jdtj, typeOneFragment);

        typeFiveFragment = new ExperienceFragment();
        bundle = new Bundle();
        if (typeFiveList.size() > 0) {
            bundle.putString(EXTRA_DATA, JsonUtil2.toJSONString(typeFiveList));
        }
        bundle.putDouble("scenic_lat", latitude);
        bundle.putDouble("scenic_lng", longitude);

        typeFiveFragment.setArguments(bundle);
        addTab(R.string.mstj, typeFiveFragment);

        typeTenFragment = new ExperienceFragment();
        bundle = new Bundle();
        if (typeTenList.size() > 0) {
            bundle.putString(EXTRA_DATA, JsonUtil2.toJSONString(typeTenList));
        }
        bundle.putDouble("scenic_lat", latitude);
        bundle.putDouble("scenic_lng", longitude);
        typeTenFragment.setArguments(bundle);
        addTab(R.string.yltj, typeTenFragment);

        typeFifteenFragment = new ExperienceFragment();
        bundle = new Bundle();
        if (typeFifteenList.size() > 0) {
            bundle.putString(EXTRA_DATA, JsonUtil2.toJSONString(typeFifteenList));
        }
        bundle.putDouble("scenic_lat", latitude);
        bundle.putDouble("scenic_lng", longitude);
        typeFifteenFragment.setArguments(bundle);
        addTab(R.string.gwtj, typeFifteenFragment);

        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setData(fragments);
        adapter.setTitle(titles);
        tabViewPager.setAdapter(adapter);

        // The indicator must be attached after the pager has its adapter.
        preferentialIndicator.setRelativeSize(1.16f);
        preferentialIndicator.setViewPager(tabViewPager);
        preferentialIndicator.setOnTabReselectedListener(new TabPageIndicator.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {
                trackTabClick(position);
            }
        });
        // Only applied when a position was passed in, so the default path opens on the first tab.
        if (-1 != currentItem) {
            tabViewPager.setCurrentItem(currentItem);
        }
    }

    /**
     * Creates both lists together on first use, keeping titles and fragments the same length and
     * in the same order.
     */
    private void addTab(int titleId, Fragment fragment) {
        if (titles == null || fragments == null) {
            titles = new ArrayList<>();
            fragments = new ArrayList<>();
        }
        titles.add(getString(titleId));
        fragments.add(fragment);
    }

    /**
     * Positions 0 to 4 match the tab order built in setupFragments. It only fires on reselecting a
     * tab that is already selected.
     */
    private void trackTabClick(int position) {
        switch (position) {
            case 0:
                StatisticsManager.umengSocialKeyEvent(this, "CPT4", null);
                break;
            case 1:
                StatisticsManager.umengSocialKeyEvent(this, "CPT5", null);
                break;
            case 2:
                StatisticsManager.umengSocialKeyEvent(this, "CPT6", null);
                break;
            case 3:
                StatisticsManager.umengSocialKeyEvent(this, "CPT7", null);
                break;
            case 4:
                StatisticsManager.umengSocialKeyEvent(this, "CPT8", null);
                break;
            default:
                break;
        }

    }

    /**
     * Requires setupFragments to have run; all five fragment fields are non-null only after that.
     */
    private void refreshFragments() {
        allFragment.notifyDataSetChange(experienceList);
        typeOneFragment.notifyDataSetChange(typeOneList);
        typeFiveFragment.notifyDataSetChange(typeFiveList);
        typeTenFragment.notifyDataSetChange(typeTenList);
        typeFifteenFragment.notifyDataSetChange(typeFifteenList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExperienceEvents.MonthListEvent event) {
        // Hidden on every month result, even one with a null response.
        refreshbutton.setVisibility(View.GONE);
        if (event != null) {
            try {
                if (event.getResponse() != null) {
                    LogUtil.d(event.getResponse());
                    month = event.getMonth();
                    tvMothStrategy.setText(month + "月必玩");
                    LogUtil.d("moth: " + month);
                    LogUtil.d("response: " + event.getResponse());
                    String response = event.getResponse();
                    // A response such as {"Data":[...]} is unwrapped through ExperienceList and
                    // re-serialised; anything else is parsed directly as an array.
                    if (response.contains("\"Data\":[")) {
                        ExperienceList experienceList = JsonUtil2.parseObject(event.getResponse(), ExperienceList.class);
                        String data = JsonUtil2.toJSONString(experienceList.Data);
                        loadExperiences(data);
                    } else {
                        loadExperiences(response);
                    }

                    refreshFragments();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExperienceEvents.ListErrorEvent errorEvent) {
        // The retry button appears only when nothing has loaded and the device is offline; the
        // toast is shown on every error.
        if (experienceList == null && !DeviceUtil.isNetConnected()) {
            refreshbutton.setVisibility(View.VISIBLE);
        }
        Toast.makeText(ExperienceListActivity.this, "获取数据失败", Toast.LENGTH_LONG).show();
    }

    /**
     * 踩点状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FootprintEvents.FootprintChangedEvent event) {
        // Events that arrive before the first load are dropped.
        if (experienceList == null) {
            return;
        }
        // IsReview is set for every entry already marked as experienced, not only the one matched
        // by id.
        for (Experience experience : experienceList) {
            if (event.getId().equalsIgnoreCase(experience.Id)) {
                experience.IsExperience = event.isExperience();
            }
            if (experience.IsExperience) {
                experience.IsReview = true;
            }
        }
        // The JSON round trip re-sorts and reclassifies, replacing the entries with new objects,
        // so any outside references to the old ones no longer track this list.
        loadExperiences(JsonUtil2.toJSONString(experienceList));
        refreshFragments();

    }

    /**
     * 去踩点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FootprintEvents.ExperienceClickEvent event) {
        // The detail screen is started with request code 2000, and onActivityResult handles its
        // outcome.
        Intent intent = new Intent(this, ExperienceDetailActivity.class);
        intent.putExtra("extra_id", event.getId());
        intent.putExtra("extra_number", String.valueOf(event.getNumber()));
        intent.putExtra("extra_click_quguo", true);
        intent.putExtra("extra_type", 10);
        startActivityForResult(intent, 2000);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NeedLoginEvent event) {
        startActivityForResult(new Intent(this, UserActivity.class), REQUEST_CODE_USER);
    }

    /**
     * Only logs a failed result; the list is not touched.
     */
    public void onEvent(UrlEvent.ExperienceMethodSpec mo) {
        if (mo.getError() > 0) {
            LogUtil.e("code: " + mo.getError() + "msg: " + mo.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoveChangedEvent event) {
        String mtId = event.getParamByName("mtId");
        // A missing or non-"true" value parses as false.
        boolean isLove = Boolean.parseBoolean(event.getParamByName("isLove"));
        if (experienceList == null) {
            return;
        }
        for (Experience experience : experienceList) {
            if (mtId.equals(experience.Id)) {
                experience.setIsLove(isLove);
            }
        }
        // Entries change in place, so only reclassification is needed; the order of the full list
        // stays as before.
        classifyExperiences();
        refreshFragments();

        if (event.getError() > 0) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_USER:
                    monthPopWindow.init(experienceId, month, true);
                    break;
                case 2000:
                    // Reads the intent without a null check, so this assumes the detail screen
                    // returns data with RESULT_OK.
                    boolean result = data.getBooleanExtra("extra_resultdata", false);
                    if (result) {
                        if (AccountSession.isLogin()) {
                            RestClient.getRestMethod().addIntegration(ARoadTourismApp.getInstance(), IntegrationEvent.class.getName(), 6);
                        }
                        Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show();
                        if (data.getStringExtra("extra_id") != null) {
                            String id = data.getStringExtra("extra_id");
                            // Posted on the default bus, where the footprint handler above can
                            // mark the entry and rebuild the lists.
                            EventBus.getDefault().post(new FootprintEvents.FootprintChangedEvent(id, true));
                            getRestMethod().experMT(this, UrlEvent.ExperienceMethodSpec.class.getName(), id, true);

                        }

                    } else {
                        Toast.makeText(this, "发布失败，请重新发布", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
