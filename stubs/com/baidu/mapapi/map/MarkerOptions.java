// Stand-in for the Baidu map SDK, which can't be had: it draws nothing and keeps what callers put in.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private ArrayList<BitmapDescriptor> icons;
    private int period = 20;
    private float anchorX = 0.5f, anchorY = 1f;
    private String title;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public LatLng getPosition() { return position; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public BitmapDescriptor getIcon() { return icon; }
    public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) { this.icons = icons; return this; }
    public ArrayList<BitmapDescriptor> getIcons() { return icons; }
    private float rotate;

    public MarkerOptions rotate(float rotate) { this.rotate = rotate; return this; }
    public float getRotate() { return rotate; }
    public MarkerOptions period(int period) { this.period = period; return this; }
    public MarkerOptions anchor(float x, float y) { anchorX = x; anchorY = y; return this; }
    public float getAnchorX() { return anchorX; }
    public float getAnchorY() { return anchorY; }
    public MarkerOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public int getZIndex() { return zIndex; }
    public MarkerOptions visible(boolean visible) { this.visible = visible; return this; }
    public MarkerOptions title(String title) { this.title = title; return this; }
    public MarkerOptions extraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; return this; }
    /**
     * draggable and perspective drop their argument, which the SDK keeps.
     */
    public MarkerOptions draggable(boolean draggable) { return this; }
    public MarkerOptions perspective(boolean perspective) { return this; }
    public Bundle getExtraInfo() { return extraInfo; }

    /**
     * Only position, icon, anchor and title reach the marker; zIndex, visibility, extra info,
     * icons, period and rotate don't, unlike the SDK.
     */
    @Override
    Overlay newOverlay() {
        Marker m = new Marker();
        m.position = position;
        m.icon = icon;
        m.anchorX = anchorX;
        m.anchorY = anchorY;
        m.title = title;
        return m;
    }
}
