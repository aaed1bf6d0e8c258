/*
 * Connects a FootprintPopWindow.ViewHolder to its inflated layout. bind creates a binding that
 * looks up the message text and the two buttons, stores the text and OK button on the holder, and
 * sends clicks through debouncing listeners to the holder's clickBtnGo and clickBtnNgo. unbind
 * reverses this and may run only once per binding.
 */
package com.braritor.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braritor.slidemenuframe.R;

public class FootprintPopWindow$ViewHolder$$ViewBinder<T extends FootprintPopWindow.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new FootprintViewBinding<>(target, finder, source);
  }

  protected static class FootprintViewBinding<T extends FootprintPopWindow.ViewHolder> implements Unbinder {
    protected T target;

    private View okView;

    private View cancelView;

    protected FootprintViewBinding(final T target, final Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with an exception if the layout lacks tv_msg or it is not a
      // TextView, so binding stops before any listener is attached.
      target.tvMsg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'clickBtnGo'");
      target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
      okView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickBtnGo(p0);
        }
      });
      // The cancel button gets only a click listener; the holder has no field for it, so the view
      // is kept here just so unbind can detach that listener.
      view = finder.findRequiredView(source, R.id.btn_cancel, "method 'clickBtnNgo'");
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickBtnNgo(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of dereferencing
      // the nulled views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvMsg = null;
      target.btnOk = null;

      okView.setOnClickListener(null);
      okView = null;
      cancelView.setOnClickListener(null);
      cancelView = null;

      // Clearing the target last marks this binding as spent for the check above.
      this.target = null;
    }
  }
}
