/*
 * Reuses PlayRecommendDetailActivity's detail-with-comments screen, but supplies its own head
 * view, comment type and detail request. requestExperienceDetail fetches the item by prId, fills
 * headView and only then loads the reviews. Comment results go through the parent's handling in
 * normal use. When the screen is opened for going-there, a successful post instead closes it with
 * a result for the caller.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braritor.UserSession;
import com.braritor.bean.ExperienceDetail;
import com.braritor.net.RestClient;
import com.braritor.net.event.CommentResultEvent;
import com.braritor.net.event.PlayRecommendDetailEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.util.JsonUtils;
import com.braritor.views.ExperienceDetailHeadView;
import com.priralor.okrest.OnRestCompletedListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 体验（必玩条目）详情：extra_id 为条目 id。头部（内容页加载完后取详情）下面是评论，评论类型为
 * extra_type（默认 10，与必玩详情相同）。从体验列表“去踩点”打开时（extra_click_quguo）先写评论，
 * 发布后以 RESULT_OK 带回 extra_resultdata 和 extra_id。评论列表与发送同必玩推荐详情。
 */
public class ExperienceDetailActivity extends PlayRecommendDetailActivity {
    static final int REVIEW_TYPE = 10;

    private boolean clickQuguo;
    private ExperienceDetailHeadView headView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("体验详情");
        reviewType = getIntent().getIntExtra("extra_type", REVIEW_TYPE);
        clickQuguo = getIntent().getBooleanExtra("extra_click_quguo", false);
        // The comment editor opens at once only for a logged-in user; otherwise the screen behaves
        // as a plain detail page.
        if (clickQuguo && UserSession.isLogin()) {
            JumpWriteComment();
        }
    }

    @Override
    View createHeadView() {
        // The created head view is kept in headView, which showNoCommentIcon and
        // requestExperienceDetail use later.
        return headView = new ExperienceDetailHeadView(this);
    }

    @Override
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
    public void requestExperienceDetail() {
        RestClient.getRestMethod().getMustTravelDetail(prId, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // The reply may arrive after the user has left; replies for a finishing screen are
                // dropped.
                if (isFinishing()) {
                    return;
                }
                // A positive error code means failure: its message is shown, and both the head and
                // the reviews stay unloaded.
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                    return;
                }
                headView.load(JsonUtils.parseObject(response.getVal(), ExperienceDetail.class));
                // Reviews are requested only after the head has been filled, so the list always
                // follows a loaded detail.
                loadReviews();
            }
        });
    }

    /** 必玩推荐的详情不在这里显示 */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayRecommendDetailEvent event) {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentResultEvent event) {
        // Normal mode: the parent handles the result, and on success the detail is fetched again
        // so the head reflects the new comment.
        if (!clickQuguo) {
            super.onEvent(event);
            if (event.getError() <= 0) {
                // 评论后重取详情：IsReview 已变，去过才能标记
                requestExperienceDetail();
            }
            return;
        }
        // Going-there failure: the caller gets RESULT_OK with false, but this screen stays open.
        if (event.getError() > 0) {
            showToast(event.getMessage());
            setResult(RESULT_OK, new Intent().putExtra("extra_resultdata", false));
            return;
        }
        commentLayout.setVisibility(View.GONE);
        hideSoftKeyboard();
        // 评论已发布：体验列表据此标记去过
        setResult(RESULT_OK, new Intent().putExtra("extra_resultdata", true).putExtra("extra_id", prId));
        finish();
    }
}
