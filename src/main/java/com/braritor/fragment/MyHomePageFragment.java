/*
 * Renders the signed-in user's home page. It shows the profile header with avatar-blurred
 * background, praise and balance, order counts, the latest dating post, an album grid, a static
 * Baidu map of footprints, and a message badge. Data arrives through main-thread EventBus
 * subscriptions: LoginResponse carries the zone that showHomeZone renders, while
 * OrderStatisticEvent and FootprintStatisticEvent2 carry JSON that is parsed into counts and map
 * markers. Login state drives everything: refreshUserInfo switches between the user and no-user
 * panels, and most click handlers first call redirectIfNotLoggedIn. The map's lifecycle follows
 * the fragment's, and the marker bitmaps in markerList are recycled on each redraw and when the
 * view is destroyed.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.ARoadTourismAppLike;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.activity.AborigineCenterActivity;
import com.braritor.activity.AlbumActivity;
import com.braritor.activity.CouponActivity;
import com.braritor.activity.EditUserActivity;
import com.braritor.activity.ImAddFriendActivity;
import com.braritor.activity.ImCenterActivity;
import com.braritor.activity.MyActivity;
import com.braritor.activity.MyCollectionActivity;
import com.braritor.activity.MyCommentActivity;
import com.braritor.activity.MyExpertRingActivity;
import com.braritor.activity.MyFootprintDetailActivity;
import com.braritor.activity.MyIncomeActivity;
import com.braritor.activity.MyKeyActivity;
import com.braritor.activity.MyOderActivity;
import com.braritor.activity.PraiseGivenActivity;
import com.braritor.activity.RecentVisitorActivity;
import com.braritor.activity.SettingActivity;
import com.braritor.activity.SupplementActivity;
import com.braritor.activity.TrystDetailActivity;
import com.braritor.activity.TrystDynamicActivity;
import com.braritor.activity.TrystUserActivity;
import com.braritor.activity.UserActivity;
import com.braritor.activity.WebActivity;
import com.braritor.event.UserStateEvent;
import com.braritor.event.AlbumRefreshEvent;
import com.braritor.event.BonusPointsEvent;
import com.braritor.event.MessageCountEvent;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.FootprintStatisticInfo;
import com.braritor.bean.UserFootMapType;
import com.braritor.data.model.DatingItem;
import com.braritor.data.model.UserDetail2;
import com.braritor.data.model.UserProfile;
import com.braritor.data.model.UserSummary;
import com.braritor.dialog.AboAccountFrozenDialog;
import com.braritor.dialog.CommonAlertDialog;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.net.response.KeyEvents;
import com.braritor.net.response.NoRetryResponse;
import com.braritor.net.response.OrderStatisticEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.net.response.FootprintStatisticEvent2;
import com.braritor.net.rest.event.NeedRequestEvent;
import com.braritor.net.rest.event.DatingUpdateEvent;
import com.braritor.net.response.misc.StatusResponse;
import com.braritor.net.event.user.LoginResponse;
import com.braritor.net.event.user.NicknameUpdateEvent;
import com.braritor.net.event.user.UserInfoUpdateEvent;
import com.braritor.im.helper.ImLoginState;
import com.braritor.model.OrderStatusCount;
import com.braritor.player.AudioPlayer;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.ViewStateHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页PageView，首页
 */
public class MyHomePageFragment extends BaseEventFragment {
    @BindView(R.id.my_homepage_info_background)
    ImageView my_homepage_info_background;// 我的信息背景
    @BindView(R.id.my_homepage_user)
    View my_homepage_user;// 用户详情控件
    @BindView(R.id.my_homepage_authentication)
    View my_homepage_authentication;// 用户认证标志
    @BindView(R.id.my_homepage_avatar)
    ImageView my_homepage_avatar;// 用户头像
    @BindView(R.id.my_homepage_star)
    View my_homepage_star;
    @BindView(R.id.my_homepage_user_name)
    TextView my_homepage_user_name;// 姓名
    @BindView(R.id.my_homepage_user_age)
    TextView my_homepage_user_age;// 年龄和性别
    @BindView(R.id.my_homepage_real_name)
    View my_homepage_real_name;// 实名认证
    @BindView(R.id.my_homepage_real_name_authentication)
    ImageView my_homepage_real_name_authentication;// 实名认证标志
    @BindView(R.id.my_homepage_user_address)
    TextView my_homepage_user_address;// 地区
    @BindView(R.id.my_homepage_praise)
    TextView my_homepage_praise;// 赞
    /**
     * Its tag holds the points URL set in showHomeZone, and onCoinClick reads it; the tag stays
     * null until a profile has been shown.
     */
    @BindView(R.id.my_homepage_integration)
    TextView my_homepage_integration;// 余额
    @BindView(R.id.my_homepage_income)
    TextView my_homepage_income;
    @BindView(R.id.my_homepage_voice)
    View my_homepage_voice;// 声音部分
    /**
     * Its drawable must be an AnimationDrawable, because onActivityCreated, audioPlay and
     * audioRelease all cast it to one.
     */
    @BindView(R.id.my_homepage_voice_image)
    ImageView my_homepage_voice_image;// 声音icon
    @BindView(R.id.my_homepage_voice_seconds)
    TextView my_homepage_voice_seconds;// 声音时长
    @BindView(R.id.my_homepage_wait_payment)
    TextView my_homepage_wait_payment;// 未付款
    @BindView(R.id.my_homepage_wait_travel)
    TextView my_homepage_wait_travel;// 未出行
    @BindView(R.id.my_homepage_apply_refund)
    TextView my_homepage_apply_refund;// 退款
    @BindView(R.id.my_homepage_tryst_panel)
    View my_homepage_tryst_panel;// 约游面板
    @BindView(R.id.my_homepage_dynamic_unread)
    View my_homepage_dynamic_unread;//约优动态未读标记
    @BindView(R.id.my_homepage_history_unread)
    View my_homepage_history_unread;//访客未读标记
    @BindView(R.id.my_homepage_no_user)
    View my_homepage_no_user;// 未登录时显示的控件
    /**
     * Only its visibility changes, in refreshMessageBadge and showHomeZone; no number is written
     * into it.
     */
    @BindView(R.id.my_homepage_message_count)
    ImageView my_homepage_message_count;// 消息数目
    @BindView(R.id.my_homepage_tryst_none)
    View my_homepage_tryst_none;
    /**
     * The map needs the fragment's lifecycle forwarded to it: onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy.
     */
    @BindView(R.id.my_homepage_mapview)
    TextureMapView mapView;
    @BindView(R.id.fl_footprint_mapview_contain)
    FrameLayout mapViewContain;
    /**
     * 整个scollView
     */
    @BindView(R.id.sv_my_homepage)
    NestedScrollView mScoll;
    /**
     * 城市足迹Text
     */
    @BindView(R.id.tv_footprint_city_count)
    TextView tv_footprint_city_count;
    /**
     * 国家足迹Text
     */
    @BindView(R.id.tv_footprint_country_count)
    TextView tv_footprint_country_count;

    @OnClick(R.id.tv_login)
    public void onLoginClick(View view) {
        // When logged out this opens the login screen; when already logged in the tap has no
        // effect.
        if (!redirectIfNotLoggedIn()) {

        }
    }

    @OnClick(R.id.my_homepage_tryst_none)
    public void onTrystNoneClick(View view) {
        // Opens the supplement screen from the placeholder that showTrystPanel shows when there is
        // no dating post.
        if (!redirectIfNotLoggedIn()) {
            Intent intent = new Intent(getActivity(), SupplementActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @OnClick(R.id.my_homepage_star)
    public void onAddFriendClick(View view) {
        // The analytics event is sent before the login check, so taps by logged-out users are also
        // counted.
        MobclickAgent.onEvent(getActivity(), "MH5");
        if (!redirectIfNotLoggedIn()) {
            startActivity(new Intent(getActivity(), ImAddFriendActivity.class));
        }
    }

    @OnClick(R.id.my_homepage_praise)
    public void onPraiseClick(View view) {
        MobclickAgent.onEvent(getActivity(), "MH10");
        if (!redirectIfNotLoggedIn()) {
            startActivity(new Intent(getActivity(), PraiseGivenActivity.class));
        }
    }

    @OnClick(R.id.my_homepage_integration)
    public void onCoinClick(View view) {
        MobclickAgent.onEvent(getActivity(), "MH9");
        if (!redirectIfNotLoggedIn()) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            // The URL comes from the view's tag set by showHomeZone, and is null if no profile has
            // been rendered yet.
            intent.putExtra("extra_url", (String) my_homepage_integration.getTag());
            startActivity(intent);
        }
    }

    @OnClick(R.id.my_homepage_dynamic_panel)
    public void onDynamicClick(View view) {
        MobclickAgent.onEvent(getActivity(), "MH1");
        if (!redirectIfNotLoggedIn()) {
            startActivity(new Intent(getActivity(), TrystDynamicActivity.class));
        }
    }

    @OnClick(R.id.my_homepage_order_panel)
    public void onOrderClick(View view) {
        MobclickAgent.onEvent(getActivity(), "MH2");
        if (!redirectIfNotLoggedIn()) {
            startActivity(new Intent(getActivity(), MyOderActivity.class));
        }
    }

    @OnClick(R.id.my_homepage_avatar)
    public void onAvatarClick(View view) {
        MobclickAgent.onEvent(getActivity(), "MH4");
        // The login check happens here because onEditUserClick itself does not check.
        if (!redirectIfNotLoggedIn()) {
            onEditUserClick(view);
        }
    }

    @OnClick(R.id.my_homepage_edit_user)
    public void onEditUserClick(View view) {
        startActivity(new Intent(getActivity(), EditUserActivity.class));
    }

    @OnClick(R.id.my_homepage_history)
    public void onHistoryClick(View view) {
        MobclickAgent.onEvent(getActivity(), "MH6");
        if (!redirectIfNotLoggedIn()) {
            startActivity(new Intent(getActivity(), RecentVisitorActivity.class));
        }
    }

    @OnClick(R.id.my_homepage_message)
    public void onMessageClick(View view) {
        MobclickAgent.onEvent(getActivity(), "MH7");
        if (!redirectIfNotLoggedIn()) {
            // If the chat session is not logged in, checkImLogin handles reconnection and the
            // message center is not opened on this tap.
            if (!UserSession.isLoginIm()) {
                checkImLogin();
            } else {
                startActivity(new Intent(getActivity(), ImCenterActivity.class));
            }
        }
    }

    @OnClick(R.id.tv_my_key)
    public void onKeyClick(View view) {
        MobclickAgent.onEvent(getActivity(), "MH12");
        // Unlike most handlers, this one opens the key screen with no login check.
        startActivity(new Intent(getActivity(), MyKeyActivity.class));
    }

    @OnClick(R.id.tv_my_coupon)
    public void onCouponClick(View view) {
        MobclickAgent.onEvent(getActivity(), "MH19");
        if (!redirectIfNotLoggedIn()) {
            startActivity(new Intent(getActivity(), CouponActivity.class));
        }
    }

    @OnClick(R.id.my_homepage_tool)
    public void onGameClick(View view) {
        MobclickAgent.onEvent(getActivity(), "MH21");
        if (!redirectIfNotLoggedIn()) {
            startActivity(new Intent(getActivity(), MyActivity.class));
        }
    }

    @OnClick(R.id.my_homepage_native)
    public void onNativeClick(View view) {
        MobclickAgent.onEvent(getActivity(), "MH3");
        // There are three outcomes: a locked native account shows the frozen dialog and returns,
        // an unlocked one opens the native center, and a user who is not native gets a web page at
        // the join URL from the profile.
        if (!redirectIfNotLoggedIn()) {
            // If the profile is null, intent stays null and no screen is started.
            Intent intent = null;
            UserProfile profile = UserSession.getCurrentUserDetail(getActivity());
            if (profile != null) {
                if (profile.getIsAboriginal()) {
                    if (profile.isAboriginalLocked()) {
                        // The dialog is created on first need and reused on later taps.
                        if (frozenDialog == null)
                            frozenDialog = new AboAccountFrozenDialog(getActivity());
                        frozenDialog.show();
                        return;
                    } else {
                        intent = new Intent(getActivity(), AborigineCenterActivity.class);
                    }
                } else {
                    intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("extra_url", profile.getJoinAboriginalUrl());
                }
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.tv_my_collection)
    public void onCollectionClick(View view) {
        MobclickAgent.onEvent(getActivity(), "MH18");
        if (!redirectIfNotLoggedIn()) {
            startActivity(new Intent(getActivity(), MyCollectionActivity.class));
        }
    }

    @OnClick(R.id.tv_my_comment)
    public void onCommentClick(View view) {
        MobclickAgent.onEvent(getActivity(), "MH20");
        if (!redirectIfNotLoggedIn()) {
            startActivity(new Intent(getActivity(), MyCommentActivity.class));
        }
    }

    @OnClick(R.id.tv_my_tryst)
    public void onUserTrystClick(View view) {
        MobclickAgent.onEvent(getActivity(), "MH17");
        // This handler uses the context-taking login check and does not redirect, so a tap by a
        // logged-out user does nothing.
        if (UserSession.isLogin(getActivity())) {
            Intent intent = new Intent(getActivity(), TrystUserActivity.class);
            intent.putExtra("extra_id", UserSession.getCurrentAccountId());
            getActivity().startActivity(intent);
        }
    }

    @OnClick(R.id.my_homepage_setting)
    public void onSettingClick(View view) {
        MobclickAgent.onEvent(getActivity(), "MH25");
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.my_homepage_enter_album)
    public void onEnterAlbumClick(View view) {
        MobclickAgent.onEvent(getActivity(), "MH14");
        if (UserSession.isLogin(getActivity())
                && MPermission.requestCameraAndStoragePermission(this, 987)) {
            AlbumActivity.startAlbumActivity(getActivity(), UserSession.getCurrentAccountId());
        }
    }

    @OnClick(R.id.my_homepage_voice)
    public void onVoiceClick(View view) {
        MobclickAgent.onEvent(getActivity(), "MH11");
        // Toggles playback: with no player it starts the user's recorded voice; otherwise
        // audioRelease stops playback and the animation. userProfile is the last non-null detail
        // rendered.
        if (audioPlayer == null) {
            audioPlay(userProfile.getSelfAudio());
        } else {
            audioRelease();
        }
    }

    @OnClick(R.id.my_homepage_income)
    public void onIncomeClick(View view) {
        if (!redirectIfNotLoggedIn()) {
            Intent intent = new Intent(getActivity(), MyIncomeActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @OnClick(R.id.my_homepage_master_ring)
    public void onMasterRingClick(View view) {
        if (!redirectIfNotLoggedIn()) {
            getActivity().startActivity(new Intent(getActivity(), MyExpertRingActivity.class));
        }
    }

    public View.OnClickListener albumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(getActivity(), "MH13");
            // Position and URL list come from view tags set by showTrystPanel or showAlbum.
            int albumIndex = (Integer) v.getTag(R.id.album_position);
            ArrayList<String> imageUrls = (ArrayList<String>) v.getTag(R.id.album_urls);
            // 最多传入3张图片
            if (imageUrls.size() > 3 && albumIndex < 3) {
                ArrayList<String> urls = new ArrayList<>();
                urls.addAll(imageUrls.subList(0, 3));
                imageUrls = urls;
            }
            AlbumActivity.startAlbumActivity(getActivity(), imageUrls, albumIndex);
        }
    };

    /**
     * Set by showUserProfile for each non-null detail and not cleared when it receives null; read
     * by onVoiceClick and openFootprintDetail.
     */
    UserDetail2 userProfile;
    private BaiduMap baiduMap;
    private AudioPlayer audioPlayer;
    private AboAccountFrozenDialog frozenDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_home_page, container, false);
        // Binds the annotated fields and click methods to the views just inflated; this must
        // happen before anything touches those fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnimationDrawable anim = (AnimationDrawable) my_homepage_voice_image.getDrawable();
        // Stops the animation so the voice icon shows a still frame until playback starts.
        anim.stop();
        // The order matters: initMap sets baiduMap, and refreshUserInfo may call
        // moveMapToFootprints when logged out, which uses baiduMap.
        mapView.onCreate(getActivity(), savedInstanceState);
        initMap();
        refreshUserInfo();
    }

    /**
     * Holds the URI whose blurred image now fills the background. The value "LAST" matches no real
     * URI, so the next load always redraws, including a null URI from the default-avatar path.
     */
    String lastAvatarUrl = "LAST";


    /**
     * Receives avatar load results and paints a blurred copy of the avatar, or the default image,
     * as the header background.
     */
    private ImageLoadingListener imageLoadListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // Only draws while the fragment is attached and visible, because getResources and the
            // view are needed.
            if (isAdded() && isVisible()) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.my_homepage_default_info_background);
                bitmap = BitmapUtils.doBlur(bitmap, 10);
                my_homepage_info_background.setImageBitmap(bitmap);
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Skips the expensive blur when the URI equals the last one drawn. For example, if
            // last is "LAST" and "a.jpg" loads, it blurs and stores "a.jpg"; if "a.jpg" loads
            // again, nothing happens. A null last matches only a null URI.
            if (lastAvatarUrl == null ? imageUri != null : !lastAvatarUrl.equals(imageUri)) {
                boolean isDefault = false;
                Bitmap bitmap;
                // A missing URI or bitmap falls back to the default background resource, and
                // isDefault passes that fact to doBlur.
                if (imageUri == null || loadedImage == null) {
                    isDefault = true;
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.my_homepage_default_info_background);
                } else {
                    bitmap = loadedImage;
                }
                bitmap = BitmapUtils.doBlur(bitmap, 10, isDefault);
                my_homepage_info_background.setImageBitmap(bitmap);
                lastAvatarUrl = imageUri;
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    };

    /**
     * Holds every marker bitmap created by drawFootprintMarkers, so they can be recycled on the
     * next redraw and in onDestroyView.
     */
    private List<BitmapDescriptor> markerList = new ArrayList<>();

    private void initMap() {
        baiduMap = mapView.getMap();
        UiSettings uiSettings = baiduMap.getUiSettings();
        // With gestures off the map is a static preview. Taps on empty map, points of interest and
        // markers all go to openFootprintDetail.
        uiSettings.setAllGesturesEnabled(false);// 设置地图禁止一切手势操作
        uiSettings.setCompassEnabled(false);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                openFootprintDetail();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                openFootprintDetail();//点击地图上的任何区域都进入我的足迹界面
                return false;
            }
        });
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                openFootprintDetail();
                return true;
            }
        });

    }

    private void refreshUserInfo() {
        // When logged in, this renders the profile cached in the session and leaves footprints and
        // orders to onResume. When logged out, it hides the user panel, clears every section with
        // a null profile, and resets footprints and order counts to their empty state.
        if (UserSession.isLogin()) {
            showHomeZone(UserSession.getCurrentUserDetail(getActivity()));
            my_homepage_user.setVisibility(View.VISIBLE);
            my_homepage_no_user.setVisibility(View.GONE);
        } else {
            my_homepage_user.setVisibility(View.GONE);
            my_homepage_no_user.setVisibility(View.VISIBLE);
            // The cast picks the UserProfile overload of showHomeZone.
            this.showHomeZone((UserProfile) null);
            requestFootprintStatistic();
            refreshOrderCounts();
        }
    }

    @Override
    public void requestServer() {
        // Asks for the zone only when logged in.
        if (UserSession.isLogin()) {
            // no loading state: the zone's answer comes only as a LoginResponse, none on an error
            getRestMethod(false).myZone(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserStateEvent.Changed event) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginResponse response) {
        LogUtil.i("MyHomePageEvent  start");
        // An error leaves the page as it is. On success, the message count is stored in the
        // session before showHomeZone, because refreshMessageBadge reads it from there.
        if (response.getError() > 0) {
            // 用户未登录或者登出
        } else {
            my_homepage_user.setVisibility(View.VISIBLE);
            my_homepage_no_user.setVisibility(View.GONE);
            UserSession.setMessageCount(response.getZone().getHaveMessage());
            showHomeZone(response.getZone());
        }
    }

    /**
     * Returns true and opens the login screen when logged out. Callers continue only when it
     * returns false.
     */
    private boolean redirectIfNotLoggedIn() {
        boolean logBefore;
        if (!UserSession.isLogin()) {
            logBefore = true;
            startActivity(new Intent(getActivity(), UserActivity.class));
        } else {
            logBefore = false;
        }
        return logBefore;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingUpdateEvent event) {
        // Triggers a reload only for a successful update, that is, error 0.
        if (event.getError() == 0) {
            needRequest();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NeedRequestEvent event) {
        if (event.getError() == 0) {
            needRequest();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BonusPointsEvent event) {
        // Reads the app-wide points value that showUserProfile stores, so the balance text follows
        // changes made elsewhere.
        my_homepage_integration.setText(AppConfig.getIntegrationText(getActivity(), ARoadTourismAppLike.getInstance().getBonusPoints()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoUpdateEvent event) {
        needRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NicknameUpdateEvent event) {
        needRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlbumRefreshEvent event) {
        needRequest();
    }

    private void showHomeZone(UserProfile profile) {
        // A null profile clears the profile, tryst and album sections and hides all three badges.
        // A non-null profile fills them, stores the points URL in the integration view's tag, and
        // recalculates the badges.
        if (profile == null) {
            showUserProfile((UserDetail2) null);
            showTrystPanel((DatingItem) null);
            showAlbum((List<String>) null);
            my_homepage_dynamic_unread.setVisibility(View.GONE);//约游动态未读标记
            my_homepage_history_unread.setVisibility(View.GONE);
            my_homepage_message_count.setVisibility(View.GONE);
        } else {
            showUserProfile(profile.getUserDetail());
            showTrystPanel(profile.getDatingListItem());
            showAlbum(profile.getPicList());
            my_homepage_integration.setTag(profile.getPointUrl());
            my_homepage_dynamic_unread.setVisibility(profile.getHaveDynamic() > 0 ? View.VISIBLE : View.GONE);
            my_homepage_history_unread.setVisibility(profile.getHaveVister() > 0 ? View.VISIBLE : View.GONE);
            refreshMessageBadge();
        }
    }

    /**
     * EventBus also delivers subclass events to this supertype handler by default, so the typed
     * responses handled elsewhere in this class arrive here too and must be excluded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RestResponse event) {
        // Responses other than those listed trigger a full re-request, so a new response type
        // handled here must be added to the list or it will loop into needRequest on every reply.
        if (!(event instanceof LoginResponse)
                && !(event instanceof FootprintStatisticEvent2)
                && !(event instanceof OrderStatisticEvent)
                && !(event instanceof StatusResponse)
                && !(event instanceof NoRetryResponse)
                && !(event instanceof KeyEvents.GetKeysResponse)
                && !(event instanceof KeyEvents.BindKeyResponse)
                && !(event instanceof IntegrationEvent)) {
            // re-request other data
            needRequest();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageCountEvent event) {
        // The badge adds a fans count taken from the cached detail, so it is refreshed only when
        // that detail exists.
        if (UserSession.getCurrentUserDetail(getActivity()) != null) {
            refreshMessageBadge();
        }
    }

    private void refreshMessageBadge() {
        // 显示消息数目
        int messageCount = NIMClient.getService(MsgService.class).getTotalUnreadCount()
                + UserSession.getMessageCount()
                + (UserSession.getCurrentUserDetail(getActivity()) != null ? UserSession.getCurrentUserDetail(getActivity()).getHaveFans() : 0);
        if (messageCount > 0) {
            my_homepage_message_count.setVisibility(View.VISIBLE);
        } else {
            my_homepage_message_count.setVisibility(View.GONE);
        }
    }

    private void showUserProfile(UserDetail2 userDetail) {
        if (userDetail == null) {
            // Resetting the sentinel makes the next load redraw. Displaying a null URI shows the
            // default head image and calls the listener with a null URI, which differs from
            // "LAST", so the default background is blurred.
            lastAvatarUrl = "LAST";
            //网络下载头像图片，清除之前任何下载头像的任务
            ImageLoader.getInstance().cancelDisplayTask(my_homepage_avatar);
            //设置默认头像
            ImageLoader.getInstance().displayImage(null, my_homepage_avatar, ImageLoadManager.getHeadOptions(), imageLoadListener);
            my_homepage_authentication.setVisibility(View.GONE);
            my_homepage_star.setVisibility(View.GONE);
            my_homepage_real_name.setVisibility(View.GONE);
            my_homepage_real_name_authentication.setVisibility(View.GONE);
            my_homepage_voice.setVisibility(View.GONE);
            my_homepage_praise.setText("——");
            my_homepage_integration.setText("——");
            my_homepage_user_address.setText("");
        } else {
            // Kept for the voice toggle and for the footprint detail extras.
            userProfile = userDetail;
            ImageLoader.getInstance().displayImage(AppConfig.getUserPhotoImageURL(userDetail.getUserPhoto()),
                    my_homepage_avatar,
                    ImageLoadManager.getHeadOptions(),
                    imageLoadListener);
            my_homepage_praise.setSelected(ARoadTourismAppLike.getInstance().getSupportPraise().isOldPraised(getActivity(), userDetail.getUserId()));
            my_homepage_praise.setText(AppConfig.getIntegrationText(getActivity(), userDetail.getPraiseCount()));
            my_homepage_user_name.setText(userDetail.getUserName());
            my_homepage_authentication.setVisibility(userDetail.isHeadValidate() ? View.VISIBLE : View.GONE);
            my_homepage_real_name.setVisibility(userDetail.isIdentityCardVerify() ? View.VISIBLE : View.GONE);
            my_homepage_real_name_authentication.setVisibility(userDetail.isIdentityCardVerify() ? View.VISIBLE : View.GONE);
            ViewStateHelper.setStar(my_homepage_star, userDetail.getUserSex(), userDetail.isTourStar());
            ViewStateHelper.setSex(my_homepage_user_age, userDetail.getUserSex(), userDetail.getUserAgeLevel());
            // If both parts are empty, the text is a single space and trims to empty, and the
            // previous address text is left unchanged.
            String address = userDetail.getProvince() + " " + userDetail.getCity();
            if (!TextUtils.isEmpty(address.trim())) {
                my_homepage_user_address.setText(address);
            }
            // getSelfMoney must be integer text, or parseInt throws NumberFormatException. The
            // value is also stored app-wide for later BonusPointsEvent refreshes.
            ARoadTourismAppLike.getInstance().setBonusPoints(Integer.parseInt(userDetail.getSelfMoney()));
            my_homepage_integration.setText(AppConfig.getIntegrationText(getActivity(), Integer.parseInt(userDetail.getSelfMoney())));

            if (TextUtils.isEmpty(userDetail.getSelfAudio())) {
                my_homepage_voice.setVisibility(View.GONE);
            } else {
                my_homepage_voice.setVisibility(View.VISIBLE);
                my_homepage_voice_seconds.setText(getString(R.string.voice_seconds, userDetail.getSelfAudioLength()));
            }
        }
    }

    private void showTrystPanel(final DatingItem dating) {
        if (dating == null) {
            my_homepage_tryst_panel.setVisibility(View.GONE);
            my_homepage_tryst_none.setVisibility(View.VISIBLE);
        } else {
            my_homepage_tryst_panel.setVisibility(View.VISIBLE);
            // The id is captured in a final local so the click listener opens this exact post even
            // after the panel is re-rendered.
            final String trystId = dating.getId();
            my_homepage_tryst_panel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrystDetailActivity.startTrystDetailActivity(getActivity(), trystId);
                }
            });
            my_homepage_tryst_none.setVisibility(View.GONE);

            SpannableString sb1 = new SpannableString(dating.getDatingTimeDesc());
            // Colours the whole date description with the opaque blue 0xFF19ABFF; the content is
            // appended after it, separated by a space.
            sb1.setSpan(new ForegroundColorSpan(0xFF19ABFF), 0, sb1.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A new holder binds against the whole fragment view on every call, so the tryst views
            // and image click listeners are set up again each time.
            ViewHolder trystHolder = new ViewHolder(getView());

            // Every one of the three grid images gets its position and the full URL list, which
            // albumClickListener reads back.
            for (int i = 0; i < 3; i++) {
                trystHolder.tryst_image[i].setTag(R.id.album_position, i);
                trystHolder.tryst_image[i].setTag(R.id.album_urls, dating.getPicList());
            }

            trystHolder.tryst_content.setText(sb1);
            trystHolder.tryst_content.append(" ");

            UserSummary userSummary = dating.getUserSummary();
            ImageLoader imageLoader = ImageLoader.getInstance();
            // The poster summary is expected to be non-null here, because its fields are read with
            // no check.
            imageLoader.displayImage(AppConfig.getUserPhotoImageURL(userSummary.getUserPhoto()), trystHolder.tryst_avatar, ImageLoadManager.getHeadOptions());
            trystHolder.tryst_authentication.setVisibility(userSummary.isHeadValidate() ? View.VISIBLE : View.GONE);
            trystHolder.tryst_real_name.setVisibility(userSummary.isIdentityCardVerify() ? View.VISIBLE : View.GONE);
            trystHolder.tryst_master.setVisibility(userSummary.isTalentArena() ? View.VISIBLE : View.GONE);
            trystHolder.tryst_user_name.setText(userSummary.getUserName());
            trystHolder.tryst_content.append(dating.getDatingContent());
            trystHolder.tryst_send_time.setText(dating.getDatingPublishDate());
            trystHolder.tryst_nearby.setVisibility(dating.isNearVisible() ? View.VISIBLE : View.GONE);
            trystHolder.tryst_expired.setVisibility(dating.isExpire() ? View.VISIBLE : View.GONE);
            String text = getString(R.string.browse_and_comment, dating.getConmentCount(), dating.getViewCount());
            trystHolder.tryst_browse_and_comment.setText(text);
            trystHolder.tryst_address.setText(dating.getAddress());
            ViewStateHelper.setSex(trystHolder.tryst_sex, userSummary.getUserSex(), userSummary.getUserAgeLevel());
            ViewStateHelper.setStar(trystHolder.tryst_star, userSummary.getUserSex(), userSummary.isTourStar());

            int count = dating.getPicList().size();
            // One picture uses the large single view. Any other count uses the three-slot grid,
            // with unused slots hidden; for example, 5 pictures show 3 and a label built from 5.
            // With 0 pictures the grid is shown with all three slots hidden.
            if (count == 1) {
                trystHolder.tryst_single_image.setVisibility(View.VISIBLE);
                trystHolder.tryst_several_image.setVisibility(View.GONE);

                imageLoader.displayImage(AppConfig.getUserPhotoImageURL(dating.getPicList().get(0)), trystHolder.tryst_single_image,
                        ImageLoadManager.getSmallOptions());
                trystHolder.tryst_single_image.setTag(R.id.album_position, 0);
                trystHolder.tryst_single_image.setTag(R.id.album_urls, dating.getPicList());
                trystHolder.tryst_single_image.setOnClickListener(albumClickListener);
            } else {
                trystHolder.tryst_single_image.setVisibility(View.GONE);
                trystHolder.tryst_several_image.setVisibility(View.VISIBLE);

                // 最多显示3张图片
                for (int i = 0; i < 3; i++) {
                    if (i < count) {
                        imageLoader.displayImage(AppConfig.getUserPhotoImageURL(dating.getPicList().get(i)), trystHolder.tryst_image[i],
                                ImageLoadManager.getSmallOptions());
                        trystHolder.tryst_image[i].setVisibility(View.VISIBLE);
                    } else {
                        trystHolder.tryst_image[i].setVisibility(View.GONE);
                    }
                }
                if (count > 3) {
                    trystHolder.tryst_image_count.setVisibility(View.VISIBLE);
                    trystHolder.tryst_image_count.setText(getString(R.string.tryst_image_count, count));
                } else {
                    trystHolder.tryst_image_count.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * ButterKnife.bind fills these fields and wires onImageClick through
     * MyHomePageFragment$ViewHolder_ViewBinding.
     */
    class ViewHolder {

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.tryst_avatar)
        ImageView tryst_avatar;
        @BindView(R.id.tryst_real_name)
        ImageView tryst_real_name;
        @BindView(R.id.tryst_master)
        ImageView tryst_master;
        @BindView(R.id.tryst_user_name)
        TextView tryst_user_name;
        @BindView(R.id.tryst_sex)
        TextView tryst_sex;
        @BindView(R.id.tryst_authentication)
        ImageView tryst_authentication;
        @BindView(R.id.tryst_star)
        ImageView tryst_star;
        @BindView(R.id.tryst_send_time)
        TextView tryst_send_time;
        @BindView(R.id.tryst_nearby)
        TextView tryst_nearby;
        @BindView(R.id.tryst_content)
        TextView tryst_content;
        @BindView(R.id.tryst_image_count)
        TextView tryst_image_count;
        @BindView(R.id.tryst_several_image)
        View tryst_several_image;
        /**
         * Index i in this array is the album position tagged by showTrystPanel, so the id order
         * must stay 0, 1, 2.
         */
        @BindViews({R.id.tryst_image_0,
                R.id.tryst_image_1,
                R.id.tryst_image_2})
        ImageView[] tryst_image;
        @BindView(R.id.tryst_address)
        TextView tryst_address;
        @BindView(R.id.tryst_browse_and_comment)
        TextView tryst_browse_and_comment;
        @BindView(R.id.tryst_delete)
        TextView tryst_delete;
        @BindView(R.id.tryst_expired)
        ImageView tryst_expired;
        @BindView(R.id.tryst_single_image)
        ImageView tryst_single_image;

        @OnClick({R.id.tryst_image_0, R.id.tryst_image_1, R.id.tryst_image_2})
        public void onImageClick(View v) {
            // Routes the grid image taps to the same handler used by the single image and the
            // album grid.
            albumClickListener.onClick(v);
        }
    }

    private void showAlbum(List<String> imageUrls) {
        // Rebuilds the grid from scratch: one item per URL, tagged with its index and the shared
        // list, then an add-photo tile if there are fewer than 4 images, then spacers.
        GridLayout gridLayout = (GridLayout) getView().findViewById(R.id.my_homepage_album);
        gridLayout.removeAllViews();
        int count = imageUrls == null ? 0 : imageUrls.size();
        for (int index = 0; index < count; index++) {
            View albumItem = createAlbumItem(gridLayout, imageUrls.get(index));
            albumItem.setTag(R.id.album_urls, imageUrls);
            albumItem.setTag(R.id.album_position, index);
            albumItem.setOnClickListener(albumClickListener);
        }
        // The add-photo tile uses the same login and permission gate as onEnterAlbumClick, and
        // opens the album in a mode flagged true.
        if (count < 4) {
            View item = createAlbumItem(gridLayout, null);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(), "MH15");
                    if (UserSession.isLogin(getActivity())
                            && MPermission.requestCameraAndStoragePermission(MyHomePageFragment.this, 987)) {
                        AlbumActivity.startAlbumActivity(getActivity(), UserSession.getCurrentAccountId(), true);
                    }
                }
            });
        }
        // 不足3项时用占位视图填满网格
        switch (count) {
            // There is no break, so the cases fall through and add 3 − count spacers: 0 images add
            // 3, 1 adds 2, 2 adds 1, and 3 or more add none.
            case 0:
                addSpacerView(gridLayout);
            case 1:
                addSpacerView(gridLayout);
            case 2:
                addSpacerView(gridLayout);
        }
    }

    private View createAlbumItem(ViewGroup gridLayout, String imageUrl) {
        // The item is inflated without attaching to the grid, then added explicitly below. A null
        // or empty URL leaves only the frame background, which is how the add tile looks.
        View albumItem = LayoutInflater.from(getActivity()).inflate(R.layout.item_album_image_small, gridLayout, false);
        ImageView image = (ImageView) albumItem.findViewById(R.id.album_image);
        image.setBackgroundResource(R.drawable.bg_my_homepage_album_image);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(imageUrl), image, ImageLoadManager.getSmallOptions());
        }
        gridLayout.addView(albumItem);
        return albumItem;
    }

    private void addSpacerView(ViewGroup gridLayout) {
        // Width 0 with a column weight of 1 makes each spacer take an equal share of the leftover
        // width, which keeps real items at the same size as in a full row.
        View view = new View(getActivity());
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = 0;
        params.height = GridLayout.LayoutParams.WRAP_CONTENT;
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        gridLayout.addView(view, params);
    }

    public void audioPlay(String url) {
        // A new player is created for each play. Completion and error both go through
        // audioRelease, which stops the animation and nulls the player so the next tap plays
        // again.
        audioPlayer = new AudioPlayer();
        audioPlayer.setListener(new AudioPlayer.PlayerListener() {
            @Override
            public void onStart() {
                AnimationDrawable anim = (AnimationDrawable) my_homepage_voice_image.getDrawable();
                anim.start();
            }

            @Override
            public void onComplete() {
                audioRelease();
            }

            @Override
            public void onError() {
                showToast("播放失败");
                audioRelease();// 出错之后也要关闭
            }
        });
        audioPlayer.play(url);
    }

    public void audioRelease() {
        // With no player this only stops the animation, so repeated calls do no harm.
        AnimationDrawable anim = (AnimationDrawable) my_homepage_voice_image.getDrawable();
        anim.stop();
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    public String getMessageCount(int count) {
        // Counts above 99 become "N+"; for example, 100 gives "N+" and 99 gives "99".
        return count > 99 ? "N+" : String.valueOf(count);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Footprints and order counts are requested again each time the page resumes, so they
        // reflect changes made on other screens.
        requestFootprintStatistic();
        refreshOrderCounts();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed first, then the avatar load is cancelled so it does not draw into a
        // destroyed view, and marker bitmaps are recycled and the list emptied.
        mapView.onDestroy();
        ImageLoader.getInstance().cancelDisplayTask(my_homepage_avatar);
        if (footprintMarker != null)
            footprintMarker.recycle();
        if (markerList.size() > 0) {
            for (BitmapDescriptor marker : markerList) {
                marker.recycle();
            }
            markerList.clear();
        }
    }

    private void refreshOrderCounts() {
        // When logged in, the counts come back as an OrderStatisticEvent; when logged out, all
        // three are shown as 0.
        if (UserSession.isLogin()) {
            getRestMethod().userCenterOrderStatistics(getActivity(), OrderStatisticEvent.class.getName());
        } else {
            my_homepage_apply_refund.setText("" + 0);
            my_homepage_wait_payment.setText("" + 0);
            my_homepage_wait_travel.setText("" + 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderStatisticEvent event) {
        // An error leaves the current counts. Otherwise the JSON in getVal is parsed into the
        // three order counts.
        if (event.getError() > 0) {

        } else {
            OrderStatusCount oc = JsonUtils.parseObject(event.getVal(), OrderStatusCount.class);
            my_homepage_apply_refund.setText("" + oc.getApplyRefundQuantity());
            my_homepage_wait_travel.setText("" + oc.getWaitTravelQuantity());
            my_homepage_wait_payment.setText("" + oc.getWaitPaymentQuantity());
        }
    }

    private boolean footprintLoaded;
    private List<UserFootMapType> footprintList;

    private void moveMapToFootprints(List<UserFootMapType> footprintList) {
        // With no footprints the map centres on the app default point, and with one it centres on
        // that point, both at zoom 3.2. With two or more it fits bounds around every point and
        // returns early.
        LatLng center = null;
        if (footprintList == null || footprintList.size() == 0) {
            center = new LatLng(AppConfig.DEFAULT_LATITUDE, AppConfig.DEFAULT_LONGITUDE);
        } else if (footprintList.size() == 1) {
            center = new LatLng(footprintList.get(0).getLat(), footprintList.get(0).getLng());
        } else {
            LatLngBounds bounds = buildLatLngBounds(footprintList);
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngBounds(bounds);
            baiduMap.animateMapStatus(status);
            return;
        }
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(center, 3.2f);
        baiduMap.animateMapStatus(status);
    }

    private LatLngBounds buildLatLngBounds(List<UserFootMapType> footprintList) {
        // The builder grows a rectangle to include each footprint's latitude and longitude.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0;i < footprintList.size(); i++){
            builder.include(new LatLng(footprintList.get(i).getLat(),footprintList.get(i).getLng()));
        }
        return builder.build();
    }

    /**
     * 足迹详情页
     */
    @OnClick(R.id.fl_footprint_mapview_contain)
    public void footprintClick(View view) {
        // Only logged-in users reach the detail screen; openFootprintDetail repeats the check.
        if (UserSession.isLogin(getActivity())) {
            openFootprintDetail();//登陆之后才可进入我的足迹界面
        }
    }

    private void openFootprintDetail(){
        // Also needs a rendered profile, because the name, verification flag and photo extras come
        // from userProfile.
        if (UserSession.isLogin(getActivity()) && userProfile != null) {
            Intent intent = new Intent(getActivity(), MyFootprintDetailActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("extra_id", UserSession.getCurrentAccountId());
            intent.putExtra("user_name", userProfile.getUserName());
            intent.putExtra("user_id_verify", userProfile.isIdentityCardVerify());
            intent.putExtra("user_pic", userProfile.getUserPhoto());
            startActivity(intent);
        }
    }

    /**
     * Points to the most recently created marker bitmap; every one of them is also held in
     * markerList.
     */
    private BitmapDescriptor footprintMarker;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FootprintStatisticEvent2 event) {
        // On error the map moves to the default centre. On success, the counts and the footprint
        // list from the JSON replace the old ones, and markers are redrawn before the camera
        // moves.
        if (event.getError() > 0) {
            moveMapToFootprints(null);
        } else {
            FootprintStatisticInfo fpInfo = JsonUtils.parseObject(event.getVal(), FootprintStatisticInfo.class);
            if (fpInfo != null) {
                int cityCount = fpInfo.getCityCount();
                int countryCount = fpInfo.getCountryCount();
                tv_footprint_city_count.setText(cityCount + "");
                tv_footprint_country_count.setText(countryCount + "");
                footprintList = fpInfo.getCountryInfo();
                drawFootprintMarkers();
                moveMapToFootprints(footprintList);
            }
        }
    }

    private void requestFootprintStatistic() {
        if (UserSession.isLogin()) {
            // When logged in, the reply arrives as FootprintStatisticEvent2. When logged out, the
            // counts show "-", overlays are cleared if the map exists, and the camera moves to the
            // default centre.
            getRestMethod().getUserFootMapStatistic(getActivity(), FootprintStatisticEvent2.class.getName(),
                    UserSession.getCurrentAccountId());
        } else {
            tv_footprint_city_count.setText("-");
            tv_footprint_country_count.setText("-");
            if (baiduMap != null)
                baiduMap.clear();
            moveMapToFootprints(null);
        }
    }

    private void drawFootprintMarkers() {
        // Clears the old overlays and recycles their bitmaps before adding new ones. Each
        // footprint becomes a marker labelled with its name and child count, such as "X（4）" for a
        // count of 4.
        baiduMap.clear();
        if (markerList.size() > 0) {
            for (BitmapDescriptor marker : markerList) {
                marker.recycle();
            }
            markerList.clear();
        }
        for (int i = 0; footprintList != null && i < footprintList.size(); i++) {
            UserFootMapType footMapType = footprintList.get(i);
            TextView view = (TextView) View.inflate(getActivity(), R.layout.marker_view_footprint, null);
            view.setText(footMapType.getName() + "（" + footMapType.getChildCount() + "）");
            footprintMarker = BitmapDescriptorFactory.fromView(view);
            markerList.add(footprintMarker);
            MarkerOptions mapOption = new MarkerOptions().position(
                    new LatLng(footMapType.getLat(), footMapType.getLng())).title(footMapType.getName()).draggable(false).icon(footprintMarker);
            baiduMap.addOverlay(mapOption).setVisible(true);
        }
    }

    /**
     * 聊天未登录时：被挤下线则提示重新上线，否则按需重新登录
     */
    private void checkImLogin() {
        // A kick-off flag from ImLoginState shows the reconnect dialog. A status that needs
        // relogin or will not auto-login shows a toast and starts chat login. Any other status
        // only shows the loading toast.
        boolean isKickOff = ImLoginState.getLoginStatus();
        StatusCode status = NIMClient.getStatus();// 检测是否登录
        if (isKickOff) {
            showKickedOffDialog();
        } else if (status.shouldReLogin() || status.wontAutoLogin()) {// 检测是否登录
            Toast.makeText(getActivity(), "聊天功能正在加载中...", Toast.LENGTH_SHORT).show();
            UserSession.loginIm(getActivity());
        } else {
            if (!status.shouldReLogin() && !status.wontAutoLogin()) {
                Toast.makeText(getActivity(), "聊天功能正在加载中...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showKickedOffDialog() {
        // The dialog cannot be dismissed without a choice. OK logs chat in again, while cancel
        // logs the app out and opens the login screen.
        CommonAlertDialog dialog = new CommonAlertDialog(getActivity());
        dialog.setOnOptionClickListener(new CommonAlertDialog.OptionClickListener() {
            @Override
            public void OK() {
                UserSession.loginIm(getActivity());
            }

            @Override
            public void cancel() {
                UserSession.appLoginOut(getActivity());
                startActivity(new Intent(getActivity(), UserActivity.class));
            }
        });
        dialog.setCancelable(false);
        dialog.init("您的账号在其他设备登录，您可以重新上线，为了保证账号安全，您也可以在退出登录后找回密码！", "重新上线", "退出登录");
    }
}
