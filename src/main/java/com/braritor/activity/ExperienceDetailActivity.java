package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.braritor.UserSession;
import com.braritor.adapter.DetailCommentAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.ExperienceDetail;
import com.braritor.bean.Review;
import com.braritor.net.RestClient;
import com.braritor.net.event.CommentResultEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.views.ExperienceDetailHeadView;
import com.priralor.okrest.OnRestCompletedListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 体验（必玩条目）详情：extra_id 为条目 id。头部（内容页加载完后取详情）下面是评论，评论类型为
 * extra_type（默认 10，与必玩详情相同）。从体验列表“去踩点”打开时（extra_click_quguo）先写评论，
 * 发布后以 RESULT_OK 带回 extra_resultdata 和 extra_id。
 */
public class ExperienceDetailActivity extends BaseActivity {
    static final int REVIEW_TYPE = 10;

    private String experienceId;
    private int reviewType;
    private boolean clickQuguo;
    private ExperienceDetailHeadView headView;
    private DetailCommentAdapter commentAdapter;
    private View commentLayout;
    private EditText commentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_recommend_detail);
        setTitle("体验详情");
        experienceId = getIntent().getStringExtra("extra_id");
        reviewType = getIntent().getIntExtra("extra_type", REVIEW_TYPE);
        clickQuguo = getIntent().getBooleanExtra("extra_click_quguo", false);
        ListView listView = (ListView) findViewById(R.id.data_list);
        headView = new ExperienceDetailHeadView(this);
        listView.addHeaderView(headView);
        commentAdapter = new DetailCommentAdapter(this);
        listView.setAdapter(commentAdapter);
        commentLayout = findViewById(R.id.comment_layout);
        commentEdit = (EditText) findViewById(R.id.comment_edit);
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
                if (!UserSession.isLogin()) {
                    login();
                    return;
                }
                getRestApi().sendReview(ExperienceDetailActivity.this, CommentResultEvent.class.getName(),
                        UserSession.getCurrentUserId(ExperienceDetailActivity.this), reviewType, experienceId, null,
                        commentEdit.getText().toString());
            }
        });
        if (clickQuguo && UserSession.isLogin()) {
            JumpWriteComment();
        }
    }

    /**
     * 头部的内容页加载完成后调用
     */
    public void requestExperienceDetail() {
        RestClient.getRestMethod().getMustTravelDetail(experienceId, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                if (isFinishing()) {
                    return;
                }
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                    return;
                }
                headView.load(JsonUtils.parseObject(response.getVal(), ExperienceDetail.class));
                loadReviews();
            }
        });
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
    public void onEvent(CommentResultEvent event) {
        if (event.getError() > 0) {
            showToast(event.getMessage());
            if (clickQuguo) {
                setResult(RESULT_OK, new Intent().putExtra("extra_resultdata", false));
            }
            return;
        }
        commentLayout.setVisibility(View.GONE);
        hideSoftKeyboard();
        if (clickQuguo) {
            // 评论已发布：体验列表据此标记去过
            setResult(RESULT_OK, new Intent().putExtra("extra_resultdata", true).putExtra("extra_id", experienceId));
            finish();
            return;
        }
        loadReviews();
    }

    private void loadReviews() {
        RestClient.getRestMethod().getReviewList(experienceId, 20, 1, reviewType, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                    return;
                }
                Review review = JsonUtils.parseObject(response.getVal(), Review.class);
                commentAdapter.clear();
                if (review != null && review.getReviews() != null && review.getReviews().size() > 0) {
                    commentAdapter.addAll(review.getReviews());
                    headView.hiddenNoCommentIcon();
                } else {
                    headView.showNoCommentIcon();
                }
            }
        });
    }
}
