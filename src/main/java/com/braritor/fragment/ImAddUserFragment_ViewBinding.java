/*
 * Attaches ImAddUserFragment's three click handlers to buttons found by id, and keeps the button
 * views so unbind can detach them. The listeners are DebouncingOnClickListener instances, which
 * filter out rapid repeated clicks.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

/**
 * ImAddUserFragment
 */

public class ImAddUserFragment_ViewBinding implements Unbinder {
  private ImAddUserFragment target;

  private View nearbyButton;
  private View contactButton;
  private View wechatButton;

  @UiThread
  public ImAddUserFragment_ViewBinding(final ImAddUserFragment target, View source) {
    this.target = target;

    // One local variable is reused for each lookup. The id and a description naming the handler
    // method are passed to findRequiredView for its error message.
    View view;
    view = Utils.findRequiredView(source, R.id.user_nearby, "method 'onNearbyClick'");
    nearbyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNearbyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_contact, "method 'onContactClick'");
    contactButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_wechat, "method 'onWechatClick'");
    wechatButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Clearing the listeners stops the buttons from calling into the
    // fragment after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nearbyButton.setOnClickListener(null);
    nearbyButton = null;
    contactButton.setOnClickListener(null);
    contactButton = null;
    wechatButton.setOnClickListener(null);
    wechatButton = null;
  }
}
