/*
 * Turns scenic-spot data into Baidu map MarkerOptions on a private worker thread. The public show
 * methods wrap their arguments in a request and queue it on a MarkerWorker bound to a
 * HandlerThread. The worker inflates and rasterizes a marker view and replies to this handler,
 * which runs on the thread that created it and passes each result to the MapDataListener. init
 * must be queued first: its loadSpot call fills the spot, line, device and toilet tables that
 * marker building, the getters and the recommendation methods read. Requests are handled one at a
 * time in queue order, and setLineId, updateLocation and the listener setter affect only later
 * calls.
 */
package com.braritor.provider;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.braritor.bean.BaiduFeatureSpot;
import com.braritor.bean.map.Auxiliary;
import com.braritor.bean.map.Consumption;
import com.braritor.bean.map.NearScenic;
import com.braritor.bean.map.Region;
import com.braritor.bean.map.Spot;
import com.braritor.bean.map.Toilet;
import com.braritor.data.map.MapMarker;
import com.braritor.data.map.OrderedLocation;
import com.braritor.data.map.PoiCategory;
import com.braritor.enu.MarkerType;
import com.braritor.game.widgets.StrokeTextView;
import com.braritor.listener.MapDataListener;
import com.braritor.slidemenuframe.R;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MapDataHandler extends Handler {
    /**
     * Request codes read by MarkerWorker; each one selects a single builder and a single field of
     * MessageData.
     */
    private static final int MSG_SPOT = 2;
    private static final int MSG_AUXILIARY = 3;
    private static final int MSG_REGION = 5;

    private static final int MSG_NEAR_SCENIC = 6;
    private static final int MSG_TOILET = 7;
    private static final int MSG_CONSUMPTION = 8;

    /**
     * Reply codes handled by this class's own handleMessage. MSG_INIT_COMPLETED and
     * MSG_DATA_CHANGED are also sent to the worker, which echoes them back unchanged in what.
     */
    private static final int MSG_COMPLETE = 0x10;
    private static final int MSG_INIT_COMPLETED = 0x91;
    private static final int MSG_DATA_CHANGED = 0x92;

    /**
     * Carried in arg1 from request to reply. It does not reorder the worker queue; it only becomes
     * the boolean first argument of onCompleteOptions, which is true for PRIORITY_HIGH.
     */
    private static final int PRIORITY_NORMAL = 0x100;
    private static final int PRIORITY_HIGH = 0x101;

    private Context context;

    /**
     * Maps a line id to a map of location id to that location's order index on the line. loadSpot
     * builds it only when the root spot has both children and map lines, so otherwise it stays
     * null.
     */
    private HashMap<String, HashMap<String, Integer>> lineMap;
    /**
     * Maps spot id to spot for the root, its children and, while loadGrandChildren is set, their
     * children. A new map replaces it on every loadSpot.
     */
    private HashMap<String, BaiduFeatureSpot> spotMap;
    /**
     * Toilet markers by id; loadSpot puts the same objects into deviceMap as well.
     */
    private HashMap<String, MapMarker> toiletMap;

    private MapDataListener listener;
    private MarkerWorker workerHandler;
    private String scenicId;
    /**
     * Ids of the root's direct children only. getRecommendId scores these, and
     * getParentInfoByChildId searches one level below them.
     */
    private HashSet<String> childIds;
    /**
     * Device markers by id, plus every toilet, so getDeviceById also finds toilets. A toilet whose
     * id matches a device replaces that device.
     */
    private HashMap<String, MapMarker> deviceMap;

    /**
     * Last position passed to updateLocation. getRecommendId measures distances from it, and it
     * stays 0,0 until a position is set.
     */
    private double currentLat;
    private double currentLng;
    /**
     * Selected line. When it is null, no line index is drawn and recommendations use the distance
     * score instead of line order.
     */
    private String lineId;

    /**
     * When set, spots are drawn with the compact pin layout unless a Spot asks for its picture.
     */
    private boolean simpleMode;

    /**
     * Width in pixels of the hot pin drawable plus the dp_2 dimension. loadSpot measures it, and
     * it places the horizontal anchor of compact spot markers.
     */
    private float anchorOffset;

    /**
     * Reused output array for Location.distanceBetween; element 0 receives the distance in meters.
     */
    private final float[] distanceBuffer = new float[2];

    private final int zoom10 = 10;
    private final int zoom9 = 9;
    private final int zoom8 = 8;
    private final int zoom7 = 7;
    private final int zoom6 = 6;
    private final int zoom5 = 5;

    /**
     * An instance field that starts as null, so the constructor's check passes for every new
     * object and each MapDataHandler starts its own worker thread, which onDestroy quits.
     */
    private Looper looper = null;
    /**
     * Assigned only here, so loadSpot always adds grandchildren to spotMap.
     */
    private boolean loadGrandChildren = true;
    /**
     * Set from the image loader callback when an asynchronous picture load for a spot marker
     * finishes.
     */
    public boolean imageLoaded;
    /**
     * Vertical anchor for spot markers: 0.95 puts the marker's geographic point near the bottom
     * edge of the icon.
     */
    private float anchorY = 0.95f;

    /**
     * The implicit no-argument Handler constructor binds this object to the calling thread's
     * Looper. Replies and listener calls therefore arrive on that thread, which must already have
     * a Looper.
     */
    public MapDataHandler(Context context, boolean simpleMode) {
        synchronized (MapDataHandler.class) {
            if (looper == null) {
                HandlerThread thread = new HandlerThread("BaiduMapDataHandler");
                thread.start();
                // getLooper blocks until the new thread has created its Looper, so the worker
                // handler below can bind to it at once.
                looper = thread.getLooper();
            }
        }

        this.context = context;

        this.simpleMode = simpleMode;

        workerHandler = new MarkerWorker(looper);
    }

    /**
     * Affects only markers built and recommendations computed after this call. Line lookups need
     * this id to be a key of lineMap.
     */
    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    /**
     * Must be set before replies arrive; while it is null, handleMessage drops every reply and
     * shows a toast instead.
     */
    public void setOnMapDataCompleteListener(MapDataListener listener) {
        this.listener = listener;
    }

    public String getScenicId() {
        return scenicId;
    }

    private void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    /**
     * Queues loadSpot on the worker thread. The worker handles messages in order, so show calls
     * made after init are built from the tables it fills. The listener's onInitCompleted fires
     * once loading ends.
     */
    public void init(BaiduFeatureSpot spot) {
        Message msg = workerHandler.obtainMessage();
        MessageData data = new MessageData();
        data.owner = this;
        data.spot = spot;
        msg.what = MSG_INIT_COMPLETED;
        msg.obj = data;
        workerHandler.sendMessage(msg);
    }

    /**
     * Sends a request with no marker through the worker. It queues behind all earlier requests, so
     * onDataChangeFinish is reported only after their replies were sent.
     */
    public void dataChanged() {
        Message msg = workerHandler.obtainMessage();
        MessageData data = new MessageData();
        data.owner = this;
        msg.what = MSG_DATA_CHANGED;
        msg.obj = data;
        workerHandler.sendMessage(msg);
    }

    /**
     * Runs on the worker thread. It rebuilds spotMap for this root and records the children,
     * lines, devices and toilets. It then sets each known spot's played flag from the content
     * provider.
     */
    private void loadSpot(BaiduFeatureSpot spot) {
        Resources resources = context.getResources();
        // Only the width of the hot pin is used. For example, a 40 px pin and a dp_2 of 4 px give
        // an anchorOffset of 44.
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_pin_hot);
        anchorOffset = bitmap.getWidth() + resources.getDimension(R.dimen.dp_2);
        setScenicId(spot.getSpotId());
        spotMap = new HashMap<>();
        spotMap.put(getScenicId(), spot);
        List<BaiduFeatureSpot> child = spot.getChilds();
        if (null != child && child.size() > 0) {
            if (null == childIds) {
                childIds = new HashSet<>();
            }
            // Each direct child is stored both as an id in childIds and as an entry in spotMap.
            for (BaiduFeatureSpot item : child) {
                String itemId = item.getSpotId();
                childIds.add(itemId);
                spotMap.put(itemId, item);
                // 这里是用来需要加载孙节点数据时
                if (loadGrandChildren) {
                    List<BaiduFeatureSpot> grandSon = item.getChilds();
                    if (null != grandSon && grandSon.size() > 0) {
                        for (BaiduFeatureSpot itemGrand : grandSon) {
                            spotMap.put(itemGrand.getSpotId(), itemGrand);
                        }
                    }
                }
            }
        }

        // 读取路线的相关数据
        if (null != spot.getChilds() && spot.getChilds().size() > 0 && null != spot.getMaplines() && spot.getMaplines().size() > 0) {
            lineMap = new HashMap<>();
            for (PoiCategory item : spot.getMaplines()) {
                HashMap<String, Integer> line = new HashMap<>();
                if (null != item.getChilds() && item.getChilds().size() > 0) {
                    for (OrderedLocation location : item.getChilds()) {
                        line.put(location.getLocationId(), location.getOrderIndex());
                    }
                }
                lineMap.put(item.getId(), line);
            }
        }

        // 读取辅助entity的信息
        if (null != spot.getDevices() && spot.getDevices().size() > 0) {
            deviceMap = new HashMap<>();
            for (MapMarker item : spot.getDevices()) {
                deviceMap.put(item.getId(), item);
            }
        }

        // 读取厕所类辅助entity信息
        if (null != spot.getToilet() && spot.getToilet().size() > 0) {
            // Toilets go into both maps; deviceMap is created here if there were no devices.
            toiletMap = new HashMap<>();
            if (null == deviceMap) deviceMap = new HashMap<>();
            for (MapMarker toilet : spot.getToilet()) {
                toiletMap.put(toilet.getId(), toilet);
                deviceMap.put(toilet.getId(), toilet);
            }
        }

        if (spotMap != null) {
            // Queries the rows stored under the root scenic id. Ids not in spotMap are skipped,
            // and any nonzero played value counts as played.
            Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(MapQueries.SpotTable.SPOT_URI, scenicId),
                    new String[]{
                            "spot_id",
                            "played"
                    }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int idIndex = cursor.getColumnIndex("spot_id");
                    int playedIndex = cursor.getColumnIndex("played");
                    do {
                        String id = cursor.getString(idIndex);
                        boolean played = cursor.getInt(playedIndex) == 0 ? false : true;

                        if (spotMap.containsKey(id)) {
                            spotMap.get(id).setPlayed(played);
                        }
                    } while (cursor.moveToNext());
                }
                // The cursor is closed whether or not it had rows.
                cursor.close();
            }
        }
    }

    /**
     * Looks the id up in deviceMap, which also holds toilets, and posts it as an unselected
     * auxiliary marker.
     */
    public void show(String id) {
        MapMarker mapMarker = getDeviceById(id);
        show(mapMarker);
    }

    /**
     * Same as the five-argument overload with isGo set to false.
     */
    public void showSpot(String id, boolean isHot, boolean played, String spotArg) {
        showSpot(id, false, isHot, played, spotArg);
    }

    /**
     * Resolves the id through spotMap, so the init request must already have been processed.
     */
    public void showSpot(String id, boolean isGo, boolean isHot, boolean played, String spotArg) {
        BaiduFeatureSpot spot = getInfoById(id);
        showSpot(spot, isGo, isHot, played, spotArg);
    }

    /**
     * Posts the marker's own type as the auxiliary type, and that type later picks the icon.
     * selected is always false here.
     */
    public void show(MapMarker mapMarker) {
        showAuxiliary(mapMarker.getId(), mapMarker.getName(), mapMarker.getType(), mapMarker.getPic(), mapMarker.getLat(), mapMarker.getLng(), false);
    }

    /**
     * Passes isGo as the playing flag, visible as true and level 1. Level 1 makes
     * buildSpotMarkerOptions draw the spot as hot whatever isHot says. showPic is false, so
     * whether the picture is drawn depends only on simpleMode.
     */
    public void showSpot(BaiduFeatureSpot spot, boolean isGo, boolean isHot, boolean played, String arg) {
        showSpot(spot.getSpotId(), spot.getName(), spot.getLat(), spot.getLng(), isHot, isGo, played, true, arg, 1, false);
    }

    /**
     * Builds a plain value object; nothing is queued until showAuxiliary posts it.
     */
    public Auxiliary getAuxiliary(String id, String name, String type, String picUrl, double lat, double lng, boolean selected) {
        Auxiliary auxiliary = new Auxiliary();
        auxiliary.setId(id);
        auxiliary.setName(name);
        auxiliary.setType(type);
        auxiliary.setPicUrl(picUrl);
        auxiliary.setLat(lat);
        auxiliary.setLng(lng);
        auxiliary.setSelected(selected);
        return auxiliary;
    }

    public void showAuxiliary(String id, String name, String type, String picUrl, double lat, double lng, boolean selected) {
        Auxiliary auxiliary = getAuxiliary(id, name, type, picUrl, lat, lng, selected);
        postAuxiliary(auxiliary);
    }

    /**
     * getConsumption stores the picUrl argument through setType, and createAuxiliaryIcon reads the
     * type, so this value chooses the icon.
     */
    public void showConsumption(String id, String name, String picUrl, double lat, double lng, boolean selected) {
        Consumption consumption = getConsumption(id, name, picUrl, lat, lng, selected);
        postConsumption(consumption);
    }

    /**
     * getToilet stores its type argument, which receives picUrl here, as the type that picks the
     * icon. It stores the address as the picture url.
     */
    public void showToilet(String id, String name, String picUrl, String address, double lat, double lng, boolean selected) {
        Toilet toilet = getToilet(id, name, picUrl, address, lat, lng, selected);
        postToilet(toilet);
    }

    public Consumption getConsumption(String id, String name, String picUrl, double lat, double lng, boolean selected) {
        Consumption consumption = new Consumption();
        consumption.setId(id);
        consumption.setName(name);
        consumption.setType(picUrl);
        consumption.setLat(lat);
        consumption.setLng(lng);
        consumption.setSelected(selected);
        return consumption;
    }

    public Toilet getToilet(String id, String name, String type, String address, double lat, double lng, boolean selected) {
        Toilet toilet = new Toilet();
        toilet.setId(id);
        toilet.setName(name);
        toilet.setType(type);
        toilet.setPicUrl(address);
        toilet.setLat(lat);
        toilet.setLng(lng);
        toilet.setSelected(selected);
        return toilet;
    }

    /**
     * Builds the value object that buildSpotMarkerOptions later reads; arg becomes the picture url
     * that the picture layout loads.
     */
    public Spot getSpot(String id, String name, double lat, double lng, boolean isHot,
                        boolean isPlaying, boolean isPalyed, boolean visible, String arg,
                        int level, boolean isShowPic) {
        Spot spot = new Spot();
        spot.setId(id);
        spot.setName(name);
        spot.setHot(isHot);
        spot.setPlayed(isPalyed);
        spot.setPlaying(isPlaying);
        spot.setLat(lat);
        spot.setLng(lng);
        spot.setVisible(visible);
        spot.setPicUrl(arg);
        spot.setLevel(level);
        spot.setShowPic(isShowPic);
        return spot;
    }

    /**
     * Accepts only Spot instances; any other object, including null, is ignored and no message is
     * sent.
     */
    public void showSpot(Object object) {
        if (object instanceof Spot) {
            Spot spot = (Spot) object;
            postSpot(spot);
        }
    }

    /**
     * Same as showSpot with the same arguments but marked PRIORITY_HIGH, so the listener receives
     * true as its first argument.
     */
    public void showRuleSpot(String id, String name, double lat, double lng, boolean isHot,
                             boolean isPlaying, boolean isPalyed, boolean visible, String arg,
                             int level, boolean isShowPic) {
        Spot spot = getSpot(id, name, lat, lng, isHot, isPlaying, isPalyed, visible, arg, level, isShowPic);
        postSpotMessage(spot, PRIORITY_HIGH);
    }

    public void showRuleSpot(Object object) {
        if (object instanceof Spot) {
            Spot spot = (Spot) object;
            postSpotMessage(spot, PRIORITY_HIGH);
        }
    }

    /**
     * Near-scenic markers are always posted with PRIORITY_HIGH.
     */
    public void showGreenSpot(NearScenic scenic) {
        postNearScenic(scenic);
    }

    public void showSpot(String id, String name, double lat, double lng, boolean isHot,
                        boolean isPlaying, boolean isPalyed, boolean visible, String arg,
                        int level, boolean isShowPic) {
        Spot spot = getSpot(id, name, lat, lng, isHot, isPlaying, isPalyed, visible, arg, level, isShowPic);
        postSpot(spot);
    }

    public Region getRegion(String id, String name, double lat, double lng) {
        Region region = new Region();
        region.setId(id);
        region.setName(name);
        region.setLat(lat);
        region.setLng(lng);
        return region;
    }

    public void showRegion(String id, String name, double lat, double lng) {
        Region region = getRegion(id, name, lat, lng);
        postRegion(region);
    }

    private void postSpot(Spot spot) {
        postSpotMessage(spot, PRIORITY_NORMAL);
    }

    /**
     * Each request gets a fresh MessageData whose owner is this handler, so the worker replies to
     * the right instance. Only the field read for MSG_SPOT is filled.
     */
    private void postSpotMessage(Spot spot, int priority) {
        Message msg = workerHandler.obtainMessage();
        MessageData data = new MessageData();
        data.owner = this;
        data.spotItem = spot;
        msg.what = MSG_SPOT;
        msg.arg1 = priority;
        msg.obj = data;
        workerHandler.sendMessage(msg);
    }

    private void postAuxiliary(Auxiliary auxiliary) {
        postAuxiliaryMessage(auxiliary, PRIORITY_NORMAL);
    }

    private void postAuxiliaryMessage(Auxiliary auxiliary, int priority) {
        Message msg = workerHandler.obtainMessage();
        MessageData data = new MessageData();
        data.owner = this;
        data.auxiliaryItem = auxiliary;
        msg.what = MSG_AUXILIARY;
        msg.arg1 = priority;
        msg.obj = data;
        workerHandler.sendMessage(msg);
    }

    private void postConsumption(Consumption consumption) {
        postConsumptionMessage(consumption, PRIORITY_NORMAL);
    }

    private void postConsumptionMessage(Consumption consumption, int priority) {
        Message msg = workerHandler.obtainMessage();
        MessageData data = new MessageData();
        data.owner = this;
        data.consumptionItem = consumption;
        msg.what = MSG_CONSUMPTION;
        msg.arg1 = priority;
        msg.obj = data;
        workerHandler.sendMessage(msg);
    }

    private void postToilet(Toilet toilet) {
        postToiletMessage(toilet, PRIORITY_NORMAL);
    }

    private void postToiletMessage(Toilet toilet, int priority) {
        Message msg = workerHandler.obtainMessage();
        MessageData data = new MessageData();
        data.owner = this;
        data.toiletItem = toilet;
        msg.what = MSG_TOILET;
        msg.arg1 = priority;
        msg.obj = data;
        workerHandler.sendMessage(msg);
    }

    private void postRegion(Region region) {
        postRegionMessage(region, PRIORITY_NORMAL);
    }

    private void postRegionMessage(Region region, int priority) {
        Message msg = workerHandler.obtainMessage();
        MessageData data = new MessageData();
        data.owner = this;
        data.regionItem = region;
        msg.what = MSG_REGION;
        msg.arg1 = priority;
        msg.obj = data;
        workerHandler.sendMessage(msg);
    }

    /**
     * Unlike the other post methods, this one has no normal-priority variant.
     */
    private void postNearScenic(NearScenic scenic) {
        Message msg = workerHandler.obtainMessage();
        MessageData data = new MessageData();
        data.owner = this;
        data.nearScenicItem = scenic;
        msg.what = MSG_NEAR_SCENIC;
        msg.arg1 = PRIORITY_HIGH;
        msg.obj = data;
        workerHandler.sendMessage(msg);
    }

    /**
     * Drops queued spot, auxiliary and toilet requests on the worker, and undelivered MSG_COMPLETE
     * and MSG_DATA_CHANGED messages on this handler. A request already being built still sends its
     * reply. Queued consumption, region, near-scenic, init and data-changed requests on the worker
     * are kept.
     */
    public void removeAll() {
        if (workerHandler.hasMessages(MSG_SPOT)) {
            workerHandler.removeMessages(MSG_SPOT);
        }

        if (workerHandler.hasMessages(MSG_AUXILIARY)) {
            workerHandler.removeMessages(MSG_AUXILIARY);
        }

        if (workerHandler.hasMessages(MSG_TOILET)) {
            workerHandler.removeMessages(MSG_TOILET);
        }

        if (hasMessages(MSG_DATA_CHANGED)) {
            removeMessages(MSG_DATA_CHANGED);
        }

        if (hasMessages(MSG_COMPLETE)) {
            removeMessages(MSG_COMPLETE);
        }
    }

    /**
     * Runs on the creating thread. With no listener, every reply is dropped after a toast;
     * otherwise each reply code maps to one listener call.
     */
    @Override
    public void handleMessage(Message msg) {
        if (null == listener) {
            Toast.makeText(context, "需要设置OnMapDataCompleteListener", Toast.LENGTH_SHORT).show();
        } else {
            switch (msg.what) {
                case MSG_INIT_COMPLETED:
                    listener.onInitCompleted();
                    break;
                case MSG_COMPLETE:
                    // arg1 still holds the priority the request was posted with, because the
                    // worker copies it into the reply.
                    MarkerResult result = (MarkerResult) msg.obj;
                    listener.onCompleteOptions(msg.arg1 == PRIORITY_HIGH, result.resultId, result.markerOptions, result.markerType);
                    break;
                case MSG_DATA_CHANGED:
                    listener.onDataChangeFinish();
                    break;
            }
        }
    }

    /**
     * Region markers sit at zIndex 5, below auxiliary markers at 6 and spot markers at 7 or 8, so
     * spots are drawn over them.
     */
    private MarkerOptions buildRegionMarkerOptions(Region region) {
        MarkerOptions lineMarkerOptions = new MarkerOptions();
        lineMarkerOptions.position(new LatLng(region.getLat(), region.getLng()));
        lineMarkerOptions.icon(createRegionIcon(region.getName()));
        lineMarkerOptions.zIndex(5);

        return lineMarkerOptions;
    }

    /**
     * An anchor of 0, 0.5 places the point at the icon's left edge, centred vertically, so the
     * label extends to the right of it.
     */
    private MarkerOptions buildNearScenicMarkerOptions(NearScenic scenic) {
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(scenic.getPoint().getLat(), scenic.getPoint().getLng()));
        options.title(scenic.getTitle());
        options.icon(createNearScenicIcon(scenic.getTitle()));
        options.anchor(0f, 0.5f);
        options.zIndex(5);

        return options;
    }

    /**
     * Level 1 forces the hot style. The picture layout is used when the spot asks for it or when
     * simpleMode is off, so in full mode every spot gets it. The line index comes from the
     * selected line and is null when the spot is not on it.
     */
    private MarkerOptions buildSpotMarkerOptions(Spot spot) {
        LatLng position = new LatLng(spot.getLat(), spot.getLng());
        Integer lineIdx = getLineIndex(spot.getId());
        boolean isHot = spot.getLevel() == 1 ? true : spot.isHot();
        boolean needPic = spot.isShowPic() || !simpleMode;
        MarkerOptions options = createSpotMarkerOptions(spot.getPicUrl(),
                position, spot.getName(),  lineIdx,
                isHot,
                spot.isVisible(), spot.isPlaying(), spot.isPlayed(), needPic);
        options.title(spot.getName());

        return options;
    }

    private MarkerOptions createSpotMarkerOptions(String playingArg, LatLng latLng, String name,
                                                  Integer lineIndex, boolean hot, boolean visible,
                                                  boolean playing, boolean played, boolean needPic) {
        MarkerOptions result = new MarkerOptions();
        BitmapDescriptor descriptor = createPlayingMarkerDescriptor(playingArg, name, lineIndex,hot, visible, playing, played, needPic);
        // Hot spots get zIndex 8 and are drawn over normal spots at 7.
        result.zIndex(hot ? 8 : 7);
        int iconWidth = descriptor.getBitmap().getWidth();
        result.icon(descriptor);

        // Converts the pin half-width into a fraction of the whole icon width. For example, an
        // anchorOffset of 44 on a 220 px icon gives 22 / 220 = 0.1, so the point sits 22 px from
        // the left edge. The picture layout is anchored at its horizontal centre instead.
        float anchorOffset = (this.anchorOffset / 2f) / iconWidth;

        result.position(latLng);
        result.anchor(needPic ? 0.5f : anchorOffset, anchorY);

        return result;
    }

    /**
     * Chooses between the picture layout and the compact pin layout. Either way a fresh view is
     * inflated for each marker and rasterized with fromView.
     */
    private BitmapDescriptor createPlayingMarkerDescriptor(String playingArg, String name, Integer lineIndex, boolean hot, boolean visible, boolean playing, boolean played, boolean needPic) {
        BitmapDescriptor result;
        if (needPic) {
            result = createNoTourmapMarkerDescriptor(playingArg, name, lineIndex, visible, played, hot, playing);
        } else {
            View popup = LayoutInflater.from(context).inflate(R.layout.marker_normal_playing, null);
            FrameLayout mainContent = (FrameLayout) popup.findViewById(R.id.attr_main);
            TextView nameTV = (TextView) popup.findViewById(R.id.attr_name);
            StrokeTextView indexTV = (StrokeTextView) popup.findViewById(R.id.attr_index);
            ImageView playingIcon = (ImageView) popup.findViewById(R.id.attr_playing);
            ImageView markerIcon = (ImageView) popup.findViewById(R.id.attr_icon);
            nameTV.setText(shortenName(name));
            // The playing indicator and the pin image each have a hot and a normal variant; the
            // pin also changes once the spot is played.
            playingIcon.setImageResource(hot ? R.drawable.ic_map_hot_playing : R.drawable.ic_map_normal_playing);
            playingIcon.setVisibility(playing ? View.VISIBLE : View.GONE);

            if (hot) {
                markerIcon.setImageResource(played ? R.drawable.ic_pin_hot_played : R.drawable.ic_pin_hot);
            } else {
                markerIcon.setImageResource(played ? R.drawable.ic_pin_normal_played : R.drawable.ic_pin_normal);
            }

            // Off a line, an invisible spot hides the whole view, but the view still takes space
            // in the bitmap. On a line, only the name is hidden, so the pin and the index stay
            // drawn.
            if (null == lineIndex) {
                indexTV.setVisibility(View.GONE);
                popup.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            } else {
                indexTV.setVisibility(View.VISIBLE);
                indexTV.setText(String.valueOf(lineIndex));
                // The border colour follows the hot style, with a width of 6.
                indexTV.setBorder(hot ? 0xFFFF4000 : 0xFF00AAFF, 6);
                nameTV.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }

            // Makes room above and to the right of the main content for the overlays. The top
            // margin is dp_12 when the playing indicator or the line index is shown, and the right
            // margin is dp_13 only while playing.
            int topMargin = (playing || lineIndex != null) ? context.getResources().getDimensionPixelSize(R.dimen.dp_12) : 0;
            int rightMargin = playing ? context.getResources().getDimensionPixelSize(R.dimen.dp_13) : 0;
            FrameLayout.LayoutParams nameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            nameLayoutParams.setMargins(0, topMargin, rightMargin, 0);
            mainContent.setLayoutParams(nameLayoutParams);

            result = BitmapDescriptorFactory.fromView(popup);
        }

        return result;
    }

    /**
     * Synchronized on this handler. The picture is looked up by a 150 by 150 clip url, first in
     * the image loader's memory cache and then decoded from its disk cache. On a miss an
     * asynchronous load starts, and this descriptor is built without the picture.
     */
    private synchronized BitmapDescriptor createNoTourmapMarkerDescriptor(String playingArg, String name, Integer lineIndex, boolean visible, boolean played, boolean hot, boolean playing) {
        View popup = LayoutInflater.from(context).inflate(R.layout.marker_no_tourmap, null);
        ImageView mainPic = (ImageView) popup.findViewById(R.id.attr_icon);
        TextView nameTV = (TextView) popup.findViewById(R.id.attr_name);
        TextView indexTV = (TextView) popup.findViewById(R.id.tv_line_index);
        ImageView isPlayed = (ImageView) popup.findViewById(R.id.iv_played);
        ImageView playingIcon = (ImageView) popup.findViewById(R.id.iv_playing);
        if (!TextUtils.isEmpty(playingArg)) {
            String url = ImageLoadManager.getClipUrl(playingArg, 150, 150);
            Bitmap cacheBmp = ImageLoader.getInstance().getMemoryCache().get(url);
            File diskFile = ImageLoader.getInstance().getDiskCache().get(url);
            if (cacheBmp == null && diskFile != null && diskFile.exists()) {
                cacheBmp = BitmapFactory.decodeFile(diskFile.getAbsolutePath());
            }

            if (cacheBmp != null) {
                mainPic.setImageBitmap(cacheBmp);
            } else {
                ImageLoader.getInstance().loadImage(url, ImageLoadManager.getOptions(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Only records that a load finished; the descriptor already returned is
                        // not updated.
                        imageLoaded = true;
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
        }

        nameTV.setText(shortenName(name));

        // The line index label is shown only for spots on the selected line.
        if (null == lineIndex) {
            indexTV.setVisibility(View.GONE);
        } else {
            indexTV.setVisibility(View.VISIBLE);
            indexTV.setText(String.valueOf(lineIndex));
        }

        // Played spots show the played overlay and a transparent name with semi-transparent white
        // text. Unplayed spots get white text on a tinted background that depends on hot.
        if (played) {
            isPlayed.setVisibility(View.VISIBLE);
            isPlayed.setImageResource(hot ? R.drawable.ic_no_tourmap_hot_played : R.drawable.ic_no_tourmap_normal_played);
            nameTV.setBackgroundColor(Color.TRANSPARENT);
            nameTV.setTextColor(0x80FFFFFF);
        } else {
            nameTV.setBackgroundColor(hot ? 0xB3FF4000 : 0xB3FFCF33);
            nameTV.setTextColor(0xFFFFFFFF);
            isPlayed.setVisibility(View.GONE);
        }

        playingIcon.setVisibility(playing ? View.VISIBLE : View.GONE);
        playingIcon.setImageResource(hot ? R.drawable.ic_no_tourmap_play : R.drawable.ic_no_tourmap_play_normal);

        return BitmapDescriptorFactory.fromView(popup);
    }

    /**
     * Names longer than 8 characters become their first 7 characters plus an ellipsis; a
     * 10-character name, for example, shows as 7 characters and three dots. Names of 8 or fewer
     * characters are unchanged.
     */
    private String shortenName(String name) {
        if (name.length() > 8) {
            name = name.substring(0, 7) + "...";
        }

        return name;
    }

    /**
     * Runs on the private HandlerThread. Marker building, view inflation and loadSpot all happen
     * here, one message at a time.
     */
    private class MarkerWorker extends Handler {
        protected MarkerWorker(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            MessageData data = (MessageData) msg.obj;
            // The reply is obtained from the request's owner, so it is delivered on that
            // MapDataHandler's thread. The request's priority is copied into it.
            Message result = data.owner.obtainMessage();
            result.arg1 = msg.arg1;

            String id = null;
            MarkerOptions options = null;
            MarkerType type = null;
            switch (msg.what) {
                case MSG_SPOT:
                    id = data.spotItem.getId();
                    options = buildSpotMarkerOptions(data.spotItem);
                    type = MarkerType.TYPE_PLAY_SPOT;
                    break;
                case MSG_AUXILIARY:
                    id = data.auxiliaryItem.getId();
                    options = buildAuxiliaryMarkerOptions(data.auxiliaryItem);
                    type = MarkerType.TYPE_AUXILIARY;
                    break;
                case MSG_CONSUMPTION:
                    id = data.consumptionItem.getId();
                    options = buildConsumptionMarkerOptions(data.consumptionItem);
                    type = MarkerType.TYPE_CONSUMPTION;
                    break;
                case MSG_TOILET:
                    id = data.toiletItem.getId();
                    options = buildToiletMarkerOptions(data.toiletItem);
                    type = MarkerType.TYPE_TOILET;
                    break;
                case MSG_REGION:
                    id = data.regionItem.getId();
                    options = buildRegionMarkerOptions(data.regionItem);
                    type = MarkerType.TYPE_LINE;
                    break;
                case MSG_NEAR_SCENIC:
                    // Near-scenic ids are turned into strings so that every reply carries a String
                    // id.
                    id = "" + data.nearScenicItem.getId();
                    options = buildNearScenicMarkerOptions(data.nearScenicItem);
                    type = MarkerType.TYPE_NEAR;
                    break;
                // After loading the tables, this case falls through into default, which copies
                // MSG_INIT_COMPLETED into the reply so the owner calls onInitCompleted.
                // MSG_DATA_CHANGED takes the default path directly.
                case MSG_INIT_COMPLETED:
                    loadSpot(data.spot);
                default:
                    result.what = msg.what;
                    break;
            }

            // Each marker request produces options, which turn the reply into MSG_COMPLETE
            // carrying the id, the options and the marker type.
            if (null != options) {
                result.what = MSG_COMPLETE;
                MarkerResult r = new MarkerResult();
                r.resultId = id;
                r.markerOptions = options;
                r.markerType = type;
                result.obj = r;
            }

            result.sendToTarget();
        }
    }

    /**
     * One instance per request. owner receives the reply, and only the field matching the request
     * code is filled.
     */
    private static class MessageData {
        Handler owner;
        BaiduFeatureSpot spot;

        // 下面的根据不同情况，进行使用
        Spot spotItem;
        Auxiliary auxiliaryItem;
        Consumption consumptionItem;
        Toilet toiletItem;
        Region regionItem;
        NearScenic nearScenicItem;
    }

    /**
     * Payload of a MSG_COMPLETE reply, unpacked by handleMessage for the listener.
     */
    private static class MarkerResult {
        String resultId;
        MarkerOptions markerOptions;
        MarkerType markerType;
    }

    /**
     * Cancels pending work, empties the lookup tables and quits the worker's Looper. Requests
     * posted to the worker after this are not processed.
     */
    public void onDestroy() {
        removeAll();
        if (null != lineMap) {
            lineMap.clear();
        }
        if (null != spotMap) {
            spotMap.clear();
        }
        if (null != deviceMap) {
            deviceMap.clear();
        }
        if (null != childIds) {
            childIds.clear();
        }

        if (toiletMap != null) {
            toiletMap.clear();
        }
        looper.quit();
    }

    /**
     * Auxiliary, consumption and toilet markers share one icon builder and zIndex 6; only the type
     * string and the selected flag change the icon.
     */
    private MarkerOptions buildAuxiliaryMarkerOptions(Auxiliary auxiliary) {
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(auxiliary.getLat(), auxiliary.getLng()));
        options.icon(createAuxiliaryIcon(auxiliary.getType(), auxiliary.isSelected()));
        options.title(auxiliary.getName());
        options.zIndex(6);
        return options;
    }

    private MarkerOptions buildConsumptionMarkerOptions(Consumption consumption) {
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(consumption.getLat(), consumption.getLng()));
        options.icon(createAuxiliaryIcon(consumption.getType(), consumption.isSelected()));
        options.title(consumption.getName());
        options.zIndex(6);
        return options;
    }

    private MarkerOptions buildToiletMarkerOptions(Toilet toilet) {
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(toilet.getLat(), toilet.getLng()));
        options.icon(createAuxiliaryIcon(toilet.getType(), toilet.isSelected()));
        options.title(toilet.getName());
        options.zIndex(6);
        return options;
    }

    /**
     * Inflates a label layout holding the shortened name and rasterizes it into a descriptor.
     */
    private BitmapDescriptor createRegionIcon(String name) {
        View popup = LayoutInflater.from(context).inflate(R.layout.marker_region, null);
        TextView nameTV = (TextView) popup.findViewById(R.id.region_name);
        nameTV.setText(shortenName(name));
        return BitmapDescriptorFactory.fromView(popup);
    }

    private BitmapDescriptor createNearScenicIcon(String name) {
        View popup = LayoutInflater.from(context).inflate(R.layout.marker_near_scenic_0, null);
        TextView nameTV = (TextView) popup.findViewById(R.id.scenic_name);
        nameTV.setText(shortenName(name));
        return BitmapDescriptorFactory.fromView(popup);
    }

    private BitmapDescriptor createNearScenicAltIcon(String name) {
        View popup = LayoutInflater.from(context).inflate(R.layout.marker_near_scenic_1, null);
        TextView nameTV = (TextView) popup.findViewById(R.id.scenic_name);
        nameTV.setText(shortenName(name));
        return BitmapDescriptorFactory.fromView(popup);
    }

    /**
     * Searches the direct children for one that has a child with this id, and returns that direct
     * child. An empty id, or an init not yet processed, gives null. childIds is a HashSet, so if
     * the id sits under two children, either one may be returned.
     */
    public BaiduFeatureSpot getParentInfoByChildId(String id) {
        if (TextUtils.isEmpty(id)) return null;

        if (childIds == null || spotMap == null) return null;

        for (String item : childIds) {
            BaiduFeatureSpot featureSpot = getInfoById(item);
            if (featureSpot == null) {
                continue;
            }

            for (BaiduFeatureSpot grand : featureSpot.getChilds()) {
                if (grand.getSpotId().equals(id)) {
                    return featureSpot;
                }
            }
        }

        return null;
    }

    /**
     * Returns null until init has been processed, and for an id that is not in the tree.
     */
    public BaiduFeatureSpot getInfoById(Object id) {
        return (null != spotMap) ? spotMap.get(id) : null;
    }

    public MapMarker getDeviceById(Object id) {
        return (null != deviceMap) ? deviceMap.get(id) : null;
    }

    public MapMarker getToiletById(Object id) {
        return (null != toiletMap) ? toiletMap.get(id) : null;
    }

    /**
     * Returns the spot's order index on the selected line. It is null when no line is selected or
     * the spot is not on the line. Once a line is set, lineMap must hold lineId.
     */
    public Integer getLineIndex(String spotId) {
        Integer result = null;
        if (null == lineId) {
            result = null;
        } else {
            HashMap<String, Integer> currentLine = lineMap.get(lineId);
            if (currentLine.containsKey(spotId)) {
                result = currentLine.get(spotId);
            }
        }

        return result;
    }

    /**
     * Returns the id of the first spot in spotMap whose audio list contains the url, or null if
     * none matches. HashMap iteration order decides which of several matches is returned.
     */
    public String getPlayingSpotId(String audioArg) {
        String result = null;
        for (Map.Entry<String, BaiduFeatureSpot> item : spotMap.entrySet()) {
            if (item.getValue().isContainAudioUrl(audioArg)) {
                result = item.getKey();
                break;
            }
        }

        return result;
    }

    private BitmapDescriptor createAuxiliaryIcon(String type, boolean selected) {
        View popup = LayoutInflater.from(context).inflate(R.layout.marker_auxiliary, null);
        ImageView iconIV = (ImageView) popup.findViewById(R.id.attr_icon);
        iconIV.setImageResource(auxiliaryIconRes(type, selected));

        return BitmapDescriptorFactory.fromView(popup);
    }

    /**
     * Matches the category name exactly. Each known name maps to a plain icon and a blue variant
     * used when the marker is selected; any other string falls back to the generic pair.
     */
    private int auxiliaryIconRes(String type, boolean selected) {
        int resId;
        if(type.equals("保卫处")){
            resId = selected ? R.drawable.aux_blue_baoweichu : R.drawable.aux_baoweichu;
        }
        else if(type.equals("餐厅")){
            resId = selected ? R.drawable.aux_blue_canting : R.drawable.aux_canting;
        }

        else if(type.equals("厕所")){
            resId = selected ? R.drawable.aux_blue_cesuo : R.drawable.aux_cesuo;
        }

        else if(type.equals("出口")) {
            resId = selected ? R.drawable.aux_blue_chukou : R.drawable.aux_chukou;
        }

        else if(type.equals("商店")) {
            resId = selected ? R.drawable.aux_blue_shangdian : R.drawable.aux_shangdian;
        }

        else if(type.equals("更衣室")) {
            resId = selected ? R.drawable.aux_blue_gengyishi : R.drawable.aux_gengyishi;
        }

        else if(type.equals("换乘")) {
            resId = selected ? R.drawable.aux_blue_huancheng : R.drawable.aux_huancheng;
        }

        else if(type.equals("大门")) {
            resId = selected ? R.drawable.aux_blue_damen : R.drawable.aux_damen;
        }

        else if(type.equals("客服中心")) {
            resId = selected ? R.drawable.aux_blue_kefu : R.drawable.aux_kefu;
        }

        else if(type.equals("缆车")) {
            resId = selected ? R.drawable.aux_blue_lanche : R.drawable.aux_lanche;
        }

        else if(type.equals("码头")) {
            resId = selected ? R.drawable.aux_blue_matou : R.drawable.aux_matou;
        }

        else if(type.equals("入口")) {
            resId = selected ? R.drawable.aux_blue_rukou : R.drawable.aux_rukou;
        }

        else if(type.equals("售票点")) {
            resId = selected ? R.drawable.aux_blue_shoupiaodian : R.drawable.aux_shoupiaodian;
        }

        else if(type.equals("停车场")) {
            resId = selected ? R.drawable.aux_blue_tingche : R.drawable.aux_tingche;
        }

        else if(type.equals("干洗")) {
            resId = selected ? R.drawable.aux_blue_xiyi : R.drawable.aux_xiyi;
        }

        else if(type.equals("药店")) {
            resId = selected ? R.drawable.aux_blue_yaodian : R.drawable.aux_yaodian;
        }

        else if(type.equals("医院")) {
            resId = selected ? R.drawable.aux_blue_yiyuan : R.drawable.aux_yiyuan;
        }

        else if(type.equals("银行")) {
            resId = selected ? R.drawable.aux_blue_yinhang : R.drawable.aux_yinhang;
        }

        else if(type.equals("澡堂")) {
            resId = selected ? R.drawable.aux_blue_zaotang : R.drawable.aux_zaotang;
        }

        else if(type.equals("租车")) {
            resId = selected ? R.drawable.aux_blue_zuche : R.drawable.aux_zuche;
        }

        else if(type.equals("酒店")) {
            resId = selected ? R.drawable.aux_blue_jiudian : R.drawable.aux_jiudian;
        }

        else if(type.equals("住宿")) {
            resId = selected ? R.drawable.aux_blue_zhushu : R.drawable.aux_zhushu;
        }

        else if(type.equals("美食")) {
            resId = selected ? R.drawable.aux_blue_meishi : R.drawable.aux_meishi;
        }

        else if(type.equals("请导游")) {
            resId = selected ? R.drawable.aux_blue_qingdaoyou : R.drawable.aux_qingdaoyou;
        }

        else if(type.equals("门票")) {
            resId = selected ? R.drawable.aux_blue_menpiao : R.drawable.aux_menpiao;
        }

        else if(type.equals("商品")) {
            resId = selected ? R.drawable.aux_blue_shangpin : R.drawable.aux_shangpin;
        }

        else if(type.equals("新奇")) {
            resId = selected ? R.drawable.aux_blue_xinqi : R.drawable.aux_xinqi;
        }

        else {
            resId = selected ? R.drawable.aux_blue_other : R.drawable.aux_other;
        }


        return resId;
    }

    /**
     * Uses the same rule as the line branch of getRecommendId, but reads played state from the
     * caller's Spot map instead of spotMap. It finds the highest order index among played spots,
     * then returns the unplayed spot with the smallest index at or above it. With nothing played,
     * the smallest index on the line wins, even for spots missing from data. Null when no line is
     * set, data is empty, or no spot qualifies.
     */
    public String getNextLineNotPlayedSpotId(HashMap<String, Spot> data) {
        String result = null;

        if (null != lineId && null != data && data.size() != 0) {
            // 找到当前点播放的位置
            HashMap<String, Integer> currentLineMap = lineMap.get(lineId);
            Integer maxIndex = null;

            for (Map.Entry<String, Integer> item : currentLineMap.entrySet()) {
                Spot spotSpot = data.get(item.getKey());
                if (null != spotSpot) {
                    if (spotSpot.isPlayed()) {
                        if (null == maxIndex) {
                            maxIndex = item.getValue();
                        } else {
                            if (item.getValue() > maxIndex) {
                                maxIndex = item.getValue();
                            }
                        }
                    }
                }
            }

            // 获得未作操作的目标
            Integer targetIndex = null;
            for (Map.Entry<String, Integer> item : currentLineMap.entrySet()) {
                String spotId = item.getKey();
                Integer itemIndex = item.getValue();
                // With no played spot, every line entry competes on order index alone.
                if (null == maxIndex) {
                    if (targetIndex == null || targetIndex > itemIndex) {
                        result = spotId;
                        targetIndex = itemIndex;
                    }
                } else {
                    Spot spotSpot = data.get(spotId);
                    if (null == spotSpot) continue;
                    if (!spotSpot.isPlayed()) {
                        if (itemIndex >= maxIndex) {
                            if (targetIndex == null || targetIndex > itemIndex) {
                                result = spotId;
                                targetIndex = itemIndex;
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * 无线路ID时按距离与热度得分进行推荐，有线路ID时按线路顺序推荐未播放的景点
     */
    public String getRecommendId(String id) {
        String result = null;
        // Distance mode counts only unplayed direct children. The highest score wins, and equal
        // scores go to the nearer spot. maxScore starts at 0, so a spot needs a score of 0 or more
        // to be chosen; negative scores, such as any spot under 20 m away with a hot value below
        // 100000, never win.
        if (null == lineId) {
            int maxScore = 0;
            int minDistance = Integer.MAX_VALUE;
            // A null childIds is treated as empty, so no spot is recommended.
            for (String item : (null != childIds) ? childIds : new HashSet<String>()) {
                BaiduFeatureSpot featureSpot = getInfoById(item);

                if (null != featureSpot && !featureSpot.isPlayed()) {
                    Location.distanceBetween(currentLat, currentLng, featureSpot.getLat(), featureSpot.getLng(), distanceBuffer);
                    int distance = (int) distanceBuffer[0];
                    int score = computeRecommendScore(distance, featureSpot.getHotValue());
                    if (score > maxScore) {
                        maxScore = score;
                        minDistance = distance;
                        result = item;
                    } else if (score == maxScore) {
                        if (minDistance > distance) {
                            minDistance = distance;
                            result = item;
                        }
                    }
                }
            }
        } else {
            // Line mode, for example with order A=1, B=2, C=3, D=4 and only B played: maxLineIdx
            // becomes 2 and A is skipped because 1 < 2. C then wins over D as the smallest
            // unplayed index from 2 on. Once anything is played, spots missing from spotMap are
            // ignored.
            Integer maxLineIdx = null;

            // 找播放位置的最大约束
            HashMap<String, Integer> currentLineMap = lineMap.get(lineId);

            for (Map.Entry<String, Integer> item : currentLineMap.entrySet()) {
                String key = item.getKey();
                BaiduFeatureSpot spot = spotMap.get(key);
                if (null != spot) {
                    if (spot.isPlayed()) {
                        if (null == maxLineIdx) {
                            maxLineIdx = item.getValue();
                        } else {
                            if (item.getValue() > maxLineIdx) {
                                maxLineIdx = item.getValue();
                            }
                        }
                    }
                }
            }

            Integer lineIdx = null;
            for (Map.Entry<String, Integer> item : currentLineMap.entrySet()) {
                String key = item.getKey();
                Integer idx = item.getValue();

                // 如果还没有播放过
                if (null == maxLineIdx) {
                    if (null == lineIdx || lineIdx > item.getValue()) {
                        lineIdx = item.getValue();
                        result = key;
                    }
                } else {
                    BaiduFeatureSpot spot = spotMap.get(key);
                    if (null == spot) continue;
                    if (!spot.isPlayed()) {
                        if (idx < maxLineIdx) continue;
                        if (null == lineIdx) {
                            lineIdx = idx;
                            result = key;
                        } else {
                            if (lineIdx > idx) {
                                lineIdx = idx;
                                result = key;
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Under 20 m the hot value is pushed 100000 below zero; from 20 to 99 m it is raised by
     * 100000. From 100 m on, each further 50 m step costs 2000. With a hot value of 50: 10 m gives
     * -99950 and 60 m gives 100050. 100 m gives lev 2 - 2 = 0, so 100050; 149 m gives lev 2 - 1 =
     * 1, so 98050; 250 m gives lev 5 - 2 = 3, so 94050.
     */
    private int computeRecommendScore(int distance, int hotValue) {
        int base = 100000;
        int result;
        if (distance < 20) {
            result = hotValue - base;
        } else if (distance < 100) {
            result = hotValue + base;
        } else {
            int lev = distance / 50;
            if (distance % 50 == 0) {
                lev -= 2;
            } else {
                lev--;
            }
            result = hotValue + base - lev * 2000;
        }

        return result;
    }

    /**
     * Only stores the position; nothing changes until the next getRecommendId call reads it.
     */
    public void updateLocation(double lat, double lng) {
        currentLat = lat;
        currentLng = lng;
    }
}
