/*
 * Wires ErrorCorrectionMapFragment's mapView, btn_shouhui and locationBtn fields to the inflated
 * layout and attaches debounced click listeners to btn_shouhui, location_btn and attr_dingwei.
 * btn_shouhui and attr_dingwei both go to onClick(View), which switches on the view id, while
 * location_btn goes to the no-argument onClick. unbind clears the fields and listeners and can run
 * only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.braritor.slidemenuframe.R;

public class ErrorCorrectionMapFragment_ViewBinding implements Unbinder {
    private ErrorCorrectionMapFragment target;

    /**
     * Kept only so unbind can detach the listeners.
     */
    private View shouhuiView;
    private View locationView;
    private View dingweiView;

    @UiThread
    public ErrorCorrectionMapFragment_ViewBinding(final ErrorCorrectionMapFragment target, View source) {
        this.target = target;

        View view;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is an ImageButton.
        view = Utils.findRequiredView(source, R.id.btn_shouhui, "field 'btn_shouhui' and method 'onClick'");
        target.btn_shouhui = Utils.castView(view, R.id.btn_shouhui, "field 'btn_shouhui'", ImageButton.class);
        shouhuiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.location_btn, "field 'locationBtn' and method 'onClick'");
        target.locationBtn = Utils.castView(view, R.id.location_btn, "field 'locationBtn'", ImageView.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // attr_dingwei gets no field, only the click listener.
        view = Utils.findRequiredView(source, R.id.attr_dingwei, "method 'onClick'");
        dingweiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ErrorCorrectionMapFragment target = this.target;
        // target is nulled before the fields are, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once mapView is null, the fragment's location listener drops later fixes.
        target.mapView = null;
        target.btn_shouhui = null;
        target.locationBtn = null;

        shouhuiView.setOnClickListener(null);
        shouhuiView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        dingweiView.setOnClickListener(null);
        dingweiView = null;
    }
}
