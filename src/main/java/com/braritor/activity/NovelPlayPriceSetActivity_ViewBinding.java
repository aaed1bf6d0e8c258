/*
 * Binds the price screen's two price editors and two fee summaries by id, and routes clicks on
 * both fee rows to the activity's onClick. It keeps the two clickable rows so that unbind can
 * detach their listeners as well as clear the fields.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class NovelPlayPriceSetActivity_ViewBinding implements Unbinder {
  private NovelPlayPriceSetActivity target;

  private View includeView;
  private View noIncludeView;

  @UiThread
  public NovelPlayPriceSetActivity_ViewBinding(NovelPlayPriceSetActivity target) {
    // The decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NovelPlayPriceSetActivity_ViewBinding(final NovelPlayPriceSetActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvAdult = Utils.findRequiredViewAsType(source, R.id.tv_adult, "field 'tvAdult'", EditText.class);
    target.tvChild = Utils.findRequiredViewAsType(source, R.id.tv_child, "field 'tvChild'", EditText.class);
    target.tvInclude = Utils.findRequiredViewAsType(source, R.id.tv_include, "field 'tvInclude'", TextView.class);
    target.tvNoInclude = Utils.findRequiredViewAsType(source, R.id.tv_no_include, "field 'tvNoInclude'", TextView.class);
    // The description names the method the view is needed for and is shown if the lookup fails.
    view = Utils.findRequiredView(source, R.id.lv_price_include, "method 'onClick'");
    includeView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap does not launch the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_price_no_include, "method 'onClick'");
    noIncludeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelPlayPriceSetActivity target = this.target;
    // Throws on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdult = null;
    target.tvChild = null;
    target.tvInclude = null;
    target.tvNoInclude = null;

    // Listeners are removed before the references are dropped, so the rows no longer call back
    // into the activity.
    includeView.setOnClickListener(null);
    includeView = null;
    noIncludeView.setOnClickListener(null);
    noIncludeView = null;
  }
}
