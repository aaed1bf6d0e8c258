// Stand-in for the AMap SDK's marker icon factory.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    /** An icon drawn from a view: it keeps the view. */
    public static BitmapDescriptor fromView(android.view.View view) {
        return new BitmapDescriptor(view);
    }
}
