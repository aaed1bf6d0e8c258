/*
 * Drives an interactive scenic-area map screen: it hosts a map view with optional custom tiles,
 * point markers, a live location overlay, voice-guide playback, route planning and a set of
 * sliding panels. The host activity calls initHead with header data and then setUpMap, which
 * builds every helper in a fixed order inside initViews. After that, location fixes flow through
 * locationListener into the marker controller, the line-guide arrow, the GPS indicator and nearby
 * auto-play. The shared headType field selects the active mode; marker taps, header selections and
 * the back key use it to decide which panels hideAllInfoAir closes and showBottomWindow reopens.
 * Event-bus callbacks refresh play buttons, and the lock state (isLocked) gates free listening and
 * the paid-unlock pop-ups.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.map.TileOverlay;
import com.baidu.mapapi.map.TileOverlayOptions;
import com.baidu.mapapi.map.TileProvider;
import com.baidu.mapapi.map.UrlTileProvider;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.braritor.ARoadTourismAppLike;
import com.braritor.AppConfig;
import com.braritor.DistanceHelper;
import com.braritor.UserSession;
import com.braritor.activity.BaiduAttractionDetailActivity;
import com.braritor.activity.BaiduMapDetailActivity;
import com.braritor.activity.HotelDetailActivity;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.activity.PlayRecommendActivity;
import com.braritor.activity.PlayRecommendDetailActivity;
import com.braritor.activity.RestaurantDetailActivity;
import com.braritor.activity.ScenicSpotsErrorActivity;
import com.braritor.activity.TicketOrderACtivity;
import com.braritor.activity.WebActivity;
import com.braritor.adapter.BaiduMapHeadAdapter;
import com.braritor.adapter.ConsumptionAdapter;
import com.braritor.adapter.ConsumptionDetailAdapter;
import com.braritor.adapter.DeviceListAdapter;
import com.braritor.adapter.MapLineListAdapter;
import com.braritor.adapter.SpotListAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Advs;
import com.braritor.bean.BaiduFeatureSpot;
import com.braritor.bean.BlueToothLe;
import com.braritor.bean.ConsumptionBean;
import com.braritor.bean.LocationViewStyle;
import com.braritor.bean.ScenicSpotsHeadInfo;
import com.braritor.bean.TourMapPrice;
import com.braritor.bean.TourMapValidate;
import com.braritor.callback.AdapterSelectionListener;
import com.braritor.data.GlobalCity;
import com.braritor.data.LocationManager;
import com.braritor.data.map.MapMarker;
import com.braritor.data.map.PoiCategory;
import com.braritor.data.map.PoiDetail;
import com.braritor.dialog.CommonAlertDialog;
import com.braritor.dialog.LocControlDialog;
import com.braritor.dialog.ScenicGuideDialog;
import com.braritor.enu.ConsumptionType;
import com.braritor.enu.HeadType;
import com.braritor.enu.MarkerType;
import com.braritor.event.IndexedBoxes;
import com.braritor.event.LoginEvent;
import com.braritor.event.SpotActivatedEvent;
import com.braritor.listener.ShowViewAnimationListener;
import com.braritor.listener.ToggleViewAnimationListener;
import com.braritor.manager.CityManager;
import com.braritor.manager.DrivingRouteOverlay;
import com.braritor.manager.KeyManager;
import com.braritor.manager.LocationHelper;
import com.braritor.manager.OverlayManager;
import com.braritor.manager.WalkingNaviOverlay;
import com.braritor.player.AudioController;
import com.braritor.provider.OfflineTileProvider2;
import com.braritor.provider.PoiMapController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ACacheHelper;
import com.braritor.util.ClickUtils;
import com.braritor.util.DeviceUtil;
import com.braritor.util.GpsUtil;
import com.braritor.view.AdvPopwindow;
import com.braritor.view.DeviceAirMgr;
import com.braritor.view.DeviceBottomMgr;
import com.braritor.view.DeviceListMgr;
import com.braritor.view.LocationOverlay;
import com.braritor.view.MenuSelectPopwindow;
import com.braritor.view.PlaySpotBottomMgr;
import com.braritor.view.ScenicSpotAirMgr;
import com.braritor.view.ScenicSpotsMapHead;
import com.braritor.view.SpotAirMgr;
import com.braritor.view.SpotListMgr;
import com.braritor.view.UseGuidePopwindow;
import com.braritor.views.CustomViewPager;
import com.braritor.views.TourCoinPopWindow;
import com.braritor.views.TourMoneyPopWindow;
import com.braritor.widget.VerticalListView;

import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaiduMapFragment extends BaseEventFragment {


    /**
     * Preference key that records whether the first-run usage guide has already been shown;
     * initGuide reads it and sets it to true.
     */
    private static final String GUIDE_PREF_KEY = "map_guide";
    /**
     * Tile cache limit handed to the tile overlay options: 20 * 1024 * 1024 = 20,971,520 bytes.
     */
    private static final int    MAX_TILE_TMP   = 20 * 1024 * 1024;

    // 顶部计量条，景点名称及活动信息 Widgets
    @BindView(R.id.head_frame) ScenicSpotsMapHead mapHead;

    // 底部点类浮层 Widgets
    @BindView(R.id.play_spot_bottom_mgr_frame) PlaySpotBottomMgr playSpotBottomMgr; // 播放点曾
    /**
     * Facility bottom bar; its checkbox callbacks set which device categories the marker
     * controller shows.
     */
    @BindView(R.id.device_bottom_mgr_frame) DeviceBottomMgr deviceBottomMgr; // 服务设施

    // 景点全图浮层 Widgets
    @BindView(R.id.consumption_list) GridView consumptionList; // 景点消费列表
    /**
     * Route selector list; setMapLineVisible shows it only while hasMapLines is true.
     */
    @BindView(R.id.map_line_list) VerticalListView mapLineList;           // 景点路线列表

    // 点说明类浮层 Widgets
    @BindView(R.id.consumption_pager) CustomViewPager consumptionPager;   // 消费详情

    // 全屏浮层 Widgets
    @BindView(R.id.device_air_mgr_frame) DeviceAirMgr deviceAirMgr;
    /**
     * Full-screen facility list, filled with the marker controller's devices and filtered by the
     * same flags as the facility bottom bar.
     */
    @BindView(R.id.device_list_mgr_frame) DeviceListMgr deviceListMgr;
    /**
     * Detail panel for a single play spot; hideAllInfoAir also removes the play-range circle when
     * it closes this panel.
     */
    @BindView(R.id.spot_air_mgr_frame) SpotAirMgr spotAirMgr; // 景点在线说明
    /**
     * Scenic-area introduction panel; it slides in and out through showAirView and hideAirView
     * instead of being toggled directly.
     */
    @BindView(R.id.scenic_spot_air_mgr_frame) ScenicSpotAirMgr scenicSpotAirMgr; // 景区介绍
    /**
     * Nearby-spot list, refilled by refreshSpotList from nearbySpots and the last location.
     */
    @BindView(R.id.spot_list_mgr_frame) SpotListMgr spotListMgr; // 周边游玩点曾

    // View controls
    @BindView(R.id.map_frame) FrameLayout  mapFrame;
    /**
     * Icon that shows GPS accuracy and whether auto-play is on; updateGpsSignal swaps its image
     * after every fix.
     */
    @BindView(R.id.map_gps) ImageView      mapGps;        // 地图小图标，包含自动播放控制
    @BindView(R.id.location_btn) ImageView locationBtn;   // 地图小图标，定位控制
    @BindView(R.id.must_play_list) ImageView mustPlayList;// 地图小图标，必玩清单
    @BindView(R.id.return_scenic) ImageView  returnScenic;// 地图小图标，返回景区

    @BindView(R.id.gps_signal_alert) TextView gpsSignalAlert;// gps信号文本
    @BindView(R.id.spot_feedback)    TextView spotFeedback;// 纠错入口

    /**
     * Shown only while a walking or driving route overlay is on the map; quitNaviClick hides it
     * again.
     */
    @BindView(R.id.quit_navi_btn) ImageView quitNaviBtn;// 结束导航

    /**
     * Payment validation for this spot; when present and valid, isLocked and initLocControl use it
     * to decide about paid access and prices.
     */
    private TourMapValidate tourMapValidate;
    /**
     * True when the header reports at least one route line or a must-play list; gates creation of
     * mapLineAdapter and display of mapLineList.
     */
    private boolean hasMapLines; // 是否存在游玩路线
    /**
     * The scenic area set by setUpMap; nearly every init step and the auto-play logic read its
     * children, tiles, rotation and coordinates.
     */
    private BaiduFeatureSpot spot;

    /**
     * Created by initLocControl only when no coin price exists; hasCoinPrice decides whether this
     * one or coinPopWindow is used.
     */
    private TourMoneyPopWindow moneyPopWindow; //金钱入口,可以为null
    private TourCoinPopWindow  coinPopWindow; //金币入口，可以为null
    private ScenicSpotsHeadInfo headInfo;
    /**
     * Set in onActivityCreated only when the host is a BaiduMapDetailActivity; spot lists,
     * consumption data and the distance sort all come from it.
     */
    private BaiduMapDetailActivity detailActivity;
    /**
     * Chooses the tile source in addTileLayer: true builds a URL-based provider, false reads tiles
     * from the attraction's local directory. Cleared once an offline download completes.
     */
    private boolean offline;
    private SupportMapFragment mapFragment;
    /**
     * Obtained once from mapFragment in initBaiduMap; the null checks around it cover calls made
     * before setUpMap.
     */
    private BaiduMap baiduMap;
    /**
     * Pager adapter for consumption details; initConsumptionData fills it and consumption-type
     * selections call updateData on it.
     */
    private ConsumptionDetailAdapter consumptionAdapter;

    private LocationHelper locationHelper;
    /**
     * Draws the user position; locationListener feeds it each fix and lineGuide switches its style
     * between default and line mode.
     */
    private LocationOverlay mapOverlay;
    private PoiMapController mapHandler;               // 点覆盖物的管理者对象
    private TileOverlay tileOverlay;
    private MapLineListAdapter mapLineAdapter;
    /**
     * Display names of every ConsumptionType, built in initAnimations; header and menu titles are
     * matched against it to detect consumption modes.
     */
    private List<String> consumptionTypeNames; // 消费类型列表
    /**
     * Header titles: the must-play entry (when present) followed by every route line name;
     * initMenu treats a title as a route only when this list holds more than one entry.
     */
    private List<String> headNames; // 头名称

    private TileProvider tileProvider;
    /**
     * When true, locationListener triggers automatic playback near spots; setUpMap starts it as
     * the inverse of isLocked and the location dialog or tour button can flip it.
     */
    private boolean      autoPlay;
    /**
     * Route search client created in initRouteSearch; navigateTo issues searches on it and the
     * listener draws the first returned line.
     */
    private RoutePlanSearch routePlanSearch;
    /**
     * The route overlay currently drawn, or null; quitNaviClick removes it and resets the map
     * bounds.
     */
    private OverlayManager  currentNaviOverlay;
    /**
     * Bundle given to newInstance; it is only passed along to AudioController.play.
     */
    private Bundle extraBundle;
    private ConsumptionAdapter      consumptionListAdapter;
    private ScenicGuideDialog       scenicGuideDialog;
    private Animation               enterAnim;
    private Animation               exitAnim;
    private MenuSelectPopwindow     menuPopwindow;
    private LocControlDialog        locControlDialog;
    private UseGuidePopwindow       useGuidePopwindow;
    /**
     * Listener reused for every slide-in animation; showAirView points it at the animated view
     * before starting.
     */
    private ShowViewAnimationListener   enterAnimListener;
    private ToggleViewAnimationListener exitAnimListener;
    /**
     * Children of the spot sorted by distance to the latest fix, refreshed by autoPlayNearby;
     * index 0 is the nearest one.
     */
    private List<BaiduFeatureSpot>      nearbySpots;
    private CommonAlertDialog           commonAlertDialog;
    /**
     * Whether route planning is offered for this spot, looked up once in setUpMap and passed to
     * the air panels.
     */
    private boolean                     naviSupported;
    private AdvPopwindow                advPopwindow;


    // 当前 Head 状态
    private HeadType headType = HeadType.MODE_PLAY_SPOT;

    /**
     * Last location fix with its coordinates replaced by the overlay's display position; null
     * until the first fix, so many handlers check it before use.
     */
    private BDLocation location;

    /**
     * Ensures the indoor-location prompt in setBlueTooth is built at most once per fragment
     * instance.
     */
    boolean alerted = false;

    /// ===========================================
    /// 设置定位数据
    /// ===========================================
    LocationHelper.OnLocationChangedListener locationListener = new LocationHelper.OnLocationChangedListener() {
        // Handles each fix in a fixed order: the overlay sees the raw fix first, then the fix is
        // rewritten to the overlay's display position so that the marker controller, line guide
        // and auto-play all use the same coordinates. Null fixes are ignored.
        @Override
        public void onLocationChanged(BDLocation location) {
            if (location == null) return;
            mapOverlay.onLocationChanged(location);
            LatLng latLng = getDisplayLatLng(location);
            location.setLatitude(latLng.latitude);
            location.setLongitude(latLng.longitude);

            BaiduMapFragment.this.location = location;
            if (mapHandler != null) {
                mapHandler.updateLocation(BaiduMapFragment.this.location.getLatitude(), BaiduMapFragment.this.location.getLongitude());
            }

            lineGuide(BaiduMapFragment.this.location);
            updateGpsSignal(BaiduMapFragment.this.location.getRadius());
            autoPlayNearby();
        }
    };

    // 是否有金币价格
    private boolean hasCoinPrice = false;

    /// ==============================================
    /// 点覆盖物点击事件
    /// ==============================================
    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        // Returns true (tap consumed) only when the marker carries a non-empty "id" string and a
        // MarkerType under "type"; other markers fall through to the map's default handling. Each
        // branch closes the open panels before opening its own, except TYPE_RECOMMEND, which
        // leaves the map for a detail activity.
        @Override
        public boolean onMarkerClick(Marker marker) {
            Bundle extraInfo = marker.getExtraInfo();

            boolean result = false;
            if (extraInfo != null) {
                String id = extraInfo.getString("id");
                MarkerType type = (MarkerType) extraInfo.getSerializable("type");

                if (!TextUtils.isEmpty(id) && type != null) {
                    result = true;

                    // Markers unknown to the controller are still handled by type below; only
                    // known ones are raised above their neighbours.
                    if (mapHandler.getMarkerById(id) != null) {
                        marker.setToTop();
                    }

                    switch (type) {
                        case TYPE_PLAY_SPOT:
                            hideAllInfoAir();
                            BaiduFeatureSpot featureSpot = mapHandler.getInfoById(id);
                            showSpot(featureSpot, -1);
                            break;
                        case TYPE_AUXILIARY:
                            hideAllInfoAir();
                            MapMarker device = mapHandler.getDeviceById(id);

                            if (null != device) {
                                showDeviceAir(device);
                            }
                            break;
                        case TYPE_TOILET:
                            hideAllInfoAir();
                            MapMarker toilet = mapHandler.getToiletById(id);

                            if (null != toilet) {
                                showDeviceAir(toilet);
                            }
                            break;
                        case TYPE_RECOMMEND:
                            Intent intent = new Intent(getActivity(), PlayRecommendDetailActivity.class);
                            intent.putExtra("extra_id", id);
                            getActivity().startActivity(intent);
                            break;
                        case TYPE_CONSUMPTION:
                            hideAllInfoAir();
                            ConsumptionBean consumptionBean = mapHandler.getConsumptionById(id);
                            // A tapped consumption marker moves the pager to the matching page so
                            // that pager and map selection stay in step.
                            if (null != consumptionBean) {
                                mapHandler.setSelectedConsumptionId(id);

                                int position = consumptionAdapter.getPositionForItem(consumptionBean);
                                consumptionPager.setCurrentItem(position);
                                consumptionPager.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
            }

            return result;
        }
    };

    /// =============================
    /// 地图点击事件监听器
    /// =============================
    private BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        // Any tap on empty map or on a built-in map POI resets the panels to the bottom view for
        // the current mode; the POI tap returns false so the map keeps its own handling.
        @Override
        public void onMapClick(LatLng latLng) {
            showBottomWindow();
        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            showBottomWindow();
            return false;
        }
    };

    // ================================
    // 视图加载
    // ================================

    public static BaiduMapFragment newInstance(Bundle bundle) {
        // The bundle is kept on the instance instead of in fragment arguments; callers supply it
        // here before the fragment is attached.
        BaiduMapFragment fragment = new BaiduMapFragment();
        fragment.extraBundle = bundle;
        return fragment;
    }

    /**
     * Centres the embedded map on the default city's coordinates and turns off compass, zoom,
     * overlooking and scale controls before the map fragment exists. The child map fragment is
     * placed into map_frame with a committed transaction, so its map becomes available later, when
     * setUpMap calls initBaiduMap.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_baidu_map, container, false);

        GlobalCity cityInfo = CityManager.getInstance().getDefaultCity();
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(cityInfo.getLat(), cityInfo.getLng()));
        MapStatus mapStatus = builder.build();

        mapFragment = SupportMapFragment.newInstance(new BaiduMapOptions().compassEnabled(false)
                .zoomControlsEnabled(false)
                .overlookingGesturesEnabled(false)
                .scaleControlEnabled(false)
                .mapStatus(mapStatus));

        getFragmentManager().beginTransaction().replace(R.id.map_frame, mapFragment).commit();
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Caches the host activity only when it is the detail activity type; later code dereferences
     * detailActivity without checks, so the fragment relies on being hosted there.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getSupportActivity() instanceof BaiduMapDetailActivity) {
            detailActivity = (BaiduMapDetailActivity) getSupportActivity();
        }
    }

    // =================================
    // 功能加载区
    // =================================
    public void initHead(ScenicSpotsHeadInfo info) {
        // Must run before setUpMap: initViews reads headInfo and hasMapLines stored here. For
        // example, a header with 0 lines and a must-play count of 2 still sets hasMapLines to
        // true, so the route list will hold only the must-play entry.
        this.headInfo = info;
        int mapLineCount = headInfo.getMapLine();
        int mustPlayCount = headInfo.getPlayRecommend();
        // Line mode counts as available when there is at least one line or a must-play list.
        hasMapLines = mapLineCount > 0 || mustPlayCount > 0; // 存在必玩，就视为存在游玩路线

        // 头模块数据
        headNames = new ArrayList<>();
        if (info.getPlayRecommend() > 0) {
            headNames.add("必玩清单");
        }

        if (info.getMapLineStr() != null && info.getMapLineStr().size() > 0) {
            headNames.addAll(info.getMapLineStr());
        }
        mapHead.setScrollBarCallback(new AdapterSelectionListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Header selection resets the screen first: it closes every panel and any active
                // route overlay, then sets headType and the panels for the chosen title. The title
                // is matched in order against the fixed Chinese labels, then route names, then
                // consumption type names; an unmatched title keeps the previous headType but still
                // refreshes the map.
                String str = ((BaiduMapHeadAdapter) parent.getAdapter()).getItem(position);

                // 切换地图标记点
                String selectedId = null;
                List<PoiDetail> dataList = null;

                hideAllInfoAir();
                quitNaviClick(null);

                if ("游玩点".equals(str)) {
                    playSpotBottomMgr.setVisibility(View.VISIBLE);
                    spotFeedback.setVisibility(View.VISIBLE);
                    headType = HeadType.MODE_PLAY_SPOT;
                } else if ("厕所".equals(str)) {
                    locationBtn.setVisibility(View.VISIBLE);
                    headType = HeadType.MODE_TOILET;
                } else if ("必玩清单".equals(str)) {
                    mustPlayList.setVisibility(View.VISIBLE);
                    locationBtn.setVisibility(View.VISIBLE);
                    headType = HeadType.MODE_RECOMMEND;
                    setMapLineVisible(true, null);
                    dataList = detailActivity.prList;
                } else if ("设施".equals(str)) {
                    headType = HeadType.MODE_AUXILIARY;
                    deviceBottomMgr.setVisibility(View.VISIBLE);
                } else if (info.getMapLineStr() != null && info.getMapLineStr().contains(str)) {
                    // 游玩路线
                    headType = HeadType.MODE_LINE;
                    playSpotBottomMgr.setVisibility(View.VISIBLE);
                    setMapLineVisible(true, null);
                    // The selected route's id comes from the line adapter by title, so
                    // mapLineAdapter must exist, which holds only when hasMapLines was true at
                    // setUpMap time.
                    selectedId = mapLineAdapter.getItemByTitle(str).getId();
                } else if (consumptionTypeNames.contains(str)) {
                    // 消费服务
                    headType = HeadType.MODE_CONSUMPTION;
                    // 数据没初始化时要先初始化
                    if (mapHandler.getConsumptions() == null) { // 对象为空才更新
                        initConsumptionData(detailActivity.consumptionList);
                    }
                    setConsumptionVisible(true, null);
                    mapHandler.setConsumptionType(str);
                    consumptionPager.setVisibility(View.VISIBLE);
                }

                refreshMap(selectedId, dataList);

                // 锁定时处理付费弹窗
                if (isLocked()) {
                    // When the spot is locked, route, must-play and facility modes prompt the
                    // payment pop-up without jumping to tickets, while other modes close any
                    // pop-up that is showing.
                    if (headType == HeadType.MODE_LINE || headType == HeadType.MODE_RECOMMEND || headType == HeadType.MODE_AUXILIARY) {
                        showCoinOrMoney(false);
                    } else {
                        if (isCoinOrMoneyShowing())
                            dismissCoinAndMoney();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A repeated tap on the current header item toggles its drop-down: route or
                // must-play titles toggle the route list and consumption titles toggle the
                // consumption grid.
                String title = ((BaiduMapHeadAdapter) parent.getAdapter()).getItem(position);
                if (title.equals("必玩清单") || title.contains("线路")) {
                    // 切换路线 Tip 显示
                    setMapLineVisible(mapLineList.getVisibility() == View.GONE, null);
                } else if (consumptionTypeNames.contains(title)) { // 消费
                    setConsumptionVisible(consumptionList.getVisibility() == View.GONE, null);
                }
            }
        });

        mapHead.setOnViewClickListener(new ScenicSpotsMapHead.OnViewClickListener() {
            @Override
            public void menuClick() {
                if (menuPopwindow != null) {
                    menuPopwindow.showAsDropDown(findView(R.id.statusBar), Gravity.CENTER, 0, 0);
                }
            }

            // Acts as a toggle: when the introduction is already visible the screen returns to the
            // mode's bottom view, otherwise other panels close and the introduction slides in.
            @Override
            public void scenicDetailClick() {
                if (scenicSpotAirMgr.getVisibility()==View.VISIBLE){
                    showBottomWindow();
                }else {
                    hideAllInfoAir();
                    showAirView(scenicSpotAirMgr);
                }
            }
        });
        mapHead.setHeadData(info);
    }

    /**
     * Audio switches to route-line playback only while headType is MODE_LINE, then the controller
     * redraws markers for the mode, an optional selected route id and an optional explicit point
     * list.
     */
    private void refreshMap(String selectedId, List<PoiDetail> dataList) {
        AudioController.getInstance().setPlayLineAudio(headType == HeadType.MODE_LINE);
        if (mapHandler != null) {
            mapHandler.refreshMapForHeadChange(headType, selectedId, dataList);
        }

    }

    /**
     * Shows the list only when asked and when lines exist; a non-empty headName also updates the
     * header's displayed selection.
     */
    private void setMapLineVisible(boolean isVisible, String headName) {
        mapLineList.setVisibility((isVisible && hasMapLines) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(headName)) {
            mapHead.updateHeadSelectedStr(headName); // 更新 name 显示文字
        }
    }

    private void setConsumptionVisible(boolean isVisible, String headName) {
        consumptionList.setVisibility((isVisible ? View.VISIBLE : View.GONE));
        if (!TextUtils.isEmpty(headName)) {
            mapHead.updateHeadSelectedStr(headName); // 更新 name 显示文字
        }
    }

    /**
     * Reads the fix's accuracy radius in metres. The text warning appears at 16 or more with GPS
     * on, and its colour switches above 30. Icon level: 1–15 gives level 3, 16–30 level 2, above
     * 30 level 1, each in an auto-play or manual variant; e.g. radius 22 with auto-play on picks
     * ic_gps2_ydy. A radius under 1, or between 15 and 16, matches no branch and leaves the icon
     * as it was. With GPS off, the no-GPS icon is used regardless of radius.
     */
    private void updateGpsSignal(float radius) {
        /* 更新 GPS 指示信号 */
        gpsSignalAlert.setVisibility(radius >= 16 && GpsUtil.isOPen() ? View.VISIBLE : View.GONE);
        gpsSignalAlert.setTextColor(radius > 30 ? Color.parseColor("#FF636E") : Color.parseColor("#FFAF22"));

        if (autoPlay) { // 自动播放
            if (GpsUtil.isOPen()) {
                if (radius <= 15 && radius >= 1) {
                    mapGps.setImageResource(R.drawable.ic_gps3_ydy);
                } else if (radius >= 16 && radius <= 30) {
                    mapGps.setImageResource(R.drawable.ic_gps2_ydy);
                } else if (radius > 30) {
                    mapGps.setImageResource(R.drawable.ic_gps1_ydy);
                }
            } else {
                mapGps.setImageResource(R.drawable.ic_ngps_ydy);
            }
        } else { // 没开启自动播放的时候
            if (GpsUtil.isOPen()) { // 正常GPS
                if (radius <= 15 && radius >= 1) {
                    mapGps.setImageResource(R.drawable.ic_gps3_ndy);
                } else if (radius >= 16 && radius <= 30) {
                    mapGps.setImageResource(R.drawable.ic_gps2_ndy);
                } else if (radius > 30) {
                    mapGps.setImageResource(R.drawable.ic_gps1_ndy);
                }
            } else { // GPS未开启
                mapGps.setImageResource(R.drawable.ic_ngps_ndy);
            }
        }

    }

    /**
     * In route mode, the location marker points toward the controller's next unplayed spot on the
     * route; once every spot is played, or in any other mode, it falls back to the default style.
     */
    public void lineGuide(BDLocation location) {
        if (headType != HeadType.MODE_LINE) {
            mapOverlay.setLocationViewStyle(LocationViewStyle.DEFAULT);
        } else {
            BaiduFeatureSpot featureSpot = mapHandler.getNextLineNotPlayedSpotInfo();
            if (featureSpot != null) {
                LatLng end = featureSpot.getPosition();
                mapOverlay.setLocationViewStyle(LocationViewStyle.LINE_MODE);
                mapOverlay.setTarge(end, location);
            } else {
                mapOverlay.setLocationViewStyle(LocationViewStyle.DEFAULT);
            }
        }
    }

    /**
     * 接近景点范围，播放方法
     */
    private void autoPlayNearby() {
        // Only runs for a spot with children and needs a non-null location, which locationListener
        // sets before calling here.
        if (spot != null && spot.getChilds() != null && !spot.getChilds().isEmpty()) {

            // 距离排序
            nearbySpots = detailActivity.getSortAttrList(spot.getChilds(), new LatLng(location.getLatitude(),
                    location.getLongitude()));

            // The nearest child (index 0 after sorting) drives the bottom play bar.
            if (playSpotBottomMgr != null) { // 底部 Mgr
                playSpotBottomMgr.updataData(nearbySpots.get(0), location, false);
            }

            /* 播放 */
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The detail activity decides which spots are in range for playback; a null result
            // means nothing to play at this position.
            BaiduFeatureSpot[] spots = detailActivity.getNeedPlayData(latLng, nearbySpots);


            // Marks the chosen spots as played on the map before starting playback so that markers
            // and line guidance reflect them on the next fix.
            if (autoPlay && spots != null) {
                if (mapHandler != null) {
                    mapHandler.updatePlayedSpot(spot.getSpotId(), spots);
                }
                AudioController.getInstance().playAuto(spot.getId(), spots);
            }
        }
    }

    // ================================
    // 功能加载
    // ================================
    public void setUpMap(BaiduFeatureSpot spot, TourMapValidate tourMapValidate, boolean offline) {
        // Entry point after initHead: stores the spot, payment state and tile mode, then builds
        // the whole screen. Auto-play starts enabled exactly when the spot is not locked.
        this.spot = spot;
        this.tourMapValidate = tourMapValidate;
        this.offline = offline;

        this.naviSupported = ARoadTourismAppLike.getInstance().isSpotCanNavi(spot.getId());
        this.autoPlay = !isLocked(); // 未锁定直接播放

        initViews();
    }

    /**
     * Locked means a valid payment record exists and KeyManager holds no key under the spot id's
     * string form; with no validation record, or an invalid one, the spot counts as open.
     */
    private boolean isLocked() {
        return tourMapValidate != null && tourMapValidate.isValid() && KeyManager.getInstance().getkey(String.valueOf(spot.getId())) == null;
    }


    /**
     * Order matters: the map must exist before rotation, overlays and tiles; the marker controller
     * and location overlay must exist before location updates start, since the listener uses both;
     * initAnimations fills consumptionTypeNames before the menu and header handlers match titles
     * against it; initLocControl builds the payment pop-ups and hasCoinPrice that later handlers
     * use.
     */
    private void initViews() {
        initBaiduMap();
        applyRotation(); // 应用方向
        initMapOverlay();
        startLocation();
        initAnimations();
        addTileLayer(); // 应用图层
        initConsumptionList();  // 消费服务列表
        initMapLineList();      // 地图路线列表
        initPlaySpotBottom();   // 游玩点底部浮层
        initSpotAir();
        initScenicAir();
        initDeviceAir();
        initDeviceBottom();
        initDeviceList();
        initSpotList();
        initLocControl();
        initConsumption();
        initRouteSearch();
        initBounds();
        initGuide();
        initMenu();

    }

    /**
     * Menu choices route through the header: for a consumption title the grid's click handler is
     * invoked by hand when the header cannot select the item; otherwise only the adapter selection
     * and pager are updated. Route titles follow the same pattern with the route list; anything
     * else just selects the header item.
     */
    private void initMenu() {
        menuPopwindow = new MenuSelectPopwindow(getActivity());
        menuPopwindow.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPopwindow.dismiss();
                String str = ((TextView) v).getText().toString();
                if (consumptionTypeNames.contains(str)) {  // 消费
                    // 数据没初始化时要先初始化
                    if (mapHandler.getConsumptions() == null) { // 对象为空才更新
                        initConsumptionData(detailActivity.consumptionList);
                    }
                    // 展示其中一个
                    int index = consumptionListAdapter.getPositionForItem(str);
                    mapHead.updateHeadStrByItemName(str);
                    if (!mapHead.setSelectionPositionByItemName(str)) {
                        consumptionList.getOnItemClickListener().onItemClick(consumptionList,
                                consumptionListAdapter.getView(index, null, consumptionList),
                                index,
                                consumptionListAdapter.getItemId(index));
                    } else {
                        consumptionListAdapter.setSelectedPosition(index);
                        consumptionAdapter.updateData(str, location);
                        // With more than one consumption page, the pager starts at position 1,
                        // matching the wrap-around scheme set up in initConsumption.
                        if (consumptionAdapter.getCount() > 1) {
                            consumptionPager.setCurrentItem(1);
                        }
                    }


                } else if (headNames.size() > 1 && headNames.contains(str)) { // 路线
                    int index = mapLineAdapter.getPositionForName(str);
                    mapHead.updateHeadStrByItemName(str);
                    if (!mapHead.setSelectionPositionByItemName(str)) {
                        mapLineList.getOnItemClickListener().onItemClick(mapLineList,
                                mapLineAdapter.getView(index, null, mapLineList),
                                index,
                                mapLineAdapter.getItemId(index));
                    } else {
                        mapLineAdapter.setSelectedPosition(index);
                    }
                } else {
                    mapHead.setSelectionPositionByItemName(str);
                }
            }
        });

        menuPopwindow.initData(headInfo);
    }

    /**
     * Wires the introduction panel. The opening-time dialog is created once and reused; a
     * download-complete callback may arrive off the main thread, so the tile switch is posted to
     * the UI thread.
     */
    private void initScenicAir() {
        scenicSpotAirMgr.initData(spot, headInfo, detailActivity.offlineReady, isLocked());
        scenicSpotAirMgr.setListener(new ScenicSpotAirMgr.SpotActionListener() {
            @Override
            public void airSpotDetail(View view) {
                hideAllInfoAir();
                BaiduFeatureSpot featureSpot = (BaiduFeatureSpot) view.getTag();
                showSpot(featureSpot, -1);
            }

            @Override
            public void airSpotOpentimeClick(View view) {
                if (scenicGuideDialog == null) {
                    scenicGuideDialog = new ScenicGuideDialog(getActivity());
                    scenicGuideDialog.setData(spot.getOpenTime(), spot.getTicketsPrice(), spot.getTourTypeNames(),
                            spot.getHotSeason());
                }
                scenicGuideDialog.show();
            }

            @Override
            public void airSpotAddressClick(View view) {
                BaiduFeatureSpot featureSpot = (BaiduFeatureSpot) view.getTag();
                navigateTo(new LatLng(featureSpot.getLat(), featureSpot.getLng()));
            }

            @Override
            public void airSpotActiveClick() {
                if (isLocked()) {
                    showCoinOrMoney(true);
                    showBottomWindow();
                }
            }

            @Override
            public void airOfflineDownCompleted() {

                // After the download, offline becomes false, so toggleTileLayer(true) rebuilds the
                // tile layer from the local attraction directory instead of the URL provider.
                detailActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        offline = false;
                        detailActivity.offlineReady = true;

                        toggleTileLayer(true);
                    }
                });
            }
        });
    }

    /**
     * Only walking and driving results are handled. Each one hides the progress indicator and
     * shows a toast on any error; on NO_ERROR the first route line is drawn, kept as
     * currentNaviOverlay, fitted to the screen, and the quit button appears. A successful search
     * with zero lines also shows the toast.
     */
    private void initRouteSearch() {
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
                showProgress(false, true);
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(getActivity(), "抱歉，未找到线路规划结果", Toast.LENGTH_SHORT).show();
                }

                // A null result or an ambiguous-address error gets no handling beyond the toast
                // above.
                if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

                } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (result.getRouteLines().size() > 0) {
                        WalkingRouteLine line = result.getRouteLines().get(0);
                        WalkingNaviOverlay overlay = new WalkingNaviOverlay(baiduMap);
                        currentNaviOverlay = overlay;
                        overlay.setData(line);
                        overlay.addToMap();
                        overlay.zoomToSpan();
                        quitNaviBtn.setVisibility(View.VISIBLE);
                        showBottomWindow();
                    } else {
                        Toast.makeText(getActivity(), "抱歉，未找到线路规划结果", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                showProgress(false, true);
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(getActivity(), "抱歉，未找到线路规划结果", Toast.LENGTH_SHORT).show();
                }

                if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

                } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (result.getRouteLines().size() > 0) {

                        DrivingRouteLine line = result.getRouteLines().get(0);
                        DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
                        currentNaviOverlay = overlay;
                        overlay.setData(line);
                        overlay.addToMap();
                        overlay.zoomToSpan();
                        quitNaviBtn.setVisibility(View.VISIBLE);
                        showBottomWindow();
                    } else {
                        Toast.makeText(getActivity(), "抱歉，未找到线路规划结果", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult result) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {

            }
        });
    }


    /**
     * Sets up the consumption detail pager: the navigate button routes to the item's point,
     * tapping a page opens its detail, and selecting a page highlights its marker and pans the map
     * when the point is off screen.
     */
    private void initConsumption() {
        consumptionAdapter = new ConsumptionDetailAdapter(getActivity());
        consumptionPager.setPageMargin(20);
        consumptionAdapter.setOnNaviClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsumptionBean bean = (ConsumptionBean) v.getTag();
                ConsumptionBean.PointBean point = bean.getPoint();
                navigateTo(new LatLng(point.getLat(), point.getLng()));
            }
        });
        consumptionPager.setAdapter(consumptionAdapter);

        consumptionPager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                ConsumptionBean bean = consumptionAdapter.getItem(position);
                onConsumptionClick(bean);
            }
        });

        consumptionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ConsumptionBean bean = consumptionAdapter.getItem(position);
                mapHandler.setSelectedConsumptionId(bean.getId());
                LatLng pos = new LatLng(bean.getPoint().getLat(), bean.getPoint().getLng());
                if (!baiduMap.getMapStatus().bound.contains(pos)) {
                    moveToLocation(pos);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Wrap-around paging: when scrolling settles on the first or last page it jumps
                // without animation to the matching real page. With 5 pages, landing on 4 jumps to
                // 1 and landing on 0 jumps to 3; a single page is left alone.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int count = consumptionAdapter.getCount();
                    if (count != 1) {
                        int current = consumptionPager.getCurrentItem();
                        if (current >= count - 1) {
                            consumptionPager.setCurrentItem(1, false);
                        } else if (current == 0) {
                            consumptionPager.setCurrentItem(count - 2, false);
                        }
                    }
                }
            }
        });
    }


    /**
     * Besides loading the slide animations, builds consumptionTypeNames from every
     * ConsumptionType, which header, menu and grid handlers rely on.
     */
    private void initAnimations() {
        consumptionTypeNames = new ArrayList<>();
        for (ConsumptionType type : ConsumptionType.values()) {
            consumptionTypeNames.add(type.getName());
        }

        enterAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.scenic_spot_air_enter);
        exitAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.scenic_spot_air_exit);
        enterAnimListener = new ShowViewAnimationListener();
        exitAnimListener = new ToggleViewAnimationListener();
    }

    private void initGuide() {
        // 指引
        boolean readedGuide = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean(GUIDE_PREF_KEY, false);

        // On first run the guide pop-up is shown and the flag is saved at once, so later launches
        // take the delayed path; closing the guide opens the scenic introduction. Later launches
        // open the introduction after 500 ms.
        if (!readedGuide) {
            useGuidePopwindow = new UseGuidePopwindow(getActivity());
            useGuidePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    useGuidePopwindow = null;
                    hideAllInfoAir();
                    showAirView(scenicSpotAirMgr);
                }
            });

            useGuidePopwindow.showAsDropDown(findView(R.id.statusBar), Gravity.CENTER, 0, 0);
            PreferenceManager.getDefaultSharedPreferences(getActivity())
                    .edit()
                    .putBoolean(GUIDE_PREF_KEY, true)
                    .apply();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideAllInfoAir();
                    showAirView(scenicSpotAirMgr);
                }
            }, 500);
        }

        if (autoPlay) {
            showToast("到达景点附近，讲解会自动为您播放");
        }

    }

    private void initLocControl() {
        // 地图控制弹窗
        locControlDialog = new LocControlDialog(getActivity());
        // The dialog's switch sets autoPlay and mirrors it on the spot list; needKeyCheck opens
        // the payment pop-up with a ticket jump.
        locControlDialog.setOnSwitchedListener(new LocControlDialog.SwitchListener() {
            @Override
            public void onSwitched(boolean on) {
                autoPlay = on;
                spotListMgr.setTourOpenStatus(on);
                showToast(autoPlay ? "到达景点附近，讲解会自动为您播放" : "自动播放已关闭");
            }

            @Override
            public void needKeyCheck() {
                showCoinOrMoney(true);
            }
        });

        // Scans the price entries: code "1" sets hasCoinPrice and the coin price (truncated to
        // int), code "2" sets the money price; a later entry with the same code overwrites an
        // earlier one. Exactly one pop-up is built: the coin one when a coin price was found,
        // otherwise the money one. Prices become strings by concatenation, so a money price of
        // 12.0 is passed as "12.0".
        if (tourMapValidate != null && tourMapValidate.isValid()) {
            double price = 0;
            int coinPrice = 0;
            for (int i = 0; i < tourMapValidate.getPriceInfo().getValidates().size(); i++) {
                if (((TourMapPrice.Validate) tourMapValidate.getPriceInfo().getValidates().get(i)).getCode().equals("1")) {
                    hasCoinPrice = true;
                    coinPrice = (int) ((TourMapPrice.Validate) tourMapValidate.getPriceInfo().getValidates().get(i)).getPrice();
                }

                if (((TourMapPrice.Validate) tourMapValidate.getPriceInfo().getValidates().get(i)).getCode().equals("2")) {
                    price = ((TourMapPrice.Validate) tourMapValidate.getPriceInfo().getValidates().get(i)).getPrice();
                }
            }


            if (hasCoinPrice) {
                coinPopWindow = new TourCoinPopWindow(getActivity());
                coinPopWindow.init(spot.getId(), coinPrice + "", price + "", tourMapValidate.getPriceInfo().getProductId(), tourMapValidate.getCustomTel());
            } else {
                moneyPopWindow = new TourMoneyPopWindow(getActivity());
                moneyPopWindow.init(spot.getId(), price + "", tourMapValidate.getPriceInfo().getProductId(), tourMapValidate.getCustomTel());
            }


        }
    }

    /**
     * Spot list taps close all panels, then a child of a spot with indoor maps opens the
     * attraction detail screen while other taps show the spot panel, with the child's position
     * when a child was tapped.
     */
    private void initSpotList() {

        spotListMgr.initData(spot, isLocked(), detailActivity.consumptionList, false);
        spotListMgr.setOnViewClickListener(new SpotListMgr.OnSpotListListener() {
            @Override
            public void onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                hideAllInfoAir();
                SpotListAdapter adapter = spotListMgr.getSpotListAdapter();
                BaiduFeatureSpot aSpot = adapter.getGroup(groupPosition);
                BaiduFeatureSpot bSpot = adapter.getChild(groupPosition, childPosition);

                if (aSpot.hasInDoor()) {
                    openAttractionDetail(aSpot, bSpot);
                } else {
                    showSpot(aSpot, childPosition);
                }
            }

            @Override
            public void onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                hideAllInfoAir();
                SpotListAdapter adapter = spotListMgr.getSpotListAdapter();
                BaiduFeatureSpot featureSpot = adapter.getGroup(groupPosition);
                showSpot(featureSpot, -1);
            }

            @Override
            public void onScenicNameClick(View view) {
                hideAllInfoAir();
                BaiduFeatureSpot featureSpot = (BaiduFeatureSpot) view.getTag();
                showSpot(featureSpot, -1);
            }

            @Override
            public void onScenicCloseClick(View view) {
                showBottomWindow();
            }

            // When unlocked, auto-play becomes the opposite of the button's current selected state
            // and false is returned; when locked, the payment pop-up opens and true is returned.
            @Override
            public boolean onTourClick(View view) {
                if (!isLocked()) {
                    autoPlay = !view.isSelected();
                    showToast(autoPlay ? "到达景点附近，讲解会自动为您播放" : "自动播放已关闭");
                    return false;
                } else {
                    showCoinOrMoney(true);
                    return true;
                }
            }

            @Override
            public void onDrawClick(View view, boolean on) {
                toggleTileLayer(on);
            }
        });
    }

    /**
     * Needs mapHandler, so it runs after initMapOverlay. Checkbox changes update the controller's
     * device filter, the list, the bottom bar's checkboxes and the markers together, so all three
     * views keep the same filter.
     */
    private void initDeviceList() {
        deviceListMgr.initData(mapHandler.getAllDevices(), detailActivity.consumptionList);
        deviceListMgr.setOnViewClickListener(new DeviceListMgr.OnDeviceListListener() {
            @Override
            public void onViewCheckedChanged(View v, boolean trafficChecked, boolean doorChecked) {
                mapHandler.updateShowDeviceType(trafficChecked, doorChecked);
                deviceListMgr.setData(location, trafficChecked, doorChecked);
                deviceBottomMgr.setData(trafficChecked, doorChecked);
                refreshMap((String) null, null);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideAllInfoAir();
                MapMarker data = (MapMarker) ((DeviceListAdapter) parent.getAdapter()).getItem(position);
                moveToLocation(data.getPosition());
                showDeviceAir(data);
            }
        });
    }


    /**
     * Both checkbox callbacks update the controller filter and redraw; the frame tap opens the
     * full list with the current filter and location.
     */
    private void initDeviceBottom() {
        deviceBottomMgr.setOnViewClickListener(new DeviceBottomMgr.OnDeviceBottomListener() {
            @Override
            public void deviceTrafficClick(View view, boolean trafficChecked, boolean doorChecked) {
                mapHandler.updateShowDeviceType(trafficChecked, doorChecked);
                refreshMap((String) null, null);
            }

            @Override
            public void deviceDoorClick(View view, boolean trafficChecked, boolean doorChecked) {
                mapHandler.updateShowDeviceType(trafficChecked, doorChecked);
                refreshMap((String) null, null);
            }

            @Override
            public void deviceFrameClick(View view, boolean trafficChecked, boolean doorChecked) {
                hideAllInfoAir();
                deviceListMgr.setData(location, trafficChecked, doorChecked);
                deviceListMgr.setVisibility(View.VISIBLE);
            }

            @Override
            public void deviceLocClick(View view) {
                requestLocate();
            }
        });
    }

    /**
     * The air panel's navigate action plans a route to the device; its goods action opens the
     * consumption detail like other consumption taps.
     */
    private void initDeviceAir() {
        deviceAirMgr.setOnViewClickListener(new DeviceAirMgr.OnDeviceAirListener() {
            @Override
            public void airDeviceNavi(View view) {
                MapMarker marker = (MapMarker) view.getTag();
                navigateTo(new LatLng(marker.getLat(), marker.getLng()));
            }

            @Override
            public void airDeviceGoodsClick(View view) {
                ConsumptionBean bean = (ConsumptionBean) view.getTag();
                onConsumptionClick(bean);
            }
        });
        deviceAirMgr.initData(spot.getId(), spot.getRotation(), naviSupported, detailActivity.consumptionList);
    }


    /// ===============
    /// 未锁定时返回false
    /// 已播放过的不扣次数，返回false
    /// 剩余免费次数在1到3之间时减1，记在ACache里，返回false
    /// 否则返回true，需要展示支付
    /// ==============

    private boolean consumeFreeListen(String id) {
        // Returns whether a payment prompt is required. The free-listen counter is read from
        // ACache under the current attraction directory key, and each spot id already played is
        // stored with "true". For example, a counter of 3 on a new spot stores 2, marks the spot,
        // shows "2" in the toast and returns false; a counter of 0 or 4 returns true.
        boolean result;
        if (!isLocked()) {
            result = false;
        } else {
            Integer dir = (Integer) ACacheHelper.get(getActivity()).getAsObject(String.valueOf(AppConfig.currentAttractionDir));
            String hasPlay = ACacheHelper.get(getActivity()).getAsString(id);
            if (!TextUtils.isEmpty(hasPlay)) { // 播放过的就不扣次数
                result = false;
            } else if (dir <= 3 && dir > 0) {
                Integer bean = dir - 1;
                ACacheHelper.get(getActivity()).put(String.valueOf(AppConfig.currentAttractionDir), bean);
                ACacheHelper.get(getActivity()).put(id, "true");
                showToast("还可以免费听" + bean + "个景点");
                result = false;
            } else {
                result = true;
            }

        }
        return result;
    }

    /**
     * Spot panel actions: play checks consumeFreeListen first and either prompts payment or plays
     * and collapses the panels; list opens the nearby list only once a location fix exists.
     */
    private void initSpotAir() {
        spotAirMgr.initData(spot.getId(), naviSupported, spot.getRotation(), detailActivity.prList, detailActivity.consumptionList);
        spotAirMgr.setOnViewClickListener(new SpotAirMgr.SpotAirListener() {
            @Override
            public void airChildSpotLocClick(View view) {
                BaiduFeatureSpot aSpot = (BaiduFeatureSpot) view.getTag();
                showSpot(aSpot, -1);
            }

            @Override
            public void airSpotPlayer(View view) {
                BaiduFeatureSpot aSpot = (BaiduFeatureSpot) view.getTag();

                Log.e("error", aSpot.getName());

                if (consumeFreeListen(aSpot.getSpotId())) { //需要支付
                    showCoinOrMoney(true);
                } else {
                    AudioController.getInstance().play(aSpot, extraBundle, getActivity().getClass().getName());
                    showBottomWindow();
                }
            }

            @Override
            public void airSpotIndoorClick(View view, BaiduFeatureSpot childSpot) {
                BaiduFeatureSpot aSpot = (BaiduFeatureSpot) view.getTag();
                openAttractionDetail(aSpot, childSpot);
            }

            @Override
            public void airSpotListClick() {
                if (location != null) {
                    hideAllInfoAir();
                    refreshSpotList();
                    spotListMgr.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void airSpotNavi(View view) {
                BaiduFeatureSpot aSpot = (BaiduFeatureSpot) view.getTag();
                navigateTo(new LatLng(aSpot.getLat(), aSpot.getLng()));
            }

            @Override
            public void airSpotConsumptionClick(View view) {
                ConsumptionBean bean = (ConsumptionBean) view.getTag();
                onConsumptionClick(bean);
            }
        });
        spotAirMgr.setData(spot, location);
    }

    /**
     * The bottom bar's play button goes through the same free-listen check as the spot panel but
     * leaves the panels open after starting playback.
     */
    private void initPlaySpotBottom() {
        playSpotBottomMgr.setOnViewClickListener(new PlaySpotBottomMgr.PlaySpotListener() {
            @Override
            public void playSpotMgrClick(View view) {
                if (location != null) {
                    hideAllInfoAir();
                    refreshSpotList();
                    spotListMgr.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void playSpotPlayerClick(View view) {
                BaiduFeatureSpot bean = (BaiduFeatureSpot) view.getTag();
                if (consumeFreeListen(bean.getSpotId())) {
                    showCoinOrMoney(true);
                } else {
                    AudioController.getInstance().play(bean, extraBundle, getActivity().getClass().getName());
                }
            }

            @Override
            public void playSpotLocClick(View view) {
                requestLocate();
            }
        });
    }


    /**
     * With GPS off, prepares the shared alert whose OK option opens the system GPS settings; with
     * GPS on, the map pans to the last fix.
     */
    private void requestLocate() {
        if (!GpsUtil.isOPen()) {
            if (commonAlertDialog == null) {
                commonAlertDialog = new CommonAlertDialog(getActivity());
            }
            commonAlertDialog.init("打开GPS将提升智能导游准确度，是否开启？", "设置", "取消");
            commonAlertDialog.setOnOptionClickListener(new CommonAlertDialog.OptionClickListener() {
                @Override
                public void OK() {
                    DeviceUtil.gotoSettingGps(getActivity());
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            moveToMyLocation();
        }
    }

    /**
     * Does nothing before the map exists or before the first location fix.
     */
    private void moveToMyLocation() {
        if (baiduMap != null && location != null) {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
            baiduMap.animateMapStatus(update);
        }
    }

    // ================================
    // 功能块
    // ================================

    public void moveToLocation(LatLng latLng) {
        // Animated pan that keeps the current zoom; a no-op before initBaiduMap.
        if (baiduMap != null) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        }
    }


    /**
     * Fills the consumption type grid from the header data, so initHead must have stored headInfo
     * already.
     */
    private void initConsumptionList() {
        consumptionListAdapter = new ConsumptionAdapter(getActivity());
        consumptionList.setAdapter(consumptionListAdapter);
        consumptionListAdapter.setData(headInfo);

        // 消费点气泡点击监听
        consumptionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Tapping the already selected type just closes the grid. Another type closes the
            // panels, records the selection, updates the header text, filters the markers and
            // pager to that type and opens the pager at page 1 when more than one page exists.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ConsumptionAdapter adapter = (ConsumptionAdapter) parent.getAdapter();

                if (position == adapter.getSelectedPosition()) { // 选中的时候
                    consumptionList.setVisibility(View.GONE);
                } else {
                    hideAllInfoAir();

                    adapter.setSelectedPosition(position);
                    String type = adapter.getItem(position);


                    // 在需要收起的时候改变 headView
                    setConsumptionVisible(false, type);

                    mapHandler.setConsumptionType(type);

                    refreshMap((String) null, null);

                    consumptionAdapter.updateData(type, location);

                    if (consumptionAdapter.getCount() > 1) {
                        consumptionPager.setCurrentItem(1);
                    }
                    consumptionPager.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * The adapter and click handler exist only when hasMapLines is true; other code that touches
     * mapLineAdapter relies on that.
     */
    private void initMapLineList() {
        if (hasMapLines) {
            mapLineAdapter = new MapLineListAdapter(getActivity());
            mapLineList.setAdapter(mapLineAdapter);
            mapLineAdapter.setData(spot.getMaplines(), headInfo.getPlayRecommend() > 0);

            mapLineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MapLineListAdapter adapter = (MapLineListAdapter) parent.getAdapter();

                    if (position == adapter.getSelectedPosition()) { // 选中的时候
                        mapLineList.setVisibility(View.GONE);
                    } else {
                        hideAllInfoAir();

                        adapter.setSelectedPosition(position);

                        PoiCategory category = adapter.getItem(position);
                        String headName = category.getTitle();
                        // 在需要收起的时候改变 headView
                        setMapLineVisible(false, headName);

                        // The must-play entry switches to recommend mode with the activity's
                        // must-play points; any other title found among the header's route names
                        // switches to line mode for that route id.
                        if ("必玩清单".equals(headName)) {
                            locationBtn.setVisibility(View.VISIBLE);
                            mustPlayList.setVisibility(View.VISIBLE);
                            headType = HeadType.MODE_RECOMMEND;
                            refreshMap(null, detailActivity.prList);
                        } else if (headInfo.getMapLineStr() != null && headInfo.getMapLineStr().contains(headName)) {
                            playSpotBottomMgr.setVisibility(View.VISIBLE);
                            headType = HeadType.MODE_LINE;
                            refreshMap(category.getId(), null);
                        }

                    }
                }
            });
        }
    }

    /**
     * 设置地图图层
     */
    private void addTileLayer() {
        // Spots without tiles keep the plain base map. Any previous overlay and local provider are
        // released first, so the method can be called again to switch sources.
        if (spot.hasTiles()) { // 有图层
            if (tileOverlay != null && baiduMap != null) {
                tileOverlay.removeTileOverlay(); // 移除
            }

            if (tileProvider != null && tileProvider instanceof OfflineTileProvider2) {
                ((OfflineTileProvider2) tileProvider).destroy();
            }


            // With offline true, every tile request uses the single drawing URL from the header
            // data, for zoom levels 3 to 21.
            if (offline) { // 在线状态下
                tileProvider = new UrlTileProvider() {
                    @Override
                    public String getTileUrl() {
                        return headInfo.getTourDataInfoAmapGuideMap().getDrawingPicUrl();
                    }

                    @Override
                    public int getMinDisLevel() {
                        return 3;
                    }

                    @Override
                    public int getMaxDisLevel() {
                        return 21;
                    }
                };

            } else { // 使用离线图层
                String rootDir = AppConfig.getAttractionRootDirectory(spot.getId()) + "/";
                tileProvider = new OfflineTileProvider2(spot.getTilesInfo(), rootDir);
            }
            TileOverlayOptions overlay = new TileOverlayOptions();

            // Bounds from -80 to 80 latitude and -180 to 180 longitude cover nearly the whole map,
            // so the tile provider is consulted everywhere.
            LatLng northeast = new LatLng(80d, 180d);
            LatLng southwest = new LatLng(-80d, -180d);
            overlay.tileProvider(tileProvider);
            overlay.setMaxTileTmp(MAX_TILE_TMP);
            overlay.setPositionFromBounds(new LatLngBounds.Builder().include(northeast).include(southwest).build());
            tileOverlay = baiduMap.addTileLayer(overlay);
        }
    }


    /**
     * Reuses one helper across calls so repeated setup does not register a second listener.
     */
    private void startLocation() {
        if (locationHelper == null) locationHelper = new LocationHelper(locationListener);
        locationHelper.start();
    }

    /**
     * The controller and listeners are created only once; the location overlay is created anew on
     * each call, after the map exists.
     */
    private void initMapOverlay() {
        if (mapHandler == null) {
            // 添加点
            mapHandler = new PoiMapController(this, spot.hasTiles());
            // The controller receives the map and spot before the status-change listener is
            // attached, since that listener is one of its own fields.
            mapHandler.setUp(baiduMap, spot);

            // 地图点击事件
            baiduMap.setOnMapStatusChangeListener(mapHandler.mapStatusListener);
            baiduMap.setOnMarkerClickListener(markerClickListener);
            baiduMap.setOnMapClickListener(mapClickListener);
        }

        mapOverlay = new LocationOverlay(getActivity(), baiduMap, mapFragment.getMapView());
    }

    /**
     * Runs once per fragment: clears the map, caps zoom between 3 and the spot's maximum, and
     * disables rotation, overlooking and compass.
     */
    private void initBaiduMap() {
        if (baiduMap == null) {
            baiduMap = mapFragment.getBaiduMap();
            baiduMap.clear();
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            baiduMap.setMaxAndMinZoomLevel(spot.getMax(), 3);
            mapFragment.getMapView().showScaleControl(false);
            baiduMap.getUiSettings().setRotateGesturesEnabled(false);
            baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
            baiduMap.getUiSettings().setCompassEnabled(false);
        }
    }

    /**
     * Releases helpers that hold map or system resources: the introduction panel, marker
     * controller, location helper, tile overlay, location overlay and route search.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (scenicSpotAirMgr != null) {
            scenicSpotAirMgr.onDestroy();
        }

        if (mapHandler != null) {
            mapHandler.onDestroy();
        }

        if (locationHelper != null) {
            locationHelper.onDestroy();
        }

        if (tileOverlay != null) {
            tileOverlay.removeTileOverlay();
        }

        if (mapOverlay != null) {
            mapOverlay.onDestroy();
        }

        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
    }


    /**
     * Rotates the map opposite to the spot's rotation; a rotation of 30 sets the map to -30, and 0
     * leaves it untouched.
     */
    private void applyRotation() {
        if (spot.getRotation() != 0) {
            MapStatus status = new MapStatus.Builder().rotate(-spot.getRotation()).build();
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status));
        }
    }


    /**
     * Coordinates collected once by collectBounds and reused by later initBounds calls, such as
     * after a route is closed.
     */
    private List<Double> latitudes  = new ArrayList<>();
    private List<Double> longitudes = new ArrayList<>();

    /**
     * Fits the map to every collected point after a 100 ms delay; failures while building or
     * applying the bounds are logged and ignored. Without any points it animates to the spot
     * centre at the spot's initial zoom over 500 ms.
     */
    public void initBounds() {
        if (latitudes == null || latitudes.size() == 0) {
            collectBounds(spot);
        }

        if (latitudes != null && latitudes.size() > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LatLngBounds bounds = DeviceUtil.getLatLngBounds(latitudes, longitudes);
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds), 500);
                    } catch (Exception ex) {
                        Log.i("test", "error: " + getClass().getName() + "   " + ex.getMessage());
                        ex.printStackTrace();
                    }
                }
            }, 100);
        } else {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(spot.getLat(), spot.getLng()), spot.getInitZoom());
            baiduMap.animateMapStatus(update, 500);
        }
    }


    /**
     * Adds devices, toilets and child spots in that order, skipping any point whose latitude or
     * longitude is not positive; a spot with none of the three lists leaves both lists empty.
     */
    private void collectBounds(BaiduFeatureSpot spot) {
        if ((spot.getChilds() == null || spot.getChilds().size() == 0) &&
                (spot.getDevices() == null || spot.getDevices().size() == 0) &&
                (spot.getToilet() == null || spot.getToilet().size() == 0)) {
            return;
        }
        if (spot.getDevices() != null && spot.getDevices().size() > 0) {
            for (MapMarker in : spot.getDevices()) {
                if (in.getLat() > 0 && in.getLng() > 0) {
                    latitudes.add(in.getLat());
                    longitudes.add(in.getLng());
                }
            }
        }

        if (spot.getToilet() != null && spot.getToilet().size() > 0) {
            for (MapMarker in : spot.getToilet()) {
                if (in.getLat() > 0 && in.getLng() > 0) {
                    latitudes.add(in.getLat());
                    longitudes.add(in.getLng());
                }
            }
        }

        if (spot.getChilds() != null && spot.getChilds().size() > 0) {
            for (BaiduFeatureSpot in : spot.getChilds()) {
                if (in.getLat() > 0 && in.getLng() > 0) {
                    latitudes.add(in.getLat());
                    longitudes.add(in.getLng());
                }


            }
        }

    }


    /**
     * Closes every panel and floating button; each is touched only when visible, and side effects
     * follow the panel: closing the spot panel removes the play-range circle, and closing the
     * device panel clears the device selection.
     */
    public void hideAllInfoAir() {

        if (spotFeedback.getVisibility() == View.VISIBLE) {
            spotFeedback.setVisibility(View.GONE);
        }

        if (locationBtn.getVisibility() == View.VISIBLE) {
            locationBtn.setVisibility(View.GONE);
        }

        if (playSpotBottomMgr.getVisibility() == View.VISIBLE) {
            playSpotBottomMgr.setVisibility(View.GONE);
        }

        if (deviceBottomMgr.getVisibility() == View.VISIBLE) {
            deviceBottomMgr.setVisibility(View.GONE);
        }

        if (spotAirMgr.getVisibility() == View.VISIBLE) {
            spotAirMgr.setVisibility(View.GONE);
            mapHandler.removePlayRange();
        }

        if (mapLineList.getVisibility() == View.VISIBLE) {
            mapLineList.setVisibility(View.GONE);
        }

        if (deviceAirMgr.getVisibility() == View.VISIBLE) {
            deviceAirMgr.setVisibility(View.GONE);
            mapHandler.setSelectedDeviceId(null);
        }

        if (mustPlayList.getVisibility() == View.VISIBLE) {
            mustPlayList.setVisibility(View.GONE);
        }

        if (deviceListMgr.getVisibility() == View.VISIBLE) {
            deviceListMgr.setVisibility(View.GONE);
        }

        if (spotListMgr.getVisibility() == View.VISIBLE) {
            spotListMgr.hideSoftInput();
            spotListMgr.setVisibility(View.GONE);
        }

        if (consumptionList.getVisibility() == View.VISIBLE) {
            consumptionList.setVisibility(View.GONE);
        }

        if (consumptionPager.getVisibility() == View.VISIBLE) {
            consumptionPager.setVisibility(View.GONE);
        }

        if (scenicSpotAirMgr.getVisibility() == View.VISIBLE) {
            hideAirView(scenicSpotAirMgr);
        }
    }

    /**
     * Clears everything, then reopens only what the current headType calls for: feedback in
     * play-spot mode, the play bar in play-spot or line mode, the locate button in toilet or
     * recommend mode, the must-play button in recommend mode, the facility bar in auxiliary mode
     * and the pager in consumption mode.
     */
    public void showBottomWindow() {
        hideAllInfoAir();

        if (headType == HeadType.MODE_PLAY_SPOT && spotFeedback.getVisibility() == View.GONE) {
            spotFeedback.setVisibility(View.VISIBLE);
        }

        if (playSpotBottomMgr.getVisibility() != View.VISIBLE && (headType == HeadType.MODE_PLAY_SPOT || headType == HeadType.MODE_LINE) &&
                spotListMgr.getVisibility() == View.GONE && spotAirMgr.getVisibility() == View.GONE) {
            // 不是正在查看游玩点列表或景点说明的时候
            playSpotBottomMgr.setVisibility(View.VISIBLE);
        }

        if (locationBtn.getVisibility() != View.VISIBLE && (headType == HeadType.MODE_TOILET || headType == HeadType.MODE_RECOMMEND) &&
                deviceAirMgr.getVisibility() == View.GONE) {
            locationBtn.setVisibility(View.VISIBLE);
        }

        if (mustPlayList.getVisibility() != View.VISIBLE && headType == HeadType.MODE_RECOMMEND) {
            mustPlayList.setVisibility(View.VISIBLE);
        }

        if (deviceBottomMgr.getVisibility() != View.VISIBLE && headType == HeadType.MODE_AUXILIARY && deviceListMgr.getVisibility() == View.GONE &&
                deviceAirMgr.getVisibility() == View.GONE) {
            // 在设施类型信息且设施列表已收起的时候
            deviceBottomMgr.setVisibility(View.VISIBLE);
        }

        if (headType == HeadType.MODE_CONSUMPTION && consumptionPager.getVisibility() == View.GONE) {
            consumptionPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示设施信息
     *
     * @param device
     */
    private void showDeviceAir(MapMarker device) {
        // Fills the panel with distance from the last fix, shows it and highlights the device
        // marker.
        deviceAirMgr.setData(device, location);
        deviceAirMgr.setVisibility(View.VISIBLE);
        mapHandler.setSelectedDeviceId(device.getId());
    }

    // ================================
    // 事件监听
    // ================================
    @OnClick(R.id.spot_feedback)
    public void feedbackClick(View view) {
        // Opens the error report screen with the spot's id, name, position and rotation; ignored
        // before setUpMap.
        if (spot != null) {
            ScenicSpotsErrorActivity.startActivity(getActivity(), spot.getId(), spot.getName(), spot.getLat(),
                    spot.getLng(), spot.getRotation());
        }
    }

    @OnClick(R.id.location_btn)
    public void locationClick(View view) {
        requestLocate();
    }


    /**
     * Also called with null from header changes and navigateTo; when no route is drawn it does
     * nothing, otherwise it removes the route and refits the map bounds.
     */
    @OnClick(R.id.quit_navi_btn)
    public void quitNaviClick(View view) {
        if (currentNaviOverlay != null) {
            currentNaviOverlay.removeFromMap();
            currentNaviOverlay = null;
            quitNaviBtn.setVisibility(View.GONE);
            initBounds();
        }
    }


    /**
     * Opens the must-play screen with the spot's name, id and centre under the extra keys read
     * there.
     */
    @OnClick(R.id.must_play_list)
    public void mustPlayListClick(View view) {
        Intent intent = new Intent(getActivity(), PlayRecommendActivity.class);
        intent.putExtra("extra_name", spot.getName());
        intent.putExtra("extra_id", spot.getId());
        intent.putExtra("scenic_lat", spot.getLat());
        intent.putExtra("scenic_lng", spot.getLng());
        getActivity().startActivity(intent);
    }

    /**
     * Syncs the dialog with the current auto-play and lock state, and with the GPS radius when a
     * fix exists, before showing it.
     */
    @OnClick(R.id.map_gps)
    public void mapGpsClick(View view) {
        if (locControlDialog != null) {

            locControlDialog.updateSwitch(autoPlay, isLocked());

            if (location != null) {
                locControlDialog.updateGpsView(location.getRadius());
            }
            locControlDialog.show();
        }
    }

    @OnClick(R.id.return_scenic)
    public void returnScenicClick(View view) {
        // Pans back to the spot centre over 500 ms, keeping the current zoom.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(spot.getLat(), spot.getLng()));
        baiduMap.animateMapStatus(update, 500);
    }

    /**
     * Showing rebuilds the layer through addTileLayer with the current tile source; hiding only
     * removes the overlay and keeps the provider.
     */
    private void toggleTileLayer(boolean show) {
        if (show) {
            addTileLayer();
        } else {
            if (tileOverlay != null && baiduMap != null) {
                tileOverlay.removeTileOverlay();
            }
        }
    }

    /**
     * The box value is passed on as the playing tag for the markers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.TagBox e) {
        onPlayingChanged(e.value);
    }


    /**
     * Refreshes only the play buttons; the marker tag is untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.ReasonBox e) {
        refreshPlayerStatus();
    }

    /**
     * Passes a null tag, which clears the marker controller's playing mark while refreshing
     * buttons and list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.KeyBox keyBox) {
        onPlayingChanged((String) null);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.SubjectBox keyBox) {
        onPlayingChanged((String) null);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.LabelBox e) {
        refreshPlayerStatus();
    }

    /**
     * 播放状态更新，刷新播放按钮及附近列表
     *
     * @param tag
     */
    private void onPlayingChanged(String tag) {
        // Buttons and nearby list refresh first, then the controller updates which marker shows as
        // playing.
        refreshPlayerStatus(); // 刷新播放按钮
        refreshSpotList();
        if (mapHandler != null) {
            mapHandler.setPlayingUrl(tag);  // 改改标记的
        }
    }

    /**
     * Uses the list computed by the last autoPlayNearby call and the last fix; both stay null
     * until a fix arrives.
     */
    private void refreshSpotList() {
        spotListMgr.setData(nearbySpots, location); // 附近列表
    }


    /**
     * 刷新播放器状态
     */
    private void refreshPlayerStatus() {
        // A panel's play state is updated only when its spot owns the URL currently loaded in the
        // audio controller, so unrelated panels keep their state.
        String url = AudioController.getInstance().getPlayUrl();

        if (spotAirMgr.getVisibility() == View.VISIBLE) {
            BaiduFeatureSpot aSpot = spotAirMgr.getPlayerTagObj();
            if (aSpot != null && aSpot.isContainAudioUrl(url)) {
                spotAirMgr.setPlayerStatus(AudioController.getInstance().isPlaying());
            }
        }

        BaiduFeatureSpot aSpot = playSpotBottomMgr.getPlayerTagObj();
        if (aSpot != null && aSpot.isContainAudioUrl(url)) {
            playSpotBottomMgr.setPlayerStatus(AudioController.getInstance().isPlaying());
        }

    }

    /**
     * 打开景点详情
     *
     * @param aSpot 景点
     * @param bSpot 子景点
     */
    private void openAttractionDetail(BaiduFeatureSpot aSpot, BaiduFeatureSpot bSpot) {
        // Collapses panels before launching the attraction screen with the activity's spot JSON,
        // the parent id, the child's spot id or null, and the offline flag.
        showBottomWindow();
        BaiduAttractionDetailActivity.newInstance(getActivity(), detailActivity.spotJson, aSpot.getId(), bSpot == null ? null : bSpot.getSpotId(), offline);
    }

    /**
     * Redraws the must-play markers only while in recommend mode; otherwise the new data is picked
     * up on the next switch to that mode.
     */
    public void updateMustPlayMarker() {
        if (headType == HeadType.MODE_RECOMMEND) {
            refreshMap(null, detailActivity.prList);
        }

    }

    // Event Subscribe
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpotActivatedEvent event) {
        // After activation both payment pop-ups are closed.
        Toast.makeText(getActivity(), "恭喜你已激活该景点", Toast.LENGTH_SHORT).show();
        dismissCoinAndMoney();
    }

    /**
     * After login the pop-ups close only when the spot is no longer locked, for example when a key
     * now exists for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (UserSession.isLogin()) {
            if (!isLocked()) {
                dismissCoinAndMoney();
            }
        }
    }

    /**
     * When both pop-ups exist, the coin pop-up's state is the one returned.
     */
    private boolean isCoinOrMoneyShowing() {
        boolean ret = false;
        if (moneyPopWindow != null) ret = moneyPopWindow.isShow();

        if (coinPopWindow != null) ret = coinPopWindow.isShow();
        return ret;

    }

    private void dismissCoinAndMoney() {
        if (moneyPopWindow != null && moneyPopWindow.isShow()) {
            moneyPopWindow.dismiss();
        }

        if (coinPopWindow != null && coinPopWindow.isShow()) {
            coinPopWindow.dismiss();
        }
    }

    /**
     * Opens only the pop-up matching hasCoinPrice; nothing happens without a validation record or
     * when the matching pop-up was not built. The flag is passed on to the pop-up as given.
     */
    private void showCoinOrMoney(boolean jumpTiket) {
        if (tourMapValidate != null) {
            if (hasCoinPrice) {
                if (coinPopWindow != null) {
                    coinPopWindow.showAtLocation(mapHead, jumpTiket);

                }
            } else {
                if (moneyPopWindow != null) {
                    moneyPopWindow.showAtLocation(mapHead, jumpTiket);
                }
            }
        }
    }

    /**
     * current is a child index, or -1 for none. The play-range circle with the spot's scope
     * appears only when the controller accepts the selection.
     */
    private void showSpot(BaiduFeatureSpot featureSpot, int current) {
        spotAirMgr.setData(featureSpot, location, current);
        moveToLocation(featureSpot.getPosition());
        if (mapHandler.setSelectedSpotId(featureSpot.getSpotId())) {
            mapHandler.showPlayRange(featureSpot.getPosition(), featureSpot.getScope());
        }
        spotAirMgr.setVisibility(View.VISIBLE);
    }

    /**
     * Loads consumption data only once; later calls are ignored while the controller already holds
     * consumptions. Starts the pager at page 1 when more than one page exists.
     */
    public void initConsumptionData(List<ConsumptionBean> consumptions) {
        if (mapHandler != null && mapHandler.getConsumptions() == null) {
            mapHandler.initConsumptionData(consumptions);
            consumptionAdapter.initData(consumptions, location);
            if (consumptionAdapter.getCount() > 1) {
                consumptionPager.setCurrentItem(1);
            }
        }
    }


    /**
     * 点击响应
     *
     * @param bean
     */
    private void onConsumptionClick(ConsumptionBean bean) {
        // Commodity and official-guide items need a signed-in user and otherwise do nothing here;
        // lodging, food and helpline items open their detail screens directly; other type codes
        // are ignored.
        if (bean != null) {
            String code = bean.getType();
            if (code.equals(ConsumptionType.Commodity.getType())) {
                if (UserSession.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), TicketOrderACtivity.class);
                    intent.putExtra("extra_id", bean.getId());
                    startActivity(intent);
                }
            } else if (code.equals(ConsumptionType.Lodging.getType())) {
                Intent intent = new Intent(getActivity(), HotelDetailActivity.class);
                intent.putExtra("extra_id", bean.getId());
                startActivity(intent);
            } else if (code.equals(ConsumptionType.Delicacy.getType())) {
                Intent intent = new Intent(getActivity(), RestaurantDetailActivity.class);
                intent.putExtra("extra_id", bean.getId());
                startActivity(intent);
            } else if (code.equals(ConsumptionType.OfficialGuide.getType())) {
                if (UserSession.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), WebActivity.class).putExtra("extra_url", bean.getLinkUrl()));
                }
            } else if (code.equals(ConsumptionType.AboriginalHelpLine.getType())) {
                startActivity(new Intent(getActivity(), NewnessPlayDetailsActivity.class).putExtra("extra_id", bean.getId()));
            }
        }
    }

    /**
     * Plans a route from the last fix, or from LocationManager's stored position before the first
     * fix. Fast double taps are ignored, and planning is refused when the located city differs
     * from the default city. Any drawn route is cleared first.
     */
    private void navigateTo(LatLng end) {
        if (!ClickUtils.isFastDoubleClick()) {
            // 判断城市
            if (CityManager.getInstance().getDefaultCity().getId() != CityManager.getInstance().getLocationCity().getId()) {
                showToast("您不在" + CityManager.getInstance().getDefaultCity().getCity() + "内，无法导航");
            } else {
                showProgress(true, true);
                quitNaviClick(null);

                LatLng start;
                if (location == null) {
                    LocationManager manager = LocationManager.getInstance();
                    start = new LatLng(manager.getLat(), manager.getLng());
                } else {
                    start = new LatLng(location.getLatitude(), location.getLongitude());
                }
                PlanNode startNode = PlanNode.withLocation(start);
                PlanNode endNode = PlanNode.withLocation(end);

                // Straight-line distances above 10,000 m use a driving search; 10,000 m or less
                // use walking. For example, 12 km plans a drive while 3 km plans a walk.
                if (DistanceHelper.getDistance(start, end) > 10 * 1000) { // 大于10km就走汽车
                    routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
                } else { // 走路
                    routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));
                }
            }
        }
    }


    /**
     * Refreshes the introduction's lock state, then slides the view in unless its tag holds
     * Boolean.TRUE; a null or false tag starts the animation.
     */
    private void showAirView(View view) {
        scenicSpotAirMgr.updateLockStatus(isLocked());
        enterAnimListener.setAnimView(view);
        enterAnim.setAnimationListener(enterAnimListener);
        Boolean visible = (Boolean) view.getTag();
        if (visible == null || !visible) {
            view.startAnimation(enterAnim);
        }
    }

    /**
     * Uses the same tag test as showAirView before starting the exit animation.
     */
    private void hideAirView(View view) {
        exitAnimListener.setAnimView(view);
        exitAnim.setAnimationListener(exitAnimListener);
        Boolean visible = (Boolean) view.getTag();
        if (visible == null || !visible) {
            view.startAnimation(exitAnim);
        }
    }

    /**
     * Creates a new pop-up on each call and centres it over the map frame.
     */
    public void setAdvs(List<Advs> data) {
        advPopwindow = new AdvPopwindow(getActivity());
        advPopwindow.init(data);
        advPopwindow.showAtLocation(mapFrame, Gravity.CENTER, 0, 0);
    }

    public void setReturnScenicBtnStatus(boolean visible) {
        returnScenic.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns false after collapsing open panels to the mode's bottom view, and true when no panel
     * was open.
     */
    @Override
    public boolean onBackPressed() {
        boolean result = false;
        if (hasOpenPanels()) {
            showBottomWindow();
        } else {
            result = true;
        }

        return result;
    }

    /**
     * The introduction panel counts as open while visible, which includes the time its animation
     * runs.
     */
    private boolean hasOpenPanels() {
        return spotAirMgr.getVisibility() == View.VISIBLE
                || mapLineList.getVisibility() == View.VISIBLE
                || deviceAirMgr.getVisibility() == View.VISIBLE
                || deviceListMgr.getVisibility() == View.VISIBLE
                || spotListMgr.getVisibility() == View.VISIBLE
                || consumptionList.getVisibility() == View.VISIBLE
                || scenicSpotAirMgr.getVisibility() == View.VISIBLE;
    }

    /**
     * Beacon data moves the location marker: a spot with scale id 1 anchors it at the spot itself,
     * while scale id 7 anchors it at the parent found through the controller. For scale id 7
     * inside a parent with indoor maps, a prompt offering the indoor map is built once. Missing
     * info, beacon or controller clears the beacon position.
     */
    public void setBlueTooth(BlueToothLe.LocationInfo info, Beacon beacon) {


        if (spot != null && spot.getChilds() != null && spot.getChilds().size() != 0 ){
            if (mapOverlay != null) {
                if (info != null && beacon != null && mapHandler != null) {
                    final BaiduFeatureSpot baiduFeatureSpot = mapHandler.getInfoById(String.valueOf(info.getLocationId()));
                    if (baiduFeatureSpot != null) {
                        if (baiduFeatureSpot.getTourScaleId() == 1) {
                            mapOverlay.setBlueToothInfo(new LatLng(baiduFeatureSpot.getLat(), baiduFeatureSpot.getLng()), beacon.getDistance());
                        } else if (baiduFeatureSpot.getTourScaleId() == 7) {
                            final BaiduFeatureSpot parentSpot = mapHandler.getMapHandler().getParentInfoByChildId(baiduFeatureSpot.getSpotId());
                            mapOverlay.setBlueToothInfo(new LatLng(parentSpot.getLat(), parentSpot.getLng()), beacon.getDistance());

                            if (!alerted && parentSpot.hasInDoor()) {
                                alerted = true;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(getActivity());
                                        commonAlertDialog.init("您不在该区域，是否查看您所在的位置地图？", "好的", "取消");
                                        commonAlertDialog.setOnOptionClickListener(new CommonAlertDialog.OptionClickListener() {
                                            @Override
                                            public void OK() {
                                                openAttractionDetail(parentSpot, baiduFeatureSpot);
                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        });

                                    }
                                });
                            }
                        }
                    }
                } else {
                    mapOverlay.setBlueToothInfo(null, 0);
                }
            }

        }

    }

    /**
     * Prefers the overlay's own position, which may differ from the raw fix, so every later
     * consumer sees the displayed position.
     */
    private LatLng getDisplayLatLng(BDLocation location) {
        if (mapOverlay != null && mapOverlay.getLocationLatlng() != null) {
            return mapOverlay.getLocationLatlng();
        }
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
    // ================================
    // 功能块
    // ================================

    public boolean isPlayedById(Object id) {
        // A null id returns false; otherwise the controller's spot for that id supplies the played
        // flag.
        if (id == null) return false;
        return mapHandler.getInfoById(id).isPlayed();
    }
}
