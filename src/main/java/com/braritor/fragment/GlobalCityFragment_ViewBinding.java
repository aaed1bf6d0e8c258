/*
 * Looks up the side bar, the sticky-header city list and the section dialog text by id when
 * GlobalCityFragment calls ButterKnife.bind, assigning them straight into its package-visible
 * fields, and sets them back to null on unbind. Each lookup throws when the layout lacks the id or
 * holds a view of another type.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.SideBar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class GlobalCityFragment_ViewBinding implements Unbinder {
    private GlobalCityFragment target;

    @UiThread
    public GlobalCityFragment_ViewBinding(GlobalCityFragment target, View source) {
        this.target = target;

        target.sideBar = Utils.findRequiredViewAsType(source, R.id.city_sidebar, "field 'sideBar'", SideBar.class);
        target.listViewCity = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'listViewCity'", StickyListHeadersListView.class);
        target.sectionDialog = Utils.findRequiredViewAsType(source, R.id.city_section_dialog, "field 'sectionDialog'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GlobalCityFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind fails with
        // IllegalStateException instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sideBar = null;
        target.listViewCity = null;
        target.sectionDialog = null;
    }
}
