/*
 * Binds ImConversationFragment's system-message badge text view and system-message view, and
 * routes clicks on the latter to onSystemMessageClick. The clicked view is also kept in its own
 * field, so unbind can remove the listener after the fragment's fields are cleared.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

/**
 * ImConversationFragment
 */

public class ImConversationFragment_ViewBinding implements Unbinder {
  private ImConversationFragment target;

  private View systemMessageView;

  @UiThread
  public ImConversationFragment_ViewBinding(final ImConversationFragment target, View source) {
    this.target = target;

    View view;
    target.im_system_message_count = Utils.findRequiredViewAsType(source, R.id.im_system_message_count, "field 'im_system_message_count'", TextView.class);
    // One view serves as both a field and a click target, so the description string names both for
    // the lookup error.
    view = Utils.findRequiredView(source, R.id.im_system_message, "field 'im_system_message' and method 'onSystemMessageClick'");
    target.im_system_message = view;
    systemMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSystemMessageClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImConversationFragment target = this.target;
    // This throws if the bindings were already cleared. The local copy lets the fragment's fields
    // be nulled after the target reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_system_message_count = null;
    target.im_system_message = null;

    systemMessageView.setOnClickListener(null);
    systemMessageView = null;
  }
}
