/*
 * Shows one play recommendation, with a PlayRecommendDetailHeadView as the list header and its
 * reviews as the list rows. When requestPRDetail is called, the detail arrives as a
 * PlayRecommendDetailEvent on the main thread, fills the header and starts the first review load.
 * Writing a review opens an overlay editor. The submit result arrives as a CommentResultEvent, and
 * on success the overlay closes and the reviews reload. For a signed-out user, writing or
 * submitting opens UserActivity instead.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.braritor.UserSession;
import com.braritor.adapter.DetailCommentAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.PlayRecommendDetail;
import com.braritor.bean.Review;
import com.braritor.net.RestClient;
import com.braritor.net.event.CommentResultEvent;
import com.braritor.net.event.PlayRecommendDetailEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.views.PlayRecommendDetailHeadView;
import com.priralor.okrest.OnRestCompletedListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 必玩推荐详情：extra_id 为推荐 id。头部（内容页加载完后取详情）下面是评论，评论类型为 5。
 */
public class PlayRecommendDetailActivity extends BaseActivity {
    /**
     * Review type used for both the review list request and the review submission.
     */
    static final int REVIEW_TYPE = 5;

    String prId;
    /**
     * Read by loadReviews and by the submit click, and starts at REVIEW_TYPE.
     */
    int reviewType = REVIEW_TYPE;
    private PlayRecommendDetailHeadView headView;
    private DetailCommentAdapter commentAdapter;
    View commentLayout;
    private EditText commentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_recommend_detail);
        setTitle("必玩推荐");
        prId = getIntent().getStringExtra("extra_id");
        ListView listView = (ListView) findViewById(R.id.data_list);
        // On older platform versions a ListView accepts header views only before setAdapter, so
        // the header is added first.
        listView.addHeaderView(createHeadView());
        commentAdapter = new DetailCommentAdapter(this);
        listView.setAdapter(commentAdapter);
        commentLayout = findViewById(R.id.comment_layout);
        commentEdit = (EditText) findViewById(R.id.comment_edit);
        // Tapping the overlay closes it and hides the keyboard without sending anything.
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentLayout.setVisibility(View.GONE);
                hideSoftKeyboard();
            }
        });
        findViewById(R.id.tv_write_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signed-out user goes to the login screen, so the editor opens only for a
                // signed-in user.
                if (!UserSession.isLogin()) {
                    login();
                } else {
                    JumpWriteComment();
                }
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signed-out submit goes to the login screen and sends nothing.
                if (!UserSession.isLogin()) {
                    login();
                    return;
                }
                // The result is posted as a CommentResultEvent under this class name, and the text
                // is sent as typed.
                getRestApi().sendReview(PlayRecommendDetailActivity.this, CommentResultEvent.class.getName(),
                        UserSession.getCurrentUserId(PlayRecommendDetailActivity.this), reviewType, prId, null,
                        commentEdit.getText().toString());
            }
        });
    }

    /**
     * 头部（体验详情换成它自己的）
     */
    View createHeadView() {
        // Keeps the header in headView, which the detail event and showNoCommentIcon use later.
        return headView = new PlayRecommendDetailHeadView(this);
    }

    void showNoCommentIcon(boolean show) {
        if (show) {
            headView.showNoCommentIcon();
        } else {
            headView.hiddenNoCommentIcon();
        }
    }

    /**
     * 头部的内容页加载完成后调用
     */
    public void requestPRDetail() {
        // The answer comes back as a PlayRecommendDetailEvent, whose handler calls requestDone to
        // end the progress shown here.
        obtainRestMethodWithProgress().getPRDetail(this, PlayRecommendDetailEvent.class.getName(), prId);
    }

    public void login() {
        startActivity(new Intent(this, UserActivity.class));
    }

    /**
     * 打开评论框
     */
    public void JumpWriteComment() {
        commentEdit.setText("");
        commentLayout.setVisibility(View.VISIBLE);
        commentEdit.requestFocus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayRecommendDetailEvent event) {
        // Progress is ended before the error check, so a failed request does not leave the
        // indicator showing.
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
            return;
        }
        headView.load(JsonUtils.parseObject(event.getVal(), PlayRecommendDetail.class));
        // Reviews load only after the detail succeeds, so a failed detail leaves the comment list
        // empty.
        loadReviews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentResultEvent event) {
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            // Runs on success only; on an error the overlay stays open with the typed text kept.
            commentLayout.setVisibility(View.GONE);
            hideSoftKeyboard();
            loadReviews();
        }
    }

    void loadReviews() {
        // Fetches page 1 of up to 20 reviews, without the progress indicator used for the detail
        // request.
        RestClient.getRestMethod().getReviewList(prId, 20, 1, reviewType, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                    return;
                }
                Review review = JsonUtils.parseObject(response.getVal(), Review.class);
                // The adapter is cleared before adding, so each reload replaces the list rather
                // than appending; an empty or missing review list shows the header's no-comment
                // icon.
                commentAdapter.clear();
                if (review != null && review.getReviews() != null && review.getReviews().size() > 0) {
                    commentAdapter.addAll(review.getReviews());
                    showNoCommentIcon(false);
                } else {
                    showNoCommentIcon(true);
                }
            }
        });
    }
}
