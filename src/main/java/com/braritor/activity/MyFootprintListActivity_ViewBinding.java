/*
 * Connects MyFootprintListActivity's annotated fields to views found by id in the source view. It
 * also attaches debouncing click listeners to the refresh button, the back button and the menu
 * label, and each listener forwards to the activity's matching click method. The clickable views
 * are kept in private fields so that unbind can later detach their listeners. Unbind clears every
 * bound field, then removes the listeners, then drops the target. Calling it a second time throws.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalRefreshLayout;

public class MyFootprintListActivity_ViewBinding<T extends MyFootprintListActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners even after the target's
   * fields are nulled.
   */
  private View viewRefreshbutton;

  private View viewImgBtnBack;

  private View viewTvScenicMenu;

  @UiThread
  public MyFootprintListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the click method, and it appears in the failure
    // message when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.refreshbutton, "field 'refreshbutton' and method 'clickRefresh'");
    target.refreshbutton = Utils.castView(view, R.id.refreshbutton, "field 'refreshbutton'", ImageButton.class);
    viewRefreshbutton = view;
    // The debouncing listener suppresses repeated clicks in quick succession before calling the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefresh(p0);
      }
    });
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.imgBtn_back, "field 'imgBtnBack' and method 'clickImgBtnBack'");
    target.imgBtnBack = Utils.castView(view, R.id.imgBtn_back, "field 'imgBtnBack'", ImageButton.class);
    viewImgBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgBtnBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scenic_menu, "field 'tvScenicMenu' and method 'clickTvScenicMenu'");
    target.tvScenicMenu = Utils.castView(view, R.id.tv_scenic_menu, "field 'tvScenicMenu'", TextView.class);
    viewTvScenicMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvScenicMenu(p0);
      }
    });
    // Views without click handlers are looked up and cast in a single step.
    target.lvTitle = Utils.findRequiredViewAsType(source, R.id.lv_title, "field 'lvTitle'", RelativeLayout.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.fl_no_data, "field 'noData'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshbutton = null;
    target.statusBar = null;
    target.imgBtnBack = null;
    target.tvScenicMenu = null;
    target.lvTitle = null;
    target.mPtrFrame = null;
    target.listView = null;
    target.noData = null;

    // Removing the listeners stops the views from calling back into the activity once the bindings
    // are gone.
    viewRefreshbutton.setOnClickListener(null);
    viewRefreshbutton = null;
    viewImgBtnBack.setOnClickListener(null);
    viewImgBtnBack = null;
    viewTvScenicMenu.setOnClickListener(null);
    viewTvScenicMenu = null;

    this.target = null;
  }
}
