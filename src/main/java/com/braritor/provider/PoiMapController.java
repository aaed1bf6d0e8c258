/*
 * Decides what is drawn on a Baidu map for one scenic area and keeps the map's markers in step
 * with the current HeadType mode. Spots, regions, toilets, auxiliary devices and consumption
 * points are read from MapQueries cursors or in-memory lists and passed to a MapDataHandler. The
 * handler answers through dataListener with finished MarkerOptions. onCompleteOptions places each
 * marker and uses screen rectangles in occupiedRects plus the shownCount/maxShownSpots quota to
 * drop markers that collide or exceed the limit, and onDataChangeFinish then removes markers the
 * pass did not place again. setUp must run after construction and before any refresh, because it
 * supplies baiduMap, projection and the handler's scenic data.
 */
package com.braritor.provider;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.braritor.event.IndexedBoxes;
import com.braritor.bean.BaiduFeatureSpot;
import com.braritor.bean.ConsumptionBean;
import com.braritor.bean.map.Spot;
import com.braritor.data.map.MapMarker;
import com.braritor.data.map.PoiDetail;
import com.braritor.enu.ConsumptionType;
import com.braritor.enu.HeadType;
import com.braritor.enu.MarkerType;
import com.braritor.fragment.BaiduMapFragment;
import com.braritor.listener.MapDataListener;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 地图控制器
 */
public class PoiMapController {

    /**
     * Compared with zoomLevel in loadLineSpots: only at exactly this zoom do all level-2 spots off
     * the line get a quota equal to their count, instead of the smaller fixed allowance.
     */
    private static final int MAX_ZOOM_LEVEL = 21;
    /**
     * Passed to MapDataHandler. When true, onDataChangeFinish never starts the extra refresh that
     * follows an image load.
     */
    private boolean guideMode;

    /**
     * Quota for collision-checked markers in one pass, set by the show methods before they hand
     * rule spots to the handler.
     */
    private int maxShownSpots;
    /**
     * Counts free-space checks that passed in onCompleteOptions. The post-increment compare means
     * that with a quota of 8 only the first 8 free spots are placed.
     */
    private int shownCount;

    private BaiduMap baiduMap;

    /**
     * Picks the branch refreshMap takes. It changes only through refreshMapForHeadChange.
     */
    private HeadType headType = HeadType.MODE_PLAY_SPOT;

    private MapDataHandler mapHandler;
    private List<MapMarker> allDevices;
    private List<ConsumptionBean> consumptions;
    /**
     * Keyed by ConsumptionType names: one key holds the full list, and the other keys exist only
     * for categories that have at least one bean.
     */
    private HashMap<String, List<ConsumptionBean>> consumptionsByType;
    /**
     * Lets getConsumptionById resolve an id without scanning. If two beans share an id, the later
     * one wins.
     */
    private HashMap<String, ConsumptionBean> consumptionsById;
    private HashSet<String> deviceTypes;
    private String selectedConsumptionId;
    private String consumptionType;
    private String selectedDeviceId;
    private String lineId;
    private String selectedSpotId;
    private String recommendedSpotId;
    private String playingSpotId;

    /**
     * Filter that showAuxiliaries checks against each row's type. A null set shows no auxiliaries
     * at all.
     */
    private HashSet<String> showDeviceTypes;

    private List<PoiDetail> mustPlaySpots;
    private Context context;

    /**
     * Remembers the last id accepted by setRecommendSpot, so repeating that id does not refresh
     * the map again.
     */
    private String lastRecommendId;
    /**
     * Rebuilt from all spots on every getNextLineNotPlayedSpotInfo call and handed to the handler.
     */
    HashMap<String, Spot> spotsById;

    private BaiduFeatureSpot scenicSpot;
    /**
     * Updated only when a map status change finishes, so it stays 0 until the first one. getMode,
     * the line quota and the map-POI switch read it.
     */
    private float zoomLevel;
    private Polyline linePolyline;
    private Overlay playRangeOverlay;

    /**
     * Static, so the value is shared by every controller and read through getGuideSpot after
     * setGuideSpot posts its event.
     */
    private static BaiduFeatureSpot guideSpot;
    private final BaiduMapFragment fragment;
    /**
     * Key of the single animated guide marker inside markers, so at most one guide marker exists
     * at a time.
     */
    private final String GUIDE_KEY = "guide";

    /**
     * Lets a finished status change start only one refresh per pass. onDataChangeFinish sets it
     * back to true when the pass ends.
     */
    boolean needsRefresh = true;


    public static BaiduFeatureSpot getGuideSpot() {
        return guideSpot;
    }

    /**
     * Context is the fragment's activity. mapStatusListener and updateInBounds later cast it to
     * Activity to read the screen size.
     */
    public PoiMapController(final BaiduMapFragment mFragment, boolean guideMode) {

        this.context = mFragment.getActivity();
        this.fragment = mFragment;
        this.guideMode = guideMode;

        mapHandler = new MapDataHandler(context, guideMode);
    }

    /**
     * Computes inBounds on an io thread and sets the button on the main thread. In recommend, line
     * and consumption modes the button shows whenever the view has left the first captured bounds.
     * In other modes it also needs the markers map to be empty. Nothing happens before setUp
     * provides a projection.
     */
    private void updateReturnScenicButton() {
      if(projection != null){
          Observable.just(projection).map(new Function<Projection, Boolean>() {
              @Override
              public Boolean apply(@NonNull Projection projection) throws Exception {
                  updateInBounds();
                  return inBounds;
              }
          }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<Boolean>() {
                      @Override
                      public void accept(@NonNull Boolean aBoolean) throws Exception {
                          if(headType == HeadType.MODE_RECOMMEND || headType == HeadType.MODE_LINE || headType == HeadType.MODE_CONSUMPTION) {
                              fragment.setReturnScenicBtnStatus(!aBoolean);
                          }else{
                              fragment.setReturnScenicBtnStatus(markers.size() == 0 && !aBoolean);
                          }
                      }
                  });
      }
    }

    /**
     * Order matters. projection is captured for marker rectangles, the handler is initialised and
     * given dataListener, and the window region is set so later queries are clipped to the visible
     * area. setDevices must run before buildDeviceTypes, which reads allDevices.
     */
    public void setUp(BaiduMap baiduMap, BaiduFeatureSpot scenicSpot) {
        this.baiduMap = baiduMap;
        this.scenicSpot = scenicSpot;

        projection = this.baiduMap.getProjection();

        mapHandler.init(scenicSpot);

        mapHandler.setOnMapDataCompleteListener(dataListener);

        MapStatus mapStatus = this.baiduMap.getMapStatus();
        MapQueries.setWindowRegion(mapStatus.bound);

        setDevices(scenicSpot.getDevices());
        buildDeviceTypes();
    }

    /**
     * The first bean becomes the default selection. Null or empty input returns before any map is
     * built, so maps from an earlier call, if any, are kept. Example: types Commodity, Commodity,
     * Lodging give keys Consumption (3 beans), Commodity (2) and Lodging (1). A bean matching none
     * of the five listed types appears only under Consumption and in consumptionsById.
     */
    public void initConsumptionData(List<ConsumptionBean> beans) {
        this.consumptions = beans;

        if (consumptions == null || consumptions.isEmpty()) {
            return;
        }

        ConsumptionBean bean0 = consumptions.get(0);
        selectedConsumptionId = bean0.getId();

        consumptionsByType = new HashMap<>();
        consumptionsById = new HashMap<>();
        List<ConsumptionBean> commodities = new ArrayList<>();
        List<ConsumptionBean> delicacies = new ArrayList<>();
        List<ConsumptionBean> lodgings = new ArrayList<>();
        List<ConsumptionBean> aboriginalHelpLines = new ArrayList<>();
        List<ConsumptionBean> officialGuides = new ArrayList<>();

        for (ConsumptionBean consumption : consumptions) {

            if (consumption.getType().equals(ConsumptionType.Commodity.getType())) {
                commodities.add(consumption);
            } else if (consumption.getType().equals(ConsumptionType.Delicacy.getType())) {
                delicacies.add(consumption);
            } else if (consumption.getType().equals(ConsumptionType.Lodging.getType())) {
                lodgings.add(consumption);
            } else if (consumption.getType().equals(ConsumptionType.AboriginalHelpLine.getType())) {
                aboriginalHelpLines.add(consumption);
            } else if (consumption.getType().equals(ConsumptionType.OfficialGuide.getType())) {
                officialGuides.add(consumption);
            }

            consumptionsById.put(consumption.getId(), consumption);
        }
        // The aggregate key always maps to the full list, even when no bean falls into a category.
        consumptionsByType.put(ConsumptionType.Consumption.getName(), consumptions);
        if (commodities.size() > 0) {
            consumptionsByType.put(ConsumptionType.Commodity.getName(), commodities);
        }
        if (delicacies.size() > 0) {
            consumptionsByType.put(ConsumptionType.Delicacy.getName(), delicacies);
        }
        if (lodgings.size() > 0) {
            consumptionsByType.put(ConsumptionType.Lodging.getName(), lodgings);
        }
        if (aboriginalHelpLines.size() > 0) {
            consumptionsByType.put(ConsumptionType.AboriginalHelpLine.getName(), aboriginalHelpLines);
        }
        if (officialGuides.size() > 0) {
            consumptionsByType.put(ConsumptionType.OfficialGuide.getName(), officialGuides);
        }
    }

    public List<ConsumptionBean> getConsumptions() {
        return consumptions;
    }

    /**
     * Skips devices whose type is "厕所". Null or empty input leaves allDevices untouched, which is
     * null until a non-empty list arrives.
     */
    private void setDevices(List<MapMarker> devices) {
        if (devices != null && !devices.isEmpty()) {
            allDevices = new ArrayList<>();

            for (MapMarker device : devices) {
                if (device.getType().equals("厕所")) {
                    continue;
                } else {
                    allDevices.add(device);
                }
            }
        }
    }

    /**
     * Collects the distinct device types and starts showDeviceTypes with all of them, so every
     * auxiliary shows until updateShowDeviceType narrows the set.
     */
    private void buildDeviceTypes() {
        if (allDevices == null || allDevices.isEmpty()) {
            return;
        }

        deviceTypes = new HashSet<>();

        for (MapMarker device : allDevices) {
            deviceTypes.add(device.getType());
        }

        showDeviceTypes = new HashSet<>();
        showDeviceTypes.addAll(deviceTypes);
    }

    /**
     * Only rewrites the filter. The map shows the change on the next refreshMap.
     */
    public void updateShowDeviceType(boolean showGates, boolean showTransport) {
        if (showDeviceTypes == null) {
            showDeviceTypes = new HashSet<>();
        }
        showDeviceTypes.clear();

        // With neither filter on, every device type is shown. With a filter on, only its fixed
        // type names are shown, even names that no device has. If setUp built no type sets, the
        // set is created here and stays empty with neither filter on.
        if (!showGates && !showTransport) {
            if (deviceTypes != null) {
                showDeviceTypes.addAll(deviceTypes);
            }
        } else {
            if (showGates) {
                showDeviceTypes.add("大门");
                showDeviceTypes.add("出入口");
                showDeviceTypes.add("出口");
                showDeviceTypes.add("入口");
                showDeviceTypes.add("停车场");
            }
            if (showTransport) {
                showDeviceTypes.add("缆车");
                showDeviceTypes.add("换乘");
                showDeviceTypes.add("码头");
                showDeviceTypes.add("租车");
            }
        }
    }

    /**
     * Markers are cleared only when the mode really changes. The recommendation is dropped when
     * entering play-spot or line mode from another mode (&& binds tighter than ||). Example:
     * moving from line mode to line mode with a new lineId keeps both the markers and
     * recommendedSpotId, and the polyline is redrawn by drawLine.
     */
    public void refreshMapForHeadChange(@android.support.annotation.NonNull HeadType headType, String lineId,
                                        List<PoiDetail> mustPlaySpots) {
        if (this.headType != headType) {
            clearMarker();
        }

        if (headType == HeadType.MODE_PLAY_SPOT && headType != this.headType ||
                headType == HeadType.MODE_LINE && this.headType != HeadType.MODE_LINE) {
            recommendedSpotId = null;
        }

        this.headType = headType;
        this.lineId = lineId;
        this.mustPlaySpots = mustPlaySpots;
        refreshMap();
    }

    public void refreshMap() {
        // Starts a fresh pass: the handler's queued items, this pass's shown ids and the reserved
        // screen areas are all reset. previousMarkerIds is kept, so onDataChangeFinish can remove
        // markers this pass does not place again.
        mapHandler.removeAll();

        shownMarkerIds.clear();
        occupiedRects.clear();

        switch (headType) {
            case MODE_PLAY_SPOT:
                // Play-spot mode clears the line id, while line mode sets it from the field.
                mapHandler.setLineId(null);
                showScenicSpots();
                break;
            case MODE_TOILET:
                showToilets();
                showRegions();
                break;
            case MODE_AUXILIARY:
                showAuxiliaries();
                showRegions();
                break;
            case MODE_RECOMMEND:
                showRecommendSpots();
                showRegions();
                break;
            case MODE_LINE:
                mapHandler.setLineId(lineId);
                List<LatLng> points = loadLineSpots();
                drawLine(points);
                showRegions();
                break;
            // Consumption mode shows no regions, unlike the other non-spot modes.
            case MODE_CONSUMPTION:
                showConsumptions();
                break;
        }

        // Called after every show call of this pass.
        mapHandler.dataChanged();
    }

    /**
     * Needs both the grouped maps and a chosen type. A type with no list clears the selection, so
     * later calls pass no selected bean. Under the aggregate Consumption name, each bean's label
     * is the name of the first ConsumptionType whose getType equals the bean's type, or an empty
     * string when none matches. Under any other name, the label is that name.
     */
    private void showConsumptions() {
        if (consumptionsByType == null || consumptionsByType.isEmpty() ||
                TextUtils.isEmpty(consumptionType)) {
            return;
        }

        List<ConsumptionBean> list = consumptionsByType.get(consumptionType);
        if (list == null || list.isEmpty()) {
            selectedConsumptionId = null;
            return;
        }

        for (ConsumptionBean consumption : list) {
            ConsumptionBean.PointBean point = consumption.getPoint();
            String type = "";
            
            if (consumptionType.equals(ConsumptionType.Consumption.getName())) {
                for (ConsumptionType t : ConsumptionType.values()) {
                    if (consumption.getType().equals(t.getType())) {
                        type = t.getName();
                        break;
                    }
                }
            } else {
                type = consumptionType;
            }

            mapHandler.showConsumption(consumption.getId(),
                    consumption.getName(), type,
                    point.getLat(), point.getLng(),
                    consumption.getId().equals(selectedConsumptionId));
        }
    }

    /**
     * Keeps a single line overlay, replacing the previous one. With no points it returns first, so
     * an earlier line stays drawn.
     */
    private void drawLine(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return;
        }

        if (linePolyline != null) {
            linePolyline.remove();
            linePolyline = null;
        }

        PolylineOptions options = new PolylineOptions()
                .width(10).color(0xFFE96F04)
                .points(points);
        linePolyline = (Polyline) baiduMap.addOverlay(options);
    }

    /**
     * Two passes. The first reads hot spots in the window: the playing spot (flagged as playing),
     * the selected spot and the recommended spot go into checkedSpots, and other level-2 spots
     * into ruleSpots. The second shows every spot of the line in cursor order and collects its
     * point for the polyline. Finally checked spots are shown directly and the remaining rule
     * spots go through the quota. Returns null when lineId is empty or the line has no rows.
     */
    private List<LatLng> loadLineSpots() {
        if (TextUtils.isEmpty(lineId)) {
            return null;
        }

        List<Spot> ruleSpots = new ArrayList<>();
        List<Spot> checkedSpots = new ArrayList<>();

        Cursor cursor = MapQueries.getHotDescSpots(context, mapHandler.getScenicId());
        if (cursor != null && cursor.moveToFirst()) {
            int spotIdIndex = cursor.getColumnIndex("spot_id");
            int dataIndex = cursor.getColumnIndex("data");
            int latIndex = cursor.getColumnIndex("latitude");
            int lngIndex = cursor.getColumnIndex("longitude");
            int nameIndex = cursor.getColumnIndex("name");
            int hotIndex = cursor.getColumnIndex("hot");
            int hotValueIndex = cursor.getColumnIndex("hot_value");
            int levelIndex = cursor.getColumnIndex("level");
            int isPlayedIndex = cursor.getColumnIndex("played");
            int imageIndex = cursor.getColumnIndex("pic_url");

            do {
                String id = cursor.getString(spotIdIndex);
                String data = cursor.getString(dataIndex);
                double lat = cursor.getDouble(latIndex);
                double lng = cursor.getDouble(lngIndex);
                String name = cursor.getString(nameIndex);
                String picUrl = cursor.getString(imageIndex);
                boolean isHot = cursor.getInt(hotIndex) != 0;
                int hotValue = cursor.getInt(hotValueIndex);
                int level = cursor.getInt(levelIndex);
                boolean isPlayed = cursor.getInt(isPlayedIndex) != 0;

                if (id.equals(playingSpotId)) {
                    Spot spot = mapHandler.getSpot(id, name, lat, lng, isHot, true, isPlayed, true,
                            picUrl, level, false);
                    checkedSpots.add(spot);
                } else {
                    Spot spot = mapHandler.getSpot(id, name, lat, lng, isHot, false, isPlayed, true, picUrl,
                            level, false);

                    if (id.equals(selectedSpotId) || id.equals(recommendedSpotId)) {
                        checkedSpots.add(spot);
                    } else if (level == 2) {
                        ruleSpots.add(spot);
                    }
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        cursor = MapQueries.getLinesByLineId(context, mapHandler.getScenicId(), lineId);
        List<LatLng> points = null;
        // Allowance for level-2 spots off the line, lowered by one for each line spot that was
        // also a rule spot. Example: 3 such overlaps leave 5.
        int maxShownOtherSpots = 8;
        if (cursor != null && cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndex("spot_id");
            int dataIndex = cursor.getColumnIndex("data");
            int latIndex = cursor.getColumnIndex("latitude");
            int lngIndex = cursor.getColumnIndex("longitude");
            int nameIndex = cursor.getColumnIndex("name");
            int hotIndex = cursor.getColumnIndex("hot");
            int hotValueIndex = cursor.getColumnIndex("hot_value");
            int levelIndex = cursor.getColumnIndex("level");
            int playedIndex = cursor.getColumnIndex("played");
            int imageIndex = cursor.getColumnIndex("pic_url");

            points = new ArrayList<>();

            do {
                String id = cursor.getString(idIndex);
                String data = cursor.getString(dataIndex);
                double lat = cursor.getDouble(latIndex);
                double lng = cursor.getDouble(lngIndex);
                String name = cursor.getString(nameIndex);
                String picUrl = cursor.getString(imageIndex);
                boolean isHot = cursor.getInt(hotIndex) != 0;
                int hotValue = cursor.getInt(hotValueIndex);
                int level = cursor.getInt(levelIndex);
                boolean isPlayed = cursor.getInt(playedIndex) != 0;

                // Removes the matching rule spot so it is not shown a second time. The break right
                // after remove ends the scan before the iterator moves on.
                if (!ruleSpots.isEmpty()) {
                    for (Spot spot : ruleSpots) {
                        if (id.equals(spot.getId())) {
                            maxShownOtherSpots--;
                            ruleSpots.remove(spot);
                            break;
                        }
                    }
                }

                points.add(new LatLng(lat, lng));
                mapHandler.showSpot(id, name, lat, lng, isHot, false, isPlayed, true, picUrl,
                        level, false);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        if (!checkedSpots.isEmpty()) {
            for (Spot spot : checkedSpots) {
                mapHandler.showSpot(spot);
            }
        }
        // The counter and quota are reset only when rule spots remain, because only those go
        // through the collision path.
        if (!ruleSpots.isEmpty()) {
            shownCount = 0;
            // Float compare against 21. Only an exact match lifts the cap, so zoom 20.9 still uses
            // the reduced allowance.
            if (zoomLevel == MAX_ZOOM_LEVEL) {
                maxShownSpots = ruleSpots.size();
            } else {
                maxShownSpots = maxShownOtherSpots;
            }
            for (int i = 0; i < ruleSpots.size(); i++) {
                mapHandler.showRuleSpot(ruleSpots.get(i));
            }
        }
        return points;
    }

    /**
     * Places markers directly, without the handler or collision checks. Their ids never enter
     * shownMarkerIds, so onDataChangeFinish does not remove them, and they stay until clearMarker
     * runs on a mode change. For an id that already exists, addOrUpdateMarker changes only the
     * icon and anchor, not the position.
     */
    private void showRecommendSpots() {
        if (mustPlaySpots != null) {
            for (PoiDetail detail : mustPlaySpots) {
                addOrUpdateMarker(detail.getId(), buildMarkerOptions(detail), MarkerType.TYPE_RECOMMEND);
            }
        }
    }

    private MarkerOptions buildMarkerOptions(PoiDetail detail) {
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(detail.getPoint().getLat(), detail.getPoint().getLng()));
        options.title(detail.getTitle());
        options.icon(buildMarkerIcon(detail));

        return options;
    }

    /**
     * Renders the inflated layout into a bitmap: the order index and title as text, the played
     * image shown only when isExper is true, and both texts selected in that same case. A new
     * layout is inflated and snapshotted on every call.
     */
    private BitmapDescriptor buildMarkerIcon(PoiDetail detail) {
        View v = LayoutInflater.from(context).inflate(R.layout.marker_infowindow_must_play, null);
        TextView mustPlayIndex, mustPlayTitle;
        ImageView mustPlayed;
        mustPlayIndex = (TextView) v.findViewById(R.id.must_play_index);
        mustPlayTitle = (TextView) v.findViewById(R.id.must_play_title);
        mustPlayed = (ImageView) v.findViewById(R.id.must_played);
        mustPlayIndex.setText(String.valueOf(detail.getOrderIndex()));
        mustPlayTitle.setText(detail.getTitle());
        mustPlayed.setVisibility(detail.isExper() ? View.VISIBLE : View.GONE);
        mustPlayTitle.setSelected(detail.isExper());
        mustPlayIndex.setSelected(detail.isExper());

        return BitmapDescriptorFactory.fromView(v);
    }

    /**
     * MapQueries.getMode turns the scenic maximum and current zoom into four flags: [0] scenic
     * entries, [1] regions, [2] hot spots with a quota of 50 on level-2 spots, and [3] spots in
     * the window, where only the playing spot and level-2 spots are shown, with no quota.
     */
    private void showScenicSpots() {
        boolean[] show = MapQueries.getMode(scenicSpot.getMax(), zoomLevel);
        if (show[0]) {
            Cursor cursor = MapQueries.getScenic(context, mapHandler.getScenicId());
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int spotIdIndex = cursor.getColumnIndex("spot_id");
                    int dataIndex = cursor.getColumnIndex("data");
                    int latIndex = cursor.getColumnIndex("latitude");
                    int lngIndex = cursor.getColumnIndex("longitude");
                    int nameIndex = cursor.getColumnIndex("name");
                    int hotIndex = cursor.getColumnIndex("hot");
                    int imageIndex = cursor.getColumnIndex("pic_url");
                    int levelIndex = cursor.getColumnIndex("level");

                    do {
                        String spotId = cursor.getString(spotIdIndex);
                        String data = cursor.getString(dataIndex);
                        double lat = cursor.getDouble(latIndex);
                        double lng = cursor.getDouble(lngIndex);
                        String name = cursor.getString(nameIndex);
                        String picUrl = cursor.getString(imageIndex);
                        boolean isHot = cursor.getInt(hotIndex) != 0;
                        int level = cursor.getInt(levelIndex);
                        mapHandler.showSpot(spotId, name, lat, lng, isHot, false, false,
                                true, picUrl, level, false);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        if (show[1]) {
            // 区域
            showRegions();
        }
        if (show[2]) {
            // 热点
            Cursor cursor = MapQueries.getHotDescSpots(context, mapHandler.getScenicId());
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int spotIdIndex = cursor.getColumnIndex("spot_id");
                    int dataIndex = cursor.getColumnIndex("data");
                    int latIndex = cursor.getColumnIndex("latitude");
                    int lngIndex = cursor.getColumnIndex("longitude");
                    int nameIndex = cursor.getColumnIndex("name");
                    int hotIndex = cursor.getColumnIndex("hot");
                    int hotValueIndex = cursor.getColumnIndex("hot_value");
                    int levelIndex = cursor.getColumnIndex("level");
                    int isPlayedIndex = cursor.getColumnIndex("played");
                    int imageIndex = cursor.getColumnIndex("pic_url");

                    // Playing, selected and recommended spots skip the quota. Other hot spots
                    // enter it only at level 2, and the rest are not shown.
                    List<Spot> checkedSpots = new ArrayList<>();
                    List<Spot> ruleSpots = new ArrayList<>();

                    do {
                        String id = cursor.getString(spotIdIndex);
                        String data = cursor.getString(dataIndex);
                        double lat = cursor.getDouble(latIndex);
                        double lng = cursor.getDouble(lngIndex);
                        String name = cursor.getString(nameIndex);
                        String picUrl = cursor.getString(imageIndex);
                        boolean isHot = cursor.getInt(hotIndex) != 0;
                        int hotValue = cursor.getInt(hotValueIndex);
                        int level = cursor.getInt(levelIndex);
                        boolean isPlayed = cursor.getInt(isPlayedIndex) != 0;

                        if (id.equals(playingSpotId)) {
                            Spot spot = mapHandler.getSpot(id, name, lat, lng, isHot, true, isPlayed,
                                    true, picUrl, level, false);
                            checkedSpots.add(spot);
                        } else {
                            Spot spot = mapHandler.getSpot(id, name, lat, lng, isHot, false, isPlayed, true,
                                    picUrl, level, false);
                            if (id.equals(selectedSpotId) || id.equals(recommendedSpotId)) {
                                checkedSpots.add(spot);
                            } else {
                                if (level == 2) {
                                    ruleSpots.add(spot);
                                }
                            }
                        }
                    } while (cursor.moveToNext());

                    // Reset only when the hot cursor has rows. Otherwise the counter and quota
                    // from the previous pass stay in force.
                    shownCount = 0;
                    maxShownSpots = 50;

                    for (Spot spot : checkedSpots) {
                        mapHandler.showSpot(spot);
                    }
                    for (Spot spot : ruleSpots) {
                        mapHandler.showRuleSpot(spot);
                    }
                }
                cursor.close();
            }
        }
        if (show[3]) {
            Cursor cursor = MapQueries.getSpots(context, mapHandler.getScenicId());
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int spotIdIndex = cursor.getColumnIndex("spot_id");
                    int dataIndex = cursor.getColumnIndex("data");
                    int latIndex = cursor.getColumnIndex("latitude");
                    int lngIndex = cursor.getColumnIndex("longitude");
                    int nameIndex = cursor.getColumnIndex("name");
                    int hotIndex = cursor.getColumnIndex("hot");
                    int levelIndex = cursor.getColumnIndex("level");
                    int hotValueIndex = cursor.getColumnIndex("hot_value");
                    int isPlayedIndex = cursor.getColumnIndex("played");
                    int imageIndex = cursor.getColumnIndex("pic_url");

                    List<Spot> checkedSpots = new ArrayList<>();

                    do {
                        String id = cursor.getString(spotIdIndex);
                        String data = cursor.getString(dataIndex);
                        double lat = cursor.getDouble(latIndex);
                        double lng = cursor.getDouble(lngIndex);
                        String name = cursor.getString(nameIndex);
                        String picUrl = cursor.getString(imageIndex);
                        boolean isHot = cursor.getInt(hotIndex) != 0;
                        int hotValue = cursor.getInt(hotValueIndex);
                        int level = cursor.getInt(levelIndex);
                        boolean isPlayed = cursor.getInt(isPlayedIndex) != 0;

                        // The playing flag is true only for the playing spot. Both the playing
                        // spot and every level-2 spot are shown directly through showSpot.
                        Spot spot = mapHandler.getSpot(id, name, lat, lng, isHot, id.equals(playingSpotId), isPlayed,
                                true, picUrl, level, false);
                        if (id.equals(playingSpotId)) {
                            checkedSpots.add(spot);
                        } else if (level == 2) {
                            checkedSpots.add(spot);
                        }
                    } while (cursor.moveToNext());

                    for (Spot spot : checkedSpots) {
                        mapHandler.showSpot(spot);
                    }
                }
                cursor.close();
            }
        }
    }

    /**
     * Hands each region row's id, name and position to the handler. A null cursor shows nothing.
     */
    private void showRegions() {
        Cursor cursor = MapQueries.getRegion(context, mapHandler.getScenicId());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int regionIdIndex = cursor.getColumnIndex("region_id");
                int latIndex = cursor.getColumnIndex("latitude");
                int lngIndex = cursor.getColumnIndex("longitude");
                int nameIndex = cursor.getColumnIndex("name");

                do {
                    String regionId = cursor.getString(regionIdIndex);
                    double lat = cursor.getDouble(latIndex);
                    double lng = cursor.getDouble(lngIndex);
                    String name = cursor.getString(nameIndex);

                    mapHandler.showRegion(regionId, name, lat, lng);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * A row is shown only when its type is in showDeviceTypes, and it is marked selected when its
     * id equals selectedDeviceId.
     */
    private void showAuxiliaries() {
        Cursor cursor = MapQueries.getAuxiliary(context, mapHandler.getScenicId());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("auxiliary_id");
                int dataIndex = cursor.getColumnIndex("data");
                int latIndex = cursor.getColumnIndex("latitude");
                int lngIndex = cursor.getColumnIndex("longitude");
                int nameIndex = cursor.getColumnIndex("name");
                int imageIndex = cursor.getColumnIndex("pic_url");
                int typeIndex = cursor.getColumnIndex("type");
                do {
                    String id = cursor.getString(idIndex);
                    String data = cursor.getString(dataIndex);
                    double lat = cursor.getDouble(latIndex);
                    double lng = cursor.getDouble(lngIndex);
                    String name = cursor.getString(nameIndex);
                    String picUrl = cursor.getString(imageIndex);
                    String type = cursor.getString(typeIndex);
                    if (showDeviceTypes != null && showDeviceTypes.contains(type)) {
                        mapHandler.showAuxiliary(id, name, type, picUrl, lat, lng, id.equals(selectedDeviceId));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Unlike auxiliaries, toilets are not filtered by type. Every row in the window is shown.
     */
    private void showToilets() {
        Cursor cursor = MapQueries.getToilet(context, mapHandler.getScenicId());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("toilet_id");
                int dataIndex = cursor.getColumnIndex("data");
                int latIndex = cursor.getColumnIndex("latitude");
                int lngIndex = cursor.getColumnIndex("longitude");
                int nameIndex = cursor.getColumnIndex("name");
                int typeIndex = cursor.getColumnIndex("type");
                int imageIndex = cursor.getColumnIndex("pic_url");

                do {
                    String id = cursor.getString(idIndex);
                    String data = cursor.getString(dataIndex);
                    double lat = cursor.getDouble(latIndex);
                    double lng = cursor.getDouble(lngIndex);
                    String name = cursor.getString(nameIndex);
                    String type = cursor.getString(typeIndex);
                    String picUrl = cursor.getString(imageIndex);
                    mapHandler.showToilet(id, name, type, picUrl, lat, lng, id.equals(selectedDeviceId));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Only one range circle exists: the previous overlay is removed before the new one is added
     * above base overlays with z-index 1.
     */
    public void showPlayRange(LatLng center, int radius) {
        if (playRangeOverlay != null) {
            playRangeOverlay.remove();
        }

        CircleOptions options = new CircleOptions().fillColor(0x33AA0000)
                .center(center)
                .stroke(new Stroke(2, 0x55AA0000))
                .radius(radius)
                .zIndex(1);
        playRangeOverlay = baiduMap.addOverlay(options);
    }

    /**
     * Takes the circle off the map but keeps the reference, which showPlayRange later replaces.
     */
    public void removePlayRange() {
        if (playRangeOverlay != null) {
            playRangeOverlay.remove();
        }
    }

    /**
     * The guide marker lives under GUIDE_KEY, not the spot id. Later calls move it to the new
     * position and retag its extra info with the spot it now marks.
     */
    private Marker addGuideMarker(String markerId, MarkerOptions options, MarkerType type) {
        Marker marker;
        if (markers.containsKey(GUIDE_KEY)) {
            marker = markers.get(GUIDE_KEY);
            marker.setPosition(options.getPosition());
        } else {
            marker = (Marker) baiduMap.addOverlay(options);
            markers.put(GUIDE_KEY, marker);
        }

        marker.setExtraInfo(buildExtraInfo(markerId, type));

        return marker;
    }

    /**
     * Builds an animated marker from the guide frames, centred on the source position. The source
     * icon and title are not copied.
     */
    private MarkerOptions buildGuideOptions(MarkerOptions options) {
        MarkerOptions mop = new MarkerOptions();
        mop.icons(guideIcons());
        mop.period(6);
        mop.anchor(0.5f, 0.5f);
        mop.position(options.getPosition());

        return mop;
    }

    /**
     * The frames play in list order, and new descriptors are created on every call.
     */
    private ArrayList<BitmapDescriptor> guideIcons() {
        ArrayList<BitmapDescriptor> icons = new ArrayList<>();
        icons.add(BitmapDescriptorFactory.fromResource(R.drawable.guide_10014));
        icons.add(BitmapDescriptorFactory.fromResource(R.drawable.guide_10013));
        icons.add(BitmapDescriptorFactory.fromResource(R.drawable.guide_10012));
        icons.add(BitmapDescriptorFactory.fromResource(R.drawable.guide_10011));
        icons.add(BitmapDescriptorFactory.fromResource(R.drawable.guide_10010));
        icons.add(BitmapDescriptorFactory.fromResource(R.drawable.guide_10009));
        icons.add(BitmapDescriptorFactory.fromResource(R.drawable.guide_10008));
        icons.add(BitmapDescriptorFactory.fromResource(R.drawable.guide_10006));
        icons.add(BitmapDescriptorFactory.fromResource(R.drawable.guide_10003));
        return icons;
    }

    /**
     * Removes, in order: the handler's items; any marker in the visible bound that carries extra
     * info, which every marker placed by this class has; every tracked marker, including the guide
     * marker; the line; and the play range. The list is walked backwards so that remove(i) does
     * not shift entries not yet visited.
     */
    public void clearMarker() {
        mapHandler.removeAll();

        List<Marker> overlays;
        overlays = baiduMap.getMarkersInBounds(baiduMap.getMapStatus().bound);
        if (overlays != null && overlays.size() > 0) {
            for (int i = overlays.size() - 1; i >= 0; i--) {
                Overlay overlay = overlays.get(i);
                if (overlay.getExtraInfo() == null) {
                    continue;
                }
                overlays.remove(i).remove();
            }
        }

        if (markers != null && markers.size() > 0) {
            for (Map.Entry<String, Marker> entry : markers.entrySet()) {
                Marker marker = entry.getValue();
                if (marker != null) {
                    marker.remove();
                }
            }
            markers.clear();
        }

        if (linePolyline != null) {
            linePolyline.remove();
            linePolyline = null;
        }

        removePlayRange();
    }

    /**
     * Removes the id from tracking and from the map. An unknown id does nothing.
     */
    private void removeMarker(String id) {
        Marker marker = markers.remove(id);
        if (marker != null) {
            marker.remove();
        }
    }

    /**
     * An existing marker keeps its position and extra info and gets only the new icon and anchor.
     * A new marker is added to the map, tracked, and tagged with its id and type.
     */
    private Marker addOrUpdateMarker(String markerId, MarkerOptions options,
                                     MarkerType type) {
        Marker marker;
        if (markers.containsKey(markerId)) {
            marker = markers.get(markerId);
            marker.setIcon(options.getIcon());
            marker.setAnchor(options.getAnchorX(), options.getAnchorY());
        } else {
            marker = (Marker) baiduMap.addOverlay(options);
            markers.put(markerId, marker);
            marker.setExtraInfo(buildExtraInfo(markerId, type));
        }

        return marker;
    }

    /**
     * Stores the marker id under "id" and the MarkerType under "type". clearMarker relies on this
     * tag being present to tell these markers apart from others.
     */
    private Bundle buildExtraInfo(String markerId, MarkerType type) {
        Bundle extraInfo = new Bundle();
        extraInfo.putString("id", markerId);
        extraInfo.putSerializable("type", type);

        return extraInfo;
    }

    /**
     * Clears the recommendation first, even when the call then returns early. It returns when the
     * playing id is unchanged or both ids are null. Otherwise the handler derives a new
     * recommendation from the new playing id, the guide spot is published and the map is redrawn.
     * Example: playing "a" and a URL that resolves to null still proceeds, with playingSpotId set
     * to null.
     */
    public void setPlayingUrl(String url) {
        recommendedSpotId = null;
        String newPlayingId = mapHandler.getPlayingSpotId(url);
        if (newPlayingId != null && newPlayingId.equals(playingSpotId) ||
                playingSpotId == null && newPlayingId == null) {
            return;
        }

        playingSpotId = newPlayingId;
        recommendedSpotId = mapHandler.getRecommendId(playingSpotId);
        setGuideSpot(mapHandler.getInfoById(recommendedSpotId));
        refreshMap();

    }
    /**
     * Rebuilds spotsById from every spot of the scenic area with its played flag and marks the
     * playing one. The handler picks the next id from it. A null id gives null.
     */
    public BaiduFeatureSpot getNextLineNotPlayedSpotInfo() {
        if (spotsById == null) {
            spotsById = new HashMap<>();
        } else {
            spotsById.clear();
        }
        Cursor cursor = MapQueries.getAllSpots(context, mapHandler.getScenicId());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("spot_id");
                int dataIndex = cursor.getColumnIndex("data");
                int latIndex = cursor.getColumnIndex("latitude");
                int lngIndex = cursor.getColumnIndex("longitude");
                int nameIndex = cursor.getColumnIndex("name");
                int isHotIndex = cursor.getColumnIndex("hot");
                int isPlayedIndex = cursor.getColumnIndex("played");
                int imageIndex = cursor.getColumnIndex("pic_url");
                int levelIndex = cursor.getColumnIndex("level");

                do {
                    String id = cursor.getString(idIndex);
                    String data = cursor.getString(dataIndex);
                    double lat = cursor.getDouble(latIndex);
                    double lng = cursor.getDouble(lngIndex);
                    String name = cursor.getString(nameIndex);
                    boolean isHot = cursor.getInt(isHotIndex) != 0;
                    boolean isPlayed = cursor.getInt(isPlayedIndex) != 0;
                    String picUrl = cursor.getString(imageIndex);
                    int level = cursor.getInt(levelIndex);
                    Spot spot = mapHandler.getSpot(id, name, lat, lng, isHot, id.equals(playingSpotId), isPlayed, true,
                            picUrl, level, false);
                    spotsById.put(id, spot);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        String id = mapHandler.getNextLineNotPlayedSpotId(spotsById);
        return id == null ? null :mapHandler.getInfoById(id);
    }
    /**
     * An empty id refreshes only when a recommendation or last id existed, and then clears both. A
     * non-empty id refreshes when no recommendation is set or when it differs from
     * lastRecommendId. Example: after setPlayingUrl nulls recommendedSpotId, passing the same "A"
     * as lastRecommendId still applies it and refreshes.
     */
    private void setRecommendSpot(String spotId) {
        if (TextUtils.isEmpty(spotId)) {
            if (TextUtils.isEmpty(lastRecommendId) && TextUtils.isEmpty(recommendedSpotId)) {

            } else {
                recommendedSpotId = null;
                lastRecommendId = null;
                refreshMap();
            }
        } else {
            if (TextUtils.isEmpty(recommendedSpotId)) {
                recommendedSpotId = spotId;
                BaiduFeatureSpot spot = mapHandler.getInfoById(recommendedSpotId);
                lastRecommendId = spotId;
                refreshMap();
            } else {
                if (spotId.equals(lastRecommendId)) {

                } else {
                    recommendedSpotId = spotId;
                    BaiduFeatureSpot spot = mapHandler.getInfoById(recommendedSpotId);
                    lastRecommendId = spotId;
                    refreshMap();
                }
            }
        }
    }

    public MapDataHandler getMapHandler() {
        return mapHandler;
    }

    /**
     * Null ids return null without asking the handler.
     */
    public BaiduFeatureSpot getInfoById(Object id) {
        return id == null ? null : mapHandler.getInfoById(id);
    }

    public MapMarker getDeviceById(Object id) {
        return id == null ? null : mapHandler.getDeviceById(id);
    }

    public MapMarker getToiletById(Object id) {
        return id == null ? null : mapHandler.getToiletById(id);
    }

    /**
     * Null before initConsumptionData has built the id map.
     */
    public ConsumptionBean getConsumptionById(Object id) {
        return id == null || consumptionsById == null ? null : consumptionsById.get(id);
    }

    /**
     * The markers map also holds the guide marker under GUIDE_KEY.
     */
    public Marker getMarkerById(Object id) {
        return id == null ? null : markers.get(id);
    }

    public List<MapMarker> getAllDevices() {
        return allDevices;
    }

    /**
     * The handler is null after onDestroy, and then the call is ignored.
     */
    public void updateLocation(double lat, double lng) {
        if (mapHandler != null) {
            mapHandler.updateLocation(lat, lng);
        }
    }

    /**
     * 设置选中的景点；找不到该景点或本就未选中时返回 false
     */
    public boolean setSelectedSpotId(String selectedSpotId) {
        // Does not redraw the map. Passing the current id returns true without a lookup. A new id
        // is stored only when getInfoById resolves it.
        if (selectedSpotId == null) {
            if (this.selectedSpotId != null) {
                this.selectedSpotId = null;
            } else {
                return false;
            }
        } else if (!selectedSpotId.equals(this.selectedSpotId)) {
            BaiduFeatureSpot spot = mapHandler.getInfoById(selectedSpotId);
            if (spot == null) {
                return false;
            } else {
                this.selectedSpotId = selectedSpotId;
            }
        } else {
            //do nothing
        }

        return true;
    }

    /**
     * Ids placed in the current pass. The guide marker appears here as GUIDE_KEY.
     */
    private HashSet<String> shownMarkerIds = new HashSet<>();
    /**
     * Ids placed in the last finished pass, compared against shownMarkerIds in onDataChangeFinish.
     */
    private HashSet<String> previousMarkerIds = new HashSet<>();
    /**
     * Every marker this class placed, keyed by id. This class removes them through removeMarker or
     * clearMarker.
     */
    private HashMap<String, Marker> markers = new HashMap<>();

    /**
     * Empty and null count as the same. Example: selected "d1" with "" passed stores "" and
     * refreshes, while a second "" does nothing because both values are then empty.
     */
    public void setSelectedDeviceId(String deviceId) {
        if (!(TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(selectedDeviceId))) {
            if (TextUtils.isEmpty(deviceId) || !deviceId.equals(selectedDeviceId)) {
                selectedDeviceId = deviceId;

                refreshMap();
            }
        }
    }

    /**
     * Same rules as setSelectedDeviceId, applied to the consumption selection.
     */
    public void setSelectedConsumptionId(String deviceId) {
        if (!(TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(selectedConsumptionId))) {
            if (TextUtils.isEmpty(deviceId) || !deviceId.equals(selectedConsumptionId)) {
                selectedConsumptionId = deviceId;

                refreshMap();
            }
        }
    }

    /**
     * Marks each spot's cached info as played and saves all ids through MapQueries.playedSpot. The
     * map is not redrawn, so played flags show on the next refresh.
     */
    public void updatePlayedSpot(String scenicId, BaiduFeatureSpot[] spots) {
        String[] ids = new String[spots.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = spots[i].getSpotId();

            mapHandler.getInfoById(ids[i]).setPlayed(true);
        }

        MapQueries.playedSpot(context, scenicId, ids);
    }

    /**
     * Taken in setUp and refreshed after every finished status change. Screen rectangles and bound
     * corners are only as current as this value.
     */
    private Projection projection;

    /**
     * Places the icon's bitmap around the screen point of its position by the anchor fractions.
     * Example: a 100×40 icon with anchor (0.5, 1) at screen point (300, 500) gives left 250, top
     * 460, right 350 and bottom 500.
     */
    private RectF computeMarkerRect(MarkerOptions options) {
        float anchorX = options.getAnchorX();
        float anchorY = options.getAnchorY();
        BitmapDescriptor bp = options.getIcon();
        Bitmap b = bp.getBitmap();
        int width = b.getWidth();
        int height = b.getHeight();
        LatLng location = options.getPosition();

        Point center = projection.toScreenLocation(location);

        RectF rf = new RectF();
        rf.left = center.x - width * anchorX;
        rf.top = center.y - height * anchorY;
        rf.right = rf.left + width;
        rf.bottom = rf.top + height;

        return rf;
    }

    /**
     * Screen areas reserved by markers already placed in this pass. refreshMap clears it.
     */
    private HashMap<String, RectF> occupiedRects = new HashMap<>();

    private void putOccupiedRect(String markerId, RectF rect){
        occupiedRects.put(markerId, rect);
    }

    /**
     * A rectangle is free only when it lies fully inside the screen size from DeviceUtil and
     * touches no reserved rectangle.
     */
    private boolean isRectFree(RectF rect) {
        if (rect.left < 0 ||
                rect.top < 0 ||
                rect.right > DeviceUtil.getScreenWidth(context) ||
                rect.bottom > DeviceUtil.getScreenHeight(context)){
            return false;
        }

        for (Map.Entry<String, RectF> entry : occupiedRects.entrySet()) {
            RectF r = entry.getValue();
            if (rectsIntersect(rect, r)){
                return false;
            }
        }

        return true;
    }

    /**
     * The strict comparisons mean edges that only touch still count as intersecting. Example:
     * a.right 100 and b.left 100 intersect.
     */
    private boolean rectsIntersect(RectF a, RectF b){
        return !(a.left > b.right ||
                a.right < b.left ||
                a.top > b.bottom ||
                a.bottom < b.top);
    }

    /**
     * The first finished status change records the full-screen view as mapBounds. updateInBounds
     * later compares the current view against it.
     */
    private boolean firstStatusChange = true;
    private LatLngBounds mapBounds;
    /**
     * Written by updateInBounds, which runs on an io thread, and returned from there to the main
     * thread.
     */
    private boolean inBounds = false;
    public BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            projection = baiduMap.getProjection();
            if (firstStatusChange && projection != null) {
                firstStatusChange = false;

                // Converts the four screen corners to coordinates, so the bounds cover the whole
                // screen even when the map is rotated.
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                int height = dm.heightPixels;

                Point p = new Point(width, 0);
                LatLng ne = projection.fromScreenLocation(p);
                p = new Point(0, height);
                LatLng sw = projection.fromScreenLocation(p);
                p = new Point(0, 0);
                LatLng nw = projection.fromScreenLocation(p);
                p = new Point(width, height);
                LatLng se = projection.fromScreenLocation(p);

                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(sw).include(ne).include(nw).include(se);
                mapBounds = builder.build();
            }
            // Window region and zoom are updated only here, together with the refresh, so a status
            // change that arrives while a pass is still running leaves them unchanged.
            if (needsRefresh) {
                needsRefresh = false;
                MapQueries.setWindowRegion(mapStatus.bound);
                zoomLevel = mapStatus.zoom;
                refreshMap();
            }
        }
    };
    /**
     * True when any corner of the current screen falls inside the first recorded bounds, so a view
     * that only partly overlaps still counts. It is always false before the first status change
     * has recorded bounds.
     */
    private boolean updateInBounds() {
        if(mapBounds == null){
            inBounds = false;
            return false;
        }

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        Point p = new Point(width, 0);
        LatLng ne = projection.fromScreenLocation(p);
        p = new Point(0, height);
        LatLng sw = projection.fromScreenLocation(p);
        p = new Point(0, 0);
        LatLng nw = projection.fromScreenLocation(p);
        p = new Point(width, height);
        LatLng se = projection.fromScreenLocation(p);

        if(mapBounds.contains(ne)){
            inBounds = true;
            return true;
        }
        if(mapBounds.contains(sw)){
            inBounds = true;
            return true;
        }
        if(mapBounds.contains(nw)){
            inBounds = true;
            return true;
        }
        if(mapBounds.contains(se)){
            inBounds = true;
            return true;
        }

        inBounds = false;
        return false;
    }


    /**
     * 当地图数据显示完成的回调
     */
    private MapDataListener dataListener = new MapDataListener() {
        @Override
        public void onInitCompleted() {

        }

        // Removes markers the previous pass placed and this one did not, then remembers this
        // pass's ids. Example: previous {a,b,c} and shown {b,c,d} remove a and leave previous
        // {b,c,d}. Base-map POIs show at zoom 14 or less, or when at most 2 markers remain. When
        // not in guide mode and the handler reports a loaded image, one more pass runs.
        @Override
        public void onDataChangeFinish() {
            //数据加载完成后需设置标记层级关系，
            previousMarkerIds.removeAll(shownMarkerIds);
            for (String id : previousMarkerIds) {
                removeMarker(id);
            }
            previousMarkerIds.clear();
            previousMarkerIds.addAll(shownMarkerIds);
            needsRefresh = true;

            boolean showMapPoi = (zoomLevel <= 14 || markers == null || markers.size() <= 2);
            baiduMap.showMapPoi(showMapPoi);
            // 设置第一个标注处于最上层
            bringFirstMarkerToTop();
            updateReturnScenicButton();
            if (!guideMode && mapHandler.imageLoaded) {
                mapHandler.imageLoaded = false;
                refreshMap();
            }
        }

        // While a line is playing, the recommended spot also gets the guide marker, and its own
        // marker is raised if it already exists. Collision-checked items always place the
        // selected, playing or recommended spot and reserve its area. Others are placed only when
        // their area is free and within the quota. Items that skip the check are placed without
        // reserving any area.
        @Override
        public void onCompleteOptions(boolean needAvoidCollide, String id,
                                      MarkerOptions options, MarkerType type) {
            if (AudioController.getInstance().playingLine && !TextUtils.isEmpty(recommendedSpotId)) {
                if(id.equals(recommendedSpotId)) {
                    MarkerOptions guide = buildGuideOptions(options);
                    addGuideMarker(id, guide, type);
                    shownMarkerIds.add(GUIDE_KEY);

                    if(markers.containsKey(id)){
                        // 被推荐标记
                        markers.get(id).setToTop();
                    }
                }
            }

            if(needAvoidCollide){
                RectF rect = computeMarkerRect(options);
                if(id.equals(selectedSpotId) || id.equals(playingSpotId) || id.equals(recommendedSpotId)){
                    putOccupiedRect(id, rect);
                    addOrUpdateMarker(id, options, type);
                    shownMarkerIds.add(id);
                }else{
                    if(isRectFree(rect)) {
                        if(shownCount++ < maxShownSpots) {
                            putOccupiedRect(id, rect);
                            addOrUpdateMarker(id, options, type);
                            shownMarkerIds.add(id);
                        }
                    }
                }
            }else{
                addOrUpdateMarker(id, options, type);
                shownMarkerIds.add(id);
            }
        }
    };

    /**
     * The handler is released and nulled, and baiduMap.clear removes every overlay from the map.
     */
    public void onDestroy() {
        if (mapHandler != null) {
            mapHandler.onDestroy();
            mapHandler = null;
        }
        if (baiduMap != null) {
            baiduMap.clear();
        }
    }

    /**
     * Stores the static spot first, so subscribers of the posted MarkerBox event can read it
     * through getGuideSpot.
     */
    private void setGuideSpot(BaiduFeatureSpot spot) {
        guideSpot = spot;
        EventBus.getDefault().post(new IndexedBoxes.MarkerBox());
    }

    /**
     * Selects the first bean of the new type but does not redraw. A type with no list keeps the
     * previous selection, and showConsumptions then clears it.
     */
    public void setConsumptionType(String type) {
        this.consumptionType = type;

        if (consumptionsByType == null || consumptionsByType.isEmpty()) {
            return;
        }

        List<ConsumptionBean> list = consumptionsByType.get(consumptionType);
        if (list != null && list.size() > 0) {
            ConsumptionBean bean = list.get(0);
            this.selectedConsumptionId = bean.getId();
        }
    }

    /**
     * Raises the first marker found in shownMarkerIds that matches any of the three selections.
     * HashSet order decides which one wins when several match, and the loop stops after the first
     * match that has a tracked marker.
     */
    private void bringFirstMarkerToTop() {
        if (shownMarkerIds == null) {
            return;
        }

        for (String id : shownMarkerIds) {
            if (id.equals(selectedConsumptionId) || id.equals(selectedSpotId) || id.equals(selectedDeviceId)) {
                if (markers != null && markers.containsKey(id)) {
                    markers.get(id).setToTop();
                    break;
                }
            }
        }
    }
}
