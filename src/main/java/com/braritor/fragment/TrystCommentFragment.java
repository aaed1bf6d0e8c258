/*
 * Lists the user's own comments with pull-to-refresh and page-by-page loading at the bottom.
 * onActivityCreated wraps a CommentAdapter in a LoadMoreAdapter and requests the first page.
 * Results come back on the main thread as a CommentListEvent. The page index read from that event
 * decides whether the list is reset and which page to ask for next. Tapping a comment of type "20"
 * opens its tryst detail. A successful delete reloads from page 1.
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

import com.braritor.activity.TrystDetailActivity;
import com.braritor.adapter.CommentAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.event.DeleteMyCommentEvent;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.MyComment;
import com.braritor.net.event.comment.CommentListEvent;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrystCommentFragment extends BaseEventFragment {
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.data_list)
    ListView listView;
    @BindView(R.id.empty_view)
    View emptyView;
    private CommentAdapter commentAdapter;
    private LoadMoreAdapter endlessAdapter;
    /**
     * Pages are numbered from 1, with 20 comments asked per page.
     */
    private final int firstPage = 1;
    private final int pageSize = 20;
    private int nextPage;
    /**
     * The same list is handed to the comment adapter; clearing it on a page 1 result resets the
     * adapter's contents.
     */
    private ArrayList<MyComment> comments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_comment_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset so a recreated view starts again at page 1.
        nextPage = firstPage;
        commentAdapter = new CommentAdapter(getActivity(), comments);
        // LoadMoreAdapter calls endlessListener when the list reaches its end, and that fetches
        // nextPage.
        endlessAdapter = new LoadMoreAdapter(getActivity(), commentAdapter, endlessListener);
        listView.setAdapter(endlessAdapter);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always reloads page 1; the result handler then clears the old rows.
                request(firstPage);
            }
        });
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyComment item = commentAdapter.getItem(position);
                if (item != null) {
                    switch (item.getComType()) {
                        // Only type "20" opens a screen; other comment types do nothing on tap.
                        case "20":
                            startActivity(new Intent(getActivity(), TrystDetailActivity.class).putExtra("extra_id", item.getForeignId()));
                            break;
                    }
                }
            }
        });
        request(nextPage);
    }

    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            request(nextPage);
        }
    };

    public void request(int nextPage) {
        // The response arrives later as a CommentListEvent; nothing is returned here.
        getRestMethod().getMyComment(getActivity(), CommentListEvent.class.getName(), pageSize, pageSize, nextPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentListEvent commentListEvent) {
        // Stops the refresh spinner for every result, failed or not.
        mPtrFrame.setRefreshing(false);
        if (commentListEvent.getError() > 0) {
            // With no network the empty view is hidden, so a failed load does not look like an
            // empty list.
            if (!DeviceUtil.isNetConnected()) {
                emptyView.setVisibility(View.GONE);
            }
            // false tells the load-more adapter the list is not finished, so another load can be
            // attempted later.
            endlessAdapter.complete(false);
        } else {
            // The page comes from the request parameters echoed in the event, so an answer applies
            // to the page that was asked for.
            int startId = Integer.parseInt(commentListEvent.getParamByName("pageIndex"));
            if (startId == 1) {
                comments.clear();
            }
            List<MyComment> data = JsonUtils.parseArray(commentListEvent.getVal(), MyComment.class);
            // An empty page shows the empty view and marks loading finished.
            if (data == null || data.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                endlessAdapter.complete(true);
            } else {
                commentAdapter.addData(data);
                // The next page is one past the page just answered, so page 2 sets nextPage to 3.
                this.nextPage = ++startId;
                // A short page ends loading: 20 items means more may follow, 13 means this was the
                // last page.
                endlessAdapter.complete(data.size() < pageSize);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteMyCommentEvent deleteMyCommentEvent) {
        // On failure the event's value is shown as the toast text.
        if (deleteMyCommentEvent.getError() > 0) {
            showToast(deleteMyCommentEvent.getVal());
        } else {
            request(firstPage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
