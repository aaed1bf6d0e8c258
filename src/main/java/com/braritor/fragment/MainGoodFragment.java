/*
 * Shows a paged goods list for one city and opens each item in a web page. loadData requests a
 * given page. completedListener applies the reply, records nextPage and tells LoadMoreAdapter
 * whether more pages remain, and endlessListener then asks for nextPage. Pull to refresh and a
 * CityHolder event both request startPage. setupList itself sends no request, and nothing is
 * cached in preferences.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.AppConfig;
import com.braritor.activity.WebActivity;
import com.braritor.adapter.GoodAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.event.CityHolder;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Commodity;
import com.braritor.bean.CommodityData;
import com.braritor.net.response.RestResponse;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.widget.VerticalRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainGoodFragment extends BaseEventFragment {

    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.data_list)
    ListView listView;
    @BindView(R.id.empty_view)
    View emptyView;
    private LoadMoreAdapter endlessAdapter;
    private int cityId;
    private final int startPage = 0;
    /**
     * Page that endlessListener asks for next. Only a non-empty reply moves it, to that reply's
     * pageIndex + 1.
     */
    private int nextPage;
    /**
     * A reply holding fewer items than this ends paging.
     */
    private final int PAGE_SIZE = 20;

    GoodAdapter adapter;

    OnRestCompletedListener completedListener = new OnRestCompletedListener<RestResponse>() {

        @Override
        public void onCompleted(RestResponse result) {
            MainGoodFragment.this.requestDone();
            emptyView.setVisibility(View.GONE);
            mPtrFrame.setRefreshing(false);
            if (result.getError() > 0) { // 网络请求失败
                endlessAdapter.complete(false);
            } else {
                // The page number is read back from the reply's parameters rather than from
                // nextPage, so a page 0 reply from a refresh clears the list whatever nextPage
                // holds.
                int index = Integer.parseInt(result.getParamByName("pageIndex"));
                if (index == startPage) {
                    adapter.removeAllData();
                }
                CommodityData commodityData = JsonUtils.parseObject(result.getVal(),
                        CommodityData.class);
                // A null object, a null list and an empty list all count as no data.
                if (null == commodityData || null == commodityData.getList() || commodityData.getList().size() == 0) { // 没有新的数据
                    if (index == startPage) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    endlessAdapter.complete(true);
                } else {
                    adapter.addData(commodityData.getList());
                    MainGoodFragment.this.nextPage = index + 1;
                    // For example, 20 items give complete(false) and more can load, while 13 items
                    // give complete(true).
                    endlessAdapter.complete(commodityData.getList().size() < PAGE_SIZE);
                }
            }
        }
    };

    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            loadData(nextPage);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_good, container, false);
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
        // nextPage is set here and otherwise only in completedListener. Refresh and city events
        // request startPage without touching it.
        this.nextPage = startPage;
        setupList();
    }

    private void setupList() {
        adapter = new GoodAdapter(getActivity());
        endlessAdapter = new LoadMoreAdapter(getActivity(), adapter, endlessListener, true);
        listView.setAdapter(endlessAdapter);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // nextPage becomes 1 only when this page 0 reply brings items.
                loadData(startPage);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An analytics event is recorded before the item is opened.
                MobclickAgent.onEvent(getActivity(), "IHJX0");
                Commodity commodity = (Commodity) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The detail URL is built from the "goods" kind and the commodity id, and
                // WebActivity receives it under "extra_url".
                intent.putExtra("extra_url", AppConfig.getWebDetialUrl("goods",
                        commodity.getId()));

                startActivity(intent);
            }
        });
        LogUtil.d("进来了几次");
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolder holder) {
        LogUtil.d("ChooseCityEvent 了几次");
        LogUtil.d("城市ID" + holder.getCity().getId());
        // The city is set before loadData, so page 0 is requested for the new city.
        this.cityId = holder.getCity().getId();
        loadData(startPage);
    }

    public void loadData(int pageIndex) {
        LogUtil.d("mParentId: " + cityId);
        LogUtil.d("pageIndex: " + pageIndex);
        LogUtil.d("PAGE_SIZE: " + PAGE_SIZE);
        // Every page is requested with the same PAGE_SIZE that completedListener compares against.
        getRestMethod().getMainGoodList(cityId, pageIndex, PAGE_SIZE, completedListener);
    }


}
