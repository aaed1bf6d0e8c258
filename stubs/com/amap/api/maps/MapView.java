// Stand-in for the AMap (Gaode) map SDK's map view, which can't be had: it draws nothing and holds
// one AMap that keeps what callers put in.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() { return map; }
    public void onCreate(Bundle savedInstanceState) { }
    public void onSaveInstanceState(Bundle outState) { }
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { }
}
