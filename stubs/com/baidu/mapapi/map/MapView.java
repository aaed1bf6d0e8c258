// Stand-in for the Baidu map SDK, which can't be had: it draws nothing and keeps what callers put in.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private boolean scaleControl = true, zoomControls = true;

    public MapView(Context context) {
        this(context, (BaiduMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(null);
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        map = new BaiduMap(options);
    }

    public BaiduMap getMap() { return map; }
    public void showScaleControl(boolean b) { scaleControl = b; }
    public float getMapLevel() { return (float) (40075016.686 / Math.pow(2, map.getMapStatus().zoom) / 256 * 100); }
    /**
     * Always 100; the SDK reports its scale control's real width.
     */
    public int getScaleControlViewWidth() { return 100; }
    public void showZoomControls(boolean b) { zoomControls = b; }
    /**
     * Lifecycle calls do nothing here; the SDK's drive and release rendering.
     */
    public void onCreate(Context context, android.os.Bundle savedInstanceState) { }
    public void onSaveInstanceState(android.os.Bundle outState) { }
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { }
}
