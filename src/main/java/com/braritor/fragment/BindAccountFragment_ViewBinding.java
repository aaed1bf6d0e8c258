/*
 * Binds the BindAccountFragment layout: six icon and label views become fields, and the three
 * platform rows are bound both as RelativeLayout fields and to the fragment's clickLvWx,
 * clickLvSina and clickLvQQ handlers through debounced listeners. unbind nulls all nine fields,
 * detaches the three listeners, and throws if it is called a second time.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class BindAccountFragment_ViewBinding implements Unbinder {
  private BindAccountFragment target;

  /**
   * Kept so unbind can remove the row listeners, which capture the fragment.
   */
  private View lvSinaView;

  private View lvWxView;

  private View lvQqView;

  @UiThread
  public BindAccountFragment_ViewBinding(final BindAccountFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws here, naming the quoted field.
    target.ivSina = Utils.findRequiredViewAsType(source, R.id.iv_sina, "field 'ivSina'", ImageView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.ivQQ = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQQ'", ImageView.class);
    target.txSinaBind = Utils.findRequiredViewAsType(source, R.id.tv_sina_bind, "field 'txSinaBind'", TextView.class);
    target.txWxBind = Utils.findRequiredViewAsType(source, R.id.tv_wx_bind, "field 'txWxBind'", TextView.class);
    target.txQQBind = Utils.findRequiredViewAsType(source, R.id.tv_qq_bind, "field 'txQQBind'", TextView.class);
    // The row is looked up once untyped, then cast, so the field and the listener share one view;
    // castView throws if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.lv_wx, "field 'lvWx' and method 'clickLvWx'");
    target.lvWx = Utils.castView(view, R.id.lv_wx, "field 'lvWx'", RelativeLayout.class);
    lvWxView = view;
    // Taps that follow the first in quick succession are ignored by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLvWx(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_sina, "field 'lvSina' and method 'clickLvSina'");
    target.lvSina = Utils.castView(view, R.id.lv_sina, "field 'lvSina'", RelativeLayout.class);
    lvSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLvSina(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_qq, "field 'lvQq' and method 'clickLvQQ'");
    target.lvQq = Utils.castView(view, R.id.lv_qq, "field 'lvQq'", RelativeLayout.class);
    lvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLvQQ(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountFragment target = this.target;
    // Nulling target first is what makes a second call fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSina = null;
    target.ivWx = null;
    target.ivQQ = null;
    target.txSinaBind = null;
    target.txWxBind = null;
    target.txQQBind = null;
    target.lvWx = null;
    target.lvSina = null;
    target.lvQq = null;

    // Rows that loadBindState disabled still hold their listeners until this point.
    lvWxView.setOnClickListener(null);
    lvWxView = null;
    lvSinaView.setOnClickListener(null);
    lvSinaView = null;
    lvQqView.setOnClickListener(null);
    lvQqView = null;
  }
}
