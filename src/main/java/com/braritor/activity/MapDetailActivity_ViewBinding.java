/*
 * Binds the activity's layout views by id into its fields and routes btn_back clicks to
 * onBackClick, and unbind reverses all of it. The constructor must run after the layout is set,
 * and unbind may run only once, because it clears target and throws if called again.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MapDetailActivity_ViewBinding<T extends MapDetailActivity> implements Unbinder {
    protected T target;

    private View backClickView;

    @UiThread
    public MapDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent, naming the field in the message.
        target.placeholder = Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
        target.menu_frame = Utils.findRequiredViewAsType(source, R.id.menu_frame, "field 'menu_frame'", FrameLayout.class);
        target.title_frame = Utils.findRequiredViewAsType(source, R.id.title_frame, "field 'title_frame'", FrameLayout.class);
        target.map_top = Utils.findRequiredViewAsType(source, R.id.map_top, "field 'map_top'", FrameLayout.class);
        target.custom_title = Utils.findRequiredViewAsType(source, R.id.custom_title, "field 'custom_title'", TextView.class);
        target.ivPrompt = Utils.findRequiredViewAsType(source, R.id.iv_prompt, "field 'ivPrompt'", ImageView.class);

        // One lookup serves both the btnBack field and the click listener, and the view is kept so
        // unbind can detach the listener.
        View viewbtnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackClick'");
        target.btnBack = Utils.castView(viewbtnBack, R.id.btn_back, "field 'btnBack'", ImageView.class);
        backClickView = viewbtnBack;
        // DebouncingOnClickListener ignores a second click until the first has been processed.
        viewbtnBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.placeholder = null;
        target.menu_frame = null;
        target.title_frame = null;
        target.map_top = null;
        target.custom_title = null;
        target.ivPrompt = null;
        target.btnBack = null;

        backClickView.setOnClickListener(null);
        backClickView = null;
        this.target = null;
    }
}
