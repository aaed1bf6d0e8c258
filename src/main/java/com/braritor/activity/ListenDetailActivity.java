/*
 * Shows one listen item and its comments in a single list: the detail fills a header view, and the
 * comments fill DetailCommentAdapter. onCreate requests the detail. Each successful detail answer
 * redraws the header and then requests the comments, and pull-to-refresh and the refresh button
 * repeat the detail request. Writing a comment and praising are separate requests whose answers
 * arrive on the main thread in the onEvent methods.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braritor.UserSession;
import com.braritor.adapter.DetailCommentAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Listen;
import com.braritor.bean.Review;
import com.braritor.net.event.CommentResultEvent;
import com.braritor.net.event.AttractionPageEvents;
import com.braritor.net.response.RestResponse;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.alibaba.fastjson.JSON;
import com.priralor.okrest.OnRestCompletedListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 听说详情: one listen ("extra_id", an int or a String) from getListenDetail, in the list's head
 * with its audio, and its comments (getReviewList) below; praise (listenZan) and the write box of
 * ListenDetailActivity_ViewBinding, which sends a comment (sendReview).
 */
public class ListenDetailActivity extends BaseActivity {
    /**
     * 评论的类型号：听说的评论（我的评论里“听说”一栏的 comType）
     */
    static final int REVIEW_TYPE = 15;
    /**
     * The comments are always loaded as page 1 of this size.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * These views are not assigned in this class. ButterKnife.bind in onCreate fills them, so it
     * must run before any of them is used.
     */
    ImageButton refreshbutton;
    VerticalRefreshLayout mPtrFrame;
    ListView listView;
    View comment_layout;
    EditText comment_edit;
    TextView text;
    TextView submit;
    View listener_layout;
    LinearLayout lvListenZan;
    TextView tvListenZan;

    private String listenId;
    private View headView;
    /**
     * Null until the first detail answer. The error handler uses this to decide whether to offer
     * the refresh button.
     */
    private Listen listen;
    /**
     * The praise count, taken from the detail's "Zan" field.
     */
    private int zanCount;
    private DetailCommentAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_detail);
        setContentViewStyle(1);
        setTitle("听说");
        ButterKnife.bind(this);
        // String.valueOf accepts the extra whether it was put as an int or a String; for example,
        // 42 becomes "42".
        listenId = String.valueOf(getIntent().getExtras().get("extra_id"));
        // Inflated with the list as parent but not attached. addHeaderView then adds it before
        // setAdapter.
        headView = LayoutInflater.from(this).inflate(R.layout.headview_listen_detail, listView, false);
        headView.findViewById(R.id.iv_listen_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioController.getInstance().play(listen);
            }
        });
        listView.addHeaderView(headView);
        commentAdapter = new DetailCommentAdapter(this);
        listView.setAdapter(commentAdapter);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetail();
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        obtainRestMethodWithProgress().getListenDetail(this, AttractionPageEvents.ListenDetailEvent.class.getName(), listenId);
    }

    /**
     * Hides the button before asking again. It comes back only if the retry fails while nothing
     * has loaded.
     */
    public void clickbtnRefresh(View view) {
        refreshbutton.setVisibility(View.GONE);
        loadDetail();
    }

    /** the write box closes when tapped outside its input */
    public void clickCommentLayout(View view) {
        // Swaps the write box back for the bottom bar. clickListenWrite does the reverse and
        // focuses the input.
        comment_layout.setVisibility(View.GONE);
        listener_layout.setVisibility(View.VISIBLE);
        hideSoftKeyboard();
    }

    public void clickListenWrite(View view) {
        listener_layout.setVisibility(View.GONE);
        comment_layout.setVisibility(View.VISIBLE);
        comment_edit.requestFocus();
    }

    private void loadReviews() {
        // Replaces the adapter's contents rather than appending, so a reload after a new comment
        // shows the fresh first page.
        getRestMethod().getReviewList(listenId, PAGE_SIZE, 1, REVIEW_TYPE, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                    return;
                }
                Review review = JsonUtils.parseObject(response.getVal(), Review.class);
                commentAdapter.clear();
                if (review != null) {
                    commentAdapter.addAll(review.getReviews());
                }
            }
        });
    }

    public void clickSubmit(View view) {
        // Sends only when UserSession.isLogin is true. The comment has a null parent and is sent
        // as typed.
        if (UserSession.isLogin(this)) {
            getRestMethod().sendReview(this, CommentResultEvent.class.getName(), UserSession.getCurrentUserId(this),
                    REVIEW_TYPE, listenId, null, comment_edit.getText().toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentResultEvent event) {
        if (event.getError() > 0) {
            showToast(event.getMessage());
            return;
        }
        // After a successful send, the box is emptied and closed, then the comments reload to show
        // the new one.
        comment_edit.setText("");
        clickCommentLayout(comment_edit);
        loadReviews();
    }

    public void clickListenZan(View view) {
        // Asks for the opposite of the current praise state. The local state changes only when the
        // answer succeeds.
        getRestMethod().listenZan(this, AttractionPageEvents.ListenZanEvent.class.getName(), listenId, !lvListenZan.isSelected());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttractionPageEvents.ListenDetailEvent event) {
        requestDone();
        // Stops the pull-to-refresh spinner whichever way the answer went.
        mPtrFrame.setRefreshing(false);
        if (event.getError() > 0) {
            showToast(event.getMessage());
            // The retry button shows only when nothing has loaded yet, so a failed refresh keeps
            // the detail already shown.
            refreshbutton.setVisibility(listen == null ? View.VISIBLE : View.GONE);
            return;
        }
        listen = JsonUtils.parseObject(event.getVal(), Listen.class);
        setTitle(listen.Title);
        ImageLoadManager.displayImage(listen.Cover, (ImageView) headView.findViewById(R.id.iv_listen_cover), ImageLoadManager.getOptions());
        ((TextView) headView.findViewById(R.id.tv_listen_title)).setText(listen.Title);
        ((TextView) headView.findViewById(R.id.tv_listen_content)).setText(listen.Summary);
        ((TextView) headView.findViewById(R.id.tv_editorName)).setText(listen.EditorName);
        ((TextView) headView.findViewById(R.id.tv_createTime)).setText(listen.CreateTime);
        // Read from the raw JSON with getIntValue, which gives 0 when "Zan" is missing.
        zanCount = JSON.parseObject(event.getVal()).getIntValue("Zan");
        tvListenZan.setText(String.valueOf(zanCount));
        // The comments are requested only after a successful detail answer.
        loadReviews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttractionPageEvents.ListenZanEvent event) {
        if (event.getError() > 0) {
            showToast(event.getMessage());
            return;
        }
        // Flips the selected look and shows the value the server returned as the count.
        lvListenZan.setSelected(!lvListenZan.isSelected());
        tvListenZan.setText(event.getVal());
    }
}
