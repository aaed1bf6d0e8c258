/*
 * Looks up the title, content, description and delete-icon views of a
 * GuideMarkListAdapter.ViewHolder in a source view. It routes clicks on the delete icon to
 * holder.onClick through a debouncing listener. unbind nulls the four fields and detaches that
 * listener, and it throws IllegalStateException if called a second time.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class GuideMarkListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuideMarkListAdapter.ViewHolder holder;

  /**
   * Held so unbind can clear the listener on the icon after the holder's field has been nulled.
   */
  private View ivDeleteView;

  @UiThread
  public GuideMarkListAdapter$ViewHolder_ViewBinding(final GuideMarkListAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    holder.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    View view;
    // Fetched once as a plain View so the same view can be cast into the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    holder.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.holder before nulling the fields makes any repeated unbind fail at the null
    // check.
    GuideMarkListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvName = null;
    holder.tvContent = null;
    holder.tvDesc = null;
    holder.ivDelete = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
