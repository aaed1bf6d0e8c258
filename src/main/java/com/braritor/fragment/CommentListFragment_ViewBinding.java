/*
 * Connects CommentListFragment to its layout: seven views are assigned to fields, and three views
 * get click listeners that call clickCommentLayout, clickSubmit and onAddCommentClick. The clicked
 * views are kept in fields so that unbind can remove those listeners after clearing the fragment's
 * fields. Each listener is a DebouncingOnClickListener, which ignores repeated clicks that arrive
 * in quick succession.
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

public class CommentListFragment_ViewBinding implements Unbinder {
  private CommentListFragment target;

  private View commentLayoutView;

  private View submitView;

  private View addCommentView;

  @UiThread
  public CommentListFragment_ViewBinding(final CommentListFragment target, View source) {
    this.target = target;

    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.tryst_detail_comment = Utils.findRequiredViewAsType(source, R.id.tryst_detail_comment, "field 'tryst_detail_comment'", ListView.class);
    View view;
    // comment_layout is both a field and a click target, so the error text names both uses in case
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'comment_layout' and method 'clickCommentLayout'");
    target.comment_layout = view;
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
         target.clickCommentLayout(p0); 
      }
    });
    target.comment_edit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'comment_edit'", EditText.class);
    target.text = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'clickSubmit'");
    // The view is found once and then cast, so one instance serves as both the submit field and
    // the listener holder.
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
         target.clickSubmit(p0); 
      }
    });
    target.tryst_detail_praise = Utils.findRequiredViewAsType(source, R.id.tryst_detail_praise, "field 'tryst_detail_praise'", TextView.class);
    // The add-comment view has no field; it is kept only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tryst_add_comment, "method 'onAddCommentClick'");
    addCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
         target.onAddCommentClick(p0); 
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.tryst_detail_comment = null;
    target.comment_layout = null;
    target.comment_edit = null;
    target.text = null;
    target.submit = null;
    target.tryst_detail_praise = null;

    // Listeners are removed after the fields are cleared. Each listener captured the fragment, so
    // leaving them set would keep the fragment reachable from these views.
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
  }
}
