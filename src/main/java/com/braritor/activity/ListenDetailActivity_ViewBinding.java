/*
 * Connects a ListenDetailActivity to its layout. Ten views are stored in the activity's fields,
 * and five views get debounced click listeners that call the activity's click methods. Four of
 * those five are also activity fields; lv_listen_write is not. Only the clicked views are kept in
 * this object, so unbind can detach their listeners after clearing the activity's fields. A second
 * call to unbind throws.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalRefreshLayout;

public class ListenDetailActivity_ViewBinding implements Unbinder {
  private ListenDetailActivity target;

  private View refreshbuttonView;
  private View comment_layoutView;
  private View submitView;
  private View lvListenZanView;
  private View lvListenWriteView;

  @UiThread
  public ListenDetailActivity_ViewBinding(ListenDetailActivity target) {
    // Searches from the decor view, so all ids must be in the activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListenDetailActivity_ViewBinding(final ListenDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.refreshbutton, "field 'refreshbutton' and method 'clickbtnRefresh'");
    target.refreshbutton = Utils.castView(view, R.id.refreshbutton, "field 'refreshbutton'", ImageButton.class);
    refreshbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnRefresh(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so this object keeps no reference
    // to them.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'comment_layout' and method 'clickCommentLayout'");
    // comment_layout is stored as a plain View, so no cast or type check is applied to it.
    target.comment_layout = view;
    comment_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommentLayout(p0);
      }
    });
    target.comment_edit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'comment_edit'", EditText.class);
    // This id comes from the org.altbeacon.beacon R class rather than the app's own, and the view
    // found under it must still be a TextView.
    target.text = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'clickSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit(p0);
      }
    });
    target.listener_layout = Utils.findRequiredView(source, R.id.listener_layout, "field 'listener_layout'");
    view = Utils.findRequiredView(source, R.id.lv_zan, "field 'lvListenZan' and method 'clickListenZan'");
    target.lvListenZan = Utils.castView(view, R.id.lv_zan, "field 'lvListenZan'", LinearLayout.class);
    lvListenZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListenZan(p0);
      }
    });
    target.tvListenZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvListenZan'", TextView.class);
    // This view has no activity field; the listener is its only binding, and lvListenWriteView is
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.lv_listen_write, "method 'clickListenWrite'");
    lvListenWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListenWrite(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshbutton = null;
    target.mPtrFrame = null;
    target.listView = null;
    target.comment_layout = null;
    target.comment_edit = null;
    target.text = null;
    target.submit = null;
    target.listener_layout = null;
    target.lvListenZan = null;
    target.tvListenZan = null;

    // The listeners are detached through the references kept here, because the activity fields
    // were already nulled above and lv_listen_write never had one.
    refreshbuttonView.setOnClickListener(null);
    refreshbuttonView = null;
    comment_layoutView.setOnClickListener(null);
    comment_layoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    lvListenZanView.setOnClickListener(null);
    lvListenZanView = null;
    lvListenWriteView.setOnClickListener(null);
    lvListenWriteView = null;
  }
}
