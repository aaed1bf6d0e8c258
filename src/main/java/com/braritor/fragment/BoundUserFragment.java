/*
 * Shows a paged, sortable list of bound users and their total count. loadPage sends a search
 * request with the page size, page index and current sort choice. completionListener receives
 * every response, clearing the list when it is the first page and appending otherwise. A
 * LoadMoreAdapter wraps the list adapter and asks for the next page through endlessListener, while
 * the sort popup reloads from the first page. Both adapters are created in onActivityCreated
 * before the first request, because the response handler uses both.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.adapter.BoundUserAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.bean.BoundUser;
import com.braritor.bean.BoundUserData;
import com.braritor.net.response.RestResponse;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalListView;

import java.util.List;

public class BoundUserFragment extends BaseFragment {

    @BindView(R.id.bound_user_count)
    TextView boundUserCount;
    @BindView(R.id.data_list)
    VerticalListView dataList;
    @BindView(R.id.empty_view)
    FrameLayout emptyView;
    private BoundUserAdapter adapter;
    private LoadMoreAdapter endlessAdapter;
    /**
     * This is also the threshold for detecting the last page: a response with fewer items than
     * this ends the paging.
     */
    private int pageSize = 20;
    /**
     * Index of the first page; a response carrying this index replaces the list instead of
     * extending it.
     */
    private int startPage = 0;
    /**
     * Set from each successful response to its page index plus one, so the load-more trigger
     * continues after the last page received.
     */
    private int nextPage;
    private OnRestCompletedListener completionListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse result) {
            BoundUserFragment.this.requestDone();
            // An error value above zero tells the load-more footer the load failed, and the list
            // is left as it was.
            if (result.getError() > 0) {
                endlessAdapter.complete(false);
            } else {
                // The page index is read back from the request's parameters, so parseInt throws if
                // that parameter is absent or not a number.
                int pageIndex = Integer.parseInt(result.getParamByName("PageIndex"));
                if (pageIndex == startPage) {
                    adapter.clear();
                }

                BoundUserData userResult = JsonUtils.parseObject(result.getVal(), BoundUserData.class);
                // 修改已绑定人数
                boundUserCount.setText(userResult.getTotal() + "");

                List<BoundUser> items = userResult.getItems();

                if (items == null || items.size() == 0) {
                    endlessAdapter.complete(true);
                } else {
                    adapter.addData(items);
                    nextPage = pageIndex + 1;
                    // Example: with pageSize 20, a page of 20 items keeps loading enabled, while a
                    // page of 13 marks the end.
                    endlessAdapter.complete(items.size() < pageSize);
                }
            }
        }
    };
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            loadPage(nextPage);
        }
    };
    /**
     * Both stay null until a sort option is picked, and are passed to the request as they are.
     */
    private String sortOrder;
    private String sortField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bound_user, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("我的绑定人员");

        setHasOptionsMenu(true);

        adapter = new BoundUserAdapter(getActivity());

        endlessAdapter = new LoadMoreAdapter(getActivity(), adapter, endlessListener);

        dataList.setAdapter(endlessAdapter);

        loadPage(startPage);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 筛选选项
        PopupMenu popupMenu = new PopupMenu(getActivity(), getActivity().findViewById(R.id.menu_anchor));
        popupMenu.getMenuInflater().inflate(R.menu.bound_user, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.use_money_asc:
                        sortOrder = "asc";
                        sortField = "price";
                        break;
                    case R.id.use_money_desc:
                        sortOrder = "desc";
                        sortField = "price";
                        break;
                    case R.id.bound_time_asc:
                        sortOrder = "asc";
                        sortField = "date";
                        break;
                    case R.id.bound_time_desc:
                        sortOrder = "desc";
                        sortField = "date";
                        break;
                }
                // This runs after any popup item, even one matching no case, which then reloads
                // with the sort unchanged.
                loadPage(startPage);
                return true;
            }
        });
        popupMenu.show();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every request shares completionListener, so the response, not the caller, decides whether
     * the list is cleared or extended.
     */
    protected void loadPage(int pageIndex) {
        getRestMethod().searchRetailerUseCode(pageSize, pageIndex, sortOrder, sortField, completionListener);
    }
}
