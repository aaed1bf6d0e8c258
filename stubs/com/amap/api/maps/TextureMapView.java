// Stand-in for the AMap (Gaode) map SDK's texture map view, which can't be had: it draws nothing and holds
// one AMap that keeps what callers put in.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map = new AMap();

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() { return map; }
    public void onCreate(Bundle savedInstanceState) { }
    public void onSaveInstanceState(Bundle outState) { }
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { }
}
