/*
 * Loads the comments of one location, identified by lid, into a pull-to-refresh list twenty at a
 * time. init builds the views and sends page 1 at once, so setLid must be called before the view
 * is created or the request goes out with lid 0. Pull-down reloads page 1 and pull-up asks for the
 * next page; onResponse and onErrorResponse share pageIndex and the alist behind the adapter.
 * onStop cancels requests still pending under TAG.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braritor.ARoadTourismApp;
import com.braritor.adapter.AttractionCommentAdapter;
import com.braritor.bean.Comment;
import com.braritor.http.util.HttpService;
import com.braritor.http.util.NetworkConnect;
import com.braritor.slidemenuframe.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Function：景点介绍评论
 */

public class SpotCommentFragment extends XFragment implements Response.Listener<String>, Response.ErrorListener {
    private PullToRefreshListView mRefreshListView;
    private AttractionCommentAdapter adapter;
    private RelativeLayout nopinglun;
    private NetworkConnect connect;
    private HttpService httpService;
    /**
     * One-based number of the last page requested; a failed load-more rolls it back.
     */
    int pageIndex = 1;
    int pageSize = 20;
    private ArrayList<Comment> alist;
    /**
     * Location whose comments are loaded; as an int field it is 0 until setLid runs.
     */
    private int lid;
    private String TAG = SpotCommentFragment.class.getName();
    ARoadTourismApp app;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spot_comment, container, false);
        init(view);
        return view;
    }
    private void init(View view) {
        nopinglun = (RelativeLayout) view.findViewById(R.id.error_pinlun);
        app = (ARoadTourismApp) getActivity().getApplicationContext();
        httpService = HttpService.newInstance(getActivity());
        connect = NetworkConnect.newInstance(httpService);
        mRefreshListView = (PullToRefreshListView) view
                .findViewById(R.id.pull_refresh_list);
        alist = new ArrayList<>();
        adapter = new AttractionCommentAdapter(alist, getActivity(),app, imageLoader);
        // alist was created empty just above, so this branch always runs: the first request is
        // sent and the adapter is attached.
        if (alist == null||alist.size()==0) {
            initRefresh();
            mRefreshListView.setAdapter(adapter);
        }
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // A visible header means pull-down, which restarts at page 1; otherwise the footer
                // asks for the following page.
                if (mRefreshListView.isHeaderShown()) {
                    initRefresh();
                } else {
                    pageIndex++;
                    sendRequest();
                }
            }
        });
    }
    public void setLid(int lid) {
        this.lid = lid;
    }
    public void initRefresh() {
        pageIndex = 1;
        sendRequest();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen"); // 保证 onPageEnd 在onPause
    }
    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }

    private void sendRequest() {
        // Argument order follows getCommentsURL: lid, then page size, then page index, e.g. lid
        // 780 on page 2 gives api/Comments?lid=780&pageSize=20&pageIndex=2.
        String url = connect.getCommentsURL(lid, pageSize, pageIndex);
        connect.get(Request.Method.GET, url, this, this, true, TAG);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The no-comments layout appears only when nothing has loaded yet; comments already shown
        // stay visible after a failure.
        if (alist == null|| alist.size()==0) {
            nopinglun.setVisibility(View.VISIBLE);
        }
        // Keeps pageIndex on the last page that succeeded, so a retry asks for the same page.
        if (pageIndex > 1) {
            pageIndex--;
        }
        mRefreshListView.onRefreshComplete();
    }

    @Override
    public void onResponse(String response) {
        // Hidden before parsing, so any successful response clears it, even an empty one.
        nopinglun.setVisibility(View.GONE);
        Type listType = new TypeToken<List<Comment>>() {
        }.getType();
        Gson gson = new Gson();
        ArrayList<Comment> list = gson
                .fromJson(response, listType);
        // A null or empty page leaves the list untouched and does not roll pageIndex back, so
        // after an empty page 3 the next pull-up asks for page 4.
        if (list != null && list.size() > 0) {
            if (pageIndex == 1) {
                alist.clear();
                alist.addAll(list);
            } else {
                alist.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
        // Called on every response, including empty ones, so the pull indicator stops each time.
        mRefreshListView.onRefreshComplete();

    }

    @Override
    public void onStop() {
        // Cancels by tag so no callback reaches this fragment after it stops.
        httpService.cancelRequests(TAG);
        super.onStop();
    }
}
