/*
 * Binds SearchActivity's view fields and click handlers to a view tree. The constructor finds
 * every view by id, casts it to the field's type and stores it on the activity. For six views it
 * also sets a debouncing click listener that calls the matching activity method. It keeps its own
 * reference to each clickable view so unbind can detach those listeners. unbind clears the target,
 * nulls every bound field and removes the listeners, and a second call throws
 * IllegalStateException.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SearchActivity target;

  /**
   * Each view field holds a view that got a click listener, so unbind can remove it later.
   */
  private View viewIvClean;

  /**
   * iv_delete_history has only a click method and no activity field, so this is the only handle
   * unbind has for detaching its listener.
   */
  private View viewIvDeleteHistory;

  private View viewQuxiao;

  private View viewLvMoreDestination;

  private View viewLvMorePreferential;

  private View viewLvMoreUser;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail with the quoted description, so
    // a layout that drops one of these ids fails at binding time.
    target.searchHotT3FL = Utils.findRequiredViewAsType(source, R.id.search_hot_t3_fl, "field 'searchHotT3FL'", FlowLayout.class);
    // This view is both a field and a click target, so it is found once and then cast rather than
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'clickDelBtn'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    viewIvClean = view;
    // The debouncing listener drops clicks that come before the first one has been handled, so a
    // quick double tap does not call clickDelBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelBtn(p0);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // empty_view is typed as plain View, so any view class in the layout satisfies this binding.
    target.lvNoData = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'lvNoData'", View.class);
    target.load_progress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'load_progress'", ProgressBar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.editchange, "field 'edit'", EditText.class);
    target.flSearchLatelyList = Utils.findRequiredViewAsType(source, R.id.fl_search_lately_list, "field 'flSearchLatelyList'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.quxiao, "field 'quxiao' and method 'chickBtnCanel'");
    target.quxiao = Utils.castView(view, R.id.quxiao, "field 'quxiao'", TextView.class);
    viewQuxiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chickBtnCanel(p0);
      }
    });
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    target.searchNoResult = Utils.findRequiredViewAsType(source, R.id.search_noresult, "field 'searchNoResult'", NestedScrollView.class);
    target.search_history_RL = Utils.findRequiredViewAsType(source, R.id.search_history_RL, "field 'search_history_RL'", RelativeLayout.class);
    target.tvSearchHit = Utils.findRequiredViewAsType(source, R.id.tv_search_hit, "field 'tvSearchHit'", TextView.class);
    target.flDestination = Utils.findRequiredViewAsType(source, R.id.fl_destination, "field 'flDestination'", FlowLayout.class);
    target.lvDestination = Utils.findRequiredViewAsType(source, R.id.lv_destination, "field 'lvDestination'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_more_destination, "field 'lvMoreDestination' and method 'clickLvMoreDestination'");
    target.lvMoreDestination = Utils.castView(view, R.id.lv_more_destination, "field 'lvMoreDestination'", CardView.class);
    viewLvMoreDestination = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLvMoreDestination(p0);
      }
    });
    target.flPreferential = Utils.findRequiredViewAsType(source, R.id.fl_preferential, "field 'flPreferential'", FlowLayout.class);
    target.lvPreferential = Utils.findRequiredViewAsType(source, R.id.lv_preferential, "field 'lvPreferential'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_more_preferential, "field 'lvMorePreferential' and method 'clickIvMorePreferential'");
    target.lvMorePreferential = Utils.castView(view, R.id.lv_more_preferential, "field 'lvMorePreferential'", CardView.class);
    viewLvMorePreferential = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIvMorePreferential(p0);
      }
    });
    target.flUser = Utils.findRequiredViewAsType(source, R.id.fl_user, "field 'flUser'", FlowLayout.class);
    target.lvUser = Utils.findRequiredViewAsType(source, R.id.lv_user, "field 'lvUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_more_user, "field 'lvMoreUser' and method 'clickIvMoreUser'");
    target.lvMoreUser = Utils.castView(view, R.id.lv_more_user, "field 'lvMoreUser'", CardView.class);
    viewLvMoreUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIvMoreUser(p0);
      }
    });
    // Bound only for its click method; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.iv_delete_history, "method 'clickSearchHistoryClear'");
    viewIvDeleteHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchHistoryClear(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding none of these views after unbind.
    target.searchHotT3FL = null;
    target.ivClean = null;
    target.tvNoData = null;
    target.lvNoData = null;
    target.load_progress = null;
    target.edit = null;
    target.flSearchLatelyList = null;
    target.quxiao = null;
    target.svContent = null;
    target.searchNoResult = null;
    target.search_history_RL = null;
    target.tvSearchHit = null;
    target.flDestination = null;
    target.lvDestination = null;
    target.lvMoreDestination = null;
    target.flPreferential = null;
    target.lvPreferential = null;
    target.lvMorePreferential = null;
    target.flUser = null;
    target.lvUser = null;
    target.lvMoreUser = null;

    // Listeners are removed through the stored views, because the activity fields are already null
    // and iv_delete_history never had one.
    viewIvClean.setOnClickListener(null);
    viewIvClean = null;
    viewIvDeleteHistory.setOnClickListener(null);
    viewIvDeleteHistory = null;
    viewQuxiao.setOnClickListener(null);
    viewQuxiao = null;
    viewLvMoreDestination.setOnClickListener(null);
    viewLvMoreDestination = null;
    viewLvMorePreferential.setOnClickListener(null);
    viewLvMorePreferential = null;
    viewLvMoreUser.setOnClickListener(null);
    viewLvMoreUser = null;
  }
}
