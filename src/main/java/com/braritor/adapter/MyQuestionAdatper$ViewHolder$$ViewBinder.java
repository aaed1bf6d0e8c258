/*
 * Binds the views of a MyQuestionAdatper list-item holder. bind creates a HolderUnbinder whose
 * constructor looks up each required view in the source, assigns it to the holder's fields and
 * wires the edit button to the holder's click handler. unbind reverses this by clearing the fields
 * and the listener, and can succeed only once per binding.
 */
package com.braritor.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braritor.slidemenuframe.R;

public class MyQuestionAdatper$ViewHolder$$ViewBinder<T extends MyQuestionAdatper.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HolderUnbinder<>(target, finder, source);
  }

  protected static class HolderUnbinder<T extends MyQuestionAdatper.ViewHolder> implements Unbinder {
    protected T target;

    private View clickView;

    protected HolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws if the id is missing or the view has the wrong type, and the
      // quoted field name appears in that error.
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
      // The edit view is fetched untyped first because it serves both as a field and as a click
      // source.
      View view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'clickTvEdit'");
      target.tvEdit = (TextView) finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
      // Kept so unbind can detach the listener after the holder's fields are cleared.
      clickView = view;
      // The debouncing listener suppresses rapid repeated clicks, so a double tap does not start
      // the editor twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickTvEdit(v);
        }
      });
      target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
      target.lvMoney = finder.findRequiredViewAsType(source, R.id.lv_money, "field 'lvMoney'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Nulling target at the end makes a second unbind fail here instead of touching cleared
      // state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvStatus = null;
      target.tvName = null;
      target.tvTime = null;
      target.tvDesc = null;
      target.tvEdit = null;
      target.tvMoney = null;
      target.lvMoney = null;

      clickView.setOnClickListener(null);
      clickView = null;

      this.target = null;
    }
  }
}
