// Stand-in for the AMap SDK's marker icon factory.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    /** a picture of the view; the stand-in keeps the view */
    public static BitmapDescriptor fromView(android.view.View view) {
        BitmapDescriptor descriptor = new BitmapDescriptor(0);
        descriptor.view = view;
        return descriptor;
    }
}
