/*
 * Connects a ScenicGuideDialog to its layout. The constructor looks up four required text views by
 * id and writes them into the dialog's fields. It also routes taps on iv_close to the dialog's
 * onClick through a debouncing listener. unbind reverses this by nulling the fields and detaching
 * the listener, and it may run only once.
 */
package com.braritor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ScenicGuideDialog_ViewBinding implements Unbinder {
  private ScenicGuideDialog target;

  /**
   * Kept only so unbind can remove the click listener that was set on iv_close.
   */
  private View viewIvClose;

  @UiThread
  public ScenicGuideDialog_ViewBinding(ScenicGuideDialog target) {
    // The window's decor view is the lookup root, so the dialog's content view must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenicGuideDialog_ViewBinding(final ScenicGuideDialog target, View source) {
    this.target = target;

    View view;
      // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
      // a TextView.
      target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tvTicketPrice'", TextView.class);
      target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
      target.tvQuarter = Utils.findRequiredViewAsType(source, R.id.tv_quarter, "field 'tvQuarter'", TextView.class);
      view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
      viewIvClose = view;
      // DebouncingOnClickListener drops a tap that arrives while another debounced tap is still
      // pending, so a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicGuideDialog target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.tvTime = null;
      target.tvTicketPrice = null;
      target.tvType = null;
      target.tvQuarter = null;

      viewIvClose.setOnClickListener(null);
      viewIvClose = null;

  }
}
