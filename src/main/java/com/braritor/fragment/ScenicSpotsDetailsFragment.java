/*
 * Shows the detail page of one scenic spot, whose id comes from the "extra_id" argument.
 * onActivityCreated builds the dialogs and adapters, wires the pull and scroll listeners, and then
 * starts requestServer and requestForMaster. requestServer fetches the spot's detail JSON and
 * keeps the raw text in DataStore, so a failed request can fall back to the last saved copy.
 * bindDetails then fills the header, tickets, pagers, comments and share dialog from the parsed
 * AttractionsDetails, and ends by starting a chain of fade-in animations. A separate request
 * decides whether the talent arena block is shown and drives masterStatus. EventBus events keep
 * the suggest-play icon in step with the shared AudioController.
 */
package com.braritor.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.common.ui.ptr.ILoadingLayout;
import com.netease.nim.uikit.common.ui.ptr.PullToRefreshBase;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.activity.AloneFoodActivity;
import com.braritor.activity.AloneHotelActivity;
import com.braritor.activity.AttractionChildListActivity;
import com.braritor.activity.BaiduMapDetailActivity;
import com.braritor.activity.HotelDetailActivity;
import com.braritor.activity.MapDetailRecommondActivity;
import com.braritor.activity.PlayRecommendActivity;
import com.braritor.activity.PlayRecommendDetailActivity;
import com.braritor.activity.RestaurantDetailActivity;
import com.braritor.activity.ScenicSpotAlbumActivity;
import com.braritor.activity.UserActivity;
import com.braritor.event.LoginRequiredEvent;
import com.braritor.adapter.ActivityIntroducePagerAdapter;
import com.braritor.adapter.AttractionCommentAdapter;
import com.braritor.adapter.AttractionsTicketsAdapter;
import com.braritor.adapter.ChildAdapter;
import com.braritor.adapter.DepthPageTransformer;
import com.braritor.adapter.PlayRecommendPagerAdapter;
import com.braritor.adapter.SpaceItemDecoration;
import com.braritor.adapter.SurroundingFoodAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.ActivityContent;
import com.braritor.bean.AttractionPtd;
import com.braritor.bean.AttractionsDetails;
import com.braritor.bean.Child;
import com.braritor.bean.Comment;
import com.braritor.bean.NewPlayRecommend;
import com.braritor.bean.Recommend;
import com.braritor.bean.TourMap;
import com.braritor.bean.TourMapValidate;
import com.braritor.data.LocationManager;
import com.braritor.dialog.MapFeedbackDialog;
import com.braritor.dialog.ScenicGuideDialog;
import com.braritor.dialog.ScenicSuggestDialog;
import com.braritor.dialog.ShareDialog;
import com.braritor.event.IndexedBoxes;
import com.braritor.event.UserStateEvent;
import com.braritor.listener.SlidingPageChangeListener;
import com.braritor.manager.CityManager;
import com.braritor.manager.DataStore;
import com.braritor.master.data.MasterDataManager;
import com.braritor.master.model.MasterQuestion;
import com.braritor.master.scence.MasterScence;
import com.braritor.model.Ticket;
import com.braritor.net.response.RestResponse;
import com.braritor.net.rest.TourDataInfoRequest;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.NewPlayComparator;
import com.braritor.view.ScenicLockManager;
import com.braritor.views.CustomViewPager;
import com.braritor.widget.InterceptTouchFrameLayout;
import com.braritor.widget.PullRefreshRecyclerView;
import com.braritor.widget.PullToRefreshScrollView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Several views carry the parsed AttractionsDetails or a ticket list as their tag, and click
 * handlers read those tags back. A view's tag is null until bindDetails has run, so each handler
 * that reads a tag checks it first.
 */
@SuppressWarnings("deprecation")
public class ScenicSpotsDetailsFragment extends BaseEventFragment {

    /**
     * Holds one of modeNone, modeHave or modeQuestion. Only the MasterScence status listener sets
     * it, and the lv_master_content click reads it to choose which arena action to run. It starts
     * as modeNone, so a click before any status arrives goes to clickIvMasterNone, which is
     * guarded by the null check on masterScence.
     */
    int masterStatus = modeNone;
    /**
     * Index into masterQuestions of the question now on screen. showMasterQuestion sets it and
     * passes it to the data manager through replacePosition.
     */
    int questionIndex = 0;
    /**
     * 是否展开了显示所有偏好门票
     */
    private boolean preferenceShowAll;
    /**
     * 是否展开了显示所有非偏好门票
     */
    private boolean otherShowAll;


    @BindView(R.id.fl_master)
    InterceptTouchFrameLayout flMaster;
    /**
     * Created lazily the first time haveTalentArena answers true, and null before that, so every
     * use is guarded by a null check.
     */
    MasterScence masterScence;
    @BindView(R.id.iv_720vr)
    ImageView iv720vr;
    @BindView(R.id.iv_master_status)
    ImageView ivMasterStatus;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.lv_master_content)
    RelativeLayout lvMasterContent;
    @BindView(R.id.lv_master_show)
    LinearLayout lvMasterShow;
    @BindView(R.id.lv_master)
    LinearLayout lvMaster;
    @BindView(R.id.activity_viewpager)
    CustomViewPager activityViewpager;
    @BindView(R.id.lv_head)
    RelativeLayout lvHead;
    @BindView(R.id.play_project)
    PullRefreshRecyclerView rvPlayProject;
    @BindView(R.id.liv_ticket)
    com.braritor.views.ItemListView livTicket;
    @BindView(R.id.liv_comment)
    com.braritor.views.ItemListView livComment;
    @BindView(R.id.lv_menu_list)
    LinearLayout lvMenuList;
    @BindView(R.id.lv_ticket)
    LinearLayout lvTicket;
    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    @BindView(R.id.refreshbutton)
    ImageButton refreshbutton;
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;
    @BindView(R.id.tv_other_ticket)
    TextView tvOtherTicket;
    @BindView(R.id.tv_preference_ticket)
    TextView tvPreferenceTicket;
    @BindView(R.id.ll_pull_comment_alert)
    LinearLayout llPullCommentAlert;
    @BindView(R.id.lv_no_comment)
    LinearLayout lvNoComment;
    @BindView(R.id.must_play_pager)
    CustomViewPager mustPlayPager;
    @BindView(R.id.tv_surrounding_food)
    TextView tvSurroundingFood;
    @BindView(R.id.surrounding_food_pager)
    CustomViewPager surroundingFoodPager;
    @BindView(R.id.tv_surrounding_hotel)
    TextView tvSurroundingHotel;
    @BindView(R.id.surrounding_hotel_pager)
    CustomViewPager surroundingHotelPager;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.lv_comment)
    LinearLayout lvComment;
    @BindView(R.id.lv_surrounding_food)
    LinearLayout lvSurroundingFood;
    @BindView(R.id.lv_surrounding_hotel)
    LinearLayout lvSurroundingHotel;
    @BindView(R.id.lv_play_project)
    LinearLayout lvPlayProject;
    @BindView(R.id.lv_must_play)
    LinearLayout lvMustPlay;

    @BindView(R.id.iv_suggest_play)
    ImageView ivSuggestPlay;
    @BindView(R.id.iv_map_guide)
    ImageView ivMapGuide;
    @BindView(R.id.tv_guide_desc)
    TextView tvGuideDesc;
    @BindView(R.id.iv_guide_photo)
    ImageView ivGuidePhoto;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;

    /**
     * Three separate instances of the same alpha animation, each with its own listener. head ends,
     * then ticket fades in when lvTicket is INVISIBLE, then the menu fades in.
     */
    Animation headAnimation;
    Animation ticketAnimation;
    Animation menuAnimation;

    private Context context;
    /**
     * Last parsed detail object, null until a response or the cached JSON parses. openGuideMap and
     * openRecommendMap do nothing while it is null.
     */
    AttractionsDetails details;
    ScenicGuideDialog guideDialog;
    ScenicSuggestDialog suggestDialog;

    private AttractionCommentAdapter commentAdapter;
    private SurroundingFoodAdapter hotelAdapter;
    private SurroundingFoodAdapter foodAdapter;
    private PlayRecommendPagerAdapter mustPlayAdapter;
    private AttractionsTicketsAdapter ticketsAdapter;
    private ActivityIntroducePagerAdapter activityAdapter;
    /**
     * Built on handlerCallback. Its only job is to end the outer pull-to-refresh state 500 ms
     * after a map screen is launched.
     */
    private Handler handler;
    /**
     * Created only when the map-validate request succeeds. While it is null, the suggest-play
     * button plays audio without any free-times check.
     */
    private ScenicLockManager unlockPopup;

    /**
     * Spot id read from the "extra_id" argument, 0 when the key is absent. It is sent with every
     * request and passed to every screen opened from here.
     */
    private int scenicId;
    private AnimationDrawable frameAnimation;
    private ShareDialog shareDialog;
    ChildAdapter playProjectAdapter;


    /**
     * Compile-time constants, so masterStatus can use modeNone as its initial value even though
     * these lines come after it.
     */
    private static final int modeNone = 0;
    private static final int modeHave = 1;
    private static final int modeQuestion = 2;
    /**
     * Ignores the message's what value, so any message sent to handler ends the refresh. Both pull
     * directions send 1.
     */
    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            pullRefreshScrollview.onRefreshComplete();
            return true;
        }
    };
    /**
     * Carries only "extra_id". It is handed to suggestDialog and to AudioController.play, so both
     * get the id of the spot being played.
     */
    Bundle extraBundle;
    /**
     * Questions taken from the arena data when rateNumber is 0. Null until then, and
     * showMasterQuestion needs it non-null and non-empty.
     */
    List<MasterQuestion> masterQuestions;


    public ScenicSpotsDetailsFragment() {
    }

    /**
     * Keeps the host context. It is later passed to every dialog, adapter and Intent built in this
     * fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_scenic_spots_details, container, false);

        // Fills every @BindView field and wires the @OnClick method. It must run before
        // onActivityCreated touches any bound view.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Order matters here: the dialogs and adapters must exist before requestServer and
     * requestForMaster start, because their callbacks bind data into them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTransparentType(false);
        setContentViewStyle(1);
        setTransparentActionBar();

        setHasOptionsMenu(true);
        // getArguments() must be non-null here, otherwise this throws. A missing key yields id 0.
        scenicId = getArguments().getInt("extra_id", 0);

        shareDialog = new ShareDialog(getActivity());

        guideDialog = new ScenicGuideDialog(context);
        suggestDialog = new ScenicSuggestDialog(context);
        ticketsAdapter = new AttractionsTicketsAdapter(context);
        mustPlayAdapter = new PlayRecommendPagerAdapter(context);
        foodAdapter = new SurroundingFoodAdapter(context);
        commentAdapter = new AttractionCommentAdapter(context);
        // Only the comment adapter gets setHaveBackground. The two SurroundingFoodAdapter
        // instances below serve food and hotel separately.
        commentAdapter.setHaveBackground();
        hotelAdapter = new SurroundingFoodAdapter(context);
        playProjectAdapter = new ChildAdapter(context);
        activityAdapter = new ActivityIntroducePagerAdapter(context);

        // Needs pullRefreshScrollview to be bound already, since it reads the header and footer
        // layouts.
        initPullHeader();

        handler = new Handler(handlerCallback);
        livTicket.setFocusable(false);
        livComment.setFocusable(false);
        // The comment list gets its adapter at once. The ticket list gets one only in bindTickets,
        // when ticket groups exist.
        livComment.setAdapter(commentAdapter);

        // Built once per onActivityCreated and shared by suggestDialog and the audio play call
        // below.
        extraBundle = new Bundle();
        extraBundle.putInt("extra_id", scenicId);

        // Sends a tour-data request tagged with the TourDataInfoRequest class name. It does not
        // rerun requestServer.
        refreshbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRestMethod().getTourDataInfo(context, TourDataInfoRequest.class.getName(), scenicId);
            }
        });
        // Loaded three times instead of sharing one instance, so each view gets its own Animation
        // object and listener.
        headAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha);
        ticketAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha);
        menuAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha);
        headAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Keeps the chain going. bindTickets leaves lvTicket INVISIBLE when ticket groups
            // exist, so it fades in first and its own end reveals the menu. When lvTicket is GONE,
            // the menu fades in straight away. It also shows the map-guide icon and starts its
            // frame animation; the cast needs frame_map_guide2 to be an animation-list drawable.
            @Override
            public void onAnimationEnd(Animation animation) {
                if (lvTicket.getVisibility() == View.INVISIBLE) {
                    lvTicket.setVisibility(View.VISIBLE);
                    lvTicket.startAnimation(ticketAnimation);
                } else {
                    lvMenuList.setVisibility(View.VISIBLE);
                    lvMenuList.startAnimation(menuAnimation);
                }
                ivMapGuide.setVisibility(View.VISIBLE);

                ivMapGuide.setImageResource(R.drawable.frame_map_guide2);
                frameAnimation = (AnimationDrawable) ivMapGuide.getDrawable();
                frameAnimation.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ticketAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lvMenuList.setVisibility(View.VISIBLE);
                lvMenuList.startAnimation(menuAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The outer pull acts as navigation, not a reload. Pulling down opens the guide map and
        // pulling up opens the recommend map, each with its own transition. The refresh state is
        // cleared 500 ms later through handler.
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                openGuideMap();
                getActivity().overridePendingTransition(R.anim.scenic_guide_ac_in_up, R.anim.scenic_guide_ac_out_up);
                handler.sendEmptyMessageDelayed(1, 500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                openRecommendMap();
                getActivity().overridePendingTransition(R.anim.scenic_guide_ac_in_down,
                        R.anim.scenic_guide_ac_out_down);
                handler.sendEmptyMessageDelayed(1, 500);
            }
        });
        // Switches to the refreshing state as soon as the reported pull value reaches 1.5, without
        // waiting for the finger to lift. For example, v = 1.2 does nothing, while v = 1.5 or more
        // calls setRefreshing(true).
        pullRefreshScrollview.setOnPullMoveScrollValueListener(new PullToRefreshBase.OnPullMoveScrollValueListener<ScrollView>() {
            @Override
            public void onPullMoveScrollValue(PullToRefreshBase<ScrollView> pullToRefreshBase, int i, float v) {
                if (v >= 1.5) {
                    pullToRefreshBase.setRefreshing(true);
                }
            }
        });
        pullRefreshScrollview.setOnScrollChangeListener(new PullToRefreshScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Clamps the scroll offset to [0, 230] before it is used as the action bar alpha.
                // For example, t = 500 gives 230 and t = -20 gives 0, so the bar only fades over
                // the first 230 pixels.
                t = t > 230 ? 230 : t;
                t = t < 0 ? 0 : t;
                setActionBarAlpha(t);
            }
        });
        rvPlayProject.addItemDecoration(new SpaceItemDecoration(5));
        // Only the end (footer) loading layout of the play-project list is relabelled. Pulling
        // past the last item reads as "continue to see details".
        ILoadingLayout proxy = rvPlayProject.getLoadingLayoutProxy(false, true);
        proxy.setPullLabel("继续滑动查看详情");
        proxy.setRefreshingLabel("释放滑动查看详情");
        proxy.setReleaseLabel("释放滑动查看详情");
        // Resets the list's refresh state first, then opens the full child list for this spot. The
        // pull works as a "see more" gesture and loads nothing.
        rvPlayProject.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> base) {
                base.onRefreshComplete();
                Intent intent = new Intent(getContext(), AttractionChildListActivity.class);
                intent.putExtra("extra_id", scenicId);
                startActivity(intent);
            }
        });
        // While a finger is on the inner list, the outer scroll view is told not to intercept, so
        // horizontal drags stay with the list. Only ACTION_UP hands interception back. Returning
        // false lets the list still handle the event itself.
        rvPlayProject.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pullRefreshScrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    pullRefreshScrollview.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // Both requests start in parallel, and their callbacks run independently of each other.
        requestServer();
        requestForMaster();
    }

    /**
     * 请求擂台挑战结果
     */
    public void requestForMaster(){
        // The callback ends the loading state first. The response's val is read as a boolean:
        // Boolean.parseBoolean gives true only for "true" in any case, so null or any other text
        // hides the arena block.
        getRestMethod().haveTalentArena(scenicId, 1, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse restResponse) {
                requestDone();
                if (restResponse.getError() > 0) {
                    LogUtil.d(restResponse.getMessage());
                } else {
                    if (Boolean.parseBoolean(restResponse.getVal())) {
                        lvMaster.setVisibility(View.VISIBLE);
                        // Reuses an existing MasterScence on repeated calls. The status listener
                        // is replaced each time this branch runs.
                        if(masterScence==null){
                            masterScence =new MasterScence(((BaseActivity)getActivity()),false,scenicId, flMaster);
                        }
                        masterScence.setStatusListener(new MasterScence.StatusListener() {
                            @Override
                            public void update(final int rateNumber, MasterDataManager data) {
                                if (rateNumber == 0) {
                                    masterQuestions =data.getMasterInfo().questions;
                                    if(data.getMasterInfo().master!=null) {
                                        ivMasterStatus.setImageResource(R.drawable.ic_dekaron);
                                        masterStatus = modeHave;
                                    }else{
                                        ivMasterStatus.setImageResource(R.drawable.ic_rob_challenger);
                                        masterStatus = modeNone;
                                    }
                                    showMasterQuestion();
                                } else {
                                    ivMasterStatus.setImageResource(R.drawable.ic_continue);
                                    masterStatus = modeQuestion;
                                }
                            }
                        });
                    } else {
                        lvMaster.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Does nothing until masterScence exists. Otherwise it shows one randomly chosen question with
     * its options formatted on a single line, and reports the chosen index back to the data
     * manager.
     */
    private void showMasterQuestion(){
        if(masterScence!=null) {
            // Picks a random question index in [0, size - 1]: with 5 questions it yields 0 to 4,
            // so every question can be chosen. Needs at least 1 question, since nextInt(0)
            // throws on an empty list; a null list throws as well.
            questionIndex = new Random().nextInt(masterQuestions.size());
            MasterQuestion question = masterQuestions.get(questionIndex);
            tvQuestion.setText(question.title);
            String val = question.options;
            // type 2: every character is one option, separated by "、"
            if(question.type==2){
                // Appends the separator after every character, the last one included: "ABC"
                // becomes "A、B、C、". The regex dot does not match line terminators, so any newline
                // is left without a separator.
                val = val.replaceAll("(.{1})", "$1\u3001");
            }else{
                // Options are joined by a literal marker. Each of the first four parts gets a
                // letter and a trailing tab, so "x<--分割符-->y" becomes "A.x\tB.y\t". A fifth or
                // later part falls through the switch and is dropped.
                String[] answer = val.split("<--分割符-->");
                val = "";
                for (int j = 0; j < answer.length; j++) {
                    switch (j) {
                        case 0:
                            val += "A." + answer[j] + "\t";
                            break;
                        case 1:
                            val += "B." + answer[j] + "\t";
                            break;
                        case 2:
                            val += "C." + answer[j] + "\t";
                            break;
                        case 3:
                            val += "D." + answer[j] + "\t";
                            break;
                    }
                }
            }
            tvAnswer.setText(val);
            // Keeps the data manager pointed at the same question the user sees.
            masterScence.getDataManager().replacePosition(questionIndex);
        }
    }

    /**
     * Styles the pull header as a "pull down for map guide" prompt with an icon on top and grey
     * 15sp text. It also hides every view in the footer, so pulling up shows no indicator even
     * though it still opens the recommend map.
     */
    private void initPullHeader() {
        TextView label = (TextView) (pullRefreshScrollview.getHeaderLayout().findViewById(R.id.pull_to_refresh_text));
        DeviceUtil.setCompoundDrawables(label, R.drawable.ic_refresh_to_map, Gravity.TOP);
        label.setCompoundDrawablePadding(20);
        label.setTextColor(Color.parseColor("#FF999999"));
        label.setTextSize(15);
        // The flags (true, false) select the header proxy only, so these labels do not touch the
        // footer.
        ILoadingLayout proxy = pullRefreshScrollview.getLoadingLayoutProxy(true, false);
        proxy.setPullLabel("下拉进入地图导游");
        proxy.setReleaseLabel("释放进入地图导游");
        proxy.setRefreshingLabel("释放进入地图导游");
        pullRefreshScrollview.getFooterLayout().hideAllViews();
    }

    /**
     * Location and default city are read once, when the request is sent. The comment, list and map
     * callbacks all go through bindDetails, which ignores a null result.
     */
    @Override
    public void requestServer() {
        final int defaultCityId = CityManager.getInstance().getDefaultCityId();
        final double lat = LocationManager.getInstance().getLat();
        final double lng = LocationManager.getInstance().getLng();
        getRestMethod().getJingDian(scenicId, defaultCityId, lat, lng, "", new OnRestCompletedListener<RestResponse>() {

            @Override
            public void onCompleted(RestResponse response) {
                requestDone();
                // On error the last saved JSON for this spot is bound instead. With no saved copy
                // nothing is bound, and the head section is not revealed by this method.
                if (response.getError() > 0) {
                    LogUtil.e(response.getMessage());
                    String val = (String) DataStore.getData("map_new_detail", scenicId + "", "");
                    if (!TextUtils.isEmpty(val)) {
                        LogUtil.i("val：" + val);
                        details = JsonUtils.parseObject(val, AttractionsDetails.class);
                        bindDetails(details);
                    }
                } else {
                    // The raw response text is saved before parsing, so the stored copy is always
                    // the latest server answer, even one that later fails to parse.
                    DataStore.saveData("map_new_detail", scenicId + "", response.getVal());
                    LogUtil.i("val:" + response.getVal());
                    details = JsonUtils.parseObject(response.getVal(), AttractionsDetails.class);
                    LogUtil.i("details: " + details);
                    bindDetails(details);
                }
            }
        });
        // Runs alongside the detail request, not after it. Its result only feeds the unlock check
        // for suggested audio.
        loadTourMapValidate();
    }

    /**
     * On success, parses the unlock data into a new ScenicLockManager and gives it to
     * suggestDialog. The suggest-play click then checks free plays through it. Errors are only
     * logged, so unlockPopup keeps its earlier value.
     */
    private void loadTourMapValidate() {
        getRestMethod().seachTourMapValidate(scenicId, UserSession.getUUID(),
                new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse response) {
                        requestDone();
                        if (response.getError() > 0) {
                            LogUtil.d(response.getMessage());
                        } else {
                            TourMapValidate unlockBean = JsonUtils.parseObject(response.getVal(), TourMapValidate.class);
                            unlockPopup = new ScenicLockManager(getActivity(), scenicId, unlockBean);
                            suggestDialog.setUnLockTools(unlockPopup);
                        }
                    }
                });
    }

    /**
     * Skips a null object. Otherwise it needs PointTourData to be non-null, since many lines read
     * from it. Bind order matters: bindTickets must set lvTicket to INVISIBLE before lvHead's
     * animation starts, because that animation's end checks lvTicket to decide what fades in next.
     */
    private void bindDetails(AttractionsDetails details) {
        if (details != null) {
            ImageLoadManager.displayImage(details.PhotoCover, ivPic, ImageLoadManager.getOptions());
            if(details.PointTourData.IsExitesExperience){
                iv720vr.setVisibility(View.VISIBLE);
            }else{
                iv720vr.setVisibility(View.GONE);
            }
            // Appending "" turns a null field into the text "null" instead of throwing.
            tvName.setText(details.PointTourData.Name + "");
            tvDesc.setText(details.PointTourData.Foreword + "");
            tvOpenTime.setText(details.PointTourData.OpenTime + "");
            tvAddress.setText(details.PointTourData.Address + "");
            AttractionPtd detailData = details.PointTourData;
            guideDialog.setData(detailData.OpenTime, detailData.TicketsPrice, detailData.TourType, detailData.HotSeason);
            // Passes the host activity's class name along with the details and extraBundle. The
            // same triple is used for AudioController.play below.
            suggestDialog.setData(details, extraBundle, ((Object) (getActivity())).getClass().getName());
            // The tag is read by the suggest-play click and by currentPlayUrl to find this spot's
            // audio URL.
            ivSuggestPlay.setTag(details);
            bindActivityPager(details.PhotoCover, details.Activity);
            bindTickets(details);
            bindTourMap(details.TourMap);
            // The tag is read by the lv_must_play click and by the must-play pager's last-page
            // action.
            lvMustPlay.setTag(details);
            bindMustPlay(details.PRList);

            bindPlayProjects(details.ChildData);

            // Both tags hold the same details object. The food pager's last-page action reads
            // tvSurroundingHotel's tag, which works only because of this.
            tvSurroundingFood.setTag(details);
            tvSurroundingHotel.setTag(details);
            bindSurroundingFood(details.RecommendDelicacy);
            bindSurroundingHotel(details.RecommendHotel);
            bindComments(details.CommentList);
            shareDialog.setShareTitle(details.PointTourData.Name);
            shareDialog.setCircleTitle(details.PointTourData.Name);
            // Share text is the bracketed prefix, then the spot name, then ShareTemplate, with no
            // separator between them. The same text goes to the Sina content.
            shareDialog.setShareContent("【游伴】" +
                    details.PointTourData.Name +
                    details.PointTourData.ShareTemplate);
            shareDialog.setShareSinaContent("【游伴】" + details.PointTourData.Name +
                    details.PointTourData.ShareTemplate);
            shareDialog.setShareImageUrl(details.PhotoCover);
            shareDialog.setTargetUrl(AppConfig.getGuideShareUrl(getActivity(), scenicId));
            // Revealed last, so its fade starts the head, then ticket, then menu chain only once
            // every section has been bound.
            lvHead.setVisibility(View.VISIBLE);
            lvHead.startAnimation(headAnimation);

        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the share menu, which onOptionsItemSelected handles.
        inflater.inflate(R.menu.share_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item opens the share dialog. No item id is checked.
        shareDialog.show();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Groups[0] is the preference group and Groups[1] the other group. The preference tab starts
     * selected, and when group 0 is empty the other tab is selected and bound with tag "2".
     * lvTicket is left INVISIBLE so the head animation reveals it. For example, groups of sizes 0
     * and 3 hide the preference tab and show the first 2 of the 3 other tickets.
     */
    private void bindTickets(AttractionsDetails details) {
        if (details.Groups != null && details.Groups.size() > 0) {
            lvTicket.setVisibility(View.INVISIBLE);
            tvPreferenceTicket.setSelected(true);
            livTicket.setAdapter(ticketsAdapter);
            // Group 0 must not be null to reach getTickets, and a null ticket list would throw
            // here.
            if (details.Groups.get(0) != null && details.Groups.get(0).getTickets().size() > 0) {
                tvPreferenceTicket.setVisibility(View.VISIBLE);
                bindTicketList(details.Groups.get(0).getTickets(), "1");
                tvPreferenceTicket.setText(details.Groups.get(0).getGroupName());
                tvPreferenceTicket.setTag(details.Groups.get(0).getTickets());
                tvPreferenceTicket.setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.white));
            } else {
                tvPreferenceTicket.setVisibility(View.GONE);
            }
            // The size check comes first, so a single-group list never calls get(1).
            if (details.Groups.size() > 1 && details.Groups.get(1) != null && details.Groups.get(1).getTickets().size
                    () > 0) {
                tvOtherTicket.setVisibility(View.VISIBLE);
                tvOtherTicket.setText(details.Groups.get(1).getGroupName());
                tvOtherTicket.setTag(details.Groups.get(1).getTickets());
                // Binds group 1 only when group 0 gave nothing to show. Otherwise group 1's list
                // waits in the tab's tag until the tab is tapped.
                if (tvPreferenceTicket.getVisibility() == View.GONE) {
                    tvOtherTicket.setSelected(true);
                    tvOtherTicket.setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.white));
                    bindTicketList(details.Groups.get(1).getTickets(), "2");
                }
            } else {
                tvOtherTicket.setVisibility(View.GONE);
            }
        } else {
            lvTicket.setVisibility(View.GONE);
        }
    }

    /**
     * The click reads activities at the tapped position and opens the map detail with the cover
     * picture, the item's type and the spot id. The depth transformer is set after the adapter.
     */
    private void bindActivityPager(final String picUrl, final List<ActivityContent> activities) {
        activityAdapter.setData(activities);
        activityViewpager.setAdapter(activityAdapter);
        activityViewpager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                ActivityContent content = activities.get(position);
                Intent i = new Intent(context,  BaiduMapDetailActivity.class);
                i.putExtra("pic",picUrl);
                i.putExtra("extra_type", content.type);
                i.putExtra("extra_id", scenicId);
                startActivity(i);
            }
        });
        activityViewpager.setPageTransformer(true, new DepthPageTransformer());
    }

    /**
     * Shows at most the first 2 tickets. For example, 5 tickets show 2 and reveal "show all",
     * while 2 tickets show 2 and hide it. The group tag is stored under the tv_show_all key and
     * the full list as the plain tag, and the tv_show_all click reads both.
     */
    private void bindTicketList(List<Ticket> list, String tag) {
        int size = list.size() > 2 ? 2 : list.size();
        ArrayList<Ticket> tempList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            tempList.add(list.get(i));
        }
        ticketsAdapter.setData(tempList);
        tvShowAll.setTag(R.id.tv_show_all, tag);
        tvShowAll.setTag(list);
        tvShowAll.setVisibility(list.size() > 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sorts the caller's list in place with NewPlayComparator before binding, so the stored
     * details see the new order too. Listeners are cleared first so rebinding does not stack them.
     * The SlidingPageChangeListener gets the last page index, getCount() - 1, and its runnable
     * sends the pager back one page and opens the full recommendation list.
     */
    private void bindMustPlay(final ArrayList<NewPlayRecommend> recommends) {
        LogUtil.i("initMustPlay: " + recommends);
        if (recommends != null && recommends.size() > 0) {
            lvMustPlay.setVisibility(View.VISIBLE);
            Collections.sort(recommends, new NewPlayComparator());
            mustPlayPager.setPageMargin(10);
            mustPlayAdapter.setData(recommends);
            mustPlayPager.setAdapter(mustPlayAdapter);
            mustPlayPager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    NewPlayRecommend c = recommends.get(position);
                    Intent intent = new Intent(context, PlayRecommendDetailActivity.class);
                    intent.putExtra("extra_id", c.Id);
                    startActivity(intent);
                }
            });
            mustPlayPager.clearOnPageChangeListeners();
            mustPlayPager.addOnPageChangeListener(new SlidingPageChangeListener(mustPlayAdapter, mustPlayAdapter. getCount() - 1, new Runnable() {
                @Override
                public void run() {
                    mustPlayPager.setCurrentItem(mustPlayAdapter.getCount() - 2);
                    if (lvMustPlay.getTag() != null) {
                        AttractionsDetails details = (AttractionsDetails) lvMustPlay
                                .getTag();
                        Intent intent = new Intent(context, PlayRecommendActivity.class);
                        intent.putExtra("extra_name", details.PointTourData.Name);
                        intent.putExtra("extra_id", scenicId);
                        // Double.parseDouble throws on a null or non-numeric coordinate, and
                        // nothing here catches that.
                        intent.putExtra("scenic_lat", Double.parseDouble(details.Point.getLat
                                ()));
                        intent.putExtra("scenic_lng", Double.parseDouble(details.Point.getLng
                                ()));
                        startActivity(intent);
                    }
                }
            }));
        } else {
            lvMustPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as bindMustPlay. A tap opens one restaurant with the spot id as LocationId, and
     * reaching the last page opens the food list for the parent id with the spot's point as JSON.
     */
    private void bindSurroundingFood(final ArrayList<Recommend> foods) {
        LogUtil.i("initSurroundingFood: " + foods);
        if (foods != null && foods.size() > 0) {
            lvSurroundingFood.setVisibility(View.VISIBLE);
            surroundingFoodPager.setPageMargin(10);
            foodAdapter.setData(foods);
            surroundingFoodPager.setAdapter(foodAdapter);
            surroundingFoodPager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    Intent intent = new Intent(context, RestaurantDetailActivity.class);
                    intent.putExtra("extra_id", foods.get(position).getId());
                    intent.putExtra("LocationId", scenicId);
                    startActivity(intent);
                }
            });
            surroundingFoodPager.clearOnPageChangeListeners();
            surroundingFoodPager.addOnPageChangeListener(new SlidingPageChangeListener(foodAdapter, foodAdapter. getCount() - 1, new Runnable() {
                @Override
                public void run() {
                    surroundingFoodPager.setCurrentItem(foodAdapter.getCount() - 2);
                    // Reads the hotel label's tag. It holds the same details object as the food
                    // label, as both are set in bindDetails.
                    if (tvSurroundingHotel.getTag() != null) {
                        AttractionsDetails details = (AttractionsDetails) tvSurroundingHotel
                                .getTag();
                        Intent intent = new Intent(context, AloneFoodActivity.class);
                        intent.putExtra("extra_id", details.PointTourData.ParentId);
                        intent.putExtra("extra_data", JsonUtils.toJSONString(details.Point));
                        startActivity(intent);
                    }
                }
            }));
        } else {
            lvSurroundingFood.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as bindSurroundingFood. A tap opens one hotel by id, and reaching the last page
     * opens the hotel list for the parent id with the spot's point as JSON.
     */
    private void bindSurroundingHotel(final ArrayList<Recommend> hotels) {
        LogUtil.i("initSurroundingHotel: " + hotels);
        if (hotels != null && hotels.size() > 0) {
            lvSurroundingHotel.setVisibility(View.VISIBLE);
            surroundingHotelPager.setPageMargin(10);
            hotelAdapter.setData(hotels);
            surroundingHotelPager.setAdapter(hotelAdapter);
            surroundingHotelPager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    Intent i = new Intent(context, HotelDetailActivity.class);
                    i.putExtra("extra_id", hotels.get(position).getId());
                    startActivity(i);
                }
            });
            surroundingHotelPager.clearOnPageChangeListeners();
            surroundingHotelPager.addOnPageChangeListener(new SlidingPageChangeListener(hotelAdapter, hotelAdapter. getCount() - 1, new Runnable() {
                @Override
                public void run() {
                    surroundingHotelPager.setCurrentItem(hotelAdapter.getCount() - 2);
                    if (tvSurroundingHotel.getTag() != null) {
                        AttractionsDetails details = (AttractionsDetails) tvSurroundingHotel
                                .getTag();
                        Intent intent = new Intent(context, AloneHotelActivity.class);
                        intent.putExtra("extra_id", details.PointTourData.ParentId);
                        intent.putExtra("extra_data", JsonUtils.toJSONString(details.Point));
                        startActivity(intent);
                    }
                }
            }));
        } else {
            lvSurroundingHotel.setVisibility(View.GONE);
        }
    }

    /**
     * The comment block is always shown, holding either the list or the "no comment" view. With no
     * comments, the outer scroll view is limited to pulling from the start, so pulling up no
     * longer opens the recommend map.
     */
    private void bindComments(List<Comment> list) {
        LogUtil.i("initComment" + list);
        lvComment.setVisibility(View.VISIBLE);
        if (list != null && list.size() > 0) {
            lvNoComment.setVisibility(View.GONE);
            livComment.setVisibility(View.VISIBLE);
            // Clears before adding, so binding again replaces the old comments instead of
            // appending to them.
            commentAdapter.clear();
            commentAdapter.addAll(list);
            llPullCommentAlert.setVisibility(View.VISIBLE);
        } else {
            lvNoComment.setVisibility(View.VISIBLE);
            livComment.setVisibility(View.GONE);
            llPullCommentAlert.setVisibility(View.GONE);
            pullRefreshScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * The guide block is shown only when a cover image URL exists. A null map or an empty cover
     * hides it.
     */
    private void bindTourMap(TourMap map) {
        if (map != null && !TextUtils.isEmpty(map.Cover)) {
            llGuide.setVisibility(View.VISIBLE);
            ImageLoadManager.displayImage(map.Cover, ivGuidePhoto, ImageLoadManager.getOptions());
            tvGuideDesc.setText(map.CoverRemark);
        } else {
            llGuide.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is set again on every bind. A null or empty list hides the play-project section.
     */
    private void bindPlayProjects(List<Child> list) {
        if (list != null && list.size() > 0) {
            LogUtil.i("list: " + JsonUtils.toJSONString(list));
            lvPlayProject.setVisibility(View.VISIBLE);
            playProjectAdapter.setData(list);
            rvPlayProject.setAdapter(playProjectAdapter);
        } else {
            lvPlayProject.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK, so it can finish a share flow that went through
        // another activity.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A single handler for every bound click target, switched on view id. Tag-based branches do
     * nothing until bindDetails has set the tags.
     */
    @OnClick({R.id.iv_pic, R.id.tv_comment, R.id.imgBtn_sofa, R.id.iv_map_guide, R.id
            .tv_open_time, R.id.tv_address, R.id.iv_suggest_play, R.id.tv_suggest_play, R.id.tv_preference_ticket,
            R.id.tv_other_ticket, R.id
            .tv_show_all, R.id
            .lv_cover, R.id.tv_surrounding_food, R.id.tv_surrounding_hotel, R.id.tv_play_project, R.id
            .lv_must_play, R.id.lv_master_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pic:
                startActivity(new Intent(context, ScenicSpotAlbumActivity.class).putExtra("extra_id", scenicId));
                break;
            case R.id.lv_master_content:
                // Ignores rapid repeat taps, then runs the arena action that matches masterStatus.
                if(!ClickUtils.isFastDoubleClick()) {
                    switch (masterStatus) {
                        case modeNone://我要挑战
                            if (masterScence != null) {
                                masterScence.clickIvMasterNone();
                            }
                            break;
                        case modeHave://去挑战
                            if (masterScence != null) {
                                masterScence.clickLvMasterHave();
                            }
                            break;
                        case modeQuestion://重新挑战本关
                            if (masterScence != null) {
                                masterScence.showCurrentQuestion();
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            // Opens the full recommendation list. It needs details.Point to have numeric
            // coordinates, just like the pager's last-page action.
            case R.id.lv_must_play:
                if (view.getTag() != null) {
                    AttractionsDetails details = (AttractionsDetails) view.getTag();
                    Intent intent = new Intent(context, PlayRecommendActivity.class);
                    intent.putExtra("extra_name", details.PointTourData.Name);
                    intent.putExtra("extra_id", scenicId);
                    intent.putExtra("scenic_lat", Double.parseDouble(details.Point.getLat()));
                    intent.putExtra("scenic_lng", Double.parseDouble(details.Point.getLng()));
                    startActivity(intent);
                }
                break;
            case R.id.tv_play_project:
                // The Intent declared here is reused by the food and hotel cases below, because a
                // switch body is one scope.
                Intent intent = new Intent(getContext(), AttractionChildListActivity.class);
                intent.putExtra("extra_id", scenicId);
                startActivity(intent);
                break;
            case R.id.tv_comment:
                // Opens the recommend map with no login check, unlike the sofa button below.
                openRecommendMap();
                break;
            case R.id.imgBtn_sofa://进入推荐导览
                // Sends logged-out users to the user screen instead of the recommend map.
                if (UserSession.isLogin()) {
                    openRecommendMap();
                } else {
                    startActivity(new Intent(context, UserActivity.class));
                }
                break;
            case R.id.iv_map_guide:
            case R.id.lv_cover:
                openGuideMap();
                break;
            case R.id.tv_open_time://展示营业信息
                guideDialog.show();
                break;
            case R.id.tv_address:
                openGuideMap();
                break;
            // When the unlock manager reports no free plays left for this spot, the unlock popup
            // is shown, anchored on the cover image. In all other cases, including when no manager
            // exists yet, the spot's audio plays.
            case R.id.iv_suggest_play:
                if (view.getTag() != null) {
                    AttractionsDetails dt = (AttractionsDetails) view.getTag();
                    if (unlockPopup != null && unlockPopup.isNoFreeTimes(scenicId + "")) {
                        unlockPopup.showUnLockPopWindow(ivPic);
                    } else {
                        AudioController.getInstance().play(dt, extraBundle, ((Object) (getActivity())).getClass().getName());
                    }
                }
                break;
            case R.id.tv_suggest_play:
                suggestDialog.show();
                break;
            // Acts only when the tab is not already selected. It swaps the selected state and
            // backgrounds, then shows all tickets if this group was expanded before, or the first
            // two otherwise.
            case R.id.tv_preference_ticket://点击偏好门票
                if (!tvPreferenceTicket.isSelected()) {
                    tvPreferenceTicket.setSelected(true);
                    tvOtherTicket.setSelected(false);
                    tvPreferenceTicket.setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.white));
                    tvOtherTicket.setBackgroundColor(getResources().getColor(R.color.color_f9f9fa));
                    if (view.getTag() != null) {
                        List<Ticket> tickets = (List<Ticket>) view.getTag();
                        if (preferenceShowAll) {
                            ticketsAdapter.setData(tickets);
                            tvShowAll.setVisibility(View.GONE);
                        } else {
                            bindTicketList(tickets, "1");
                        }
                    }
                }
                break;
            case R.id.tv_other_ticket://点击非偏好门票
                if (!tvOtherTicket.isSelected()) {
                    tvPreferenceTicket.setSelected(false);
                    tvOtherTicket.setSelected(true);
                    tvPreferenceTicket.setBackgroundColor(getResources().getColor(R.color.color_f9f9fa));
                    tvOtherTicket.setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.white));
                    // Mirrors the preference tab but uses otherShowAll and tag "2".
                    List<Ticket> tickets = (List<Ticket>) view.getTag();
                    if (otherShowAll) {
                        ticketsAdapter.setData(tickets);
                        tvShowAll.setVisibility(View.GONE);
                    } else {
                        bindTicketList(tickets, "2");
                    }
                }
                break;
            // Expands the current group to its full list and records which group was expanded ("1"
            // preference, anything else other). Switching tabs later keeps that group fully shown.
            case R.id.tv_show_all://展开所有可见门票
                if (view.getTag() != null) {
                    String tag = (String) view.getTag(R.id.tv_show_all);
                    tvShowAll.setVisibility(View.GONE);
                    List<Ticket> tickets = (List<Ticket>) view.getTag();
                    ticketsAdapter.setData(tickets);
                    if (tag.equals("1")) {
                        preferenceShowAll = true;
                    } else {
                        otherShowAll = true;
                    }
                }
                break;
            case R.id.tv_surrounding_food:
                if (view.getTag() != null) {
                    AttractionsDetails details = (AttractionsDetails) view.getTag();
                    // Opens the food list for the spot's parent id, passing the spot's point as
                    // JSON.
                    intent = new Intent(context, AloneFoodActivity.class);
                    intent.putExtra("extra_id", details.PointTourData.ParentId);
                    LogUtil.i("point: " + JsonUtils.toJSONString(details.Point));
                    intent.putExtra("extra_data", JsonUtils.toJSONString(details.Point));

                    startActivity(intent);
                }
                break;
            case R.id.tv_surrounding_hotel:
                if (view.getTag() != null) {
                    AttractionsDetails details = (AttractionsDetails) view.getTag();
                    // Same as the food case, but opens the hotel list.
                    intent = new Intent(context, AloneHotelActivity.class);
                    intent.putExtra("extra_id", details.PointTourData.ParentId);
                    LogUtil.i("point: " + JsonUtils.toJSONString(details.Point));
                    intent.putExtra("extra_data", JsonUtils.toJSONString(details.Point));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Does nothing until details exist. The pull-up gesture, tv_comment and the sofa button all
     * arrive here.
     */
    private void openRecommendMap() {
        if (details != null) {
            Intent intent = new Intent(context, MapDetailRecommondActivity.class);
            intent.putExtra("extra_id", scenicId);
            intent.putExtra("extra_name", details.PointTourData.Name);
            startActivity(intent);
        }
    }

    /**
     * Opens the map detail only when the guide-map data exists and reports a map. Otherwise a
     * feedback dialog asks for spot data, filled with the spot's id, name and point. It does
     * nothing while details is null.
     */
    private void openGuideMap() {
        if (details != null) {
            if (details.PointTourData.TourDataInfoAmapGuideMap != null && details.PointTourData
                    .TourDataInfoAmapGuideMap.isIsExistsMap()) {
                Intent intent = new Intent(context, BaiduMapDetailActivity.class);
                intent.putExtra("pic",details.PhotoCover);
                intent.putExtra("extra_id", scenicId);
                startActivity(intent);
            } else {
                new MapFeedbackDialog(context, "客官抱歉, 小编还没收集到景点数据,您能帮帮小编吗?", details.PointTourData.Id, details.PointTourData.Name, details.Point).show();

            }
        }
    }

    /**
     * This and the next four handlers react to five IndexedBoxes event types the same way. They
     * rebuild the play icon from the controller's current state and ignore the event's contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final IndexedBoxes.TagBox event) {
        syncPlayButton(currentPlayUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final IndexedBoxes.ReasonBox event) {
        syncPlayButton(currentPlayUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final IndexedBoxes.KeyBox event) {
        syncPlayButton(currentPlayUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final IndexedBoxes.SubjectBox event) {
        syncPlayButton(currentPlayUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final IndexedBoxes.LabelBox event) {
        syncPlayButton(currentPlayUrl());
    }

    /**
     * Returns null until details are bound. The URL then comes from the tag set in bindDetails.
     */
    private String currentPlayUrl() {
        return ivSuggestPlay.getTag() == null ? null : ((AttractionsDetails) ivSuggestPlay.getTag()).PointTourData.NewMp3Url;
    }

    /**
     * Shows the stop icon only when the controller's URL equals this spot's URL, ignoring case,
     * and the controller is playing. For example, audio playing from another spot or a paused
     * track here shows the play icon. A null targetUrl never matches, because
     * equalsIgnoreCase(null) is false.
     */
    private void syncPlayButton(final String targetUrl) {
        final String playUrl = AudioController.getInstance().getPlayUrl();
        if (TextUtils.isEmpty(playUrl) || !playUrl.equalsIgnoreCase(targetUrl)) {
            setPlayIcon(false);
        } else {
            setPlayIcon(AudioController.getInstance().isPlaying());
        }
    }

    /**
     * Keeps the suggest dialog's play state in step with the button icon.
     */
    private void setPlayIcon(boolean isPlaying) {
        ivSuggestPlay.setImageResource(isPlaying ?
                R.drawable.ic_suggest_stop :
                R.drawable.ic_suggest_play);
        if (suggestDialog != null) {
            suggestDialog.updateView(isPlaying);
        }
    }

    /** 达人擂台未登录时要求登录：打开登录页 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginRequiredEvent event) {
        // Only a resumed fragment reacts, so a detail page in the back stack does not also open
        // the login screen.
        if (isResumed()) {
            startActivity(new Intent(getActivity(), UserActivity.class));
        }
    }

    /**
     * After a login, the existing arena scene is reset with rest(false). Logout events and a
     * not-yet-created scene are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserStateEvent.Changed event) {
        if(UserSession.isLogin()){
            if(masterScence!=null){
                masterScence.rest(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Lets the unlock manager release its resources once the fragment is destroyed. It is
        // skipped when validation never succeeded.
        super.onDestroy();
        if (unlockPopup != null) {
            unlockPopup.onDestroy();
        }
    }
}
