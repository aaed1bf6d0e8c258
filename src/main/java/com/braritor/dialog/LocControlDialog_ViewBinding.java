/*
 * Assigns LocControlDialog's four bound fields and routes clicks on the close and GPS views into
 * its single onClick method, which tells them apart by view id. ButterKnife.bind in the dialog's
 * constructor runs the two-argument constructor. Each lookup throws if the layout lacks the id,
 * naming the field or method in the message. The switch view is cast to MySlipSwitch, so the
 * layout's view at that id must be of that type.
 */
package com.braritor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.MySlipSwitch;

public class LocControlDialog_ViewBinding implements Unbinder {
  private LocControlDialog target;

  private View closeView;
  private View gpsControlView;

  @UiThread
  public LocControlDialog_ViewBinding(LocControlDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocControlDialog_ViewBinding(final LocControlDialog target, View source) {
    this.target = target;

    View view;
    target.gpsArrow = Utils.findRequiredViewAsType(source, R.id.gps_arrow, "field 'gpsArrow'", ImageView.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.accuracy, "field 'tvAccuracy'", TextView.class);
    target.switchBtnZndy = Utils.findRequiredViewAsType(source, R.id.switchBtn_zndy, "field 'switchBtnZndy'", MySlipSwitch.class);
    target.ivGps = Utils.findRequiredViewAsType(source, R.id.iv_gps, "field 'ivGps'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    // Both listeners call the same target method with the clicked view. onClick's id switch
    // therefore needs a case for each id wired here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gps_control, "method 'onClick'");
    gpsControlView = view;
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
    LocControlDialog target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gpsArrow = null;
    target.tvAccuracy = null;
    target.switchBtnZndy = null;
    target.ivGps = null;

    closeView.setOnClickListener(null);
    closeView = null;
    gpsControlView.setOnClickListener(null);
    gpsControlView = null;
  }
}
