/*
 * Binds the five views of one nested service item to the fields of
 * AboServiceListAdapter.LocalItemViewHolder, and clears them again on unbind. The constructor
 * looks up each view in the source layout and casts it to its type. unbind nulls the same five
 * fields and may succeed only once per binding.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class AboServiceListAdapter$LocalItemViewHolder_ViewBinding implements Unbinder {
    private AboServiceListAdapter.LocalItemViewHolder target;

    @UiThread
    public AboServiceListAdapter$LocalItemViewHolder_ViewBinding(AboServiceListAdapter.LocalItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has the wrong type; the
        // quoted field name appears in that error.
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.tv_retail_price = Utils.findRequiredViewAsType(source, R.id.tv_retail_price, "field 'tv_retail_price'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboServiceListAdapter.LocalItemViewHolder target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pic = null;
        target.tv_price = null;
        target.tv_title = null;
        target.tv_tag = null;
        target.tv_retail_price = null;
    }
}
