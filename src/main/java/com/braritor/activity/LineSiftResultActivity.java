/*
 * Shows the trips that match the filter values read from DataStore under util_info, loading them
 * into a list one page at a time. onCreate reads the city and five filter strings once, then wraps
 * the line adapter in a LoadMoreAdapter. Requests start in two ways: that adapter calls
 * endlessListener, which asks for nextPageIndex, or pull-to-refresh and the retry label ask for
 * page 0. Both paths go through requestLines, and every reply reaches completedListener, which
 * rebuilds or extends the list and reports to the load-more adapter.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.adapter.MainLineNewAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Line;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.loader.DelayedLoader;
import com.braritor.manager.CityManager;
import com.braritor.manager.DataStore;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

public class LineSiftResultActivity extends BaseActivity {
    /**
     * Read once in onCreate, so changing the default city or the filters later does not affect
     * requests from this instance.
     */
    private int cityId;

    private String lineType ;
    private String lineMinPrice ;
    private String lineMaxPrice ;
    private String lineMinDays ;
    private String lineMaxDays ;

    @BindView(R.id.data_list)
    ListView listView;

    /**
     * Holds the UI elements of the loading status view
     */
    LoadingViewHolder loadingViewHolder;


    @BindView(R.id.empty_view)
    View emptyView;
    ImageView noResultView;

    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;

    private LoadMoreAdapter endlessAdapter;
    // 行程的适配器
    private MainLineNewAdapter lineAdapter;
    /**
     * The page to request on the next load-more; it advances only when a reply contains at least
     * one line.
     */
    private int nextPageIndex;
    private final int startIndex = 0;
    /**
     * Sent with every request; a reply with fewer lines than this is treated as the last page.
     */
    private final int pageSize = 20;
    private DelayedLoader lineService;

    View refreshStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("筛选结果");
        setContentView(R.layout.activity_line_sift_result);
        ButterKnife.bind(this);

        nextPageIndex=0;

        noResultView = new ImageView(this);
        noResultView.setImageResource(R.drawable.noresultview);
        noResultView.setFocusable(true);
        loadingViewHolder = new LoadingViewHolder();
        // Inflated with no parent and bound to loadingViewHolder, so the holder's label and
        // progress bar fields are set before any click can reach it.
        refreshStatusView = LayoutInflater.from(this).inflate(R.layout.pull_to_refresh_status, null);
        ButterKnife.bind(loadingViewHolder, refreshStatusView);

        cityId = CityManager.getInstance().getDefaultCity().getId();
        // Each filter value falls back to "0" when absent. The cast throws ClassCastException if
        // the stored object is not a String.
        lineType = (String) DataStore.getData("util_info","lineType","0");
        lineMinPrice =(String) DataStore.getData("util_info","lineMinPrice","0");
        lineMaxPrice = (String) DataStore.getData("util_info","lineMaxPrice","0");
        lineMinDays = (String) DataStore.getData("util_info","lineMinDays","0");
        lineMaxDays = (String) DataStore.getData("util_info","lineMaxDays","0");

        LogUtil.d("mLoactionId:" + cityId);
        lineAdapter = new MainLineNewAdapter(this);
        // endlessListener is already set at this point, because it is assigned in the constructor,
        // which runs before onCreate.
        endlessAdapter = new LoadMoreAdapter(this,lineAdapter,endlessListener);
        listView.setAdapter(endlessAdapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes lineAdapter directly, since the list has no header rows; a null
                // item opens nothing.
                Line line = lineAdapter.getItem(position);
                if(line != null) {
                    Intent intent = new Intent(LineSiftResultActivity.this, LineDetailActivity.class);
                    intent.putExtra("extra_id", line.getId());
                    startActivity(intent);
                }
            }
        });

        // 设置下拉刷新监听器
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 开始请求数据
                requestLines(startIndex);
            }
        });

    }


    /**
     * Sends the stored filters with the page index and size. completedListener reads the page
     * number back from the response's pageIndex parameter rather than from this argument.
     */
    private void requestLines(int index) {
        // 请求行程数据
      obtainRestMethodWithProgress().getLinePageBySift(cityId,lineType,lineMinPrice,lineMaxPrice,lineMinDays,lineMaxDays, index, pageSize, completedListener);

    }


    /**
     * The fields are filled by ButterKnife from refreshStatusView in onCreate.
     */
    class LoadingViewHolder {
        @BindView(R.id.pull_to_refresh_tips)
        TextView refresh_tips;
        @BindView(R.id.pull_to_refresh_progress)
        ProgressBar refresh_progress;

        @OnClick(R.id.pull_to_refresh_tips)
        public void clickPullToRefresh(View v) {
            // Retries from page 0 only while the label shows the load-failure text; with any other
            // text, a tap does nothing.
            if(refresh_tips.getText().toString().equals("加载失败,点击重试")) {
                requestLines(0);
            }
        }
    }


    /**
     * The listeners are created here because onCreate passes endlessListener to LoadMoreAdapter.
     * The fields they fill are declared below without initializers, so these assignments stand.
     */
    public LineSiftResultActivity() {
        endlessListener = new EndlessBeginListener() {
            @Override
            public void onEndlessBegin() {
                requestLines(nextPageIndex);
            }
        };
        completedListener = new OnRestCompletedListener<RestResponse>() {

            @Override
            public void onCompleted(RestResponse response) {
                // requestDone and setRefreshing(false) run before the error check, so both error
                // and success replies end the refresh state.
                requestDone();
                mPtrFrame.setRefreshing(false);
                // An error passes false, the same flag that a full page passes.
                if(response.getError() > 0) {
                    endlessAdapter.complete(false);
                } else {
                    // The page number comes from the echoed request parameter, and parseInt throws
                    // NumberFormatException if that is missing or not numeric. Page 0 replaces the
                    // list, so refresh and retry never append to old rows.
                    int index = Integer.parseInt(response.getParamByName("pageIndex"));
                    if(index == 0) {
                        lineAdapter.clear();
                    }
                    List<Line> lines = JsonUtils.parseArray(response.getVal(), Line.class);
                    if(lines == null || lines.size() == 0) {
                        endlessAdapter.complete(true);
                    } else {
                        lineAdapter.addData(lines);
                        // 更新下一页的页码
                        nextPageIndex = index + 1;
                        // Example: page 0 with 20 lines sets nextPageIndex to 1 and passes false.
                        // Page 1 with 7 lines sets it to 2 and passes true. An empty page leaves
                        // nextPageIndex unchanged and passes true.
                        endlessAdapter.complete(lines.size() >= pageSize ? false : true);
                    }
                }

            }
        };
    }
    private EndlessBeginListener endlessListener;

    OnRestCompletedListener completedListener;
}
