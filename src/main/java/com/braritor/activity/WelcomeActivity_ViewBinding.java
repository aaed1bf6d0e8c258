/*
 * Wires WelcomeActivity's four view fields and two click handlers to the views found under a
 * source view, and undoes that wiring in unbind. The one-argument constructor uses the activity's
 * decor view as the source. Every lookup is required, so a layout that lacks one of the ids fails
 * at binding time rather than later.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View adImageView;

  private View adSkipView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.adImage, "field 'adImage' and method 'clickAd'");
    target.adImage = Utils.castView(view, R.id.adImage, "field 'adImage'", ImageView.class);
    adImageView = view;
    // Clicks go through a debouncing listener, so a rapid second tap is dropped before it reaches
    // clickAd or clickSkip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.adSkip, "field 'adSkip' and method 'clickSkip'");
    target.adSkip = view;
    adSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSkip(v);
      }
    });
    target.adVersion = Utils.findRequiredViewAsType(source, R.id.adVersion, "field 'adVersion'", TextView.class);
    target.adSkipCount = Utils.findRequiredViewAsType(source, R.id.adSkipCount, "field 'adSkipCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // unbind may run only once, since the first call clears target; the listeners are detached so
    // the views no longer call into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adImage = null;
    target.adSkip = null;
    target.adVersion = null;
    target.adSkipCount = null;

    adImageView.setOnClickListener(null);
    adImageView = null;
    adSkipView.setOnClickListener(null);
    adSkipView = null;
  }
}
