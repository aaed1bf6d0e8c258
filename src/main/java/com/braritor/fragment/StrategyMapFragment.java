/*
 * Shows the points of a guide on a Baidu map, one labelled marker per point, and lets the user
 * play, open or navigate to the selected point. After the activity is created, the fragment reads
 * its ids from the arguments, sets up the map, popup and location updates, and requests the guide
 * details for parentId. The response is parsed into raiders and turned into markers, and then the
 * camera moves to fit them. Tapping a marker makes its sub the selectedSub and redraws its icon as
 * selected. A sub with a link id opens the bottom popup, whose play, map and view callbacks act on
 * selectedSub; a sub without one opens an info window that launches a geo: intent.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.UserSession;
import com.braritor.activity.AttractionTextDetailActivity;
import com.braritor.activity.BaiduMapDetailActivity;
import com.braritor.activity.HotelDetailActivity;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.activity.RestaurantDetailActivity;
import com.braritor.activity.TicketOrderACtivity;
import com.braritor.base.BaseFragment;
import com.braritor.bean.Raiders;
import com.braritor.net.response.RestResponse;
import com.braritor.manager.LocationHelper;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.widget.StrategyMapPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the popup's listener, so the popup's buttons call clickPlay, clickToMap and clickView
 * on this fragment.
 */
public class StrategyMapFragment extends BaseFragment implements
    StrategyMapPopWindow.StrategyMapListener {

  @BindView(R.id.map)
  MapView mapView;
  //百度地图
  private BaiduMap baiduMap;
  //定位
  private LocationHelper locationService;
  /**
   * Pixel width of the plain marker drawable, used to place each label marker's horizontal anchor
   * on its pin.
   */
  private float markerWidth;

  //传入的id
  String childId;
  String parentId;
  String title;

  Raiders raiders;

  /**
   * lats and lngs grow in parallel, with one entry per placed marker, and feed the bounds fitted
   * after loading.
   */
  List<Double> lats;
  List<Double> lngs;

  StrategyMapPopWindow popWindow;
  /**
   * Keyed by sub id, and filled only when a sub becomes selected, so a lookup succeeds only for a
   * sub that has been selected before.
   */
  HashMap<String, Marker> markers;
  InfoWindow infoWindow;
  LatLng currentLatLng;

  /**
   * The sub whose marker is highlighted; null until a marker is tapped or a sub matches childId,
   * and still set after the popup closes.
   */
  Raiders.VoiceRaidersSub selectedSub;

  /**
   * 创建新的实例
   */
  public StrategyMapFragment newInstance(String childid, String parentid, String name) {
    StrategyMapFragment fragment = new StrategyMapFragment();
    fragment.childId = childid;
    fragment.parentId = parentid;
    fragment.title = name;
    Bundle args = new Bundle();
    args.putString("extra_childid", childid);
    args.putString("extra_parentid", parentid);
    args.putString("extra_name", name);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_strategy_map, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Arguments override the fields, so a fragment the system restores, whose fields start unset,
    // still gets its ids.
    Bundle args = getArguments();
    if (args != null) {
      childId = args.getString("extra_childid");
      parentId = args.getString("extra_parentid");
      title = args.getString("extra_name");
    }
    setTitle(title);

    mapView.onCreate(getActivity(), savedInstanceState);

    lats = new ArrayList<>();
    lngs = new ArrayList<>();

    markers = new HashMap<>();
    popWindow = new StrategyMapPopWindow(getActivity());
    popWindow.setListener(this);
    //设置进出动画
    popWindow.setAnimationStyle(R.style.strategypop_anim_style);
    // When the popup closes, the current sub's marker is redrawn as unselected; this depends on
    // the sub having been put into markers when it was selected.
    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        Marker marker = markers.get(selectedSub.getId());
        selectedSub.setSelected(false);
        marker.setIcon(createMarkerIcon(selectedSub));
      }
    });
    // initMap runs before requestServer so that baiduMap and markerWidth exist by the time the
    // response adds markers.
    initMap();
    requestServer();
  }

  /**
   * 初始化地图
   */
  private void initMap() {
    if (baiduMap == null) {
      baiduMap = mapView.getMap();
    }
    baiduMap.getUiSettings().setCompassEnabled(false);
    mapView.showZoomControls(false);
    mapView.showScaleControl(false);

    baiduMap.setMyLocationEnabled(true);

    markerWidth = BitmapFactory.decodeResource(getActivity().getResources(),
        R.drawable.tour_marker_normal
    ).getWidth();

    // Before the tapped marker is highlighted, the previous one is redrawn as unselected. Icons
    // are re-rendered from the sub each time because the label's selected state changes its look.
    baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
      @Override
      public boolean onMarkerClick(Marker marker) {
        if (selectedSub != null) {
          Marker lastMarker = markers.get(selectedSub.getId());
          selectedSub.setSelected(false);
          lastMarker.setIcon(createMarkerIcon(selectedSub));
        }
        Bundle bundle = marker.getExtraInfo();
        // The sub travels with the marker in its extra bundle under extra_data, as addMarkers
        // stores it.
        Serializable at = bundle.getSerializable("extra_data");
        //隐藏infowindow
        baiduMap.hideInfoWindow();
        selectedSub = (Raiders.VoiceRaidersSub) at;
        selectedSub.setSelected(true);
        markers.put(selectedSub.getId(), marker);
        marker.setIcon(createMarkerIcon(selectedSub));
        // A non-empty link id means the point has a detail page, so the popup with play, map and
        // view actions appears; otherwise only an info window that opens an outside map app
        // appears.
        if (!TextUtils.isEmpty(selectedSub.getLink().getId())) {
          popWindow.init(selectedSub, currentLatLng);
          popWindow.showAtLocation(mapView, Gravity.BOTTOM, 0, 0);
        } else {
          final LatLng ll = new LatLng(selectedSub.getPoint().getLat(),
              selectedSub.getPoint().getLng());
          infoWindow = new InfoWindow(createInfoWindowView(), ll, -68,
              new InfoWindow.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick() {
                  // Builds a geo: URI from the point's coordinates, with the title as the query,
                  // for example geo:30.5,114.3?q=Title.
                  Uri mUri = Uri.parse("geo:" + selectedSub.getPoint().getLat() + "," + selectedSub
                      .getPoint().getLng() + "?" + "q=" + selectedSub.getTitle());
                  Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                  getActivity().startActivity(intent);
                }
              });
          baiduMap.showInfoWindow(infoWindow);
        }
        return false;
      }
    });
    if (locationService == null) {
      // The helper is created once; later calls only restart it.
      locationService = new LocationHelper(locationListener);
    }
    locationService.start();
  }

  /**
   * Adds a marker for each sub whose latitude and longitude are both non-zero; a sub with 0 on
   * either axis gets no marker and stays out of lats and lngs.
   */
  private void addMarkers() {
    for (Raiders.VoiceRaidersSub sub : raiders.getVoiceRaidersSub()) {
      MarkerOptions markerOptions = new MarkerOptions();
      if (0.0 != sub.getPoint().getLat() && 0.0 != sub.getPoint().getLng()) {
        Double lat = sub.getPoint().getLat();
        Double lng = sub.getPoint().getLng();
        final LatLng latlng = new LatLng(lat, lng);
        markerOptions.position(latlng);
        BitmapDescriptor bitmapDescriptor = createMarkerIcon(sub);
        int width = bitmapDescriptor.getBitmap().getWidth();
        // The x anchor is a fraction of the label bitmap's width. With a 40px marker drawable in a
        // 200px label, 40/2/200 = 0.1 puts the anchor at the centre of the left-hand pin, and 0.95
        // puts it near the bottom.
        markerOptions.anchor(markerWidth / 2.0f / width, 0.95f).icon(bitmapDescriptor);
        lats.add(lat);
        lngs.add(lng);
        Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
        Bundle bundle = new Bundle();
        // The marker-click listener reads this bundle back to find which sub was tapped.
        bundle.putSerializable("extra_data", sub);
        marker.setExtraInfo(bundle);
        // When the screen was opened for a particular child, that sub is preselected and its popup
        // or info window opens as if it had been tapped.
        if (childId != null && childId.equals(sub.getId())) {
          selectedSub = sub;
          selectedSub.setSelected(true);
          markers.put(selectedSub.getId(), marker);
          marker.setIcon(createMarkerIcon(sub));
          if (!TextUtils.isEmpty(sub.getLink().getId())) {
            popWindow.init(sub, currentLatLng);
            popWindow.showAtLocation(mapView, Gravity.BOTTOM, 0, 0);
          } else {
            infoWindow = new InfoWindow(createInfoWindowView(), latlng,
                -68, new InfoWindow.OnInfoWindowClickListener() {
              @Override
              public void onInfoWindowClick() {
                Uri mUri = Uri.parse("geo:" + selectedSub.getPoint().getLat() + "," + selectedSub
                    .getPoint().getLng() + "?" + "q=" + selectedSub.getTitle());
                Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                getActivity().startActivity(intent);
              }
            });
            baiduMap.showInfoWindow(infoWindow);
          }
        }
      }
    }
  }

  /**
   * Renders the label layout into a new bitmap on each call. The label gets the title, a left icon
   * chosen by link type 1 to 5, and the selected state; any other link type gets no icon.
   */
  private BitmapDescriptor createMarkerIcon(Raiders.VoiceRaidersSub raidersSub) {
    View view = getActivity().getLayoutInflater().inflate(R.layout.strategy_marker, null);
    TextView title = (TextView) view.findViewById(R.id.marker_text);
    title.setText(raidersSub.getTitle());
    switch (raidersSub.getLinkType()) {
      case 1:
        title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tour_marker, 0, 0, 0);
        break;
      case 2:
        title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ticket_marker, 0, 0, 0);
        break;
      case 3:
        title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nov_marker, 0, 0, 0);
        break;
      case 4:
        title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_marker, 0, 0, 0);
        break;
      case 5:
        title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hotel_marker, 0, 0, 0);
        break;
    }
    // Only true is ever set; a freshly inflated view starts unselected, so no else branch is
    // needed.
    if (raidersSub.isSelected()) {
      title.setSelected(true);
    }
    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
    return bitmap;
  }

  /**
   * 请求网络
   */
  @Override
  public void requestServer() {
    // Details are fetched by parentId; childId only decides which marker starts selected.
    getRestMethod().getVoiceRaidersDetail(parentId, requestListener);
  }

  private BitmapDescriptor createInfoWindowView() {
    View view = getActivity().getLayoutInflater().inflate(R.layout.strategy_location_pop, null);
    BitmapDescriptor des = BitmapDescriptorFactory.fromView(view);
    return des;
  }

  /********************
   * LBS
   ****************/
  LocationHelper.OnLocationChangedListener locationListener = new LocationHelper.OnLocationChangedListener() {
    @Override
    public void onLocationChanged(BDLocation location) {
      // Null fixes are ignored, as are updates that arrive after mapView has become null; the last
      // good position stays in currentLatLng for the popup.
      if (location != null && mapView != null) {
        double mLat = location.getLatitude();
        double mLng = location.getLongitude();
        currentLatLng = new LatLng(mLat, mLng);
      }
    }
  };

  /********************
   * LBS END
   ****************/
  /********************
   * Net Connect
   ****************/
  OnRestCompletedListener requestListener = new OnRestCompletedListener<RestResponse>() {
    @Override
    public void onCompleted(RestResponse result) {
      requestDone();
      // An error code of zero or less counts as success; any other code leaves the map empty after
      // requestDone.
      if (result.getError() <= 0) {
        raiders = (JsonUtils.parseObject(result.getVal(), Raiders.class));
        addMarkers();
        // With a single point there is no area to fit, so the camera centres on it at zoom level
        // 10.
        if (raiders.getVoiceRaidersSub().size() == 1) {
          Handler han = new Handler();
          // The camera move is posted to the main loop instead of running inline, so it happens
          // after the markers have been added.
          han.postDelayed(new Runnable() {
            @Override
            public void run() {
              baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(raiders
                  .getVoiceRaidersSub().get(0).getPoint().getLat(), raiders.getVoiceRaidersSub()
                  .get(0).getPoint().getLng()), 10));
            }
          }, 10);
        } else {
          Handler han = new Handler();
          han.postDelayed(new Runnable() {
            @Override
            public void run() {
              // Skips the fit when every sub had a zero coordinate and no bounds can be built.
              if (lats.size() != 0) {
                LatLngBounds bounds = DeviceUtil.getLatLngBounds(lats, lngs);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
              }
            }
          }, 0);
        }
      }
    }
  };

  /********************
   * Net connet end
   ****************/
  @Override
  public void onPause() {
    super.onPause();
    // The map view and location updates follow the fragment's pause and resume, so location runs
    // only while the fragment is in the foreground.
    mapView.onPause();
    if (locationService != null) {
      locationService.stop();
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    mapView.onResume();
    if (locationService != null) {
      locationService.start();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mapView.onDestroy();
    // The helper is destroyed and cleared, so the pause and resume handlers skip it afterwards.
    if (locationService != null) {
      locationService.onDestroy();
      locationService = null;
    }
  }

  @Override
  public void clickPlay() {
    // Passes the three ids to the audio controller with the host activity's class name, then
    // closes the popup, which fires the dismiss listener that unhighlights the marker.
    if (selectedSub != null) {
      Bundle bundle = new Bundle();
      bundle.putString("extra_childid", childId);
      bundle.putString("extra_parentid", parentId);
      bundle.putString("extra_name", title);
      AudioController.getInstance().play(selectedSub, bundle, getActivity().getClass().getName());
      popWindow.dismiss();
    }
  }

  @Override
  public void clickToMap() {
    Intent intent = new Intent(getActivity(), BaiduMapDetailActivity.class);
    // The map detail screen and the attraction screen get the link id as an Integer; the other
    // screens get it as a String.
    intent.putExtra("extra_id", Integer.valueOf(selectedSub.getLink().getId()));
    startActivity(intent);
  }

  @Override
  public void clickView() {
    if (selectedSub != null) {
      // Link types pick the screen: 1 attraction, 2 ticket order, 3 play details, 4 restaurant, 5
      // hotel; any other type does nothing.
      if (selectedSub.getLinkType() == 1) {
        Intent intent = new Intent(getActivity(), AttractionTextDetailActivity.class);
        intent.putExtra("extra_id", Integer.valueOf(selectedSub.getLink().getId()));
        startActivity(intent);
      } else if (selectedSub.getLinkType() == 2) {
        // The ticket screen opens only when UserSession.isLogin returns true.
        if (UserSession.isLogin(getActivity())) {
          Intent intent = new Intent(getActivity(), TicketOrderACtivity.class);
          intent.putExtra("extra_id", selectedSub.getLink().getId());
          startActivity(intent);
        }
      } else if (selectedSub.getLinkType() == 3) {
        Intent intent = new Intent(getActivity(), NewnessPlayDetailsActivity.class);
        intent.putExtra("extra_id", selectedSub.getLink().getId());
        startActivity(intent);
      } else if (selectedSub.getLinkType() == 4) {
        Intent intent = new Intent(getActivity(), RestaurantDetailActivity.class);
        intent.putExtra("extra_id", selectedSub.getLink().getId());
        startActivity(intent);
      } else if (selectedSub.getLinkType() == 5) {
        Intent intent = new Intent(getActivity(), HotelDetailActivity.class);
        intent.putExtra("extra_id", selectedSub.getLink().getId());
        startActivity(intent);
      }
    }
  }
}
