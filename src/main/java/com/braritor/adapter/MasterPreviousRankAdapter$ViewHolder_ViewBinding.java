/*
 * Connects the four views of a MasterPreviousRankAdapter row holder to its fields by id and clears
 * them again on unbind.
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

public class MasterPreviousRankAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MasterPreviousRankAdapter.ViewHolder target;

    @UiThread
    public MasterPreviousRankAdapter$ViewHolder_ViewBinding(MasterPreviousRankAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row or has another type, so
        // layout and holder must agree.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivCurrentMaster = Utils.findRequiredViewAsType(source, R.id.iv_current_master, "field 'ivCurrentMaster'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MasterPreviousRankAdapter.ViewHolder target = this.target;
        // A second unbind call throws instead of silently passing. Clearing target first marks the
        // binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvNum = null;
        target.tvName = null;
        target.ivCurrentMaster = null;
    }
}
