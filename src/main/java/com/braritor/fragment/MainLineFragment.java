/*
 * Shows a city's travel lines under a header of line groups, with a popup that filters the lines
 * by type, price and days. An unfiltered load takes two steps: requestServer fetches the groups,
 * and headCompletedListener then asks for page 0 of the lines. Filtered loads and later pages go
 * through loadPage with the current filters. Every line request gets its listener from
 * lineListener. That listener drops replies from before the last lineGeneration bump and passes
 * the rest to completedListener, which caches page 0 and advances nextPage.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.ARoadTourismAppLike;
import com.braritor.activity.LineDetailActivity;
import com.braritor.adapter.MainLineNewAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.event.CityHolder;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Line;
import com.braritor.bean.LineGroup;
import com.braritor.net.response.RestResponse;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.LineSiftPopWindow;
import com.braritor.views.MainLineHeadView;
import com.braritor.widget.VerticalRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainLineFragment extends BaseEventFragment implements LineSiftPopWindow.LineSiftListener {
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.data_list)
    ListView listView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.tv_select_city_name)
    TextView tvSelectCityName;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.tv_select_order)
    TextView tvSelectOrder;
    @BindView(R.id.ll_choose_type)
    View ll_choose_type;

    private MainLineNewAdapter adapter;
    private MainLineHeadView headView;
    private LoadMoreAdapter endlessAdapter;
    private int cityId;
    private final int pageSize = 10;
    private int startPage = 0;
    /**
     * Page that endlessListener asks for next. completedListener also reads it to tell whether a
     * reply is page 0.
     */
    private int nextPage;
    // Bumped whenever the list goes back to page 0; replies asked for under an older value are
    // dropped.
    private int lineGeneration;

    /**
     * These stay null until a popup choice sets them, and reloadUnfiltered sets them back to null.
     * loadPage sends them exactly as held.
     */
    private String typeFilter;
    private String priceFrom;
    private String priceTo;
    private String dayFrom;
    private String dayTo;

    LineSiftPopWindow siftPopWindow;
    SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_line, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() == null) {
            cityId = CityManager.getInstance().getDefaultCityId();
        } else {
            cityId = getArguments().getInt("extra_parentid");
        }
        this.nextPage = startPage;
        preferences = PreferenceManager.getDefaultSharedPreferences(ARoadTourismAppLike.getInstance().getApplication());
        LogUtil.d("mParentId:" + cityId);
        adapter = new MainLineNewAdapter(getActivity());
        headView = new MainLineHeadView(getActivity());
        // The header is added before setAdapter, the order older ListView versions require.
        listView.addHeaderView(headView);
        endlessAdapter = new LoadMoreAdapter(getActivity(), adapter, endlessListener, true);
        listView.setAdapter(endlessAdapter);
        siftPopWindow = new LineSiftPopWindow(getActivity());
        // The fragment is the popup's listener, so each choice in the popup calls one of the
        // filter methods at the end of this class.
        siftPopWindow.setListener(this);
        siftPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup removes the highlight from all three tabs.
                clearTabSelection();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getActivity(), "IHXL1");
                // The header takes position 0, so adapter item n sits at list position n + 1.
                Line line = adapter.getItem(position - 1);
                if (line != null) {
                    Intent intent = new Intent(getActivity(), LineDetailActivity.class);
                    intent.putExtra("extra_id", line.getId());
                    intent.putExtra("LocationId", cityId);
                    startActivity(intent);
                }

            }
        });

        // The cached groups and lines are drawn at once. The empty view is attached only when no
        // cached line list exists.
        String listStr = preferences.getString("line_group", null);
        if (null != listStr) {
            List<LineGroup> lineGroups = JsonUtils.parseArray(listStr, LineGroup.class);
            headView.setData(lineGroups);
        }
        String lineList = preferences.getString("line_list", null);
        if (null != lineList) {
            List<Line> lineList1 = JsonUtils.parseArray(lineList, Line.class);
            adapter.addData(lineList1);
        } else {
            listView.setEmptyView(emptyView);
        }
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                reloadUnfiltered();
            }
        });
        requestServer();
    }

    /**
     * Drops all filters and clears the popup's checks, then reloads the header and page 0.
     */
    private void reloadUnfiltered() {
        nextPage = startPage;
        lineGeneration++;
        typeFilter = null;
        priceFrom = null;
        priceTo = null;
        dayFrom = null;
        dayTo = null;
        // Clearing the popup's checks keeps the choices it shows in step with the now-null
        // filters.
        siftPopWindow.clearChecked();
        requestServer();
    }

    @Override
    public void requestServer() {
      // Only the groups are requested here. Page 0 of the lines follows from
      // headCompletedListener.
      getRestMethod().getNewLineGroupList(cityId, headCompletedListener);
    }

    OnRestCompletedListener completedListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse result) {
            MainLineFragment.this.requestDone();
            emptyView.setVisibility(View.GONE);
            mPtrFrame.setRefreshing(false);
            if (result.getError() > 0) { // 网络请求失败
                endlessAdapter.complete(false);
            } else {
                // nextPage, not a page number in the reply, decides whether this is page 0.
                // lineListener has already dropped replies from before the last reset.
                if (startPage == nextPage) { // 初次加载数据时需要刷新数据
                    // The key holds no city id, so the list drawn at startup is the last page 0
                    // stored for any city.
                    preferences.edit().putString("line_list", result.getVal()).commit();
                    adapter.clear();
                }
                List<Line> lines = JsonUtils.parseArray(result.getVal(), Line.class);
                if (null == lines || lines.size() == 0) { // 没有新的数据
                    if (nextPage == startPage) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    endlessAdapter.complete(true);
                } else {
                    adapter.addData(lines);
                    // For example, page 0 with 10 lines sets nextPage to 1 and calls
                    // complete(false), while 4 lines call complete(true).
                    MainLineFragment.this.nextPage = nextPage + 1;
                    endlessAdapter.complete(!(lines.size() >= pageSize));
                }
            }
        }
    };

    OnRestCompletedListener headCompletedListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse result) {
            MainLineFragment.this.requestDone();
            // After an error the cached groups and the header are kept, and the line page is
            // still asked for.
            if (result.getError() > 0) {
                LogUtil.d("code: " + result.getError() + " msg: " + result.getMessage());
                emptyView.setVisibility(View.VISIBLE);
            } else {
                preferences.edit().putString("line_group", result.getVal()).commit();
                List<LineGroup> groups = JsonUtils.parseArray(result.getVal(), LineGroup.class);
                headView.setData(groups);
            }

            // Showing the header and zeroing its padding undoes the collapse that reloadLines
            // applies.
            headView.setVisibility(View.VISIBLE);
            headView.setPadding(0, 0, 0, 0);
            // Page 0 is requested without filters, with a listener bound to the current
            // generation, whether or not the group request failed.
            getRestMethod().getLinePage(cityId, startPage, pageSize, lineListener());
        }
    };

    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            // Uses the filters that are current when the end of the list is reached.
            loadPage(nextPage);
        }
    };

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolder holder) {
        LogUtil.d("城市ID" + holder.getCity().getId());
        cityId = holder.getCity().getId();
        // The list scrolls to the top only when it has child views.
        if (listView.getChildAt(0) != null) {
            listView.setSelection(0);
        }
        // A city change drops the filters, the same as a pull to refresh.
        reloadUnfiltered();
    }


    @OnClick(R.id.tv_select_city_name)
    public void clickType(View view) {
        LogUtil.i("rl_select_city");
        // Each tab opens the popup at its own index under ll_choose_type. All highlights are
        // cleared, and then this tab is highlighted only if the popup is showing.
        siftPopWindow.show(1, ll_choose_type);
        clearTabSelection();
        tvSelectCityName.setSelected(siftPopWindow.isShowing());
    }

    @OnClick(R.id.tv_select_type)
    public void clickPrice(View view){
        siftPopWindow.show(2, ll_choose_type);
        clearTabSelection();
        tvSelectType.setSelected(siftPopWindow.isShowing());
    }

    @OnClick(R.id.tv_select_order)
    public void clickTime(View view){
        siftPopWindow.show(0, ll_choose_type);
        clearTabSelection();
        tvSelectOrder.setSelected(siftPopWindow.isShowing());
    }

    private void clearTabSelection() {
        tvSelectCityName.setSelected(false);
        tvSelectType.setSelected(false);
        tvSelectOrder.setSelected(false);
    }

    private void reloadLines() {
        nextPage = startPage;
        lineGeneration++;
        // The header is collapsed by hiding it and setting a negative top padding equal to its
        // height. Only headCompletedListener restores it.
        if (headView.getVisibility() == View.VISIBLE) {
            headView.setVisibility(View.GONE);
            headView.setPadding(0, -headView.getHeight(), 0, 0);
        }
        loadPage(nextPage);
    }

    private OnRestCompletedListener lineListener() {
        // The generation is captured when the request is made. For example, page 2 is requested at
        // generation 3, then a filter choice raises lineGeneration to 4. The page 2 reply sees 3 ≠
        // 4, calls only requestDone and never reaches completedListener.
        final int generation = lineGeneration;
        return new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse result) {
                if (generation != lineGeneration) {
                    MainLineFragment.this.requestDone();
                    return;
                }
                completedListener.onCompleted(result);
            }
        };
    }

    private void loadPage(int pageIndex) {
        // Sends the current filters together with the page, so later pages keep the filters of
        // page 0.
        getRestMethod().getLinePageBySift(cityId,typeFilter , priceFrom, priceTo, dayFrom, dayTo, pageIndex, pageSize, lineListener());
    }

    /**
     * Each filter callback sets only its own dimension and keeps the other two. It then reloads
     * from page 0 with the header collapsed.
     */
    @Override
    public void chooseAllType() {
        typeFilter = "0";
        reloadLines();
    }

    @Override
    public void typeCircumjacent() {
        typeFilter = "1";
        reloadLines();
    }

    @Override
    public void typeDomestic() {
        typeFilter = "2";
        reloadLines();
    }

    @Override
    public void typeOverseas() {
        typeFilter = "3";
        reloadLines();
    }

    @Override
    public void allPrice() {
        // Price bounds are sent as these strings without any conversion.
        priceFrom = "0";
        priceTo = "0";
        reloadLines();
    }

    @Override
    public void firstPrice() {
        priceFrom = "1";
        priceTo = "300";
        reloadLines();
    }

    @Override
    public void secondPrice() {
        priceFrom = "301";
        priceTo = "600";
        reloadLines();
    }

    @Override
    public void thirdPrice() {
        priceFrom = "601";
        priceTo = "900";
        reloadLines();
    }

    @Override
    public void forthPrice() {
        priceFrom = "900";
        priceTo = "0";
        reloadLines();
    }

    @Override
    public void allTime() {
        // Day bounds, like price bounds, are held and sent as strings.
        dayFrom = "0";
        dayTo = "0";
        reloadLines();

    }

    @Override
    public void firstTime() {
        dayFrom = "1";
        dayTo = "3";
        reloadLines();

    }

    @Override
    public void secondTime() {
        dayFrom = "4";
        dayTo = "7";
        reloadLines();
    }

    @Override
    public void thirdTime() {
        dayFrom = "8";
        dayTo = "0";
        reloadLines();
    }
}
