/*
 * Shows one must-play item's detail, with a header view, a paged list of reviews under it, a like
 * counter, map navigation, a share and error-report popup menu, and a slide-up comment box.
 * onActivityCreated reads the id and index that newInstance stored, builds the header and adapter
 * chain, and calls requestServer. On success, requestServer fills the header, share menu and like
 * count, then calls loadReviews(firstPage) if the detail holds reviews; later pages come from the
 * endless listener using nextPage. A submitted comment comes back as a CommentResultEvent on the
 * event bus, which reloads the detail and closes the box. Actions that need mustPlayDetail do
 * nothing until a load has set it.
 */
package com.braritor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.activity.ScenicPlayErrorActivity;
import com.braritor.activity.UserActivity;
import com.braritor.adapter.DetailCommentAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.MustPlayDetail;
import com.braritor.bean.Review;
import com.braritor.bean.ReviewDetail;
import com.braritor.event.ResponseHolders;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.net.RestClient;
import com.braritor.net.event.CommentResultEvent;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.net.api.MustTravelLoveApi;
import com.braritor.net.response.RestResponse;
import com.braritor.popwindow.MenuPopWindow;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.KeyboardUtil;
import com.braritor.views.MustPlayDetailView;
import com.braritor.widget.VerticalRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MustPlayDetailFragment extends BaseEventFragment {
    /**
     * Page index that, when the response echoes it back, clears the adapter before the new rows
     * are added.
     */
    private final int firstPage = 1;
    /**
     * Reviews requested per page; a page returning fewer rows than this ends endless loading (for
     * example 13 of 20 means no more pages).
     */
    private final int pageSize = 20;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.lv_zan)
    LinearLayout lvZan;
    @BindView(R.id.lv_dh)
    LinearLayout lvDh;
    @BindView(R.id.data_list)
    ListView dataList;
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout pullToRefresh;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.delete_edit)
    ImageView deleteEdit;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.submit_layout)
    RelativeLayout submitLayout;
    /**
     * Stored in onAttach and used for the adapters, intents, analytics and REST calls made after
     * attachment.
     */
    Context context;
    @BindView(R.id.comment_layout)
    FrameLayout commentLayout;
    /**
     * Next page for endless loading; it advances only after a non-empty page, so page 1 with 20
     * rows sets it to 2.
     */
    int nextPage = 1;
    @BindView(R.id.listener_layout)
    RelativeLayout listenerLayout;
    @BindView(R.id.lv_comment)
    LinearLayout lvComment;
    @BindView(R.id.lv_bottom)
    LinearLayout lvBottom;
    String mustPlayId;
    DetailCommentAdapter commentAdapter;
    LoadMoreAdapter endlessAdapter;
    MenuPopWindow menuPopWindow;
    MustPlayDetailView headerView;
    MustPlayDetail mustPlayDetail;
    /**
     * Read from the arguments and passed to the header view together with the loaded detail.
     */
    int currentIndex;
    /**
     * Review being answered by the next submit; it stays null for a top-level comment, and
     * showCommentBox overwrites it each time the box opens or closes.
     */
    String replyReviewId;
    /**
     * The keys "extra_id" and "EXTRA_CURRENT" must match the keys read back in onActivityCreated.
     */
    public static MustPlayDetailFragment newInstance(String mustPlayId,int current) {
        MustPlayDetailFragment mustPlayDetailFragment = new MustPlayDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", mustPlayId);
        bundle.putInt("EXTRA_CURRENT", current);
        mustPlayDetailFragment.setArguments(bundle);
        return mustPlayDetailFragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mustplay_detial, container, false);
        // Fills every @BindView field and routes the @OnClick ids to onViewClicked;
        // onActivityCreated relies on these fields being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTransparentType(false);
        setContentViewStyle(1);
        setTransparentActionBar();
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);

        mustPlayId = getArguments().getString("extra_id");
        currentIndex=getArguments().getInt("EXTRA_CURRENT");

        commentAdapter = new DetailCommentAdapter(context);
        commentAdapter.setHaveBackground();
        // LoadMoreAdapter wraps commentAdapter and calls endlessListener when it wants another
        // page; loadReviews reports back through complete(boolean).
        endlessAdapter = new LoadMoreAdapter(context, commentAdapter, endlessListener, false);
        headerView = new MustPlayDetailView(context);
        // The header must be added before setAdapter, and it shifts every review row down by one
        // list position.
        dataList.addHeaderView(headerView);
        dataList.setAdapter(endlessAdapter);
        dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This check comes before the header check, so a logged-out user who taps any row,
                // the header included, is sent to the login screen.
                if (!UserSession.isLogin()) {
                    showToast("请登录后发表评论");
                    startActivity(new Intent(context, UserActivity.class));
                    return;
                }
                // Position 0 is the header view added in onActivityCreated, so adapter rows start
                // at list position 1; subtracting one maps a tapped row to its review. A tap on
                // the header itself is ignored.
                if (position < 1) {
                    return;
                }
                ReviewDetail reviewDetail = commentAdapter.getItem(position - 1);
                String nickName = reviewDetail.getName();
                replyReviewId = reviewDetail.getReviewId();
                // showCommentBox sets replyReviewId again from its own argument, so the reply
                // target is this tapped review.
                showCommentBox(nickName, replyReviewId, true);
            }
        });
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-fetches the detail; loadReviews stops the refresh spinner once a
                // review page answers.
                requestServer();
            }
        });
        menuPopWindow = new MenuPopWindow(context, new MenuPopWindow.MenuItemListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ScenicPlayErrorActivity.class);
                intent.putExtra("extra_id", mustPlayId);
                intent.putExtra("error_correction_type", 0);
                // Nothing opens until a detail has loaded: mustPlayDetail is assigned only in
                // requestServer's success path.
                if (mustPlayDetail == null) {
                    return;
                }
                // Latitude and longitude are held as strings, and Double.parseDouble throws
                // NumberFormatException on text that is not a number.
                intent.putExtra("scenic_lat", Double.parseDouble(mustPlayDetail.MustTravelItem.Point.getLat()));
                intent.putExtra("scenic_lng", Double.parseDouble(mustPlayDetail.MustTravelItem.Point.getLng()));
                startActivity(intent);
            }
        });
        dataList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll callback and hands the list to the base class.
                scrollByListView(dataList);
            }
        });
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown whenever the box holds any text.
                deleteEdit.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
                // Submit is enabled only for 2 to 140 characters: 1 character or 141 characters
                // leave it disabled, while 2 or 140 enable it.
                if (s.toString().length() > 1 && s.toString().length() < 141) {
                    submit.setClickable(true);
                    submit.setSelected(true);
                } else {
                    submit.setClickable(false);
                    submit.setSelected(false);
                }
            }
        });
        // The progress view is shown only for this first load, not when the list is pulled to
        // refresh.
        showProgress(true);
        requestServer();
    }

    @Override
    public void requestServer() {
        getRestMethod().getMustTravelDetail(mustPlayId, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse restResponse) {
                // Called first, on both the error path and the success path.
                requestDone();
                // A positive error code leaves any detail loaded earlier in place and only shows
                // the server message.
                if (restResponse.getError() > 0) {
                    showToast(restResponse.getMessage());
                } else {
                    // Replaces the stored detail; all the share fields below derive from its title
                    // and cover.
                    mustPlayDetail = JsonUtils.parseObject(restResponse.getVal(), MustPlayDetail.class);
                    menuPopWindow.setShareTitle("漫途出行");
                    menuPopWindow.setShareContent("【漫途】" + mustPlayDetail.MustTravelItem.Title);
                    menuPopWindow.setShareSinaContent("【漫途】" + mustPlayDetail.MustTravelItem.Title + "@漫途出行");
                    menuPopWindow.setCricleTitle("【漫途】" + mustPlayDetail.MustTravelItem.Title);
                    menuPopWindow.setTargetUrl("http://dwz.cn/10nVGB");
                    menuPopWindow.setShareImageUrl(mustPlayDetail.MustTravelItem.Cover);
                    menuPopWindow.setShareFriendInfo(buildShareFriendInfo());
                    tvZan.setText(mustPlayDetail.Zan + "");
                    // The like icon follows IsLove here and again in the lv_zan toggle.
                    DeviceUtil.setCompoundDrawables(tvZan, mustPlayDetail.MustTravelItem.IsLove ? R.drawable.comment_zan_press : R.drawable.comment_zan_normal, Gravity.LEFT);
                    headerView.setData(mustPlayDetail,currentIndex);
                    // Review pages are fetched only when the detail already carries at least one
                    // review; otherwise the list stays as it was.
                    if (mustPlayDetail.ReviewList.getReviews() != null && mustPlayDetail.ReviewList.getReviews().size() > 0) {
                        // Loading page 1 makes loadReviews clear the old rows, so a refresh
                        // replaces the list instead of adding to it.
                        loadReviews(firstPage);
                    }
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_more, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MobclickAgent.onEvent(context, "DD1");
        // Any options item logs the analytics event and opens the share and error-report popup.
        menuPopWindow.showAtLocation(getActivity().getWindow().getDecorView());//显示输出菜单项
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads mustPlayDetail without a null check, so it is called only from requestServer's success
     * path; it serialises the share object to a JSON string.
     */
    private String buildShareFriendInfo() {
        String url = AppConfig.getImScenicShareUrl(context, mustPlayId);
        return JsonUtils.toJSONString(com.braritor.im.session.ShareHelper.getShareInfo(mustPlayId, mustPlayDetail.MustTravelItem.Title, "", mustPlayDetail.MustTravelItem.Cover, "", url, "", 7));
    }

    /**
     * Assigned when the fragment is constructed, so it already exists when onActivityCreated
     * passes it to LoadMoreAdapter.
     */
    EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            loadReviews(nextPage);
        }
    };

    private void loadReviews(final int pageIndex) {
        getRestMethod().getReviewList(mustPlayId,
                pageSize,
                pageIndex,
                10, new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse restResponse) {
                        requestDone();
                        // Stops the pull-to-refresh spinner whatever the outcome.
                        pullToRefresh.setRefreshing(false);
                        if (restResponse.getError() > 0) {
                            showToast(restResponse.getMessage());
                            // The argument to complete is true only when the list has ended; an
                            // error passes false, as a full page does.
                            endlessAdapter.complete(false);
                        } else {
                            Review result = JsonUtils.parseObject(restResponse.getVal(), Review.class);
                            // The page number comes from the response's request parameters rather
                            // than from pageIndex, so each reply is handled as the page it
                            // answers.
                            int pIndex = Integer.parseInt(restResponse.getParamByName("pageIndex"));
                            if (pIndex == firstPage) {
                                //清理数据
                                commentAdapter.clear();
                            }
                            // An empty or unparsable page marks the end of the list.
                            if (result == null || result.getReviews() == null || result.getReviews().size() == 0) {
                                endlessAdapter.complete(true);
                            } else {
                                commentAdapter.addAll(result.getReviews());
                                // Example: page 2 with 20 rows sets nextPage to 3; an empty page
                                // leaves it unchanged.
                                nextPage = pIndex + 1;
                                // 20 rows gives false, so more pages may load; 7 rows gives true
                                // and ends the list.
                                endlessAdapter.complete(result.getReviews().size() < pageSize);
                            }
                        }
                    }
                });
    }


    /**
     * Clears the text and resets replyReviewId in both modes. A false isShow hides the box,
     * empties the hint and hides the keyboard. A true isShow opens the box, focuses the field,
     * shows the keyboard and sets a reply hint when a nickname is given, for example "回复 abc:" for
     * the nickname abc.
     */
    private void showCommentBox(String nickName, String reviewId, boolean isShow) {
        commentEdit.setText("");
        replyReviewId = reviewId;
        String hint;
        if (!isShow) {
            commentLayout.setVisibility(View.GONE);
            hint = "";
            commentEdit.setHint(hint);
            hideSoftKeyboard();
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            //软键盘问题
            commentEdit.setFocusable(true);
            commentEdit.setFocusableInTouchMode(true);
            commentEdit.requestFocus();
            KeyboardUtil.controlKeyboardLayout(commentLayout, commentLayout);
            InputMethodManager imm = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(commentEdit, 0);
            hint = nickName != null ? "回复 " + nickName + ":" : "";
            commentEdit.setHint(hint);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentResultEvent event) {
        // Arrives on the main thread; sendReview was given this event class's name when the
        // comment was sent.
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            RestClient.getRestMethod().addIntegration(context, IntegrationEvent.class.getName(), 6);
            // A new requestServer reloads the like count and, through loadReviews(firstPage), the
            // review list, so the new comment appears.
            requestServer();
            showCommentBox(null, null, false);
            // Scrolls back to the header at the top after the box closes.
            dataList.setSelection(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MustTravelLoveApi event) {
        // Only failures are shown; the like state that the lv_zan toggle already displayed is not
        // reverted here.
        if (event.getError() > 0) {
            showToast(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseHolders.OpenCommentBoxEvent event) {
        // Opens the box with no reply target, so the next submit is a top-level comment.
        showCommentBox(null, null, true);
    }

    /**
     * Returns true after sending the user to login, so callers continue only on false.
     */
    private boolean redirectIfNotLoggedIn() {
        if (!UserSession.isLogin()) {
            showToast("请登录后发表评论");
            startActivity(new Intent(context, UserActivity.class));
            return true;
        }
        return false;
    }

    @OnClick({R.id.submit, R.id.lv_comment, R.id.lv_zan, R.id.lv_dh, R.id.comment_layout, R.id.delete_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                if (!redirectIfNotLoggedIn()) {
                    // The length limit is applied only through the submit button's clickability,
                    // which the TextWatcher sets.
                    String content = commentEdit.getText().toString();
                    if (mustPlayDetail != null) {
                        // Nothing is sent before the detail loads, because the item id comes from
                        // mustPlayDetail; a null replyReviewId sends a top-level comment.
                        getRestMethod().sendReview(context,
                                CommentResultEvent.class.getName(),
                                UserSession.getCurrentUserId(context),
                                10,
                                mustPlayDetail.MustTravelItem.Id,
                                replyReviewId,
                                content);
                    }
                }
                break;
            case R.id.lv_comment:
                if (!redirectIfNotLoggedIn()) {
                    showCommentBox(null, null, true);
                }
                break;
            case R.id.lv_zan:
                MobclickAgent.onEvent(context, "CPTD4");
                if (mustPlayDetail != null) {
                    // The toggle is applied locally before the server call. Example: with Zan 5
                    // and IsLove false, a tap gives IsLove true and Zan 6, and a second tap
                    // returns Zan to 5.
                    mustPlayDetail.MustTravelItem.IsLove = !mustPlayDetail.MustTravelItem.IsLove;
                    mustPlayDetail.Zan = mustPlayDetail.MustTravelItem.IsLove ? mustPlayDetail.Zan + 1 : mustPlayDetail.Zan - 1;
                    tvZan.setText(mustPlayDetail.Zan + "");
                    DeviceUtil.setCompoundDrawables(tvZan, mustPlayDetail.MustTravelItem.IsLove ? R.drawable.comment_zan_press : R.drawable.comment_zan_normal, Gravity.LEFT);
                    // Sends the new IsLove state; the result arrives as a MustTravelLoveApi event.
                    getRestMethod().MustTravelIsLove(context, MustTravelLoveApi.class.getName(),
                            mustPlayDetail.MustTravelItem.Id,
                            mustPlayDetail.MustTravelItem.IsLove, null);
                }
                break;
            case R.id.lv_dh:
                MobclickAgent.onEvent(context, "CPTD3");
                if (mustPlayDetail != null) {
                    DeviceUtil.startMapForLoc(context,
                            Double.parseDouble(mustPlayDetail.MustTravelItem.Point.getLat()),
                            Double.parseDouble(mustPlayDetail.MustTravelItem.Point.getLng()),
                            mustPlayDetail.MustTravelItem.Title);
                }
                break;
            case R.id.comment_layout:
                // A tap on the comment overlay closes the box and clears the reply target.
                showCommentBox(null, null, false);
                break;
            case R.id.delete_edit:
                // The TextWatcher then hides the clear icon and disables submit.
                commentEdit.setText("");
                break;
        }
    }
}
