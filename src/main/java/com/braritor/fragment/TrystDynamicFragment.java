/*
 * Shows a paged, pull-to-refresh list of dynamic items. Each page is requested through
 * getRestMethod().userDynamic, tagged with the DynamicListEvent class name. The reply comes back
 * as a DynamicListEvent on the main thread. On page one the handler clears the list, then appends
 * the rows, moves nextPage forward and tells loadMoreAdapter whether more pages remain. A pull
 * asks for page one, and the load-more listener asks for nextPage. A successful DatingUpdateEvent
 * flips the stored praise flag for one id and asks the adapter to redraw that row.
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

import com.braritor.ARoadTourismAppLike;
import com.braritor.activity.ImCenterActivity;
import com.braritor.activity.ScenicSpotsDetailsActivity;
import com.braritor.activity.TrystDetailActivity;
import com.braritor.adapter.DynamicAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.model.DynamicItem;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.net.rest.event.DatingUpdateEvent;
import com.braritor.net.rest.event.DynamicListEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 约好动态
 */
public class TrystDynamicFragment extends BaseEventFragment {

    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.data_list)
    ListView listView;

    /**
     * dynamicAdapter holds the data rows. loadMoreAdapter wraps it, so list positions at or past
     * dynamicAdapter.getCount() do not map to a data row.
     */
    private DynamicAdapter dynamicAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    private final int firstPage = 1;
    /**
     * The page the next load-more asks for. It starts at firstPage and becomes one past the last
     * page that loaded without error.
     */
    private int nextPage;
    private final int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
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
        setTitle("好友动态");
        nextPage = firstPage;
        // The adapter gets the app-wide praise store, which is the same object the
        // DatingUpdateEvent handler writes to.
        dynamicAdapter = new DynamicAdapter(
                getActivity(), ARoadTourismAppLike.getInstance().getSupportPraise());
        loadMoreAdapter = new LoadMoreAdapter(getActivity(), dynamicAdapter, endlessListener);
        listView.setAdapter(loadMoreAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on positions past the data rows, such as the load-more row, are ignored.
                if (position < dynamicAdapter.getCount()) {
                    MobclickAgent.onEvent(getActivity(), "MD2");
                    DynamicItem dynamicItem = dynamicAdapter.getItem(position);
                    if (dynamicItem != null) {
                        // Type 1 opens the tryst detail by item id, type 4 opens the IM center,
                        // and type 8 opens scenic spot details with the location id under
                        // "extra_id". Any other type does nothing after the analytics event.
                        switch (dynamicItem.getType()){
                            case 1:
                                TrystDetailActivity.startTrystDetailActivity(getActivity(),
                                        dynamicItem.getItem().getId());
                                break;
                            case 4:
                                Intent intent = new Intent(getActivity(), ImCenterActivity.class);
                                startActivity(intent);
                                break;
                            case 8:
                                Intent tourDetailIntent = new Intent(getActivity(), ScenicSpotsDetailsActivity.class);
                                tourDetailIntent.putExtra("extra_id", dynamicItem.getTourDataInfo().getLocationId());
                                startActivity(tourDetailIntent);
                                break;
                        }
                    }
                }
            }
        });

        // getView() returns the view built in onCreateView, which holds empty_view.
        listView.setEmptyView(getView().findViewById(R.id.empty_view));
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts at page one, and the reply handler clears the old rows
                // before adding new ones.
                loadDynamics(firstPage);
            }
        });
    }

    private void loadDynamics(int page){
        getRestMethod().userDynamic(getActivity(),
                DynamicListEvent.class.getName(), pageSize, page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicListEvent event) {
        mPtrFrame.setRefreshing(false);
        // An error above zero ends the load-more state and leaves the rows and nextPage unchanged.
        if (event.getError() > 0) loadMoreAdapter.complete(false);
        else {
            // The page number is read back from the request parameters, so the handler knows which
            // page this reply belongs to.
            int current = Integer.parseInt(event.getParamByName("pageIndex"));
            if (current == firstPage) dynamicAdapter.clearData();
            List<DynamicItem> list = JsonUtils.parseArray(event.getVal(), DynamicItem.class);
            dynamicAdapter.addDate(list);
            nextPage = current + 1;
            // A full page means there may be more. For example, page 2 with 20 rows sets nextPage
            // to 3 and calls complete(false). Page 2 with 7 rows calls complete(true).
            loadMoreAdapter.complete( !(list.size() >= pageSize));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingUpdateEvent event){
        // An error of zero or less counts as success. The stored flag is read and its negation
        // written back, so each successful update flips it once.
        if (event.getError() <= 0){
            String id = event.getParamByName("foreignId");
            ARoadTourismAppLike.getInstance().getSupportPraise().setOldPraised(
                    getActivity(), id, !ARoadTourismAppLike.getInstance()
                            .getSupportPraise().isOldPraised(getActivity(), id));
            dynamicAdapter.updatePraise(id);
        }
    }

    /**
     * LoadMoreAdapter calls this when the list reaches its end. The field initializer runs before
     * onActivityCreated, so the listener exists when it is passed to the adapter.
     */
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            loadDynamics(nextPage);
        }
    };
}
