/*
 * Binds the views of a StrategyDetailActivity layout to the activity's fields and routes clicks on
 * six of them to its click methods, then undoes both in unbind. The one-argument constructor uses
 * the window's decor view as the search root and hands off to the two-argument one. The
 * two-argument constructor looks up each id under that root, casts the view to the field's type
 * and stores it on the target. For every clickable view it also keeps a private reference, so that
 * unbind can detach the listener. unbind may run only once: a second call finds target already
 * null and throws.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.RoundProgressBar;

public class StrategyDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which also serves as the marker
   * that bindings are already cleared.
   */
  private StrategyDetailActivity target;

  /**
   * These six view references exist only so unbind can remove their click listeners. The
   * activity's own fields are nulled separately.
   */
  private View tvContentView;

  private View lvPlayView;

  private View lvFirstBwView;

  private View lvSecondBwView;

  private View lvThirdBwView;

  private View tvSeeMoreView;

  @UiThread
  public StrategyDetailActivity_ViewBinding(StrategyDetailActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrategyDetailActivity_ViewBinding(final StrategyDetailActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView throws. The description string only
    // feeds that error message, naming the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContext' and method 'clickTvContent'");
    // castView checks the view against TextView and throws with the field name if the layout holds
    // another class.
    target.tvContext = Utils.castView(view, R.id.tv_content, "field 'tvContext'", TextView.class);
    tvContentView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls clickTvContent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvContent(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.tvGk = Utils.findRequiredViewAsType(source, R.id.tv_gk, "field 'tvGk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_play, "field 'lvPlay' and method 'clickLvPlay'");
    target.lvPlay = Utils.castView(view, R.id.lv_play, "field 'lvPlay'", RelativeLayout.class);
    lvPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLvPlay(v);
      }
    });
    target.webViContent = Utils.findRequiredViewAsType(source, R.id.webVi_content, "field 'webViContent'", WebView.class);
    target.proBarProgress = Utils.findRequiredViewAsType(source, R.id.proBarProgress, "field 'proBarProgress'", RoundProgressBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'tvStatus'", TextView.class);
    target.tvProgressText = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgressText'", TextView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", LinearLayout.class);
    target.lvBwqd = Utils.findRequiredViewAsType(source, R.id.lv_bwqd, "field 'lvBwqd'", RelativeLayout.class);
    // The three lv_*_bw rows are wired the same way, each to its own click method on the target.
    view = Utils.findRequiredView(source, R.id.lv_first_bw, "field 'lvFirstBw' and method 'clickLvFirstBw'");
    target.lvFirstBw = Utils.castView(view, R.id.lv_first_bw, "field 'lvFirstBw'", RelativeLayout.class);
    lvFirstBwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLvFirstBw(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_second_bw, "field 'lvSecondBw' and method 'clickLvSecondBw'");
    target.lvSecondBw = Utils.castView(view, R.id.lv_second_bw, "field 'lvSecondBw'", RelativeLayout.class);
    lvSecondBwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLvSecondBw(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_third_bw, "field 'lvThirdBw' and method 'clickLvThirdBw'");
    target.lvThirdBw = Utils.castView(view, R.id.lv_third_bw, "field 'lvThirdBw'", RelativeLayout.class);
    lvThirdBwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLvThirdBw(v);
      }
    });
    target.tvFirstContent = Utils.findRequiredViewAsType(source, R.id.tv_first_content, "field 'tvFirstContent'", TextView.class);
    target.tvSecondContent = Utils.findRequiredViewAsType(source, R.id.tv_second_content, "field 'tvSecondContent'", TextView.class);
    target.tvThirdContent = Utils.findRequiredViewAsType(source, R.id.tv_third_content, "field 'tvThirdContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_more, "field 'tvSeeMore' and method 'clickTvSeeMore'");
    target.tvSeeMore = Utils.castView(view, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
    tvSeeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvSeeMore(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the remaining lines can still
    // clear its fields.
    StrategyDetailActivity target = this.target;
    // A repeated unbind is rejected here rather than failing on the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContext = null;
    target.tvGk = null;
    target.lvPlay = null;
    target.webViContent = null;
    target.proBarProgress = null;
    target.tvStatus = null;
    target.tvProgressText = null;
    target.lvContent = null;
    target.lvBwqd = null;
    target.lvFirstBw = null;
    target.lvSecondBw = null;
    target.lvThirdBw = null;
    target.tvFirstContent = null;
    target.tvSecondContent = null;
    target.tvThirdContent = null;
    target.tvSeeMore = null;

    // Removing each listener releases the anonymous listener objects, which hold a reference to
    // the activity through target.
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    lvPlayView.setOnClickListener(null);
    lvPlayView = null;
    lvFirstBwView.setOnClickListener(null);
    lvFirstBwView = null;
    lvSecondBwView.setOnClickListener(null);
    lvSecondBwView = null;
    lvThirdBwView.setOnClickListener(null);
    lvThirdBwView = null;
    tvSeeMoreView.setOnClickListener(null);
    tvSeeMoreView = null;
  }
}
