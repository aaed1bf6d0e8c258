/*
 * Shows a paged list of parent comments for the item whose id is set through setLid, with
 * pull-to-refresh and load-more. Both refresh and the load-more trigger call loadComments. The
 * response arrives as a CommentListResult in onEvent, which clears the list for page one and
 * appends otherwise. The go-spot button opens the comment screen, or the login screen when no user
 * is logged in, and a successful login is announced by broadcast. Page views are reported to
 * analytics between onResume and onPause.
 */
package com.braritor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.UserSession;
import com.braritor.activity.SpotActivity;
import com.braritor.activity.UserActivity;
import com.braritor.adapter.AttractionCommentAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Comment;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.net.event.CommentListResult;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class ChildCommentFragment extends BaseEventFragment {
    private final String TAG = "ChildCommentFragment";
    private static final int REQUEST_LOGIN = 0;
    /**
     * Pages count from 1 here; a response for this page replaces the list.
     */
    private final int firstPage = 1;
    private final int pageSize = 20;
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.data_list)
    ListView listView;
    /**
     * Advanced by onEvent to one past the last page received.
     */
    private int nextPage = 1;
    private AttractionCommentAdapter adapter;
    private LoadMoreAdapter endlessAdapter;
    /**
     * Stays 0 until setLid is called; every request and the comment screen use whatever value it
     * holds at that time.
     */
    private int lid;
    ImageView goSpotView;
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            loadComments(nextPage);
        }
    };

    public ChildCommentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child_comment, container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initViews(View view) {
        // Looked up directly rather than through the binding, so unbind does not clear it.
        goSpotView = (ImageView) view.findViewById(R.id.go_spot);
        adapter = new AttractionCommentAdapter(getActivity());
        endlessAdapter = new LoadMoreAdapter(getActivity(), adapter, endlessListener);
        listView.setAdapter(endlessAdapter);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing restarts at the first page, whose response clears the list.
                loadComments(firstPage);
            }
        });
        goSpotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserSession.isLogin()) {
                    Toast.makeText(getActivity(), "请登录后发表评论", Toast.LENGTH_SHORT).show();
                    // The result comes back to onActivityResult under REQUEST_LOGIN.
                    startActivityForResult(new Intent(getActivity(), UserActivity.class), REQUEST_LOGIN);
                } else {
                    Intent intent = new Intent(getActivity(), SpotActivity.class);
                    // The id is passed as a string, not an int.
                    intent.putExtra("extra_id", String.valueOf(lid));
                    intent.putExtra("type", "comment");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled login or another request code sends nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LOGIN) {
            // 更新用户状态
            getActivity().sendBroadcast(new Intent("action_update_user"));
        }
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    private void loadComments(int pageIndex) {
        // Passes the CommentListResult class name, the same type onEvent subscribes to.
        getRestMethod().getParentCommentList(getActivity(), CommentListResult.class.getName(), lid, pageSize, pageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentListResult result) {
        // The spinner is stopped for every response, failed or not.
        mPtrFrame.setRefreshing(false);
        if (result.getError() > 0) {
            endlessAdapter.complete(false);
        } else {
            // The parameter name is lowercase here, and parseInt throws if it is missing or not a
            // number.
            int pageIndex = Integer.parseInt(result.getParamByName("pageIndex"));
            if (pageIndex == firstPage) {
                adapter.clear();
            }

            List<Comment> items = JsonUtils.parseArray(result.getVal(), Comment.class);

            if (items == null || items.size() == 0) {
                endlessAdapter.complete(true);
            } else {
                adapter.addAll(items);
                nextPage = pageIndex + 1;
                // With pageSize 20, fewer than 20 comments marks the last page; for example, 7
                // items ends loading.
                endlessAdapter.complete(items.size() < pageSize);
            }

        }
    }
}
