/*
 * Shows a paged list of recommendation items from the news endpoint, with pull-down to reload the
 * first page and pull-up to append the next one. onCreateView wires the views in initView, then
 * init sends the first request and, on first launch only, runs an update check. Every load goes
 * through sendRequest with this fragment as both Volley listener and error listener, so onResponse
 * and onErrorResponse share pageIndex and the Newslist behind the adapter. Tapping a row opens the
 * detail activity with the item id, and onStop cancels requests still pending under TAG.
 */
package com.braritor.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.braritor.ARoadTourismApp;
import com.braritor.activity.PlayRecommendItemActivity;
import com.braritor.adapter.PlayRecommendListAdapter;
import com.braritor.bean.PlayRecommend;
import com.braritor.http.util.HttpService;
import com.braritor.http.util.NetworkConnect;
import com.braritor.manager.UpgradeManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.NetUtil;
import com.braritor.views.AdvsListView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Function：游玩推荐Fragment
 */
public class RecommendFagment extends XFragment implements Response.Listener<String> , Response.ErrorListener,
        AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * One-based number of the last page requested; load-more increments it before sending, and a
     * failed request rolls it back.
     */
    int pageIndex = 1;
    /**
     * Items per page sent to the server.
     */
    int pageSize = 10;
    private PullToRefreshListView mRefreshListView;
    private ListView actualListView;
    private PlayRecommendListAdapter adapter;
    private View error_load_layout;
    private ImageButton refreshbutton;
    private HttpService httpService;
    private NetworkConnect connect;
    private ARoadTourismApp app;
    /**
     * Backing list of the adapter; responses change it in place, so notifyDataSetChanged is enough
     * to redraw.
     */
    private ArrayList<PlayRecommend> Newslist;
    private UpgradeManager manager;//更新管理
    private TextView tost;
    private SharedPreferences sp;
    int parentId = 21;
    /**
     * Tag put on every request from this fragment, so onStop can cancel them as a group.
     */
    private String TAG = RecommendFagment.class.getName();
    public AdvsListView advsListView;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        // Preferences file that holds the first-launch flag read in init.
        sp = getActivity().getSharedPreferences("Check_info", Context.MODE_PRIVATE);
        View view = inflater.inflate(R.layout.fragment_ywtj, container, false);
        initView(view);
        init();
        return view;
    }
    private void initView(View  view){
        manager = new UpgradeManager();
        app = (ARoadTourismApp) getActivity().getApplicationContext();
        httpService = HttpService.newInstance(getActivity());
        connect = NetworkConnect.newInstance(httpService);
        // The list comes from helper; the adapter and both response handlers all work on this same
        // object.
        Newslist = helper.getpArrayList();
        tost= (TextView) view.findViewById(R.id.tost_text);
        error_load_layout = view.findViewById(R.id.error_load_layout);
        refreshbutton = (ImageButton) view.findViewById(R.id.refreshbutton);
        mRefreshListView = (PullToRefreshListView) view
                .findViewById(R.id.pull_refresh_list);

        adapter = new PlayRecommendListAdapter(Newslist,
                getActivity(), app, imageLoader);
        mRefreshListView.setOnItemClickListener(this);
        refreshbutton.setOnClickListener(this);
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // A visible header means the user pulled down, so loading restarts at page 1.
                // Otherwise the footer was pulled and pageIndex + 1 is requested, e.g. 2 becomes
                // 3.
                if (mRefreshListView.isHeaderShown()) {
                    initRefresh();
                } else {
                    pageIndex++;
                    sendRequest();
                }
            }
        });
        // Image loading keeps going during a normal touch scroll but pauses during a fling
        // (pauseOnScroll false, pauseOnFling true).
        mRefreshListView.setOnScrollListener(new PauseOnScrollListener(imageLoader,false, true));
        actualListView = mRefreshListView.getRefreshableView();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    private void init() {
        initRefresh();
        actualListView.setAdapter(adapter);
        // The flag defaults to true, so only a run with no stored value triggers checkupdate; it
        // is then written false, and commit stores it synchronously.
        boolean isfirst = sp.getBoolean("fistalert", true);
        if (isfirst) { // 检测更新
            manager.checkupdate(this.getActivity(), false);
            sp.edit().putBoolean("fistalert", false).commit();
        }
    }

    /**
     * Resets to the first page, so onResponse replaces the list instead of appending because
     * pageIndex is 1.
     */
    private void initRefresh() {
        pageIndex = 1;
        sendRequest();
    }

    //发送HTTPGET请求
    private void sendRequest() {
        // Site id 21 is passed as a literal; for page 2 the path becomes
        // api/News?siteId=21&pageIndex=2&pageSize=10.
        String url = connect.getNewsURL(21, pageIndex,pageSize);
        // The request is marked cacheable and tagged, and this fragment receives both success and
        // failure.
        connect.get(Request.Method.GET, url, this, this, true, TAG);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.refreshbutton:
                initRefresh();
                break;
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> adapter, final View view, final int pos,
            final long id) {

        // Reads the item through the view's own adapter, not the field, which this parameter
        // shadows.
        PlayRecommend playRecommend = (PlayRecommend) adapter.getAdapter().getItem(pos);

        Intent it = new Intent(getActivity(), PlayRecommendItemActivity.class);
        it.putExtra("newId", playRecommend.getId());
        it.setClass(getActivity(), PlayRecommendItemActivity.class);

        getActivity().startActivity(it);
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // Undoes the increment of a failed load-more so the next pull-up asks for the same page
        // again, e.g. a failed page 3 leaves pageIndex at 2; it never drops below 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // With items already shown, only the refresh spinner is stopped; with nothing shown, the
        // full-screen error layout with its refresh button appears instead.
        if (Newslist != null && Newslist.size() != 0) {
            mRefreshListView.onRefreshComplete();
        } else {
            error_load_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(final String response) {
        error_load_layout.setVisibility(View.GONE);
        // The anonymous TypeToken subclass keeps the generic List<PlayRecommend> type for Gson,
        // which a plain class literal would lose.
        Type listType = new TypeToken<List<PlayRecommend>>() {
        }.getType();
        Gson gson = new Gson();
        ArrayList<PlayRecommend> list = gson
                .fromJson(response, listType);

        // Page 1 replaces the whole list; later pages append to it.
        if (pageIndex == 1) {
            // When NetUtil reports no connection while a first page is delivered, the tost banner
            // is shown briefly.
            if (!NetUtil.isNetConnected(app)) {
                showtost();
            }
            Newslist.clear();
            Newslist.addAll(list);
        } else {
            Newslist.addAll(list);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        mRefreshListView.onRefreshComplete();

    }

    @Override
    public void onPause()
    {
        super.onPause();
        // onPageEnd here pairs with onPageStart in onResume, so analytics records each visible
        // period of the page under "MainScreen".
        MobclickAgent.onPageEnd("MainScreen"); // 保证 onPageEnd 在onPause
    }
    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }
    @Override
    public void onStop() {
        // Cancelling by tag stops Volley from delivering responses to this fragment after it
        // stops.
        httpService.cancelRequests(TAG);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shows the banner, then hides it in onPostExecute on the UI thread once the background wait
     * ends.
     */
    private void showtost() {
        tost.setVisibility(View.VISIBLE);
        new AsyncTask<Void, Void, Void>() {
            @Override
            // 最后执行
            protected void onPostExecute(final Void result) {

                tost.setVisibility(View.GONE);

            }

            @Override
            protected Void doInBackground(final Void... unused) // 在后台被执行

            {
                // The loop runs only for i = 100 and 200, which gives two one-second sleeps, so
                // the banner stays up for about two seconds.
                for (int i = 100; i < 300; i += 100) {
                    try {
                        Thread.sleep(1 * 1000); // 延迟1秒
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }.execute(null, null, null);

    }
}
