// Stand-in for the Baidu map SDK, which can't be had: it draws nothing and keeps what callers put in.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class OverlayOptions {
    int zIndex;
    boolean visible = true;
    Bundle extraInfo;

    abstract Overlay newOverlay();
}
