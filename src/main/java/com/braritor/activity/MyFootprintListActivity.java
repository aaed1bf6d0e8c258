/*
 * Shows the logged-in user's footprint list, page by page, in a pull-to-refresh list, with a menu
 * label that filters it by type. On creation it asks for the user's footprint statistics. When
 * that result arrives, it stores the country, city and point counts and builds the pop window.
 * Pull-to-refresh, the retry button and endless scrolling all ask for a page through that pop
 * window. Each FootprintListEvent then clears or extends the adapter, moves the page counter
 * forward and tells the endless adapter whether more pages remain. Tapping an item opens a detail
 * screen chosen by its scale type.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.AccountSession;
import com.braritor.adapter.EndlessEmptyAdapter;
import com.braritor.adapter.FootprintListAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.FootTourDataListType;
import com.braritor.bean.FootprintStatisticInfo;
import com.braritor.listener.EndlessListener;
import com.braritor.manager.StatisticsManager;
import com.braritor.slidemenuframe.R;
import com.braritor.upload.event.FootprintEvent;
import com.braritor.net.event.FootprintStatisticEvent;
import com.braritor.util.ClickUtils;
import com.braritor.util.JsonUtils;
import com.braritor.util.DeviceUtil;
import com.braritor.views.MyFootPrintPopWindow;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

public class MyFootprintListActivity extends BaseActivity {

    @BindView(R.id.imgBtn_back)
    ImageButton imgBtnBack;
    @BindView(R.id.tv_scenic_menu)
    TextView tvScenicMenu;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.lv_title)
    RelativeLayout lvTitle;
    @BindView(R.id.data_list)
    ListView listView;
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.fl_no_data)
    FrameLayout noData;
    @BindView(R.id.refreshbutton)
    ImageButton refreshbutton;

    /**
     * Stays null until a statistic event succeeds. Every list request goes through it, so nothing
     * can load before then.
     */
    private MyFootPrintPopWindow popWindow;
    /**
     * Counts from the latest successful statistic result. They feed both the pop window and the
     * menu label, and stay zero until that result arrives.
     */
    private int countryCount, cityCount, pointCount;
    private FootprintListAdapter adapter;
    private EndlessEmptyAdapter endlessAdapter;
    private final int firstPage = 1;
    /**
     * Next page to request. It starts at firstPage and becomes index + 1 after a non-empty page,
     * so a first page of 20 items sets it to 2.
     */
    private int page;
    /**
     * A page holding fewer than this many items ends endless loading; for example, 13 items calls
     * complete(true).
     */
    private final int pageSize = 20;
    private int menuType = 0;// 0：全部，1：国家 2：景点 3：城市
    /**
     * Set by the first list result, whether it succeeded or failed. Until then, tapping the menu
     * label does nothing.
     */
    private boolean hasLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewStyle(1);
        hideActionBar();
        setContentView(R.layout.activity_my_footprint_list);
        ButterKnife.bind(this);

        // Each new activity starts paging again from the first page.
        page = firstPage;
        getFootprintStatistic();
        adapter = new FootprintListAdapter(MyFootprintListActivity.this);
        // The endless wrapper sits between the list and the real adapter and calls endlessListener
        // when the next page is due.
        endlessAdapter = new EndlessEmptyAdapter(this, adapter, endlessListener, false);
        listView.setAdapter(endlessAdapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(scrollListener);
        // Called once here and again from every scroll callback below.
        scrollByListView(listView);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 for the current menu type; popWindow is only
                // created once the statistic result arrives, so a refresh before then just ends
                // the spinner.
                if (popWindow != null) {
                    popWindow.requestExperienceList(firstPage, menuType);
                } else {
                    mPtrFrame.setRefreshing(false);
                }
            }
        });
    }


    public void getFootprintStatistic() {
        // When logged out, no request is sent, popWindow stays null and pull-to-refresh only stops
        // its spinner.
        if (AccountSession.isLogin()) {
            getRestMethod().getUserFootMapStatistic(this, FootprintStatisticEvent.class.getName(), AccountSession.getCurrentAccountId());
        }
    }

    public void onEvent(FootprintStatisticEvent footprintStatisticEvent) {
        // An error value of zero or less counts as success. On failure nothing changes, so
        // popWindow keeps its previous value.
        if (footprintStatisticEvent.getError() <= 0) {
            FootprintStatisticInfo footprintStatisticInfo = JsonUtils.parseObject(footprintStatisticEvent.getVal(), FootprintStatisticInfo.class);
            cityCount = footprintStatisticInfo.getCityCount();
            countryCount = footprintStatisticInfo.getCountryCount();
            pointCount = footprintStatisticInfo.getPointCount();
            // Each successful statistic result replaces the pop window with one built from the new
            // counts.
            popWindow = new MyFootPrintPopWindow(MyFootprintListActivity.this, countryCount,
                    cityCount, pointCount);
            popWindow.init(1, true);
        }
    }

    public void onEvent(FootprintEvent footprintEvent) {
        if (popWindow != null) {
            // Forwarded only once the pop window exists; earlier events are dropped.
            popWindow.onEvent(footprintEvent);
        }
    }

    public void onEvent(FootprintEvent.FootprintListEvent footprintListEvent) {
        hasLoaded = true;
        mPtrFrame.setRefreshing(false);
        // The type reported by the response becomes the current filter, so later refreshes and
        // endless loads ask for the same type.
        menuType = footprintListEvent.geType();
        updateMenuText(menuType);
        // When an error arrives while offline, the no-data view is hidden and the retry button is
        // shown. An error while online leaves the views as they are.
        if (footprintListEvent.getError() > 0) {
            if (!DeviceUtil.isNetConnected()) {
                noData.setVisibility(View.GONE);
                refreshbutton.setVisibility(View.VISIBLE);
            }
        } else {
            refreshbutton.setVisibility(View.GONE);
            int index = footprintListEvent.getIndex();
            // The first page replaces the list contents, and any later page is appended.
            if (index == firstPage) {
                adapter.removeAllData();
            }
            List<FootTourDataListType> footprintList = null;
            // A parse failure is only logged and then handled like an empty result.
            try {
                footprintList = JsonUtils.parseArray(footprintListEvent.getResponse(), FootTourDataListType.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty or unparsable page shows the no-data view, stops endless loading and leaves
            // page unchanged.
            if (footprintList == null || footprintList.size() == 0) {
                noData.setVisibility(View.VISIBLE);
                endlessAdapter.complete(true);
            } else {
                noData.setVisibility(View.GONE);
                adapter.addData(footprintList);
                page = index + 1;
                // A full page of 20 passes false, so scrolling may load more, while 7 items passes
                // true and stops it.
                endlessAdapter.complete(footprintList.size() < pageSize);
            }
        }
    }

    /**
     * 更新菜单文本
     */
    private void updateMenuText(int type) {
        // Labels joined with the matching count. For type 0 with 3 countries, 10 cities and 25
        // points, the text is the label plus 38. Unknown types leave the text unchanged.
        switch (type) {
            case 0:
                tvScenicMenu.setText("全部" + (countryCount + cityCount + pointCount));
                break;
            case 1:
                tvScenicMenu.setText("国家" + countryCount);
                break;
            case 2:
                tvScenicMenu.setText("景点" + pointCount);
                break;
            case 3:
                tvScenicMenu.setText("城市" + cityCount);
                break;
        }
    }

    @OnClick(R.id.imgBtn_back)
    public void clickImgBtnBack(View view) {
        finish();
    }

    @OnClick(R.id.tv_scenic_menu)
    public void clickTvScenicMenu(View view) {
        // The popup opens only after a list result has arrived.
        if (hasLoaded) {
            popWindow.showAtLocation(view);
        }
    }

    @OnClick(R.id.refreshbutton)
    public void clickRefresh(View view) {
        // The retry button always reloads the first page of type 0, whatever menuType currently
        // holds.
        popWindow.requestExperienceList(firstPage, 0);
    }

    private EndlessListener endlessListener = new EndlessListener() {

        @Override
        public void onEndlessBegin() {
            // Asks for the stored next page using the current filter type.
            popWindow.requestExperienceList(page, menuType);
        }
    };

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            scrollByListView(listView);

        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A second tap in quick succession is ignored.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // The item comes from the list's own adapter, the endless wrapper. A null item ends
            // the click with no action.
            FootTourDataListType dataListType = (FootTourDataListType) parent.getAdapter().getItem(position);
            if (dataListType == null) {
                return;
            }
            Intent intent;
            int id1, id2;
            // Scale types 1, 2 and 7 record a statistics event and open
            // AttractionsDetailsActivity. Types 3 to 6 open ScenicSpotNewActivity. Any other type
            // does nothing. Both screens get the item id under "extra_id".
            switch (dataListType.getScaleType()) {

                case 1:
                case 2:
                case 7:
                    StatisticsManager.umengSocialKeyEvent(MyFootprintListActivity.this, "Th1", null);
                    id1 = dataListType.getId();
                    intent = new Intent(MyFootprintListActivity.this,
                            AttractionsDetailsActivity.class);
                    intent.putExtra("extra_id", id1);
                    startActivity(intent);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    id2 = dataListType.getId();
                    intent = new Intent();
                    intent.putExtra("extra_id", id2);
                    intent.setClass(MyFootprintListActivity.this, ScenicSpotNewActivity.class);
                    startActivity(intent);
                    break;

                default:
                    break;
            }

        }
    };
}
