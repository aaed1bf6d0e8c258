/*
 * Connects PreferentialParentFragment's view fields and click methods to its inflated layout, and
 * undoes this in unbind. Views that get a click handler are looked up once, used for both the
 * field and the listener, and kept so that unbind can detach them. btn_search has a click handler
 * but no field, so it is found only as a plain view. Each handler passes the click on to the
 * fragment's annotated method.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

public class PreferentialParentFragment_ViewBinding implements Unbinder {
    private PreferentialParentFragment target;

    /**
     * Kept only so that unbind can remove the click listeners set on these views.
     */
    private View locationView;
    private View backView;
    private View searchView;

    @UiThread
    public PreferentialParentFragment_ViewBinding(final PreferentialParentFragment target, View source) {
        this.target = target;

        target.preferentialIndicator = Utils.findRequiredViewAsType(source, R.id.preferential_indicator, "field 'preferentialIndicator'", TabLayout.class);
        target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'tabViewPager'", TabViewPager.class);
        View view;
        // One lookup serves both the tvLocation field and clickLocation, so the view is found once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.tv_play_location, "field 'tvLocation' and method 'clickLocation'");
        target.tvLocation = Utils.castView(view, R.id.tv_play_location, "field 'tvLocation'", TextView.class);
        locationView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before calling the
        // fragment's method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLocation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'clickBtnBace'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBtnBace(v);
            }
        });
        target.rlPlayTitle = Utils.findRequiredViewAsType(source, R.id.rl_play_title, "field 'rlPlayTitle'", RelativeLayout.class);
        // Only the click method is bound here, so the view is not cast or stored on the fragment.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'clickSearch'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSearch(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PreferentialParentFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preferentialIndicator = null;
        target.tabViewPager = null;
        target.tvLocation = null;
        target.btnBack = null;
        target.rlPlayTitle = null;

        // The anonymous listeners capture the fragment, so they are removed here as well as the
        // view references.
        locationView.setOnClickListener(null);
        locationView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
