/*
 * Base screen for a scenic-area map; subclasses supply initData, getMapId, onLocationReady and
 * onNextStep. After binding, the MapView is created, then onActivityCreated runs initData, sets up
 * the location layer and starts a LocationHelper whose listener feeds each fix to the map. The
 * first fix for each view calls onLocationReady and places the location button above the map's
 * target point; clicking that button calls onNextStep. A tile layer for getMapId is added on every
 * resume and is toggled with btn_shouhui, while attr_dingwei either recenters on the last fix or
 * prompts the user to enable GPS.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TileOverlay;
import com.baidu.mapapi.map.TileOverlayOptions;
import com.baidu.mapapi.map.UrlTileProvider;
import com.baidu.mapapi.model.LatLng;
import com.braritor.AppConfig;
import com.braritor.base.BaseFragment;
import com.braritor.manager.LocationHelper;
import com.braritor.popwindow.AddScenicPopWindow;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.GpsUtil;

/**
 * 景区地图
 */
public abstract class ErrorCorrectionMapFragment extends BaseFragment {
    /**
     * Passed to setMaxTileTmp each time a tile overlay is built.
     */
    private static final int MAX_TILE_CACHE_SIZE = 20971520;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.btn_shouhui)
    ImageButton btn_shouhui;
    @BindView(R.id.location_btn)
    ImageView locationBtn;

    protected BaiduMap baiduMap;
    /**
     * Last fix stored by onLocationChanged; the recenter button reads it and subclasses can read
     * it too.
     */
    protected double currentLatitude, currentLongitude;
    private TileOverlay tileOverlay;
    /**
     * True until the first fix for the current view; onDestroyView resets it so a recreated view
     * runs onLocationReady and updateLocationButton again.
     */
    private boolean firstLocate = true;

    private LocationHelper locationManager;
    private AddScenicPopWindow scenicPopWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_error_correct_map, container, false);
        ButterKnife.bind(this, root);
        // The MapView is created right after binding; its other lifecycle calls (onResume,
        // onPause, onSaveInstanceState, onDestroy) are forwarded below.
        mapView.onCreate(getActivity(), savedInstanceState);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // initData runs before initMap, so subclass data is in place before location updates are
        // requested.
        initData();
        initMap();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.next_step, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is destroyed, so baiduMap and tileOverlay are cleared and initMap fetches a
        // new map for the next view; the LocationHelper is shut down and startLocation builds a
        // new one.
        mapView.onDestroy();
        baiduMap = null;
        tileOverlay = null;
        firstLocate = true;
        if (locationManager != null) {
            locationManager.onDestroy();
            locationManager = null;
        }
    }

    protected abstract void initData();

    protected abstract void onLocationReady();

    private void initMap() {
        // baiduMap is null on first use and after onDestroyView.
        if (baiduMap == null) {
            baiduMap = mapView.getMap();
        }
        setupLocationLayer();
        startLocation();
    }

    private void startLocation() {
        if (locationManager == null) {
            locationManager = new LocationHelper(locationListener);
        }
        locationManager.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume marks the overlay toggle on and rebuilds the tile layer; addTileOverlay
        // removes the previous layer first, so repeated resumes do not stack layers.
        btn_shouhui.setSelected(true);
        addTileOverlay();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (locationManager != null) {
            // Location updates pause while the fragment is hidden and resume when it is shown;
            // nothing happens before startLocation has created the helper.
            if (hidden) {
               locationManager.stop();
            } else {
                locationManager.start();
            }
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 添加瓦片图层，并设置缓存。
     */
    private void addTileOverlay() {
        // A map id of zero or below adds no layer and leaves tileOverlay unchanged.
        if (getMapId() > 0) {
            if (tileOverlay != null && baiduMap != null) {
                tileOverlay.removeTileOverlay();
            }
            UrlTileProvider tileProvider = new UrlTileProvider() {
                @Override
                public int getMaxDisLevel() {
                    return 21;
                }

                @Override
                public int getMinDisLevel() {
                    return 3;
                }

                @Override
                public String getTileUrl() {
                    return AppConfig.getTourMapImageURL(getMapId());
                }
            };

            TileOverlayOptions options = new TileOverlayOptions();
            options.tileProvider(tileProvider);
            options.setMaxTileTmp(MAX_TILE_CACHE_SIZE);
            // The new layer's handle is kept so the toggle and the next resume can remove it.
            tileOverlay = baiduMap.addTileLayer(options);
        }
    }

    protected abstract int getMapId();

    private void setupLocationLayer() {
        BitmapDescriptor marker = BitmapDescriptorFactory.
                fromResource(R.drawable.location_marker);
        // NORMAL mode with the location_marker bitmap; the flag and the two color values are
        // passed unchanged to the configuration.
        MyLocationConfiguration configuration =
                new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,
                        marker, 0x55000033, 0xFF0000FF);
        baiduMap.setMyLocationConfigeration(configuration);
        baiduMap.setMyLocationEnabled(true);

        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        // The status listener only drives locationBtn's selected state while the map moves.
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
    }

    /**
     * Places locationBtn horizontally centered with its bottom edge on the map's target screen
     * point; for example, a targetScreen.y of 600 and a button height of 80 give a top margin of
     * 520. The new LayoutParams replace any rules set in the layout, and this is the only place
     * the button is made visible.
     */
    private void updateLocationButton() {
        int height = locationBtn.getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = baiduMap.getMapStatus().targetScreen.y - height;
        locationBtn.setLayoutParams(params);
        locationBtn.setVisibility(View.VISIBLE);
    }

    private BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            // Selected while the map is moving and cleared when the movement ends.
            if (!locationBtn.isSelected()) {
                locationBtn.setSelected(true);
            }
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            locationBtn.setSelected(false);
        }
    };

    private LocationHelper.OnLocationChangedListener locationListener = new LocationHelper.OnLocationChangedListener() {

        @Override
        public void onLocationChanged(BDLocation bdLocation) {
            // Fixes that arrive after the views are unbound, when mapView is null, are dropped.
            if (bdLocation != null && mapView != null) {
                currentLatitude = bdLocation.getLatitude();
                currentLongitude = bdLocation.getLongitude();

                // The fix's accuracy radius, direction and coordinates feed the location layer set
                // up in setupLocationLayer.
                MyLocationData locationData = new MyLocationData.Builder().accuracy(bdLocation.getRadius())
                        .direction(bdLocation.getDirection())
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                baiduMap.setMyLocationData(locationData);
                if (firstLocate) {
                    firstLocate = false;
                    onLocationReady();
                    updateLocationButton();
                }
            }
        }

    };

    @OnClick({R.id.attr_dingwei, R.id.btn_shouhui})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_shouhui:
                // If the toggle is selected but no layer exists, for example because getMapId was
                // not positive, nothing changes and the button stays selected.
                if (btn_shouhui.isSelected()) {
                    if (tileOverlay != null) {
                        tileOverlay.removeTileOverlay();
                        tileOverlay = null;
                        btn_shouhui.setSelected(false);
                    }
                } else {
                    // Turning the layer back on rebuilds it through addTileOverlay; the button is
                    // marked selected even when getMapId adds nothing.
                    addTileOverlay();
                    btn_shouhui.setSelected(true);
                }
                break;
            case R.id.attr_dingwei:
                // If GPS is off, init shows the popup with the prompt; its 设置 opens the GPS settings.
                boolean isOpen = GpsUtil.isOPen();
                if (!isOpen) {
                    if (scenicPopWindow == null) {
                        scenicPopWindow = new AddScenicPopWindow(getActivity());
                    }
                    scenicPopWindow.init("打开GPS将提升智能导游准确度，是否开启？", "设置");
                    scenicPopWindow.setFootprintPopWindowListener(new AddScenicPopWindow.ConfirmListener() {
                        @Override
                        public void OK() {
                            DeviceUtil.gotoSettingGps(getActivity());
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                } else {
                    // Recenters on the last stored fix at zoom level 18 with an animation.
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 18);
                    baiduMap.animateMapStatus(u);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Bound to location_btn, separately from onClick(View).
     */
    @OnClick(R.id.location_btn)
    public void onClick() {
        onNextStep();
    }

    protected abstract void onNextStep();
}
