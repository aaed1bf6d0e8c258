// Stand-in for the Baidu map SDK, which can't be had: it draws nothing and keeps what callers put in.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final BaiduMap map;
    private boolean scaleControl = true, zoomControls = true;

    public TextureMapView(Context context) {
        super(context);
        map = new BaiduMap(null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(null);
    }

    public BaiduMap getMap() { return map; }
    public void showScaleControl(boolean b) { scaleControl = b; }
    public void showZoomControls(boolean b) { zoomControls = b; }
    public void onCreate(Context context, android.os.Bundle savedInstanceState) { }
    public void onSaveInstanceState(android.os.Bundle outState) { }
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { }
}
