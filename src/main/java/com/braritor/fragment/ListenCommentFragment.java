/*
 * Lists the user's comments page by page, with pull-to-refresh and load-more, and opens a detail
 * screen for one comment type. request sends a page query, and the answer comes back as a
 * MyCommentResponse event on the main thread. onEvent either replaces the list when page 1 arrives
 * or appends to it, then moves pageIndex forward. LoadMoreAdapter wraps CommentAdapter and calls
 * endlessListener to fetch pageIndex when more rows are needed, and a successful
 * CommentChangeEvent reloads from the first page.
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

import com.braritor.activity.MusicStrategyDetailActivity;
import com.braritor.adapter.CommentAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.MyComment;
import com.braritor.event.CommentChangeEvent;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.net.response.comment.MyCommentResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListenCommentFragment extends BaseEventFragment{
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.data_list)
    ListView listView;
    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * Paging starts at 1; pageSize is both the request size and the threshold that decides whether
     * more pages remain.
     */
    private final int pageStart = 1;
    private final int pageSize = 20;
    /**
     * Next page to fetch; it advances only after a non-empty response.
     */
    private int pageIndex;
    private LoadMoreAdapter adapter;
    /**
     * Backing list handed to CommentAdapter; onEvent clears it when page 1 arrives.
     */
    private ArrayList<MyComment> comments = new ArrayList<>();
    private CommentAdapter commentAdapter;

    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            request(pageIndex);
        }
    };


    public ListenCommentFragment() {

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

        // Starts paging from the first page on each activity creation.
        pageIndex = pageStart;
        commentAdapter = new CommentAdapter(getActivity(), comments);

        adapter = new LoadMoreAdapter(getActivity(), commentAdapter, endlessListener);
        listView.setAdapter(adapter);

        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for page 1, and the response clears the old rows before adding
                // new ones.
                request(pageStart);
            }
        });

        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only comments whose type is "15" open MusicStrategyDetailActivity, with their
                // foreign id and content as extras; taps on any other type do nothing.
                MyComment comment = commentAdapter.getItem(position);
                if (comment != null) {
                    switch (comment.getComType()) {
                        case "15":
                            startActivity(new Intent(getActivity(), MusicStrategyDetailActivity.class).putExtra("extra_id", comment.getForeignId()).putExtra("extra_month", comment.getForeignCon()));
                            break;
                    }
                }
            }
        });

        request(pageIndex);
    }


    public void request(int page) {
        // The reply arrives through onEvent(MyCommentResponse), which reads the page number back
        // from its pageIndex parameter.
        getRestMethod().getMyComment(getActivity(), MyCommentResponse.class.getName(), 1, pageSize, page);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyCommentResponse response) {
        // Stops the refresh spinner on every outcome.
        mPtrFrame.setRefreshing(false);
        if (response.getError() > 0) {
            // With no network the empty view is hidden, so an error is not shown as an empty list.
            if (!DeviceUtil.isNetConnected()) {
                emptyView.setVisibility(View.GONE);
            }
            adapter.complete(false);
        } else {
            // The page is read from the response rather than from pageIndex, so a page-1 refresh
            // clears the list even when pageIndex is further on; the value must parse as an int or
            // this throws.
            int p = Integer.parseInt(response.getParamByName("pageIndex"));
            if (p == pageStart) {
                comments.clear();
            }
            List<MyComment> data = JsonUtils.parseArray(response.getVal(), MyComment.class);
            // An empty or unparsed page shows the empty view and passes true to complete without
            // moving pageIndex.
            if (data == null || data.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                adapter.complete(true);
                return;
            }
            commentAdapter.addData(data);
            pageIndex = p + 1;
            // Example: 20 rows on page 1 set pageIndex to 2 and pass false; 7 rows pass true.
            adapter.complete(data.size() >= pageSize ? false : true);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentChangeEvent event) {
        // A failed change shows its message; a successful one reloads from page 1.
        if (event.getError() > 0) {
            showToast(event.getVal());
        } else {
            //刷新界面
            request(pageStart);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
