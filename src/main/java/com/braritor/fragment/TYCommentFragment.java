/*
 * Shows the user's comments in a pull-to-refresh list that loads further pages of pageSize rows as
 * the end of the list is reached. Both the refresh gesture and the load-more adapter call request,
 * and the reply comes back later as a RestResultEvent on the main thread, where onEvent either
 * starts the list over or appends to it. The pageIndex field and the comments list are shared by
 * these paths: the field holds the next page to ask for and moves only after a non-empty reply. A
 * successful CommentActionEvent reloads from the first page, and tapping a comment opens a detail
 * screen chosen by its type.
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

import com.braritor.activity.MustPlayDetailActivity;
import com.braritor.activity.PlayRecommendDetailActivity;
import com.braritor.adapter.CommentAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.MyComment;
import com.braritor.event.CommentActionEvent;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.net.rest.result.RestResultEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TYCommentFragment extends BaseEventFragment {
    @BindView(R.id.data_list)
    ListView listView;

    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;

    private CommentAdapter commentAdapter;
    private LoadMoreAdapter endlessAdapter;

    /**
     * First page number; a reply for this page replaces the list instead of being appended to it.
     */
    private final int startPage = 1;
    /**
     * Rows asked for per request; a reply with fewer rows than this is treated as the last page.
     */
    private final int pageSize = 20;

    /**
     * Next page the load-more listener asks for; set to startPage in onActivityCreated and
     * advanced in onEvent.
     */
    private int pageIndex;
    private ArrayList<MyComment> comments = new ArrayList<>();

    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            request(pageIndex);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.all_comment_fragment, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageIndex = startPage;
        // The list shows LoadMoreAdapter wrapped around commentAdapter, and the wrapper calls
        // endlessListener to fetch the next page.
        commentAdapter = new CommentAdapter(getActivity(), comments);
        endlessAdapter = new LoadMoreAdapter(getActivity(), commentAdapter, endlessListener);
        listView.setAdapter(endlessAdapter);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                request(startPage);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Types "5" and "10" open different detail screens with the comment's foreign id
                // as "extra_id"; any other type, or a null item, does nothing.
                final MyComment item = commentAdapter.getItem(position);
                if (item != null) {
                    switch (item.getComType()) {
                        case "5":
                            startActivity(new Intent(getActivity(),
                                    PlayRecommendDetailActivity.class).putExtra(
                                    "extra_id", item.getForeignId()));
                            break;
                        case "10":
                            startActivity(new Intent(getActivity(),
                                    MustPlayDetailActivity.class).putExtra(
                                    "extra_id", item.getForeignId()));
                            break;

                    }
                }

            }
        });
        listView.setEmptyView(emptyView);

    }

    /**
     * The page is a parameter, so a refresh can ask for startPage without moving the pageIndex
     * field; the reply is routed by the RestResultEvent class name.
     */
    public void request(int pageIndex) {
        getRestMethod().getMyComment(getActivity(), RestResultEvent.class.getName(), 5, pageSize,
                pageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RestResultEvent event) {
        // Stops the refresh spinner on every reply, before the error and empty checks can return
        // early.
        mPtrFrame.setRefreshing(false);
        if (event.getError() > 0) {
            if(!DeviceUtil.isNetConnected()) {
                emptyView.setVisibility(View.GONE);
            }
            endlessAdapter.complete(false);
            return;
        }

        // The page comes from the reply's own "pageIndex" parameter rather than the field, so each
        // result is handled as the page it answers.
        int pageIndex = Integer.parseInt(event.getParamByName("pageIndex"));
        if(pageIndex == startPage) {
            // Only a first-page reply empties the list handed to commentAdapter, so a refresh
            // starts over while later pages go after the rows already shown.
            comments.clear();
        }
        List<MyComment> commentList = JsonUtils.parseArray(event.getVal(), MyComment.class);
        if (commentList == null || commentList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            endlessAdapter.complete(true);
            return;
        }

        commentAdapter.addData(commentList);
        this.pageIndex = pageIndex + 1;
        // With pageSize 20, a page of 20 rows passes false and moves pageIndex from 1 to 2, while
        // a page of 7 passes true; errors pass false and empty replies pass true.
        endlessAdapter.complete(commentList.size() >= pageSize ? false : true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentActionEvent mark) {
        // On failure the event's value is shown as the toast text; on success the list reloads
        // from startPage.
        if (mark.getError() > 0) {
            showToast(mark.getVal());
        }else{
            // 刷新本页面
            request(startPage);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
