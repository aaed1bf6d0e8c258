/*
 * Shows one dating post with its author, content, location tags, images, visitors, contact details
 * and a paged comment list. It lets the user follow the author, unlock contacts, share, praise and
 * comment. onActivityCreated builds the header ViewHolder, adapters and listeners, then requests
 * the detail. Results arrive as EventBus events on the main thread, and each onEvent handler
 * updates the header or the list. userId is filled only when the detail event is handled, so
 * actions that send it depend on that event having arrived. Comment pages are requested by pull to
 * refresh, by the load-more listener and after a successful post.
 */
package com.braritor.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_util.AccountFormat;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.ARoadTourismAppLike;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.activity.AlbumActivity;
import com.braritor.activity.PraiseActivity;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.activity.UserActivity;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.adapter.TrystCommentAdapter;
import com.braritor.adapter.TrystImageAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Review;
import com.braritor.bean.ReviewDetail;
import com.braritor.data.model.DatingDetailInfo;
import com.braritor.data.model.DatingItem;
import com.braritor.data.model.ScaleItem;
import com.braritor.data.model.UserDetail2;
import com.braritor.data.model.UserSummary;
import com.braritor.dialog.ShareDialog;
import com.braritor.dialog.TipDialog;
import com.braritor.event.DatingInfo;
import com.braritor.im.helper.ImRealNameHelper;
import com.braritor.im.session.ImSessionHelper;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.net.RestClient;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.net.event.ReportResultEvent;
import com.braritor.net.event.attention.AttentionEvent;
import com.braritor.net.request.event.DatingDetailEvent;
import com.braritor.net.rest.event.DatingUpdateEvent;
import com.braritor.net.event.review.ReviewListEvent;
import com.braritor.net.event.review.SendReviewEvent;
import com.braritor.net.event.response.ViewContactEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.KeyboardUtil;
import com.braritor.util.ToastManager;
import com.braritor.util.ViewStateHelper;
import com.braritor.widget.ContactSpan;
import com.braritor.widget.IconSpan;
import com.braritor.widget.LinearGridView;
import com.braritor.widget.LocationSpan;
import com.braritor.widget.VerticalRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 约详情
 */
public class TrystDetailFragment extends BaseEventFragment {

    /**
     * replyMode value for a top-level comment. Any other value (the list item click sets 1) makes
     * clickSubmit send replyReviewId as the parent.
     */
    private static final int DEFAULT_FLAG = 0;
    private final int firstPage = 1;
    /**
     * Sent with each review request and also used to detect the last page: a page with fewer than
     * 20 reviews ends paging.
     */
    private final int pageSize = 20;
    /**
     * Follow button labels: index 0 is shown while following and index 1 otherwise, so the array
     * resource needs at least two entries.
     */
    private String[] attentionTexts;
    int replyMode;
    String replyReviewId;
    /**
     * JSON of userDetail, built on the first praise tap and reused after that.
     */
    String userJson;
    UserDetail2 userDetail;
    /**
     * Header views, created in createHeaderView during onActivityCreated. Every handler that
     * touches holder depends on that having run.
     */
    ViewHolder holder;
    ShareDialog shareDialog;
    private String userId;
    private String datingId;
    private LoadMoreAdapter reviewListAdapter;
    /**
     * Page the load-more listener asks for next. After each successful page it is set to pIndex +
     * 1.
     */
    private int nextPage;
    private TrystCommentAdapter commentAdapter;

    private View rootView;
    private TrystImageAdapter imageAdapter;
    @BindView(R.id.tryst_detail_comment)
    ListView tryst_detail_comment;
    View placeholderView;

    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.comment_edit)
    EditText comment_edit;

    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tryst_detail_praise)
    TextView tryst_detail_praise;

    @BindView(R.id.comment_layout)
    View comment_layout;

    /**
     * Stores the id under "extra_id", which onActivityCreated reads back as datingId, so the
     * fragment must be created through this method.
     */
    public static TrystDetailFragment newInstance(String tourDatingId) {
        TrystDetailFragment fragment = new TrystDetailFragment();
        Bundle args = new Bundle();
        args.putString("extra_id", tourDatingId);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;

    /**
     * The tapped view must carry its index and URL list as tags under album_position and
     * album_urls, as the detail handler sets them on the single image.
     */
    public View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(getActivity(), "DD5");
            int index = (int) v.getTag(R.id.album_position);
            ArrayList<String> datas = (ArrayList<String>) v.getTag(R.id.album_urls);
            AlbumActivity.startAlbumActivity(TrystDetailFragment.this.getActivity(), datas, index);
        }
    };


    /**
     * Handles the header buttons forwarded by ViewHolder.onClick plus the praise button. Ids not
     * listed are ignored.
     */
    public View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tryst_send_attention:
                    MobclickAgent.onEvent(getActivity(), "DD3");
                    toggleAttention(v);
                    break;
                case R.id.tryst_zone:
                    openZone(v);
                    break;
                case R.id.tryst_send_message:
                    // Messaging needs a login; when logged out the tap does nothing. The remark is
                    // fetched asynchronously and then labels the chat that is opened.
                    if (UserSession.isLogin(getActivity())) {
                        ImRealNameHelper.getRemark(userId, new ImRealNameHelper.RealNameCallback() {
                            @Override
                            public void onComplete(String remark) {
                                ImSessionHelper.startP2PSession(getActivity(), userId, remark);
                            }
                        });
                    }
                    break;
                case R.id.tryst_view_contact_info:
                    MobclickAgent.onEvent(getActivity(), "DD6");
                    viewContactInfo(v);
                    break;
                case R.id.tryst_detail_praise:
                    MobclickAgent.onEvent(getActivity(), "DD7");
                    openPraise(v);
                    break;
            }
        }
    };

    private void openLocation(int locationId, int msgType) {
        AppConfig.redirectData(getActivity(), locationId, msgType);
    }

    private void viewContactInfo(View v) {
        if (UserSession.isLogin(getActivity())) {
            // The result arrives as ViewContactEvent and is handled in onEvent(ViewContactEvent).
            getRestMethod().tourDatingViewContact(getActivity(), ViewContactEvent.class.getName(), datingId);
        }
    }

    private void toggleAttention(View view) {
        if (UserSession.isLogin(getActivity())) {
            // The flag sent is the inverse of the follow state kept on tryst_attention: 0 when
            // following, 1 otherwise.
            boolean attention = holder.tryst_attention.isSelected(); //获得原来的状态
            // The result comes back as AttentionEvent. Its handler matches the event's uri against
            // userId before flipping the shown state.
            getRestMethod().tourDatingAttention(getActivity(), AttentionEvent.class.getName(), userId, attention ? 0 : 1, userId);
        }
    }

    private void openZone(View view) {
        TrystZoneActivity.startTrystZoneActivity(getActivity(), userId);
    }

    private void openPraise(View view) {
        if (UserSession.isLogin(getActivity())) {
            // The JSON is built only once. Later detail events replace userDetail but not this
            // cached string.
            if (TextUtils.isEmpty(userJson)) {
                userJson = JsonUtils.toJSONString(userDetail);
            }
            PraiseActivity.displayPraise(getActivity(), userJson, datingId, 2);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //Use this to add items to the action bar.
        inflater.inflate(R.menu.share_text, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    //处理ActionBar上item的点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MobclickAgent.onEvent(getActivity(), "DD1");
        // Any selected item opens the share dialog. Its content is filled in by
        // onEvent(DatingDetailEvent).
        shareDialog.show();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tryst_detail, container, false);
        // Binds the fragment's own @BindView fields and @OnClick methods. The header's fields are
        // bound separately by ViewHolder.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("约详情");
        attentionTexts = getResources().getStringArray(R.array.zone_attention);
        datingId = getArguments().getString("extra_id");
        commentAdapter = new TrystCommentAdapter(getActivity());
        shareDialog = new ShareDialog(getActivity());
        // LoadMoreAdapter wraps commentAdapter and calls endlessListener when it needs more rows;
        // it is also given the empty_review layout.
        reviewListAdapter = new LoadMoreAdapter(getActivity(), commentAdapter, endlessListener, R.layout.empty_review);
        nextPage = firstPage;
        // The header is added before setAdapter because older ListView versions reject headers
        // added afterwards. createHeaderView also creates holder, which the next lines use.
        tryst_detail_comment.addHeaderView(createHeaderView());
        imageAdapter = new TrystImageAdapter(getActivity(), imageClickListener);
        holder.tryst_image_grid.setAdapter(imageAdapter);
        tryst_detail_comment.setAdapter(reviewListAdapter);
        tryst_detail_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so list positions are shifted by one against
                // commentAdapter. For example, tapping position 3 replies to commentAdapter item
                // 2.
                if (position > 0) {
                    // Logged-out users get a prompt and the login screen instead of the reply box.
                    if (!UserSession.isLogin()) {
                        Toast.makeText(getActivity(), "请登录后发表评论", Toast.LENGTH_SHORT).show();
                        startActivityForResult(new Intent(getActivity(), UserActivity.class), 0);
                    } else {
                        ReviewDetail reviewDetail = commentAdapter.getItem(position - 1);
                        String name = reviewDetail.getName();
                        replyReviewId = reviewDetail.getReviewId();
                        replyMode = 1;
                        showCommentInput();
                        comment_edit.setHint("回复 " + name + ":");
                    }
                }
            }
        });
        // Initial detail request; the answer is handled by onEvent(DatingDetailEvent).
        getRestMethod().tourDatingDetail(getActivity(), DatingDetailEvent.class.getName(), datingId);
        setHasOptionsMenu(true);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads both the detail and comment page 1. The spinner is
                // stopped in onEvent(ReviewListEvent).
                getRestMethod().tourDatingDetail(getActivity(), DatingDetailEvent.class.getName(), datingId);
                loadReviews(1);
            }
        });
        //监听评论字长
        comment_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.toString().length();
                // 140 is the same limit clickSubmit enforces. For example, 145 characters shows an
                // overflow of 5 in red, and 138 shows 2 remaining.
                if (length > 140) {
                    SpannableString string = new SpannableString("已超出" + (length - 140) + "字，请控制评论字数");
                    string.setSpan(new ForegroundColorSpan(0xffcc0000), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setText(string);
                } else {
                    text.setText("剩余" + (140 - length) + "字");
                }
                // The selected state marks submit as usable from 2 characters, the minimum
                // clickSubmit accepts.
                submit.setSelected(length >= 2);
            }
        });
    }


    private View createHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_tryst_detail, null);
        holder = new ViewHolder(headerView);
        // tryst_detail_praise is in the fragment layout, not the header, so it is wired here
        // rather than through ViewHolder.
        tryst_detail_praise.setOnClickListener(actionClickListener);
        return headerView;
    }

    /**
     * 点击查看按钮以后的监听
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewContactEvent event) {
        // A positive error is shown as a not-enough-coins dialog; otherwise the contact was
        // unlocked.
        if (event.getError() > 0) {
            new TipDialog(getActivity(), "乐币不足", "查看联系方式需30乐币").show();
        } else {
            // Notifies the dating's author with an IM text message, then reveals the contact
            // views. userId must already hold the author id from the detail event.
            IMMessage message = MessageBuilder.createTextMessage(
                    AccountFormat.format(userId), // 聊天对象的 ID，如果是单聊，为用户帐号，如果是群聊，为群组 ID
                    SessionTypeEnum.P2P, // 聊天类型，单聊或群聊
                    "我查看了你美旅约联系方式");
            NIMClient.getService(MsgService.class).sendMessage(message, false);
            updateContactVisibility(true);

        }
    }

    /**
     * 更新标题等信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingUpdateEvent event) {
        // Refetches the detail only for successful updates whose uri matches the author shown
        // here.
        if (event.getError() == 0 && event.getUri().equals(userId)) {
            getRestMethod().tourDatingDetail(getActivity(), DatingDetailEvent.class.getName(), datingId);
        }
    }

    /**
     * 关注事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionEvent event) {
        // Success is error <= 0. The follow state is flipped locally rather than refetched.
        if (event.getError() <= 0) {
            if (event.getUri().equals(userId)) {
                updateAttentionState(!holder.tryst_attention.isSelected());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReportResultEvent event) {
        if (event.getError() <= 0) {
            Toast.makeText(getActivity(), "感谢您的举报，我们将尽快处理。", Toast.LENGTH_SHORT).show();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingDetailEvent event) {
        if (event.getError() <= 0) {
            DatingDetailInfo info = event.getDetail();
            shareDialog.setShareContent("【畅游行】" + info.getDatingDetail().getDatingListItem().getDatingTimeDesc() + "出去玩，约一下，有人一起吗？");
            // A share image is set only when the post has pictures, and it uses the first one.
            if (!info.getDatingDetail().getDatingListItem().getPicList().isEmpty()) {
                shareDialog.setShareImageUrl(info.getDatingDetail().getDatingListItem().getPicList().get(0));
            }
            shareDialog.setShareTitle("畅游行旅游");
            shareDialog.setTargetUrl(AppConfig.getTrystShareUrl(getActivity(),info.getDatingDetail().getDatingListItem().getId()));
            shareDialog.setCircleTitle("【畅游行】" + info.getDatingDetail().getDatingListItem().getDatingTimeDesc() + "出去玩，约一下，有人一起吗？");
            shareDialog.setShareSinaContent("【畅游行】" + info.getDatingDetail().getDatingListItem().getDatingTimeDesc() + "@畅游行旅游");

            DatingItem listItem = info.getDatingDetail().getDatingListItem();
            // userDetail is replaced on every detail event; openPraise later serializes it.
            userDetail = info.getDatingDetail().getUserDetailInfo();

            ImageLoader loader = ImageLoader.getInstance();
            loader.displayImage(AppConfig.getUserPhotoImageURL(userDetail.getUserPhoto()), holder.tryst_avatar, ImageLoadManager.getHeadOptions());
            holder.tryst_real_name.setVisibility(userDetail.isIdentityCardVerify() ? View.VISIBLE : View.GONE);
            String datingTimeDesc = listItem.getDatingTimeDesc();
            // 处理时间的显示
            SpannableString ds = new SpannableString(listItem.getDatingTimeDesc());
            // When the text contains 出, two parts are colored: the part before 出, and the part
            // after 程 up to but not including the last character. Otherwise the whole string is
            // colored. For example, with 出 at index 4, characters 0 to 3 are colored. If 程 is
            // absent, indexOf gives -1 and the second span starts at 0.
            if (datingTimeDesc.contains("出")) {
                ds.setSpan(new ForegroundColorSpan(0xff19abff), 0, datingTimeDesc.indexOf("出"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ds.setSpan(new ForegroundColorSpan(0xff19abff), datingTimeDesc.indexOf("程") + 1, datingTimeDesc.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ds.setSpan(new ForegroundColorSpan(0xff19abff), 0, ds.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tryst_content.setText(ds);
            // A space separates the colored time text from the post content appended below.
            holder.tryst_content.append(" ");
            holder.tryst_authentication.setVisibility(userDetail.isHeadValidate() ? View.VISIBLE : View.GONE);
            holder.tryst_user_name.setText(userDetail.getUserName());
            holder.tryst_content.append(listItem.getDatingContent().trim());
            List<ScaleItem> locationList = info.getLocationList();
            // The tags are cleared first so that a refresh does not append them twice.
            holder.tryst_position_tags.setText("");
            if (locationList != null && locationList.size() != 0) {
                // The two placeholder characters carry the icon span drawn before the location
                // names.
                SpannableString spannableString = new SpannableString("ic");
                spannableString.setSpan(new IconSpan(getActivity()), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tryst_position_tags.append(spannableString);
                for (final ScaleItem item : locationList) {
                    // Location ids must be numeric; parseInt throws on any other text.
                    final int locationId = Integer.parseInt(item.getId());
                    final int msgType = item.getScale();
                    SpannableString locationStr = new SpannableString(item.getName());
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            MobclickAgent.onEvent(getActivity(), "DD4");
                            openLocation(locationId, msgType);
                        }
                    };
                    int length = locationStr.length();
                    locationStr.setSpan(clickableSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    LocationSpan span = new LocationSpan(getActivity(), item.getName());
                    locationStr.setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tryst_position_tags.append(locationStr);
                    holder.tryst_position_tags.append("  ");
                }
                // LinkMovementMethod is what lets the clickable spans receive taps.
                holder.tryst_position_tags.setMovementMethod(LinkMovementMethod.getInstance());
            }
            holder.tryst_send_time.setText(listItem.getDatingPublishDate());
            // The praise state comes from a locally kept record for this dating id.
            tryst_detail_praise.setSelected(ARoadTourismAppLike.getInstance().getSupportPraise().isOldPraised(getActivity(), datingId));
            tryst_detail_praise.setText(AppConfig.getIntegrationText(getActivity(), userDetail.getPraiseCount()));
            boolean isExpired = listItem.isExpire();
            holder.tryst_expired.setVisibility(isExpired ? View.VISIBLE : View.GONE);
            holder.tryst_master.setVisibility(userDetail.isTalentArena() ? View.VISIBLE : View.GONE);
            // 隐藏自己的关注按钮
            boolean currentUserId = userDetail.getUserId().equals(UserSession.getCurrentAccountId());
            holder.tryst_send_attention.setVisibility(currentUserId ? View.GONE : View.VISIBLE);
            holder.tryst_address.setText(listItem.getAddress());
            ViewStateHelper.setSex(holder.tryst_sex, userDetail.getUserSex(), userDetail.getUserAgeLevel());
            ViewStateHelper.setStar(holder.tryst_star, userDetail.getUserSex(), userDetail.isTourStar());

            // Exactly one picture uses the single image view. Any other count, zero included,
            // shows the grid fed with the list.
            if (listItem.getPicList().size() == 1) {
                holder.tryst_single_image.setVisibility(View.VISIBLE);
                holder.tryst_image_grid.setVisibility(View.GONE);
                loader.displayImage(AppConfig.getUserPhotoImageURL(listItem.getPicList().get(0)), holder.tryst_single_image, ImageLoadManager.getSmallOptions());
                holder.tryst_single_image.setTag(R.id.album_position, 0);
                holder.tryst_single_image.setTag(R.id.album_urls, listItem.getPicList());
                holder.tryst_single_image.setOnClickListener(imageClickListener);
            } else {
                holder.tryst_single_image.setVisibility(View.GONE);
                holder.tryst_image_grid.setVisibility(View.VISIBLE);
                imageAdapter.setData(listItem.getPicList());
            }

            // userId is set only here. The action handlers and the attention, update and
            // contact-view handlers all read it.
            userId = userDetail.getUserId();
            List<UserSummary> visiter = info.getVisiter();
            // The container is cleared before re-adding, so repeated detail events do not
            // duplicate visitors.
            holder.tryst_visitor_container.removeAllViews();
            for (UserSummary summary : visiter) {
                addVisitorView(summary);
            }
            updateAttentionState(userDetail.isAttention());
            // Both contact views are hidden when the post has no contact info.
            if (TextUtils.isEmpty(info.getDatingDetail().getContactInformation())) {
                holder.tryst_view_contact_info.setVisibility(View.GONE);
                holder.tryst_contact_info.setVisibility(View.GONE);
            } else {
                String contactInformation = info.getDatingDetail().getContactInformation();
                String[] list;
                // Entries are split on the ASCII semicolon, else on the full-width one, else on
                // spaces. For example, "a:1;b:2" yields two entries.
                if (contactInformation.contains(";")) {
                    list = contactInformation.split(";");
                } else if (contactInformation.contains("；")) {
                    list = contactInformation.split("；");
                } else {
                    list = contactInformation.split(" ");
                }
                holder.tryst_contact_info.setText("");

                for (String str : list) {
                    // The value is the text after the first ASCII colon. With no colon, indexOf
                    // returns -1 and the whole entry is kept. For example, "a:1" gives "1".
                    final String contactValue = str.substring(str.indexOf(":") + 1);
                    int resId;
                    // The first two tested prefixes get their own icons; any other entry gets
                    // ic_contact_wechat.
                    if (str.startsWith("手机")) {
                        resId = R.drawable.ic_contact_phone;
                    } else if (str.startsWith("QQ")) {
                        resId = R.drawable.ic_contact_qq;
                    } else {
                        resId = R.drawable.ic_contact_wechat;
                    }
                    SpannableString locationStr = new SpannableString(contactValue);
                    int length = locationStr.length();
                    ContactSpan span = new ContactSpan(getActivity(), contactValue, resId);
                    locationStr.setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Tapping a contact copies its value to the clipboard.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData data = ClipData.newPlainText("text", contactValue);
                            clip.setPrimaryClip(data);
                            Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
                        }
                    };
                    locationStr.setSpan(clickableSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tryst_contact_info.append(locationStr);
                    holder.tryst_contact_info.append("  ");
                }
                holder.tryst_contact_info.setMovementMethod(LinkMovementMethod.getInstance());
                // 自己发布的或已可查看的，直接显示联系方式
                updateContactVisibility(userId.equals(UserSession.getCurrentAccountId()) || info.getDatingDetail().isContactVisible());

            }
        }
    }

    private void addVisitorView(UserSummary summary) {
        View v = LayoutInflater.from(getActivity())
                .inflate(R.layout.item_tryst_detail_visitor, holder.tryst_visitor_container, false);
        ImageView avatar = (ImageView) v.findViewById(R.id.tryst_visitor_avatar);
        View vIdentityCardVerify = v.findViewById(R.id.tryst_real_name);
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(summary.getUserPhoto()),
                avatar, ImageLoadManager.getHeadOptions());
        vIdentityCardVerify.setVisibility(summary.isIdentityCardVerify() ? View.VISIBLE : View.GONE);
        // visitorClickListener reads this summary tag back.
        v.setTag(summary);
        v.setOnClickListener(visitorClickListener);
        holder.tryst_visitor_container.addView(v);
    }

    private View.OnClickListener visitorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(getActivity(), "DD8");
            UserSummary summary = (UserSummary) v.getTag();
            // Visitors without a user id are not opened.
            if (!TextUtils.isEmpty(summary.getUserId())) {
                TrystZoneActivity.startTrystZoneActivity(getActivity(), summary.getUserId());
            }
        }
    };

    /**
     * 更新关注状态
     *
     * @param attention
     */
    private void updateAttentionState(boolean attention) {
        holder.tryst_attention.setText(attention ? attentionTexts[0] : attentionTexts[1]);
        holder.tryst_attention.setSelected(attention);
    }

    /**
     * 更新查看联系方式显示状态
     */
    private void updateContactVisibility(boolean visibility) {
        // The two views are exclusive: true shows the contact text and hides the unlock button.
        holder.tryst_view_contact_info.setVisibility(visibility ? View.GONE : View.VISIBLE);
        holder.tryst_contact_info.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }


    private void loadReviews(int index) {
        // index is a 1-based page number. The handler treats page 1 as a reset of the list.
        getRestMethod().getReviewList(getActivity(), ReviewListEvent.class.getName(), datingId, pageSize, index, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReviewListEvent event) {
        // 结束刷新动画
        mPtrFrame.setRefreshing(false);
        // On error the adapter finishes loading without marking the end, so more can be requested
        // later.
        if (event.getError() > 0) {
            reviewListAdapter.complete(false);
        } else {
            int pIndex = Integer.parseInt(event.getParamByName("pageIndex"));
            // Page 1 replaces the list, so a refresh or a new post does not duplicate comments.
            if (pIndex == 1) {
                commentAdapter.clearData();
            }
            Review review = JsonUtils.parseObject(event.getVal(), Review.class);
            //设置评论数量
            holder.tryst_comment_count.setText(review.getReviewTotal() + "");
            commentAdapter.addData(review.getReviews());
            nextPage = pIndex + 1;
            // A page with fewer than pageSize reviews, or none, is the last page. For example, 20
            // reviews on page 1 set nextPage to 2 and keep paging, while 7 on page 2 end it.
            boolean end = review.getReviews() == null || review.getReviews().size() < pageSize;
            reviewListAdapter.complete(end);
            DatingInfo info = new DatingInfo();
            info.setDatingId(datingId);
            info.setCount(review.getReviewTotal());
            // Broadcasts the total with the dating id so other subscribers can show the new
            // comment count.
            org.greenrobot.eventbus.EventBus.getDefault().post(info);
        }
    }

    // endless load
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            // Requests nextPage, which the review handler advances after each successful page.
            loadReviews(nextPage);
        }
    };

    /**
     * 弹出输入框
     *
     * @param view
     */
    @OnClick(R.id.no_comment_icon)
    public void onAddCommentClick(View view) {
        MobclickAgent.onEvent(getActivity(), "DD11");
        if (!UserSession.isLogin()) {
            Toast.makeText(getActivity(), "请登录后发表评论", Toast.LENGTH_SHORT).show();
            startActivityForResult(new Intent(getActivity(), UserActivity.class), 0);
        } else {
            // Opening from the no-comment icon posts a top-level comment.
            replyMode = DEFAULT_FLAG;
            showCommentInput();
        }
    }

    /**
     * 开启输入框
     */
    private void showCommentInput() {
        comment_layout.setVisibility(View.VISIBLE);
        // Focus is set up before showSoftInput, which acts on the focused view.
        comment_edit.setFocusable(true);
        comment_edit.setFocusableInTouchMode(true);
        comment_edit.requestFocus();
        KeyboardUtil.controlKeyboardLayout(comment_layout, comment_layout);
        InputMethodManager imm = (InputMethodManager) comment_edit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(comment_edit, 0);
    }

    @OnClick(R.id.submit)
    public void clickSubmit(View view) {
        String commentStr = comment_edit.getText().toString();
        // The checks mirror the text watcher. Empty text, fewer than 2 characters or more than 140
        // are refused with a toast, and focus returns to the edit box.
        if (commentStr.length() == 0) {
            Toast.makeText(getActivity(), "请填写内容", Toast.LENGTH_SHORT).show();
            comment_edit.requestFocus();
        } else if (commentStr.length() < 2) {
            Toast.makeText(getActivity(), "至少2个字，请不要惜字如金呀~", Toast.LENGTH_SHORT).show();
            comment_edit.requestFocus();
        } else if (commentStr.length() > 140) {
            Toast.makeText(getActivity(), "超过字数啦，精简一下吧~", Toast.LENGTH_SHORT).show();
            comment_edit.requestFocus();
        } else {
            // A reply passes replyReviewId as its parent; a top-level comment passes null.
            if (replyMode == DEFAULT_FLAG) {
                getRestMethod().sendReview(getActivity(), SendReviewEvent.class.getName(), UserSession.getCurrentUserId(getActivity()), 20, datingId, null, commentStr);
            } else {
                getRestMethod().sendReview(getActivity(), SendReviewEvent.class.getName(), UserSession.getCurrentUserId(getActivity()), 20, datingId, replyReviewId, commentStr);
            }
            // The box hides as soon as the request is sent. Its text is cleared only after
            // success, in onEvent(SendReviewEvent).
            comment_layout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.comment_layout)
    public void clickCommentLayout(View view) {
        comment_layout.setVisibility(View.GONE);
        comment_edit.setText("");
        comment_edit.setHint("");
        // replyMode is left as it is; both ways of opening the box set it again.
        replyReviewId = "";
        hideSoftKeyboard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendReviewEvent event) {
        if (event.getError() > 0) {
            // A failure shows the server message for 3000 ms and keeps the typed text.
            ToastManager.getInstance().show(event.getMessage(), 3000L);
        } else {
            Toast.makeText(getActivity(), "评论成功", Toast.LENGTH_SHORT).show();
            RestClient.getRestMethod().addIntegration(getActivity(), IntegrationEvent.class.getName(), 6);
            // Reloading page 1 clears and refills the list, so the new comment appears.
            loadReviews(firstPage);
            comment_edit.setText("");
            comment_edit.setHint("");
        }
    }

    /**
     * Holds the header views. Its fields are filled at construction, and its click method forwards
     * to actionClickListener.
     */
    class ViewHolder {

        @BindView(R.id.tryst_avatar)
        ImageView tryst_avatar;
        @BindView(R.id.tryst_real_name)
        ImageView tryst_real_name;
        @BindView(R.id.tryst_user_name)
        TextView tryst_user_name;
        @BindView(R.id.tryst_sex)
        TextView tryst_sex;
        @BindView(R.id.tryst_master)
        View tryst_master;
        @BindView(R.id.tryst_authentication)
        ImageView tryst_authentication;
        @BindView(R.id.tryst_star)
        ImageView tryst_star;
        @BindView(R.id.tryst_send_time)
        TextView tryst_send_time;
        @BindView(R.id.tryst_zone)
        LinearLayout tryst_zone;
        @BindView(R.id.tryst_content)
        TextView tryst_content;
        @BindView(R.id.tryst_position_tags)
        TextView tryst_position_tags;
        @BindView(R.id.tryst_image_grid)
        LinearGridView tryst_image_grid;
        @BindView(R.id.tryst_address)
        TextView tryst_address;
        @BindView(R.id.tryst_attention)
        TextView tryst_attention;
        @BindView(R.id.tryst_send_attention)
        FrameLayout tryst_send_attention;
        @BindView(R.id.tryst_expired)
        ImageView tryst_expired;
        @BindView(R.id.tryst_view_contact_info)
        TextView tryst_view_contact_info;
        @BindView(R.id.tryst_contact_info)
        TextView tryst_contact_info;
        @BindView(R.id.tryst_detail_visitor)
        TextView tryst_detail_visitor;
        @BindView(R.id.tryst_visitor_container)
        LinearLayout tryst_visitor_container;
        @BindView(R.id.tryst_comment_count)
        TextView tryst_comment_count;
        @BindView(R.id.no_comment_icon)
        ImageView noCommentIcon;
        @BindView(R.id.tryst_single_image)
        ImageView tryst_single_image;


        ViewHolder(View rootView) {
            // Binds the fields and the @OnClick method below against the inflated header view.
            ButterKnife.bind(this, rootView);
        }

        @OnClick({R.id.tryst_zone, R.id.tryst_send_message, R.id.tryst_send_attention, R.id.tryst_view_contact_info})
        public void onClick(View v) {
            actionClickListener.onClick(v);
        }
    }
}
