// Stand-in for the AMap navigation SDK's view listener (the navigation screen's buttons).
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviCancel();
}
