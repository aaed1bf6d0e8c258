// Stand-in for the AMap SDK's marker icon: it keeps the drawable or view it was made from; a view
// icon has the view's measured size, a drawable icon has none.
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptor {
    private final int resourceId;
    private final View view;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
        this.view = null;
    }

    BitmapDescriptor(View view) {
        this.resourceId = 0;
        this.view = view;
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    public int getResourceId() {
        return resourceId;
    }

    public View getView() {
        return view;
    }

    public int getWidth() {
        return view == null ? 0 : view.getMeasuredWidth();
    }

    public void recycle() {
    }

    public int getHeight() {
        return view == null ? 0 : view.getMeasuredHeight();
    }
}
