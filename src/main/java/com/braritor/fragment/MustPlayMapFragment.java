/*
 * Shows one month's must-play, must-eat and must-buy items on a Baidu map, together with scenic
 * attractions, a category tab strip and a month picker. Lists arrive as JSON in the arguments.
 * onActivityCreated parses them, then runs initMap, initGallery (which classifies the items) and
 * focusFirstPlay in that order. Finished map status changes and tab switches call refreshOverlays,
 * which builds marker options on an io thread, drops attraction markers that overlap earlier ones,
 * and replaces the map's overlays on the main thread. EventBus events for a new month or a changed
 * experience flag rebuild the lists, and audio events refresh the play icon.
 */
package com.braritor.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.orhanobut.logger.Logger;
import com.braritor.DistanceHelper;
import com.braritor.activity.BaiduMapDetailActivity;
import com.braritor.activity.MustPlayDetailActivity;
import com.braritor.activity.ScenicPlayActivity;
import com.braritor.activity.ScenicSpotsDetailsActivity;
import com.braritor.adapter.MustPlayMapHeadAdapter;
import com.braritor.event.IndexedBoxes;
import com.braritor.event.ResponseHolders;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.MustAttraction;
import com.braritor.bean.MustPlay;
import com.braritor.net.response.RestResponse;
import com.braritor.game.widgets.StrokeTextView;
import com.braritor.manager.LocationHelper;
import com.braritor.player.AudioController;
import com.braritor.popwindow.AddScenicPopWindow;
import com.braritor.popwindow.MustPlayMonthPopWindow;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.GpsUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.MustPlayComparator;
import com.braritor.util.ToastManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 必玩、必吃、必买地图界面
 */
public class MustPlayMapFragment extends BaseEventFragment {
    /**
     * Stored in onAttach and used to inflate marker views and to create dialogs, popups and
     * intents.
     */
    Context context;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    /**
     * Read from the arguments and passed on to ScenicPlayActivity and the list fragment; the
     * distance on the detail card uses the map's location data instead.
     */
    double longitude;
    double latitude;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.scrollBar_frame)
    Gallery scrollBarFrame;

    /**
     * Parsed from the "data" argument; these are drawn only while the first tab is selected and a
     * must-play tab exists.
     */
    ArrayList<MustAttraction> attractions;
    /**
     * Full item list for the current month; classifyPlays splits it, and onEvent(ResponseMonth)
     * replaces it.
     */
    ArrayList<MustPlay> mustPlays;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_attraction_title)
    TextView tvAttractionTitle;
    @BindView(R.id.tv_attraction_desc)
    TextView tvAttractionDesc;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_to_map)
    TextView tvToMap;
    @BindView(R.id.lv_attraction_detail)
    PercentRelativeLayout lvAttractionDetail;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    /**
     * allPlays, eatPlays and buyPlays hold items of type "1", "5" and "10". currentPlays is the
     * selected tab's list, which refreshOverlays draws and focusFirstPlay centres on.
     */
    ArrayList<MustPlay> allPlays = new ArrayList<>();
    ArrayList<MustPlay> eatPlays = new ArrayList<>();
    ArrayList<MustPlay> buyPlays = new ArrayList<>();
    ArrayList<MustPlay> currentPlays = new ArrayList<>();

    private LocationHelper mapUtil;
    private AddScenicPopWindow addScenicPopWindow;
    /**
     * Gallery position, not a category; categoryOf translates it through tabNames.
     */
    int selectedTab = 0;
    int month;
    int year;
    MapStatus.Builder mapStatusBuilder;
    /**
     * Set by classifyPlays; each flag decides whether its tab name is added.
     */
    boolean hasMustPlay = false;
    boolean hasMustEat = false;
    boolean hasMustBuy = false;
    ProgressDialog progressDialog;
    MustPlayMonthPopWindow monthPopWindow;
    List<Marker> markers;
    MustPlayMapHeadAdapter headAdapter;
    /**
     * Forces the next finished map status change to redraw even at an unchanged zoom. Set before a
     * refocus animation and cleared once consumed.
     */
    boolean needRefresh = false;
    List<String> tabNames;
    /**
     * Stays -1 until the map loads or a status change finishes; while it is -1, tab selections
     * only update selectedTab.
     */
    float zoomLevel = -1;
    private BitmapDescriptor locationIcon;
    private BaiduMap baiduMap;
    /**
     * Handle of the pending overlay build, disposed before a new build starts so an older result
     * cannot overwrite a newer one.
     */
    private Disposable overlayDisposable;


    /**
     * fragment创建
     * @param attractions 必玩景点列表
     * @param mustPlays   必玩列表
     * @param year    年
     * @param month   月
     * @param latitude  纬度
     * @param longitude 经度
     * @return  fragment
     */
    public static MustPlayMapFragment newInstance(ArrayList<MustAttraction> attractions, ArrayList<MustPlay> mustPlays,
                                                  int year, int month, double latitude, double longitude) {
        // Both lists travel as JSON strings; the year goes under the key "extra_id", which
        // onActivityCreated reads back.
        MustPlayMapFragment fragment = new MustPlayMapFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_id", year);
        bundle.putString("data", JsonUtils.toJSONString(attractions));
        bundle.putString("list", JsonUtils.toJSONString(mustPlays));
        bundle.putInt("month", month);
        bundle.putDouble("lat", latitude);
        bundle.putDouble("lng", longitude);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_mustplay_map, container, false);
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the arguments were set by newInstance; the lists are rebuilt from JSON, not
        // shared with the caller.
        attractions = (ArrayList<MustAttraction>) JsonUtils.parseArray(getArguments().getString("data"), MustAttraction.class);
        mustPlays = (ArrayList<MustPlay>) JsonUtils.parseArray(getArguments().getString("list"), MustPlay.class);
        year = getArguments().getInt("extra_id");
        month = getArguments().getInt("month");
        latitude = getArguments().getDouble("lat");
        longitude = getArguments().getDouble("lng");
        // One dialog is shared by month loading and tab switching; either the request callback or
        // the overlay build dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        monthPopWindow = new MustPlayMonthPopWindow(context);
        monthPopWindow.init(year, month, false);
        monthPopWindow.setChooseMonthListener(new MustPlayMonthPopWindow.MonthSelectListener() {
            @Override
            public void onClickMonth(final int newMonth) {
                progressDialog.show();
                // Only the month changes; the year fixed at creation is reused for every request.
                getRestMethod().getMustPlayList(year, newMonth, new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse result) {
                        requestDone();
                        progressDialog.dismiss();
                        // A positive error code shows the server message for 3000 ms and leaves
                        // the current month in place.
                        if (result.getError() > 0) {
                            ToastManager.getInstance().show(result.getMessage(), 3000L);
                        } else {
                            List<MustPlay> mustPlays = JsonUtils.parseArray(result.getVal(), MustPlay.class);
                            // With no items, the picker is reset to the month on the label. The
                            // label is the number plus one suffix character, so "7月" loses its
                            // last character and parses as 7.
                            if (mustPlays == null || mustPlays.size() <= 0) {
                                String oldMonthStr = tvMonth.getText().toString();
                                int oldMonth = Integer.parseInt(oldMonthStr.substring(0, oldMonthStr.length() - 1));
                                Logger.i("oldMonth: " + oldMonth);
                                monthPopWindow.init(year, oldMonth, false);
                                // The popup is created on first need and reused; its listener is
                                // replaced on every use.
                                if (addScenicPopWindow == null) {
                                    addScenicPopWindow = new AddScenicPopWindow(getActivity());
                                }
                                addScenicPopWindow.init("客官抱歉，小编还没收集到必玩数据，你能帮帮小编吗？", "我来添加");
                                addScenicPopWindow.setFootprintPopWindowListener(new AddScenicPopWindow.ConfirmListener() {
                                    @Override
                                    public void OK() {
                                        Intent intent = new Intent(getActivity(), ScenicPlayActivity.class);
                                        intent.putExtra("scenic_lat", latitude);
                                        intent.putExtra("scenic_lng", longitude);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });
                                return;
                            }
                            // Data is applied only through onEvent(ResponseMonth) below, which
                            // re-sorts, reclassifies and refocuses.
                            EventBus.getDefault().post(new ResponseHolders.ResponseMonth
                                    (result.getVal(), newMonth));
                        }
                    }
                });
            }
        });
        // Order matters: initMap creates baiduMap and mapStatusBuilder, and initGallery fills
        // currentPlays; focusFirstPlay needs both.
        initMap();
        initGallery();
        focusFirstPlay();
    }

    /**
     * 初始化选项卡
     */
    private void initGallery() {
        headAdapter = new MustPlayMapHeadAdapter(context);
        tabNames = new ArrayList<>();
        scrollBarFrame.setAdapter(headAdapter);
        // Selection callbacks also fire during a fling, so tabs switch while the strip is still
        // moving.
        scrollBarFrame.setCallbackDuringFling(true);
        scrollBarFrame.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The highlight and selectedTab are updated first, so the first overlay draw in
                // onMapLoaded uses the right tab even when this selection is skipped.
                headAdapter.select(position);
                selectedTab = position;
                LogUtil.i("onItemSelected");
                if (zoomLevel == -1) {
                    return;
                }
                selectTab(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        classifyPlays();
    }

    /**
     * 分类型
     */
    private void classifyPlays() {
        // Rebuilds every list and flag from mustPlays. Items of any type other than "1", "5" or
        // "10" are dropped, and getType must not be null.
        tabNames.clear();
        currentPlays.clear();
        allPlays.clear();
        eatPlays.clear();
        buyPlays.clear();
        hasMustPlay = hasMustEat = hasMustBuy = false;
        if (mustPlays != null && mustPlays.size() > 0) {
            for (MustPlay play : mustPlays) {
                if (play.getType().equals("1")) {
                    hasMustPlay = true;
                    allPlays.add(play);
                }
                if (play.getType().equals("5")) {
                    hasMustEat = true;
                    eatPlays.add(play);
                }
                if (play.getType().equals("10")) {
                    hasMustBuy = true;
                    buyPlays.add(play);
                }
            }
        }
        // currentPlays falls back to the must-play list; callers that keep another tab call
        // filterPlaysByTab afterwards.
        currentPlays.addAll(allPlays);
        // Tab order is always play, eat, buy, skipping empty categories. With only types "1" and
        // "10", tabNames is [必玩, 必买] and position 1 maps to category 2.
        if (hasMustPlay) {
            tabNames.add("必玩");
        }
        if (hasMustEat) {
            tabNames.add("必吃");
        }
        if (hasMustBuy) {
            tabNames.add("必买");
        }
        headAdapter.setData(tabNames);
    }

    /**
     * 选择下标
     *
     * @param position 下标
     */
    private void selectTab(int position) {
        LogUtil.i("onSelect");
        // The refocus animation below ends in onMapStatusChangeFinish, and this flag makes it
        // redraw even though the zoom stays 14.
        needRefresh = true;
        filterPlaysByTab(position);
        progressDialog.show();
        focusFirstPlay();
        // An empty list causes no animation and so no status callback; this draws directly, which
        // also dismisses the dialog.
        if (currentPlays.isEmpty()) refreshOverlays();
    }

    /**
     * 根据选项卡，排列数据
     *
     * @param position 下标
     */
    private void filterPlaysByTab(int position) {
        // Positions are mapped through tabNames to categories: 0 must-play, 1 must-eat, 2 must-buy,
        // so a category missing from tabNames does not shift later tabs onto the wrong list.
        // Any other position leaves the list empty.
        currentPlays.clear();
        switch (categoryOf(position)) {
            case 0:
                currentPlays.addAll(allPlays);
                break;
            case 1:
                currentPlays.addAll(eatPlays);
                break;
            case 2:
                currentPlays.addAll(buyPlays);
                break;
        }
        LogUtil.i("chooseList " + JsonUtils.toJSONString(currentPlays));
    }

    /**
     * Out-of-range positions come back unchanged, so with an empty tab list position 0 still means
     * category 0. In range, "必吃" gives 1, "必买" gives 2 and any other name gives 0.
     */
    private int categoryOf(int position) {
        if (position < 0 || position >= tabNames.size()) {
            return position;
        }
        String name = tabNames.get(position);
        return "必吃".equals(name) ? 1 : ("必买".equals(name) ? 2 : 0);
    }

    /**
     * 初始化百度地图
     */
    private void initMap() {
        // The map is fetched once and kept in a field for the fragment's lifetime.
        if (baiduMap == null) {
            baiduMap = mapView.getMap();
        }
        //设置自定义图标
        locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.location_marker);
        //定位样式
        MyLocationConfiguration configuration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, locationIcon,
                0x55000033, 0xFF0000FF);
        // Normal mode with direction shown, the custom icon, and accuracy-circle fill and stroke
        // colours given as ARGB ints.
        baiduMap.setMyLocationConfigeration(configuration);
        baiduMap.setMyLocationEnabled(true);
        // Rotation, tilt and compass are turned off and the zoom and scale controls hidden, so the
        // map stays flat and north-up.
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.getUiSettings().setCompassEnabled(false);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        // Created once. Its listener feeds each fix into the map's location layer, which
        // showAttractionDetail reads for distance. onResume and onPause start and stop it.
        if (mapUtil == null) {
            mapUtil = new LocationHelper(new LocationHelper.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(BDLocation location) {
                    if (location != null) {
                        if (mapView != null) {
                            MyLocationData locData = new MyLocationData.Builder()
                                    .accuracy(location.getRadius())
                                    .direction(location.getDirection()).latitude(location.getLatitude())
                                    .longitude(location.getLongitude()).build();
                            baiduMap.setMyLocationData(locData);
                        }
                    }
                }
            });
        }
        // The "N月" format set here is what the empty-month branch parses back.
        tvMonth.setText(month + "月");
        markers = new ArrayList<>();
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Item markers carry level 1 and open the detail page with their 1-based position;
                // attraction markers carry level 0 and open the detail card.
                if (marker.getExtraInfo().getInt("level") > 0) {
                    int position = marker.getExtraInfo().getInt("position");
                    MustPlay mustPlay = JsonUtils.parseObject(marker.getExtraInfo().getString("data"), MustPlay.class);
                    Intent intent = new Intent(context, MustPlayDetailActivity.class);
                    intent.putExtra("extra_id", mustPlay.getId());
                    intent.putExtra("EXTRA_CURRENT", position);
                    startActivity(intent);
                } else {
                    MustAttraction attraction = JsonUtils.parseObject(marker.getExtraInfo().getString("data"), MustAttraction.class);
                    showAttractionDetail(attraction);
                }
                // Returning false leaves the click to the map's default handling as well.
                return false;
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map hides the attraction card.
                if (lvAttractionDetail.getVisibility() == View.VISIBLE) {
                    lvAttractionDetail.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                if (lvAttractionDetail.getVisibility() == View.VISIBLE) {
                    lvAttractionDetail.setVisibility(View.GONE);
                }
                // A POI tap hides the card too and reports the tap as handled.
                return true;
            }
        });
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LogUtil.i("zoom: " + mapStatus.zoom);
                // Pans at the same zoom are ignored unless a refresh is pending; a zoom change
                // redraws because marker screen sizes, and so overlaps, depend on zoom.
                if (zoomLevel == mapStatus.zoom && !needRefresh) {
                    return;
                }
                zoomLevel = mapStatus.zoom;
                needRefresh = false;
                LogUtil.i("onMapStatusChangeFinish");
                refreshOverlays();
            }
        });
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                LogUtil.i("onMapLoaded()");
                // First draw once tiles are ready. zoomLevel is then set to 14, which lets gallery
                // selections call selectTab.
                refreshOverlays();
                zoomLevel = 14;
            }
        });
        // One builder is shared by focusFirstPlay and showAttractionDetail; each call sets both
        // target and zoom.
        mapStatusBuilder = new MapStatus.Builder();
    }

    /**
     * 景点详情框
     * @param attraction 必玩景点
     */
    private void showAttractionDetail(MustAttraction attraction) {
        // 设置地图中心为点击的景点
        float zoom = (zoomLevel != -1 ? zoomLevel : 14);
        mapStatusBuilder.target(new LatLng(attraction.getPoint().getLat(), attraction.getPoint().getLng())).zoom(zoom);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()));
        if (lvAttractionDetail.getVisibility() == View.GONE) {
            lvAttractionDetail.setVisibility(View.VISIBLE);
        }
        ImageLoadManager.displayImage(attraction.getPath(), ivPic, ImageLoadManager.getOptions());
        tvAttractionTitle.setText(attraction.getTitle());
        tvAttractionDesc.setText(attraction.getDesc());
        tvToMap.setText("进入" + attraction.getTitle() + "地图");
        // Storing the attraction as view tags lets onViewClicked and getCurrentAudio find it later
        // without a separate field.
        tvAttractionDesc.setTag(attraction);
        tvToMap.setTag(attraction);
        ivPlay.setTag(attraction);
        // The distance is measured from the last location data given to the map, which is set only
        // by the location listener in initMap; until the device has a fix it is left blank.
        if (baiduMap.getLocationData() == null) return;
        double longitude = baiduMap.getLocationData().longitude;
        double latitude = baiduMap.getLocationData().latitude;
        LatLng from = new LatLng(latitude, longitude);
        LatLng to = new LatLng(attraction.getPoint().getLat(), attraction.getPoint().getLng());
        // Straight-line distance from the last map location fix to the attraction, formatted by
        // DistanceHelper.
        tvDistance.setText(DistanceHelper.getDistanceStr(DistanceHelper.getDistance(from, to)));
    }

    /**
     * 刷新景点标签
     */
    private void refreshOverlays() {

        /**
         * 将景点和必玩数据拼接到一起，并是用rxjava中的map函数完成数据的操作，将其转换成OverlayOptions
         */
        Map<String, Object> datas = new HashMap<>();
        // Attractions are added only when position 0 is selected and a must-play tab exists, which
        // makes position 0 the must-play tab.
        if (selectedTab == 0 && hasMustPlay)
            datas.put("attraction", attractions);
        // The list is passed by reference and read on the io thread.
        datas.put("mustPlay", currentPlays);


        // Cancelling the previous build ensures that only the latest data reaches the map.
        if (overlayDisposable != null) {
            overlayDisposable.dispose();
        }
        overlayDisposable = Observable.just(datas)
                .map(new Function<Map<String, Object>, List<OverlayOptions>>() {
                    @Override
                    public List<OverlayOptions> apply(@NonNull Map<String, Object> datas) throws Exception {
                        List<OverlayOptions> optionsList = new ArrayList<>();
                        List<MustAttraction> attractions = (ArrayList) datas.get("attraction");
                        List<MustPlay> currentPlays = (ArrayList) datas.get("mustPlay");
                        // Item markers are added before attractions. The overlap pass keeps the
                        // earlier marker of a pair, so items take precedence over attractions.
                        if (currentPlays != null && currentPlays.size() > 0) {
                            optionsList.addAll(buildMustPlayOverlays((ArrayList<MustPlay>) currentPlays));
                        }
                        if (attractions != null && attractions.size() > 0) {
                            optionsList.addAll(buildAttractionOverlays((ArrayList<MustAttraction>) attractions));
                        }
                        // At zoom 21 or more every marker is kept; below that, overlapping
                        // attraction markers are thinned out.
                        if (zoomLevel < 21) {
                            removeOverlappingMarkers(optionsList);
                        }
                        return optionsList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<OverlayOptions>>() {
                    @Override
                    public void accept(@NonNull List<OverlayOptions> optionsList) throws Exception {
                        // Runs on the main thread and clears every overlay before adding the new
                        // set, so markers from the previous tab disappear.
                        baiduMap.clear();
                        baiduMap.addOverlays(optionsList);
                        showProgress(false);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // On failure the previous overlays stay on the map; only the dialog is
                        // closed.
                        LogUtil.i("refreshOverlays error: " + throwable);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 聚焦当前列表的第一项
     */
    private void focusFirstPlay() {
        // Does nothing when the list is empty, so no status change follows.
        if (currentPlays != null && currentPlays.size() > 0) {
            MustPlay first = currentPlays.get(0);
            // Always zoom 14 on the first item; when the animation ends, onMapStatusChangeFinish
            // redraws if the zoom changed or a refresh is pending.
            mapStatusBuilder.target(new LatLng(first.getPoint().getLat(), first.getPoint().getLng())).zoom(14);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()));
        }
    }

    /**
     * 移除重叠的marker
     */
    private void removeOverlappingMarkers(List<OverlayOptions> markerOptions) {
        // For each marker i, later markers are scanned from the end, and any attraction marker
        // whose screen box overlaps i is removed. Because the size is re-read on every pass,
        // removals shorten the loops. Example: in [P1, A1, A2] with A2 over P1, A2 goes when i is
        // 0 and j is 2.
        for (int i = 0; i < markerOptions.size() - 1; i++) {
            for (int j = markerOptions.size() - 1; j > i; j--) {
                RectF rect1 = getMarkerBounds((MarkerOptions) markerOptions.get(j));
                RectF rect2 = getMarkerBounds((MarkerOptions) markerOptions.get(i));
                if (isOverlapping(rect1, rect2) && isAttractionOption((MarkerOptions) markerOptions.get(j))) {
                    markerOptions.remove(markerOptions.get(j));
                }
            }
        }
    }

    /**
     * 判断是否是景点
     */
    private boolean isAttractionOption(MarkerOptions markerOptions) {
        // Anything other than level 1 counts as an attraction and may be removed; item markers
        // never are.
        return markerOptions.getExtraInfo().getInt("level") != 1;
    }

    /**
     * 判断是否重叠
     */
    private boolean isOverlapping(RectF rect1, RectF rect2) {
        // The comparisons are strict, so boxes that only touch at an edge still count as
        // overlapping. These are screen coordinates, with y growing downward.
        return !(rect1.left > rect2.right
                || rect1.right < rect2.left
                || rect1.top > rect2.bottom
                || rect1.bottom < rect2.top);
    }

    /**
     * 获取marker在屏幕上的区域
     */
    private RectF getMarkerBounds(MarkerOptions markerOptions) {
        // Uses the map's current projection, so the box depends on the present zoom and centre.
        float markerAnchorX = markerOptions.getAnchorX();
        float markerAnchorY = markerOptions.getAnchorY();
        Bitmap bitmap = markerOptions.getIcon().getBitmap();
        int bitmapX = bitmap.getWidth();
        int bitmapY = bitmap.getHeight();
        Projection projection = baiduMap.getProjection();
        Point point = projection.toScreenLocation(markerOptions.getPosition());
        RectF bounds = new RectF();
        // With the anchor at (0.5, 1.0), a 100×40 icon at screen point (300, 500) gives left 250,
        // top 460, right 350 and bottom 500.
        bounds.left = point.x - (bitmapX * markerAnchorX);
        bounds.top = point.y - (bitmapY * markerAnchorY);
        bounds.right = bounds.left + bitmapX;
        bounds.bottom = bounds.top + bitmapY;
        return bounds;
    }

    /**
     * 构建景点覆盖物
     * @param datas  list数据
     * @return  覆盖物信息
     */
    private List<OverlayOptions> buildAttractionOverlays(ArrayList<MustAttraction> datas) {
        List<OverlayOptions> options = new ArrayList<>();
        for (MustAttraction attraction : datas) {
            MarkerOptions option = new MarkerOptions();

            // Anchored at the bottom centre so the pin tip sits on the coordinate.
            option.position(new LatLng(attraction.getPoint().getLat(), attraction.getPoint().getLng()))
                    .perspective(true).anchor(0.5f, 1.0f)
                    .icon(createAttractionIcon(attraction.getTitle(), true, false));
            Bundle bundle = new Bundle();
            bundle.putString("data", JsonUtils.toJSONString(attraction));
            // Level 0 plus the attraction JSON let the marker click handler rebuild the attraction
            // and show the card.
            bundle.putInt("level", 0);
            option.extraInfo(bundle);
            options.add(option);
        }
        return options;
    }

    /**
     * 构建必玩覆盖物
     * @return  覆盖物
     */
    private List<OverlayOptions> buildMustPlayOverlays(ArrayList<MustPlay> datas) {
        List<OverlayOptions> optionList = new ArrayList<>();
        // Only items whose type matches the selected tab's category get a marker, so a list from
        // another category yields none.
        int category = categoryOf(selectedTab);
        for (int i = 0; i < datas.size(); i++) {
            MustPlay play = datas.get(i);
            //必玩
            if (category == 0 && play.getType().equals("1")) {
                // The z-index is size minus i, so earlier items draw on top; with 3 items the
                // values are 3, 2 and 1.
                optionList.add(buildPlayMarker(play, i, datas.size() - i));
            } else if (category == 1 && play.getType().equals("5")) {//必吃
                optionList.add(buildPlayMarker(play, i, datas.size() - i));
            } else if (category == 2 && play.getType().equals("10")) {//必买
                optionList.add(buildPlayMarker(play, i, datas.size() - i));
            }
        }
        return optionList;
    }

    /**
     * 构建必玩marker
     * @param play   必玩
     * @param index  下标
     * @param pos  marker层级
     * @return marker
     */
    private MarkerOptions buildPlayMarker(MustPlay play, int index, int pos) {
        MarkerOptions option = new MarkerOptions();
        option.position(new LatLng(play.getPoint().getLat(), play.getPoint().getLng())).
                perspective(true).anchor(0.5f, 1.0f)
                .zIndex(pos)
                .icon(createPlayIcon(play, index + 1));
        Bundle bundle = new Bundle();
        bundle.putString("data", JsonUtils.toJSONString(play));
        bundle.putInt("level", 1);
        // The 1-based position matches the number drawn on the marker and is sent to the detail
        // page as EXTRA_CURRENT.
        bundle.putInt("position", index + 1);
        option.extraInfo(bundle);
        return option;
    }

    /**
     * 创建必玩marker infoWindow
     * @return  描述
     */
    private BitmapDescriptor createPlayIcon(MustPlay play, int index) {
        // A fresh view is inflated for each marker and rasterised by fromView, so marker text is
        // fixed until the next redraw.
        View contentView = LayoutInflater.from(context).inflate(R.layout.marker_infowindow_must_play, null);
        TextView tvIndex = (TextView) contentView.findViewById(R.id.must_play_index);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.must_play_title);
        ImageView ivPlayed = (ImageView) contentView.findViewById(R.id.must_played);
        tvIndex.setText(String.valueOf(index));
        tvTitle.setText(play.getTitle());
        // Experienced items show the badge and a selected state on their number and title.
        ivPlayed.setVisibility(play.isIsExperience() ? View.VISIBLE : View.GONE);
        tvTitle.setSelected(play.isIsExperience());
        tvIndex.setSelected(play.isIsExperience());
        return BitmapDescriptorFactory.fromView(contentView);
    }

    /**
     * 创建景点图标infoWindow
     * @return  图标
     */
    private BitmapDescriptor createAttractionIcon(String title, boolean showing, boolean playing) {
        // In this class it is called only with showing true and playing false, so the playing icon
        // and margins stay off.
        View contentView = LayoutInflater.from(context).inflate(R.layout.marker_normal_playing, null);
        FrameLayout frameMain = (FrameLayout) contentView.findViewById(R.id.attr_main);
        TextView tvName = (TextView) contentView.findViewById(R.id.attr_name);
        StrokeTextView tvIndex = (StrokeTextView) contentView.findViewById(R.id.attr_index);
        ImageView ivPlaying = (ImageView) contentView.findViewById(R.id.attr_playing);
        ImageView ivIcon = (ImageView) contentView.findViewById(R.id.attr_icon);
        tvName.setText(ellipsize(title));
        ivPlaying.setImageResource(R.drawable.ic_map_normal_playing);
        ivPlaying.setVisibility(playing ? View.VISIBLE : View.GONE);
        ivIcon.setImageResource(R.drawable.ic_pin_normal);
        tvIndex.setVisibility(View.GONE);
        contentView.setVisibility(showing ? View.VISIBLE : View.INVISIBLE);
        // The playing variant offsets the main frame by the dp_12 top and dp_13 right dimensions;
        // otherwise both margins are zero.
        int topMargin = playing ? context.getResources().getDimensionPixelSize(R.dimen.dp_12) : 0;
        int rightMargin = playing ? context.getResources().getDimensionPixelSize(R.dimen.dp_13) : 0;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, topMargin, rightMargin, 0);
        frameMain.setLayoutParams(params);
        return BitmapDescriptorFactory.fromView(contentView);
    }

    private String ellipsize(String title) {
        // Titles over 8 characters keep their first 7 plus "...": a 10-character title becomes 7
        // characters and the dots. An 8-character title is unchanged, and a null title throws.
        if (title.length() > 8) {
            title = title.substring(0, 7) + "...";
        }
        return title;
    }

    @Override
    public boolean onBackPressed() {
        LogUtil.i("count " + getActivity().getSupportFragmentManager().getBackStackEntryCount());
        // With fragments on the back stack, going back returns to the previous fragment; otherwise
        // the activity finishes.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            onHomeAsUpClick();
        } else {
            getActivity().finish();
        }
        return false;
    }

    @OnClick({R.id.tv_month, R.id.iv_play, R.id.back, R.id.imgbtn_location, R.id.imgBtn_list, R.id.tv_attraction_desc, R.id.tv_to_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_month:
                monthPopWindow.showAtLocation(view);
                break;
            case R.id.iv_play:
                // The tag is set only once an attraction card has been shown; the host activity's
                // extras and class name go to the audio controller with it.
                if (view.getTag() != null) {
                    AudioController.getInstance().play((MustAttraction) view.getTag(),
                            getActivity().getIntent().getExtras(),
                            getActivity().getClass().getName());
                }
                break;
            case R.id.back:
                onBack();
                break;
            case R.id.imgbtn_location:
                // With GPS off, the popup offers the system location settings. With GPS on, the
                // map pans to the last known fix and keeps its zoom.
                if (!GpsUtil.isOPen()) {
                    if (addScenicPopWindow == null)
                        addScenicPopWindow = new AddScenicPopWindow(context);
                    addScenicPopWindow.init("定位服务已关闭, 请到设置>隐私>定位服务器中开启【示例应用】定位服务，以便获得更好的旅游体验", "设置");
                    addScenicPopWindow.setFootprintPopWindowListener(new AddScenicPopWindow.ConfirmListener() {
                        @Override
                        public void OK() {

                            DeviceUtil.gotoSettingGps(context);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    if (mapUtil != null) {
                        BDLocation location = mapUtil.getLastKnownLocation();
                        if (location != null) {
                            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng
                                    (new LatLng(location.getLatitude(), location.getLongitude())));
                        }
                    }
                }
                break;
            case R.id.imgBtn_list:
                // If the list fragment is already underneath, going back returns to it; otherwise
                // a new one is pushed with the same data.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    onHomeAsUpClick();
                } else {
                    toNewFragmentHideAndShow(this, MustPlayListFragment.newInstance(attractions, mustPlays, year, month, latitude, longitude));
                }
                break;
            case R.id.tv_attraction_desc:
                if (view.getTag() != null) {
                    MustAttraction attraction = (MustAttraction) view.getTag();
                    Intent intent = new Intent(context, ScenicSpotsDetailsActivity.class);
                    intent.putExtra("extra_id", attraction.getId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_to_map:
                if (view.getTag() != null) {
                    MustAttraction attraction = (MustAttraction) view.getTag();
                    Intent intent = new Intent(context, BaiduMapDetailActivity.class);
                    intent.putExtra("pic", attraction.getPath());
                    intent.putExtra("extra_id", attraction.getId());
                    startActivity(intent);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseHolders.ResponseMonth holder) {
        // A finished status change will redraw even at the same zoom. The new list is sorted
        // before classification, so the numbering follows the comparator's order.
        needRefresh = true;
        this.mustPlays = (ArrayList<MustPlay>) JsonUtils.parseArray(holder.getResponse(), MustPlay.class);
        Collections.sort(mustPlays, new MustPlayComparator());
        this.month = holder.getMonth();
        tvMonth.setText(month + "月");
        monthPopWindow.init(year, month, false);
        classifyPlays();
        // selectedTab keeps its position, but categoryOf resolves it against the rebuilt tab
        // names, so the position may now map to another category.
        filterPlaysByTab(selectedTab);
        focusFirstPlay();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseHolders.ResponseBaseBa holder) {
        // Failed responses leave all state untouched.
        if (holder.getError() > 0) {
            return;
        }
        needRefresh = true;
        // parseBoolean gives true only for "true", ignoring case; any other value clears the flag.
        boolean isExper = Boolean.parseBoolean(holder.getParamByName("isClick"));
        LogUtil.i("isExper: " + isExper);
        String id = holder.getParamByName("mtId");
        LogUtil.i("mtId : " + id);
        // The first item with a matching id is updated; the id parameter must be present, or
        // equals throws.
        for (MustPlay play : mustPlays) {
            if (id.equals(play.getId())) {
                play.setIsExperience(isExper);
                LogUtil.i("id: " + play.getId());
                break;
            }
        }
        // Lists are rebuilt and the tab kept, and the refocus then redraws the markers with the
        // new experience badge.
        classifyPlays();
        // 保持当前选项卡的数据
        filterPlaysByTab(selectedTab);
        focusFirstPlay();

    }

    /**
     * 处理标签事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.TagBox tagBox) {
        // Each audio event re-checks whether the shown attraction's audio is the one playing.
        refreshPlayButton(getCurrentAudio());
    }

    /**
     * 处理原因框事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.ReasonBox reasonBox) {
        refreshPlayButton(getCurrentAudio());
    }

    /**
     * 处理Key事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.KeyBox keyBox) {
        refreshPlayButton(getCurrentAudio());
    }

    /**
     * 处理subject事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.SubjectBox subjectBox) {
        refreshPlayButton(getCurrentAudio());
    }

    /**
     * 处理Label事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.LabelBox labelBox) {
        refreshPlayButton(getCurrentAudio());
    }

    /**
     * Returns null until an attraction card has been shown.
     */
    private String getCurrentAudio() {
        return ivPlay.getTag() == null ? null : ((MustAttraction) ivPlay.getTag()).getAudio();
    }

    /**
     * 刷新播放按钮
     */
    private void refreshPlayButton(String url) {
        String audioUrl = AudioController.getInstance().getPlayUrl();
        // The playing icon appears only when the controller's URL equals this attraction's audio,
        // ignoring case, and playback is running; an empty URL always gives the idle icon.
        if (!TextUtils.isEmpty(audioUrl) && audioUrl.equalsIgnoreCase(url)) {
            setPlayIcon(AudioController.getInstance().isPlaying());
        } else {
            setPlayIcon(false);
        }
    }

    /**
     * 设置播放图标
     */
    private void setPlayIcon(boolean playing) {
        ivPlay.setImageResource(playing ? R.drawable.ic_commentary_playing : R.drawable.ic_commentary);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The map view follows the fragment's lifecycle, and location updates pause with it.
        mapView.onPause();

        if (mapUtil != null)
            mapUtil.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

        if (mapUtil != null)
            mapUtil.start();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        super.onDestroy();
        if (mapUtil != null)
            mapUtil.onDestroy();
        // Disposing here stops a pending build from touching the map after it is destroyed.
        if (overlayDisposable != null) {
            overlayDisposable.dispose();
        }
        mapView.onDestroy();
        // 回收 bitmap 资源
        if (locationIcon != null) {
            // The location icon's bitmap is released after the map view is destroyed.
            locationIcon.recycle();
        }
    }
}
