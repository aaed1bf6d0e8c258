/*
 * A header view that inflates its own layout and shows the user's name and avatar, travel day,
 * year, country and city counts, a follow button, and a Baidu map with one labelled marker per
 * visited country. Callers must run initMap before initMapLocation, because initMap obtains the
 * BaiduMap that the marker and camera helpers use. initMapLocation then redraws the texts, the
 * markers and the camera from the given statistics. Any tap on the map, a POI or a marker opens
 * MyFootprintActivity for the stored userId. The follow state is held in the button's selected
 * flag, which updateAttention flips.
 */
package com.braritor.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.activity.MyFootprintActivity;
import com.braritor.bean.FootprintStatisticInfo;
import com.braritor.bean.UserFootMapType;
import com.braritor.slidemenuframe.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹头部View
 *
 */
public class MyFootprintDetailHeadView extends LinearLayout {
    @BindView(R.id.footprint_mapview)
    TextureMapView footprintMapview;
    @BindView(R.id.footprint_head_content)
    TextView footprintHeadContent;
    @BindView(R.id.footprint_avatar)
    CircleImageView footprintAvatar;
    @BindView(R.id.footprint_provider_type)
    ImageView footprintProviderType;
    @BindView(R.id.footprint_name)
    TextView footprintName;
    @BindView(R.id.footprint_attention)
    TextView footprintAttention;
    @BindView(R.id.footprint_day)
    TextView footprintDay;
    @BindView(R.id.footprint_year)
    TextView footprintYear;
    @BindView(R.id.footprint_attention_ll)
    LinearLayout footprintAttentionLl;
    @BindView(R.id.footprint_title)
    TextView footprintTitle;
    /**
     * Stays null until initMap runs and is fetched only once, even if initMap is called again.
     */
    private BaiduMap baiduMap;
    /**
     * Icons created by the last addCountryMarkers call, kept so onDestroyView can recycle them.
     */
    private List<BitmapDescriptor> markerIcons;
    /**
     * Set by initAttentionStates and forwarded by attentionClick; while null, taps on the follow
     * button do nothing.
     */
    private OnClickListener attentionClickListener;
    private Context context;
    private FootprintStatisticInfo statisticInfo;
    /**
     * Stored by initMap and sent as the "extra_id" extra when the footprint page opens.
     */
    private String userId;

    /**
     * Each constructor calls initView, so the layout is inflated and the fields are bound however
     * the view is created.
     */
    public MyFootprintDetailHeadView(Context context) {
        super(context);
        initView(context);
    }

    public MyFootprintDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public MyFootprintDetailHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 初始化控件
     *
     * @param context
     */
    private void initView(Context context) {
        this.context = context;
        // With attachToRoot true, inflate returns this view, so the bind call fills the @BindView
        // fields from the children just added.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.headview_my_footprint_detail, this, true));
    }

    /**
     * 初始化地图
     *
     * @param savedInstanceState
     */
    public void initMap(Bundle savedInstanceState, String userId) {
        this.userId = userId;
        // The map view's onCreate runs before getMap, which all later map calls depend on.
        footprintMapview.onCreate(context, savedInstanceState);
        if (baiduMap == null) {
            baiduMap = footprintMapview.getMap();
        }
        UiSettings mUiSettings = baiduMap.getUiSettings();
        // Gestures are off so the map stays a fixed preview, while taps still reach the click
        // listeners below.
        mUiSettings.setAllGesturesEnabled(false); // 取消所有手势
        mUiSettings.setCompassEnabled(false);// 隐藏指南针
        footprintMapview.showScaleControl(false);// 隐藏比例尺
        footprintMapview.showZoomControls(false);// 隐藏缩放按钮
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                openFootprintPage();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                openFootprintPage();
                // Returning true consumes the POI tap after opening the page.
                return true;
            }
        });
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                openFootprintPage();
                return true;
            }
        });
    }

    /**
     * 打开足迹页面
     */
    private void openFootprintPage() {
        Intent intent = new Intent(context, MyFootprintActivity.class);
        intent.putExtra("extra_id", userId);
        context.startActivity(intent);
    }

    /**
     * 初始化按钮状态
     *
     * @param type              类型 自己还是他人
     * @param isHadAttention    是否关注
     * @param clickListener
     */
    public void initAttentionStates(int type, boolean isHadAttention, OnClickListener clickListener) {

        // A type of 1 means the user's own footprint; any other value shows the other-person title
        // and the follow container.
        footprintTitle.setText(type == 1 ? "我去过" : "TA去过");

        //我的足迹
        footprintAttentionLl.setVisibility(type == 1 ? GONE : VISIBLE);
        // The listener is stored before the button state is drawn, so a tap after this call
        // reaches it.
        attentionClickListener = clickListener;
        //关注和取消关注按钮
        updateAttentionState(isHadAttention);

    }

    /**
     * 初始化地图位置
     *
     * @param statisticInfo
     */
    public void initMapLocation(FootprintStatisticInfo statisticInfo) {
        // The statistics are kept in a field because the three helpers below read them.
        this.statisticInfo = statisticInfo;
        updateHeaderTexts();
        addCountryMarkers();
        updateMapStatus();
    }

    /**
     * 设置缩放等级用于移动地图
     */
    private void updateMapStatus() {
        LatLng coordinate;
        MapStatusUpdate mapStatusUpdate;
        List<UserFootMapType> countryInfos = statisticInfo.getCountryInfo();
        // With a null or empty country list the camera goes to AppConfig's default point at zoom
        // 3.2.
        if(countryInfos==null||countryInfos.size()==0){
            coordinate = new LatLng(AppConfig.DEFAULT_LATITUDE, AppConfig.DEFAULT_LONGITUDE);
            mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(coordinate, 3.2f);
            baiduMap.setMapStatus(mapStatusUpdate);
            return;
        }else if (countryInfos.size()==1){
            // A single country is centred at the same zoom 3.2 rather than fitted to bounds.
            coordinate = new LatLng(countryInfos.get(0).getLat(), countryInfos.get(0).getLng());
            mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(coordinate, 3.2f);
            baiduMap.setMapStatus(mapStatusUpdate);
            return;
        }else{
            // Two or more countries are fitted to the box that contains them. For example, points
            // (35, 139) and (48, 2) give a south-west corner of (35, 2) and a north-east corner of
            // (48, 139).
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(computeBounds(countryInfos)));
        }


    }

    /**
     * 添加国家的标记
     **/
    private void addCountryMarkers() {
        // 统计每次回到前台都会重读：先清掉上次的标记并回收其图标
        baiduMap.clear();
        // clear has removed the old markers, so their icons can now be recycled. onDestroyView
        // does that and empties the list.
        onDestroyView();
        List<UserFootMapType> countryInfos = statisticInfo.getCountryInfo();
        // An empty or null list adds no overlays.
        if (countryInfos == null || countryInfos.isEmpty())
            return;
        // A fresh list is made for each redraw, and only the icons of this redraw are tracked.
        markerIcons = new ArrayList<BitmapDescriptor>();
        List<OverlayOptions> markerOptionsList = new ArrayList<OverlayOptions>();
        for (int i = 0; i < countryInfos.size(); i++) {
            UserFootMapType info = countryInfos.get(i);
            TextView textView = (TextView) View.inflate(context, R.layout.marker_view_footprint, null);
            // The label is the name followed by the child count in full-width brackets. A name
            // "France" with a count of 4 gives "France（4）".
            textView.setText(info.getName() + "（" + info.getChildCount() + "）");
            // fromView renders the inflated TextView into a bitmap that is used as the marker
            // icon.
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(textView);
            markerIcons.add(descriptor);
            OverlayOptions option = new MarkerOptions()
                    .position(new LatLng(info.getLat(), info.getLng())).title(countryInfos.get(i).getName()).draggable(false)
                    .icon(descriptor).visible(true);
            markerOptionsList.add(option);
        }
        // All markers are added in one batch after the loop.
        baiduMap.addOverlays(markerOptionsList);
    }

    /**
     * 更新头部的文字内容
     */
    private void updateHeaderTexts() {
        footprintDay.setText(statisticInfo.getTravelDay() + "天");
        footprintYear.setText(statisticInfo.getTravelYear() + "年");
        // A country count of 5 and a city count of 12 give "5个国家  12个城市".
        footprintHeadContent.setText(statisticInfo.getCountryCount() + "个国家" + "  " + statisticInfo.getCityCount() + "个城市");
        footprintMapview.setVisibility(VISIBLE);
    }

    /**
     * 根据传入的国家信息计算位置信息对象
     *
     * @param countryInfos
     * @return
     */
    private LatLngBounds computeBounds(List<UserFootMapType> countryInfos) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < countryInfos.size(); i++) {
            UserFootMapType countryInfo = countryInfos.get(i);
            // Each include widens the box just enough to cover that country's point.
            builder.include(new LatLng(countryInfo.getLat(), countryInfo.getLng()));
        }
        return builder.build();
    }

    public TextureMapView getMapView() {
        return footprintMapview;
    }

    /**
     * Recycles the marker bitmaps and empties the list, so a second call finds nothing to recycle.
     */
    public void onDestroyView() {
        if (markerIcons != null && !markerIcons.isEmpty()) {
            for (BitmapDescriptor desc : markerIcons) {
                desc.recycle();
            }
            markerIcons.clear();
        }
    }

    @OnClick(R.id.footprint_attention)
    public void attentionClick(View view) {
        if (attentionClickListener != null)
            attentionClickListener.onClick(view);
    }

    public void updateAttention() {
        // The new state is the opposite of the button's selected flag, which updateAttentionState
        // sets on each call.
        updateAttentionState(!footprintAttention.isSelected());
    }

    private void updateAttentionState(boolean isFans) {
        footprintAttention.setText(isFans ? "已关注" : "关注");
        // The text is grey when the user is already followed and orange when not.
        footprintAttention.setTextColor(isFans ? Color.parseColor("#ffbdbdbd") : Color.parseColor("#ffffaf22"));
        footprintAttention.setSelected(isFans);
        // The container's selected flag always mirrors the button's.
        footprintAttentionLl.setSelected(isFans);
    }

    public void initUserInfo(String userName, String avatar, boolean isShowProvider) {
        footprintName.setText(userName);
        ImageLoadManager.displayImage(avatar, footprintAvatar, ImageLoadManager.getHeadOptions());
        // The provider icon takes no space when it is hidden.
        footprintProviderType.setVisibility(isShowProvider ? VISIBLE : GONE);
    }
}
