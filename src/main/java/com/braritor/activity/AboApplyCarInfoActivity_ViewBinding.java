/*
 * Connects AboApplyCarInfoActivity to its layout: it looks up thirteen views into the activity's
 * fields and sends clicks on seven views to the activity's handler methods. The constructor must
 * run after the activity's content view is set, because every lookup is required and fails at once
 * if a view is missing or has the wrong type. unbind undoes the work. It clears the activity's
 * fields and detaches every click listener, and it may be called only once per binding.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralor.wheel.WheelView;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalProgressBar;

/**
 * Holds the activity until unbind. It also keeps its own reference to each clickable view so those
 * listeners can be removed later.
 */
public class AboApplyCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null value to reject a second unbind.
   */
  private AboApplyCarInfoActivity target;

  /**
   * The clickable views are kept here because unbind needs to reach them again to remove their
   * listeners.
   */
  private View viewAboCard;

  private View viewAboCardDelete;

  private View viewAboCar;

  private View viewAboCarDelete;

  private View viewCommit;

  /**
   * The seat-count and id-type-confirm views have no matching field in the activity, so this
   * binding holds the only reference to them.
   */
  private View viewAboCarSeatCount;

  private View viewIdTypeConfirm;

  /**
   * Searches the whole window decor view, so setContentView must already have run, or the first
   * required lookup throws.
   */
  @UiThread
  public AboApplyCarInfoActivity_ViewBinding(AboApplyCarInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboApplyCarInfoActivity_ViewBinding(final AboApplyCarInfoActivity target, View source) {
    this.target = target;

    // A single local is reused for each clickable view so the same instance can be cast into a
    // field and also given a listener.
    View view;
    // Throws IllegalStateException, with the quoted description in the message, if the id is
    // absent or the view is not an EditText.
    target.aboDriveNumber = Utils.findRequiredViewAsType(source, R.id.abo_drive_number, "field 'aboDriveNumber'", EditText.class);
    // Finding and casting are split here because the uncast view is also stored for the listener
    // and for unbind.
    view = Utils.findRequiredView(source, R.id.abo_card, "field 'aboCard' and method 'cardClick'");
    target.aboCard = Utils.castView(view, R.id.abo_card, "field 'aboCard'", ImageView.class);
    viewAboCard = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // fast double tap calls cardClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cardClick(v);
      }
    });
    target.aboCardProgress = Utils.findRequiredViewAsType(source, R.id.abo_card_progress, "field 'aboCardProgress'", VerticalProgressBar.class);
    view = Utils.findRequiredView(source, R.id.abo_card_delete, "field 'aboCardDelete' and method 'cardDeleteClick'");
    target.aboCardDelete = Utils.castView(view, R.id.abo_card_delete, "field 'aboCardDelete'", ImageView.class);
    viewAboCardDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cardDeleteClick(v);
      }
    });
    // Plain lookups with no listener: these views are only read or filled by the activity.
    target.aboCarType = Utils.findRequiredViewAsType(source, R.id.abo_car_type, "field 'aboCarType'", EditText.class);
    target.aboSeatCount = Utils.findRequiredViewAsType(source, R.id.abo_seat_count, "field 'aboSeatCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.abo_car, "field 'aboCar' and method 'carClick'");
    target.aboCar = Utils.castView(view, R.id.abo_car, "field 'aboCar'", ImageView.class);
    viewAboCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.carClick(v);
      }
    });
    target.aboCarProgress = Utils.findRequiredViewAsType(source, R.id.abo_car_progress, "field 'aboCarProgress'", VerticalProgressBar.class);
    view = Utils.findRequiredView(source, R.id.abo_car_delete, "field 'aboCarDelete' and method 'carDeleteClick'");
    target.aboCarDelete = Utils.castView(view, R.id.abo_car_delete, "field 'aboCarDelete'", ImageView.class);
    viewAboCarDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.carDeleteClick(v);
      }
    });
    // The commit button's field and its handler share the name commit, which the description
    // string records.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit(v);
      }
    });
    target.wheelTitle = Utils.findRequiredViewAsType(source, R.id.wheel_title, "field 'wheelTitle'", TextView.class);
    target.wheelIdType = Utils.findRequiredViewAsType(source, R.id.wheel_id_type, "field 'wheelIdType'", WheelView.class);
    target.serviceCarPanel = Utils.findRequiredViewAsType(source, R.id.service_car_panel, "field 'serviceCarPanel'", FrameLayout.class);
    // Only a listener is attached here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.abo_car_seat_count, "method 'seatCountClick'");
    viewAboCarSeatCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seatCountClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_type_confirm, "method 'confirmClick'");
    viewIdTypeConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboApplyCarInfoActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a failure partway through still counts as unbound.
    this.target = null;

    target.aboDriveNumber = null;
    target.aboCard = null;
    target.aboCardProgress = null;
    target.aboCardDelete = null;
    target.aboCarType = null;
    target.aboSeatCount = null;
    target.aboCar = null;
    target.aboCarProgress = null;
    target.aboCarDelete = null;
    target.commit = null;
    target.wheelTitle = null;
    target.wheelIdType = null;
    target.serviceCarPanel = null;

    // Each anonymous listener captures the activity, so removing it stops the view from keeping
    // the destroyed activity reachable.
    viewAboCard.setOnClickListener(null);
    viewAboCard = null;
    viewAboCardDelete.setOnClickListener(null);
    viewAboCardDelete = null;
    viewAboCar.setOnClickListener(null);
    viewAboCar = null;
    viewAboCarDelete.setOnClickListener(null);
    viewAboCarDelete = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewAboCarSeatCount.setOnClickListener(null);
    viewAboCarSeatCount = null;
    viewIdTypeConfirm.setOnClickListener(null);
    viewIdTypeConfirm = null;
  }
}
