/*
 * Lists the child tickets of one item in pages of 20, with pull-to-refresh and endless loading.
 * Both paths call loadPage, whose REST reply comes back in completedListener. The first page
 * replaces the list and later pages append, while currentPage moves to the page after the last one
 * that returned data. The endless adapter is told whether the end has been reached, and tapping a
 * ticket opens its URL in WebActivity.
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
import com.braritor.AccountSession;
import com.braritor.activity.WebActivity;
import com.braritor.adapter.EndlessEmptyAdapter;
import com.braritor.adapter.TicketAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.bean.ChildTicket;
import com.braritor.listener.EndlessListener;
import com.braritor.slidemenuframe.R;
import com.braritor.upload.event.RestResult;
import com.braritor.util.JsonUtil2;
import com.braritor.util.LogUtil;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

/**
 * 显示景区门票的子项目
 */
public class TicketFragment extends BaseFragment {

    @BindView(R.id.data_list)
    ListView listView;
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.empty_view)
    View emptyView;

    private EndlessEmptyAdapter endlessAdapter;
    private TicketAdapter ticketAdapter;
    private String itemId;  // item Id

    private final int initialPageIndex = 0;

    private final int pageSize = 20;

    /**
     * Next page to request on endless scroll. It moves only when a page returns data.
     */
    private int currentPage;

    OnRestCompletedListener completedListener = new OnRestCompletedListener<RestResult>() {
        @Override
        public void onCompleted(RestResult e) {

            requestDone();
            emptyView.setVisibility(View.GONE);
            mPtrFrame.setRefreshing(false);

            // On error the endless adapter is told that loading stopped without reaching the end.
            if (e.getError() > 0) {
                endlessAdapter.complete(false);
            } else {
                // The page index is read back from the request parameters, so a refresh reply with
                // index 0 clears the list even after later pages were loaded.
                int pageIndex = Integer.parseInt(e.getParamByName("pageIndex"));
                if (pageIndex == initialPageIndex) {
                    ticketAdapter.removeAllData();
                }

                List<ChildTicket> childTicketList=JsonUtil2.parseArray(e.getVal(), ChildTicket.class);
                if(childTicketList ==null||childTicketList.size()==0){
                    // The empty view appears only while no page has loaded yet. An empty later
                    // page only marks the end.
                    if(currentPage==initialPageIndex)
                    emptyView.setVisibility(View.VISIBLE);
                    endlessAdapter.complete(true);
                }else {
                    ticketAdapter.addData(childTicketList);
                    currentPage=pageIndex+1;
                    // A full page of 20 means more may follow, and fewer marks the end. For
                    // example, 7 items on page 2 set currentPage to 3 and stop endless loading.
                    endlessAdapter.complete(childTicketList.size() >= pageSize ? false : true);  // 是否加载到底
                }
            }
        }
    };

    EndlessListener endlessListener = new EndlessListener() {
        @Override
        public void onEndlessBegin() {
            loadPage(currentPage);
        }
    };

    public TicketFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket, container, false);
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
        // get id from the arguments after the view is created.
        if (getArguments() != null) {
            // The item id comes from the "extra_id" argument. Without arguments it stays null and
            // is still sent with each request.
            itemId = getArguments().getString("extra_id");
        }
        currentPage = initialPageIndex;
        LogUtil.d("mid: " + itemId);
        ticketAdapter = new TicketAdapter(getActivity());
        endlessAdapter = new EndlessEmptyAdapter(getActivity(), ticketAdapter, endlessListener, R.layout.empty_data);
        listView.setAdapter(endlessAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are read through the list's adapter, which is the endless wrapper, and
                // cast to ChildTicket.
                ChildTicket chlidTicket = (ChildTicket) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("extra_url", chlidTicket.Url);

                intent.putExtra("extra_type", "ticket");
                intent.putExtra("extra_tag", "chlidTicket");
                startActivity(intent);

            }
        });
        listView.setEmptyView(emptyView);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 0 and leaves currentPage unchanged until the reply
                // arrives.
                loadPage(initialPageIndex);
            }
        });


    }


    void loadPage(int pageIndex){
        LogUtil.d("id: " + itemId);
        LogUtil.d("accId: " + AccountSession.getCurrentAccountId());
        LogUtil.d("PAGE_SIZE: " + pageSize);
        LogUtil.d("pageIndex: " + pageIndex);
        getRestMethod().getChlidTicketList(itemId, pageSize, pageIndex, completedListener);
    }

}
