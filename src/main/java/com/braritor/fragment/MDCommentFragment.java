/*
 * Shows the user's comments in a paged list with pull-to-refresh and load-more. Requests go out
 * through getRestMethod().getMyComment. Results arrive as MyCommentResponse2 EventBus events, not
 * as callbacks, and the response's echoed pageIndex decides whether to replace the list or append
 * to it. The pageIndex field holds the next page to fetch. Pull-to-refresh and a successful
 * CommentRefreshEvent both restart from startPage.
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

import com.braritor.activity.MapDetailRecommondActivity;
import com.braritor.adapter.CommentAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.MyComment;
import com.braritor.event.CommentRefreshEvent;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.net.response.account.MyCommentResponse2;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MDCommentFragment extends BaseEventFragment {
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.data_list)
    ListView listView;
    @BindView(R.id.empty_view)
    View emptyView;
    /**
     * Next page to fetch: starts at startPage and advances only after a successful, non-empty
     * page.
     */
    private int pageIndex;
    //the start page num
    private final int startPage = 1;
    //the page size
    private final int pageSize = 20;
    private CommentAdapter commentAdapter;
    private ArrayList<MyComment> comments = new ArrayList<>();
    /**
     * LoadMoreAdapter calls this to fetch the page that pageIndex currently points to.
     */
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            request(pageIndex);
        }
    };

    private LoadMoreAdapter endlessAdapter;

    public MDCommentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_comment_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pageIndex = startPage;

        commentAdapter = new CommentAdapter(getActivity(), comments);
        // The list shows the load-more wrapper; item rows still come from commentAdapter.
        endlessAdapter = new LoadMoreAdapter(getActivity(), commentAdapter, endlessListener);
        listView.setAdapter(endlessAdapter);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                request(startPage);
            }
        });
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only comType "100" opens a detail screen; the foreign id goes through
                // Integer.valueOf, which throws NumberFormatException if it is not numeric.
                MyComment c = commentAdapter.getItem(position);
                if (c != null) {
                    switch (c.getComType()) {
                        case "100":
                            Intent intent = new Intent(getActivity(), MapDetailRecommondActivity.class);
                            intent.putExtra("extra_id", Integer.valueOf(c.getForeignId()));
                            intent.putExtra("extra_name", c.getForeignCon());
                            startActivity(intent);
                            break;
                    }
                }
            }
        });
        request(pageIndex);
    }

    /**
     * The parameter shadows the field, so refresh can ask for startPage without moving pageIndex;
     * the response class name is passed along with page size 20.
     */
    public void request(int pageIndex) {
        getRestMethod().getMyComment(getActivity(), MyCommentResponse2.class
                .getName(), 100, pageSize, pageIndex);
    }


    //主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyCommentResponse2 response) {
        // Stops the refresh spinner on every outcome, error or success.
        mPtrFrame.setRefreshing(false);
        if (response.getError() > 0) {
            // On error, the empty view is hidden when there is no network, and the load-more
            // footer is completed with false.
            if (!DeviceUtil.isNetConnected()) {
                emptyView.setVisibility(View.GONE);
            }
            endlessAdapter.complete(false);
        } else {
            // The page number is read back from the response, so handling follows the request that
            // produced it, not the current field value.
            int reqPageIndex = Integer.parseInt(response.getParamByName("pageIndex"));

            // A page-1 result clears the list that was passed to the adapter's constructor, so a
            // refresh replaces the rows instead of appending to them.
            if (reqPageIndex == startPage) {
                comments.clear();
            }

            List<MyComment> commentList = JsonUtils.parseArray(response.getVal(), MyComment.class);

            if (commentList == null || commentList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                endlessAdapter.complete(true);
            } else {
                commentAdapter.addData(commentList);

                // For example, page 2 with 20 rows sets pageIndex to 3 and completes with false;
                // page 3 with 7 rows sets it to 4 and completes with true.
                pageIndex = reqPageIndex + 1;
                endlessAdapter.complete(commentList.size() < pageSize);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentRefreshEvent holder){
        // An error toasts the event's val; anything else reloads from the first page.
        if (holder.getError() > 0){
            showToast(holder.getVal());
        }else{
            request(startPage);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
