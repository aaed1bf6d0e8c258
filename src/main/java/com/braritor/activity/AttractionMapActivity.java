/*
 * Shows a city's attractions as labelled markers on a Baidu map, with the user's live location.
 * onCreate sets up the map, the location layer and the listeners, then requests tour-map data for
 * the default city; onEvent parses the JSON reply, builds attraction markers and moves the camera
 * to them. When the camera settles, mapStatusListener swaps to one marker per city at zoom 8 or
 * below and back to attraction markers above 8. At city zoom, a background task flips labels near
 * the right screen edge so they extend to the left. Tapping a city marker loads that city's
 * attractions, and tapping an attraction opens its detail screen.
 */
package com.braritor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Attractions;
import com.braritor.data.GlobalCity;
import com.braritor.dialog.PermissionAlertDialog;
import com.braritor.net.event.TourMapDataEvent;
import com.braritor.manager.CityManager;
import com.braritor.manager.LocationHelper;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.DeviceUtil;
import com.braritor.util.GpsUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Marker state is shared by the data callback, the camera listener and the click listener, all on
 * the main thread; only updateCityMarkerLabels touches the map from the executor.
 */
public class AttractionMapActivity extends BaseActivity {


    @BindView(R.id.loadingimg)
    ImageView ivLoading;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.attr_dingwei)
    ImageButton attr_dingwei;
    /**
     * Newest fix from locationListener; the locate button uses it and does nothing while it is
     * still null.
     */
    public BDLocation lastLocation;
    //主要使用的对象 需要销毁
    private ExecutorService executor;
    private BaiduMap baiduMap;
    //存储marker 需要清空
    private ArrayList<Marker> cityMarkers = null;
    private ArrayList<Marker> attractionMarkers = null;
    //缓存对象
    private ArrayList<Attractions> attractions;
    private BitmapDescriptor locationIcon;
    private PermissionAlertDialog permissionDialog;


    private LocationHelper locationManager;


    /**
     * Set just before the bounds-fit animation in onEvent; the next onMapStatusChangeFinish
     * consumes it, so the zoom the fit chose is not handled as a user zoom.
     */
    private boolean boundsAnimating;
    /**
     * Zoom at which a marker set was last chosen; it starts at 0, so the first settled camera
     * after data arrives always picks a set.
     */
    private float zoomLevel;
    /**
     * Coordinates of the attraction markers added by the latest rebuild in showAttractionMarkers,
     * used by onEvent to compute the bounds to fit.
     */
    private List<Double> lats;
    private List<Double> lngs;
    private List<GlobalCity> cities = null;
    /**
     * Compared with the right edge of each city label to decide which icon it gets.
     */
    private int screenWidth;//屏幕宽度
    /**
     * Never added to the map; updateCityMarkerLabels only sets text on it and measures its width.
     */
    private TextView cityMarkerText;//用于测量城市标注的宽度
    /**
     * Marker display related properties
     */
    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(final Marker marker) {
            // Rapid repeat taps are dropped, so one tap cannot start the request or the detail
            // screen twice.
            if (!ClickUtils.isFastDoubleClick()) {
                // extra_data is a GlobalCity for city markers and a JSON string for attraction
                // markers, as set in showCityMarkers and showAttractionMarkers.
                Serializable s = marker.getExtraInfo().getSerializable("extra_data");
                if (s instanceof GlobalCity){
                    GlobalCity globalCity=(GlobalCity)s;
                    // Loads the tapped city's attractions through the same path as the startup
                    // request; onEvent then replaces the markers.
                    requestAttractions(globalCity.getId());
                }else{
                    MobclickAgent.onEvent(AttractionMapActivity.this, "CM1");
                    Attractions attractions = JsonUtils.parseObject((String) s, Attractions.class);
                    Intent intent = new Intent();
                    intent.putExtra("extra_id", attractions.getId());
                    intent.setClass(AttractionMapActivity.this, ScenicSpotsDetailsActivity.class);
                    startActivity(intent);
                }
            }
            return false;
        }
    };

    /**
     * Location display related properties
     */
    private boolean firstLocation = true;
    private LocationHelper.OnLocationChangedListener locationListener =
            new LocationHelper.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(BDLocation location) {
                    if (location == null || mapView == null) {
                        return;
                    }
                    lastLocation = location;
                    // Only the first fix moves the camera; zoom 8 lies in the city-marker range (8
                    // or below) used by mapStatusListener.
                    if (firstLocation) {
                        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(
                                new LatLng(location.getLatitude(), location.getLongitude()), 8f);
                        baiduMap.setMapStatus(msu);
                        firstLocation = false;
                    }

                    // Feeds the location layer set up in setupMap; this runs on every fix, so the
                    // dot follows the user.
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .direction(location.getDirection())
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude())
                            .build();
                    baiduMap.setMyLocationData(locData);
                }
            };
    private BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // A bounds fit that ends at 8 or lower (attractions spread wide) is pushed to 9, so
            // the map stays in attraction range. That zoom produces another finish with the flag
            // cleared, which takes the branch below.
            if (boundsAnimating) {
                boundsAnimating = false;
                if (mapStatus.zoom <= 8f) {
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(9));
                }
            } else if (attractions != null) {
                // Sets are swapped only when the zoom changed: going from 8 to 9 swaps to
                // attractions, while 9 to 9.5 calls showAttractionMarkers again, which adds
                // nothing because markers already exist.
                if (mapStatus.zoom != zoomLevel) {
                    zoomLevel = mapStatus.zoom;
                    if (zoomLevel <= 8f) {
                        // add city markers
                        showCityMarkers();
                    } else {
                    /*remove city markers, and add attraction markers*/
                        showAttractionMarkers();
                    }
                }
                // Runs on every settle at city zoom, pans included, because a pan moves labels
                // toward or away from the right screen edge.
                if (mapStatus.zoom <= 8f) {
                    updateCityMarkerLabels();
                }
            }
        }
    };


    @OnClick(R.id.img_back)
    public void clickImgBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attraction_map_page);
        hideActionBar();
        setContentViewStyle(1);
        ButterKnife.bind(this);
        screenWidth = DeviceUtil.getScreenWidth(this);//屏幕的宽度
        attractions = new ArrayList<>();
        cityMarkers = new ArrayList<>();
        attractionMarkers = new ArrayList<>();
        lats = new ArrayList<>();
        lngs = new ArrayList<>();
        cities = CityManager.getInstance().getCites();
        // mapView.onCreate must run before initMap calls getMap.
        mapView.onCreate(this, savedInstanceState);
        // The map, location layer and listeners must be set up before requestAttractions requests
        // data, because the response builds markers on baiduMap.
        initMap();
        initCityMarkerView();
        requestAttractions(CityManager.getInstance().getDefaultCity().getId());
        // Used only by updateCityMarkerLabels and shut down in onDestroy.
        executor = Executors.newCachedThreadPool();
    }

    private void initCityMarkerView() {
        // Inflated without a parent so it is never shown; it only supplies a TextView with the
        // city label's style for measuring.
        View view = getLayoutInflater().inflate(R.layout.att_city_marker, null);
        cityMarkerText = (TextView) view.findViewById(R.id.attr_maker_text);
    }

    private void initMap() {
        // Guard so the map setup and the location helper happen once per activity.
        if (baiduMap == null) {
            baiduMap = mapView.getMap();
            setupMap();
            startLocation();
        }
    }

    private void startLocation() {
        // The same helper is restarted in onResume and stopped in onPause, so location updates run
        // only while the screen is visible.
        if (locationManager == null) {
            locationManager = new LocationHelper(locationListener);
        }
        locationManager.start();
    }

    /**
     * 配置地图的定位图层与监听
     */

    private void setupMap() {
        baiduMap.getUiSettings().setCompassEnabled(false);
        locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.location_marker);
        // Normal mode with direction shown, the custom location icon, and colours for the accuracy
        // circle.
        MyLocationConfiguration locationCfg = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, locationIcon,
                0x55000033, Color.BLUE);
        baiduMap.setMyLocationConfigeration(locationCfg);
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        baiduMap.setOnMarkerClickListener(markerClickListener);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        // Enabled after the configuration is set, so the first location data uses the custom icon.
        baiduMap.setMyLocationEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (locationManager != null) {
            locationManager.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (locationManager != null) {
            locationManager.stop();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.onDestroy();
            locationManager = null;
        }
        mapView.onDestroy();
        if (locationIcon != null) {
            // Released after the map view is destroyed, since the location layer drew with it.
            locationIcon.recycle();
        }
        if (executor != null) {
            // shutdown accepts no new label tasks but lets queued ones run.
            executor.shutdown();
            executor = null;
        }
    }


    /**
     * 获取景点数据
     */
    private void requestAttractions(int cityId) {
        // The reply arrives later as a TourMapDataEvent handled by onEvent; this serves both the
        // default city at startup and later city-marker taps.
        obtainRestMethodWithProgress().getHomePageTourMapDataList(this, TourMapDataEvent.class.getName(), 999, 1, cityId);
    }

    /**
     * 响应景点的结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourMapDataEvent event) {
        // Called on the error and success paths alike, so the progress started by
        // obtainRestMethodWithProgress always ends.
        requestDone();
        LogUtil.d("TourMapDataListEvent" + event.getVal());
        // On error only a toast is shown; the markers and the loading image stay as they were.
        if (event.getError() > 0) {
            Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // The map stays hidden behind the loading image until the first successful reply.
            ivLoading.setVisibility(View.GONE);
            mapView.setVisibility(View.VISIBLE);
            Type type = new TypeToken<List<Attractions>>() {
            }.getType();
            Gson gson = new Gson();
            // attractionMarkers is cleared without removing its markers from the map.
            // showAttractionMarkers only rebuilds attraction markers when that list is empty, so
            // clearing it forces a rebuild for the new city.
            if (attractions != null && attractions.size() > 0) {
                attractions.clear();
                attractionMarkers.clear();
            }
            List<Attractions> list = gson.fromJson(event.getVal(), type);
            attractions.addAll(list);
            // Removes any city markers and refills lats and lngs for the camera step below.
            showAttractionMarkers();

            // A single attraction is centred directly at zoom 10, above the city threshold, so no
            // bounds fit is used and boundsAnimating stays false.
            if (attractions.size() == 1) {
                // The Handler is created on the main thread (onEvent is MAIN), so the camera move
                // runs on that thread after a 10 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                                new LatLng(attractions.get(0).getLat(),
                                        attractions.get(0).getLng()), 10));
                    }
                }, 10);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // lats is empty when no attraction has isIsMapZip set, so no fit is made
                        // and the camera stays where it was.
                        if (lats.size() != 0) {
                            // Set before the animation starts so that the matching
                            // onMapStatusChangeFinish sees it.
                            boundsAnimating = true;
                            LatLngBounds bounds = DeviceUtil.getLatLngBounds(lats, lngs);
                            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
                        }
                    }
                }, 0);
            }

        }
    }


    /**
     * 移除城市标注，批量添加景点marker
     */
    private void showAttractionMarkers() {
        // Cleared on every call but refilled only when markers are rebuilt, so they hold data only
        // right after a rebuild such as the one in onEvent.
        lats.clear();
        lngs.clear();
        if (cityMarkers != null && cityMarkers.size() > 0) {
            for (Marker marker : cityMarkers) {
                marker.remove();
            }
            cityMarkers.clear();
        }

        if (attractionMarkers == null || attractionMarkers.size() <= 0) {
            // add markers for attractions
            for (Attractions attraction : attractions) {
                // Attractions without isIsMapZip get no marker and are also left out of the bounds
                // fit.
                if (attraction.isIsMapZip()) {
                    MarkerOptions m = new MarkerOptions();
                    m.position(new LatLng(attraction.getLat(), attraction.getLng()));
                    // Centre anchor puts the middle of the label on the attraction's position.
                    m.anchor(0.5F, 0.5F).icon(createAttractionMarkerIcon(attraction.getName()));
                    Marker marker = (Marker) baiduMap.addOverlay(m);
                    Bundle bundle = new Bundle();
                    // Stored as a JSON string, which markerClickListener parses back with
                    // JsonUtils.parseObject.
                    bundle.putString("extra_data", JsonUtils.toJSONString(attraction));
                    marker.setExtraInfo(bundle);

                    attractionMarkers.add(marker);

                    lats.add(new Double(attraction.getLat()));
                    lngs.add(new Double(attraction.getLng()));
                }
            }
        }
    }

    /**
     * 批量加入城市标注,最小缩放级别8
     */
    private void showCityMarkers() {
        // Mirror of showAttractionMarkers: attraction markers are removed from the map and the
        // list is cleared before cities are added.
        if (attractionMarkers != null && attractionMarkers.size() > 0) {
            for (Marker marker : attractionMarkers) {
                marker.remove();
            }
            attractionMarkers.clear();
        }
        if (cityMarkers == null || cityMarkers.size() <= 0) {
            // With no city list from CityManager, no city markers are shown at low zoom.
            if (cities != null) {
                Marker marker;
                for (GlobalCity globalCity : cities) {
                    // Anchor (0, 0.5) puts the label's left middle on the city, so the text
                    // extends to the right; updateCityMarkerLabels may later flip it.
                    marker = (Marker) baiduMap.addOverlay(new MarkerOptions()
                            .anchor(0.0F, 0.5F)
                            .position(new LatLng(globalCity.getLat(), globalCity.getLng()))
                            .icon(createCityMarkerIcon(globalCity.getCity())));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_data", globalCity);
                    marker.setExtraInfo(bundle);
                    // The screen point is only logged here; the layout decision happens in
                    // updateCityMarkerLabels.
                    Point point = baiduMap.getProjection().toScreenLocation(marker.getPosition());
                    LogUtil.d("屏幕象素坐标： " + point);
                    cityMarkers.add(marker);
                }
            }
        }
    }


    //景点标注
    private BitmapDescriptor createAttractionMarkerIcon(String text) {
        View view = getLayoutInflater().inflate(R.layout.attr_map_marker, null);
        TextView attr_maker_text = (TextView) view.findViewById(R.id.attr_maker_text);
        attr_maker_text.setText(text);
        // A new view is inflated and rendered into a bitmap for each marker.
        return BitmapDescriptorFactory.fromView(view);
    }

    //城市左边标注
    private BitmapDescriptor createCityMarkerIcon(String text) {
        View view = getLayoutInflater().inflate(R.layout.att_city_marker, null);
        TextView attr_maker_text = (TextView) view.findViewById(R.id.attr_maker_text);
        attr_maker_text.setText(text);
        return BitmapDescriptorFactory.fromView(view);
    }

    //城市在屏幕最右边的右边标注
    private BitmapDescriptor createRightCityMarkerIcon(String text) {
        View view = getLayoutInflater().inflate(R.layout.att_city_right_marker, null);
        TextView attr_maker_text = (TextView) view.findViewById(R.id.attr_maker_text);
        attr_maker_text.setText(text);
        return BitmapDescriptorFactory.fromView(view);
    }

    @OnClick({R.id.attr_map_title, R.id.attr_dingwei})
    public void onClick(View view) {
        switch (view.getId()) {
            //搜索景点
            case R.id.attr_map_title:
                MobclickAgent.onEvent(this, "TH7");
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.attr_dingwei:
                // With GPS off, a dialog offering the system settings is shown instead; it is
                // built once and reused on later taps.
                if (!GpsUtil.isOPen()) {
                    if (permissionDialog == null) {
                        permissionDialog = new PermissionAlertDialog(this);
                        permissionDialog.init("定位服务已关闭, 请到设置>隐私>定位服务器中开启【示例应用】定位服务，以便获得更好的旅游体验", "设置");
                        permissionDialog.setOnChooseClickListener(new PermissionAlertDialog.ChoiceListener() {
                            @Override
                            public void OK() {
                                //选择跳转到设置页面
                                DeviceUtil.gotoSettingGps(AttractionMapActivity.this);
                            }

                            @Override
                            public void cancel() {
                                //do nothing
                            }
                        });
                    }
                    permissionDialog.show();
                } else {
                    // Only pans to the last fix and keeps the current zoom.
                    if (lastLocation != null) {
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())));
                    }
                }
                break;
        }
    }

    private void updateCityMarkerLabels() {
        // The work runs on the executor; icon and anchor changes are posted back with
        // runOnUiThread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                MapStatus mapStatus = baiduMap.getMapStatus();
                LatLngBounds latLngBounds = mapStatus.bound;
                //获得当前屏幕的景点图标
                List<Marker> markers = baiduMap.getMarkersInBounds(latLngBounds);
                if (markers == null || markers.isEmpty()) {
                    return;
                }
                for (final Marker marker : markers) {
                    Bundle bundle = marker.getExtraInfo();
                    Serializable serializable = bundle.getSerializable("extra_data");
                    if (serializable instanceof GlobalCity) {
                        final GlobalCity globalCity = (GlobalCity) serializable;
                        Point point = baiduMap.getProjection().toScreenLocation(
                                new LatLng(Double.valueOf(globalCity.getLat()), Double.valueOf(globalCity.getLng())));
                        // Right edge = screen x + measured label width. For example, x 900 plus
                        // width 200 gives 1100; on a 1080-pixel screen that is 1080 or more, so
                        // the label is flipped to the left.
                        int x = point.x;
                        //获得当前景点图标的宽度
                        cityMarkerText.setText(globalCity.getCity() + "湘湘");
                        int width = DeviceUtil.getViewWidth(cityMarkerText);
                        x = x + width;
                        LogUtil.d("pointX: " + point.x + " width: " + width + " x: " + x + "屏幕宽度screenWidth: " + screenWidth);
                        if (x >= screenWidth) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    marker.setIcon(createRightCityMarkerIcon(globalCity.getCity()));
                                    // Anchor 1.0 puts the label's right end on the city, which
                                    // keeps the text on screen.
                                    marker.setAnchor(1.0F, 0.5F);
                                    LogUtil.d("在最右边的景点： " + globalCity.getCity());
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A label that is back in view returns to the normal
                                    // left-anchored icon.
                                    marker.setIcon(createCityMarkerIcon(globalCity.getCity()));
                                    marker.setAnchor(0.0F, 0.5F);
                                }
                            });
                        }
                    }
                }
            }
        });


    }
}
