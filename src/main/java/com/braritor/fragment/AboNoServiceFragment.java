/*
 * Shows the "no service" screen for a local guide, built from data held by the hosting
 * AboServiceListActivity rather than from fragment arguments. Once the activity exists it reads
 * the service info and type, fills a header view with the location, local-resident and car flags
 * and a join link, and lists other services and plays below it. Tapping a data row opens a details
 * screen for that row's line id. Every scroll hands the list to the inherited scrollByListView. An
 * AboServiceInfoChangedEvent makes it re-read the same activity and refresh the existing header
 * and adapter, so activity must already be set when such an event arrives.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.activity.AboServiceListActivity;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.adapter.OtherServiceAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.AboServiceListInfo;
import com.braritor.bean.OtherServiceAndPlayBean;
import com.braritor.event.AboServiceInfoChangedEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.views.AboNoServiceHeadView;
import com.braritor.widget.VerticalListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本地人暂无服务界面
 */

public class AboNoServiceFragment extends BaseEventFragment {
    private AboNoServiceHeadView headView;
    @BindView(R.id.data_list)
    VerticalListView listView;
    private OtherServiceAdapter adapter;
    private AboServiceListInfo info;
    /**
     * Kept so the event handler can pull fresh data later; it is only assigned when the host is an
     * AboServiceListActivity.
     */
    private AboServiceListActivity activity;
    private int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_abo_no_service, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity fragmentActivity = getActivity();
        // With any other host, info and type keep their field defaults.
        if (fragmentActivity instanceof AboServiceListActivity) {
            activity = (AboServiceListActivity) fragmentActivity;
            info = activity.getInfo();
            type = activity.getType();
        }

        headView = new AboNoServiceHeadView(getActivity());
        headView.initHeadData(type, info.getLocation(), info.isIsLocalAboriginalMan(), info.isHasCar(), info.getJoinAboriginalUrl());

        // The header becomes list position 0, ahead of every adapter row. On older platform
        // versions headers must be added before setAdapter, so this order matters.
        listView.addHeaderView(headView);
        adapter = new OtherServiceAdapter(getActivity());
        adapter.setData(info.getOtherServiceAndPlay());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header. parent.getAdapter() is the header-wrapping adapter, so
                // getItem(position) already skips the header: position 1 returns the first bean.
                if (position != 0) {
                    OtherServiceAndPlayBean bean = (OtherServiceAndPlayBean) parent.getAdapter().getItem(position);
                    Intent intent = new Intent(getActivity(), NewnessPlayDetailsActivity.class);
                    intent.putExtra("extra_id", bean.getLineId());
                    startActivity(intent);
                }

            }
        });
        listView.setOnScrollListener(scrollListener);

    }

    /**
     * The listener is created as a field initializer, so it exists before onActivityCreated
     * attaches it.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Scroll-state changes are ignored; only scroll position updates are forwarded.
            scrollByListView(listView);
        }
    };

    /**
     * 重新从Activity读取数据并刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AboServiceInfoChangedEvent event) {
        // Updates the existing header and adapter in place. Rerunning the setup in
        // onActivityCreated would add a second header to the list.
        info = activity.getInfo();
        type = activity.getType();
        headView.initHeadData(type, info.getLocation(), info.isIsLocalAboriginalMan(), info.isHasCar(), this.info.getJoinAboriginalUrl());
        adapter.setData(info.getOtherServiceAndPlay());
    }
}
