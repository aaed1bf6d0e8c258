/*
 * Lists commodities under the parent id passed as the extra_id argument, with pull-to-refresh and
 * load-more paging through a LoadMoreAdapter that wraps GoodAdapter. Refresh and the load-more
 * trigger both call loadGoods, and every reply comes back as a GoodListEvent whose echoed
 * pageIndex parameter decides whether the list is replaced or extended. Tapping an item opens its
 * detail page in WebActivity.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.AppConfig;
import com.braritor.activity.WebActivity;
import com.braritor.adapter.GoodAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Commodity;
import com.braritor.bean.CommodityData;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.net.event.GoodListEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.widget.VerticalRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class GoodFragment extends BaseEventFragment {
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.data_list)
    ListView listView;
    GoodAdapter goodAdapter;
    private LoadMoreAdapter endlessAdapter;
    private String parentId;
    /**
     * Page indexes start at 0; a reply for page 0 replaces the list.
     */
    private final int startIndex = 0;
    private final int pageSize = 20;
    /**
     * Next page to request; advanced only after a non-empty reply.
     */
    private int pageIndex;

    public GoodFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_good, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            parentId = getArguments().getString("extra_id");
        }
        // Paging restarts each time the activity is created; without an extra_id, loadGoods sends
        // nothing.
        pageIndex = startIndex;
        LogUtil.d("mId:" + parentId);
        goodAdapter = new GoodAdapter(getActivity());
        // The wrapper calls endlessListener when it wants more rows, and that listener asks for
        // pageIndex.
        endlessAdapter = new LoadMoreAdapter(getActivity(), goodAdapter, endlessListener);
        listView.setAdapter(endlessAdapter);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 0 and leaves pageIndex alone until the reply
                // arrives.
                loadGoods(startIndex);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads through parent.getAdapter(), which is the wrapping LoadMoreAdapter, so the
                // cast throws ClassCastException if the tapped row is not a Commodity.
                Commodity commdity = (Commodity) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("extra_url", AppConfig.getWebDetialUrl("goods", commdity.getId()));
                getActivity().startActivity(intent);
            }
        });
        // setEmptyView lets the ListView show the empty view itself when the adapter is empty, on
        // top of the explicit calls in onEvent.
        listView.setEmptyView(emptyView);
    }

    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            loadGoods(pageIndex);
        }
    };

    private void loadGoods(int pageIndex) {
        if (!TextUtils.isEmpty(parentId)) {
            getRestMethod().getChlidGoodList(getActivity(), GoodListEvent.class.getName(), parentId, 1, pageIndex, pageSize);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodListEvent goodListEvent) {
        this.emptyView.setVisibility(View.GONE);
        mPtrFrame.setRefreshing(false);
        if (goodListEvent.getError() > 0) {
            // A failed request passes false to complete and keeps the existing rows and pageIndex.
            endlessAdapter.complete(false);
        } else {
            // The page number is read back from the request parameters, so a reply is matched to
            // the page it asked for even if pageIndex has since changed.
            int index = Integer.parseInt(goodListEvent.getParamByName("pageIndex"));
            if (index == startIndex) {
                goodAdapter.removeAllData();
            }

            CommodityData commdityData = JsonUtils.parseObject(goodListEvent.getVal(), CommodityData.class);
            if (commdityData == null || commdityData.getList() == null || commdityData.getList().size() == 0) {
                // Checks the field, not index: the empty view appears only while pageIndex is
                // still 0, that is before any non-empty page has loaded.
                if (this.pageIndex == startIndex) {
                    this.emptyView.setVisibility(View.VISIBLE);
                }
                endlessAdapter.complete(true);
            } else {
                goodAdapter.addData(commdityData.getList());
                // Example with pageSize 20: a page-0 reply with 20 items sets pageIndex to 1 and
                // passes false to complete; one with 7 items passes true.
                this.pageIndex = index + 1;
                endlessAdapter.complete(commdityData.getList().size() < pageSize);
            }
        }
    }
}
