/*
 * Binds NovelPlayHeadView's one switch field from a source view and nulls it on unbind. No clicks
 * are wired here, because the switch reports changes through its own listener. unbind may run only
 * once.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class NovelPlayHeadView_ViewBinding implements Unbinder {
  private NovelPlayHeadView target;

  @UiThread
  public NovelPlayHeadView_ViewBinding(NovelPlayHeadView target) {
    // The target view is used as its own source.
    this(target, target);
  }

  @UiThread
  public NovelPlayHeadView_ViewBinding(NovelPlayHeadView target, View source) {
    this.target = target;

    target.switchBtnNovelPlay = Utils.findRequiredViewAsType(source, R.id.switchBtn_novel_play, "field 'switchBtnNovelPlay'", MySlipSwitch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelPlayHeadView target = this.target;
    // Calling unbind again throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchBtnNovelPlay = null;
  }
}
