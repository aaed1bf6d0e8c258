/*
 * Connects StrategyDetailsFragment's layout to its view fields and three click handlers, and
 * undoes all of it on unbind. The constructor looks up each view by id in the given root and fails
 * if a required one is absent. It also keeps its own references to the three clickable views so
 * that unbind can remove their listeners later. unbind works once; a second call throws, because
 * the target reference is cleared on the first call.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalRefreshLayout;

public class StrategyDetailsFragment_ViewBinding implements Unbinder {
  private StrategyDetailsFragment target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  private View commentLayoutView;

  private View submitView;

  /**
   * The add-comment view has no field on the target, so this is the only reference to it.
   */
  private View addCommentView;

  @UiThread
  public StrategyDetailsFragment_ViewBinding(final StrategyDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.tryst_detail_comment = Utils.findRequiredViewAsType(source, R.id.tryst_detail_comment, "field 'tryst_detail_comment'", ListView.class);
    // The description string names both the field and the method, so the error raised when the
    // view is missing mentions both uses.
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'comment_layout' and method 'clickCommentLayout'");
    target.comment_layout = view;
    commentLayoutView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCommentLayout(v);
      }
    });
    target.comment_edit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'comment_edit'", EditText.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'clickSubmit'");
    // One lookup serves both uses: the found view is cast to TextView for the field and also
    // becomes the click source.
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit(v);
      }
    });
    target.tryst_detail_praise = Utils.findRequiredViewAsType(source, R.id.tryst_detail_praise, "field 'tryst_detail_praise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tryst_add_comment, "method 'onAddCommentClick'");
    addCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCommentClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StrategyDetailsFragment target = this.target;
    // The target is cleared before anything else, so a repeated unbind fails here instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.tryst_detail_comment = null;
    target.comment_layout = null;
    target.comment_edit = null;
    target.text = null;
    target.submit = null;
    target.tryst_detail_praise = null;

    // Removing the listeners stops the views from holding the anonymous handlers, which capture
    // the fragment.
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
  }
}
