/*
 * Builds a city home page. It shows an ad carousel, a heading row for the city, and
 * recommended-play, new-play and route pagers. It also shows up to six seasonal destination tiles
 * and a talent-arena question panel. onActivityCreated binds the views, makes the Handler and
 * adapters, picks the default city and calls requestServer. requestServer fires the arena check
 * and the home-page request; the home callback fills each section in a fixed order, because
 * loadNearbySpot stores the city as view tags that initNewPlay, initLine and the click handlers
 * read later. EventBus events change the city, follow login changes and return key lookups started
 * from a scan result. The shared Handler advances the ads on message 0 and ends the pull gesture
 * on message 1.
 */
package com.braritor.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.common.ui.ptr.ILoadingLayout;
import com.netease.nim.uikit.common.ui.ptr.PullToRefreshBase;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.activity.AloneHearAboutActivity;
import com.braritor.activity.AloneNewnessActivity;
import com.braritor.activity.AttractionListActivity;
import com.braritor.activity.BaiduMapDetailActivity;
import com.braritor.activity.CaptureActivity;
import com.braritor.activity.CityActivity;
import com.braritor.activity.HearAboutListActivity;
import com.braritor.activity.LineDetailActivity;
import com.braritor.activity.MainPreferentialActivity;
import com.braritor.activity.MustPlayActivity;
import com.braritor.activity.MyKeyDetailActivity;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.activity.OfflineMapListActivity;
import com.braritor.activity.ScenicPlayActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.activity.ScenicSpotsDetailsActivity;
import com.braritor.activity.SearchActivity;
import com.braritor.activity.UserActivity;
import com.braritor.event.LoginRequiredEvent;
import com.braritor.adapter.AdvAdapter;
import com.braritor.adapter.LinePagerAdapter;
import com.braritor.adapter.NewPlayPagerAdapter;
import com.braritor.adapter.RecommendPlayPagerAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Advs;
import com.braritor.bean.Attractions;
import com.braritor.bean.AttractionsList;
import com.braritor.bean.Destination;
import com.braritor.bean.HomeData;
import com.braritor.bean.Key;
import com.braritor.bean.Line;
import com.braritor.bean.NewnessPlay;
import com.braritor.bean.TourData;
import com.braritor.data.GlobalCity;
import com.braritor.data.LocationManager;
import com.braritor.dialog.CommonAlertDialog;
import com.braritor.event.UserStateEvent;
import com.braritor.event.CityHolder;
import com.braritor.listener.SlidingPageChangeListener;
import com.braritor.manager.CityManager;
import com.braritor.manager.KeyManager;
import com.braritor.manager.UpdateManager;
import com.braritor.master.data.MasterDataManager;
import com.braritor.master.model.MasterQuestion;
import com.braritor.master.scence.MasterScence;
import com.braritor.net.RestClient;
import com.braritor.net.response.KeyEvents;
import com.braritor.net.response.RestResponse;
import com.braritor.net.event.UpdateEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.DeviceUtil;
import com.braritor.util.GsonUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;
import com.braritor.util.UrlRouter;
import com.braritor.views.CustomViewPager;
import com.braritor.views.DialogHelper;
import com.braritor.widget.CycleIconPageIndicator;
import com.braritor.widget.InterceptTouchFrameLayout;
import com.braritor.widget.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DestinationFragment extends BaseEventFragment {
    private AdvAdapter advAdapter;
    private LinePagerAdapter linePagerAdapter;
    private NewPlayPagerAdapter newPlayAdapter;
    private RecommendPlayPagerAdapter recommendAdapter;
    /**
     * Created on the first openMustPlay call that finds no must-play data, then reused; each call
     * re-inits its text and listener, so OK always uses the latest city.
     */
    private CommonAlertDialog alertDialog;
    /**
     * Last parsed home payload; it stays null until a home request succeeds, and openMustPlay does
     * nothing while it is null.
     */
    private HomeData homeData;

    /**
     * Every server request reads this id. It is set from CityManager's default city in
     * onActivityCreated and replaced by each CityHolder event.
     */
    GlobalCity currentCity;
    /**
     * Measured once in initViews; it sizes the square ad area and the season tiles.
     */
    private int screenWidth;
    /**
     * Index of the question now shown in the arena panel; showMasterQuestion passes it to the data
     * manager.
     */
    private int randomIndex;
    /**
     * Recomputed on every requestServer call; loadNearbySpot compares it with the shown city's id
     * to choose the heading text.
     */
    private int locationCityId;
    private final int pageLimit = 21;
    /**
     * Runs handlerCallback on the main thread: what 0 advances the ad carousel and what 1 finishes
     * the pull-to-refresh gesture.
     */
    private Handler handler;
    private UpdateManager updateManager;

    private final int masterStateNone = 0;
    private final int masterStateHave = 1;
    private final int masterStateQuestion = 2;
    /**
     * Written only by the MasterScence status listener in requestForMaster; a tap on
     * lv_master_content uses it to choose which scene action to run.
     */
    private int masterState = masterStateNone;

    private MasterScence masterScence;
    /**
     * Filled when the scene reports status 0 and read by showMasterQuestion; it stays null until
     * then.
     */
    List<MasterQuestion> masterQuestions;

    @BindView(R.id.viewpager) CustomViewPager viewpager;
    @BindView(R.id.icon_page_indicator) CycleIconPageIndicator iconPageIndicator;
    @BindView(R.id.tv_search_hit) TextView tvSearchHit;
    @BindView(R.id.tv_question) TextView tvQuestion;
    @BindView(R.id.tv_answer) TextView tvAnswer;
    @BindView(R.id.iv_play_scan) ImageView ivPlayScan;
    @BindView(R.id.iv_play_search) ImageView ivPlaySearch;
    @BindView(R.id.iv_master_status) ImageView ivMasterStatus;
    @BindView(R.id.tv_location) TextView tvLocation;
    @BindView(R.id.lv_Line) LinearLayout lvLine;
    @BindView(R.id.tv_city_name) TextView tvCityName;
    @BindView(R.id.tv_must_play) TextView tvMustPlay;
    @BindView(R.id.tv_listen) TextView tvListen;
    @BindView(R.id.tv_know_local) TextView tvKnowLocal;
    @BindView(R.id.tv_recommend_play) TextView tvRecommendPlay;
    @BindView(R.id.tv_preferential) TextView tvPreferential;
    @BindView(R.id.tv_new_play) TextView tvNewPlay;
    @BindView(R.id.tv_Line) TextView tvLine;
    @BindView(R.id.pull_refresh_scrollview) PullToRefreshScrollView pullRefreshScrollview;
    @BindView(R.id.lv_adv) FrameLayout lvAdv;
    @BindView(R.id.fl_master) InterceptTouchFrameLayout flMaster;
    @BindView(R.id.line_pager) CustomViewPager linePager;
    @BindView(R.id.lv_recommend_play) LinearLayout lvRecommendPlay;
    @BindView(R.id.lv_master) LinearLayout lvMaster;
    @BindView(R.id.lv_master_show) LinearLayout lvMasterShow;
    @BindView(R.id.rl_play_title) RelativeLayout rlPlayTitle;
    @BindView(R.id.recommend_play_pager) CustomViewPager recommendPlayPager;
    @BindView(R.id.new_play_pager) CustomViewPager newPlayPager;
    @BindView(R.id.lv_new_play) LinearLayout lvNewPlay;
    @BindView(R.id.statusBar) View statusBar;
    @BindView(R.id.lv_season_recommend) LinearLayout lvSeasonRecommend;
    @BindView(R.id.fl_spot1) FrameLayout flSpot1;
    @BindView(R.id.fl_spot2) FrameLayout flSpot2;
    @BindView(R.id.fl_spot3) FrameLayout flSpot3;
    @BindView(R.id.fl_spot4) FrameLayout flSpot4;
    @BindView(R.id.fl_spot5) FrameLayout flSpot5;
    @BindView(R.id.fl_spot6) FrameLayout flSpot6;
    @BindView(R.id.iv_spot1) ImageView ivSpot1;
    @BindView(R.id.iv_spot2) ImageView ivSpot2;
    @BindView(R.id.iv_spot3) ImageView ivSpot3;
    @BindView(R.id.iv_spot4) ImageView ivSpot4;
    @BindView(R.id.iv_spot5) ImageView ivSpot5;
    @BindView(R.id.iv_spot6) ImageView ivSpot6;
    @BindView(R.id.tv_spot1_title) TextView tvSpot1Title;
    @BindView(R.id.tv_spot2_title) TextView tvSpot2Title;
    @BindView(R.id.tv_spot3_title) TextView tvSpot3Title;
    @BindView(R.id.tv_spot4_title) TextView tvSpot4Title;
    @BindView(R.id.tv_spot5_title) TextView tvSpot5Title;
    @BindView(R.id.tv_spot6_title) TextView tvSpot6Title;
    @BindView(R.id.tv_spot1_subtitle) TextView tvSpot1Subtitle;
    @BindView(R.id.tv_spot2_subtitle) TextView tvSpot2Subtitle;
    @BindView(R.id.tv_spot3_subtitle) TextView tvSpot3Subtitle;
    @BindView(R.id.tv_spot4_subtitle) TextView tvSpot4Subtitle;
    @BindView(R.id.tv_spot5_subtitle) TextView tvSpot5Subtitle;
    @BindView(R.id.tv_spot6_subtitle) TextView tvSpot6Subtitle;
    /**
     * The four arrays are built in initViews in the same slot order, so index i in each one points
     * to the same tile; initSeasonRecommend walks them together.
     */
    FrameLayout[] spotFrames;
    ImageView[] spotImages;
    TextView[] spotTitles;
    TextView[] spotSubtitles;

    /**
     * Callback for getTourMapDetailInfo, started by handleScanResult. requestDone runs first on
     * every path. An error shows the server message for 3000 ms; on success the parsed TourData is
     * routed by Id and ScaleType, and a body that parses to null does nothing.
     */
    OnRestCompletedListener tourDataListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            if (response.getError() > 0) {
                ToastManager.getInstance().show(response.getMessage(), 3000L);
            } else {
                TourData tourData = new Gson().fromJson(response.getVal(), TourData.class);
                if (tourData != null) {
                    AppConfig.redirectData(getActivity(), tourData.Id, tourData.ScaleType);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_destination, container, false);
        // This binds the @BindView fields and @OnClick handlers. It must run before any view field
        // is used, and onActivityCreated depends on it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The scroll listener recolours the title bar as the page scrolls; the call below sets the
        // fully transparent start state before any scroll happens.
        pullRefreshScrollview.setOnScrollChangeListener(scrollChangeListener);
        setActionBarAlpha(0);
        // initViews has to run before requestServer, because the home callback uses the handler,
        // the adapters and the spot arrays it creates.
        initViews();
        initHeaderLabels();
        initRefresh();

        // currentCity must be set before requestServer, which reads its id for both requests.
        this.currentCity = CityManager.getInstance().getDefaultCity();
        tvLocation.setText(currentCity.getCity());
        // The progress indicator stays up until the home-page callback hides it, on success or
        // error alike.
        showProgress(true);
        requestServer();
        updateManager = new UpdateManager();
        // The update manager is kept in a field, so onEvent(UpdateEvent) can forward update events
        // to it later.
        updateManager.checkUpdate(getActivity(), false, 1);
    }

    private void initViews() {
        // The ad area is a square as wide as the screen: a width of 1080 pixels gives 1080 by
        // 1080.
        screenWidth = DeviceUtil.getScreenWidth(getActivity());
        LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(screenWidth, screenWidth);
        lvAdv.setLayoutParams(rl);
        viewpager.setLayoutParams(fl);

        // The Handler is built during onActivityCreated on the main thread, so its messages run on
        // the UI thread where the views may be touched.
        handler = new Handler(handlerCallback);
        advAdapter = new AdvAdapter(getActivity());
        linePagerAdapter = new LinePagerAdapter(getActivity());
        recommendAdapter = new RecommendPlayPagerAdapter(getActivity());
        newPlayAdapter = new NewPlayPagerAdapter(getActivity());
        // The order of these arrays must match across all four; initSeasonRecommend fills slot i
        // in each from list item i.
        spotFrames = new FrameLayout[]{flSpot1, flSpot2, flSpot3, flSpot4, flSpot5, flSpot6};
        spotImages = new ImageView[]{ivSpot1, ivSpot2, ivSpot3, ivSpot4, ivSpot5, ivSpot6};
        spotTitles = new TextView[]{tvSpot1Title, tvSpot2Title, tvSpot3Title, tvSpot4Title, tvSpot5Title, tvSpot6Title};
        spotSubtitles = new TextView[]{tvSpot1Subtitle, tvSpot2Subtitle, tvSpot3Subtitle, tvSpot4Subtitle, tvSpot5Subtitle, tvSpot6Subtitle};
    }

    private void initRefresh() {
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pulling down does not reload the page: it opens the must-play list. Message 1,
                // posted 500 ms later, resets the header once the new activity is under way.
                openMustPlay();
                // Set right after the start call in openMustPlay, so the opening transition uses
                // the custom up-slide animations.
                getActivity().overridePendingTransition(R.anim.scenic_guide_ac_in_up, R.anim.scenic_guide_ac_out_up);
                handler.sendEmptyMessageDelayed(1, 500);
            }

        });
        pullRefreshScrollview.setOnPullMoveScrollValueListener(new PullToRefreshBase.OnPullMoveScrollValueListener<ScrollView>() {
            @Override
            public void onPullMoveScrollValue(PullToRefreshBase<ScrollView> refreshView, int pullBaseMode, float parentPullVal) {
                // Once the pull value reaches 1.5 the view is put into its refreshing state
                // without waiting for the finger to lift; smaller values leave the normal pull
                // handling in place.
                if (parentPullVal >= 1.5)
                    refreshView.setRefreshing(true);
            }
        });
    }

    private void initHeaderLabels() {
        // The header text view lives inside the pull library's header layout, so it is found there
        // by id rather than bound by ButterKnife.
        TextView tvHeaderHeads = (TextView) pullRefreshScrollview.getHeaderLayout().findViewById(R.id.pull_to_refresh_text);
        DeviceUtil.setCompoundDrawables(tvHeaderHeads, R.drawable.ic_refresh_to_travel, 3 << 4);
        tvHeaderHeads.setCompoundDrawablePadding(5 << 2);
        tvHeaderHeads.setTextColor(Color.parseColor("#FF999999"));
        tvHeaderHeads.setTextSize(15);

        // The proxy covers only the start (header) loading layout, not the end layout. The release
        // and refreshing labels share one text, because the gesture navigates instead of
        // reloading.
        ILoadingLayout loadingLayout = pullRefreshScrollview.getLoadingLayoutProxy(true, false);
        loadingLayout.setPullLabel("下拉进入必玩清单");
        loadingLayout.setReleaseLabel("释放进入必玩清单");
        loadingLayout.setRefreshingLabel("释放进入必玩清单");
    }

    @Override
    public void requestServer() {
        double lat = LocationManager.getInstance().getLat();
        double lng = LocationManager.getInstance().getLng();
        // When no located city is known, the current city's id is used. With current city 5 and no
        // location, the value is 5, and loadNearbySpot then picks the nearby-style heading.
        locationCityId = CityManager.getInstance().getLocationCity() == null ? currentCity.getId() : CityManager.getInstance().getLocationCity().getId();
        // The arena request runs in parallel with the home request, so either callback may arrive
        // first; neither depends on the other.
        requestForMaster();
        RestClient.getRestMethod().getHomePage(currentCity.getId(), lat, lng, locationCityId, 1, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                showProgress(false);
                // A positive error code means the request failed; zero or less is treated as
                // success.
                if (response.getError() > 0) {
                    ToastManager.getInstance().show(response.getMessage(), 3000L);
                    // The offline-map prompt appears only for logged-in users. Others see just the
                    // toast, and the negative button only closes the dialog.
                    if (UserSession.isLogin()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("网络出现状况了！您需要使用离线地图吗？");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                startActivity(new Intent(getActivity(), OfflineMapListActivity.class));
                            }
                        });
                        builder.create();
                        builder.show();
                    }
                } else {
                    homeData = JsonUtils.parseObject(response.getVal(), HomeData.class);
                    // Pull-down is enabled only when the payload says must-travel data exists;
                    // otherwise the gesture is switched off for this city.
                    pullRefreshScrollview.setMode(homeData != null && homeData.MustTravel.HasMustTravel
                            ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.DISABLED);
                    if (homeData != null) {
                        // Order matters: loadNearbySpot sets the city tags on tvNewPlay and
                        // tvLine, and initNewPlay and initLine skip their set-up while those tags
                        // are null.
                        loadAdv(homeData.AdvList);
                        loadNearbySpot(homeData.MustTravel, currentCity);
                        initNewPlay(homeData.AloneAHLinePageList);
                        initLine(homeData.Line);
                        initSeasonRecommend(homeData.RecommendedSeasonDestinationList);

                        // The boolean stored here decides which listen screen the tv_listen click
                        // opens; before the first success the tag is null and the tap does
                        // nothing.
                        tvListen.setTag(homeData.IsLocalVR);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent event) {
        // Update events that arrive before onActivityCreated has made the manager are dropped.
        if (updateManager != null)
            updateManager.onEvent(event);
    }

    @Override
    public void setActionBarAlpha(int alpha) {
        // Alpha 0 gives the over-image look: white arrow and text, and the search icon instead of
        // the search hint. Any nonzero alpha switches to the blue icons and shows the search hint
        // bar.
        DeviceUtil.setCompoundDrawables(tvLocation, alpha == 0
                ? R.drawable.ic_homepage_title_arrow_donw : R.drawable.ic_arrow_down_blue, 5);
        tvLocation.setTextColor(getResources().getColor(alpha == 0 ?
                com.netease.nim.uikit.R.color.white : R.color.color_28adfc));
        ivPlayScan.setImageResource(alpha == 0 ? R.drawable.ic_homepage_title_scan : R.drawable.ic_scan_blue);
        ivPlaySearch.setVisibility(alpha == 0 ? View.VISIBLE : View.GONE);
        tvSearchHit.setVisibility(alpha != 0 ? View.VISIBLE : View.GONE);
        int color = BaseActivity.getActionBarColor(alpha);
        // The status bar fades in step with scrolling: alpha 115 gives 115/255, about 0.45. The
        // title row gets the action-bar colour only when alpha is nonzero.
        float alphaF = (float) alpha / 255.0F;
        statusBar.setAlpha(alphaF);
        rlPlayTitle.setBackgroundColor(alpha != 0 ? color : Color.TRANSPARENT);
    }

    /***********
     * EventBus
     **********/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolder ch) {
        // Switching city scrolls back to the top, shows progress and reloads both the arena and
        // the home data for the new city id.
        currentCity = ch.getCity();
        tvLocation.setText(currentCity.getCity());
        pullRefreshScrollview.getRefreshableView().fullScroll(ScrollView.FOCUS_UP);
        showProgress(true);
        requestServer();
    }

    /** 达人擂台未登录时要求登录：打开登录页 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginRequiredEvent event) {
        // The check means a fragment that is not in the foreground does not open the login screen
        // for an event meant for another page.
        if (isResumed()) {
            startActivity(new Intent(getActivity(), UserActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyEvents.KeyTypeResult event) {
        // Reply to the getKeyType call in decideKey. On success the key JSON is parsed and, if it
        // is not null, checked together with the scanned text the event carries back.
        LogUtil.d("event.getError(): " + event.getError());
        if (event.getError() > 0) {
            DialogHelper.ToastLog(event.getMessage(), getActivity());
        } else {
            LogUtil.d("根据Key类型获取Key:" + event.getVal());
            Key decidedkey = GsonUtil.parseObject(event.getVal(), Key.class);
            if (decidedkey != null) {
                checkParentKey(decidedkey, event.getUri());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyEvents.CombinationKeyResult event) {
        // Reply to useCombinationKey in verifyKey. On success the key is stored under KeyManager's
        // keyString slot, and the raw JSON goes to the detail screen as extra_key.
        LogUtil.d("event.getError(): " + event.getError());
        if (event.getError() > 0) {
            DialogHelper.ToastLog(event.getMessage(), getActivity());
        } else {
            LogUtil.d("使用打包Key：" + event.getVal());
            LogUtil.d("Json: " + event.getUri());
            Key key = GsonUtil.parseObject(event.getVal(), Key.class);
            KeyManager.getInstance().putkey(KeyManager.getInstance().keyString(), key);
            Intent intent = new Intent();
            intent.putExtra("extra_key", event.getVal());
            intent.setClass(getActivity(), MyKeyDetailActivity.class);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyEvents.InviteKeyResult event) {
        // Reply to useInviteKey in checkParentKey. getLocationId must hold a decimal integer,
        // because Integer.parseInt throws a NumberFormatException otherwise.
        if (event.getError() > 0) {
            DialogHelper.ToastLog(event.getMessage(), getActivity());
        } else {
            Key key = GsonUtil.parseObject(event.getVal(), Key.class);
            Toast.makeText(getActivity(), "解锁成功", Toast.LENGTH_LONG).show();
            KeyManager.getInstance().putkey(KeyManager.getInstance().keyString(), key);
            Intent intent = new Intent();
            intent.putExtra("extra_id", Integer.parseInt(key.getLocationId()));
            intent.setClass(getActivity(), BaiduMapDetailActivity.class);
            startActivity(intent);
        }
    }


    @OnClick({R.id.tv_search_hit, R.id.tv_location, R.id.tv_must_play, R.id.tv_preferential,
            R.id.tv_listen, R.id.tv_know_local, R.id.tv_recommend_play, R.id.tv_new_play, R.id.tv_Line,
            R.id.iv_play_scan, R.id.iv_play_search, R.id.lv_master_content})
    public void onClick(View v) {
        // Views whose target needs server data read it from tags set by loadNearbySpot or
        // requestServer. Before the first successful load those tags are null, and the taps do
        // nothing.
        switch (v.getId()) {
            case R.id.tv_must_play:
                openMustPlay();
                break;
            case R.id.lv_master_content:
                // The double-click guard comes first, so a fast second tap neither opens a second
                // login screen nor repeats the scene action.
                if (!ClickUtils.isFastDoubleClick()) {
                    if (!UserSession.isLogin()) {
                        startActivity(new Intent(getActivity(), UserActivity.class));
                        return;
                    }
                    // Each state calls a different scene action; none runs while masterScence is
                    // null, which lasts until an arena response reports data.
                    switch (masterState) {
                        case masterStateNone:
                            if (masterScence != null)
                                masterScence.clickIvMasterNone();
                            break;
                        case masterStateHave:
                            if (masterScence != null)
                                masterScence.clickLvMasterHave();
                            break;
                        case masterStateQuestion:
                            if (masterScence != null)
                                masterScence.showCurrentQuestion();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.tv_location:
                MobclickAgent.onEvent(getActivity(), "TH8");
                startActivity(new Intent(getActivity(), CityActivity.class));
                break;
            case R.id.tv_search_hit:
                MobclickAgent.onEvent(getActivity(), "TH2");
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_play_search:
                MobclickAgent.onEvent(getActivity(), "TH2");
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_listen:
                if (v.getTag() != null) {
                    // The tag is homeData.IsLocalVR: true opens the list screen, false opens the
                    // single-item screen, both with the current city id.
                    boolean hasHistory = (boolean) v.getTag();
                    Intent intent = new Intent(getActivity(), hasHistory ? HearAboutListActivity.class : AloneHearAboutActivity.class);
                    intent.putExtra("extra_id", currentCity.getId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_know_local:
                if (v.getTag() != null) {
                    boolean hasHis = (boolean) v.getTag();
                    // This view carries two tags: the default one holds the HasDetail flag, and
                    // the keyed one holds the city whose id is passed on.
                    GlobalCity city = (GlobalCity) v.getTag(R.id.tv_know_local);
                    if (hasHis) {
                        MobclickAgent.onEvent(getActivity(), "TH5");
                        Intent intent = new Intent();
                        intent.putExtra("extra_id", city.getId());
                        intent.setClass(getActivity(), ScenicSpotNewActivity.class);
                        startActivity(intent);
                    } else
                        ToastManager.getInstance().show("小编正在努力添加中~", 2000L);
                }
                break;
            case R.id.tv_recommend_play:
                if (v.getTag() != null) {
                    GlobalCity city = (GlobalCity) v.getTag();
                    Intent intent = new Intent(getActivity(), AttractionListActivity.class);
                    intent.putExtra("extra_id", city.getId());
                    intent.putExtra("extra_name", city.getCity());
                    startActivity(intent);
                }
                break;
            case R.id.tv_preferential:
                if (v.getTag() != null) {
                    GlobalCity city = (GlobalCity) v.getTag();
                    Intent intent = new Intent(getActivity(), MainPreferentialActivity.class);
                    intent.putExtra("extra_parentid", city.getId());
                    // tv_new_play, tv_preferential and tv_Line open the same activity with
                    // extra_currentitem 0, 1 and 2, each with the tagged city id as the parent id.
                    intent.putExtra("extra_currentitem", 1);
                    startActivity(intent);
                }
                break;
            case R.id.tv_new_play:
                if (v.getTag() != null) {
                    GlobalCity city = (GlobalCity) v.getTag();
                    Intent intent = new Intent(getActivity(), MainPreferentialActivity.class);
                    intent.putExtra("extra_parentid", city.getId());
                    intent.putExtra("extra_currentitem", 0);
                    startActivity(intent);
                }
                break;

            case R.id.tv_Line:
                // The tag is read from the tvLine field rather than from v; both name the same
                // view here.
                if (tvLine.getTag() != null) {
                    GlobalCity city = (GlobalCity) tvLine.getTag();
                    Intent intent = new Intent(getContext(), MainPreferentialActivity.class);
                    intent.putExtra("extra_parentid", city.getId());
                    intent.putExtra("extra_currentitem", 2);
                    startActivity(intent);
                }
                break;
            case R.id.iv_play_scan:
                // The scanner opens only when the permission call returns true. Its request code
                // 100 is the one onActivityResult checks before handling the scanned text.
                if (MPermission.requestCameraAndStoragePermission(this, 987)) {
                    MobclickAgent.onEvent(getActivity(), "TH3");
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    intent.putExtra("extra_sacn_type", "scan_attraction_main");
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }

    private void openMustPlay() {
        // The city comes from the keyed tag set by loadNearbySpot. Without a loaded homeData or
        // that tag, the call does nothing, which also covers a pull made before any data arrives.
        final GlobalCity city = (GlobalCity) tvMustPlay.getTag(R.id.tv_must_play);
        if (homeData != null && city != null) {
            // With no must-play data the user is offered to add some; OK opens the add screen at
            // the city's coordinates, and cancel does nothing.
            if (!homeData.MustTravel.HasMustTravel) {
                if (alertDialog == null)
                    alertDialog = new CommonAlertDialog(getActivity());
                alertDialog.init("客官抱歉，小编还没收集到必玩数据，你能帮帮小编吗？", "我来添加", null);
                alertDialog.setOnOptionClickListener(new CommonAlertDialog.OptionClickListener() {
                    @Override
                    public void OK() {
                        Intent intent = new Intent(getActivity(), ScenicPlayActivity.class);
                        intent.putExtra("scenic_lat", city.getLat());
                        intent.putExtra("scenic_lng", city.getLng());
                        startActivity(intent);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                alertDialog.show();
            } else {
                // With data present the list screen gets the city id plus its latitude and
                // longitude.
                Intent intent = new Intent(getActivity(), MustPlayActivity.class);
                intent.putExtra("extra_id", city.getId());
                intent.putExtra("scenic_lat", city.getLat());
                intent.putExtra("scenic_lng", city.getLng());
                startActivity(intent);
            }
        }

    }


    /**
     * Only status "1" counts as usable; any other status shows the key's own message. A usable key
     * of type 1 is redeemed for its location id, and the reply comes back as an InviteKeyResult
     * event. Other types get a notice instead.
     */
    private void checkParentKey(Key key, String uri) {
        LogUtil.d("进入checkParentKey ");
        LogUtil.d("key.getStatus(): " + key.getStatus());
        if ("1".equals(key.getStatus())) {
            if (key.getType() == 1) {
                LogUtil.d("locationId: " + Integer.parseInt(key.getLocationId()));
                getRestMethod().useInviteKey(getActivity(),
                        KeyEvents.InviteKeyResult.class.getName(), uri,
                        Integer.parseInt(key.getLocationId()),
                        UserSession.getUUID(), uri, "Android");
            } else {
                DialogHelper.ToastLog("您输入的Key为全国通用Key请搜索具体景点名称扫描使用",
                        getActivity());
            }
        } else {
            DialogHelper.ToastLog(key.getMsg(), getActivity());
        }
    }

    /**
     * Sends the short scanned code as a combination key; the result is delivered as a
     * CombinationKeyResult event, not through a callback.
     */
    private void verifyKey(String keypassword) {
        LogUtil.d("进入verifyKey ");
        getRestMethod().useCombinationKey(getActivity(),
                KeyEvents.CombinationKeyResult.class.getName(), keypassword,
                UserSession.getUUID(), 0, "Android");
    }

    /**
     * Asks the server what kind of key the scanned text is. The answer comes back as a
     * KeyTypeResult event, which carries the text on to checkParentKey.
     */
    private void decideKey(String uri) {
        LogUtil.d("DecideKey ");
        getRestMethod().getKeyType(
                getActivity(), KeyEvents.KeyTypeResult.class.getName(),
                uri, uri);
    }

    /**
     * Routes the scanned text. Guide links with a valid key fetch tour data, and other guide links
     * go to the ad router. Text of at most 7 characters is tried as a combination key, so
     * "AB12CD3" goes to verifyKey, while a 20-character string goes to decideKey.
     */
    private void handleScanResult(String uri) {
        //电子导览
        if (uri.contains("tour-guide.example") || uri.contains("short-guide.example")) {
            DeviceUtil.isKeyValid(uri);
            if (DeviceUtil.isKeyValid(uri)) {
                // The id is everything after the last '=': "...?id=42" gives "42". With no '=' at
                // all, lastIndexOf returns -1 and the whole text is used.
                String id = uri.substring(uri.lastIndexOf("=") + 1, uri.length());
                getRestMethod().getTourMapDetailInfo(id, tourDataListener);
            } else UrlRouter.adController(getActivity(), uri);
        }
        // 长度不超过7的按组合Key校验，其余先查询Key类型
        else if (uri.length() <= 7) {
            verifyKey(uri);
        } else {
            decideKey(uri);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful scanner result is handled; cancelling the scanner, or any other
        // request code, is ignored.
        if (100 == requestCode && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            // 扫描到的内容
            String scanResult = bundle.getString("result");
            LogUtil.d(scanResult);
            handleScanResult(scanResult);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ad-advance messages are dropped, so the callback does not move the pager after
        // the fragment is gone.
        if (handler != null)
            handler.removeMessages(0);
        if (masterScence != null) {
            // Releases the scene so it no longer holds the activity and the arena container.
            masterScence = null;
        }
    }

    public void loadAdv(final List<Advs> advsList) {
        // load adv list view
        if (advsList != null && advsList.size() > 0) {
            advAdapter.setData(advsList);
            viewpager.setAdapter(advAdapter);
            // The indicator is bound with start item 1, and the auto-advance in handlerCallback
            // wraps back to item 1 rather than 0.
            iconPageIndicator.setViewPager(viewpager, 1);
            iconPageIndicator.notifyDataSetChanged();
            // Clearing first means repeated loads, such as after a city change, do not stack extra
            // page listeners or analytics events.
            viewpager.clearOnPageChangeListeners();
            viewpager.addOnPageChangeListener(adPageChangeListener);
            viewpager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    if (!ClickUtils.isFastDoubleClick()) {
                        // The tap position indexes straight into the list this listener captured,
                        // so it always refers to the list of the latest load.
                        Advs ad = advsList.get(position);
                        String link = ad.getLink();
                        UrlRouter.urlController(getActivity(), link,ad.getNewId());
                    }
                }
            });

            if (handler != null) {
                // Removing first keeps at most one advance timer pending. A single ad gets no
                // timer, and the indicator is hidden for one ad or fewer.
                handler.removeMessages(0);
                if (advsList.size() != 1) handler.sendEmptyMessageDelayed(0, 5000);
            }

            iconPageIndicator.setVisibility(advsList.size() <= 1 ? View.GONE : View.VISIBLE);
        }
    }

    public void loadNearbySpot(final AttractionsList attractionsList, final GlobalCity city) {

        // Every city tag the click handlers and the later init methods read is set here, before
        // the recommended pager is built. attractionsList must not be null.
        tvCityName.setText("探索" + city.getCity());
        tvMustPlay.setTag(R.id.tv_must_play, city);
        tvPreferential.setTag(city);
        // The default tag of tvKnowLocal holds HasDetail, and the keyed tag holds the city; the
        // tv_know_local click reads both.
        tvKnowLocal.setTag(attractionsList.HasDetail);
        tvKnowLocal.setTag(R.id.tv_know_local, city);
        // The nearby-style heading is used when the shown city is the located one, or the fallback
        // from requestServer; any other city gets the local-recommendation heading.
        tvRecommendPlay.setText(city.getId() == locationCityId
                ? "附近游玩" : "当地游玩推荐");
        tvRecommendPlay.setTag(city);
        tvNewPlay.setTag(city);
        tvLine.setTag(city);

        if (attractionsList.List != null && attractionsList.List.size() > 0) {
            lvRecommendPlay.setVisibility(View.VISIBLE);
            recommendAdapter.setData(attractionsList.List);
            recommendPlayPager.setPageMargin(10);
            recommendPlayPager.setAdapter(recommendAdapter);
            recommendPlayPager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    MobclickAgent.onEvent(getContext(), "IHX0");
                    Attractions attrData = attractionsList.List.get(position);
                    Intent intent = new Intent(getContext(), ScenicSpotsDetailsActivity.class);
                    intent.putExtra("extra_id", attrData.getId());
                    getContext().startActivity(intent);
                }
            });
            recommendPlayPager.clearOnPageChangeListeners();
            // The listener gets the last page index, count - 1. Its runnable opens the full
            // attraction list and then moves the pager back to count - 2. With 6 pages, page 5
            // opens the list and the pager returns to page 4.
            recommendPlayPager.addOnPageChangeListener(new SlidingPageChangeListener(recommendAdapter,
                    recommendAdapter.getCount() - 1, new Runnable() {
                @Override
                public void run() {
                    if (tvRecommendPlay.getTag() != null) {
                        GlobalCity city = (GlobalCity) tvRecommendPlay.getTag();
                        Intent intent = new Intent(getActivity(), AttractionListActivity.class);
                        intent.putExtra("extra_id", city.getId());
                        intent.putExtra("extra_name", city.getCity());
                        startActivity(intent);
                        recommendPlayPager.setCurrentItem(recommendAdapter.getCount() - 2);
                    }
                }
            }));
        } else {
            lvRecommendPlay.setVisibility(View.GONE);
        }
    }

    public void initLine(final List<Line> lines) {
        if (lines != null && lines.size() > 0) {
            // The section is built only after loadNearbySpot has tagged tvLine. With lines but no
            // tag, the layout's visibility is left unchanged.
            if (tvLine.getTag() != null) {
                lvLine.setVisibility(View.VISIBLE);
                linePagerAdapter.setData(lines);
                linePager.setPageMargin(10);
                linePager.setAdapter(linePagerAdapter);
                linePager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        MobclickAgent.onEvent(getContext(), "IHX0");
                        Line line = lines.get(position);
                        getContext().startActivity(new Intent(getContext(), LineDetailActivity.class)
                                .putExtra("extra_id", line.getId()));
                    }
                });
                linePager.clearOnPageChangeListeners();
                // As for the recommended pager, the last page index starts the runnable, which
                // opens the route tab with extra_currentitem 2 and then steps the pager back to
                // count - 2.
                linePager.addOnPageChangeListener(new SlidingPageChangeListener(linePagerAdapter, linePagerAdapter.getCount() - 1,
                        new Runnable() {
                            @Override
                            public void run() {
                                if (tvLine.getTag() != null) {
                                    GlobalCity city = (GlobalCity) tvLine.getTag();
                                    Intent intent = new Intent(getContext(), MainPreferentialActivity.class);
                                    intent.putExtra("extra_parentid", city.getId());
                                    intent.putExtra("extra_currentitem", 2);
                                    startActivity(intent);
                                    linePager.setCurrentItem(linePagerAdapter.getCount() - 2);
                                }
                            }
                        }));
            }
        } else {
            lvLine.setVisibility(View.GONE);
        }
    }

    public void initNewPlay(final List<NewnessPlay> newnessPlays) {
        LogUtil.i("error", "initNewPlay" + newnessPlays);
        if (newnessPlays != null && newnessPlays.size() > 0) {
            // Like initLine, set-up needs the city tag from loadNearbySpot, and the runnable below
            // reads that tag without its own null check.
            if (tvNewPlay.getTag() != null) {
                lvNewPlay.setVisibility(View.VISIBLE);
                newPlayAdapter.setData(newnessPlays);
                newPlayPager.setPageMargin(10);
                newPlayPager.setAdapter(newPlayAdapter);
                newPlayPager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        MobclickAgent.onEvent(getContext(), "IHX0");
                        NewnessPlay newnessPlay = newnessPlays.get(position);
                        getContext().startActivity(new Intent(getContext(), NewnessPlayDetailsActivity.class)
                                .putExtra("extra_id",newnessPlay.getId()));
                    }
                });
                newPlayPager.clearOnPageChangeListeners();
                // Reaching the last page index opens the new-play list for the tagged city, then
                // moves the pager back one page to count - 2.
                newPlayPager.addOnPageChangeListener(new SlidingPageChangeListener(newPlayAdapter, newPlayAdapter.getCount() - 1,
                        new Runnable() {
                            @Override
                            public void run() {
                                GlobalCity city = (GlobalCity) tvNewPlay.getTag();
                                Intent intent = new Intent(getActivity(), AloneNewnessActivity.class);
                                intent.putExtra("extra_parentid", city.getId());
                                startActivity(intent);
                                newPlayPager.setCurrentItem(newPlayAdapter.getCount() - 2);
                            }
                        }));
            }
        } else {
            lvNewPlay.setVisibility(View.GONE);
        }
    }

    public void initSeasonRecommend(final List<Destination> list) {
        // Fills at most six tiles: with three destinations, slots 0 to 2 are shown and slots 3 to
        // 5 hidden; items past the sixth are ignored. An empty or null list hides the whole
        // section.
        if (list != null && list.size() > 0) {
            lvSeasonRecommend.setVisibility(View.VISIBLE);
            for (int i = 0; i < spotFrames.length; i++) {
                if (i < list.size()) {
                    spotFrames[i].setVisibility(View.VISIBLE);
                    spotTitles[i].setText(list.get(i).Name + "");
                    spotSubtitles[i].setText(list.get(i).SubTitle + "");
                    // Tiles are half the screen less 80 pixels wide, at a 335:200 ratio. A width
                    // of 1080 gives 460 wide and 460*200/335 = 274 high after integer division;
                    // the image URL is asked for at the same size.
                    int spotWidth = screenWidth / 2 - 80;
                    int spotHeight = spotWidth * 200 / 335;
                    ImageLoadManager.displayImage(ImageLoadManager.getImageServer(list.get(i).PicPath, spotWidth, spotHeight, 1),
                            spotImages[i], ImageLoadManager.getOptions());
                    spotFrames[i].setLayoutParams(new LinearLayout.LayoutParams(spotWidth, spotHeight));
                    // The destination sits in the tile's tag, so the click listener routes by that
                    // tile's Id and ResultType without capturing the loop index.
                    spotFrames[i].setTag(list.get(i));
                    spotFrames[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null) {
                                Destination result = (Destination) v.getTag();
                                MobclickAgent.onEvent(getActivity(), "Th1");
                                AppConfig.redirectData(getActivity(), result.Id, result.ResultType);
                            }
                        }
                    });
                } else
                    spotFrames[i].setVisibility(View.GONE);

            }
        } else {
            lvSeasonRecommend.setVisibility(View.GONE);
        }
    }

    ViewPager.OnPageChangeListener adPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The analytics event is logged on every scroll-state change, so one swipe that drags,
            // settles and goes idle logs it more than once.
            MobclickAgent.onEvent(getContext(), "AdChange");
            switch (state) {
                // The five-second auto-scroll timer restarts only
                // after the user or the animation settles, so manual swiping is not interrupted
                // mid-drag.
                case ViewPager.SCROLL_STATE_IDLE:
                    handler.removeMessages(0);
                    if (advAdapter.getCount() != 1)
                        handler.sendEmptyMessageDelayed(0, 5000);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        // The ad timer is restarted here because onPause cleared it; the resume call is also
        // forwarded to the arena scene when one exists.
        super.onResume();
        if (handler != null) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 5000);
        }
        if (masterScence != null)
            masterScence.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the timer while paused stops the carousel from advancing off screen; the scene
        // gets the pause call too.
        if (handler != null)
            handler.removeMessages(0);
        if (masterScence != null)
            masterScence.onPause();
    }

    /**
     * Message 0 moves one page forward with animation. With 5 pages, item 2 goes to 3 and item 4
     * wraps to 1. No next message is posted here: the next one comes from the idle state in
     * adPageChangeListener once the animation settles. Returning false when the pager is unbound
     * leaves the message unhandled.
     */
    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean result = true;
            switch (msg.what) {
                case 0:
                    if (viewpager == null) {
                        result = false;
                        break;
                    }
                    int count = advAdapter.getCount();
                    int itemId = viewpager.getCurrentItem();
                    if (itemId >= count - 1)
                        itemId = 1;
                    else itemId++;
                    viewpager.setCurrentItem(itemId, true);
                    break;
                case 1:
                    // Message 1 is posted 500 ms after the pull gesture so the header slides back
                    // after navigation starts.
                    pullRefreshScrollview.onRefreshComplete();
                    break;
            }
            return result;
        }
    };

    public void requestForMaster() {
        // The arena check answers with a boolean string. Boolean.parseBoolean gives false for
        // anything except "true" in any case, null included, which hides the panel.
        getRestMethod().haveTalentArena(currentCity.getId(), 1, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                requestDone();
                if (response.getError() > 0) {
                    LogUtil.d(response.getMessage());
                } else {
                    boolean hasData = Boolean.parseBoolean(response.getVal());
                    if (hasData) {
                        lvMaster.setVisibility(View.VISIBLE);
                        if (masterScence == null)
                            masterScence = new MasterScence((BaseActivity) getActivity(), false, currentCity.getId(), flMaster);
                        else
                            masterScence.init(false, currentCity.getId());
                        masterScence.setStatusListener(new MasterScence.StatusListener() {
                            @Override
                            public void update(int status, MasterDataManager masterDataManager) {
                                // Status 0 means the arena data is loaded: a present master gives
                                // the Have state, a missing one the None state, and a random
                                // question is then shown. Any other status means a question is in
                                // progress.
                                if (status == 0) {
                                    masterQuestions = masterDataManager.getMasterInfo().questions;
                                    if (masterDataManager.getMasterInfo().master != null) {
                                        ivMasterStatus.setImageResource(R.drawable.ic_dekaron);
                                        masterState = masterStateHave;
                                    } else {
                                        ivMasterStatus.setImageResource(R.drawable.ic_rob_challenger);
                                        masterState = masterStateNone;
                                    }
                                    showMasterQuestion();
                                } else {
                                    ivMasterStatus.setImageResource(R.drawable.ic_continue);
                                    masterState = masterStateQuestion;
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

    private void showMasterQuestion() {
        if (masterScence != null) {
            //随机选取一个问题展示
            randomIndex = new Random().nextInt(masterQuestions.size());
            LogUtil.i("Random: " + randomIndex);
            MasterQuestion question = masterQuestions.get(randomIndex);
            tvQuestion.setText(question.title);
            String answer = question.options;
            // Type 2 puts a separator after every character, so "ABC" becomes "A、B、C、", trailing
            // one included. Other types split on the marker and label up to four options A to D,
            // each followed by a tab: "x<--分割符-->y" becomes "A.x\tB.y\t". A fifth option is
            // dropped.
            if (question.type == 2)
                answer = answer.replaceAll("(.{1})", "$1、");
            else {
                String[] answerList = answer.split("<--分割符-->");
                answer = "";
                for (int j = 0; j < answerList.length; j++) {
                    switch (j) {
                        case 0:
                            answer = answer + "A." + answerList[j] + "\t";
                            break;
                        case 1:
                            answer = answer + "B." + answerList[j] + "\t";
                            break;
                        case 2:
                            answer = answer + "C." + answerList[j] + "\t";
                            break;
                        case 3:
                            answer = answer + "D." + answerList[j] + "\t";
                            break;
                    }
                }
            }
            tvAnswer.setText(answer);
            // Passes the shown index to the data manager; reaching this call needs masterScence
            // not null.
            masterScence.getDataManager().replacePosition(randomIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserStateEvent.Changed event) {
        // Only a change that ends logged in re-inits the arena scene for the current city; a
        // logout leaves the scene as it is.
        if (UserSession.isLogin()) {
            if (masterScence != null)
                masterScence.init(false, currentCity.getId());
        }
    }

    private PullToRefreshScrollView.OnScrollChangeListener scrollChangeListener = new PullToRefreshScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // The scroll offset is clamped to 0..230: t = 100 gives 100, t = 500 gives 230, and a
            // negative overscroll gives 0. The status bar therefore reaches at most 230/255, about
            // 0.90 opacity.
            int alpha = t > 230 ? 230 : t;
            alpha = alpha < 0 ? 0 : alpha;
            setActionBarAlpha(alpha);
        }
    };
}
