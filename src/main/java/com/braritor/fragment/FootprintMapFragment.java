/*
 * Draws a user's footprints on a Baidu map in two tiers chosen by zoom: one labelled marker per
 * country from zoom 3 up to 4, and a plain marker per city from 4 to 21. onActivityCreated
 * requests the data, and the UserFootMapResponse event stores both lists and frames the map. The
 * marker-click and map-status listeners then switch tiers as the zoom changes. baiduMap is set and
 * the listeners are attached in initMap from onResume, so the map calls depend on onResume having
 * run. Icons built from views are collected in markerIcons and recycled when the view is
 * destroyed.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.braritor.AppConfig;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.MFootprintInfo;
import com.braritor.bean.UserFootMapType;
import com.braritor.net.response.UserFootMapResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FootprintMapFragment extends BaseEventFragment {
  /**
   * The marker that currently shows its title as a view-based icon. It goes back to
   * defaultMarkerIcon when another marker is picked.
   */
  public Marker selectedMarker;
  @BindView(R.id.mapview)
  TextureMapView mapView;
  /**
   * Shared icon for every city-level marker and for restoring a deselected marker; it is recycled
   * in onDestroy.
   */
  BitmapDescriptor defaultMarkerIcon =
      BitmapDescriptorFactory.fromResource(R.drawable.marker_footprint_point);
  private BaiduMap baiduMap;
  private String userId;
  /**
   * The zoom the markers were last built for. getZoomLevel compares it with the new zoom to decide
   * whether a status change needs new markers.
   */
  private float currentZoom = 3.0f;
  private BitmapDescriptor currentMarkerIcon = null;
  /**
   * The country and city points from the last successful response. They stay null until then, and
   * addMarkers draws nothing while they are null.
   */
  private List<UserFootMapType> countryList;
  private List<UserFootMapType> cityList;
  //为了回收marker占据的内存
  private ArrayList<BitmapDescriptor> markerIcons = new ArrayList<>();
  /**
   * At the country tier, a tap zooms to 4 on the marker and swaps in city markers. At the city
   * tier, it shows the marker's title as its icon. Returning true marks the tap as handled.
   */
  private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
    /**
     * 处理点击传来的marker
     *
     * @param marker 点击的marker
     * @return 是否成功处理
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
      if (currentZoom < 4.0f) {
        // 只响应国家级别的缩放, 缩放到省级
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(marker.getPosition(), 4.0f);
        baiduMap.animateMapStatus(update,1000);
        // This is set before the animation ends. When onMapStatusChangeFinish reports zoom 4, its
        // level equals the stored one, so the markers are not rebuilt a second time.
        currentZoom = 4.0f;
        updateMarkerInfo(currentZoom);
      } else {
        // view已被其它marker占用,恢复其它marker
        if (selectedMarker != null && selectedMarker != marker) {
          selectedMarker.setIcon(defaultMarkerIcon);
        }
        TextView textView = (TextView) View.inflate(getActivity(), R.layout.footprint_info_window, null);
        textView.setText(marker.getTitle());
        // Each selection builds a new bitmap from the view. It is kept in markerIcons so
        // onDestroyView can recycle it.
        currentMarkerIcon = BitmapDescriptorFactory.fromView(textView);
        markerIcons.add(currentMarkerIcon);
        marker.setIcon(currentMarkerIcon);
        selectedMarker = marker;
      }
      return true;
    }
  };

  // 地图缩放状态监听器
  private BaiduMap.OnMapStatusChangeListener mapStatusListener =
      new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
          // 地图状态发生改变处理事件,此处不进行响应
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
          // 地图状态改变中处理事件,此处暂时不进行响应
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
          float curZoom = mapStatus.zoom;
          // 只有缩放级别的变化才会执行更新
          if (getZoomLevel(curZoom) != getZoomLevel(currentZoom)) {
            updateMarkerInfo(curZoom);
            currentZoom = curZoom;
          }
        }
      };

  /**
   * 获取实例
   *
   * @param userId 用户id
   * @return FootprintMapFragment的实例
   */
  public static FootprintMapFragment newInstance(String userId) {
    FootprintMapFragment fragment = new FootprintMapFragment();
    Bundle bundle = new Bundle();
    // onActivityCreated reads the id back from these arguments and expects them to be present.
    bundle.putString("extra_id", userId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.footprint_mapview,container,false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setContentViewStyle(1);
    setGradientTranslucentStatusBar();
    userId = getArguments().getString("extra_id");
    currentZoom = 3.0f;
    // This only sends the request; the map is drawn later in onEvent.
    loadFootprint();
  }

  /**
   * 初始化地图,设置手势和监听器
   */
  private void initMap() {
    baiduMap = mapView.getMap();
    UiSettings uiSettings = baiduMap.getUiSettings();
    uiSettings.setCompassEnabled(false);
    uiSettings.setAllGesturesEnabled(true);
    baiduMap.setOnMarkerClickListener(markerClickListener);
    baiduMap.setOnMapStatusChangeListener(mapStatusListener);
  }

  /**
   * 加载用户足迹
   */
  private void loadFootprint() {
    getRestMethod().getUserFootMap(getActivity(), UserFootMapResponse.class.getName(), userId);
  }

  /**
   * 处理加载用户足迹的结果
   *
   * @param response 用户足迹的结果
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(UserFootMapResponse response) {
    // On success, both tiers are stored, but only the country list is drawn now. cityList waits
    // until the zoom reaches level 2.
    if (response.getError() > 0) {
      Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
    } else {
      MFootprintInfo mFootprintInfo = GsonUtil.parseObject(response.getVal(), MFootprintInfo.class);
      countryList = mFootprintInfo.getCountryInfo();
      cityList = mFootprintInfo.getCityInfo();
      showFootprints(countryList);
    }
  }


  /**
   * 将足迹打在屏幕上
   */
  private void showFootprints(final List<UserFootMapType> list) {
    // There are three cases. No points centres the map on the configured default position, one
    // point centres it on that point, and two or more fit the view around all of them through
    // buildBounds. Each case then draws markers for currentZoom.
    LatLng cenpt = null;
    if (list == null || list.size() == 0) {
      cenpt = new LatLng(AppConfig.DEFAULT_LATITUDE, AppConfig.DEFAULT_LONGITUDE);
    } else if (list.size() != 1) {
      LatLngBounds latLngBounds = buildBounds(list);
      MapStatusUpdate latLngBoundsStatusUpdate =
          MapStatusUpdateFactory.newLatLngBounds(latLngBounds);
      //更新地图状态
      baiduMap.animateMapStatus(latLngBoundsStatusUpdate, 1000);
      //调用这个方法添加国家级别的标记
      updateMarkerInfo(currentZoom);
      // The bounds update picks its own zoom, so the finish listener may switch tiers once the
      // animation ends.
      return;
    } else {
      cenpt = new LatLng(list.get(0).getLat(), list.get(0).getLng());
    }
    // 地图移动
    MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(cenpt, currentZoom);
    baiduMap.animateMapStatus(statusUpdate, 1000);
      //调用这个方法添加国家级别的标记
    updateMarkerInfo(currentZoom);
  }

  /**
   * 根据给定的数据构建包含这些数据的LatLngBounds,用于展示全部marker
   *
   * @param list 数据
   * @return 包含所有数据的LatLngBounds
   */
  private LatLngBounds buildBounds(List<UserFootMapType> list) {
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    for (int i = 0; i < list.size(); i++){
      builder.include(new LatLng(list.get(i).getLat(), list.get(i).getLng()));
    }
    return builder.build();
  }

  @Override
  public void onResume() {
    super.onResume();
    mapView.onResume();
    // This runs on every resume, fetching the map again and reattaching both listeners before any
    // marker code uses baiduMap.
    initMap();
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
    // Frees the view-built bitmaps. defaultMarkerIcon is not in this list and survives until
    // onDestroy.
    if (markerIcons.size() > 0) {
      for (BitmapDescriptor icon : markerIcons) {
        icon.recycle();
      }
      markerIcons.clear();
    }
    mapView.onDestroy();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The shared default icon lives as long as the fragment, so a recreated view can reuse it.
    defaultMarkerIcon.recycle();
  }

  /**
   * Uses the same ranges as getZoomLevel. For example, 3.5 draws countryList, 10 draws cityList,
   * and 2.0 or 22 draws nothing and leaves the existing markers.
   */
  public void updateMarkerInfo(float curZoom) {
    if (curZoom >= 3.0f && curZoom < 4.0f) {
      addMarkers(countryList, 1);
    } else if (curZoom >= 4.0f && curZoom <= 21.0f) {
       addMarkers(cityList, 2);
    }
  }

  /**
   * 根据点集在地图上添加marker
   *
   * @param list  点集
   * @param level 地图缩放等级
   */
  private void addMarkers(List<UserFootMapType> list, int level) {
    if (list != null) {
      int i;
      // 清空画在屏幕上的marker
      baiduMap.clear();
      for (i = 0; i < list.size(); i++) {
        UserFootMapType bean = list.get(i);
        if (level == 1){
          TextView textView = (TextView) View.inflate(getActivity(), R.layout.marker_view_footprint, null);
          // The label shows the name and child count in full-width brackets. For example, a
          // country named A with count 3 reads A（3）.
          textView.setText(bean.getName() + "（" + bean.getChildCount() + "）");
          currentMarkerIcon = BitmapDescriptorFactory.fromView(textView);
          markerIcons.add(currentMarkerIcon);
        }else if (level == 2){
          // City markers all share one icon, so nothing is added to markerIcons for them.
          currentMarkerIcon = defaultMarkerIcon;
        }
        OverlayOptions options = new MarkerOptions().position(
            new LatLng(list.get(i).getLat(), list.get(i).getLng()))
            .title(list.get(i).getName()).draggable(false).icon(currentMarkerIcon);
        baiduMap.addOverlay(options).setVisible(true);
      }
    }
  }

  /**
   * 获取缩放等级
   *
   * @param zoom 地图的缩放值
   */
  public int getZoomLevel(float zoom) {
    // 定义三个级别
    if (zoom >= 3.0f && zoom < 4.0f) {
      return 1;
    } else if (zoom >= 4.0f && zoom <= 21.0f) {
      return 2;
    }
    // Zoom values below 3 or above 21 map to level 0, and no marker tier uses level 0.
    return 0;
  }
}
