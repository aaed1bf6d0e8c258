// Stand-in for the AMap SDK's marker icon: it keeps the drawable it was made from; it has no size.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resourceId;
    android.view.View view;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getWidth() {
        return 0;
    }

    public void recycle() {
    }

    public int getHeight() {
        return 0;
    }
}
