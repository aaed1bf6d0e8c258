/*
 * Shows a user's footprints on an AMap map as markers whose detail follows the zoom: country,
 * province, city or single-point markers. Once the host activity exists, the fragment asks the
 * REST layer for the footprint map of the activity's account and shows a progress dialog. The
 * reply arrives as a FootprintMapEvent in onEvent, which fills the four lists, centres the camera
 * and draws the markers for the current zoom. After that, each finished camera move compares zoom
 * bands through getZoomLevel and redraws only when the band changes. currentZoom is shared by the
 * info window adapter, the camera listener and the marker drawing.
 */
package com.braritor.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.braritor.activity.MyFootprintActivity;
import com.braritor.AppConfig;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.MFootprintInfo;
import com.braritor.bean.UserFootMapType;
import com.braritor.upload.event.FootprintMapEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import java.util.List;

/**
 * 足迹的地图界面
 */
public class MyFootprintMapFragment extends BaseEventFragment {
    /**
     * These lists are filled only by onEvent, and each one feeds one zoom band. Any of them may
     * stay null, and then that band draws nothing.
     */
    private List<UserFootMapType>  countryList,provinceList,cityList,pointList;
    ProgressDialog   progressDialog;
    private AMap aMap;
    private MapView mapView;
    /**
     * One icon shared by all markers. It is created on first use in addMarkers and recycled in
     * onDestroyView.
     */
    private BitmapDescriptor markerIcon;
    private MyFootprintActivity footprintActivity;
    /**
     * Zoom at which the current markers were drawn. It starts at 3, the lowest zoom that maps to a
     * band, so the first drawing shows countries.
     */
    private float currentZoom=3;

    public MyFootprintMapFragment() {
        // This fragment have not arguments.
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_footprint_map, container, false);
        mapView = (MapView) view.findViewById(R.id.my_footprint_map);
        // MapView must receive the fragment's lifecycle calls, starting here with onCreate, before
        // initMap reads its map.
        mapView.onCreate(savedInstanceState);
        initMap();
        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage("加载中...");
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity=getActivity();
        // The host is expected to be a MyFootprintActivity, since the title and the account id
        // below are read from it.
        if(activity instanceof MyFootprintActivity){
            footprintActivity= (MyFootprintActivity) activity;
        }
        currentZoom=3f;
        setTitle(footprintActivity.getCenterText());
        requestFootprintMap();
        bindMapListeners();
    }

    private void bindMapListeners() {
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        aMap.setOnMarkerClickListener(markerClickListener);
        aMap.setOnCameraChangeListener(cameraChangeListener);
    }

    private void requestFootprintMap() {
        String accountId=footprintActivity.getAccountId();
        // The event class name is sent with the request, and the reply is delivered to
        // onEvent(FootprintMapEvent).
        getRestMethod().getUserFootMap(getActivity(), FootprintMapEvent.class.getName(),accountId);
        progressDialog.show();
    }

    public void onEvent(FootprintMapEvent event) {
        // A positive error code means failure: the dialog closes, the server message is shown and
        // no markers are drawn.
        if (event.getError() > 0) {
            progressDialog.dismiss();
            Toast.makeText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            progressDialog.dismiss();
            MFootprintInfo  footprintInfo= JsonUtils.parseObject(event.getVal(),MFootprintInfo.class);
            countryList=footprintInfo.getCountryInfo();
            provinceList=footprintInfo.getProvinceInfo();
            cityList=footprintInfo.getCityInfo();
            pointList=footprintInfo.getPointInfo();
            moveCameraToData();
        }

    }

    private void moveCameraToData() {
        LatLng latLngPos;
        // Centres on the first country if there is one, otherwise on the app's default
        // coordinates.
        if(countryList!=null&&countryList.size()!=0)
            latLngPos=new LatLng(countryList.get(0).getLat(),countryList.get(0).getLng());
        else
            latLngPos=new LatLng(AppConfig.DEFAULT_LATITUDE,AppConfig.DEFAULT_LONGITUDE);
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLngPos, currentZoom/*地图缩放倍数,值越大，地图显示的图面范围越小*/);
        aMap.moveCamera(update);
        updateMarkerInfo(currentZoom);
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the map together with the view. The shared icon is recycled and nulled so the
        // next addMarkers builds a new one.
        mapView.onDestroy();
        if (markerIcon != null) {
            markerIcon.recycle();
            markerIcon = null;
        }
    }

    private AMap.InfoWindowAdapter infoWindowAdapter=new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            View infoWindow = null;
            // At point zoom, above 9.5 and up to 20, returning null makes the map fall back to
            // getInfoContents, so point markers show the simpler window with only the name. The
            // other bands get the full window with name and child count.
            if(currentZoom>9.50&&currentZoom<=20)
                return null;
            infoWindow = View.inflate(getActivity(), R.layout.item_footprint_marker_window,null);
           fillInfoWindow(marker, infoWindow);
            return infoWindow;
        }
        @Override
        public View getInfoContents(Marker marker) {
            View infoContents = null;
                infoContents = View.inflate(getActivity(), R.layout.item_footprint_marker_window_write,null);
                fillWriteWindow(marker, infoContents);
            return infoContents;
        }
    };

    private  AMap.OnMarkerClickListener markerClickListener=new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Returning false keeps the map's default handling of the click.
            return false;
        }
    };

    private AMap.OnCameraChangeListener cameraChangeListener=new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            float newZoom= aMap.getCameraPosition().zoom;
           // Redraws only when the band changes. Moving from zoom 4.0 to 4.4 stays in band 1 and
           // does nothing, while moving from 4.0 to 5.0 goes from band 1 to band 2, clears the map
           // and draws provinces. currentZoom is updated only on a band change.
           if(getZoomLevel(newZoom)!=getZoomLevel(currentZoom)) {
               aMap.clear();
               updateMarkerInfo(newZoom);
               currentZoom = newZoom;
           }
        }
    };

    private void fillWriteWindow(Marker marker, View infoContents) {
        TextView place_name  = (TextView)infoContents.findViewById(R.id.tv_name);
        place_name.setText(marker.getTitle());
    }


    private void fillInfoWindow(Marker marker, View infoWindow) {
        TextView place_name =(TextView)infoWindow.findViewById(R.id.tv_place_name);
        TextView place_address=(TextView)infoWindow.findViewById(R.id.tv_child_count);
        TextView place_in=(TextView)infoWindow.findViewById(R.id.tv_child_title);
        infoWindow.findViewById(R.id.ll_marker_window);
        place_name.setText(marker.getTitle());
        // The snippet holds the child count set in addMarkers.
        place_address.setText(marker.getSnippet());
    }

    public void updateMarkerInfo(float zoom) {
        // The bands match getZoomLevel, and a zoom below 3 or above 20 adds no markers.
        if(zoom>=3.0&&zoom<=4.50)
            addMarkers(countryList);
            else if(zoom>4.5&&zoom<=6.50)
                addMarkers(provinceList);
            else  if(zoom>6.5&&zoom<=9.50)
                addMarkers(cityList);
            else if(zoom>9.5&&zoom<=20)
                addMarkers(pointList);

    }

    private void addMarkers(List<UserFootMapType> list) {
        if(markerIcon==null)
            markerIcon=BitmapDescriptorFactory.fromResource(R.drawable.icon_footprint_press);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                UserFootMapType footInfo=list.get(i);
                // Anchor 0.5, 0.5 centres the icon on the position. The child count becomes the
                // snippet as text, so 12 becomes "12".
                Marker marker = aMap.addMarker(new MarkerOptions().anchor(0.50f, 0.50f)
                        .position(new LatLng(footInfo.getLat(), footInfo.getLng()))
                        .title(list.get(i).getName())
                        .snippet(list.get(i).getChildCount() + "")
                        .draggable(false)
                        .icon(markerIcon));
                marker.setVisible(true);
            }
        }
    }
    /**
     * 根据地图缩放倍数返回地图级别
     *
     * @param zoomLevel: 地图缩放倍数
     * @return 地图级别
     */
    public int getZoomLevel(float zoomLevel) {
        // Levels are 1 for 3 to 4.5, 2 above 4.5 up to 6.5, 3 above 6.5 up to 9.5, 4 above 9.5 up
        // to 20, and 0 outside these. For example, 6.5 gives 2 and 6.51 gives 3.
        int showLevel = 0;
        if (zoomLevel >= 3.00 && zoomLevel <= 4.50) {
            showLevel = 1;
        } else if (zoomLevel > 4.50 && zoomLevel <= 6.50) {
            showLevel = 2;
        } else if (zoomLevel > 6.50&& zoomLevel <= 9.50) {
            showLevel = 3;
        } else if (zoomLevel > 9.50&& zoomLevel <= 20) {
            showLevel = 4;
        }
        return showLevel;
    }
}
