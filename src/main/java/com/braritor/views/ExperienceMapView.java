/*
 * Shows experiences on an AMap map as numbered markers and opens a detail screen when one is
 * tapped. Every constructor runs setUpMap, which hides the location and zoom controls and makes
 * this view the marker click listener. addExperienceMarker, addHotPoint and addPoint each pick a
 * background drawable and pass it to addMaker. addMaker turns an inflated TextView layout into the
 * marker icon through createMarkerIcon and attaches a String[] holding the id and index, which
 * onMarkerClick reads back to launch ExperienceDetailActivity. The two moveCamera overloads either
 * recentre on one point at the current zoom or fit all the given points on screen.
 */
package com.braritor.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.baidu.mapapi.model.LatLngBounds;
import com.braritor.activity.ExperienceDetailActivity;
import com.braritor.bean.Experience;
import com.braritor.manager.StatisticsManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the AMap taken from this view and the construction Context, which later inflates marker
 * layouts and starts the detail activity.
 */
public class ExperienceMapView extends MapView implements AMap.OnMarkerClickListener {
    private AMap map;
    private Context context;


    public ExperienceMapView(Context context) {
        super(context);
        setUpMap(context);
    }

    public ExperienceMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpMap(context);
    }

    public ExperienceMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpMap(context);
    }

    /**
     * All three constructors call this after the MapView super constructor. It caches the Context,
     * turns off the my-location button, the location dot and the zoom controls, and registers this
     * view as the map's marker click listener.
     */
    private void setUpMap(Context context) {
        this.context =context;
        map = this.getMap();
        map.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        map.setMyLocationEnabled(false);// 设置为true表示启动显示定位蓝点，false隐藏定位蓝点并不进行定位
        map.setOnMarkerClickListener(this);
        map.getUiSettings().setZoomControlsEnabled(false);
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers added by addMaker carry a String[] of {id, index}. A marker with no attached
        // object yields null and is ignored. Only ids[0], the id, is sent as extra_id.
        String[] ids = (String[]) marker.getObject();
        if (ids != null) {
            StatisticsManager.umengSocialKeyEvent(context, "CPTM7", null);
            Intent intent = new Intent(context, ExperienceDetailActivity.class);
            intent.putExtra("extra_id", ids[0]);
            context.startActivity(intent);
        }
        // Returning false leaves the map's default click handling in place after the detail screen
        // is started.
        return false;
    }


    /**
     * 根据给定的坐标去修改地图到相应的位置
     *
     * @param point 给定的坐标点
     */
    public void moveCamera(LatLng point) {
        // Only the centre changes; the zoom currently shown is reused, so zoom 14 stays 14.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, map.getCameraPosition().zoom));
    }

    /**
     * 将地图移到传入的经验坐标的区域, 使所有坐标能完全显示在区域内
     * @param experiences 经验列表
     */
    public void moveCamera(final List<Experience> experiences) {
        // Posting with zero delay runs the fit on a later turn of the calling thread's message
        // loop, not inline. new Handler() needs that thread to have a Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<Double> points_Y = new ArrayList<>();
                List<Double> points_X = new ArrayList<>();
                // Latitudes go to points_Y and longitudes to points_X in the same order, so entry
                // i of each list belongs to the same experience.
                for (Experience e : experiences) {
                    points_Y.add(new Double(e.Point.getLat()));
                    points_X.add(new Double(e.Point.getLng()));
                }
                LatLngBounds latLngBounds = DeviceUtil.getLatLngBounds(points_Y, points_X);
                // 120 is the padding in pixels kept between the fitted bounds and the view edges.
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 120));
            }
        }, 0);

    }

    /**
     * 往地图上加载经验对应的marker
     */
    public void loadMarkersToMap(List<Experience> thoughtList) {
        // Labels are 1-based: three experiences produce markers numbered 1, 2 and 3 in list order.
        for (int i = 0; i < thoughtList.size(); i++) {
            addExperienceMarker(thoughtList.get(i),i+1);//因为标签要显示在1开始，所以为了适配，加1
        }
    }

    /**
     * 制作对应的图片的marker
     *
     * @param bg             背景资源id
     * @param isExperience   是否是经验-- 有经验的颜色更深
     * @param textColorResId 文字颜色
     * @param index          在景点列表中的index 图标文字
     * @param description    文字说明 可以没有说明文字
     * @return marker图标
     */
    private BitmapDescriptor createMarkerIcon(int bg, boolean isExperience, int textColorResId, int index, String description) {
        View view;
        TextView tv;
        // An empty or null description selects the number-only layout, and anything else selects
        // the titled layout. addPoint always passes "", so its markers show only the number.
        if(TextUtils.isEmpty(description)){
            view = LayoutInflater.from(context).inflate(R.layout.textview_marker, null);//默认使用textview_marker布局
            tv = (TextView) view.findViewById(R.id.tv_experience_name);
            tv.setText(String.valueOf(index));
            if(isExperience){
                tv.setPadding(0, 0, 0, 0);
            }else {
                tv.setPadding(0, 0, 0, 10);
            }

        }else{
            // A title longer than 12 characters keeps its first 12 and gains "...", so a
            // 15-character title shows 12 characters plus the dots.
            if (description.length() > 12){//截取长度大于12的文字
                description = description.substring(0,12)+"...";
            }
            view = LayoutInflater.from(context).inflate(R.layout.textview_experience_marker, null);//使用带标题的布局
            tv = (TextView) view.findViewById(R.id.tv_experience_name);
            // The number and title are joined by a tab; index 3 with title Lake gives "3", a tab,
            // then "Lake".
            tv.setText(index+"\t"+description);
            if(isExperience){
                tv.setPadding(15, 8, 0, 0);
            }else {
                tv.setPadding(15, 5, 0, 0);
            }
        }
        // Colour and background are applied after either branch, so both layouts use the caller's
        // resources. A bg of 0 sets no background drawable.
        tv.setTextColor(getResources().getColor(textColorResId));
        tv.setBackgroundResource(bg);
        return BitmapDescriptorFactory.fromView(view);//将view转为图片资源
    }

    private void addExperienceMarker(Experience experience,int index) {
        addMaker(experience.IsExperience ? R.drawable.ic_e_y_quguo : R.drawable.ic_e_n_quguo, experience.IsExperience,
                com.netease.nim.uikit.R.color.white, experience.Point.getLat(), experience.Point.getLng(), index, experience.Title, experience.Id);
    }


    public void addHotPoint(Experience hotPoint,int index) {
        int bg = 0;
        // Type picks the category drawable: 5, 1, 10 and 15 each have a visited and an unvisited
        // variant. Any other Type leaves bg at 0.
        switch (hotPoint.Type) {
            case 5:
                bg = hotPoint.IsExperience ? R.drawable.icon_marker_y_cate_excellence : R.drawable.icon_marker_n_cate_excellence;
                break;
            case 1:
                bg = hotPoint.IsExperience ? R.drawable.icon_marker_y_sport_excellence : R.drawable.icon_marker_n_sport_excellence;
                break;
            case 10:
                bg = hotPoint.IsExperience ? R.drawable.icon_marker_y_amusement_excellence : R.drawable.icon_marker_n_amusement_excellence;
                break;
            case 15:
                bg = hotPoint.IsExperience ? R.drawable.icon_marker_y_shop_excellence : R.drawable.icon_marker_n_shop_excellence;
                break;
        }
        // Hot points use the excellence drawables and show the title next to the number.
        addMaker(bg, hotPoint.IsExperience,  com.netease.nim.uikit.R.color.white, hotPoint.Point.getLat(), hotPoint.Point.getLng(),index, hotPoint.Title, hotPoint.Id);
    }


    public void addPoint(Experience point,int index) {
        int bg = 0;
        // This uses the same Type mapping as addHotPoint but with the common drawables.
        switch (point.Type) {
            case 5:
                bg = point.IsExperience ? R.drawable.icon_marker_y_cate_common : R.drawable.icon_marker_n_cate_common;
                break;
            case 1:
                bg = point.IsExperience ? R.drawable.icon_marker_y_sport_common : R.drawable.icon_marker_n_sport_common;
                break;
            case 10:
                bg = point.IsExperience ? R.drawable.icon_marker_y_amusement_common : R.drawable.icon_marker_n_amusement_common;
                break;
            case 15:
                bg = point.IsExperience ? R.drawable.icon_marker_y_shop_common : R.drawable.icon_marker_n_shop_common;
                break;
        }
        addMaker(bg, point.IsExperience, com.netease.nim.uikit.R.color.white, point.Point.getLat(), point.Point.getLng(), index,  "", point.Id);
    }


    /**
     * 增加地图标志
     *
     * @param bg               背景图
     * @param isExperienced    此景点是否为去过的景点
     * @param titleTextcolorId 字体颜色id
     * @param lat              纬度
     * @param lng              经度
     * @param index            在列表中的index
     * @param title            景点名称
     * @param id               景点id
     */

    public void addMaker(int bg, boolean isExperienced, int titleTextcolorId, String lat, String lng, int index, String title, String id) {

        MarkerOptions oo = new MarkerOptions();
        // lat and lng are parsed from strings. A non-numeric value throws NumberFormatException
        // and null throws NullPointerException before any marker is added. The anchor (0.5, 1.0)
        // places the icon's bottom centre on the coordinate.
        oo.position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)))
                .perspective(true)
                .draggable(true)
                .icon(createMarkerIcon(bg, isExperienced, titleTextcolorId, index, title))
                .anchor(0.5f, 1.0f);
        Marker marker = map.addMarker(oo);
        String[] objects = new String[]{id, "" + index};//将id以及index都传入marker，方便之后点击做跳转
        // onMarkerClick casts this object back to String[] and reads the id from position 0.
        marker.setObject(objects);
    }
}
