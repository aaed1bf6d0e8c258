/*
 * Binds GroupMemberFragment's member_grid field to the GridView with the same id when the fragment
 * is bound, throwing if the layout has no such GridView, and clears the field on unbind. A second
 * unbind throws IllegalStateException because target is nulled on the first.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class GroupMemberFragment_ViewBinding implements Unbinder {
    private GroupMemberFragment target;

    @UiThread
    public GroupMemberFragment_ViewBinding(GroupMemberFragment target, View source) {
        this.target = target;

        target.member_grid = Utils.findRequiredViewAsType(source, R.id.member_grid, "field 'member_grid'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMemberFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.member_grid = null;
    }
}
