/*
 * Gives navigation screens a shared navigation instance, taken with the application context in
 * onCreate, then calls onInitNaviSuccess from onPostCreate, after the subclass's onCreate has run,
 * and closes the screen when navigation is cancelled.
 */
package com.braritor.base;

import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;

/**
 * 高德导航界面的基类: 导航视图和算路,导航引擎就绪后回调 onInitNaviSuccess。
 */
public abstract class BaseNaviActivity extends BaseActivity implements AMapNaviViewListener {
    protected AMapNaviView naviView;
    protected AMapNavi routeHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeHelper = AMapNavi.getInstance(getApplicationContext());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onInitNaviSuccess();
    }

    public abstract void onInitNaviSuccess();

    @Override
    public void onNaviCancel() {
        finish();
    }
}
