/*
 * Holds one floor's spots, facilities and areas as lists and hit-tests a finished tap against them
 * in that order, within 40 px; a spot goes to TileItemListener, a facility or area to
 * AreaDeviceClickListener. It also keeps the ids of the current spot, selected facility, playing
 * spot and Bluetooth spot, which the host sets.
 */
package com.braritor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.braritor.bean.BaiduTileItem;
import com.braritor.bean.DeviceItem;
import com.braritor.callback.TileItemListener;
import com.braritor.data.MapHotspot;
import com.braritor.listener.AreaDeviceClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 室内导览图：一层的底图，上面有子景点区域、设施和景点。点到景点时交给 TileItemListener，
 * 点到区域或设施时交给 AreaDeviceClickListener。坐标是底图上的像素。
 */
public class BaiduIndoorMapView extends ImageView {

    /** 点中的半径（底图像素） */
    private static final float TOUCH_RADIUS = 40f;

    /**
     * These lists are never null, because the setters swap null for an empty list, so the loops
     * below need no null check.
     */
    private List<MapHotspot> areas = new ArrayList<>();
    private List<DeviceItem> devices = new ArrayList<>();
    private List<BaiduTileItem> items = new ArrayList<>();
    private String currentItemId;
    private String selectedDeviceId;
    private String playingId;
    private String blueToothSpotId;
    private AreaDeviceClickListener areaClickListener;
    private TileItemListener itemListener;

    public BaiduIndoorMapView(Context context) {
        super(context);
    }

    public BaiduIndoorMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAreaClickListener(AreaDeviceClickListener listener) {
        this.areaClickListener = listener;
    }

    public void setItemShowAble(TileItemListener listener) {
        this.itemListener = listener;
    }

    /** 换层前清空 */
    public void initData() {
        // New lists are made rather than calling clear(), so lists the caller passed in stay
        // untouched; currentItemId, playingId and blueToothSpotId are kept.
        areas = new ArrayList<>();
        devices = new ArrayList<>();
        items = new ArrayList<>();
        selectedDeviceId = null;
    }

    public DisplayImageOptions getImageOptions(int defaultRes) {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    /** 底图（已经由ImageLoader取到） */
    public void setImageUri(String uri) {
        setTag(uri);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, this);
    }

    public void setAreas(List<MapHotspot> areas) {
        this.areas = areas == null ? new ArrayList<MapHotspot>() : areas;
    }

    public void setDevices(List<DeviceItem> devices) {
        this.devices = devices == null ? new ArrayList<DeviceItem>() : devices;
    }

    /**
     * Only this setter, setPlayingId and updateItem redraw; areas and devices take effect on the
     * next tap.
     */
    public void setItems(List<BaiduTileItem> items) {
        this.items = items == null ? new ArrayList<BaiduTileItem>() : items;
        invalidate();
    }

    public List<BaiduTileItem> getItems() {
        return items;
    }

    public void setCurrentItemId(String id) {
        this.currentItemId = id;
    }

    public void setSelectedDeviceId(String id) {
        this.selectedDeviceId = id;
    }

    public void setPlayingId(String id) {
        this.playingId = id;
        invalidate();
    }

    public String getPlayingId() {
        return playingId;
    }

    public void setBlueToothSpot(String spotId) {
        this.blueToothSpotId = spotId;
    }

    /** 这些景点已收听 */
    public void updateItem(String[] ids) {
        // Every item is checked against every id, so the cost is items times ids, and items
        // without info are skipped.
        for (BaiduTileItem item : items) {
            for (String id : ids) {
                if (item.getInfo() != null && id.equals(item.getInfo().getSpotId())) item.setPlayed(true);
            }
        }
        invalidate();
    }

    /** 选中景点id */
    public void clickItem(String spotId) {
        for (BaiduTileItem item : items) {
            // The first match wins and an unknown id does nothing; unlike a tap, this also sets
            // currentItemId before notifying.
            if (item.getInfo() != null && item.getInfo().getSpotId().equals(spotId)) {
                currentItemId = spotId;
                if (itemListener != null) itemListener.showItem(item);
                return;
            }
        }
    }

    /** 把(x, y)处的景点作为当前项 */
    public void clickItem(float x, float y) {
        BaiduTileItem item = itemAt(x, y);
        // Only records the current spot; the listener is not told.
        if (item != null) currentItemId = item.getInfo().getSpotId();
    }

    private BaiduTileItem itemAt(float x, float y) {
        for (BaiduTileItem item : items) {
            // Returns the first spot within TOUCH_RADIUS in list order, not the nearest; a tap at
            // (100,100) hits a spot at (120,130), since hypot(20,30) is about 36.
            if (Math.hypot(item.getX() - x, item.getY() - y) <= TOUCH_RADIUS) return item;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for ACTION_DOWN keeps the gesture coming to this view, and only the lift
        // acts.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        // Touch coordinates are compared with the stored positions as given, with no scaling.
        float x = event.getX(), y = event.getY();
        // Spots are tested first, so a spot lying over a facility wins.
        BaiduTileItem item = itemAt(x, y);
        if (item != null) {
            if (itemListener != null) itemListener.showItem(item);
            return true;
        }
        for (DeviceItem device : devices) {
            if (Math.hypot(device.getBaseX() - x, device.getBaseY() - y) <= TOUCH_RADIUS) {
                // Remembers the facility and passes its device object on.
                selectedDeviceId = device.getId();
                if (areaClickListener != null) areaClickListener.onDeviceClick(device.getDevice());
                return true;
            }
        }
        for (MapHotspot area : areas) {
            if (Math.hypot(area.getBaseX() - x, area.getBaseY() - y) <= TOUCH_RADIUS) {
                if (areaClickListener != null) areaClickListener.onAreaClick(area.getId());
                return true;
            }
        }
        // 点空白处：取消选中
        if (itemListener != null) itemListener.showItem(null);
        return true;
    }

    /**
     * Dropping the listeners stops later taps from calling into a destroyed host.
     */
    public void onDestroy() {
        areaClickListener = null;
        itemListener = null;
    }
}
