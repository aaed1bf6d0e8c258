/*
 * Connects a NewDetialCommentAdapter.BaseViewHolder to one comment row. It finds the editor image,
 * editor name, creation time and summary views and stores them in the holder. It sets no click
 * listeners, so unbind only nulls those four fields, and it fails if called a second time.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class NewDetialCommentAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private NewDetialCommentAdapter.BaseViewHolder target;

  @UiThread
  public NewDetialCommentAdapter$BaseViewHolder_ViewBinding(
      NewDetialCommentAdapter.BaseViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message.
    target.ivEditor = Utils.findRequiredViewAsType(source, R.id.iv_editor, "field 'ivEditor'", ImageView.class);
    target.tvEditorName = Utils.findRequiredViewAsType(source, R.id.tv_editorName, "field 'tvEditorName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDetialCommentAdapter.BaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.ivEditor = null;
    target.tvEditorName = null;
    target.tvCreateTime = null;
    target.tvSummary = null;
  }
}
