/*
 * Shows the list of a local guide's service lines, taking all data from the hosting
 * AboServiceListActivity once it is created. A header shows the location, the number of lines and
 * the type, and AboServiceListAdapter renders the same line list. When no info is available
 * nothing is built, so the list stays empty and no scroll listener is attached. Every scroll hands
 * the list to the inherited scrollByListView.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.activity.AboServiceListActivity;
import com.braritor.adapter.AboServiceListAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.AboServiceListInfo;
import com.braritor.slidemenuframe.R;
import com.braritor.views.AboServiceListHeadView;
import com.braritor.widget.VerticalListView;

/**
 * 服务列表滑动页面
 */

public class AboServiceListFragment extends BaseEventFragment {

    private AboServiceListInfo info;

    @BindView(R.id.data_list)
    VerticalListView listView;

    private int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_abo_service_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Only an AboServiceListActivity host supplies data; with any other host, info stays null
        // and type stays 0.
        if (activity instanceof AboServiceListActivity) {
            AboServiceListActivity aboServiceListActivity = (AboServiceListActivity) activity;
            info = aboServiceListActivity.getInfo();
            type = aboServiceListActivity.getType();
        }
        if (null != info) {
            AboServiceListHeadView headView = new AboServiceListHeadView(getActivity());
            // The count is the list size at this moment, for example 3 lines shows 3. This
            // fragment has no event handler, so the count is not refreshed later.
            headView.setData(info.getLocation(), info.getLineInfoList().size(), type);
            // Added before setAdapter, so the header sits at position 0 ahead of the adapter rows.
            listView.addHeaderView(headView);
            AboServiceListAdapter adapter = new AboServiceListAdapter(getActivity());
            adapter.setData(info.getLineInfoList(), type);
            listView.setAdapter(adapter);
            // The scroll listener is attached only when the list was actually populated.
            listView.setOnScrollListener(scrollListener);
        }
    }

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            scrollByListView(listView);

        }
    };

}
