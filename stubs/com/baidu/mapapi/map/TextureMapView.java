// Stand-in for the Baidu map SDK, which can't be had: the map view drawn on a texture, the same as
// MapView here. It draws nothing and keeps what callers put in.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
