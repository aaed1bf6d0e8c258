/*
 * Binds TitleAdFragment's pager and indicator by id, and throws if either view is missing or has
 * the wrong type.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralor.viewpagerindicator.CirclePageIndicator;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

public class TitleAdFragment_ViewBinding implements Unbinder {
  private TitleAdFragment target;

  @UiThread
  public TitleAdFragment_ViewBinding(TitleAdFragment target, View source) {
    this.target = target;

    target.titleAdPager = Utils.findRequiredViewAsType(source, R.id.title_ad_pager, "field 'titleAdPager'", TabViewPager.class);
    target.categoryIndicator = Utils.findRequiredViewAsType(source, R.id.category_indicator, "field 'categoryIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleAdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleAdPager = null;
    target.categoryIndicator = null;
  }
}
