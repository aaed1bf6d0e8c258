/*
 * Connects the seven views of a MustPlayAdapter row holder to its fields by id and clears them
 * again on unbind.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MustPlayAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MustPlayAdapter.ViewHolder target;

    @UiThread
    public MustPlayAdapter$ViewHolder_ViewBinding(MustPlayAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has another type. The
        // layout must therefore contain every one of these ids.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivIsBeen = Utils.findRequiredViewAsType(source, R.id.iv_isBeen, "field 'ivIsBeen'", ImageView.class);
        target.lvAddMust = Utils.findRequiredViewAsType(source, R.id.lv_add_must, "field 'lvAddMust'", FrameLayout.class);
        target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MustPlayAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws. Clearing target first marks the binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvDistance = null;
        target.ivPic = null;
        target.tvTitle = null;
        target.ivIsBeen = null;
        target.lvAddMust = null;
        target.shadow = null;
    }
}
