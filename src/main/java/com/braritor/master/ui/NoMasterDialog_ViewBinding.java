/*
 * Wires NoMasterDialog to its inflated layout. The constructor stores four required views in the
 * dialog's fields and attaches a debouncing click listener to four views, each forwarding to
 * NoMasterDialog.onClick, which switches on the view id. Only tv_see_rank is both a field and a
 * click target; the other three click targets are held only here so unbind can detach their
 * listeners. NoMasterDialog.setupViews reaches this through ButterKnife.bind after setContentView,
 * and unbind clears fields and listeners once.
 */
package com.braritor.master.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class NoMasterDialog_ViewBinding implements Unbinder {
  private NoMasterDialog target;

  private View viewTvSeeRank;

  private View viewTvSeeAnswer;

  private View viewLvChallenge;

  private View viewLvNoMaster;

  @UiThread
  public NoMasterDialog_ViewBinding(NoMasterDialog target) {
    // Looks views up from the decor view, so the dialog's content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoMasterDialog_ViewBinding(final NoMasterDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is absent or the view is
    // of another type.
    target.tvPrizeCount = Utils.findRequiredViewAsType(source, R.id.tv_prizeCount, "field 'tvPrizeCount'", TextView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_locationName, "field 'tvLocationName'", TextView.class);
    target.tvDekaronMoney = Utils.findRequiredViewAsType(source, R.id.tv_dekaron_money, "field 'tvDekaronMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_rank, "field 'tvSeeRank' and method 'onClick'");
    target.tvSeeRank = Utils.castView(view, R.id.tv_see_rank, "field 'tvSeeRank'", TextView.class);
    viewTvSeeRank = view;
    // Debouncing drops a second tap that comes before the first is handled, so onClick does not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Click-only binding; the dialog has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_see_answer, "method 'onClick'");
    viewTvSeeAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_challenge, "method 'onClick'");
    viewLvChallenge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_no_master, "method 'onClick'");
    viewLvNoMaster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoMasterDialog target = this.target;
    // A second unbind finds target null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrizeCount = null;
    target.tvLocationName = null;
    target.tvDekaronMoney = null;
    target.tvSeeRank = null;

    // Listener removal uses the views kept in this object, because the dialog's fields are already
    // null at this point.
    viewTvSeeRank.setOnClickListener(null);
    viewTvSeeRank = null;
    viewTvSeeAnswer.setOnClickListener(null);
    viewTvSeeAnswer = null;
    viewLvChallenge.setOnClickListener(null);
    viewLvChallenge = null;
    viewLvNoMaster.setOnClickListener(null);
    viewLvNoMaster = null;
  }
}
