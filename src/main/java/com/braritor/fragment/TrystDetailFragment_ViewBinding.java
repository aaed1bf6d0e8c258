/*
 * Binds the tryst detail views onto a TrystDetailFragment: refresh layout, comment list, comment
 * layout, input box, text label, submit button and praise count. It also routes clicks on the
 * comment layout, the submit button and the add-comment button to the fragment's methods. The
 * three clickable views are kept here so unbind can detach their listeners after it nulls the
 * fragment's fields.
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

public class TrystDetailFragment_ViewBinding implements Unbinder {
  private TrystDetailFragment target;

  /**
   * Each of these three fields keeps a clickable view only so unbind can remove its listener.
   */
  private View commentLayoutView;

  private View submitView;

  private View addCommentView;

  @UiThread
  public TrystDetailFragment_ViewBinding(final TrystDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.tryst_detail_comment = Utils.findRequiredViewAsType(source, R.id.tryst_detail_comment, "field 'tryst_detail_comment'", ListView.class);
    // The comment layout is both a field and a click source, and it is stored as a plain View.
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'comment_layout' and method 'clickCommentLayout'");
    target.comment_layout = view;
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCommentLayout(v);
      }
    });
    target.comment_edit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'comment_edit'", EditText.class);
    // This id is resolved from the beacon library's R class, not from the app's own R class.
    target.text = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'clickSubmit'");
    // Cast after the lookup so the typed field and the click listener share one view.
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit(v);
      }
    });
    target.tryst_detail_praise = Utils.findRequiredViewAsType(source, R.id.tryst_detail_praise, "field 'tryst_detail_praise'", TextView.class);
    // Only a click handler is bound here; the fragment has no field for this button.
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
    TrystDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.tryst_detail_comment = null;
    target.comment_layout = null;
    target.comment_edit = null;
    target.text = null;
    target.submit = null;
    target.tryst_detail_praise = null;

    // Removing the listeners stops the detached views from calling into the fragment after unbind.
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
  }
}
