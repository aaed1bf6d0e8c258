/*
 * Shows one scenic area on an AMap map and keeps its markers, lists, info windows, narration and
 * mini-games in step with the user's position. The map lives in a child BaseMapFragment, and a
 * GuideManager draws and selects the spots. A LocationClient sends a fix about every two seconds;
 * onLocationChanged passes each fix to the controller, the location view, the line guidance, the
 * active game, the GPS icon and the distance-sorted list, which can start auto-narration. The
 * hosting activity supplies data through setUpMap or offline, while the map itself only becomes
 * available in onResume. initMapView runs once both exist, and bus events refresh the play button,
 * tiles and recommendations.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.priralor.okrest.OnRestCompletedListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.braritor.UserSession;
import com.braritor.ARoadTourismAppLike;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.activity.AttractionChildDetailActivity;
import com.braritor.activity.AttractionTextDetailActivity;
import com.braritor.activity.BasicWalkNaviActivity;
import com.braritor.activity.ChildScenicErrorActivity;
import com.braritor.activity.ExpressActivity;
import com.braritor.activity.MapDetailActivity;
import com.braritor.activity.MapDetailRecommondActivity;
import com.braritor.activity.PlayRecommendActivity;
import com.braritor.activity.PlayRecommendDetailActivity;
import com.braritor.adapter.AttractionExpandListAdapter;
import com.braritor.adapter.ChildAttrAdapter;
import com.braritor.adapter.MapLineAdapter;
import com.braritor.guide.GuideManager;
import com.braritor.bean.map.NearScenic;
import com.braritor.model.map.AssistPoint;
import com.braritor.bean.AttractionInfo;
import com.braritor.guide.model.MapLine;
import com.braritor.model.map.RecommendItem;
import com.braritor.base.BaseActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.base.BaseMapFragment;
import com.braritor.bean.AttractionDetail;
import com.braritor.bean.AttractionPtd;
import com.braritor.bean.LocationViewStyle;
import com.braritor.bean.Points;
import com.braritor.bean.TourMapPrice;
import com.braritor.bean.TourMapValidate;
import com.braritor.event.AutoPlaySwitchEvent;
import com.braritor.event.CameraChangeEvent;
import com.braritor.event.DynamicSwitchEvent;
import com.braritor.event.GameRefreshEvent;
import com.braritor.event.MapLineChangeEvent;
import com.braritor.model.PlayerEvents;
import com.braritor.upload.event.RestResult;
import com.braritor.net.event.UrlEvent;
import com.braritor.game.Game;
import com.braritor.game.GameFragment;
import com.braritor.manager.ImageLoader;
import com.braritor.manager.KeyManager;
import com.braritor.manager.StatisticsManager;
import com.braritor.master.scence.MasterScence;
import com.braritor.mediaplayer.GlobalPlayer;
import com.braritor.popwindow.AddScenicPopWindow;
import com.braritor.popwindow.PlayRecommendPopWindow;
import com.braritor.provider.RecommendProvider;
import com.braritor.slidemenuframe.R;
import com.braritor.util.GpsUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.KeyboardUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.DeviceUtil;
import com.braritor.views.AttractionNewDetailMoreView;
import com.braritor.views.AbroadTileProvider;
import com.braritor.views.CachedTileProvider;
import com.braritor.views.ChinaTileProvider;
import com.braritor.views.GpsAccuracyPopup;
import com.braritor.views.LocationView;
import com.braritor.views.TourCoinPopWindow;
import com.braritor.views.TourMoneyPopWindow;

import de.greenrobot.event.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MapFragment extends BaseEventFragment {

    private static final int TYPE_NONE = 0;

    @ViewInject(R.id.play_list)
    LinearLayout playListLayout;

    @ViewInject(R.id.play_more)
    ImageView playMoreButton;

    @ViewInject(R.id.map_frame)
    View mapFrame;

    /**
     * Set once in initMapView from the app-wide navigable-spot check. clickAttrMore shows the
     * walking-navigation entry only when this is true and the shown spot has tour scale 1.
     */
    boolean naviEnabled;
    GpsAccuracyPopup gpsPopWindow;

    @ViewInject(R.id.fl_game)
    FrameLayout gameContainer;
    @ViewInject(R.id.fl_master)
    FrameLayout masterContainer;

    @ViewInject(R.id.ll_game_control)
    View gameControlView;

    View mapSelectorPanel;
    TextView mapLineText;
    View mapDivider;
    View mapRecommendView;

    @ViewInject(R.id.map_line_list)
    ListView mapLineList;

    @ViewInject(R.id.imgbtn_gps)
    ImageButton gpsButton;

    @ViewInject(R.id.viewMoreUtil)
    AttractionNewDetailMoreView moreView;

    @ViewInject(R.id.divider_full_view)
    View fullViewDivider;
    @ViewInject(R.id.divider_navi)
    View naviDivider;
    @ViewInject(R.id.divider_recommend)
    View recommendDivider;

    @ViewInject(R.id.tv_more_full_view)
    TextView moreFullViewText;
    @ViewInject(R.id.tv_more_navi)
    TextView moreNaviText;
    @ViewInject(R.id.tv_more_recommend)
    TextView moreRecommendText;

    @ViewInject(R.id.ll_attraction_bottom_bar)
    RelativeLayout attractionBottomBar;
    @ViewInject(R.id.jd_layout)
    View jdLayout;
    @ViewInject(R.id.ll_inner_map)
    View innerMapLayout;
    @ViewInject(R.id.tv_linked_attr)
    TextView linkedAttrText;

    private boolean gameAvailable;                        // 游戏是否可用
    /**
     * A temporary marker for the root spot, added by clickAttrListHeader. It is removed again on a
     * map tap, on zoom at or below 14, or before the next one is added, so at most one exists at a
     * time.
     */
    private Marker attractionMarker;
    /**
     * Holds whichever overlay was added last of the domestic online tiles (updateTileOverlay) or
     * the offline cached tiles (localOverlay). Each path removes the previous one before adding
     * its own.
     */
    private TileOverlay localTileOverlay;
    /**
     * Scenic coordinates kept as strings. Every use parses them with Double, so a non-numeric
     * value throws NumberFormatException at that point.
     */
    private Points point;
    /**
     * The latest fix accepted by onLocationChanged. moveToMyLocation and moveToLocation do nothing
     * while it is still null.
     */
    private AMapLocation lastLocation;
    private LocationView locationView;
    private LocationClient locationClient;
    private GameFragment gameManager;
    private MasterScence masterScene;
    private MapLineAdapter mapLineAdapter;
    /**
     * Created by localOverlay and destroyed there before a replacement is made, so the offline
     * tile files are served by one provider at a time.
     */
    private CachedTileProvider offlineTileProvider;
    /**
     * Selector-panel visibility saved when the first child-detail fragment opens, so
     * isChildMapBackToMap can restore it when that fragment is closed.
     */
    private int savedSelectorVisibility;
    private TileOverlay remoteTileOverlay;
    private PlayRecommendPopWindow playRecommendPopWindow;
    /**
     * Supplied from outside through setNearScenicList and forwarded to the controller.
     * getInfoWindow and the marker click listener iterate it to recognise nearby-scenic markers by
     * id.
     */
    private List<NearScenic> nearScenicList;
    /**
     * A player used only for nearby-scenic audio clips, separate from GlobalPlayer. It is null
     * whenever no clip is loaded, and audioRelease keeps it that way.
     */
    private MediaPlayer mediaPlayer;

    @ViewInject(R.id.tv_scenic_error_correction)
    TextView scenicErrorText;
    @ViewInject(R.id.tv_comment)
    TextView commentText;

    TourMapValidate mapValidate;
    TourMoneyPopWindow moneyPopWindow;
    TourCoinPopWindow coinPopWindow;
    /**
     * Rebuilt by every renderNear call, so its click handlers always act on the last nearby-scenic
     * window shown.
     */
    ViewHolder nearScenicHolder;

    // 游戏状态监听器

    public Game.GameStatusListener gameStatusListener = new Game.GameStatusListener() {
        @Override
        public void GameStarted() {
            // 游戏启动
        }
    };


    // 地图上GPS按钮
    public View.OnClickListener gpsClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The switch on the clicked view id is there so this listener stays tied to the GPS
            // button, even though that is the only view it is set on in this class.
            switch (v.getId()) {
                case R.id.imgbtn_gps:
                    StatisticsManager.umengSocialKeyEvent(getActivity(), "SM3", null);
                    // Opens the accuracy popup anchored to the button. onLocationChanged keeps the
                    // same popup current through updateGpsView, so it shows the latest accuracy
                    // when opened.
                    gpsPopWindow.showAtLocation(v);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Coordinate lists filled by collectMarkerPoints and read by initBounds to fit the camera.
     * onDestroy clears them and sets them to null.
     */
    List<Double> latitudes = new ArrayList<Double>();
    List<Double> longitudes = new ArrayList<Double>();
    boolean useCoinPopup = false; // 是否使用金币支付

    int activityType = -1;                               // 进入地图时的业务类型
    private GuideManager mapController;                  // 地图控制器
    private MapDetailActivity mapDetailActivity;
    private BaseMapFragment baseMapFragment;
    private AMap aMap;
    /**
     * Wraps the attraction bottom bar. It shows the nearest spot's name, distance and play button,
     * and gets its own view bindings.
     */
    private BottomBarPanel bottomBar;
    /**
     * Wraps the attraction list panel, which switches between a spot tab and a facilities tab and
     * has a keyword search.
     */
    private AttractionListPanel attractionListPanel;
    /**
     * The root spot tree. setUpMap stores the given root only when it has at least one child, and
     * initDataByJson replaces it with data from disk. Most map features check it for null before
     * use.
     */
    private AttractionInfo rootSpot;
    /**
     * The root's children. It is first taken unsorted in showMapForAttraction and is later
     * replaced by refreshNearbyAttrs with a copy sorted by distance from the latest fix.
     */
    private List<AttractionInfo> attrList;
    private List<AssistPoint> assistList;
    /**
     * Coordinates of the last accepted fix. They are the origin for distance sorting and for
     * choosing what to auto-play.
     */
    private double latitude;
    private double longitude;
    private AttractionPtd attraction;                    // 景点对象
    @ViewInject(R.id.refreshbutton)
    View refreshButton;
    /**
     * Rebuilt for each info window that has children. childItemClickListener uses it to mark the
     * tapped row.
     */
    ChildAttrAdapter childListAdapter;
    @ViewInject(R.id.childs_attraction_listview)
    ListView childListView;
    @ViewInject(R.id.ll_child_container)
    View childContainer;
    @ViewInject(R.id.pop_img)
    ImageView popImage;
    @ViewInject(R.id.iv_icon_played)
    ImageView playedIcon;
    @ViewInject(R.id.pop_text)
    TextView popTitle;
    @ViewInject(R.id.pop_introduce)
    TextView popIntroduce;
    @ViewInject(R.id.play)
    TextView playText;
    @ViewInject(R.id.tyy)
    ImageView expandIcon;
    @ViewInject(R.id.tv_inner_map)
    TextView innerMapText;
    @ViewInject(R.id.iv_inner_map)
    ImageView innerMapIcon;
    @ViewInject(R.id.inner_map)
    LinearLayout innerMapButton;
    @ViewInject(R.id.tv_list_attr_name)
    TextView attrNameText;
    @ViewInject(R.id.pop_content_layout)
    View popContentLayout;
    @ViewInject(R.id.iv_full_layout)
    View fullLayout;
    @ViewInject(R.id.ll_infowindow_more_container)
    View moreContainer;
    @ViewInject(R.id.map_frame)
    View mapContainer;
    @ViewInject(R.id.child_map_frame)
    View childMapFrame;
    @ViewInject(R.id.rl_location_overlay)
    View locationOverlay;
    /**
     * The detail fragment shown in child_map_frame in place of the map. It is null while the map
     * itself is visible.
     */
    AttractionDetailFragment attractionDetailFragment;

    @ViewInject(R.id.btn_location)
    View locationButton;
    @ViewInject(R.id.ll_play_list_bottom_bar)
    RelativeLayout playListBottomBar;
    @ViewInject(R.id.play_location)
    ImageView playLocationButton;

    private boolean autoPlayEnabled = true;              // 自动播放是否可用
    private boolean onlineMode = true;                   // 是否是使用在线模式

    @Override
    public void onResume() {
        super.onResume();

        // The BaseMapFragment is added in onCreateView with an asynchronous commit, so the map is
        // fetched on resume rather than at view creation, and only once.
        if (aMap == null) {
            initMapIfNeeded();
        }

        // A running game and the master scene get the resume callback only when they have already
        // been created by their network requests.
        Game gameFragment = gameManager == null ? null : gameManager.getGame();
        if (gameFragment != null) {
            gameFragment.onResume();
        }

        if (masterScene != null) {
            masterScene.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and frees any nearby-scenic clip, so it does not keep playing while the fragment
        // is in the background.
        audioRelease();
        if (masterScene != null) {
            masterScene.onPause();
        }
    }

    /**
     * 切换全屏模式，退出全屏时隐藏游戏对话层
     */
    public boolean setFullScreen(boolean isFull) {
        // Returns false and does nothing until initMapView has created the controller. Otherwise
        // it forwards the mode and reports true.
        if (mapController == null) {
            return false;
        }
        mapController.setFullScreen(isFull);
        // Leaving full screen also hides the game's dialog layer, so game dialogs do not stay over
        // the smaller map.
        if (!isFull) {
            Game gamecon = gameManager == null ? null : gameManager.getGame();
            if (gamecon != null) {
                gamecon.setDialogLayerVisibility(View.GONE);
            }
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        // The map is hosted in a separate child fragment that replaces whatever is in map_frame.
        // The AMap instance is only taken from it later, in initMapIfNeeded.
        baseMapFragment = BaseMapFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.map_frame, baseMapFragment);
        transaction.commit();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The business type the activity was started with, read from extra_type with -1 when
        // absent. requestForGame and requestForMaster compare it with 1, 20 and 25 to decide
        // whether to enter their game straight away.
        activityType = getActivity().getIntent().getIntExtra("extra_type", -1);
        LogUtil.i("activityType: " + activityType);

        // Views are injected before initComponents runs, because the panels built there wrap the
        // injected bottom bar and list layout.
        ViewUtils.inject(this, getView());
        // the players, the map controller and the more-view post on the older bus
        EventBus.getDefault().register(this);
        // Only a MapDetailActivity host gets the title selector and title text updates. Otherwise
        // the field stays null and those calls are skipped.
        if (getSupportActivity() instanceof MapDetailActivity) {
            mapDetailActivity = (MapDetailActivity) getSupportActivity();
        }

        // Creates the popups and the two panel wrappers.
        initComponents();
    }

    @OnClick(R.id.btn_back)
    public void onClickBackButton(View view) {
        onHomeAsUpClick();
    }

    @OnClick(R.id.line_layout)
    public void onClickMapLine(View view) {

        StatisticsManager.umengSocialKeyEvent(getActivity(), "SM1", null);

        // Switching to line mode shows the attraction bottom bar, hides the recommendation bar and
        // marks the line toggle as selected. The recommend toggle is enabled again so it can be
        // tapped next.
        attractionBottomBar.setVisibility(View.VISIBLE);
        playListBottomBar.setVisibility(View.GONE);
        mapLineText.setSelected(true);
        mapRecommendView.setEnabled(true);

        if (mapController != null) {
            // Without an adapter there were no routes, so the plain map is shown and no drop-down
            // list opens.
            if (mapLineAdapter == null) {
                mapController.normalMap(null);
            } else {
                // The free-walk entry "随便走走" is mapped to null, so the controller shows no line.
                // Any other title, for example a route named "East Loop", is passed through as the
                // line to draw.
                String selectedName = mapLineText.getText().toString();
                selectedName = selectedName.equals("随便走走") ? null : selectedName;
                mapController.normalMap(selectedName);
                mapLineList.setVisibility(View.VISIBLE);
            }
        }

    }

    @OnClick(R.id.recommend_layout)
    public void onClickMapRecommend(View view) {
        if (mapController != null) {

            StatisticsManager.umengSocialKeyEvent(getActivity(), "SM2", null);

            // Recommendation mode hides the attraction list and the line drop-down, disables its
            // own toggle and swaps the bottom bars before the controller redraws.
            attractionListPanel.setVisibility(View.GONE);
            mapLineText.setSelected(false);
            mapRecommendView.setEnabled(false);
            mapController.recommendMap();
            playListBottomBar.setVisibility(View.VISIBLE);
            attractionBottomBar.setVisibility(View.GONE);
            mapLineList.setVisibility(View.GONE);

            LogUtil.d("必玩清单：" + rootSpot.getRecommendList());
            LogUtil.d("必玩清单 size：" + rootSpot.getRecommendList().size());

            // The camera is fitted only when at least one recommendation exists. Otherwise it
            // stays where it is.
            if (rootSpot.getRecommendList() != null && rootSpot.getRecommendList().size() > 0) {


                // Posting with zero delay runs the camera fit after the current click handling and
                // the controller's redraw have finished on the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LatLngBounds latLngBounds = null;

                        // Fresh local lists shadow the fields, so each tap fits only the current
                        // recommendations and adds nothing to the point lists that initBounds
                        // uses.
                        List<Double> latitudes = new ArrayList<Double>();
                        List<Double> longitudes = new ArrayList<Double>();
                        for (RecommendItem recommendItem : rootSpot.getRecommendList()) {
                            // Items without a point are skipped, so one incomplete item does not
                            // stop the camera fit.
                            if (recommendItem == null || recommendItem.getPoint() == null) {
                                continue;
                            }
                            latitudes.add(recommendItem.getPoint().getLat());
                            longitudes.add(recommendItem.getPoint().getLng());
                        }

                        // The camera is fitted to the bounding box of all recommended points with
                        // 10 pixels of padding.
                        latLngBounds = DeviceUtil.getLatLngBounds(latitudes, longitudes);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 10));
                        // A positive rotation turns the map the opposite way. A rotation of 30
                        // gives a bearing of -30, and 0 or negative values leave the bearing
                        // unchanged.
                        if (rootSpot.getRotation() > 0) {
                            aMap.moveCamera(CameraUpdateFactory.changeBearing(
                                    -rootSpot.getRotation()));
                        }
                    }
                }, 0);
            }


        }
    }

    @OnClick(R.id.play_location)
    public void onClickPlayLocation(View view) {
        if (bottomBar != null) {
            bottomBar.clickLocation(view);
        }
    }

    @OnClick(R.id.play_more)
    public void onClickPlayMore(View view) {
        if (rootSpot == null || attraction == null) return;
        // The popup is built once, with the attraction and point current at the first tap, and is
        // reused after that.
        if (playRecommendPopWindow == null) {
            playRecommendPopWindow = new PlayRecommendPopWindow(getActivity(), attraction, point);
        }
        playRecommendPopWindow.showPopupWindow(view);
    }

    @OnClick(R.id.play_list)
    public void onClickPlayList(View view) {
        // Does nothing until setUpMap has supplied both the root spot and the attraction.
        if (rootSpot == null || attraction == null) return;

        StatisticsManager.umengSocialKeyEvent(getActivity(), "SM32", null);

        Intent intent = new Intent(getActivity(), PlayRecommendActivity.class);
        intent.putExtra("extra_name", attraction.Name);
        intent.putExtra("extra_id", attraction.Id);
        // The scenic point's string coordinates are parsed here, so the opened activity gets
        // numeric extras.
        intent.putExtra("scenic_lat", Double.parseDouble(point.getLat()));
        intent.putExtra("scenic_lng", Double.parseDouble(point.getLng()));
        getActivity().startActivity(intent);

    }

    public void setPoint(Points point) {
        this.point = point;

        // The point is always stored. The camera moves only when the map already exists, centering
        // on the point at zoom 15 and making the map container visible.
        if (point == null || aMap == null) {
            return;
        }

        LatLng latLng = new LatLng(Double.valueOf(point.getLat()), Double.parseDouble(point.getLng()));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        mapContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the line/recommendation selector that goes into the activity title. When there are
     * routes it also fills the drop-down list whose first entry, "随便走走", means no route.
     */
    private void initMapModeView() {
        View mapModeView = LayoutInflater.from(getActivity()).inflate(R.layout.item_map_mode, null);

        mapSelectorPanel = mapModeView.findViewById(R.id.map_selector_panel);

        mapLineText = (TextView) mapModeView.findViewById(R.id.map_line);
        mapLineText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickMapLine(v);
            }
        });
        mapRecommendView = mapModeView.findViewById(R.id.map_recommend);
        mapRecommendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickMapRecommend(v);
            }
        });
        mapDivider = mapModeView.findViewById(R.id.map_divider);
        // The selector is added only when the host is a MapDetailActivity. Its views are still
        // created either way, because other methods use them.
        if (mapDetailActivity != null) {
            mapDetailActivity.addTitle(mapModeView);
        }

        mapLineText.setSelected(true);
        // Line audio starts off. Only picking a named line from the drop-down turns it on.
        GlobalPlayer.getInstance().setPlayLineAudio(false);

        List<MapLine> maplines = null;
        List<RecommendItem> recommendList = null;

        if (rootSpot != null) {
            maplines = rootSpot.getMaplines();
            recommendList = rootSpot.getRecommendList();
        }

        // The whole selector is hidden only when there are neither routes nor recommendations.
        // With one of them it stays, and the missing half is handled below.
        if ((maplines == null || maplines.size() == 0) && (recommendList == null || recommendList.size() == 0)) {
            mapSelectorPanel.setVisibility(View.GONE);
        }

        // Without routes the line text loses its compound drawables. No adapter is created, which
        // is what onClickMapLine later checks.
        if (maplines == null || maplines.size() == 0) {
            mapLineText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            List<String> mapLineNames = new ArrayList<String>();
            // The free-walk entry goes first, so position 0 always means "no line" and positions
            // 1..n match the routes in order.
            mapLineNames.add("随便走走");
            for (MapLine line : maplines) {
                mapLineNames.add(line.getTitle());
            }
            mapLineAdapter = new MapLineAdapter(this.getActivity(), mapLineNames);
            mapLineList.setAdapter(mapLineAdapter);
            mapLineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    if (mapController != null) {
                        // The picked title becomes the selector's text. This text is what
                        // onClickMapLine and lineGuide read back later to know the current line.
                        String selectedName = mapLineAdapter.getItem(position);
                        mapLineText.setText(selectedName);
                        mapLineAdapter.setSelectName(selectedName);
                        if (selectedName.equals("随便走走")) {
                            GlobalPlayer.getInstance().setPlayLineAudio(false);
                            mapController.normalMap(null);
                            // The location arrow style is changed only when no game exists or the
                            // game status is 0, so a running game keeps control of that view.
                            if (gameManager == null || gameManager.getGameStatus() == 0) {
                                if (locationView != null) {
                                    locationView.setLocationViewStyle(LocationViewStyle.DEFAULT);
                                }
                            }
                        } else {
                            GlobalPlayer.getInstance().setPlayLineAudio(true);
                            mapController.normalMap(selectedName);
                            if (gameManager == null || gameManager.getGameStatus() == 0) {
                                if (locationView != null) {
                                    // Line mode is shown only while the chosen line still has an
                                    // unplayed spot. Once every spot on it is played, the default
                                    // style comes back.
                                    AttractionInfo nextLineNotPlayedSpotInfo = mapController.getNextLineNotPlayedSpotInfo();
                                    if (nextLineNotPlayedSpotInfo != null) {
                                        locationView.setLocationViewStyle(LocationViewStyle.LINE_MODE);
                                    } else {
                                        locationView.setLocationViewStyle(LocationViewStyle.DEFAULT);
                                    }
                                }
                            }
                        }

                        // Other components are told the line changed, and the drop-down closes
                        // after a pick.
                        EventBus.getDefault().post(new MapLineChangeEvent());
                        mapLineList.setVisibility(View.GONE);
                    }
                }
            });
        }

        // Without recommendations the recommend toggle and its divider are hidden, leaving only
        // the line text.
        if (recommendList == null || recommendList.size() == 0) {
            mapRecommendView.setVisibility(View.GONE);
            mapDivider.setVisibility(View.GONE);
        }

    }

    /**
     * Asks the server for this attraction's game. A success always replaces any earlier
     * GameFragment, so only one game drives the map and game controls at a time.
     */
    public void requestForGame() {
        // 获取地图的游戏
        LogUtil.d("locationId=" + attraction.Id
                + "&accountId=" + UserSession.getCurrentAccountId() + "&activityType=" + "1");
        getRestMethod().getGameInfo(attraction.Id, 1,
                new OnRestCompletedListener<RestResult>() {
                    @Override
                    public void onCompleted(RestResult response) {
                        requestDone();
                        // An error code above 0 marks the game unavailable.
                        // setGameControlVisibility then hides both game views.
                        if (response.getError() > 0) {
                            LogUtil.d(response.getMessage());
                            gameAvailable = false;
                            return;
                        }
                        gameAvailable = true;
                        // The game is entered directly only when the activity was started with
                        // business type 1 or 20.
                        boolean bEntryGame = activityType == 1
                                || activityType == 20;

                        if (gameManager != null) {
                            // The old game is destroyed before the new one is built, so it cannot
                            // keep its markers or listeners on the shared map.
                            gameManager.destory();
                        }
                        gameManager = new GameFragment((BaseActivity) getActivity(), bEntryGame, response.getResult(), aMap, attraction.Id, locationView, gameControlView);

                    }
                });
    }

    public void requestForMaster() {
        // Asks whether this attraction has a master arena. The reply's value text is read as a
        // boolean, so anything other than "true" (ignoring case) hides the container.
        getRestMethod().haveTalentArena(attraction.Id, 1, new OnRestCompletedListener<RestResult>() {
            @Override
            public void onCompleted(RestResult response) {
                requestDone();
                if (response.getError() > 0) {
                    LogUtil.d(response.getMessage());
                    return;
                }if (Boolean.parseBoolean(response.getVal())) {
                    masterContainer.setVisibility(View.VISIBLE);

                    // The arena is entered directly only when the activity was started with
                    // business type 25.
                    boolean bEntryGame = activityType == 25;

                    // The scene is created once and then kept, so repeated positive replies do not
                    // build a second one.
                    if (masterScene == null) {
                        masterScene = new MasterScence((BaseActivity) getActivity(), bEntryGame, attraction.Id, masterContainer);
                    }
                } else {
                    masterContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only forwards to an existing master scene, so it is a no-op before requestForMaster has
     * created one.
     */
    public void updateMasterScence() {
        if (masterScene != null) {
            masterScene.rest(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the bus and frees the controller, the location view and the location
        // client, so no more fixes or events reach views that are gone.
        EventBus.getDefault().unregister(this);
        if (mapController != null) {
            mapController.onDestroy();
        }
        if (locationView != null) {
            locationView.onDestroy();
        }
        if (locationClient != null) {
            // The listener is removed before stopping, so no late callback arrives after teardown.
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }

    private void initComponents() {
        // The popups and panel wrappers are built once per view. They need an activity and
        // injected views, which is why this runs from onActivityCreated.
        gpsPopWindow = new GpsAccuracyPopup(getActivity());
        moneyPopWindow = new TourMoneyPopWindow(getActivity());
        coinPopWindow = new TourCoinPopWindow(getActivity());
        bottomBar = new BottomBarPanel(attractionBottomBar);
        attractionListPanel = new AttractionListPanel(jdLayout);
        setFullScreen(true); // 初始化全屏为默认地图样式
    }

    private void initMapIfNeeded() {
        if (aMap == null) {
            // Disables the map's own location button, tilt, zoom controls and rotate gestures.
            // Rotation is set only through code, by turning the bearing to the negative of the
            // root spot's rotation.
            aMap = baseMapFragment.getMap();
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setTiltGesturesEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            // Clearing removes anything already on the map before the location view and the
            // controller add their overlays.
            aMap.clear();
            baseMapFragment.initOnCameraChangeListener(aMap);
            locationView = new LocationView(getActivity(), aMap);
            // setUpMap may already have supplied the data before the map existed. This call lets
            // initMapView finish the setup now that the map is ready.
            initMapView();
        }
    }

    /**
     * Entry point used by the host to hand over the attraction, its point, the spot tree and
     * payment validation. online decides whether later tile switches use online or offline tiles.
     */
    public void setUpMap(AttractionPtd attractionPtd, Points point,
                         AttractionInfo root, TourMapValidate mapValidate, boolean online) {
        this.attraction = attractionPtd;
        this.point = point;
        this.mapValidate = mapValidate;

        // A root with no children is ignored, so the previous rootSpot (possibly null) stays.
        // showMapForAttraction then falls back to a single marker at the point.
        if (root != null && root.getChilds() != null
                && root.getChilds().size() != 0) {
            rootSpot = root;
            attractionListPanel.setHeadTitle(root.getName());
        }

        initMapView();
        showMapForAttraction(online);
    }

    private void initMapView() {
        // This runs from both setUpMap and initMapIfNeeded and does nothing until the attraction,
        // the map and a root with children all exist. The controller null check limits the setup
        // to the first call that gets that far.
        if (attraction == null || aMap == null) return;

        if (rootSpot == null || rootSpot.getChilds() == null || rootSpot.getChilds().size() == 0) return;
        // The navigation flag is read once, when the map is set up.
        naviEnabled = ARoadTourismAppLike.getInstance().isSpotCanNavi(attraction.Id);

        if (mapController == null) {
            mapContainer.setVisibility(View.VISIBLE);
            // The controller is told whether the root has its own tiles. Then it gets the map, the
            // tree and any nearby-scenic list received earlier.
            mapController = new GuideManager(getActivity(),
                    rootSpot.hasTiles());
            mapController.setUp(aMap, rootSpot);
            mapController.setNearScenicList(nearScenicList);
            baseMapFragment.addOnCameraChangeListener(mapController.e);

            // The more panel gets the attraction and its point.
            moreView.setData(attraction, getSupportActivity(), point);


            initMapModeView();

            // Location updates start only once the controller exists, because every fix is
            // forwarded to it. The client asks for high accuracy, gcj02 coordinates, a fix every
            // 2000 ms and an address.
            locationClient = new LocationClient(getActivity());
            locationClient.registerLocationListener(locationListener);
            LocationClientOption locaOption = new LocationClientOption();
            locaOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            locaOption.setCoorType(("gcj02"));
            locaOption.setScanSpan(2000);
            locaOption.setIsNeedAddress(true);
            locationClient.setLocOption(locaOption);
            locationClient.start();

            gpsButton.setOnClickListener(gpsClickListener);

            // Fills the attraction list with whatever attrList holds at this point.
            // showMapForAttraction and the later location updates refill it.
            updateAdapter();

            aMap.getUiSettings().setZoomControlsEnabled(false);

            if (rootSpot.hasTiles()) { // 数据中包含地图切片使用地图切片
                // For online data the tiles come from updateTileOverlay. The offline path adds
                // local tiles separately in offline.
                updateTileOverlay();
            }

            // 联网获取游戏
            requestForGame();

            //获取达人街
            requestForMaster();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The game is destroyed here as well as being replaced in requestForGame, so its resources
        // do not outlive the fragment.
        if (gameManager != null) {
            gameManager.destory();
        }
        // The point lists are emptied and set to null at the end of the fragment's life.
        if (latitudes != null) {
            latitudes.clear();
            longitudes.clear();
            latitudes = null;
            longitudes = null;
        }

        if (masterScene != null) {
            masterScene = null;
        }
    }

    /**
     * 点击景点列表中的第一个
     */
    public void clickAttrListHeader() {
        // Puts a marker on the root spot and opens its info window without changing the zoom. Any
        // marker left from an earlier call is removed first.
        if (rootSpot == null) {
            return;
        }
        LogUtil.d("tag", "点击了没有");
        if (attractionMarker != null) {
            attractionMarker.remove();
        }

        // The camera moves to the root at the current zoom, and then the bearing is turned to the
        // negative rotation when the rotation is positive.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                rootSpot.getPosition(), aMap.getCameraPosition().zoom));
        if (rootSpot.getRotation() > 0) {
            aMap.moveCamera(CameraUpdateFactory.changeBearing(
                    -rootSpot.getRotation()));
        }

        // Two pin heights come from dimensions. Only the one that matches the root's hot flag is
        // used for the anchor, and it is used only when the root has tiles.
        float pinHeight_hot = getActivity().getResources().getDimension(R.dimen.anchor_hot);
        float pinHeight_normal = getActivity().getResources().getDimension(R.dimen.anchor_normal);
        MarkerOptions options = new MarkerOptions();
        BitmapDescriptor bitmapDescriptor = getDescriptor(rootSpot.getName(),
                true);

        pinHeight_hot = rootSpot.isHot() ? pinHeight_hot :  pinHeight_normal;
        int markerWidth = bitmapDescriptor.getWidth();
        // The horizontal anchor puts the pin's tip under the icon. With a 30 px pin on a 200 px
        // wide icon, u is 0.15 and the info-window x offset is 30 - 100 = -70 px. Without tiles
        // the anchor is centred at 0.5 and the offset is 0.
        float anchorU_hot = pinHeight_hot / markerWidth;
        float anchorU_normal = 0.5f;
        options.icon(bitmapDescriptor);
        int informationOffsetX = (int) pinHeight_hot
                - markerWidth / 2;
        options.position(rootSpot.getPosition());
        // A vertical anchor of 0.95 puts the bottom of the icon almost exactly on the coordinate.
        options.anchor(rootSpot.hasTiles() ? anchorU_hot : anchorU_normal, 0.95f);
        options.setInfoWindowOffset(rootSpot.hasTiles() ? informationOffsetX : 0, 0);
        options.title("");
        options.setFlat(false);
        options.perspective(true);
        // A z-index of 9 keeps this marker above ordinary spot markers that use a lower z-index.
        options.zIndex(9f);
        attractionMarker = aMap.addMarker(options);

        // The marker's object is the root itself. getInfoWindow relies on this identity to render
        // the root's window.
        attractionMarker.setObject(rootSpot);
        attractionMarker.showInfoWindow();
    }

    /**
     * Renders the marker layout into a bitmap, with a hot or normal pin image and the name under
     * it. A new view is inflated on every call, so the result reflects the current name.
     */
    public BitmapDescriptor getDescriptor(String attrName, boolean isHot) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_marker_attr, null);
        ImageView imgHot = (ImageView) view.findViewById(R.id.attr_icon);
        TextView tvName = (TextView) view.findViewById(R.id.attr_name);
        if (isHot)
            imgHot.setImageResource(R.drawable.ic_map_pin_hot);
        else
            imgHot.setImageResource(R.drawable.ic_map_pin_normal);
        tvName.setText(attrName);

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        return bitmapDescriptor;
    }

    public void updateAdapter() {
        // Pushes attrList back into the list panel under whichever tab is current. The player
        // events call this so the played and playing badges refresh.
        attractionListPanel.update(attrList, attractionListPanel.getCurrentType());
    }

    public List<AttractionInfo> getAttrList() {
        return attrList;
    }

    public List<AssistPoint> getAssistList() {
        // Facilities come straight from the root spot, so this is null until a root has been
        // stored.
        return rootSpot != null ? rootSpot.getDevices() : null;
    }

    public void moveToMyLocation() {
        // Needs both a map and a fix. The bearing is set before the animation, so the camera turns
        // to the scenic rotation and then glides to the fix at the current zoom.
        if (aMap != null && lastLocation != null) {
            if (rootSpot != null && rootSpot.getRotation() > 0) {
                aMap.moveCamera(CameraUpdateFactory.changeBearing(-rootSpot.getRotation()));
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(lastLocation.getLatitude(), lastLocation
                                    .getLongitude()),
                            aMap.getCameraPosition().zoom)
            );
        }
    }

    public void moveToLocation(LatLng latLng) {
        // Does nothing until a first location fix has arrived, because it checks lastLocation even
        // though it moves to the given point.
        if (aMap != null && lastLocation != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    latLng, aMap.getCameraPosition().zoom));
            if (rootSpot != null && rootSpot.getRotation() > 0) {
                aMap.moveCamera(CameraUpdateFactory.changeBearing(
                        -rootSpot.getRotation()));
            }
        }
    }


    public void lineGuide(AMapLocation location) {
        // Runs on every fix. With no game or an idle game (status 0), it shows the default arrow
        // in free-walk mode. On a named line it points the arrow from the fix toward the next
        // unplayed spot, or falls back to the default when none is left.
        if (gameManager == null || gameManager.getGameStatus() == 0) {
            if (mapLineText.getText().toString().equals("随便走走")) {
                locationView.setLocationViewStyle(LocationViewStyle.DEFAULT);
            } else {
                AttractionInfo nextLineNotPlayedSpotInfo = mapController.getNextLineNotPlayedSpotInfo();
                if (nextLineNotPlayedSpotInfo != null) {
                    LatLng position = nextLineNotPlayedSpotInfo.getPosition();
                    locationView.setLocationViewStyle(LocationViewStyle.LINE_MODE);
                    locationView.setTarge(position, location);
                } else {
                    locationView.setLocationViewStyle(LocationViewStyle.DEFAULT);
                }

            }
        }
    }

    public void onLocationChanged(AMapLocation location) {
        // A null location or a latitude of exactly 0 is treated as no fix, and nothing below runs.
        if (location != null && location.getLatitude() != 0) {
            if (mapController != null) {
                mapController.updateLocation(location.getLatitude(), location.getLongitude());
            }
            LogUtil.d("Lng=" + location.getLongitude() + ",Lat=" + location.getLatitude() + ",Accuracy=" + location.getAccuracy());
            // The location view and the line guidance update only once the map has created the
            // location view.
            if (locationView != null) {
                locationView.onLocationChanged(location);
                lineGuide(location);
            }
            // A running game gets the fix, the status listener and the current attraction list on
            // every update.
            GameFragment game = gameManager == null ? null : gameManager;
            Game gameFragment = game == null ? null : game.getGame();
            if (gameFragment != null) {

                gameFragment.locationChanged(location);
                gameFragment.setGameStatusListener(gameStatusListener);

                if (attrList != null) {
                    gameFragment.setAttractionData(attrList);
                }
            }
            // The fix is stored before the accuracy is handled, so refreshNearbyAttrs below sorts
            // by this new position.
            lastLocation = location;
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            float accuracy = location.getAccuracy();
            gpsPopWindow.updateGpsView(accuracy);

            // 更新GPS状态的图标
            if (autoPlayEnabled) {
                // Both branches use the same accuracy bands and differ only in which icon set they
                // use, depending on whether auto-play is on. A turned-off GPS gets its own icon
                // whatever the accuracy.
                if (GpsUtil.isOPen()) {
                    // Bands are 1..15, 16..30 and above 30 metres. A value such as 15.5, or one
                    // below 1, falls in no band and leaves the icon unchanged.
                    if (accuracy <= 15 && accuracy >= 1) {
                        gpsButton.setImageResource(R.drawable.icon_gps3_ydy);
                    } else if (accuracy >= 16 && accuracy <= 30) {
                        gpsButton.setImageResource(R.drawable.icon_gps2_ydy);
                    } else if (accuracy > 30) {
                        gpsButton.setImageResource(R.drawable.icon_gps1_ydy);
                    }
                } else {
                    gpsButton.setImageResource(R.drawable.icon_ngps_ydy);
                }
            } else {
                if (GpsUtil.isOPen()) {
                    if (accuracy <= 15 && accuracy >= 1) {
                        gpsButton.setImageResource(R.drawable.icon_gps3_ndy);
                    } else if (accuracy >= 16 && accuracy <= 30) {
                        gpsButton.setImageResource(R.drawable.icon_gps2_ndy);
                    } else if (accuracy > 30) {
                        gpsButton.setImageResource(R.drawable.icon_gps1_ndy);
                    }
                } else {
                    gpsButton.setImageResource(R.drawable.icon_ngps_ndy);
                }
            }

            // 当定位位置发生该变的，刷新附近景区的自动讲解
            if (rootSpot != null) {
                refreshNearbyAttrs();
            }
        }
    }

    /**
     * 刷新附近的景区
     */
    private void refreshNearbyAttrs() {
        // Runs on every fix. It re-sorts the list of the current tab by distance, picks spots to
        // narrate from the sorted attraction list, and shows the first of that list in the bottom
        // bar.
        if (rootSpot == null) {
            return;
        }

        if (rootSpot.getChilds() == null || rootSpot.getChilds().size() == 0) {
            return;
        }

        // Tab 0 sorts the child spots and tab 1 sorts the facilities. With tab 1 showing, attrList
        // keeps its previous order for the steps below.
        if (attractionListPanel.getCurrentType() == 0) {
            attrList = MapDetailActivity.getSortAttrList(rootSpot.getChilds(), new LatLng(
                    latitude, longitude));
            attractionListPanel.update(attrList, 0);
        } else if (attractionListPanel.getCurrentType() == 1) {
            assistList = MapDetailActivity.getSortAssistList(rootSpot.getDevices(), new LatLng(latitude, longitude));
            attractionListPanel.update(assistList, 1);
        }

        LatLng curLagLng = new LatLng(latitude, longitude);
        // The spots due for narration are chosen from the current position and attrList.
        AttractionInfo[] datas = MapDetailActivity.getNeedPlayData(curLagLng, attrList);

        // Auto-narration happens only when it is switched on, something is due and no purchase key
        // is required. The controller marks the spots as played before the global player starts
        // them.
        if (autoPlayEnabled && datas != null && !needsPaidKey()) {
            if (mapController != null) {
                mapController.updatePlayedSpot(rootSpot.getSpotId(), datas);
            }
            GlobalPlayer.getInstance().playAuto(attraction.Id, datas);
        }


        // With a sorted list the first entry is the nearest spot, so the bottom bar shows it with
        // its distance from the fix.
        if (attrList.size() > 0) {
            bottomBar.update(attrList.get(0), curLagLng);
        }
    }

    // 使用本地的地图切片
    public void localOverlay() {
        // Removes the current local overlay and destroys the old offline provider before making a
        // new one, so two overlays never draw over each other.
        if (localTileOverlay != null) {
            localTileOverlay.remove();
        }
        if (offlineTileProvider != null) {
            offlineTileProvider.destroy();
            offlineTileProvider = null;
        }

        // Tile files are read from the attraction's own root directory, using the root's tile
        // description.
        String attractionRootDirectory = AppConfig.getAttractionRootDirectory(attraction.Id) + "/";

        offlineTileProvider = new CachedTileProvider(rootSpot.getTilesInfo(), attractionRootDirectory);
        if (offlineTileProvider != null) {
            // The overlay's disk and memory caches are turned off, so tiles always come from the
            // provider.
            localTileOverlay = aMap.addTileOverlay(new TileOverlayOptions()
                    .tileProvider(offlineTileProvider)
                    .diskCacheEnabled(false).memoryCacheEnabled(false));

        }
    }

    private void updateTileOverlay() {
        // 使用在线的地图切片情况
        if ("1".equals(rootSpot.getIsAbroad())) {
            // Abroad areas get their tiles in remoteTileOverlay, and an earlier abroad overlay is
            // removed first.
            if (remoteTileOverlay != null) {
                remoteTileOverlay.remove();
            }
            AbroadTileProvider abroadProvider = new AbroadTileProvider(attraction.Id);

            remoteTileOverlay = aMap.addTileOverlay(new TileOverlayOptions()
                    .tileProvider(abroadProvider).diskCacheEnabled(false)
                    .memoryCacheEnabled(false));
        } else {
            // Domestic areas reuse localTileOverlay, replacing any offline or online overlay
            // already there.
            if (localTileOverlay != null) {
                localTileOverlay.remove();
            }

            ChinaTileProvider chinaProvider = new ChinaTileProvider(attraction.Id);
            localTileOverlay = aMap.addTileOverlay(new TileOverlayOptions()
                    .tileProvider(chinaProvider).diskCacheEnabled(false)
                    .memoryCacheEnabled(false));
        }
    }

    /**
     * 使用本地保存的景区数据显示地图
     * @param attractionDetail 景区的详情
     * @return 解析出的景区数据
     */
    public AttractionInfo offline(AttractionDetail attractionDetail) {
        // Loads the stored JSON into rootSpot first, so setUpMap receives the parsed tree. There
        // is no validation data and the mode is offline.
        initDataByJson(attractionDetail.getPointTourData().Id);
        setUpMap(attractionDetail.getPointTourData(), attractionDetail.getPoint(), rootSpot, null,false);
        if (rootSpot != null) {
            // The controller is set up again with the parsed tree, local tiles are added when the
            // data has tiles, and the map is shown in offline mode. Without a parsed root this
            // returns null.
            if(mapController!= null) {
                mapController.setUp(aMap, rootSpot);
            }
            if (rootSpot.hasTiles()) {
                localOverlay();
            }
            showMapForAttraction(false);
            return rootSpot;
        }
        return null;
    }


    /**
     * Reads the whole JSON file in 1024-byte chunks and decodes it as UTF-8 before the activity
     * parses it. Any exception, for example a missing file, is printed and rootSpot keeps its
     * earlier value.
     */
    public void initDataByJson(Object id) {
        try {
            String name = AppConfig.getAttractionJsonPath(id);

            // 读取 JSON 数据的逻辑
            File file = new File(name);
            FileInputStream openFileInput = new FileInputStream(file);

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int len = -1;
            while ((len = openFileInput.read(bytes)) != -1) {
                outStream.write(bytes, 0, len);
            }
            byte[] data = outStream.toByteArray();
            String result = new String(data, "UTF-8");
            outStream.close();
            openFileInput.close();

            // Parsing is delegated to the hosting MapDetailActivity, so this needs
            // mapDetailActivity to have been set in onActivityCreated.
            rootSpot = mapDetailActivity.desryptSpotData(result);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMapForAttraction(boolean onlineMode) {
        // The mode is stored for the tile switch event, which re-adds online or offline tiles to
        // match.
        this.onlineMode = onlineMode;

        if (rootSpot != null) {
            // With a tree, the list and bottom bar show the unsorted children with no distance
            // until the first fix re-sorts them.
            attrList = rootSpot.getChilds();
            attractionListPanel.update(attrList, 0);

            if(attrList.size()>0) {
                bottomBar.update(attrList.get(0), null);
            }

            // Every info window is built here, in this order: game markers, then the root marker
            // by identity, then spots by id, then nearby scenic areas, then facilities.
            // getInfoContents returns null because the whole window is custom.
            aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

                @Override
                public View getInfoWindow(Marker marker) {
                    Game game = gameManager == null ? null : gameManager.getGame();
                    if (game != null && game.container(marker)) {
                        return game.getInfoWindow(marker);
                    } else
                        if(marker.getObject() == rootSpot) {
                            return renderJD(rootSpot);
                        }else{
                            AttractionInfo attractionInfo = mapController.getInfoById(marker.getObject());
                            if (attractionInfo == null) {
                                // The marker object is compared with each nearby area's id as
                                // text, so an area with id 42 matches a marker whose object is
                                // "42".
                                for (NearScenic nearScenic : nearScenicList) {
                                    if (marker.getObject().equals(nearScenic.getId() + "")) {
                                        return renderNear(nearScenic);
                                    }
                                }

                                // 查看配套附订
                                AssistPoint aut = mapController.getDeviceById(marker.getObject());
                                // Facilities of type "厕所" always show that label instead of their
                                // own name. Those with a picture use the image layout, and the
                                // others use the text-only layout.
                                if (aut != null)
                                return TextUtils.isEmpty(aut.getPic()) ?
                                        (aut.getType().equals("厕所") ? render("厕所") : render(aut.getName())) :
                                        (aut.getType().equals("厕所") ? render("厕所", aut.getPic()) : render(aut.getName(), aut.getPic()));
                            }
                            return renderJD(attractionInfo);
                        }
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }
            });

            // The map tap and marker tap listeners are set together with the info-window adapter,
            // so all three exist from the first time the tree is shown.
            aMap.setOnMapClickListener(mapClickListener);
            aMap.setOnMarkerClickListener(markerClickListener);
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            Log.i("test", "rotation:" + rootSpot.getRotation());

            Handler handler = new Handler();

            // The camera is fitted in a posted task, after the markers and listeners set above are
            // in place.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    initBounds();
                }
            }, 0);


        } else {
            // Without a tree there is only one marker: the attraction's picture and name at its
            // point, with the camera centred there at zoom 15.
            LatLng latlng = new LatLng(Double.valueOf(point.getLat()), Double.parseDouble(point.getLng()));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
            MarkerOptions options = createMarkerOptions(attraction.Pic, latlng, attraction.Name);

            aMap.addMarker(options);

        }


    }

    /**
     * A facility window with a picture loaded from picUrl and a caption. A new view is inflated on
     * every call.
     */
    public View render(String text, String picUrl) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.device_info_window, null);
        ImageView imgview = (ImageView) view.findViewById(R.id.pop_img);
        TextView introduceText = (TextView) view.findViewById(R.id.pop_introduce);
        ImageLoader.displayImage(picUrl, imgview, ImageLoader.getOptions());
        introduceText.setText(text);
        return view;
    }

    public View render(String text) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.text_info_window, null);
        ((TextView) view.findViewById(R.id.pop_introduce)).setText(text);
        return view;
    }

    /**
     * Injecting the new view rebinds the fragment's info-window fields to it. updateInfoWindow
     * then fills this view, and the window's click handlers act on the same fields.
     */
    public View renderJD(AttractionInfo attrinfo) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.map_annotation_view, null);
        ViewUtils.inject(this, view);
        updateInfoWindow(attrinfo);
        return view;
    }

    public View renderNear(NearScenic nearScenic) {
        // A new holder binds this view. Its picture keeps the NearScenic as a tag, so the play and
        // detail handlers can read it back.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.map_near_scenic_view, null);
        nearScenicHolder = new ViewHolder(view);
        ImageLoader.displayImage(nearScenic.getPath(), nearScenicHolder.popImg, ImageLoader.getOptions());
        nearScenicHolder.popImg.setTag(nearScenic);

        nearScenicHolder.popIntroduce.setText(nearScenic.getDesc());
        nearScenicHolder.tvLinkedAttr.setText(nearScenic.getTitle());

        return view;
    }

    private void updateInfoWindow(AttractionInfo attractionInfo) {
        // A selected child takes priority over the spot itself. The bottom bar is skipped when the
        // play button's tag already holds the same child, or when both tags already show this spot
        // without a selection.
        AttractionInfo child = attractionInfo.getSelectedChild();
        LogUtil.d("child=" +child);
        if (child != null) {
            if (playText.getTag() == child) {
                return;
            }
            updateBottomBar(child);
        } else {
            if (childListView.getTag() == attractionInfo && childListView.getTag() == playText.getTag()) {
                return;
            }

            LogUtil.d("attractionInfo=" + attractionInfo.getName());
            updateBottomBar(attractionInfo);
        }

        // A spot counts as having an inner map only with both a submap picture and children. Its
        // button then reads "进入内景" (enter inner view), and otherwise the button is hidden and set
        // to locate mode. clickInnerMap later branches on this text.
        if (hasInnerMap(attractionInfo)) {
            innerMapButton.setVisibility(View.VISIBLE);
            innerMapButton.setBackgroundResource(R.drawable.btn_inner_map);
            innerMapText.setText("进入内景");
            innerMapText.setPadding(0, 0, 0, 0);
            innerMapIcon.setImageResource(R.drawable.inner_map_icon);
        } else {
            innerMapButton.setVisibility(View.GONE);
            innerMapButton.setBackgroundResource(R.drawable.btn_location_map_bg);
            innerMapText.setText("定位");
            innerMapText.setPadding(DeviceUtil.dip2px(getActivity(), 15), 0, 0, 0);
            innerMapIcon.setImageResource(R.drawable.btn_location_map_icon);
        }

        innerMapButton.setTag(attractionInfo);
        attrNameText.setText(attractionInfo.getName());
        attrNameText.setTag(attractionInfo);
        // Each time the window is filled, the expanded more section starts collapsed.
        clickInfowindowContainer(null);

        List<AttractionInfo> childes = attractionInfo.getChilds();
        // The list's tag holds the spot whose children are listed. clickInnerMap and
        // childItemClickListener read it back as the parent.
        childListView.setTag(attractionInfo);
        if (childes != null && childes.size() != 0) {
            childContainer.setVisibility(View.VISIBLE);
            childListAdapter = new ChildAttrAdapter(getActivity(), childes);
            childListView.setAdapter(childListAdapter);
            childListView.setOnItemClickListener(childItemClickListener);
        } else {
            childContainer.setVisibility(View.GONE);
        }

        // 如果存在商户
        if (attractionInfo.getLinkdataId() != 0) {
            // A linked merchant always shows the container and the enter button with the merchant
            // name. The inner-map row appears only when there are children too, and the name label
            // appears only when there are none.
            childContainer.setVisibility(View.VISIBLE);
            innerMapButton.setVisibility(View.VISIBLE);
            innerMapButton.setBackgroundResource(R.drawable.btn_inner_map);
            innerMapText.setText("进入内景");
            innerMapText.setPadding(0, 0, 0, 0);
            innerMapIcon.setImageResource(R.drawable.inner_map_icon);
            linkedAttrText.setText(attractionInfo.getLinkdataName());
            if (childes != null && childes.size() != 0) {
                innerMapLayout.setVisibility(View.VISIBLE);
                linkedAttrText.setVisibility(View.GONE);
            } else {
                innerMapLayout.setVisibility(View.GONE);
                linkedAttrText.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a link, the container and the inner-map row are visible exactly when the
            // spot has children.
            if (childes != null && childes.size() != 0) {
                childContainer.setVisibility(View.VISIBLE);
                innerMapLayout.setVisibility(View.VISIBLE);
            } else {
                childContainer.setVisibility(View.GONE);
                innerMapLayout.setVisibility(View.GONE);
            }
            linkedAttrText.setVisibility(View.GONE);
        }
    }

    private void updateBottomBar(AttractionInfo attractionInfo) {
        // Names longer than 8 characters are cut to 7 plus "...". A 10-character name shows 7
        // characters and the dots, while an 8-character name is shown whole.
        String title = attractionInfo.getName();
        title = title.length() > 8 ? title.substring(0, 7) + "..." : title;
        popTitle.setText(title);

        int width = DeviceUtil.dip2px(getActivity(), 140);
        int height = DeviceUtil.dip2px(getActivity(), 100);
        String pic = attractionInfo.getPic();
        // Only http pictures are requested, sized from the server at 75% of a 140×100 dp box,
        // which is 105×75 dp in pixels. Anything else shows the placeholder.
        if (!TextUtils.isEmpty(pic) && pic.startsWith("http")) {
            String url = ImageLoadManager.getImageServer(pic, (int) (width * 0.75), (int) (height * 0.75), 0);
            LogUtil.d("url=" + url);
            ImageLoader.displayImage(url,
                    popImage, ImageLoader.getOptions());
        } else {
            popImage.setImageResource(R.drawable.placeholder);
        }
        playedIcon.setVisibility(attractionInfo.isPlayed() ? View.VISIBLE : View.GONE);
        String playContent = attractionInfo.getSimpleRemark();
        LogUtil.d("introduceStr=" + playContent);
        if (TextUtils.isEmpty(playContent)) {
            popIntroduce.setText(" ");
        } else {
            popIntroduce.setText(playContent);
        }
        // The same spot is stored as the tag of the content, play, full-view, error and comment
        // views, and each click handler reads its spot from its own view.
        popContentLayout.setTag(attractionInfo);
        playText.setTag(attractionInfo);
        moreFullViewText.setTag(attractionInfo);
        scenicErrorText.setTag(attractionInfo);
        commentText.setTag(attractionInfo);
        expandIcon.setVisibility(View.VISIBLE);
        // The play button is disabled for spots without audio. Otherwise its text follows the
        // global player's state.
        if (!attractionInfo.hasAudio()) {
            playText.setEnabled(false);
        } else {
            playText.setEnabled(true);
            updatePlayButton();
        }
    }

    @OnClick(R.id.tv_list_attr_name)
    public void clickInfowindowAttrName(View view) {
        // Tapping the name clears the child selection, so the window shows the parent spot again
        // with its name marked as selected.
        AttractionInfo spot = (AttractionInfo) view.getTag();
        spot.setSelectedChild(null);
        DeviceUtil.setCompoundDrawables(attrNameText, R.drawable.ic_attr_selected, 3);
        updateInfoWindow(spot);
    }

    @OnClick(R.id.ll_infowindow_more_container)
    public void clickInfowindowContainer(View view) {
        // 收起地图详情页面
        expandIcon.setImageResource(R.drawable.full_view_open);
        fullLayout.setVisibility(View.GONE);
        moreContainer.setVisibility(View.GONE);
    }

    @OnClick(R.id.tyy)
    public void clickAttrMore(View view) {

        StatisticsManager.umengSocialKeyEvent(getActivity(), "SM8", null);

        // The spot comes from the play button's tag, which updateBottomBar keeps current.
        AttractionInfo tag = (AttractionInfo) playText.getTag();

        // 展开地图详情页面
        expandIcon.setImageResource(R.drawable.full_view_close);
        fullLayout.setVisibility(View.VISIBLE);
        moreContainer.setVisibility(View.VISIBLE);

        // Each extra entry and its divider are shown only when the spot supports it: a non-empty
        // full-view URL, navigation, or a recommendation for this spot's id.
        boolean hasFullView = !TextUtils.isEmpty(tag.getTtyurl());
        boolean hasNavi = naviEnabled && tag.getTourScaleId() == 1;
        RecommendItem item = findRecommendById(tag.getId());
        boolean hasRecommend = item != null;
        moreFullViewText.setVisibility(hasFullView ? View.VISIBLE : View.GONE);
        fullViewDivider.setVisibility(hasFullView ? View.VISIBLE : View.GONE);
        moreNaviText.setVisibility(hasNavi ? View.VISIBLE : View.GONE);
        naviDivider.setVisibility(hasNavi ? View.VISIBLE : View.GONE);
        moreRecommendText.setVisibility(hasRecommend ? View.VISIBLE : View.GONE);
        // The found recommendation, or null, is stored on the entry for clickMoreRecommend to
        // open.
        moreRecommendText.setTag(item);
    }

    private RecommendItem findRecommendById(int id) {
        if (rootSpot != null && rootSpot.getRecommendList() != null) {
            // The first recommendation whose location id equals the spot id is returned. Null
            // means there is no root, no list or no match.
            for (RecommendItem item : rootSpot.getRecommendList()) {
                if (item.getLocationId() == id) {
                    return item;
                }
            }
        }

        return null;
    }

    @OnClick(R.id.inner_map)
    public void clickInnerMap(View view) {
        if (mapController != null) {
            StatisticsManager.umengSocialKeyEvent(getActivity(), "SM14", null);


            // The button's tag is the spot being shown, set by updateInfoWindow or by a child-row
            // tap.
            AttractionInfo spot = (AttractionInfo) view.getTag();
            if (spot.getLinkdataId() == 0) {
                // The button text acts as the mode. "进入内景" opens the child detail view, and any
                // other text centres the map on the spot and opens its marker window.
                if (innerMapText.getText().toString().equals("进入内景")) {
                    // The parent comes from the child list's tag. When the parent is the root, the
                    // tapped spot itself is shown; otherwise the parent is shown with the tapped
                    // spot as its child.
                    AttractionInfo father = (AttractionInfo) childListView.getTag();

                    if (father.getId() == rootSpot.getId()) { // 点击子景区的内景
                        showChildDetail(spot, null);
                    } else { // 点击子景区下商铺的内景
                        showChildDetail(father, spot);
                    }
                } else {
                    // In locate mode the root itself is ignored.
                    if (spot == rootSpot) {
                        return;
                    }

                    String markerId = "" + spot.getId();
                    // The id is tried as a spot first and then as a facility. Each match moves the
                    // camera there, and the marker's window is opened if it is not already
                    // showing.
                    if (mapController.setSelectedSpotId(markerId)) {
                        AttractionInfo info = mapController.getInfoById(markerId);
                        if (info != null) {
                            info.setSelectedChild(null);
                            moveToLocation(info.getPosition());
                        }
                    }
                    if (mapController.setSelectedAuxiliaryId(markerId)) {
                        AssistPoint device = mapController.getDeviceById(markerId);
                        if (device != null) {
                            moveToLocation(device.getPosition());
                        }
                    }

                    Marker marker = mapController.getMarkerById(markerId);
                    if (marker != null && !marker.isInfoWindowShown()) {
                        marker.showInfoWindow();
                    }
                }

            } else {
                // A spot linked to another area closes this screen and opens a new map screen for
                // the linked id.
                getActivity().finish();
                LogUtil.d("id=" + spot.getLinkdataId());
                Intent intent = new Intent(getActivity(),
                        MapDetailActivity.class);
                intent.putExtra("extra_id", spot.getLinkdataId());
                startActivity(intent);
            }
        }
    }

    @OnClick(2131691851)
    public void clickAttrContent(View view) {
        StatisticsManager.umengSocialKeyEvent(getActivity(), "SM9", null);

        // Needing a key opens the purchase popup. Otherwise tour scale 2 opens the text detail
        // screen and every other scale opens the child detail screen.
        AttractionInfo info = (AttractionInfo) view.getTag();
        if (needsPaidKey()) {
            showPriceWindow();
        } else if (info.getTourScaleId() == 2) { // 进入商铺界面
            Intent intent = new Intent(getActivity(), AttractionTextDetailActivity.class);
            intent.putExtra("extra_id", info.getId());
            getActivity().startActivity(intent);
        } else { // 进入景区界面
            Intent intent = new Intent(getActivity(), AttractionChildDetailActivity.class);
            intent.putExtra("extra_id", info.getId());
            getActivity().startActivity(intent);
        }

    }

    @OnClick(R.id.play)
    public void clickAttrPlay(View view) {
        StatisticsManager.umengSocialKeyEvent(getActivity(), "SM7", null);
        AttractionInfo info = (AttractionInfo) view.getTag();
        // Playback needs either no validation data or a stored key, otherwise the purchase popup
        // appears.
        boolean paid = needsPaidKey();
        LogUtil.d("是否需要Key" + paid);
        if (paid) {
            showPriceWindow();
        } else {
            GlobalPlayer.getInstance().play(info);
        }
    }


    @OnClick(R.id.tv_more_full_view)
    public void clickMoreFullView(View v) {

        StatisticsManager.umengSocialKeyEvent(getActivity(), "SM13", null);

        AttractionInfo info = (AttractionInfo) v.getTag();
        // Spots without a full-view URL ignore the tap before any key check.
        if (TextUtils.isEmpty(info.getTtyurl())) {
            return;
        }

        if (needsPaidKey()) {
            showPriceWindow();
        } else {
            Intent intent = new Intent(getActivity(), ExpressActivity.class);
            intent.putExtra("extra_url", info.getTtyurl());
            getActivity().startActivity(intent);
        }
    }

    @OnClick(R.id.tv_more_navi)
    public void clickMoreQuestion(View v) {

        StatisticsManager.umengSocialKeyEvent(getActivity(), "SM11", null);

        // Walking navigation goes to the spot currently tagged on the play button, using its
        // coordinates and name.
        AttractionInfo info = (AttractionInfo) playText.getTag();
        BasicWalkNaviActivity.startWalk(getActivity(), info.getLat(),
                info.getLng(), info.getName());
    }

    @OnClick(R.id.tv_more_recommend)
    public void clickMoreRecommend(View v) {

        StatisticsManager.umengSocialKeyEvent(getActivity(), "SM12", null);

        // The tag holds the RecommendItem found in clickAttrMore, and null means there is nothing
        // to open.
        RecommendItem item = (RecommendItem) v.getTag();
        if (item != null) {
            Intent intent = new Intent(getActivity(),
                    PlayRecommendDetailActivity.class);
            intent.putExtra("extra_id", item.getId());
            getActivity().startActivity(intent);
        }
    }

    @OnClick(R.id.tv_scenic_error_correction)
    public void clickErrorCorrection(View v) {

        StatisticsManager.umengSocialKeyEvent(getActivity(), "SM10", null);

        AttractionInfo item = (AttractionInfo) v.getTag();

        String name = item.getName();
        String id = item.getSpotId();

        Intent intent = new Intent(getActivity(), ChildScenicErrorActivity.class);
        // The spot id is a string and must hold a decimal integer, because Integer.valueOf throws
        // otherwise. The name extra is added only when it is not empty.
        intent.putExtra("extra_id", Integer.valueOf(id).intValue());
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra("child_scenic_name", name);
        }
        intent.putExtra("scenic_lat", item.getLat());
        intent.putExtra("scenic_lng", item.getLng());
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.tv_comment)
    public void clickComment(View view) {
        AttractionInfo item = (AttractionInfo) view.getTag();

        String name = item.getName();
        String id = item.getSpotId();

        Intent intentComment = new Intent(getActivity(), MapDetailRecommondActivity.class);
        // The id and name are added only when both are present. The screen opens either way.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
            intentComment.putExtra("extra_id", Integer.parseInt(id));
            intentComment.putExtra("extra_name", name);
        }
        getActivity().startActivity(intentComment);
    }

    private void updatePlayButton() {
        if (playText != null) {
            // The label depends on whether the global player's URL belongs to the tagged spot:
            // "播放中" while playing, "讲解" when stopped, "暂停" otherwise. A different or missing URL
            // resets it to "讲解".
            AttractionInfo info = (AttractionInfo) playText.getTag();
            String playUrl = GlobalPlayer.getInstance().getPlayUrl();
            if (info != null && info.isContainAudioUrl(playUrl)) {
                if (GlobalPlayer.getInstance().isPlaying()) {
                    playText.setText("播放中");
                } else if (GlobalPlayer.getInstance().isStoped()) {
                    playText.setText("讲解");
                } else {
                    playText.setText("暂停");
                }
            } else {
                playText.setText("讲解");
            }
        }
    }

    /**
     * True only when validation data exists, it reports itself valid, and KeyManager has no key
     * stored for this attraction id.
     */
    private boolean needsPaidKey() {
        boolean needsKey = false;
        // The two literals never match, so this check depends only on mapValidate being set.
        if (mapValidate != null && !"edit".equals("release")) {
            // The key store is bound before each lookup.
            KeyManager.getInstance().BindKey();
            needsKey = mapValidate.isValid()
                    && KeyManager.getInstance().getkey(attraction.Id + "") == null;
        }
        return needsKey;
    }


    /**
     * Chooses between the coin and the money popup from the price entries. Code "1" gives the coin
     * price, cut to an int, and code "2" gives the real price; later entries overwrite earlier
     * ones.
     */
    private void showPriceWindow() {

        useCoinPopup = false;
        if (mapValidate != null) {
            int coinPrice = 0;
            double realPrice = 0;
            // With entries code "2" at 9.9 and code "1" at 100, the coin popup shows "100" coins
            // and "9.9". With only a "2" entry, the money popup shows "9.9".
            for (int i = 0; i < mapValidate.getPriceInfo().getValidates().size(); i++) {
                if (((TourMapPrice.Validate) mapValidate.getPriceInfo().getValidates().get(i)).getCode().equals("1")) {
                    useCoinPopup = true;
                    coinPrice = ((int) ((TourMapPrice.Validate) mapValidate.getPriceInfo().getValidates().get(i)).getPrice());
                }
                realPrice = ((TourMapPrice.Validate) mapValidate.getPriceInfo().getValidates().get(i)).getCode().equals("2") ?
                        ((TourMapPrice.Validate) mapValidate.getPriceInfo().getValidates().get(i)).getPrice() : realPrice;
            }
            if (useCoinPopup) {
                coinPopWindow.init(attraction.Id, "" + coinPrice, "" + realPrice, mapValidate.getPriceInfo().getProductId(), mapValidate.getCustomTel());
                coinPopWindow.showAtLocation(mapFrame, true);
            } else {
                moneyPopWindow.init(attraction.Id, "" + realPrice, mapValidate.getPriceInfo().getProductId(), mapValidate.getCustomTel());
                moneyPopWindow.showAtLocation(mapFrame, true);
            }

        }
    }

    private void showChildDetail(AttractionInfo spot, AttractionInfo child) {
        boolean needAnimate = false;
        if (attractionDetailFragment != null) {
            // An open detail fragment that can show the new spot itself ends the call. Otherwise
            // it is removed, and the new fragment replaces it without adding a back-stack entry.
            if (attractionDetailFragment.showAttractionInTheSameWindow(spot, child)) {
                return;
            }
            getFragmentManager().beginTransaction().remove(attractionDetailFragment).commit();
            attractionDetailFragment = null;
            needAnimate = true;
        }
        // The spot, the child (possibly null) and the attraction are passed as JSON strings,
        // together with the online mode.
        attractionDetailFragment = AttractionDetailFragment.newInstance(JsonUtils.toJSONString(spot), JsonUtils.toJSONString(child), JsonUtils.toJSONString(attraction), onlineMode);
        attractionDetailFragment.setMapFragment(this);
        if (needAnimate) {
            getFragmentManager().beginTransaction().replace(
                    R.id.child_map_frame, attractionDetailFragment).commit();
        } else {
            // Only the first detail screen goes on the back stack and saves the selector's
            // visibility. Replacing one detail screen with another keeps the value saved for the
            // first.
            getFragmentManager().beginTransaction().replace(
                    R.id.child_map_frame, attractionDetailFragment).addToBackStack("").commit();
            savedSelectorVisibility = mapSelectorPanel.getVisibility();
        }
        // The map, the location overlay, the selector and the location button are hidden while a
        // detail screen is open. isChildMapBackToMap restores them.
        childMapFrame.setVisibility(View.VISIBLE);
        mapContainer.setVisibility(View.GONE);
        locationOverlay.setVisibility(View.GONE);
        mapSelectorPanel.setVisibility(View.GONE);
        mapDetailActivity.setTitleText(spot.getName());
        locationButton.setVisibility(View.GONE);
    }


    AdapterView.OnItemClickListener childItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Marks the tapped row and resets the parent name's icon, because a child is now
            // selected instead of the parent.
            childListAdapter.setSelection(position);
            DeviceUtil.setCompoundDrawables(attrNameText, R.drawable.ic_attr_normal, 3);
            AttractionInfo father = (AttractionInfo) childListView.getTag();
            // A parent with tour scale 2 shows the inner-map button, and the button's tag becomes
            // the tapped child.
            if (father.getTourScaleId() == 2) {
                innerMapButton.setVisibility(View.VISIBLE);
            }

            AttractionInfo child = (AttractionInfo) parent.getAdapter().getItem(position);

            innerMapButton.setTag(child);

            // Tapping a row that is the parent itself clears the selection instead of selecting it
            // as its own child.
            if (father != child) {
                father.setSelectedChild(child);
            } else {
                father.setSelectedChild(null);
            }
            updateBottomBar(child);
        }
    };

    public void childToChildFragment(String spotId) {
        // Opens the detail view for a spot id. Unknown ids, or no controller yet, are ignored.
        if (mapController != null) {
            AttractionInfo info = mapController.getInfoById(spotId);
            if (info != null) {
                showChildDetail(info, null);
            }
        }
    }

    private boolean hasInnerMap(AttractionInfo spot) {
        // Requires a submap with a non-empty picture and at least one child, so a submap picture
        // alone is not enough.
        return spot.getSubmaps() != null && !TextUtils.isEmpty(spot.getSubmaps().getPic())
                && spot.getChilds() != null && spot.getChilds().size() != 0;
    }

    /**
     * The older bus registered in onActivityCreated finds these handlers by the onEvent name and
     * their parameter type.
     */
    public void onEvent(GameRefreshEvent event) {
        requestForGame();
    }

    public void onEvent(PlayerEvents.PlaybackStopRequest request) {
        // A stop request refreshes the button and list and tells the controller which URL stopped.
        // Goods and clear events pass null instead.
        refreshPlayingUrl(request.url);
    }

    public void onEvent(PlayerEvents.ChildRefreshEvent refreshEvent) {
        updatePlayButton();
    }

    public void onEvent(PlayerEvents.GameGoodsEvent event) {
        refreshPlayingUrl((String) null);
    }

    public void onEvent(PlayerEvents.ClearPlayEvent playEvent) {
        refreshPlayingUrl((String) null);
    }

    /**
     * Refreshes the play label and the list badges, then gives the controller the URL (or null) so
     * it can update the map markers.
     */
    private void refreshPlayingUrl(String url) {
        updatePlayButton();
        updateAdapter();
        if (mapController != null) {
            mapController.setPlayingUrl(url);
        }
    }

    public void onEvent(PlayerEvents.DestroyEvent playEvent) {
        updatePlayButton();
    }

    public void onEvent(AutoPlaySwitchEvent switchEvent) {
        // Stores the switch in the isAutoplay preference and in autoPlayEnabled, which
        // refreshNearbyAttrs and the GPS icon read. It also updates the GPS popup and the more
        // panel switches.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ARoadTourismAppLike.getInstance().getApplication());
        if (switchEvent.isSwitch()) {
            autoPlayEnabled = true;
            Toast.makeText(getActivity(), "到达景点附近，讲解会自动为您播放", Toast.LENGTH_SHORT).show();
            sp.edit().putBoolean("isAutoplay", true).commit();
        } else {
            Toast.makeText(getActivity(), "自动播放已关闭", Toast.LENGTH_SHORT).show();
            autoPlayEnabled = false;
            sp.edit().putBoolean("isAutoplay", false).commit();

        }
        gpsPopWindow.updateSwitch(switchEvent.isSwitch());
        moreView.updateSwitchZbdy(switchEvent.isSwitch());
    }

    public void onEvent(DynamicSwitchEvent switchEvent) {
        LogUtil.d("IsOnLine: " + onlineMode);
        // Turning tiles on re-adds online or offline tiles depending on the last mode shown.
        // Turning them off removes localTileOverlay.
        if (switchEvent.isSwitch()) {
            if (onlineMode) {
                updateTileOverlay();
            } else {
                localOverlay();
            }
        } else {
            if (localTileOverlay != null) {
                localTileOverlay.remove();
            }
        }
    }

    public boolean isChildMapBackToMap() {

        // Returns false when back was handled here: a finished master game is exited, or an open
        // detail view is closed and the map restored. Returns true when the caller should
        // continue, after clearing windows and selections.
        if (masterScene != null && masterScene.isGameOver()) {
            masterScene.exit();
            return false;
        } else if (mapContainer.getVisibility() == View.GONE) {
            mapContainer.setVisibility(View.VISIBLE);
            childMapFrame.setVisibility(View.GONE);
            locationOverlay.setVisibility(View.VISIBLE);
            locationButton.setVisibility(View.VISIBLE);
            if (mapSelectorPanel != null) {
                mapSelectorPanel.setVisibility(savedSelectorVisibility);
            }
            // The detail fragment is removed and the title cleared, so the next showChildDetail
            // starts fresh and adds a back-stack entry again.
            getFragmentManager().beginTransaction().remove(attractionDetailFragment).commit();
            attractionDetailFragment = null;
            if (mapDetailActivity != null) {
                mapDetailActivity.setTitleText(null);
            }
            return false;
        } else {
            if (mapController != null) {
                mapController.hideAllInfoWindow();
                mapController.setSelectedSpotId(null);
                mapController.setNearScenicId(null);
            }
            return true;
        }
    }

    public boolean iscloseListView() {

        // Returns true only when it closed a visible list, cancelling an open search first so its
        // keyboard and height are reset.
        if (attractionListPanel == null || attractionListPanel.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (attractionListPanel.searchContainer.getVisibility() == View.VISIBLE) {
            attractionListPanel.clickSearchCancel(null);
        }
        attractionListPanel.setVisibility(View.GONE);
        return true;
    }

    public void initBounds() {
        // Collects every spot and facility point, then fits the camera to them with 10 px padding.
        // When there are no points, it centres on the scenic point at the root's initial zoom.
        collectMarkerPoints(rootSpot);
        if (latitudes != null && latitudes.size() > 0) {
            LatLngBounds latLngBounds = DeviceUtil.getLatLngBounds(latitudes, longitudes);
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 10));
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(point.getLat()), Double.parseDouble(point.getLng())), rootSpot.getInitZoom()));
        }
        // A positive rotation is applied after the fit, as a negative bearing.
        if (rootSpot.getRotation() > 0) {
            aMap.moveCamera(CameraUpdateFactory.changeBearing(-rootSpot.getRotation()));
        }
    }

    private void collectMarkerPoints(AttractionInfo attractionInfo) {
        // Walks the tree depth first and keeps only points with both latitude and longitude above
        // 0. A spot at 0,0 or with negative coordinates is left out of the fit.
        if (attractionInfo.getChilds().size() == 0 && attractionInfo.getDevices().size() == 0) {
            return;
        }

        if (attractionInfo.getDevices().size() > 0) {
            for (AssistPoint spot : attractionInfo.getDevices()) {
                if (spot.getLat() > 0 && spot.getLng() > 0) {
                    latitudes.add(spot.getLat());
                    longitudes.add(spot.getLng());
                }
            }
        }
        if (attractionInfo.getChilds().size() > 0) {
            for (AttractionInfo spot : attractionInfo.getChilds()) {
                if (spot.getLat() > 0 && spot.getLng() > 0) {
                    latitudes.add(spot.getLat());
                    longitudes.add(spot.getLng());
                }
                // Recursing into each child adds facilities and grandchildren at every depth.
                collectMarkerPoints(spot);
            }
        }
    }

    private AMap.OnMapClickListener mapClickListener = new AMap.OnMapClickListener() {

        @Override
        public void onMapClick(LatLng latLng) {
            // A tap on empty map clears all windows and selections and removes the temporary root
            // marker. The game is told about the tap and the line drop-down closes.
            if (mapController != null) {
                mapController.hideAllInfoWindow();
                mapController.setSelectedId(null);
                mapController.setNearScenicId(null);
                if (attractionMarker != null) {
                    attractionMarker.remove();
                }

                Game game = gameManager == null ? null : gameManager.getGame();

                if (game != null) {
                    game.onMapClick();
                }
                mapLineList.setVisibility(View.GONE);
            }
        }
    };


    public void setGameControlVisibility(int value) {
        // Without a game both game views are hidden. With one, a status above 0 shows the game
        // container and an idle game (status 0) shows the control view, using the visibility
        // passed in.
        if (gameAvailable) {
            if (gameManager.getGameStatus() > 0) {
                gameContainer.setVisibility(value);
                gameControlView.setVisibility(View.GONE);
            } else {
                gameContainer.setVisibility(View.GONE);
                gameControlView.setVisibility(value);
            }
        } else {
            gameContainer.setVisibility(View.GONE);
            gameControlView.setVisibility(View.GONE);
        }
    }

    public void onEvent(CameraChangeEvent event) {
        // Zooming out to 14 or less removes the temporary root marker, while the controller's own
        // markers stay.
        if (event.getCameraPosition().zoom <= 14) {
            if (attractionMarker != null) {
                attractionMarker.remove();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UrlEvent.ParamEvent event) {
        if (mapController != null) {
            // Matches the prId parameter against the recommendation ids and applies the first
            // match. isClick becomes the experienced flag, which is saved and then shown on the
            // recommendation map.
            boolean recommend = Boolean.parseBoolean(event.getParamByName("isClick"));
            String id = event.getParamByName("prId");
            if (rootSpot != null) {
                for (RecommendItem item : rootSpot.getRecommendList()) {
                    if (id.equals(item.getId())) {
                        item.setExper(recommend);
                        RecommendProvider.updatePlayRecommendIsExper(getActivity(), item, rootSpot);
                        mapController.recommendMap();
                        break;
                    }
                }
            }
        }
    }

    // 设置附近的景区
    public void setNearScenicList(List<NearScenic> nearScenicList) {
        // The list is kept even before the controller exists. initMapView passes it on when the
        // controller is created.
        this.nearScenicList = nearScenicList;
        if (mapController != null)
            mapController.setNearScenicList(nearScenicList);
    }

    private MarkerOptions createMarkerOptions(String imageUrl, LatLng latLng, String spotName) {
        // Marker for the single-attraction view, centred horizontally and anchored near the bottom
        // of the icon.
        MarkerOptions options = new MarkerOptions();
        options.icon(createSpotMarkerIcon(imageUrl, spotName));
        options.position(latLng);
        options.anchor(0.5f, 0.95f);
        options.setInfoWindowOffset(0, 0);

        return options;
    }

    private BitmapDescriptor createSpotMarkerIcon(String imageUrl, String name) {
        // Renders a marker with the attraction image and name, hiding the line index and played or
        // playing badges. The image comes from the memory cache, is overridden by a disk-cache
        // file when one exists, or is loaded in the background.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.marker_no_tourmap, null);
        ImageView imgHot = (ImageView) view.findViewById(R.id.attr_icon);
        TextView tvName = (TextView) view.findViewById(R.id.attr_name);
        View tvIndex = view.findViewById(R.id.tv_line_index);
        tvIndex.setVisibility(View.GONE);
        View ivPlayed = view.findViewById(R.id.iv_played);
        ivPlayed.setVisibility(View.GONE);
        View ivPlaying = view.findViewById(R.id.iv_playing);
        ivPlaying.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(imageUrl)) {
            // The server copy is requested at 150×150, so the cache key depends on that size.
            String url = ImageLoadManager.getImageServer(imageUrl, 150, 150, 0);
            Bitmap bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache().get(url);
            File diskFile = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(url);
            if (diskFile != null && diskFile.exists()) {
                bitmap = BitmapFactory.decodeFile(diskFile.getAbsolutePath());
            }
            if (bitmap != null) {
                imgHot.setImageBitmap(bitmap);
            } else {
                // When the image is not cached, the marker is drawn without it first. When loading
                // finishes, the camera is centred again and a new marker is added; by then the
                // image can be found in the cache.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url, ImageLoader.getOptions(), new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        aMap.getMapScreenMarkers().clear();
                        LatLng latlng = new LatLng(Double.valueOf(point.getLat()), Double.parseDouble(point.getLng()));
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
                        MarkerOptions options = createMarkerOptions(attraction.Pic, latlng, attraction.Name);

                        aMap.addMarker(options);

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
            }
        }

        // The name label gets fixed background and text colours instead of the layout's own.
        tvName.setText(name);
        tvName.setBackgroundColor(0xb3ff4000);
        tvName.setTextColor(0xffffffff);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        return bitmapDescriptor;
    }

    /**
     * Binds the views of one nearby-scenic window with ButterKnife. Its handlers read the
     * NearScenic stored on the picture's tag.
     */
    class ViewHolder {
        @BindView(R.id.pop_img)
        ImageView popImg;
        @BindView(R.id.pop_introduce)
        TextView popIntroduce;
        @BindView(R.id.tv_linked_attr)
        TextView tvLinkedAttr;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @butterknife.OnClick(R.id.play)
        public void onClickPlay(View v) {
            NearScenic nearScenic = (NearScenic) popImg.getTag();
            try {
                // The play button toggles: it starts the clip when nothing is playing and releases
                // the player when something is. Any exception also releases it.
                if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                    audioPlay(nearScenic.getAudio());
                } else {
                    audioRelease();
                }
            } catch (Exception e) {
                audioRelease();
            }
        }

        @butterknife.OnClick(R.id.ll_inner_map)
        public void onClickInnerMap(View v) {
            NearScenic nearScenic = (NearScenic) popImg.getTag();
            // Opens a new map screen for the nearby area, passing its picture path and id.
            Intent intent = new Intent(getActivity(), MapDetailActivity.class);
            intent.putExtra("extra_pic", nearScenic.getPath());
            intent.putExtra("extra_id", nearScenic.getId());
            startActivity(intent);
        }
    }


    /**
     * Its own fields are injected from the bar view, separately from the fragment. update fills
     * them, and the click handlers use the fragment's player, key check and camera methods.
     */
    public class BottomBarPanel {
        @ViewInject(R.id.btn_bottom_bar_play)
        ImageView playButton;
        @ViewInject(R.id.iv_hot)
        ImageView hotIcon;
        @ViewInject(R.id.bottom_bar_name)
        TextView nameText;
        @ViewInject(R.id.bottom_bar_distance)
        TextView distanceText;
        private View barView;
        private AddScenicPopWindow gpsTipPopWindow;

        public BottomBarPanel(View barView) {
            this.barView = barView;
            ViewUtils.inject(this, barView);
        }

        public void update(AttractionInfo attractionInfo, LatLng origin) {
            // The hot icon and play button are shown only when they apply, and the play button's
            // tag holds the spot for clickPlay. Distance appears only when an origin is given, so
            // the first fill before any fix hides it.
            nameText.setText(attractionInfo.getName());
            hotIcon.setVisibility(attractionInfo.isHot() ? View.VISIBLE : View.GONE);
            playButton.setVisibility(attractionInfo.hasAudio() ? View.VISIBLE : View.GONE);
            playButton.setTag(attractionInfo);
            if (origin != null) {
                distanceText.setVisibility(View.VISIBLE);
                distanceText.setText(attractionInfo.getDistance(origin));
            } else {
                distanceText.setVisibility(View.GONE);
            }
        }

        public void setVisiblity(int visiblity) {
            barView.setVisibility(visiblity);
        }


        @OnClick(R.id.btn_bottom_bar_play)
        public void clickPlay(View view) {
            // The global player is stopped before the key check, so a tap always ends the current
            // narration even when the purchase popup opens.
            GlobalPlayer.getInstance().stop();
            if (needsPaidKey()) {
                showPriceWindow();
            } else {
                GlobalPlayer.getInstance().play((AttractionInfo) view.getTag());
            }
        }

        @OnClick(2131691342)
        public void clickCenter(View view) {
            // Taps are ignored while the name still shows "读取中" (loading). After that, the tap
            // closes the more panel and the line drop-down and toggles the list.
            if (!nameText.getText().equals("读取中")) {
                StatisticsManager.umengSocialKeyEvent(getActivity(), "SM5", null);
                moreView.setVisibility(View.GONE);
                attractionListPanel.show();
                mapLineList.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.btn_bottom_bar_location)
        public void clickLocation(View view) {
            StatisticsManager.umengSocialKeyEvent(getActivity(), "MyLocation", null);
            // With GPS off, a tip popup is prepared once and its OK action opens the GPS settings.
            // With GPS on, the camera goes to the last fix.
            if (!GpsUtil.isOPen()) {
                if (gpsTipPopWindow == null) {
                    gpsTipPopWindow = new AddScenicPopWindow(getActivity());
                }
                gpsTipPopWindow.init("打开GPS将提升智能导游准确度，是否开启？", "设置");
                gpsTipPopWindow.setFootprintPopWindowListener(new AddScenicPopWindow.ConfirmListener() {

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
                mapLineList.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.btn_bottom_bar_more)
        public void clickMore(View view) {
            // Ignored while the name reads "读取中". The more panel toggles, and the list and line
            // drop-down close.
            if (!nameText.getText().equals("读取中")) {
                StatisticsManager.umengSocialKeyEvent(getActivity(), "SM6", null);
                attractionListPanel.setVisibility(View.GONE);
                moreView.setVisibility(moreView.getVisibility() == View.VISIBLE ? View.GONE
                        : View.VISIBLE);
                mapLineList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wraps the slide-up list with a spot tab (type 0) and a facilities tab (type 1). The current
     * type is stored in the adapter and read by refreshNearbyAttrs.
     */
    public class AttractionListPanel {
        private View panelView;

        View headerView;
        private TextView headerTitleText;

        @ViewInject(R.id.map_groupview)
        ExpandableListView attrListView;
        @ViewInject(R.id.tv_list_attr)
        TextView attrTabText;
        @ViewInject(R.id.tv_list_assist)
        TextView assistTabText;

        @ViewInject(R.id.ll_assist_type)
        View assistTypeBar;
        @ViewInject(R.id.btn_assist_type_all)
        Button allTypeButton;
        @ViewInject(R.id.btn_assist_type_wc)
        Button wcTypeButton;
        @ViewInject(R.id.btn_assist_type_enter)
        Button enterTypeButton;
        @ViewInject(R.id.btn_assist_type_store)
        Button storeTypeButton;

        @ViewInject(R.id.ll_attr_search_container)
        View searchContainer;
        @ViewInject(R.id.ll_attr_info_detail_container)
        View infoDetailContainer;
        @ViewInject(R.id.et_attr_search)
        EditText searchEdit;
        @ViewInject(R.id.btn_attr_search_cancel)
        Button searchCancelButton;
        @ViewInject(R.id.ll_bottom_container)
        LinearLayout bottomContainer;
        @ViewInject(R.id.ib_attr_title_clear)
        ImageButton clearButton;
        private AttractionExpandListAdapter attrAdapter;

        int tabType;

        public AttractionListPanel(View panelView) {
            this.panelView = panelView;
            ViewUtils.inject(this, panelView);
            // The panel starts hidden. Its header, with the root title, is injected into the same
            // object so header clicks reach this panel.
            setVisibility(View.GONE);

            headerView = View.inflate(getContext(), R.layout.attraction_titleview, null);
            ViewUtils.inject(this, headerView);
            headerTitleText = (TextView) headerView
                    .findViewById(R.id.jd_text);
            attrListView.addHeaderView(headerView);

            searchEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                // Each edit filters the attraction list by the typed text. An empty field passes
                // null to show every spot and hides the clear button.
                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        clearButton.setVisibility(View.VISIBLE);
                        attrAdapter.updateByKeyWord(s.toString(), getAttrList());
                    } else {
                        clearButton.setVisibility(View.GONE);
                        attrAdapter.updateByKeyWord(null, getAttrList());
                    }
                }
            });

            // The adapter routes row taps to listItemClickListener and child taps to
            // infoWindowChildClickListener.
            attrAdapter = new AttractionExpandListAdapter(attrListView, getActivity(), null, listItemClickListener, infoWindowChildClickListener);

            // 设置adapter
            attrListView.setAdapter(attrAdapter);

            showAttrTab();
        }

        @OnClick(R.id.ib_attr_title_clear)
        public void clickClear(View view) {
            // Clearing the text fires the watcher too, and the explicit call then resets the
            // filter again with null.
            searchEdit.setText(null);
            attrAdapter.updateByKeyWord(null, getAttrList());
        }

        @OnClick(R.id.btn_assist_type_all)
        public void clickAll(View view) {
            StatisticsManager.umengSocialKeyEvent(getActivity(), "SM20", null);
            // Each facility button highlights itself and filters by its own code: all 4, wc 5,
            // entrance 6, store 7.
            setAssistTypeSelected(0);
            attrAdapter.updateByAssistType(4, getAssistList());
        }

        @OnClick(R.id.btn_assist_type_wc)
        public void clickWC(View view) {
            StatisticsManager.umengSocialKeyEvent(getActivity(), "SM21", null);
            setAssistTypeSelected(1);
            attrAdapter.updateByAssistType(5, getAssistList());
        }

        @OnClick(R.id.btn_assist_type_enter)
        public void clickEnter(View view) {
            StatisticsManager.umengSocialKeyEvent(getActivity(), "SM22", null);
            setAssistTypeSelected(2);
            attrAdapter.updateByAssistType(6, getAssistList());
        }

        @OnClick(R.id.btn_assist_type_store)
        public void clickStore(View view) {
            StatisticsManager.umengSocialKeyEvent(getActivity(), "SM23", null);
            setAssistTypeSelected(3);
            attrAdapter.updateByAssistType(7, getAssistList());
        }

        /**
         * Index 0..3 picks all, wc, entrance or store. The picked button turns blue with a bottom
         * border and the other three turn grey without one. Other values change nothing.
         */
        private void setAssistTypeSelected(int which) {
            switch (which) {
                case 0:
                    allTypeButton.setTextColor(Color.parseColor("#40b5f7"));
                    allTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.assist_type_select_bottom_border);
                    wcTypeButton.setTextColor(Color.parseColor("#404040"));
                    wcTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    enterTypeButton.setTextColor(Color.parseColor("#404040"));
                    enterTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    storeTypeButton.setTextColor(Color.parseColor("#404040"));
                    storeTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                case 1:
                    allTypeButton.setTextColor(Color.parseColor("#404040"));
                    allTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    wcTypeButton.setTextColor(Color.parseColor("#40b5f7"));
                    wcTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.assist_type_select_bottom_border);
                    enterTypeButton.setTextColor(Color.parseColor("#404040"));
                    enterTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    storeTypeButton.setTextColor(Color.parseColor("#404040"));
                    storeTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                case 2:
                    allTypeButton.setTextColor(Color.parseColor("#404040"));
                    allTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    wcTypeButton.setTextColor(Color.parseColor("#404040"));
                    wcTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    enterTypeButton.setTextColor(Color.parseColor("#40b5f7"));
                    enterTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.assist_type_select_bottom_border);
                    storeTypeButton.setTextColor(Color.parseColor("#404040"));
                    storeTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                case 3:
                    allTypeButton.setTextColor(Color.parseColor("#404040"));
                    allTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    wcTypeButton.setTextColor(Color.parseColor("#404040"));
                    wcTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    enterTypeButton.setTextColor(Color.parseColor("#404040"));
                    enterTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    storeTypeButton.setTextColor(Color.parseColor("#40b5f7"));
                    storeTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.assist_type_select_bottom_border);
                    break;
            }

        }

        @OnClick(R.id.ll_attr_info_detail_container)
        public void clickAttrDetailContainer(View view) {
            // The root row hides the list and clears selections. It opens the root marker's window
            // when that marker exists and is not already showing; otherwise it places the
            // temporary root marker and hides the inner-map button.
            if (mapController != null) {
                setVisibility(View.GONE);

                mapController.hideAllInfoWindow();
                mapController.setSelectedId(null);
                mapController.setNearScenicId(null);
                attractionListPanel.setVisibility(View.GONE);


                Marker marker = mapController.getMarkerById(rootSpot.getId());
                LogUtil.d("marker: " + marker);
                if (marker != null && !marker.isInfoWindowShown()) {
                    marker.showInfoWindow();
                } else {
                    clickAttrListHeader();
                    innerMapButton.setVisibility(View.GONE);
                }

            }
        }

        @OnClick(R.id.btn_attr_search_cancel)
        public void clickSearchCancel(View view) {

            // Cancelling search shows the detail header again, resets the filter, shrinks the list
            // to its normal height and hides the keyboard.
            StatisticsManager.umengSocialKeyEvent(getActivity(), "SM17", null);

            searchContainer.setVisibility(View.GONE);
            infoDetailContainer.setVisibility(View.VISIBLE);
            attrAdapter.updateByKeyWord(null, getAttrList());

            ViewGroup.LayoutParams containerParams = bottomContainer.getLayoutParams();
            containerParams.height = getResources().getDimensionPixelSize(R.dimen.map_listview_height);
            bottomContainer.setLayoutParams(containerParams);
            KeyboardUtils.hideSoftInput(searchEdit);
        }

        @OnClick(R.id.ll_attr_search)
        public void clickSearch(View view) {
            searchContainer.setVisibility(View.VISIBLE);
            infoDetailContainer.setVisibility(View.GONE);
            searchEdit.setText(null);
            searchEdit.requestFocus();

            // The keyboard is shown in a posted task, after the focus request has taken effect.
            searchEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(searchEdit);
                }
            }, 0);

            // Searching switches the list container to the large height, so more results fit above
            // the keyboard.
            ViewGroup.LayoutParams containerParams = bottomContainer.getLayoutParams();
            containerParams.height = getResources().getDimensionPixelSize(R.dimen.map_listview_height_large);
            bottomContainer.setLayoutParams(containerParams);
        }

        public int getVisibility() {
            return panelView.getVisibility();
        }

        public void setVisibility(int visibility) {
            panelView.setVisibility(visibility);
        }

        public void setHeadTitle(String title) {
            headerTitleText.setText(title);
        }

        /**
         * Toggles the panel. Only opening it plays the enter animation, shortened to 100 ms.
         */
        public void show() {
            if (panelView.getVisibility() == View.VISIBLE) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
                Animation enter = AnimationUtils.loadAnimation(getActivity(), R.anim.popup2_enter);
                enter.setDuration(100);
                panelView.startAnimation(enter);
            }
        }

        @OnClick(2131690833)
        public void clickContainer(View view) {
            // Cancels any search before hiding, so the height and filter are back to normal next
            // time.
            clickSearchCancel(null);
            setVisibility(View.GONE);
        }

        public void update(List list, int type) {
            // type 0 treats the list as spots and type 1 as facilities, so the caller must pass a
            // list of the matching kind.
            attrAdapter.setData(list, type);
        }

        @OnClick(R.id.tv_list_attr)
        public void clickAttr(View view) {
            StatisticsManager.umengSocialKeyEvent(getActivity(), "SM15", null);
            showAttrTab();
            update(getAttrList(), 0);
        }

        @OnClick(R.id.tv_list_assist)
        public void clickAssist(View view) {
            StatisticsManager.umengSocialKeyEvent(getActivity(), "SM16", null);
            showAssistTab();
            update(getAssistList(), 1);
        }

        public int getCurrentType() {
            return attrAdapter.getListType();
        }

        private void showAttrTab() {
            assistTypeBar.setVisibility(View.GONE);
            // The root header is added back only when missing and removed only when present, so
            // switching tabs repeatedly never adds it twice.
            if (attrListView.getHeaderViewsCount() == 0) {
                attrListView.addHeaderView(headerView);
            }
            attrAdapter.setListType(0);
            attrTabText.setBackgroundResource(R.drawable.left_cur);
            attrTabText.setTextColor(getResources().getColor(R.color.color_40b5f7));
            assistTabText.setBackgroundResource(R.drawable.btn_list_assist);
            assistTabText.setTextColor(getResources().getColor(R.color.color_696969));
        }

        private void showAssistTab() {
            assistTypeBar.setVisibility(View.VISIBLE);
            if (attrListView.getHeaderViewsCount() == 1) {
                attrListView.removeHeaderView(headerView);
            }
            attrAdapter.setListType(1);
            attrTabText.setBackgroundResource(R.drawable.btn_list_attr);
            attrTabText.setTextColor(getResources().getColor(R.color.color_696969));
            assistTabText.setBackgroundResource(R.drawable.right_cur);
            assistTabText.setTextColor(getResources().getColor(R.color.color_40b5f7));
        }
    }


    /**
     * A row tap selects the marker stored as the row's tag under rl_container. The id is tried as
     * a spot and then as a facility, and the camera moves to each match.
     */
    public View.OnClickListener listItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            StatisticsManager.umengSocialKeyEvent(getActivity(), "SM18", null);

            if (mapController != null) {

                // An open detail screen is closed through onHomeAsUpClick before selecting, so the
                // map is what the user sees.
                if (attractionDetailFragment != null) {
                    onHomeAsUpClick();
                }
                String markerId = (String) v.getTag(R.id.rl_container);
                if (mapController.setSelectedSpotId(markerId)) {
                    AttractionInfo info = mapController.getInfoById(markerId);
                    if (info != null) {
                        info.setSelectedChild(null);
                        moveToLocation(info.getPosition());
                    }
                }

                if (mapController.setSelectedAuxiliaryId(markerId)) {
                    AssistPoint device = mapController.getDeviceById(markerId);
                    if (device != null) {
                        moveToLocation(device.getPosition());
                    }
                }


                // The marker's window is opened only if it is not already showing, then the
                // keyboard and the list are closed.
                Marker marker = mapController.getMarkerById(markerId);
                if (marker != null && !marker.isInfoWindowShown()) {
                    marker.showInfoWindow();

                }
                KeyboardUtils.hideSoftInput(attractionListPanel.searchEdit);
                attractionListPanel.setVisibility(View.GONE);
            }
        }
    };


    public View.OnClickListener infoWindowChildClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            StatisticsManager.umengSocialKeyEvent(getActivity(), "SM19", null);

            if (mapController != null) {
                // The parent id is under rl_container and the child id under thindinfo_title. The
                // child becomes the parent's selection before either branch runs.
                String markerId = (String) v.getTag(R.id.rl_container);
                AttractionInfo parent = mapController.getInfoById(markerId);
                Object childId = v.getTag(R.id.thindinfo_title);
                AttractionInfo child = mapController.getInfoById(childId);

                parent.setSelectedChild(child);

                LogUtil.d("child=" + child.getName());

                // A parent with an inner map opens the detail view on the child. Otherwise the map
                // centres on the parent and opens its window, which then shows the selected child.
                if (hasInnerMap(parent)) {
                    showChildDetail(parent, child);
                } else {
                    moveToLocation(parent.getPosition());

                    Marker marker = mapController.getMarkerById(markerId);
                    if (marker != null) {
                        marker.showInfoWindow();
                        mapController.setSelectedSpotId(markerId);
                    }
                }

                attractionListPanel.setVisibility(View.GONE);
            }
        }
    };


    BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // Copies the fix into an android Location with provider "lbs", radius as accuracy,
                // plus altitude, direction as bearing, and speed. It is wrapped as an AMapLocation
                // so one handler serves every source.
                Location location = new Location(
                        "lbs");
                location.setAccuracy(bdLocation.getRadius());
                location.setAltitude(bdLocation.getAltitude());
                location.setBearing(bdLocation.getDirection());
                location.setLatitude(bdLocation.getLatitude());
                location.setLongitude(bdLocation.getLongitude());
                location.setSpeed(bdLocation.getSpeed());
                AMapLocation aMapLocation = new AMapLocation(location);
                onLocationChanged(aMapLocation);
            }
        }
    };


    private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker) {
            if (mapController != null) {
                mapController.hideAllInfoWindow();
                mapController.clearSelectedChild();

                // Every tap first closes all windows and clears child selections. Game markers go
                // to the game, and false lets the map open their windows.
                Game game = gameManager == null ? null : gameManager.getGame();
                // 属于游戏的标记交给游戏处理
                if (game != null) {
                    if(game.container(marker)) {
                        game.onMarkerClick(marker);
                        return false;
                    }
                }

                // Only markers whose object is a String are handled below. A true result from
                // setSelectedId is treated as a spot match and brings that marker to the top.
                if (marker.getObject() instanceof String) {
                    String markerId = (String) marker.getObject();
                    boolean attraction = mapController.setSelectedId(markerId);

                    if (attraction) {
                        mapController.setNearScenicId(null);
                        Marker select = mapController.getMarkerById(markerId);
                        if (select != null) {
                            select.setToTop();
                        }
                    } else {
                        // A nearby-scenic id becomes the near selection and clears the spot
                        // selection, and false lets its window open. Any other id is treated as a
                        // recommendation: its detail screen opens and true consumes the tap.
                        for (NearScenic nearScenic : nearScenicList) {
                            if (markerId.equals(nearScenic.getId() + "")) {
                                mapController.setNearScenicId(markerId);
                                mapController.setSelectedId(null);
                                return false;
                            }
                        }

                        StatisticsManager.umengSocialKeyEvent(getActivity(), "SM31", null);

                        Intent intent = new Intent(getActivity(), PlayRecommendDetailActivity.class);
                        intent.putExtra("extra_id", markerId);
                        getActivity().startActivity(intent);
                        return true;
                    }
                }
            }

            return false;
        }
    };

    public void audioPlay(String url) {
        // Every play creates a new player, so the previous one, which may still be preparing and
        // not yet playing, is released first.
        audioRelease();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setVolume(999, 1000);
            // Playback starts only from the prepared callback, because prepareAsync returns before
            // the source is ready.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        mp.start();
                    } catch (IllegalStateException e) {
                    }
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
        } catch (IOException e) {
        }

        // The player releases itself when the clip ends, so the next tap on play starts a new one.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                audioRelease();
            }
        });
    }

    public void audioRelease() {
        if (mediaPlayer != null) {
            try {
                // stop throws when the player is not in a stoppable state, for example while still
                // preparing. The exception is ignored so that release and the null reset always
                // follow.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
