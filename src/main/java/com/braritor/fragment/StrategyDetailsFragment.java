/*
 * Shows a voice guide's detail and its comments in one list: title, update time, text and cover
 * sit in a header view, comments fill the adapter beneath it, and the praise count goes to a
 * separate label. onActivityCreated reads the id from the arguments, sets up the list and
 * pull-to-refresh, and calls requestServer. A successful detail response fills the header and then
 * triggers loadReviews. A posted comment comes back as a CommentResultEvent on the main thread,
 * which closes the input and reloads the comments.
 */
package com.braritor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.UserSession;
import com.braritor.adapter.DetailCommentAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Review;
import com.braritor.bean.SelectedRaiders;
import com.braritor.net.event.CommentResultEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.priralor.okrest.OnRestCompletedListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音攻略详情：标题、封面、内容、点赞数，下面是评论（可发表评论）
 */
public class StrategyDetailsFragment extends BaseEventFragment {
    /**
     * 评论的类型号：语音攻略的评论
     */
    static final int REVIEW_TYPE = 25;
    /**
     * Only page 1 is ever requested, with this page size.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.tryst_detail_comment)
    ListView tryst_detail_comment;
    @BindView(R.id.comment_layout)
    View comment_layout;
    @BindView(R.id.comment_edit)
    EditText comment_edit;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tryst_detail_praise)
    TextView tryst_detail_praise;

    /**
     * Saved in onAttach and used for header inflation, the adapter and the login checks.
     */
    Context context;
    String raidersId;
    int dataType;
    View headerView;
    DetailCommentAdapter commentAdapter;

    /**
     * The keys written here are the ones onActivityCreated reads; a fragment created without these
     * arguments fails there on getArguments().
     */
    public static StrategyDetailsFragment newInstance(String id, int dataType) {
        StrategyDetailsFragment fragment = new StrategyDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", id);
        bundle.putInt("extra_data", dataType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_strategy_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("语音攻略");
        raidersId = getArguments().getString("extra_id");
        dataType = getArguments().getInt("extra_data");
        // The list is passed as parent only for layout parameters, and the header is added before
        // setAdapter, which older ListView versions require.
        headerView = LayoutInflater.from(context).inflate(R.layout.view_strategy_details_head, tryst_detail_comment, false);
        tryst_detail_comment.addHeaderView(headerView);
        commentAdapter = new DetailCommentAdapter(context);
        tryst_detail_comment.setAdapter(commentAdapter);
        // Pull-to-refresh repeats the whole chain: detail first, then comments.
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestServer();
            }
        });
        requestServer();
    }

    @Override
    public void requestServer() {
        getRestMethod().getVoiceRaidersDetail(raidersId, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // The spinner stops before the error check, so a failed request also ends the
                // refresh.
                requestDone();
                mPtrFrame.setRefreshing(false);
                // Any positive error code is treated as failure and shown as a toast; zero or a
                // negative code goes on.
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                    return;
                }
                SelectedRaiders raiders = JsonUtils.parseObject(response.getVal(), SelectedRaiders.class);
                // If the value cannot be parsed, the header keeps its previous content and the
                // comments are not reloaded.
                if (raiders == null) {
                    return;
                }
                ((TextView) headerView.findViewById(R.id.tv_title)).setText(raiders.getTitle());
                ((TextView) headerView.findViewById(R.id.tv_update_time)).setText("更新于" + raiders.getUpdateTime());
                ((TextView) headerView.findViewById(R.id.tv_content)).setText(raiders.getContent());
                ImageLoadManager.displayImage(raiders.getCover(), (ImageView) headerView.findViewById(R.id.iv_pic), ImageLoadManager.getOptions());
                tryst_detail_praise.setText(String.valueOf(raiders.getZan()));
                // Comments load only after a successful detail response, so a failed detail leaves
                // the old list in place.
                loadReviews();
            }
        });
    }

    private void loadReviews() {
        getRestMethod().getReviewList(raidersId, PAGE_SIZE, 1, REVIEW_TYPE, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                requestDone();
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                    return;
                }
                Review review = JsonUtils.parseObject(response.getVal(), Review.class);
                // The list is cleared before adding, so each load replaces the comments, and a
                // null parse result leaves the list empty.
                commentAdapter.clear();
                if (review != null) {
                    commentAdapter.addAll(review.getReviews());
                }
            }
        });
    }

    /**
     * 写评论：未登录时先去登录
     */
    public void onAddCommentClick(View v) {
        // When the user is not logged in nothing happens; otherwise the input is emptied, shown
        // and focused.
        if (UserSession.isLogin(context)) {
            comment_edit.setText("");
            comment_layout.setVisibility(View.VISIBLE);
            comment_edit.requestFocus();
        }
    }

    public void clickCommentLayout(View v) {
        comment_layout.setVisibility(View.GONE);
        hideSoftKeyboard();
    }

    public void clickSubmit(View v) {
        if (UserSession.isLogin(context)) {
            // No result comes back here: sendReview is given the event class name and the outcome
            // arrives in onEvent. The typed text is sent as it stands.
            getRestMethod().sendReview(context, CommentResultEvent.class.getName(), UserSession.getCurrentUserId(context),
                    REVIEW_TYPE, raidersId, null, comment_edit.getText().toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentResultEvent event) {
        // On error the input stays open with its text; on success it closes and the comments
        // reload.
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            comment_layout.setVisibility(View.GONE);
            hideSoftKeyboard();
            loadReviews();
        }
    }
}
