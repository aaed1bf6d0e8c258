/*
 * Shows paged reviews for one target (trystId and targetType) and lets a signed-in user add a
 * comment, or reply to one, from an inline box. Pull-to-refresh, the load-more adapter and a
 * successful post all go through loadReviews. Results arrive as ReviewListEvent on the main
 * thread, where page 1 replaces the list and later pages append to it. replyMode and replyToId
 * carry the choice made by an item tap or the add button through to clickSubmit. Tapping the box's
 * backdrop dismisses it and clears the reply target.
 */
package com.braritor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.UserSession;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.adapter.TrystCommentAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Review;
import com.braritor.bean.ReviewDetail;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.net.RestClient;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.net.event.review.ReviewListEvent;
import com.braritor.net.event.review.SendReviewEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.KeyboardUtil;
import com.braritor.util.ToastManager;
import com.braritor.widget.VerticalRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentListFragment extends BaseEventFragment{
    @BindView(R.id.tryst_detail_comment)
    ListView tryst_detail_comment;

    @BindView(R.id.comment_layout)
    View comment_layout;

    @BindView(R.id.comment_edit)
    EditText comment_edit;

    @BindView(org.altbeacon.beacon.R.id.text)
    TextView text;

    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.tryst_detail_praise)
    TextView tryst_detail_praise;

    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;//下拉刷新

    private TrystCommentAdapter commentAdapter;
    private LoadMoreAdapter endlessAdapter;
    /**
     * Page that the next load-more request asks for; set to firstPageIndex in onActivityCreated
     * and advanced only by an accepted ReviewListEvent.
     */
    private int nextPageIndex;
    private final int firstPageIndex = 1;
    /**
     * Requested page size. A response that echoes a different size is ignored, and a page shorter
     * than this marks the end of the list.
     */
    private final int pageSize = 20;
    private int targetType;
    private String trystId;

    //0:用户只是添加评论，reply_id传null; 1：用户是回复某一条评论，reply_id传该评论的Id
    private int replyMode = 0;
    /**
     * Review id sent as the reply id when replyMode is 1; an item tap sets it and dismissing the
     * box clears it.
     */
    private String replyToId ="";

    public CommentListFragment (){
    }

    /**
     * Copies the id and type straight into the new instance's fields, which loadReviews and
     * clickSubmit read.
     */
    public CommentListFragment newInstance(String id, int targetType){
        CommentListFragment fragment = new CommentListFragment();
        fragment.trystId = id;
        fragment.targetType = targetType;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_strategy_detail, container, false);
        // Binds views and click handlers through CommentListFragment_ViewBinding.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //title
        setTitle("全部评论");

        commentAdapter = new TrystCommentAdapter(getActivity());
        endlessAdapter = new LoadMoreAdapter(getActivity(), commentAdapter, endlessListener, R.layout.empty_review);
        nextPageIndex = firstPageIndex;
        tryst_detail_praise.setVisibility(View.GONE);
        tryst_detail_comment.setAdapter(endlessAdapter);
        tryst_detail_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Replying needs a signed-in user; otherwise only a toast is shown and the reply
                // state is left unchanged.
                if (!UserSession.isLogin(getActivity())) {
                    Toast.makeText(getActivity(), "请登录后发表评论", Toast.LENGTH_SHORT).show();
                } else {
                    // Switches to reply mode for the tapped review: its id becomes replyToId and
                    // its name goes into the hint.
                    ReviewDetail reviewDetail = commentAdapter.getItem(position);
                    String commentName = reviewDetail.getName();
                    replyToId = reviewDetail.getReviewId();
                    replyMode = 1;
                    showCommentBox();
                    comment_edit.setHint("回复 " + commentName + ":");
                }
            }
        });

        //下拉刷新
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks for page 1 directly; that response clears the adapter before adding, so a
                // refresh replaces the list instead of appending.
                requestServer();
                loadReviews(1);
            }
        });
    }

    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            // Continues from the page after the last accepted one.
            loadReviews(nextPageIndex);
        }
    };

    private void loadReviews(int pageIndex) {

        getRestMethod().getReviewList(getActivity(), ReviewListEvent.class.getName(),
                trystId, pageSize, pageIndex, targetType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReviewListEvent event) {
        // Stops the pull-to-refresh spinner on every response, including those started by
        // load-more or by a post.
        mPtrFrame.setRefreshing(false);
        if (event.getError() > 0) {//error
            // On error the load-more adapter is completed with false, and the rows already shown
            // stay.
            endlessAdapter.complete(false);
        } else {
            // Size and index are read back from the request parameters echoed in the event; a
            // missing or non-numeric value makes parseInt throw.
            int pageSize = Integer.parseInt(event.getParamByName("pageSize"));
            int pageIndex = Integer.parseInt(event.getParamByName("pageIndex"));
            if (pageIndex == firstPageIndex) {
                commentAdapter.clearData();
            }

            Review reviewList = JsonUtils.parseObject(event.getVal(), Review.class);
            // Example: page 2 returns 15 reviews at size 20. They are appended, nextPageIndex
            // becomes 3, and complete receives true because 15 < 20. A null review list also
            // passes true.
            if (pageSize == this.pageSize) {
                commentAdapter.addData(reviewList.getReviews());
                nextPageIndex = pageIndex + 1;
                endlessAdapter.complete(reviewList.getReviews() == null || reviewList.getReviews().size() < this.pageSize);
            }
        }
    }

    @OnClick(R.id.tryst_add_comment)
    public void onAddCommentClick(View view) {
        // Records the add-comment tap with the analytics SDK before the login check, so taps by
        // signed-out users are counted too.
        MobclickAgent.onEvent(getActivity(),"DD11");
        if (!UserSession.isLogin(getActivity())) {
            Toast.makeText(getActivity(), "请登录后发表评论", Toast.LENGTH_SHORT).show();
        } else {
            // Clears replyMode so that clickSubmit sends a null reply id.
            replyMode = 0;
            showCommentBox();
        }
    }

    private void showCommentBox() {
        comment_layout.setVisibility(View.VISIBLE);
        // The field is made focusable and given focus before showSoftInput, which opens the
        // keyboard only for a focused view.
        comment_edit.setFocusable(true);//获取焦点
        comment_edit.setFocusableInTouchMode(true);
        comment_edit.requestFocus();
        KeyboardUtil.controlKeyboardLayout(comment_layout, comment_layout);
        InputMethodManager imm = (InputMethodManager) comment_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(comment_edit, 0);
    }

    @OnClick(R.id.submit)
    public void clickSubmit(View view) {
        // Applies the same rules as CommentFragment: an empty text, fewer than 2 or more than 140
        // characters shows a toast and keeps the box open.
        String content = comment_edit.getText().toString();
        if (content.length() == 0) {
            Toast.makeText(getActivity(), "请填写内容", Toast.LENGTH_SHORT).show();
            comment_edit.requestFocus();
            return;
        }

        if (content.length() < 2) {
            Toast.makeText(getActivity(), "至少2个字，请不要惜字如金呀~", Toast.LENGTH_SHORT).show();
            comment_edit.requestFocus();
            return;
        }

        if (content.length() > 140) {
            Toast.makeText(getActivity(), "超过字数啦，精简一下吧~", Toast.LENGTH_SHORT).show();
            comment_edit.requestFocus();
            return;
        }

        if (replyMode == 0) {
            getRestMethod().sendReview(getActivity(), SendReviewEvent.class.getName(), UserSession.getCurrentUserId(getActivity()),
                    targetType, trystId, null, content);
        } else {
            getRestMethod().sendReview(getActivity(), SendReviewEvent.class.getName(), UserSession.getCurrentUserId(getActivity()),
                    targetType, trystId, replyToId, content);
        }
        // The box closes as soon as the request is issued, before the result comes back; the text
        // stays in the field until a success clears it.
        comment_layout.setVisibility(View.GONE);
        hideSoftKeyboard();
    }

    /**
     * Tapping the backdrop cancels: it hides the box and clears the text, hint and replyToId.
     * replyMode is left for the next item tap or add action to set.
     */
    @OnClick(R.id.comment_layout)
    public void clickCommentLayout(View view) {
        comment_layout.setVisibility(View.GONE);
        comment_edit.setText("");
        comment_edit.setHint("");
        replyToId ="";
        hideSoftKeyboard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendReviewEvent event) {
        if (event.getError() > 0) {//error
            String msg = event.getMessage();
            // On error the server message shows for 3000 ms and the typed text is kept.
            ToastManager.getInstance().show(msg, 3000L);
        } else {
            Toast.makeText(getActivity(), "评论成功", Toast.LENGTH_SHORT).show();
            RestClient.getRestMethod().addIntegration(getActivity(), IntegrationEvent.class.getName(), 6);
            // After a success the list reloads from page 1 so the new review appears, and the
            // field and hint are cleared for the next entry.
            loadReviews(1);
            comment_edit.setText("");
            comment_edit.setHint("");
        }
    }
}
