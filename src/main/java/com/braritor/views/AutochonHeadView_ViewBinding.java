/*
 * Connects an AutochonHeadView to the views of its inflated layout. The constructor looks up each
 * required child by id, stores it in the target's fields, and wires four views to the target's
 * click methods through debouncing listeners. unbind reverses this by clearing the target's fields
 * and those four listeners, and it may run only once per binding.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralor.viewpagerindicator.CirclePageIndicator;
import com.braritor.slidemenuframe.R;

public class AutochonHeadView_ViewBinding<T extends AutochonHeadView> implements Unbinder {

    protected T target;

    /**
     * Views that carry click listeners are also kept here, because unbind clears the target's
     * fields before it removes the listeners.
     */
    private View viewTvAirPlane;

    private View viewTvAssociate;

    private View viewTvAskAutochon;

    private View viewTvNewnessPlay;

    @UiThread
    public AutochonHeadView_ViewBinding(final T target, View source) {
        // Every id below must exist in the layout with the expected type, or the Utils lookups
        // throw; the quoted text names the field or method whose binding failed.
        this.target = target;

        target.lvAdv = Utils.findRequiredViewAsType(source, R.id.lv_adv, "field 'lvAdv'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyAdsViewPager.class);
        target.categoryIndicator = Utils.findRequiredViewAsType(source, R.id.category_indicator, "field 'categoryIndicator'", CirclePageIndicator.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        View view;
        // findRequiredView followed by castView is used instead of findRequiredViewAsType because
        // this same View also gets a listener. The description names both the field and the method
        // for the error message.
        view = Utils.findRequiredView(source, R.id.tv_airplane, "field 'tvAirPlane' and method 'clickTvAirPlane'");
        target.tvAirPlane = Utils.castView(view, R.id.tv_airplane, "field 'tvAirPlane'", TextView.class);
        viewTvAirPlane = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to doClick, so
        // the target's method receives the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickTvAirPlane(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_associate, "field 'tvAssociate' and method 'clickTvAssociate'");
        target.tvAssociate = Utils.castView(view, R.id.tv_associate, "field 'tvAssociate'", TextView.class);
        viewTvAssociate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickTvAssociate(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_ask_autochon, "field 'tvAskAutochon' and method 'clickTvAskAutochon'");
        target.tvAskAutochon = Utils.castView(view, R.id.tv_ask_autochon, "field 'tvAskAutochon'", TextView.class);
        viewTvAskAutochon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickTvAskAutochon(clicked);
            }
        });

        target.tvAboriginalNum = Utils.findRequiredViewAsType(source, R.id.tv_aboriginal_num, "field 'tvAboriginalNum'", TextView.class);
        target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_locationName, "field 'tvLocationName'", TextView.class);
        target.lvTab = Utils.findRequiredViewAsType(source, R.id.lv_tab, "field 'lvTab'", RelativeLayout.class);
        // This view has a click method but no target field, so viewTvNewnessPlay is the only
        // reference unbind has to it.
        view = Utils.findRequiredView(source, R.id.tv_newnessPlay, "method 'clickTvNessPlay'");
        viewTvNewnessPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickTvNessPlay(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, which is why target is cleared
        // only as the last step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvAdv = null;
        target.viewPager = null;
        target.categoryIndicator = null;
        target.ivPic = null;
        target.tvAirPlane = null;
        target.tvAssociate = null;
        target.tvAskAutochon = null;
        target.tvAboriginalNum = null;
        target.tvLocationName = null;
        target.lvTab = null;

        // The listeners are removed because each anonymous class captures target and would
        // otherwise keep it reachable from the views.
        viewTvAirPlane.setOnClickListener(null);
        viewTvAirPlane = null;
        viewTvAssociate.setOnClickListener(null);
        viewTvAssociate = null;
        viewTvAskAutochon.setOnClickListener(null);
        viewTvAskAutochon = null;
        viewTvNewnessPlay.setOnClickListener(null);
        viewTvNewnessPlay = null;

        this.target = null;
    }
}
