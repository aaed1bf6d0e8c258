/*
 * Controls the markers of one guided scenic area on an AMap. setUp must come first: it stores the
 * map, sets the static guideSpot and rebuilds the id-keyed spot, device and marker maps from the
 * attraction tree. Nearby-scenic and recommendation markers live in their own lists, so they can
 * be replaced without touching the main markers. normalMap and recommendMap switch between the two
 * sets. The chosen line name and each spot's played flag drive getNextLineNotPlayedSpotInfo.
 * guideSpot is static, so all instances share it until onDestroy clears it.
 */
package com.braritor.guide;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.braritor.bean.AttractionInfo;
import com.braritor.bean.map.NearScenic;
import com.braritor.event.CameraChangeEvent;
import com.braritor.guide.model.MapLine;
import com.braritor.model.map.AssistPoint;
import com.braritor.model.map.RecommendItem;
import com.braritor.slidemenuframe.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 景区导游地图的控制器: 在高德地图上放景点、配套设施、附近景区和必玩推荐的标记(标记的 object 为 id
 * 文本),记录选中项、当前线路和已播放的景点。
 */
public class GuideManager {

    /** 正在导游的景区 */
    private static AttractionInfo guideSpot;

    private final Context context;
    private final boolean hasTiles;
    private AMap aMap;
    /**
     * LinkedHashMap keeps the tree-walk order in which addSpots inserts entries, so iteration
     * follows the tree.
     */
    private final Map<String, AttractionInfo> spots = new LinkedHashMap<>();
    private final Map<String, AssistPoint> devices = new LinkedHashMap<>();
    /**
     * Spot markers and device markers share this map, under the same id text used as keys in spots
     * and devices.
     */
    private final Map<String, Marker> markers = new LinkedHashMap<>();
    /**
     * These markers are kept out of markers, so getMarkerById and hideAllInfoWindow do not reach
     * them.
     */
    private final List<Marker> recommendMarkers = new ArrayList<>();
    private final List<Marker> nearMarkers = new ArrayList<>();
    private String selectedId;
    private String selectedAuxiliaryId;
    private String nearScenicId;
    private String playingUrl;
    private String lineName;
    private boolean fullScreen;
    private boolean recommendMode;

    /** 镜头移动结束时通知地图页面 */
    public AMap.OnCameraChangeListener e = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition position) {
        }

        @Override
        public void onCameraChangeFinish(CameraPosition position) {
            // Posts one CameraChangeEvent on the default EventBus each time the camera stops.
            // onCameraChange is left empty, so nothing is posted during movement. Nothing in this
            // class registers the listener with the map.
            EventBus.getDefault().post(new CameraChangeEvent(position));
        }
    };

    public GuideManager(Context context, boolean hasTiles) {
        this.context = context;
        this.hasTiles = hasTiles;
    }

    public static AttractionInfo getGuideSpot() {
        return guideSpot;
    }

    public void setUp(AMap aMap, AttractionInfo root) {
        this.aMap = aMap;
        guideSpot = root;
        // Old markers must be removed from the map before the maps are cleared; otherwise they
        // stay drawn with nothing tracking them. The nearby and recommendation lists are not
        // touched here.
        for (Marker marker : markers.values()) {
            marker.remove();
        }
        markers.clear();
        spots.clear();
        devices.clear();
        // The root itself gets no marker; only its descendants and the devices get one.
        addSpots(root);
    }

    /**
     * Walks the tree depth-first, visiting each child and then that child's own subtree, then this
     * level's devices. Example: if root has child A (id 7), and A has child B (id 9), the keys are
     * added as "7", "9", then B's devices, then A's devices, then root's devices.
     */
    private void addSpots(AttractionInfo parent) {
        if (parent.getChilds() != null) {
            for (AttractionInfo spot : parent.getChilds()) {
                // The numeric id becomes its text form, the same key the getters build with
                // String.valueOf.
                String id = "" + spot.getId();
                spots.put(id, spot);
                markers.put(id, addMarker(id, spot.getPosition(), spot.getName(),
                        spot.isHot() ? R.drawable.ic_map_pin_hot : R.drawable.ic_map_pin_normal));
                addSpots(spot);
            }
        }
        if (parent.getDevices() != null) {
            for (AssistPoint device : parent.getDevices()) {
                devices.put(device.getId(), device);
                markers.put(device.getId(), addMarker(device.getId(), device.getPosition(), device.getName(),
                        R.drawable.ic_map_pin_normal));
            }
        }
    }

    /**
     * The id is stored as the marker's object so that marker.getObject() gives back the key that
     * getInfoById, getDeviceById and getMarkerById take.
     */
    private Marker addMarker(String id, LatLng position, String title, int icon) {
        Marker marker = aMap.addMarker(new MarkerOptions().position(position).title(title)
                .icon(BitmapDescriptorFactory.fromResource(icon)));
        marker.setTitle(title);
        marker.setObject(id);
        return marker;
    }

    public void setNearScenicList(List<NearScenic> nearScenicList) {
        // Before setUp there is no map, so the list is ignored.
        if (aMap == null) {
            return;
        }
        for (Marker marker : nearMarkers) {
            marker.remove();
        }
        nearMarkers.clear();
        if (nearScenicList != null) {
            for (NearScenic scenic : nearScenicList) {
                // Entries without a point get no marker.
                if (scenic.getPoint() != null) {
                    nearMarkers.add(addMarker(scenic.getId() + "", new LatLng(scenic.getPoint().getLat(),
                            scenic.getPoint().getLng()), scenic.getTitle(), R.drawable.ic_map_pin_normal));
                }
            }
        }
    }

    /**
     * String.valueOf lets an Integer 7 and the text "7" find the same spot. A null id returns
     * null.
     */
    public AttractionInfo getInfoById(Object id) {
        return id == null ? null : spots.get(String.valueOf(id));
    }

    public AssistPoint getDeviceById(Object id) {
        return id == null ? null : devices.get(String.valueOf(id));
    }

    public Marker getMarkerById(Object id) {
        return id == null ? null : markers.get(String.valueOf(id));
    }

    /** 选中景点; 不是景点时清除选中并返回 false */
    public boolean setSelectedId(String id) {
        // An id that is not a registered spot clears the selection rather than keeping the
        // previous one.
        if (id != null && spots.containsKey(id)) {
            selectedId = id;
            return true;
        }
        selectedId = null;
        return false;
    }

    public boolean setSelectedSpotId(String id) {
        return setSelectedId(id);
    }

    public boolean setSelectedAuxiliaryId(String id) {
        // Same rule as setSelectedId, but only for device ids. It is tracked separately from
        // selectedId.
        selectedAuxiliaryId = id != null && devices.containsKey(id) ? id : null;
        return selectedAuxiliaryId != null;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setNearScenicId(String id) {
        nearScenicId = id;
    }

    public void hideAllInfoWindow() {
        for (Marker marker : markers.values()) {
            marker.hideInfoWindow();
        }
        for (Marker marker : nearMarkers) {
            marker.hideInfoWindow();
        }
    }

    /**
     * Resets the selected child on every registered spot.
     */
    public void clearSelectedChild() {
        for (AttractionInfo spot : spots.values()) {
            spot.setSelectedChild(null);
        }
    }

    /** 普通地图; lineName 为选中的线路,null 为随便走走 */
    public void normalMap(String lineName) {
        // Recommendation markers are removed and every main marker is shown again. The stored line
        // name feeds getNextLineNotPlayedSpotInfo.
        this.lineName = lineName;
        recommendMode = false;
        for (Marker marker : recommendMarkers) {
            marker.remove();
        }
        recommendMarkers.clear();
        for (Marker marker : markers.values()) {
            marker.setVisible(true);
        }
    }

    /** 必玩推荐地图: 只显示推荐的标记 */
    public void recommendMap() {
        recommendMode = true;
        // Main markers are only hidden, not removed, so normalMap can show them again.
        for (Marker marker : markers.values()) {
            marker.setVisible(false);
        }
        for (Marker marker : recommendMarkers) {
            // Old recommendation markers are removed first, so repeated calls do not stack
            // duplicates.
            marker.remove();
        }
        recommendMarkers.clear();
        if (guideSpot != null && guideSpot.getRecommendList() != null) {
            for (RecommendItem item : guideSpot.getRecommendList()) {
                if (item != null && item.getPoint() != null) {
                    recommendMarkers.add(addMarker(item.getId(), new LatLng(item.getPoint().getLat(),
                            item.getPoint().getLng()), item.getTitle(), R.drawable.ic_map_pin_hot));
                }
            }
        }
    }

    public boolean isRecommendMode() {
        return recommendMode;
    }

    /** 当前线路上第一个还没播放的景点 */
    public AttractionInfo getNextLineNotPlayedSpotInfo() {
        // A null lineName means no line is chosen, so there is no next spot.
        if (lineName == null || guideSpot == null || guideSpot.getMaplines() == null) {
            return null;
        }
        // Lines are matched by title, and spot ids are checked in line order. Ids that are not
        // registered spots are skipped. Example: for ids ["3", "5", "8"], where 3 is played and 5
        // is not in spots, the result is 8. If no spot in the line is left unplayed, the search
        // goes on to any later line with the same title.
        for (MapLine line : guideSpot.getMaplines()) {
            if (lineName.equals(line.getTitle()) && line.getSpotIds() != null) {
                for (String id : line.getSpotIds()) {
                    AttractionInfo spot = spots.get(id);
                    if (spot != null && !spot.isPlayed()) {
                        return spot;
                    }
                }
            }
        }
        return null;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setPlayingUrl(String url) {
        playingUrl = url;
    }

    public void updateLocation(double latitude, double longitude) {
    }

    /** 自动讲解到的景点记为已播放 */
    public void updatePlayedSpot(String rootId, AttractionInfo[] played) {
        // played must not be null, because the for-each loop would throw.
        // getNextLineNotPlayedSpotInfo reads the flag only from the objects held in spots.
        for (AttractionInfo spot : played) {
            spot.setPlayed(true);
        }
    }

    public void onDestroy() {
        // After this, getGuideSpot returns null and recommendMap adds no markers. The markers
        // themselves stay on the map.
        guideSpot = null;
    }
}
