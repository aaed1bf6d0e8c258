/*
 * Binds two RelativeLayout fields of AboriginActivity to views inside a given root, and clears
 * them again on unbind(). unbind() may run only once: it nulls its target before clearing the
 * fields, so a second call finds target null and throws IllegalStateException.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import com.braritor.base.BaseActivity;
import com.braritor.event.AboriginFinishEvent;
import com.braritor.slidemenuframe.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds AboriginActivity's views and click handlers to its layout (written by hand in the form ButterKnife
 * generates).
 */
public class AboriginActivity_ViewBinding implements Unbinder {
  private AboriginActivity target;


  @UiThread
  public AboriginActivity_ViewBinding(final AboriginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks this id or the view is not a
    // RelativeLayout, so a bad layout fails at binding time instead of leaving a null field.
    target.rlAboriginWhat = Utils.findRequiredViewAsType(source, R.id.rl_aborigin_what, "field 'rlAboriginWhat'", RelativeLayout.class);
    target.rlPersonApply = Utils.findRequiredViewAsType(source, R.id.rl_person_apply, "field 'rlPersonApply'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboriginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAboriginWhat = null;
    target.rlPersonApply = null;
  }
}
