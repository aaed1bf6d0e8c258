/*
 * Connects seven buttons in the TestLoginActivity layout to the activity's click methods, with no
 * view fields to fill. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor finds each button by id and attaches a debouncing listener that
 * forwards to the method of the same pairing. Each button is also kept in a private field so that
 * unbind can detach its listener. unbind works once: it clears target first and throws if called
 * again.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class TestLoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the clicks. unbind nulls it, which marks the binding as cleared.
   */
  private TestLoginActivity target;

  /**
   * Each button's field exists only so unbind can remove its listener later.
   */
  private View btnQQLoginView;

  private View btnWXLoginView;

  private View btnSinaLoginView;

  private View btnQqOutView;

  private View btnWxOutView;

  private View btnSinaOutView;

  private View btnShareAllView;

  @UiThread
  public TestLoginActivity_ViewBinding(TestLoginActivity target) {
    // A null or missing id below makes findRequiredView throw, so the layout must contain all
    // seven buttons.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestLoginActivity_ViewBinding(final TestLoginActivity target, View source) {
    this.target = target;

    View view;
    // The description names only a method, because the activity keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.btnQQLogin, "method 'clickQQLogin'");
    btnQQLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQQLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWXLogin, "method 'clickWXLogin'");
    btnWXLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWXLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSinaLogin, "method 'clickSinaLogin'");
    btnSinaLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSinaLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQqOut, "method 'clickQQShare'");
    btnQqOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQQShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWxOut, "method 'clickQZoneShare'");
    btnWxOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQZoneShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSinaOut, "method 'clickWXShare'");
    btnSinaOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWXShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShareAll, "method 'clickWXPyqShare'");
    btnShareAllView = view;
    // This button is wired like the others, so clicks on it reach clickWXPyqShare.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWXPyqShare(v);
      }
    });
  }

  /**
   * Only listeners are cleared here, since this binding set no fields on the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    TestLoginActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-nulled button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnQQLoginView.setOnClickListener(null);
    btnQQLoginView = null;
    btnWXLoginView.setOnClickListener(null);
    btnWXLoginView = null;
    btnSinaLoginView.setOnClickListener(null);
    btnSinaLoginView = null;
    btnQqOutView.setOnClickListener(null);
    btnQqOutView = null;
    btnWxOutView.setOnClickListener(null);
    btnWxOutView = null;
    btnSinaOutView.setOnClickListener(null);
    btnSinaOutView = null;
    btnShareAllView.setOnClickListener(null);
    btnShareAllView = null;
  }
}
