// Stand-in for the Baidu map SDK's BitmapDescriptorFactory, which can't be had. No bitmap is drawn;
// an icon from a TextView keeps the view's text.
package com.baidu.mapapi.map;

import android.view.View;
import android.widget.TextView;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor("res:" + resId);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view instanceof TextView ? ((TextView) view).getText().toString() : "");
    }
}
