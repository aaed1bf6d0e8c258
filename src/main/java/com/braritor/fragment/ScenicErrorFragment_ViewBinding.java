/*
 * Connects three rows of the error-report screen to the fragment's handlers rlAddPlace,
 * rlAddContent and rlOtherQuestion, each through a DebouncingOnClickListener. The rows are kept in
 * fields only so that unbind can detach the listeners again.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ScenicErrorFragment_ViewBinding implements Unbinder {
  private ScenicErrorFragment target;

  private View view_rl_add_place;

  private View view_rl_add_content;

  private View view_rl_other_question;

  @UiThread
  public ScenicErrorFragment_ViewBinding(final ScenicErrorFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the handler in that error message.
    view = Utils.findRequiredView(source, R.id.rl_add_place, "method 'rlAddPlace'");
    view_rl_add_place = view;
    // The debouncing listener drops further clicks until the main thread re-enables them, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAddPlace(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_content, "method 'rlAddContent'");
    view_rl_add_content = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAddContent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_other_question, "method 'rlOtherQuestion'");
    view_rl_other_question = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlOtherQuestion(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from holding
    // the fragment after unbind.
    view_rl_add_place.setOnClickListener(null);
    view_rl_add_place = null;
    view_rl_add_content.setOnClickListener(null);
    view_rl_add_content = null;
    view_rl_other_question.setOnClickListener(null);
    view_rl_other_question = null;
  }
}
