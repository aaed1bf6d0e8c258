/*
 * Lists the user's comments in pages of 20 with pull-to-refresh and load-more, and opens the
 * matching detail screen when one is tapped. Both the refresh gesture and the endless listener
 * call request with a page number. The CommentListResponse handler parses the reply, resets the
 * list on page 1, appends the rows and advances nextPage. A successful CommentUpdateEvent reloads
 * from the first page.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.activity.MapDetailRecommondActivity;
import com.braritor.activity.MusicStrategyDetailActivity;
import com.braritor.activity.MustPlayDetailActivity;
import com.braritor.activity.PlayRecommendDetailActivity;
import com.braritor.activity.TrystDetailActivity;
import com.braritor.adapter.CommentAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.event.CommentUpdateEvent;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.MyComment;
import com.braritor.net.result.CommentListResponse;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部评论  有点击跳转详情
 */
public class AllCommentFragment extends BaseEventFragment {

    @BindView(R.id.data_list)
    ListView listView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;

    private CommentAdapter commentAdapter;
    /**
     * Wraps commentAdapter; its complete flag is passed true when a page comes back short or
     * empty, and false on an error.
     */
    private LoadMoreAdapter wrapperAdapter;
    private EndlessBeginListener endlessListener;
    /**
     * Page the endless listener asks for next; it starts at startPage and becomes the last loaded
     * page plus one.
     */
    private int nextPage;
    private final int startPage = 1;
    private final int pageSize = 20;

    public AllCommentFragment() {
        // Created in the constructor, before any view exists; it reads nextPage only when it
        // fires, after onActivityCreated has set it.
        endlessListener = new EndlessBeginListener() {
            @Override
            public void onEndlessBegin() {
                request(nextPage);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.all_comment_fragment, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        nextPage = startPage;
        // The adapter is built on the comments field, which the response handler clears when page
        // 1 arrives.
        commentAdapter = new CommentAdapter(getActivity(), comments);

        wrapperAdapter = new LoadMoreAdapter(getActivity(), commentAdapter, endlessListener);
        listView.setAdapter(wrapperAdapter);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1; the handler clears the list when that page
                // arrives, so the refreshed page replaces the rows instead of being appended to
                // them.
                request(startPage);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final MyComment item = commentAdapter.getItem(position);
                if (item == null) return;
                // comType picks the detail screen. "10" also passes EXTRA_CURRENT "1", "15" and
                // "100" pass getForeignCon as the month or the name, and any other type does
                // nothing.
                switch (item.getComType()) {
                    case "5": {
                        startActivity(new Intent(getActivity(), PlayRecommendDetailActivity.class).putExtra("extra_id", item.getForeignId()));
                        break;
                    }
                    case "10": {
                        startActivity(new Intent(getActivity(), MustPlayDetailActivity.class).putExtra("extra_id", item.getForeignId()).putExtra("EXTRA_CURRENT", "1"));
                        break;
                    }
                    case "15": {
                        startActivity(new Intent(getActivity(), MusicStrategyDetailActivity.class).putExtra("extra_id", item.getForeignId()).putExtra("extra_month", item.getForeignCon()));
                        break;
                    }
                    case "20": {
                        startActivity(new Intent(getActivity(), TrystDetailActivity.class).putExtra("extra_id", item.getForeignId()));
                        break;
                    }
                    case "100": {
                        final Intent startIntent = new Intent(getActivity(), MapDetailRecommondActivity.class);
                        // This screen takes the id as an Integer, so a non-numeric foreign id
                        // throws NumberFormatException here.
                        startIntent.putExtra("extra_id", Integer.valueOf(item.getForeignId()));
                        startIntent.putExtra("extra_name", item.getForeignCon());
                        startActivity(startIntent);
                        break;
                    }
                }
            }
        });
        listView.setEmptyView(emptyView);
    }

    public void request(int pageIndex) {
        // The reply comes back as a CommentListResponse, and the handler reads the page from its
        // pageIndex param rather than from nextPage.
        getRestMethod().getMyComment(getActivity(), CommentListResponse.class.getName(), 0, pageSize, pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private ArrayList<MyComment> comments=new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentListResponse response) {
        // The refresh spinner stops on every reply, error or not.
        mPtrFrame.setRefreshing(false);
        if (response.getError() > 0) {
            // On an error while offline the empty view is hidden, and load-more is told that more
            // data may exist (false).
            if (!DeviceUtil.isNetConnected()) {
                emptyView.setVisibility(View.GONE);
            }
            wrapperAdapter.complete(false);
            return;
        }
        int pageIndex = Integer.parseInt(response.getParamByName("pageIndex"));
        // Page 1 resets the list, e.g. after a refresh; later pages append.
        if (pageIndex == 1) {
            comments.clear();
        }
        final List<MyComment> list = JsonUtils.parseArray(response.getVal(), MyComment.class);
        // An empty page shows the empty view and marks the end; e.g. page 3 with no rows stops
        // further loading.
        if (list == null || list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            wrapperAdapter.complete(true);
            return;
        }
        commentAdapter.addData(list);
        // 20 rows on page 2 make nextPage 3 and keep loading open; 7 rows end it, since 7 < 20.
        nextPage = pageIndex + 1;
        wrapperAdapter.complete(list.size() < pageSize);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentUpdateEvent updateEvent){
        // On an error the server message is shown; otherwise reloading page 1 replaces the list.
        if (updateEvent.getError()>0){
            showToast(updateEvent.getVal());
        }else {
            request(1);
        }
    }
}
