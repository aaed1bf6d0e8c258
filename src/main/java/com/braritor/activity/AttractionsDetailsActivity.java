/*
 * Shows the detail screen for one attraction, chosen by the integer "extra_id" extra, and links
 * each of its sections to other screens. onCreate builds the adapters, animations and pull
 * listeners, then starts two independent loads. loadAttractionDetail receives the main record
 * through a callback, and bindDetails fills the header, tickets, recommendation pagers, comments
 * and offline-map menu from it. loadTourData names TourDataInfoResult as its result type; the
 * matching onEvent shows the text detail and only then calls loadComments. Each successful reply
 * is cached per attraction and each failed reply falls back to that cache; bound entities are kept
 * as view tags for the click handlers, and player events keep the audio icon in step with
 * GlobalPlayer.
 */
package com.braritor.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.common.ui.ptr.PullToRefreshBase;
import com.braritor.widget.PullToRefreshScrollView;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.ARoadTourismApp;
import com.braritor.AccountSession;
import com.braritor.PayUrls;
import com.braritor.adapter.ActivityIntroducePagerAdapter;
import com.braritor.adapter.AttractionCommentAdapter;
import com.braritor.adapter.AttractionsTicketsAdapter;
import com.braritor.adapter.DepthPageTransformer;
import com.braritor.adapter.PlayRecommendPagerAdapter;
import com.braritor.adapter.SurroundingFoodAdapter;
import com.braritor.location.LocationHelper;
import com.braritor.base.BaseActivity;
import com.braritor.bean.ActivityContent;
import com.braritor.bean.AttractionTextDetail;
import com.braritor.bean.AttractionsDetails;
import com.braritor.bean.Comment;
import com.braritor.bean.GuideMap;
import com.braritor.bean.NewPlayRecommend;
import com.braritor.bean.Recommend;
import com.braritor.model.PlayerEvents;
import com.braritor.handler.DelayedLooper;
import com.braritor.dialog.ScenicErrorDialog;
import com.braritor.model.Ticket;
import com.braritor.fragment.SpotFragment;
import com.braritor.net.RestClient;
import com.braritor.upload.event.RestResult;
import com.braritor.rest.result.RefreshCommentResult;
import com.braritor.rest.result.TourDataInfoResult;
import com.braritor.rest.result.ParentCommentListResult;
import com.braritor.rest.result.ZanResult;
import com.braritor.listener.SlidingPageChangeListener;
import com.braritor.manager.CacheManager;
import com.braritor.manager.CityManager;
import com.braritor.manager.ImageLoader;
import com.braritor.mediaplayer.GlobalPlayer;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtil2;
import com.braritor.util.LogUtil;
import com.braritor.util.DeviceUtil;
import com.braritor.util.PrefsUtil;
import com.braritor.util.NewPlayComparator;
import com.braritor.views.AttractionDetailTopView;
import com.braritor.views.CustomViewPager;
import com.braritor.views.ItemListView;
import com.braritor.views.MapDetailMenuView;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 景点介绍
 */
public class AttractionsDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_introduce_hit)
    TextView tvIntroduceHit;
    @BindView(R.id.iv_map_guide)
    ImageView ivMapGuide;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.custom_title)
    TextView custom_title;
    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;
    @BindView(R.id.refreshbutton)
    ImageButton refreshbutton;
    @BindView(R.id.tv_preference_ticket)
    TextView tvPreferenceTicket;
    @BindView(R.id.tv_other_ticket)
    TextView tvOtherTicket;
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;
    @BindView(R.id.liv_ticket)
    ItemListView livTicket;
    @BindView(R.id.surrounding_hotel_pager)
    CustomViewPager surroundingHotelPager;
    @BindView(R.id.lv_surrounding_hotel)
    LinearLayout lvSurroundingHotel;
    @BindView(R.id.liv_comment)
    ItemListView livComment;
    @BindView(R.id.imgBtn_sofa)
    ImageButton imgBtnSofa;
    @BindView(R.id.lv_ticket)
    LinearLayout lvTicket;
    @BindView(R.id.lv_comment)
    LinearLayout lvComment;
    @BindView(R.id.lv_menu_list)
    LinearLayout lvMenuList;
    @BindView(R.id.lv_no_comment)
    LinearLayout lvNoComment;
    @BindView(R.id.lvi_detial_comment)
    ItemListView lviDetialComment;
    @BindView(R.id.lv_head)
    RelativeLayout lvHead;
    @BindView(R.id.lv_bottom)
    RelativeLayout lvBottom;
    @BindView(R.id.loadingview)
    View loadingview;
    @BindView(R.id.lv_title)
    FrameLayout lvTitle;
    @BindView(R.id.tv_speech)
    TextView tvSpeech;
    @BindView(R.id.tv_surrounding_hotel)
    TextView tvSurroundingHotel;
    @BindView(R.id.lv_speech)
    LinearLayout lvSpeech;
    @BindView(R.id.iv_speech)
    ImageView ivSpeech;

    /**
     * Cover photo URL from the last bound record, passed to menuView.setData as the offline
     * package's image.
     */
    String photoCoverUrl;
    /**
     * Value of the EXTRA_KEY extra. When it is non-empty and no update id is stored for this
     * attraction, bindDetails starts the offline download without a tap.
     */
    String extraString;
    @BindView(R.id.iv_prompt)
    ImageView ivPrompt;
    @BindView(R.id.menu_frame)
    FrameLayout menu_frame;
    @BindView(R.id.lv_must_play)
    LinearLayout lvMustPlay;
    @BindView(R.id.must_play_pager)
    CustomViewPager mustPlayPager;
    @BindView(R.id.lv_surrounding_food)
    LinearLayout lvSurroundingFood;
    @BindView(R.id.surrounding_food_pager)
    CustomViewPager surroundingFoodPager;
    @BindView(R.id.scr_refresh_scrollview)
    PullToRefreshScrollView scrRefreshScrollview;
    @BindView(R.id.tv_surrounding_food)
    TextView tvSurroundingFood;
    @BindView(R.id.go_spot)
    FrameLayout goSpot;
    @BindView(R.id.activity_viewpager)
    CustomViewPager activityViewpager;

    /**
     * Header of lviDetialComment, so list positions are shifted by one: position 0 is this view
     * and comment n of the adapter sits at position n + 1.
     */
    AttractionDetailTopView topView;
    /**
     * Footer of lviDetialComment. showTextDetail tags it with the text detail, and it is removed
     * from the list when the comment reply is empty.
     */
    View commentFooter;
    /**
     * Schedules the one-time download hint on ivPrompt; bindDetails posts it with a 5000 ms delay.
     */
    DelayedLooper promptHandler;
    /**
     * Feeds the bottom panel's list with at most three comments. commentAdapter, by contrast,
     * takes every comment embedded in the main record.
     */
    AttractionCommentAdapter detailCommentAdapter;

    @BindView(R.id.iv_720vr)
    ImageView iv720vr;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    AttractionCommentAdapter commentAdapter;
    SurroundingFoodAdapter surroundingHotelAdapter;
    PlayRecommendPagerAdapter mustPlayAdapter;
    SurroundingFoodAdapter surroundingFoodAdapter;

    /**
     * Frame animation on the map-guide button, started once the header fade-in ends.
     */
    AnimationDrawable guideAnimation;
    /**
     * Visibility chosen for the download button from the guide map's isIsExistsMap flag: VISIBLE
     * when true, GONE when false.
     */
    int downloadVisibility;

    AttractionsTicketsAdapter ticketsAdapter;
    ActivityIntroducePagerAdapter activityAdapter;
    /**
     * Sent with every comment request. Nothing here changes page or pageSize, so each request asks
     * for page 1 with 10 items.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Remember, per ticket tab, whether "show all" was tapped. Switching back to that tab then
     * shows the full list again instead of the first two tickets.
     */
    boolean preferenceAllShown = false;
    boolean otherAllShown = false;

    /**
     * Three separate instances of the same alpha animation, because each one carries its own
     * listener. Together they form the chain: header, then tickets (when present), then the menu
     * list.
     */
    Animation fadeInAnimation;
    Animation ticketFadeAnimation;
    Animation menuFadeAnimation;
    /**
     * The slideUp pair moves from the main scroll view to the bottom panel, and the slideDown pair
     * moves back; each pair animates both views at once.
     */
    Animation slideUpAnimation;
    Animation slideDownAnimation;
    Animation slideUpAnimation2;
    Animation slideDownAnimation2;
    MapDetailMenuView menuView;

    /**
     * Intent key for the string read into extraString.
     */
    public static final String EXTRA_KEY = "extra_key";
    /**
     * Read from "extra_id", and 0 when that extra is absent. It is used as the cache key, as the
     * request id and as the extra passed to most screens opened from here.
     */
    int attractionId;

    /**
     * Order matters here: views must be bound by ButterKnife before any of them is used, and
     * listeners and adapters are attached before the two loads at the end, whose replies write
     * into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransparentActionBar();
        setContentViewStyle(1);
        hideActionBar();

        setContentView(R.layout.activity_attractions_details);
        ButterKnife.bind(this);
        // the player posts on the older bus
        EventBus.getDefault().register(this);

        // Both extras are read once, before any load starts, because the loads and bindDetails
        // depend on them.
        extraString = getIntent().getStringExtra(EXTRA_KEY);
        attractionId = getIntent().getIntExtra("extra_id", 0);

        // The menu view supplies the share and download buttons; its state is set later by
        // bindDetails and by applyScrollStyle.
        menuView = new MapDetailMenuView(this);
        menu_frame.addView(menuView);

        //景点介绍
        ticketsAdapter = new AttractionsTicketsAdapter(this);
        mustPlayAdapter = new PlayRecommendPagerAdapter(this);
        surroundingFoodAdapter = new SurroundingFoodAdapter(this);
        commentAdapter = new AttractionCommentAdapter(this);
        commentAdapter.setHaveBackground();
        surroundingHotelAdapter = new SurroundingFoodAdapter(this);
        activityAdapter = new ActivityIntroducePagerAdapter(this);
        livTicket.setFocusable(false);
        livComment.setFocusable(false);
        livComment.setAdapter(commentAdapter);


        /**
         * 评论
         */
        topView = new AttractionDetailTopView(this);
        // The header and footer are added before setAdapter, so the header takes position 0 from
        // the start.
        lviDetialComment.addHeaderView(topView);
        commentFooter = View.inflate(this,R.layout.comment_foot_item,null );
        lviDetialComment.addFooterView(commentFooter);

        detailCommentAdapter = new AttractionCommentAdapter(this);
        lviDetialComment.setAdapter(detailCommentAdapter);
        // Re-requests the tour data after a failure. The TourDataInfoResult handler hides this
        // button again when any reply arrives.
        refreshbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRestMethod().getTourDataInfo(AttractionsDetailsActivity.this, TourDataInfoResult.class.getName(), attractionId);
            }
        });
        lviDetialComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Replying to a comment requires a login; a user who is not logged in is sent to
                // the login screen and nothing else happens.
                if (!AccountSession.isLogin()) {
                    Intent login = new Intent(AttractionsDetailsActivity.this, UserActivity.class);
                    startActivity(login);
                    return;
                }
                // Position 0 is the topView header, and goSpot's tag stays null until the text
                // detail has loaded, so taps before then are ignored. Example: a tap at position 2
                // replies to adapter item 1.
                if (position != 0 && goSpot.getTag() != null) {
                    AttractionTextDetail textDetail = (AttractionTextDetail) goSpot.getTag();
                    Comment comment = detailCommentAdapter.getItem(position - 1);
                    String reviewer = comment.getReviewer();
                    String commentId = comment.getId();
                    Intent intent = new Intent();
                    intent.putExtra("username", reviewer);
                    intent.putExtra(SpotFragment.replyTypeKey, "reply");
                    intent.putExtra("cid", commentId);
                    intent.putExtra("extra_id", textDetail.getId());
                    intent.putExtra("extra_name", textDetail.getName());
                    intent.setClass(AttractionsDetailsActivity.this, MapDetailRecommondActivity.class);
                    startActivity(intent);
                }
            }
        });
        commentFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer opens the full comment screen for the attraction in the text detail;
                // it does nothing before that detail has arrived.
                if (goSpot.getTag() != null) {
                    AttractionTextDetail textDetail = (AttractionTextDetail) goSpot.getTag();
                    Intent intent = new Intent();
                    intent.putExtra("extra_id", textDetail.getId());
                    intent.putExtra("extra_name", textDetail.getName());
                    intent.setClass(AttractionsDetailsActivity.this, MapDetailRecommondActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The hint image is shown on the start callback and hidden on the loading callback; the
        // stop callback does nothing.
        promptHandler = new DelayedLooper(new DelayedLooper.LooperCallback() {
            @Override
            public void handlerStart() {
                ivPrompt.setVisibility(View.VISIBLE);
            }

            @Override
            public void handlerLoading() {
                ivPrompt.setVisibility(View.GONE);
            }

            @Override
            public void handlerStop() {
            }
        });

        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ticketFadeAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        menuFadeAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);

        // Runs when the header fade ends and continues the reveal chain, then starts the map-guide
        // frame animation.
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // lvTicket is INVISIBLE only when bindTickets found ticket groups, so the tickets
                // fade in next. When it is GONE there are no tickets and the menu list fades in
                // directly.
                if (lvTicket.getVisibility() == View.INVISIBLE) {
                    lvTicket.setVisibility(View.VISIBLE);
                    lvTicket.startAnimation(ticketFadeAnimation);
                } else {
                    lvMenuList.setVisibility(View.VISIBLE);
                    lvMenuList.startAnimation(menuFadeAnimation);
                }
                ivMapGuide.setVisibility(View.VISIBLE);
                ivMapGuide.setImageResource(R.drawable.frame_map_guide2);
                // The cast holds because frame_map_guide2 was just set as the image, and
                // getDrawable returns it as an AnimationDrawable.
                guideAnimation = (AnimationDrawable) ivMapGuide.getDrawable();
                guideAnimation.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Finishes the chain after the ticket fade by revealing the menu list.
        ticketFadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lvMenuList.setVisibility(View.VISIBLE);
                lvMenuList.startAnimation(menuFadeAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.translation_upward);
        slideUpAnimation2 = AnimationUtils.loadAnimation(this, R.anim.translation_upward2);
        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.translation_down);
        slideDownAnimation2 = AnimationUtils.loadAnimation(this, R.anim.translation_down2);

        // Once the main scroll view has slid away it is made INVISIBLE, so only the bottom panel
        // shows.
        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPullRefreshScrollView.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // lvBottom must be VISIBLE when its slide starts, or it would animate unseen. The solid
        // title color and text are applied only after it has fully arrived.
        slideUpAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                lvBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lvTitle.setBackgroundColor(getResources().getColor(R.color.titlebg));
                custom_title.setText("景点介绍");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The main scroll view is made VISIBLE at the start so it can slide back into view. The
        // title goes back to transparent and empty, and the panel's pull is completed so its
        // indicator resets.
        slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                scrRefreshScrollview.onRefreshComplete();
                lvTitle.setBackground(null);
                custom_title.setText("");
                mPullRefreshScrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // lvBottom is hidden after sliding out. onHomeAsUpClick reads this visibility to decide
        // between closing the panel and finishing.
        slideDownAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lvBottom.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The footer's loading views are hidden and the refresh is completed at once. This pull
        // therefore works only as a gesture that slides the bottom panel in, with no lasting
        // loading state.
        mPullRefreshScrollView.getFooterLayout().hideAllViews();
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mPullRefreshScrollView.onRefreshComplete();
                mPullRefreshScrollView.startAnimation(slideUpAnimation);
                lvBottom.startAnimation(slideUpAnimation2);
            }
        });

        // The offset is clamped to 0..230 before styling. Example: an overscroll of -15 becomes 0
        // and shows the transparent style, and 400 becomes 230.
        mPullRefreshScrollView.setOnScrollChangeListener(new PullToRefreshScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (t > 230) {
                    t = 230;
                }
                if (t < 0) {
                    t = 0;
                }

                applyScrollStyle(t);
            }
        });



        // Labels for the bottom panel's top pull, which takes the user back to the main view
        // instead of refreshing.
        scrRefreshScrollview.getLoadingLayoutProxy(true, false).
                setPullLabel("下拉返回");
        scrRefreshScrollview.getLoadingLayoutProxy(true, false).
                setReleaseLabel("释放返回");
        scrRefreshScrollview.getLoadingLayoutProxy(true, false).
                setRefreshingLabel("下拉返回");
        // Pulling the panel down runs the slideDown pair, whose start listener completes this
        // refresh.
        scrRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mPullRefreshScrollView.startAnimation(slideDownAnimation);
                lvBottom.startAnimation(slideDownAnimation2);
            }
        });
        // The two loads run independently, and either reply can arrive first. Comments load only
        // after the tour data reply.
        loadAttractionDetail();
        loadTourData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the same bus registered in onCreate, then lets the top view and the
        // menu view release what they hold.
        EventBus.getDefault().unregister(this);
        topView.onDestory();
        menuView.onDestroy();
    }

    /**
     * t arrives clamped to 0..230. Only t == 0, the very top, gets white icons and a transparent
     * title bar; any other offset gets blue icons and BaseActivity's getActionBarColor(t).
     */
    private void applyScrollStyle(int t) {
        btnBack.setImageResource(t == 0 ? R.drawable.ic_navigation_white : R.drawable.ic_navigation);
        this.menuView.setShareBtnImageResource(t == 0 ? R.drawable.icon_share : R.drawable.icon_share_blue);
        this.menuView.setDownlBtnResource(t == 0 ? R.drawable.icon_download_default : R.drawable.icon_download_blue);

        int actionBarColor = getActionBarColor(t);
        lvTitle.setBackgroundColor(t == 0 ? 0 : actionBarColor);
    }

    private void loadAttractionDetail() {

        // City id and current coordinates come from the shared managers and are sent with the
        // request, together with an empty string argument.
        int cityId = CityManager.getInstance().getDefaultCityId();
        double lat = LocationHelper.getInstance(this).getLat();
        double lng = LocationHelper.getInstance(this).getLng();
        getRestMethod().getJingDian(attractionId, cityId, lat, lng, "", new OnRestCompletedListener<RestResult>() {
            @Override
            public void onCompleted(RestResult entity) {
                // requestDone runs for both success and failure, before the error check.
                requestDone();
                // An error code above zero means failure. The cached JSON for this attraction is
                // shown instead, and with no cache (empty default) nothing is bound.
                if (entity.getError() > 0) {
                    //加载缓存数据
                    LogUtil.e(entity.getMessage());
                    String val = (String) CacheManager.getData("map_new_detail", String.valueOf(attractionId), "");
                    if (!TextUtils.isEmpty(val)) {
                        LogUtil.i("val：" + val);
                        AttractionsDetails attractionsDetails = JsonUtil2.parseObject(val, AttractionsDetails.class);
                        bindDetails(attractionsDetails);
                    }
                } else {
                    // The raw JSON is cached before parsing, so a later failed request can rebuild
                    // the same screen.
                    CacheManager.saveData("map_new_detail", String.valueOf(attractionId), entity.getVal());
                    LogUtil.i("val:" + entity.getVal());
                    AttractionsDetails details = JsonUtil2.parseObject(entity.getVal(), AttractionsDetails.class);
                    LogUtil.i("details: " + details);
                    bindDetails(details);
                }
            }
        });

    }

    private void loadTourData() {
        RestClient.getRestMethod().getTourDataInfo(this, TourDataInfoResult.class.getName(), attractionId);
    }

    /**
     * Fills every section from one record and tags views with it for the click handlers. Its last
     * step starts the header fade, which triggers the ticket and menu reveal.
     */
    private void bindDetails(AttractionsDetails entity) {

        // A null record, for example from an unparseable cache, leaves the screen as it was.
        if (entity == null) {
            return;
        }

        int displayWidth = DeviceUtil.getScreenWidth(this);
        ARoadTourismApp.getInstance();
        // The cover image is requested at the screen width for both dimensions, passed with the
        // option value 1.
        String url = ARoadTourismApp.getImageServer(entity.PhotoCover, displayWidth, displayWidth, 1);
        ImageLoader.displayImage(url, ivPic, ImageLoader.getOptions());
        iv720vr.setVisibility(entity.PointTourData.IsExitesExperience ? View.VISIBLE : View.GONE);
        tvName.setText(entity.PointTourData.Name + "");

        tvDesc.setText(entity.PointTourData.Foreword + "");
        setupActivityPager(entity.PhotoCover,entity.Activity);

        // These tags hold the whole record, and the click and pager handlers cast them back to
        // AttractionsDetails. lvSpeech's tag also supplies the audio URL through currentSpeechUrl.
        tvComment.setTag(entity);
        // 门票
        bindTickets(entity);
        // 必玩数据
        lvMustPlay.setTag(entity);
        lvSpeech.setTag(entity);
        initMustPlay(entity.PRList);

        // 更多
        tvSurroundingFood.setTag(entity);
        tvSurroundingHotel.setTag(entity);
        imgBtnSofa.setTag(entity);
        //周边美食
        initSurroundingFood(entity.RecommendDelicacy);
        //周边住宿
        initSurroundingHotel(entity.RecommendHotel);
        //用户评论
        initComment(entity.CommentList);
        //景点介绍
        tvIntroduce.setText(entity.PointTourData.Introduction + "");
        ivMapGuide.setTag(entity);
        menuView.setShareImageUrl(entity.PhotoCover);
        menuView.setShareTitle(entity.PointTourData.Name);
        menuView.setShareTagUrl(PayUrls.getGuideShareUrl(this, attractionId));
        menuView.setShareContent("【一路乐】" + entity.PointTourData.Name + entity.PointTourData.ShareTemplate);

        GuideMap guideMap = entity.PointTourData.TourDataInfoAmapGuideMap;
        // The stored update id is keyed by the attraction id as a string. The default -1 means no
        // update id has been stored.
        long updateId = PrefsUtil.getLong(this, attractionId + "", -1);
        File attractionFile = new File(PayUrls.getAttractionRootDirectory(entity.PointTourData.Id));
        photoCoverUrl = entity.PhotoCover;

        // An existing local directory for this attraction marks the offline package as already
        // downloaded; menuView.setData and the download decision are skipped.
        if (attractionFile.exists()) {
            LogUtil.i("进入已下载");
            menuView.downloaded(String.valueOf(attractionId));
        } else {
            LogUtil.i("进入未下载");

            if (guideMap != null) {
                menuView.setData(guideMap.getDownUrl(), entity.PointTourData.Name,
                        photoCoverUrl, String.valueOf(attractionId), guideMap.getSize());
                // The download decision: with a non-empty extraString and updateId -1, the
                // download starts at once. Any stored id, or an empty extraString, only refreshes
                // the menu's view with that id.
                if (!TextUtils.isEmpty(extraString)) {
                    if (updateId == -1) {
                        menuView.downloadFile();
                    } else {
                        menuView.updateView(updateId);
                    }
                } else {
                    menuView.updateView(updateId);

                }
            }
        }
        if (guideMap != null) {

            LogUtil.i(guideMap.getDownUrl());
            LogUtil.i(entity.PointTourData.Name);
            LogUtil.i(photoCoverUrl);
            LogUtil.i(String.valueOf(attractionId));
            LogUtil.i("isExistsMap: " + guideMap.isIsExistsMap());

            downloadVisibility = guideMap.isIsExistsMap() ? View.VISIBLE : View.GONE;
            menuView.setDownlBtnVisibility(downloadVisibility);

            // The download hint is shown only once: the cached flag defaults to true and is saved
            // as false before the hint is posted.
            boolean promptInfo = (boolean) CacheManager.getData("util_info", "downl_prompt", true);
            if (promptInfo) {
                CacheManager.saveData("util_info", "downl_prompt", false);
                promptHandler.postDelayed(5000);
            }
        } else {

            menuView.setDownlBtnVisibility(View.GONE);
        }
        // Showing and fading in the header starts the animation chain set up in onCreate.
        lvHead.setVisibility(View.VISIBLE);
        lvHead.startAnimation(fadeInAnimation);

    }

    /**
     * Group 0 fills the preferred tab and group 1 the other tab. When group 0 has no tickets, the
     * other tab becomes the selected one.
     */
    private void bindTickets(AttractionsDetails entity) {
        LogUtil.i("details.Groups: " + entity.Groups);
        if (entity.Groups != null) {
            LogUtil.i("details.Groups.size(): " + entity.Groups.size());
        }
        if (entity.Groups != null && entity.Groups.size() > 0) {
            // INVISIBLE rather than VISIBLE, so the fade chain in onCreate can reveal the ticket
            // area after the header.
            lvTicket.setVisibility(View.INVISIBLE);


            //首选门票
            tvPreferenceTicket.setSelected(true);
            livTicket.setAdapter(ticketsAdapter);
            if (entity.Groups.get(0) != null && entity.Groups.get(0).getTickets().size() > 0) {
                tvPreferenceTicket.setVisibility(View.VISIBLE);
                showTickets(entity.Groups.get(0).getTickets(), "1");
                tvPreferenceTicket.setText(entity.Groups.get(0).getGroupName());
                // The tab's tag keeps the full ticket list for the tab-switch clicks.
                tvPreferenceTicket.setTag(entity.Groups.get(0).getTickets());
                tvPreferenceTicket.setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.white));
            } else {

                //首选门票
                tvPreferenceTicket.setVisibility(View.GONE);
            }

            //其它门票
            if (entity.Groups.size() > 1 && entity.Groups.get(1) != null &&
                    entity.Groups.get(1).getTickets().size() > 0) {
                tvOtherTicket.setVisibility(View.VISIBLE);
                tvOtherTicket.setText(entity.Groups.get(1).getGroupName());
                tvOtherTicket.setTag(entity.Groups.get(1).getTickets());
                // The other tab's tickets are listed right away only when the preferred tab is
                // hidden; otherwise they wait for a tap on this tab.
                if (tvPreferenceTicket.getVisibility() == View.GONE) {

                    //其它门票
                    tvOtherTicket.setSelected(true);
                    tvOtherTicket.setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.white));
                    showTickets(entity.Groups.get(1).getTickets(), "2");
                }
            } else {
                tvOtherTicket.setVisibility(View.GONE);
            }

        } else {
            //门票区域
            lvTicket.setVisibility(View.GONE);
        }

    }

    /**
     * The click handler indexes the same list that is given to the adapter, so a page position
     * maps directly to an activity entry.
     */
    private void setupActivityPager(final String photoCover, final List<ActivityContent> activities) {
        activityAdapter.setData(activities);
        activityViewpager.setAdapter(activityAdapter);
        activityViewpager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
            @Override
            public void onClick(int curPosition) {
                ActivityContent content = activities.get(curPosition);

                Intent intent = new Intent(AttractionsDetailsActivity.this, MapDetailActivity.class);
                intent.putExtra("pic",photoCover);
                intent.putExtra("extra_type", content.type);
                intent.putExtra("extra_id", attractionId);
                startActivity(intent);
            }
        });
        activityViewpager.setPageTransformer(true,new DepthPageTransformer());
    }

    /**
     * Lists at most two tickets and prepares "show all" with the full list. Example: 5 tickets
     * list 2 and show the button; 2 tickets list both and hide it.
     */
    private void showTickets(List<Ticket> tickets, String ticketType) {
        int limit = tickets.size() > 2 ? 2 : tickets.size();
        ArrayList<Ticket> temp = new ArrayList<Ticket>();
        for (int i = 0; i < limit; i++) {
            temp.add(tickets.get(i));
        }
        ticketsAdapter.setData(temp);
        // Two tags on one view: the keyed tag holds the tab type ("1" for preferred, "2" for
        // other) and the default tag holds the full list. The show-all click reads both.
        tvShowAll.setTag(R.id.tv_show_all, ticketType);
        tvShowAll.setTag(tickets);
        tvShowAll.setVisibility(tickets.size() > 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the section when the list is empty or null. Otherwise it sorts the list in place and
     * sets up paging, where the last index triggers the full recommendation list.
     */
    private void initMustPlay(final ArrayList<NewPlayRecommend> recommends) {
        LogUtil.i("initMustPlay: " + recommends);
        if (recommends != null && recommends.size() > 0) {
            lvMustPlay.setVisibility(View.VISIBLE);

            // The sort reorders the same list object that the click handler indexes, so the
            // positions stay consistent.
            Collections.sort(recommends,new NewPlayComparator());

            mustPlayPager.setPageMargin(10);
            mustPlayAdapter.setData(recommends);
            mustPlayPager.setAdapter(mustPlayAdapter);
            mustPlayPager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
                @Override
                public void onClick(int curPosition) {
                    NewPlayRecommend recommend = recommends.get(curPosition);
                    Intent intent = new Intent(AttractionsDetailsActivity.this, PlayRecommendDetailActivity.class);
                    intent.putExtra("extra_id", recommend.Id);
                    startActivity(intent);
                }
            });
            // Clearing first keeps a single page listener if this setup runs again.
            mustPlayPager.clearOnPageChangeListeners();
            // The listener is given the last index, count - 1, and a runnable. The runnable moves
            // the pager back to count - 2 and then opens the full list for this attraction.
            mustPlayPager.addOnPageChangeListener(new SlidingPageChangeListener(mustPlayAdapter, mustPlayAdapter.getCount() - 1, new Runnable() {
                @Override
                public void run() {
                    mustPlayPager.setCurrentItem(mustPlayAdapter.getCount() - 2);
                    if (lvMustPlay.getTag() != null) {
                        AttractionsDetails entity = (AttractionsDetails) lvMustPlay.getTag();
                        Intent intent = new Intent(AttractionsDetailsActivity.this, PlayRecommendActivity.class);
                        intent.putExtra("extra_name", entity.PointTourData.Name);
                        intent.putExtra("extra_id", attractionId);
                        // The point's coordinates are strings and are parsed to doubles for the
                        // extras.
                        intent.putExtra("scenic_lat", Double.parseDouble(entity.Point.getLat()));
                        intent.putExtra("scenic_lng", Double.parseDouble(entity.Point.getLng()));
                        startActivity(intent);
                    }
                }
            }));
        } else {
            lvMustPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Same structure as initMustPlay, but the items open restaurant details and the last index
     * opens the food list for the parent area.
     */
    private void initSurroundingFood(final ArrayList<Recommend> recommends) {
        LogUtil.i("initSurroundingFood: " + recommends);
        if (recommends != null && recommends.size() > 0) {
            lvSurroundingFood.setVisibility(View.VISIBLE);

            surroundingFoodPager.setPageMargin(10);
            surroundingFoodAdapter.setData(recommends);
            surroundingFoodPager.setAdapter(surroundingFoodAdapter);
            surroundingFoodPager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
                @Override
                public void onClick(int curPosition) {
                    Intent intent = new Intent(AttractionsDetailsActivity.this, RestaurantDetailActivity.class);
                    intent.putExtra("extra_id", recommends.get(curPosition).getId());
                    intent.putExtra("LocationId", attractionId);
                    startActivity(intent);
                }
            });
            surroundingFoodPager.clearOnPageChangeListeners();
            surroundingFoodPager.addOnPageChangeListener(new SlidingPageChangeListener(surroundingFoodAdapter, surroundingFoodAdapter.getCount() - 1, new Runnable() {
                @Override
                public void run() {
                    surroundingFoodPager.setCurrentItem(surroundingFoodAdapter.getCount() - 2);
                    // tvSurroundingHotel's tag holds the same record as tvSurroundingFood's, since
                    // bindDetails tags both with it.
                    if (tvSurroundingHotel.getTag() != null) {
                        AttractionsDetails entity = (AttractionsDetails) tvSurroundingHotel.getTag();
                        Intent intent = new Intent(AttractionsDetailsActivity.this, AloneFoodActivity.class);
                        intent.putExtra("extra_id", entity.PointTourData.ParentId);
                        intent.putExtra("extra_data", JsonUtil2.toJSONString(entity.Point));
                        startActivity(intent);
                    }
                }
            }));
        } else {
            lvSurroundingFood.setVisibility(View.GONE);
        }
    }

    /**
     * Same structure as the food pager: the items open hotel details and the last index opens the
     * hotel list for the parent area.
     */
    private void initSurroundingHotel(final ArrayList<Recommend> recommends) {
        LogUtil.i("initSurroundingHotel: " + recommends);
        if (recommends != null && recommends.size() > 0) {
            lvSurroundingHotel.setVisibility(View.VISIBLE);

            surroundingHotelPager.setPageMargin(10);
            surroundingHotelAdapter.setData(recommends);
            surroundingHotelPager.setAdapter(surroundingHotelAdapter);
            surroundingHotelPager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
                @Override
                public void onClick(int curPosition) {
                    Intent intent = new Intent(AttractionsDetailsActivity.this, HotelDetailActivity.class);
                    intent.putExtra("extra_id", recommends.get(curPosition).getId());
                    startActivity(intent);
                }
            });
            surroundingHotelPager.clearOnPageChangeListeners();
            surroundingHotelPager.addOnPageChangeListener(new SlidingPageChangeListener(surroundingHotelAdapter, surroundingHotelAdapter.getCount() - 1, new Runnable() {
                @Override
                public void run() {
                    surroundingHotelPager.setCurrentItem(surroundingHotelAdapter.getCount() - 2);

                    if (tvSurroundingHotel.getTag() != null) {
                        AttractionsDetails entity = (AttractionsDetails) tvSurroundingHotel.getTag();
                        Intent intent = new Intent(AttractionsDetailsActivity.this, AloneHotelActivity.class);
                        intent.putExtra("extra_id", entity.PointTourData.ParentId);
                        intent.putExtra("extra_data", JsonUtil2.toJSONString(entity.Point));
                        startActivity(intent);
                    }
                }
            }));
        } else {
            lvSurroundingHotel.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the comment block on the main view from the record. The block is always shown; with no
     * comments it shows the empty state instead of the list.
     */
    private void initComment(List<Comment> commentsArray) {
        LogUtil.i("initComment" + commentsArray);
        lvComment.setVisibility(View.VISIBLE);
        if (commentsArray != null && commentsArray.size() > 0) {
            lvNoComment.setVisibility(View.GONE);
            livComment.setVisibility(View.VISIBLE);
            // The adapter is cleared before adding, so binding again replaces the comments instead
            // of appending to them.
            commentAdapter.clear();
            commentAdapter.addAll(commentsArray);
        } else {
            lvNoComment.setVisibility(View.VISIBLE);
            livComment.setVisibility(View.GONE);
        }
    }



    /**
     * Stores the text detail on the views that need its id and name, then loads the comments. The
     * comment request is therefore sent only after this detail exists.
     */
    private void showTextDetail(AttractionTextDetail result) {
        goSpot.setVisibility(View.VISIBLE);
        goSpot.setTag(result);
        commentFooter.setTag(result);
        topView.loadData(result);
        loadComments();
    }

    //loading景点介绍
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourDataInfoResult result) {

        // Any reply, success or failure, removes the loading view and the retry button.
        requestDone();
        loadingview.setVisibility(View.GONE);
        refreshbutton.setVisibility(View.GONE);
        // On failure the cached text detail is used; with no cache, goSpot keeps its earlier state
        // and no comments are requested.
        if (result.getError() > 0) {
            //加载缓存数据
            LogUtil.e(result.getMessage());
            String val = (String) CacheManager.getData("map_text_new_detail", String.valueOf(attractionId), "");
            if (!TextUtils.isEmpty(val)) {
                LogUtil.i("val:" + val);
                showTextDetail(JsonUtil2.parseObject(val, AttractionTextDetail.class));
            }
        } else {
            // The raw JSON is cached under its own key, apart from the main record's cache.
            CacheManager.saveData("map_text_new_detail", String.valueOf(attractionId), result.getVal());
            showTextDetail(JsonUtil2.parseObject(result.getVal(), AttractionTextDetail.class));
        }
    }

    /**
     * 加载评论
     */
    private void loadComments() {
        // The reply is handled by the ParentCommentListResult onEvent.
        RestClient.getRestMethod().getParentCommentList(this, ParentCommentListResult.class.getName(), attractionId, pageSize, page);
    }

    /**
     * 点赞
     */
    public void onEvent(ZanResult entity) {
        // The attraction id and like state are read back from the request's parameters. The
        // must-play adapter is updated before the error check, so the flag changes whatever the
        // outcome.
        String mtId = entity.getParamByName("mtId");
        boolean isLove = Boolean.parseBoolean(entity.getParamByName("isLove"));
        mustPlayAdapter.updateIsZan(mtId, isLove);
        if (entity.getError() > 0) {

        }
    }

    /**
     * 加载评论
     * @param commentResult 评论的结果实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ParentCommentListResult commentResult) {
        // Filled from the reply on success, or from the cache on failure. It stays null when both
        // are missing, which then shows the empty state.
        List<Comment> commentList = null;
        if (commentResult.getError() > 0) {
            //加载缓存数据
            LogUtil.e(commentResult.getMessage());
            String val;
            val = (String) CacheManager.getData("map_detail_comment", String.valueOf(attractionId), "");
            if (!TextUtils.isEmpty(val)) {
                LogUtil.i("val:" + val);
                commentList = JsonUtil2.parseArray(val, Comment.class);
            }
        } else {
            CacheManager.saveData("map_detail_comment", String.valueOf(attractionId), commentResult.getVal());
            commentList = JsonUtil2.parseArray(commentResult.getVal(), Comment.class);
        }
        if (commentList != null && commentList.size() > 0) {
            detailCommentAdapter.clear();
            // The panel shows at most three comments; the footer opens the rest. Example: 7
            // comments show the first 3.
            if (commentList.size() > 3) {
                ArrayList<Comment> list = new ArrayList<Comment>();
                list.add(commentList.get(0));
                list.add(commentList.get(1));
                list.add(commentList.get(2));
                detailCommentAdapter.addAll(list);
            } else {
                detailCommentAdapter.addAll(commentList);
            }

            topView.hiddenNoCommentIcon();
        } else {
            // With no comments the footer is removed, so the panel offers no link to a full list.
            topView.showNoCommentIcon();
            lviDetialComment.removeFooterView(commentFooter);
        }
    }

    /**
     * 成功后重新加载评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCommentResult entity) {
        // An error value of zero or less counts as success and reloads the panel's comments.
        if (entity.getError() <= 0) {
            loadComments();
        }
    }

    /**
     * One handler serves every bound view. Most cases read the record or text detail from the
     * tapped view's tag and do nothing while that tag is null.
     */
    @OnClick({R.id.tv_introduce, R.id.iv_pic, R.id.go_spot, R.id.iv_map_guide, R.id.tv_preference_ticket,
            R.id.tv_other_ticket, R.id.tv_show_all, R.id.tv_comment, R.id.imgBtn_sofa, R.id.btn_back,
            R.id.lv_must_play, R.id.lv_speech, R.id.tv_surrounding_hotel, R.id.tv_surrounding_food
    })
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_introduce:
                intent = new Intent();
                intent.putExtra("extra_id", attractionId);
                intent.setClass(this, AttractionTextDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_pic:
                startActivity(new Intent(this,ScenicSpotAlbumActivity.class).putExtra("extra_id", attractionId));
                break;
            case R.id.go_spot:
                // Writing a comment on the spot requires a login; without one the login screen
                // opens instead.
                if (!AccountSession.isLogin()) {
                    Intent login = new Intent(this, UserActivity.class);

                    startActivity(login);
                    return;
                }
                if (v.getTag() != null) {
                    AttractionTextDetail entity = (AttractionTextDetail) v.getTag();
                    intent = new Intent();
                    intent.putExtra("type", 1);
                    intent.putExtra("extra_id", entity.getId());
                    intent.putExtra("extra_name", entity.getName());
                    intent.setClass(this, MapDetailRecommondActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.iv_map_guide:
                if (v.getTag() != null) {
                    AttractionsDetails entity = (AttractionsDetails) v.getTag();
                    // With no guide map, or with one whose flag says no map exists, a dialog asks
                    // the user to help with the missing data instead of opening the map.
                    if (entity.PointTourData.TourDataInfoAmapGuideMap == null || !entity.PointTourData.TourDataInfoAmapGuideMap.isIsExistsMap()) {
                        ScenicErrorDialog dialog = new ScenicErrorDialog(this, "客官抱歉, 小编还没收集到景点数据,您能帮帮小编吗?", entity.PointTourData.Id, entity.PointTourData.Name, entity.Point);
                        dialog.show();

                    } else {

                        Intent intentDetail = new Intent(this, MapDetailActivity.class);
                        intentDetail.putExtra("pic", entity.PhotoCover);
                        intentDetail.putExtra("extra_id", attractionId);
                        startActivity(intentDetail);
                    }
                }
                break;
            case R.id.tv_preference_ticket:
                // Tapping the already-selected tab does nothing. Otherwise the selection and
                // backgrounds swap, and the tab's list appears in full or shortened, depending on
                // whether "show all" was used on that tab earlier.
                if (!tvPreferenceTicket.isSelected()) {
                    tvPreferenceTicket.setSelected(true);
                    tvOtherTicket.setSelected(false);
                    tvPreferenceTicket.setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.white));
                    tvOtherTicket.setBackgroundColor(getResources().getColor(R.color.color_f9f9fa));
                    if (v.getTag() != null) {
                        List<Ticket> tickets = (List<Ticket>) v.getTag();
                        if (preferenceAllShown) {
                            //首选门票
                            ticketsAdapter.setData(tickets);
                            tvShowAll.setVisibility(View.GONE);
                        } else {
                            //首选门票
                            showTickets(tickets, "1");
                        }
                    }
                }

                break;
            case R.id.tv_other_ticket:

                // Mirrors the preferred-tab case using otherAllShown and type "2".
                if (!tvOtherTicket.isSelected()) {
                    tvPreferenceTicket.setSelected(false);
                    tvOtherTicket.setSelected(true);
                    tvPreferenceTicket.setBackgroundColor(getResources().getColor(R.color.color_f9f9fa));
                    tvOtherTicket.setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.white));
                    List<Ticket> tickets = (List<Ticket>) v.getTag();
                    if (otherAllShown) {
                        //其它门票
                        ticketsAdapter.setData(tickets);
                        tvShowAll.setVisibility(View.GONE);
                    } else {
                        //其它门票
                        showTickets(tickets, "2");
                    }
                }
                break;
            case R.id.tv_show_all:

                if (v.getTag() != null) {
                    // The type tag tells which tab is expanding, so only that tab's flag becomes
                    // true; the other tab still shows two tickets when selected.
                    String ticketType = (String) v.getTag(R.id.tv_show_all);
                    tvShowAll.setVisibility(View.GONE);
                    List<Ticket> tickets = (List<Ticket>) v.getTag();
                    ticketsAdapter.setData(tickets);
                    if (ticketType.equals("1")) {
                        preferenceAllShown = true;
                    } else {
                        otherAllShown = true;
                    }
                }
                break;
            case R.id.lv_must_play:
                if (v.getTag() != null) {
                    AttractionsDetails entity = (AttractionsDetails) v.getTag();
                    intent = new Intent(this, PlayRecommendActivity.class);
                    intent.putExtra("extra_name", entity.PointTourData.Name);
                    intent.putExtra("extra_id", attractionId);
                    intent.putExtra("scenic_lat", Double.parseDouble(entity.Point.getLat()));
                    intent.putExtra("scenic_lng", Double.parseDouble(entity.Point.getLng()));
                    startActivity(intent);
                }
                break;
            case R.id.tv_surrounding_food:
                if (v.getTag() != null) {
                    AttractionsDetails entity = (AttractionsDetails) v.getTag();
                    intent = new Intent(this, AloneFoodActivity.class);
                    intent.putExtra("extra_id", entity.PointTourData.ParentId);
                    LogUtil.i("point: " + JsonUtil2.toJSONString(entity.Point));
                    intent.putExtra("extra_data", JsonUtil2.toJSONString(entity.Point));
                    startActivity(intent);
                }
                break;
            case R.id.tv_surrounding_hotel:

                if (v.getTag() != null) {
                    AttractionsDetails entity = (AttractionsDetails) v.getTag();
                    intent = new Intent(this, AloneHotelActivity.class);

                    intent.putExtra("extra_id", entity.PointTourData.ParentId);
                    LogUtil.i("point: " + JsonUtil2.toJSONString(entity.Point));
                    intent.putExtra("extra_data", JsonUtil2.toJSONString(entity.Point));
                    startActivity(intent);
                }
                break;
            case R.id.lv_speech:

                if (v.getTag() != null) {
                    AttractionsDetails entity = (AttractionsDetails) v.getTag();
                    // Hands the whole record to the shared player. The resulting player events
                    // update the speech icon through updateSpeechState.
                    GlobalPlayer.getInstance().play(entity);
                }
                break;
            case R.id.tv_comment:
                if (v.getTag() != null) {
                    AttractionsDetails entity = (AttractionsDetails) v.getTag();
                    intent = new Intent();
                    intent.putExtra("type", 1);
                    intent.putExtra("extra_id", attractionId);
                    intent.putExtra("extra_name", entity.PointTourData.Name);
                    intent.setClass(this, MapDetailRecommondActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.imgBtn_sofa:
                // Same login gate as go_spot. This case uses the record's own Id, whereas
                // tv_comment sends attractionId.
                if (!AccountSession.isLogin()) {
                    Intent login = new Intent(this, UserActivity.class);

                    startActivity(login);
                    return;
                }
                if (v.getTag() != null) {
                    AttractionsDetails entity = (AttractionsDetails) v.getTag();
                    intent = new Intent();
                    intent.putExtra("type", 1);
                    intent.putExtra("extra_id", entity.PointTourData.Id);
                    intent.putExtra("extra_name", entity.PointTourData.Name);
                    intent.setClass(this, MapDetailRecommondActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_back:
                // Runs the same path as the system back action defined in onHomeAsUpClick.
                onHomeAsUpClick();
                break;
        }
    }
    /**
     * These player handlers are delivered by the bus registered in onCreate. Each one checks
     * whether this attraction's audio is the player's current URL and syncs the icon.
     */
    public void onEvent(PlayerEvents.PlaybackStopRequest event) {
        updateSpeechState(currentSpeechUrl());
    }

    public void onEvent(PlayerEvents.ChildRefreshEvent event){
        updateSpeechState(currentSpeechUrl());
    }

    /**
     * When this attraction's audio is current, the static play icon is restored and the countdown
     * is hidden.
     */
    public void onEvent(PlayerEvents.GameGoodsEvent event) {
        if (updateSpeechState(currentSpeechUrl())) {
            ivSpeech.setImageResource(R.drawable.ic_detail_play3);
            tvSpeech.setVisibility(View.GONE);
        }
    }

    public void onEvent(PlayerEvents.ClearPlayEvent event) {
        if (updateSpeechState(currentSpeechUrl())) {
            ivSpeech.setImageResource(R.drawable.ic_detail_play3);
            tvSpeech.setVisibility(View.GONE);
        }
    }

    public void onEvent(PlayerEvents.DestroyEvent event) {
        updateSpeechState(currentSpeechUrl());
    }

    /**
     * Shows the remaining time in seconds while this attraction's audio is current. Example:
     * duration 90000 and position 30000 display 60.
     */
    public void onEvent(PlayerEvents.PlayerProgressEvent event) {
        if (updateSpeechState(currentSpeechUrl())) {
            tvSpeech.setVisibility(View.VISIBLE);
            tvSpeech.setText((event.duration - event.position) / 1000 + "");
        }
    }

    /**
     * Returns true only when the player's URL matches this attraction's audio URL, ignoring case.
     * For any other URL, or no URL at all, the icon animation is stopped.
     */
    private boolean updateSpeechState(String url) {
        boolean isUrlCurrent = false;
        String playingUrl = GlobalPlayer.getInstance().getPlayUrl();
        if (!TextUtils.isEmpty(playingUrl) && playingUrl.equalsIgnoreCase(url)) {
            isUrlCurrent = true;
            setSpeechPlaying(GlobalPlayer.getInstance().isPlaying());
        } else {
            setSpeechPlaying(false);
        }
        return isUrlCurrent;
    }

    /**
     * Swaps between the static play icon and the frame animation. The two cases are told apart by
     * comparing the current drawable's constant state with the static icon's.
     */
    private void setSpeechPlaying(boolean playing) {
        // Devices on API 21 or higher load the icon through the Activity, and older ones through
        // Resources.
        Drawable.ConstantState uniqueTag = Build.VERSION.SDK_INT >= 21 ?
                getDrawable(R.drawable.ic_detail_play3).getConstantState(): getResources().getDrawable(R.drawable.ic_detail_play3).getConstantState();
        if (playing) {

                // Showing the static icon means no animation is set yet, so frame_speech replaces
                // it and starts. If the animation is already set, it is only restarted when it has
                // stopped.
                if (ivSpeech.getDrawable().getCurrent().getConstantState() == uniqueTag) {//只比较对象引用
                    ivSpeech.setImageResource(R.drawable.frame_speech);
                    ((AnimationDrawable) ivSpeech.getDrawable()).start();
                } else if (!((AnimationDrawable)ivSpeech.getDrawable()).isRunning()) {
                    ((AnimationDrawable)ivSpeech.getDrawable()).start();
                }

        } else {
                // The animation is stopped only when it is the current image; stopping leaves its
                // current frame on screen.
                if (ivSpeech.getDrawable().getCurrent().getConstantState() != uniqueTag) {
                    ((AnimationDrawable)ivSpeech.getDrawable()).stop();
                }
        }
    }

    /**
     * Null until bindDetails has tagged lvSpeech. updateSpeechState then finds no match and treats
     * the audio as not playing.
     */
    private String currentSpeechUrl() {
        return lvSpeech.getTag() == null ? null : ((AttractionsDetails) lvSpeech.getTag()).PointTourData.NewMp3Url;
    }

    @Override
    public void onHomeAsUpClick() {
        // While the bottom panel is open, back slides it out instead of leaving the screen.
        if (lvBottom.getVisibility() == View.VISIBLE) {
            mPullRefreshScrollView.startAnimation(slideDownAnimation);
            lvBottom.startAnimation(slideDownAnimation2);
        }else{
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share library, so share flows started from the menu view can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
