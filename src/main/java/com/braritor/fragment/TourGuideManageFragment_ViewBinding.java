/*
 * Attaches a TourGuideManageFragment to its layout. The constructor looks up eight views by id and
 * stores each one in the matching fragment field, and only the service-set row also gets a click
 * listener routed to onClick. unbind clears all eight fields and that listener, and may be called
 * only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.MySlipSwitch;

public class TourGuideManageFragment_ViewBinding implements Unbinder {

  /**
   * unbind sets this to null, so a null here means the bindings were already cleared.
   */
  private TourGuideManageFragment target;

  /**
   * Kept separately so unbind can remove the click listener after the fragment's field has been
   * set to null.
   */
  private View lvServiceSetView;

  @UiThread
  public TourGuideManageFragment_ViewBinding(final TourGuideManageFragment target, View source) {
    this.target = target;

    View view;
    target.settingEarMode = Utils.findRequiredViewAsType(source, R.id.setting_ear_mode, "field 'settingEarMode'", MySlipSwitch.class);
    target.stvGuideExplain = Utils.findRequiredViewAsType(source, R.id.stv_guide_explain, "field 'stvGuideExplain'", MySlipSwitch.class);
    target.tvSpot = Utils.findRequiredViewAsType(source, R.id.tv_spot, "field 'tvSpot'", TextView.class);
    // The row is both a field and a click target, so it is looked up once and then cast. A missing
    // view or a wrong type throws an exception with the description in its message.
    view = Utils.findRequiredView(source, R.id.lv_service_set, "field 'lvServiceSet' and method 'onClick'");
    target.lvServiceSet = Utils.castView(view, R.id.lv_service_set, "field 'lvServiceSet'", RelativeLayout.class);
    lvServiceSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_service_status, "field 'tvServiceStatus'", TextView.class);
    target.stvGuideDay = Utils.findRequiredViewAsType(source, R.id.stv_guide_day, "field 'stvGuideDay'", MySlipSwitch.class);
    target.stvGuideCar = Utils.findRequiredViewAsType(source, R.id.stv_guide_car, "field 'stvGuideCar'", MySlipSwitch.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourGuideManageFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingEarMode = null;
    target.stvGuideExplain = null;
    target.tvSpot = null;
    target.lvServiceSet = null;
    target.tvServiceStatus = null;
    target.stvGuideDay = null;
    target.stvGuideCar = null;
    target.tvCar = null;

    lvServiceSetView.setOnClickListener(null);
    lvServiceSetView = null;
  }
}
