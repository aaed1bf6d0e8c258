/*
 * Shows a list of MustPlay items, split by type code into up to three tabs that a gallery header
 * and a pager keep on the same index, with a month picker that reloads the list. The attractions,
 * items, extraId, month and coordinates travel in the arguments. They are read back in
 * onActivityCreated and drive initViews, which builds the adapters and calls refreshTabs. Choosing
 * a month calls the REST method: a non-empty answer is posted on EventBus and handled by onEvent,
 * which sorts the items and rebuilds the tabs, while an empty one offers to add places. A
 * ParamResponse event sets one item's experience flag and also rebuilds the tabs.
 */
package com.braritor.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.ScenicPlayActivity;
import com.braritor.adapter.CustomFragmentPagerAdapter;
import com.braritor.adapter.MustPlayMapHeadAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.MustAttraction;
import com.braritor.bean.MustPlay;
import com.braritor.event.ResponseHolders;
import com.braritor.net.response.RestResponse;
import com.braritor.popwindow.AddScenicPopWindow;
import com.braritor.popwindow.MustPlayMonthPopWindow;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.MustPlayComparator;
import com.braritor.util.ToastManager;
import com.braritor.widget.TabViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MustPlayListFragment extends BaseEventFragment {
    @BindView(R.id.scrollBar_frame)
    Gallery scrollBarFrame;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.mPager)
    TabViewPager viewPager;
    ArrayList<MustAttraction> attractions;
    ArrayList<MustPlay> mustPlays;
    /**
     * The three tab lists are created once and refilled in place by refreshTabs, and each child
     * MustPlayFragment keeps a reference to its list, so they are cleared and refilled rather than
     * replaced.
     */
    ArrayList<MustPlay> mustPlayItems = new ArrayList<>();
    ArrayList<MustPlay> mustEatItems = new ArrayList<>();
    ArrayList<MustPlay> mustBuyItems = new ArrayList<>();
    boolean hasMustPlay = false;
    boolean hasMustEat = false;
    boolean hasMustBuy = false;
    List<String> titles;
    MustPlayMapHeadAdapter mapHeadAdapter;
    CustomFragmentPagerAdapter pagerAdapter;
    /**
     * Stored in onAttach, which runs before onActivityCreated, and used by initViews for the
     * dialog, the pop window and the header adapter.
     */
    Context context;
    int extraId, month;
    MustPlayMonthPopWindow monthPopWindow;
    private List<Fragment> fragments = new ArrayList<>();
    ProgressDialog progressDialog;
    double latitude;
    double longitude;
    /**
     * Each is created the first time refreshTabs needs it and then reused, so a later refresh
     * updates its data through notifyDataSetChange instead of making a new fragment.
     */
    private MustPlayFragment mustPlayFragment, mustEatFragment, mustBuyFragment;
    private AddScenicPopWindow addScenicPopWindow;

    /**
     * The lists go into the arguments as JSON strings and are read back under the same keys in
     * onActivityCreated.
     */
    public static MustPlayListFragment newInstance(ArrayList<MustAttraction> attractions, ArrayList<MustPlay> mustPlays,
                                                   int extraId, int month, double latitude, double longitude) {
        MustPlayListFragment fragment = new MustPlayListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_id", extraId);
        bundle.putString("data", JsonUtils.toJSONString(attractions));
        bundle.putString("list", JsonUtils.toJSONString(mustPlays));
        bundle.putInt("month", month);
        bundle.putDouble("lat", latitude);
        bundle.putDouble("lng", longitude);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mustplay_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        attractions = (ArrayList<MustAttraction>) JsonUtils.parseArray(getArguments().getString("data"), MustAttraction.class);
        mustPlays = (ArrayList<MustPlay>) JsonUtils.parseArray(getArguments().getString("list"), MustPlay.class);
        // extraId falls back to 21, and month to the device's current month, when the arguments
        // lack them.
        extraId = getArguments().getInt("extra_id", 21);
        month = getArguments().getInt("month", DeviceUtil.getMonth());
        latitude = getArguments().getDouble("lat");
        longitude = getArguments().getDouble("lng");
        // initViews depends on the fields read above, since refreshTabs walks mustPlays and the
        // month text is built from month.
        initViews();
        showProgress(false);
    }

    @OnClick(R.id.tv_month)
    public void clickTvMoth(View view) {
        monthPopWindow.showAtLocation(view);
    }

    @OnClick(R.id.iv_to_map)
    public void clickToMap(View view) {
        // With entries on the back stack this defers to onHomeAsUpClick. Otherwise it builds a
        // MustPlayMapFragment from the current fields, so a month loaded since creation carries
        // over.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            onHomeAsUpClick();
        } else {
            toNewFragmentHideAndShow(this, MustPlayMapFragment.newInstance(attractions, mustPlays, extraId, month,
                    latitude, longitude));
        }
    }

    @OnClick(R.id.back)
    public void clickBack(View view) {
        onBack();
    }

    private void initViews() {
        setContentViewStyle(1);

        hideActionBar();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        tvMonth.setText(month + "月");
        monthPopWindow = new MustPlayMonthPopWindow(context);
        // The pop window starts on the device's month even when the arguments gave another.
        // onEvent calls init again with the month that was actually loaded.
        monthPopWindow.init(extraId, DeviceUtil.getMonth(), false);
        mapHeadAdapter = new MustPlayMapHeadAdapter(context);
        // titles, mapHeadAdapter and pagerAdapter must exist before refreshTabs, which clears
        // titles and hands data to both adapters.
        titles = new ArrayList<>();
        pagerAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
        refreshTabs();
        viewPager.setAdapter(pagerAdapter);
        // The page listener and the gallery listener mirror each other, so a swipe moves the
        // header and a header selection moves the pager to the same index.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                scrollBarFrame.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        scrollBarFrame.setAdapter(mapHeadAdapter);
        // Selection callbacks during a fling let the pager follow the gallery while it is still
        // moving, not only once it stops.
        scrollBarFrame.setCallbackDuringFling(true);
        scrollBarFrame.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mapHeadAdapter.select(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        monthPopWindow.setChooseMonthListener(new MustPlayMonthPopWindow.MonthSelectListener() {
            @Override
            public void onClickMonth(final int month) {
                progressDialog.show();
                getRestMethod().getMustPlayList(extraId, month, new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse response) {
                        // Both calls run before the error check, so the dialog closes on failure
                        // as well.
                        requestDone();
                        progressDialog.dismiss();
                        // A positive error code shows the server message with 3000L and leaves the
                        // current list untouched.
                        if (response.getError() > 0) {
                            ToastManager.getInstance().show(response.getMessage(), 3000L);
                        } else {
                            // The list parsed here only tests for data. onEvent parses the raw
                            // value again and owns the update, which EventBus delivers on the main
                            // thread.
                            List<MustPlay> list = JsonUtils.parseArray(response.getVal(), MustPlay.class);
                            if (list != null && list.size() > 0) {
                                EventBus.getDefault().post(new ResponseHolders.ResponseMonth(response.getVal(), month));
                            } else {
                                // no data for the chosen month: keep the shown month selected and offer to add some
                                String monthText = tvMonth.getText().toString();
                                // The month is read back from the text set as month + "月": for
                                // "7月", the length is 2 and substring(0, 1) gives "7", so the
                                // picker returns to 7, the month whose data is still shown.
                                int currentMonth = Integer.parseInt(
                                        monthText.substring(0, monthText.length() - 1));
                                monthPopWindow.init(extraId, currentMonth, false);
                                // The add pop window is built once and reused, while its text and
                                // listener are set again on every empty answer.
                                if (addScenicPopWindow == null) {
                                    addScenicPopWindow = new AddScenicPopWindow(
                                            MustPlayListFragment.this.getActivity());
                                }
                                addScenicPopWindow.init("客官抱歉，小编还没收集到必玩数据，你能帮帮小编吗？", "我来添加");
                                addScenicPopWindow.setFootprintPopWindowListener(
                                        new AddScenicPopWindow.ConfirmListener() {
                                            @Override
                                            public void OK() {
                                                // OK opens ScenicPlayActivity with the coordinates
                                                // under the same extras as the null-item click in
                                                // MustPlayFragment.
                                                Intent comeIntoIntent =
                                                        new Intent(MustPlayListFragment.this
                                                                .getActivity(),
                                                                ScenicPlayActivity.class);
                                                comeIntoIntent.putExtra("scenic_lat",
                                                        latitude);
                                                comeIntoIntent.putExtra("scenic_lng",
                                                        longitude);
                                                startActivity(comeIntoIntent);
                                            }

                                            @Override
                                            public void cancel() {
                                            }
                                        });
                            }
                        }
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseHolders.ResponseMonth responseMonth) {
        mustPlays = (ArrayList<MustPlay>) JsonUtils.parseArray(responseMonth.getResponse(), MustPlay.class);
        // Sorting happens before refreshTabs, so each tab list is filled in this order.
        Collections.sort(mustPlays, new MustPlayComparator());
        month = responseMonth.getMonth();
        monthPopWindow.init(extraId, month, false);
        tvMonth.setText(month + "月");
        refreshTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseHolders.ParamResponse response) {
        // Only a response with an error of 0 or less is applied. The item whose id equals the mtId
        // parameter gets isClick as its experience flag, and the loop stops at the first match.
        if (response.getError() <= 0) {
            boolean isClick = Boolean.parseBoolean(response.getParamByName("isClick"));
            String mtId = response.getParamByName("mtId");
            for (MustPlay play : mustPlays) {
                if (mtId.equals(play.getId())) {
                    play.setIsExperience(isClick);
                    break;
                }
            }
            // The tabs are rebuilt even when no id matched.
            refreshTabs();
        }
    }

    private void refreshTabs() {
        // Every list is cleared first, so the call can repeat without stacking items, titles or
        // fragments.
        fragments.clear();
        mustPlayItems.clear();
        mustEatItems.clear();
        mustBuyItems.clear();
        titles.clear();
        // Each item is tested against each type code, so an item whose type is not "1", "5" or
        // "10" appears in no tab.
        for (MustPlay play : mustPlays) {
            if (play.getType().equals("1")) {
                hasMustPlay = true;
                mustPlayItems.add(play);
            }
            if (play.getType().equals("5")) {
                hasMustEat = true;
                mustEatItems.add(play);
            }
            if (play.getType().equals("10")) {
                hasMustBuy = true;
                mustBuyItems.add(play);
            }
        }

        // Tabs are added in a fixed order, and titles and fragments grow together, so header index
        // i and pager page i name the same tab.
        if (hasMustPlay) {
            if (mustPlayFragment == null) {
                // newInstance writes the list into its arguments as JSON at this point, and later
                // changes reach the fragment through notifyDataSetChange.
                mustPlayFragment = MustPlayFragment.newInstance(mustPlayItems, latitude, longitude);
            } else {
                // The same ArrayList object is passed every time, so the child's list and this one
                // stay the same object.
                mustPlayFragment.notifyDataSetChange(mustPlayItems);
            }
            titles.add("必玩");
            fragments.add(mustPlayFragment);
        }

        if (hasMustEat) {
            if (mustEatFragment == null) {
                mustEatFragment = MustPlayFragment.newInstance(mustEatItems, latitude, longitude);
            } else {
                mustEatFragment.notifyDataSetChange(mustEatItems);
            }
            titles.add("必吃");
            fragments.add(mustEatFragment);
        }

        if (hasMustBuy) {
            if (mustBuyFragment == null) {
                mustBuyFragment = MustPlayFragment.newInstance(mustBuyItems, latitude, longitude);
            } else {
                mustBuyFragment.notifyDataSetChange(mustBuyItems);
            }
            titles.add("必买");
            fragments.add(mustBuyFragment);
        }
        // Both adapters get their new lists together, which keeps the header and the pages the
        // same length.
        mapHeadAdapter.setData(titles);
        pagerAdapter.setData(fragments);
    }

    @Override
    public boolean onBackPressed() {
        LogUtil.i("count " + getActivity().getSupportFragmentManager().getBackStackEntryCount());
        // This follows the same branching as clickToMap: with back stack entries it calls
        // onHomeAsUpClick, and otherwise it finishes the activity.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            onHomeAsUpClick();
        } else {
            getActivity().finish();
        }
        return false;
    }
}
