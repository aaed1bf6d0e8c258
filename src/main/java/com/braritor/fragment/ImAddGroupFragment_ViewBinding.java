/*
 * Binds the province and group ListView fields of ImAddGroupFragment from the inflated root,
 * throwing if either id is missing or is not a ListView. unbind nulls both fields so the old views
 * can be freed, and throws if the bindings were already cleared. No listeners are wired here; the
 * fragment sets its item listeners itself.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ImAddGroupFragment_ViewBinding implements Unbinder {
  private ImAddGroupFragment target;

  @UiThread
  public ImAddGroupFragment_ViewBinding(ImAddGroupFragment target, View source) {
    this.target = target;

    target.group_province = Utils.findRequiredViewAsType(source, R.id.group_province, "field 'group_province'", ListView.class);
    target.group_list = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'group_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImAddGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group_province = null;
    target.group_list = null;
  }
}
