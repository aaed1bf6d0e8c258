/*
 * Shows a paged list of Pay entries for one city, with pull-to-refresh for the first page and a
 * load-more footer when the last row comes into view. Every request goes through
 * PayRequest.getPayList with this fragment as both success and error listener. onResponse parses
 * the JSON with Gson and either replaces the adapter's rows, when pageIndex is 0, or appends to
 * them. pageIndex, cityId and loadFailed are shared by the scroll listener, the refresh handler,
 * both response handlers and the location receiver. The load-more listener detaches itself when it
 * fires and is put back by onErrorResponse or by a page of at least 20 rows.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.braritor.receiver.LocalReceiver;
import com.braritor.adapter.PayAdapter;
import com.braritor.store.CityStore;
import com.braritor.base.BaseFragment;
import com.braritor.bean.Pay;
import com.braritor.scheduler.RefreshScheduler;
import com.braritor.network.api.ConnectivityUtil;
import com.braritor.network.api.PayRequest;
import com.braritor.manager.CityHelper;
import com.braritor.slidemenuframe.R;
import com.braritor.ApplicationHelper;
import com.braritor.common.network.NetworkUtils;
import com.braritor.util.ClickUtils;
import com.braritor.views.ToastView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PayFragment extends BaseFragment implements android.view.View.OnClickListener, AdapterView.OnItemClickListener, Response.ErrorListener, Response.Listener<String>, PullToRefreshBase.OnRefreshListener, LocalReceiver.ReceiverListener, RefreshScheduler.SchedulerCallback
{
    private PullToRefreshListView refreshList;
    private View noResultLine;
    private ListView listView;
    private PayAdapter adapter;
    private ImageButton refreshButton;
    private ImageView noResultImage;
    private ToastView toastView;
    private ProgressBar progressBar;
    private TextView tipsText;
    private RefreshScheduler refreshScheduler;
    private LocalReceiver localReceiver;
    private final String TAG = "PayFragment";
    /**
     * Sent as the start argument of each request, with pageSize as offset; a value of 0 tells
     * onResponse to clear the adapter before adding rows.
     */
    int pageIndex = 0;
    int pageSize = 20;
    private static final int MAX_PAGE_SIZE = 300;
    private int cityId;
    private String fragmentName = PayFragment.class.getName();
    private View footerView;
    /**
     * Set by onErrorResponse and cleared by each successful response; while true, the next
     * load-more trigger retries the same pageIndex instead of advancing it.
     */
    private boolean loadFailed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_pay, container, false);
        refreshScheduler = new RefreshScheduler(this);
        // Listens for the location-update action and reports through onLocationUpdate; it is
        // unregistered in onDestroyView.
        localReceiver = new LocalReceiver(getActivity(), new String[] { "action_update_location" }, this);
        cityId = CityStore.getInstance(getActivity()).getCityId();
        initViews(view);
        return view;
    }

    @SuppressWarnings("deprecation")
    public void initViews(View view)
    {
        noResultLine = view.findViewById(R.id.lv_no_line);
        noResultImage = new ImageView(getActivity());
        noResultImage.setImageResource(R.drawable.noresultview);
        noResultImage.setClickable(true);

        // Inflated without a parent because it is added to and removed from the list as a footer;
        // it carries the progress bar and tip text of a load-more request.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.pull_to_refresh_status, null);
        tipsText = (TextView) footerView.findViewById(R.id.pull_to_refresh_tips);
        progressBar = (ProgressBar) footerView.findViewById(R.id.pull_to_refresh_progress);

        toastView = (ToastView) view.findViewById(R.id.tost_text);

        refreshButton = (ImageButton) view.findViewById(R.id.refreshbutton);
        refreshList = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        adapter = new PayAdapter(getActivity(), ApplicationHelper.getInstance().getListConfig(getActivity()));
        listView = refreshList.getRefreshableView();
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        // setEmptyView only toggles the visibility of a view that is already in the layout, so
        // this image is first added to the list's parent before being set as the empty view.
        ImageView view2 = new ImageView(getActivity());
        view2.setLayoutParams(param);
        view2.setBackgroundResource(R.drawable.pay_emptyview);
        ((ViewGroup) listView.getParent()).addView(view2);
        listView.setEmptyView(view2);
        listView.setAdapter(adapter);

        refreshButton.setOnClickListener(this);
        refreshList.setOnRefreshListener(this);
        refreshList.setOnLastItemVisibleListener(loadMoreListener);
        refreshList.setOnItemClickListener(this);
        requestPayList(cityId, pageIndex, pageSize);
    }

    public void requestPayList(int cityId, int start, int offset)
    {
        PayRequest.getPayList(fragmentName, true, true, String.valueOf(cityId), start, offset, this, this);
    }

    PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new PullToRefreshBase.OnLastItemVisibleListener()
    {
        @Override
        public void onLastItemVisible()
        {
            // Worked case: after page 1 loads, reaching the end makes pageIndex 2. If that request
            // fails, loadFailed is true at the next trigger, so it asks for 2 again instead of 3.
            if (!loadFailed)
            {
                pageIndex++;
            }
            loadFailed = false;
            // Removing first keeps the footer from being added twice. The listener then detaches
            // itself so only one request is pending at a time.
            listView.removeFooterView(footerView);
            listView.addFooterView(footerView);
            refreshScheduler.schedule(500);
            refreshList.setOnLastItemVisibleListener(null);
        }
    };

    /**
     * 底部加载更多
     */
    @Override
    public void loadMore()
    {
        if (ConnectivityUtil.isNetworkAvailable(getActivity()))
        {
            progressBar.setVisibility(View.VISIBLE);
            tipsText.setText("努力载入中...");

            if (pageIndex == 0)
            {
                requestPayList(cityId, 0, pageSize);
            }
            else
            {
                requestPayList(cityId, pageIndex, pageSize);
            }
        }
        else
        {
            // No request goes out offline: the footer shows the retry text and the pull indicator
            // is stopped.
            progressBar.setVisibility(View.INVISIBLE);
            tipsText.setText("加载失败,点击重试");
            refreshList.onRefreshComplete();
            toastView.showtost();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // 网络加载失败，点击重试时，结果集为null情况
            case R.id.refreshbutton:
                // The button is shown only after an error with an empty list; a tap reloads page 0
                // when connected and does nothing otherwise.
                if (NetworkUtils.isConnected(getActivity()))
                {
                    requestPayList(cityId, 0, pageSize);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (!ClickUtils.isFastClick())
        {
            // ListView.getCount includes header and footer views, so the last position is the
            // footer row when one is attached; a tap there starts the same load as scrolling to
            // it.
            if (position == listView.getCount() - 1)
            {
                loadMore();
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Resetting to 0 before the delayed load makes onResponse clear the old rows instead of
        // appending to them.
        pageIndex = 0;
        refreshScheduler.schedule(500);
    }

    @Override
    public void onResponse(String response)
    {
        refreshButton.setVisibility(View.GONE);
        loadFailed = false;
        Pay payResponse = new Gson().fromJson(response, Pay.class);
        ArrayList<Pay.List> datas = payResponse.getList();
        if (datas != null && datas.size() > 0)
        {
            noResultLine.setVisibility(View.GONE);
            if (pageIndex == 0)
            {
                if (!NetworkUtils.isConnected(getActivity()))
                {
                    toastView.showtost();
                }
                adapter.clear();
            }
            if (noResultImage != null)
            {
                listView.removeFooterView(noResultImage);
            }
            adapter.addItems(datas);
            refreshList.setOnLastItemVisibleListener(loadMoreListener);
            // A short page marks the end: for example, 13 rows, fewer than 20, removes the
            // load-more listener just set above and swaps the loading footer for the end image, so
            // scrolling no longer asks for more.
            if (datas.size() < 20)
            {
                refreshList.setOnLastItemVisibleListener(null);
                if (footerView != null)
                {
                    listView.removeFooterView(footerView);
                }
                listView.addFooterView(noResultImage);
            }
        }
        else
        {
            // An empty first page clears the old rows and lets the empty view show. An empty later
            // page keeps the rows and swaps the loading footer for the end image without putting
            // the listener back.
            if (pageIndex == 0)
            {
                adapter.clear();
            }
            else
            {
                listView.removeFooterView(footerView);
                listView.addFooterView(noResultImage);
            }
            noResultLine.setVisibility(View.VISIBLE);
        }
        refreshList.onRefreshComplete();
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // The retry button appears only when nothing is listed. The listener is re-attached and
        // loadFailed is set, so the next scroll to the end retries the page that failed.
        if (adapter == null || adapter.getCount() == 0)
        {
            refreshButton.setVisibility(View.VISIBLE);
        }
        refreshList.onRefreshComplete();
        progressBar.setVisibility(View.INVISIBLE);
        tipsText.setText("加载失败,点击重试");
        refreshList.setOnLastItemVisibleListener(loadMoreListener);
        loadFailed = true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        // Paired with onPageEnd in onPause under the same tag, so each visit to this screen is
        // timed.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroyView()
    {
        if (localReceiver != null)
        {
            localReceiver.unregister();
        }
        super.onDestroyView();
    }

    @Override
    public void onPreload()
    {

    }

    @Override
    public void onLocationUpdate(Intent intent)
    {
        String action = intent.getAction();
        String cityName = intent.getStringExtra("extra_city_name");
        // An empty city name falls back to ID 49; otherwise the name is mapped through CityHelper.
        // cityId changes for any intent, but only the location-update action, matched ignoring
        // case, reloads from page 0.
        if (TextUtils.isEmpty(cityName))
        {
            cityId = 49;
        }
        else
        {
            cityId = CityHelper.getCityId(cityName);
        }
        if ("action_update_location".equalsIgnoreCase(action))
        {
            pageIndex = 0;
            requestPayList(cityId, pageIndex, pageSize);
        }
    }

    @Override
    public void onNetworkChanged()
    {

    }

}
