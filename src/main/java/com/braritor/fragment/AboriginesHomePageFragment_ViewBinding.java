/*
 * Binds five views of AboriginesHomePageFragment and routes taps on the location label to
 * clickLocation through a debounced listener; unbind nulls those fields and detaches the listener.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalRefreshLayout;

public class AboriginesHomePageFragment_ViewBinding implements Unbinder {
  private AboriginesHomePageFragment target;

  private View viewAboLocation;

  @UiThread
  public AboriginesHomePageFragment_ViewBinding(final AboriginesHomePageFragment target,
      View source) {
    this.target = target;

    View view;
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", VerticalRefreshLayout.class);
    // One lookup serves both the field and the click binding. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.abo_location, "field 'aboLocation' and method 'clickLocation'");
    target.aboLocation = Utils.castView(view, R.id.abo_location, "field 'aboLocation'", TextView.class);
    viewAboLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLocation(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // statusBar is bound as a plain View, so no type check is made.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.fl_status, "field 'flStatus'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboriginesHomePageFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefresh = null;
    target.aboLocation = null;
    target.scrollView = null;
    target.statusBar = null;
    target.flStatus = null;

    viewAboLocation.setOnClickListener(null);
    viewAboLocation = null;
  }
}
