// Stand-in for the support library's v7 GridLayout (gridlayout-v7 is not served): the platform
// GridLayout, which has the members the app calls.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GridLayout extends android.widget.GridLayout {

    public GridLayout(Context context) {
        super(context);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
