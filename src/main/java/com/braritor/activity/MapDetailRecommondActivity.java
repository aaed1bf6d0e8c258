/*
 * Shows a paged list of comments for one spot and lets a logged-in user post a new comment or
 * reply to an existing one. Pages are requested by loadComments and come back on the main thread
 * as CommentListEvent through EventBus. The handler clears the list on page 1, appends each page,
 * moves nextPage forward and reports to LoadMoreAdapter, whose end-of-list callback asks for the
 * next page. replyMode and replyCommentId are set by clickGoSpot, by item clicks or by initReply,
 * and they decide what clickSubmit sends. The CommentResultEvent handler then reloads page 1,
 * resets the input box and may show the footprint dialog.
 */
package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import com.braritor.adapter.AttractionCommentAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Comment;
import com.braritor.dialog.FootprintDialog;
import com.braritor.event.FootprintConfirmEvent;
import com.braritor.fragment.SpotFragment;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.net.RestClient;
import com.braritor.net.event.comment.CommentListEvent;
import com.braritor.net.event.CommentResultEvent;
import com.braritor.rest.result.RefreshCommentResult;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.KeyboardUtil;
import com.braritor.util.LogUtil;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapDetailRecommondActivity extends BaseActivity {
    public static final String EXTRA_NAME = "extra_name";// 景点名称
    /**
     * Read into sourceType; a value of 1 makes initReply open the comment box as soon as it runs.
     */
    public static final String EXTRA_TYPE = "type";
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.data_list)
    ListView listView;
    @BindView(R.id.error_pinlun)
    View errorPinlun;
    //评论相关
    @BindView(R.id.comment_layout)
    View comment_layout;
    @BindView(R.id.comment_edit)
    EditText comment_edit;
    @BindView(org.altbeacon.beacon.R.id.text)
    TextView text;
    @BindView(R.id.submit)
    TextView submit;
    private AttractionCommentAdapter commentAdapter;
    private int spotId;
    private int sourceType;//来自哪个页面
    private String spotTag;
    /**
     * 是否体验状态
     */
    final static public String EXTRA_IS_EXPER_STATUS = "is_exper_status";
    /**
     * 是否体验状态
     */
    private boolean isExperStatus;
    private static final int REQUEST_LOGIN = 0;
    int replyMode;//0:直接评论，1:点击某条评论回复


    /**
     * Id of the comment being replied to; it is sent only when replyMode is 1, and it is reset to
     * "" after a successful post or when the box is dismissed.
     */
    String replyCommentId;

    /**
     * A page with fewer items than this is taken as the last one, so the same number must be used
     * for the request and for that check.
     */
    final int PAGE_SIZE = 20;
    private final int INITIAL_PAGE = 1;
    /**
     * Makes initReply run once, after the first non-empty page, so a reply target from the intent
     * is applied after the list has loaded.
     */
    boolean firstLoad = true;
    /**
     * Page that the endless-scroll callback will ask for: after page 2 arrives this becomes 3.
     */
    private int nextPage = 1;
    private LoadMoreAdapter loadMoreAdapter;

    /**
     * LoadMoreAdapter calls this when the list end is reached; it fetches whatever page nextPage
     * holds at that moment.
     */
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {

        @Override
        public void onEndlessBegin() {
            loadComments(nextPage);
        }
    };

    private FootprintDialog footprintDialog;

    /**
     * A user who is not logged in is sent to UserActivity for a result and gets no comment box;
     * otherwise replyMode 0 makes the next submit a top-level comment.
     */
    @OnClick(R.id.go_spot)
    public void clickGoSpot(View view) {
        if (!UserSession.isLogin()) {
            Toast.makeText(this, "请登录后发表评论", Toast.LENGTH_SHORT).show();
            startActivityForResult(new Intent(this, UserActivity.class), REQUEST_LOGIN);
            return;
        }
        replyMode = 0;
        showCommentBox();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapdetail_recomond);
        ButterKnife.bind(this);

        sourceType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        spotTag = getIntent().getStringExtra(SpotFragment.replyTypeKey);
        String spotName = getIntent().getStringExtra(EXTRA_NAME);
        setTitle(spotName + "评论");
        spotId = getIntent().getIntExtra("extra_id", 0);
        // Defaults to true when the extra is missing, and the footprint dialog after a post is
        // shown only when this is false.
        isExperStatus = getIntent().getBooleanExtra(EXTRA_IS_EXPER_STATUS, true);
        commentAdapter = new AttractionCommentAdapter(this);
        // The ListView gets the wrapper adapter, and the wrapper calls endlessListener to load
        // more; comment data itself lives in commentAdapter.
        loadMoreAdapter = new LoadMoreAdapter(this, commentAdapter, endlessListener);
        listView.setAdapter(loadMoreAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!UserSession.isLogin()) {
                    Toast.makeText(MapDetailRecommondActivity.this, "请登录后发表评论", Toast.LENGTH_SHORT).show();
                    startActivityForResult(new Intent(MapDetailRecommondActivity.this, UserActivity.class), REQUEST_LOGIN);
                    return;
                }
                Comment comment = commentAdapter.getItem(position);
                String userName = comment.getReviewer();
                replyCommentId = comment.getId();
                replyMode = 1;
                showCommentBox();
                // The hint is set after showCommentBox so it replaces whatever hint an earlier
                // reply left.
                comment_edit.setHint("回复 " + userName + ":");
            }
        });
        listView.setEmptyView(errorPinlun);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for page 1, which the list handler treats as a reset by
                // clearing the adapter before adding.
                loadComments(INITIAL_PAGE);
            }
        });
        comment_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live counter for the 140-character limit: 150 characters shows "已超出10字" in red,
                // and 100 characters shows "剩余40字". Submit is drawn selected from 2 characters,
                // the same minimum clickSubmit enforces.
                int num = s.toString().length();
                if (num > 140) {
                    SpannableString sp = new SpannableString("已超出" + (num - 140) + "字，请控制评论字数");
                    sp.setSpan(new ForegroundColorSpan(0xffcc0000), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setText(sp);
                } else {
                    text.setText("剩余" + (140 - num) + "字");
                }
                submit.setSelected(num >= 2);
            }
        });
        // The dialog is built once and set to experience mode; its OK button only posts
        // FootprintConfirmEvent for other subscribers.
        if (footprintDialog == null) {
            footprintDialog = new FootprintDialog(this);
        }
        footprintDialog.init(FootprintDialog.FootType.IS_EXPERIENCE);
        footprintDialog.setFootprintPopWindowListener(new FootprintDialog.FootprintPopWindowListener() {
            @Override
            public void OK() {
                EventBus.getDefault().post(new FootprintConfirmEvent());
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * If the intent carries a "cid", reply mode is preselected with that comment as target and
     * "username" in the hint. Separately, a sourceType of 1 opens the box.
     */
    private void initReply() {
        String cid = getIntent().getStringExtra("cid");
        if (!TextUtils.isEmpty(cid)) {
            replyMode = 1;
            replyCommentId = getIntent().getStringExtra("cid");
            String userName = getIntent().getStringExtra("username");
            LogUtil.i("cid: " + replyCommentId);
            comment_edit.setHint("回复 " + userName + ":");
        }
        if (sourceType == 1) {
            showCommentBox();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // After a successful login result, "action_update_user" is broadcast so other screens
            // can refresh the user.
            if (requestCode == REQUEST_LOGIN) {
                sendBroadcast(new Intent("action_update_user"));
            }
        }

    }

    private void loadComments(int page) {
        // Requests one page of PAGE_SIZE parent comments for spotId. The reply arrives as
        // CommentListEvent, which carries the page number back as the "pageIndex" parameter.
        obtainRestMethodWithProgress().getParentCommentList(this, CommentListEvent.class.getName(), spotId,
                PAGE_SIZE, page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentListEvent data) {
        // The progress state and the refresh spinner are ended before checking the result, so
        // every outcome stops them.
        requestDone();
        mPtrFrame.setRefreshing(false);
        // A null result means no response; a toast appears only when the device is offline.
        if (data.getResult() == null) {
            if (!DeviceUtil.isNetConnected()) {
                Toast.makeText(this, "当前无网络连接", Toast.LENGTH_LONG).show();
            }
        } else if (data.getError() > 0) {
            loadMoreAdapter.complete(false);
        } else {
            // The page number comes from the request parameters, so a late reply still knows which
            // page it holds; page 1 clears the old items first.
            int pageIndex = Integer.parseInt(data.getParamByName("pageIndex"));
            if (pageIndex == 1) {
                commentAdapter.clear();
            }
            List<Comment> comments = JsonUtils.parseArray(data.getVal(), Comment.class);
            // An empty page ends loading with true and still runs initReply.
            if (comments == null || comments.size() == 0) {
                initReply();
                loadMoreAdapter.complete(true);
                return;
            }
            commentAdapter.addAll(comments);
            nextPage = pageIndex + 1;
            // 20 items passes false and 7 items passes true, so a short page marks the end.
            loadMoreAdapter.complete(comments.size() >= PAGE_SIZE ? false : true);

            if (firstLoad) {
                initReply();
                firstLoad = false;

            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentResultEvent data) {
        requestDone();
        if (data.getError() == 0) {
            Toast.makeText(MapDetailRecommondActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
            RestClient.getRestMethod().addIntegration(this, IntegrationEvent.class.getName(), 6);
            loadComments(INITIAL_PAGE);
            EventBus.getDefault().post(new RefreshCommentResult());
            comment_edit.setText("");
            comment_edit.setHint("");
            replyCommentId = "";
            comment_layout.setVisibility(View.GONE);
            hideSoftKeyboard();
            String parentId = data.getParamByName("pid");
            if (!isExperStatus && TextUtils.isEmpty(parentId)) {
                footprintDialog.show();
            }
        }
    }

    @OnClick(R.id.comment_layout)
    public void clickCommentLayout(View view) {
        LogUtil.i("clickCommentLayout");
        comment_layout.setVisibility(View.GONE);
        comment_edit.setText("");
        comment_edit.setHint("");
        replyCommentId = "";
        hideSoftKeyboard();
    }

    /**
     * 底下直接输入方式
     */
    private void showCommentBox() {
        comment_layout.setVisibility(View.VISIBLE);
        comment_edit.setFocusable(true);
        comment_edit.setFocusableInTouchMode(true);
        comment_edit.requestFocus();//获取焦点 光标出现
        KeyboardUtil.controlKeyboardLayout(comment_layout, comment_layout);
        InputMethodManager inputManager = (InputMethodManager) comment_edit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(comment_edit, 0);
    }


    @OnClick(R.id.submit)
    public void clickSubmit(View view) {
        String message = comment_edit.getText().toString();
        if (message.length() == 0) {
            Toast.makeText(this, "请填写内容", Toast.LENGTH_SHORT).show();
            comment_edit.requestFocus();
        } else if (message.length() < 2) {
            Toast.makeText(this, "至少2个字，请不要惜字如金呀~", Toast.LENGTH_SHORT).show();
            comment_edit.requestFocus();
        } else if (message.length() > 140) {
            Toast.makeText(this, "超过字数啦，精简一下吧~", Toast.LENGTH_SHORT).show();
            comment_edit.requestFocus();
        } else {
            LogUtil.i("cid: " + replyCommentId);
            LogUtil.i("type: ");
            if (replyMode == 0) {
                obtainRestMethodWithProgress().sendComment(this, CommentResultEvent.class.getName(),
                        spotId, 5, null, message);
            } else {
                obtainRestMethodWithProgress().sendComment(this, CommentResultEvent.class.getName(),
                        spotId, 5, replyCommentId, message);
            }

            comment_layout.setVisibility(View.GONE);
        }
    }
}
