/*
 * Connects MyRankStarFragment to its inflated layout. The constructor looks up each annotated view
 * by id in the source view, casts it to the field's type and assigns it. It also attaches
 * debouncing click listeners that forward to onRuleClick and onRulePanelClick. unbind reverses
 * this by nulling the fields and detaching the listeners, and it may be called only once per
 * instance.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MyRankStarFragment_ViewBinding implements Unbinder {
  private MyRankStarFragment target;

  /**
   * These are kept so unbind can still remove the click listeners after the fragment's fields are
   * cleared.
   */
  private View rankStarRuleView;
  private View starRulePanelView;

  @UiThread
  public MyRankStarFragment_ViewBinding(final MyRankStarFragment target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener.
    View view;
    target.myRankAvatar = Utils.findRequiredViewAsType(source, R.id.my_rank_avatar, "field 'myRankAvatar'", ImageView.class);
    target.rankSexStar = Utils.findRequiredViewAsType(source, R.id.rank_sex_star, "field 'rankSexStar'", TextView.class);
    // Looked up uncast first so the same view can also take the listener; the description names
    // both the field and the method in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.rank_star_rule, "field 'rankStarRule' and method 'onRuleClick'");
    target.rankStarRule = Utils.castView(view, R.id.rank_star_rule, "field 'rankStarRule'", TextView.class);
    rankStarRuleView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap
    // triggers onRuleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRuleClick(clicked);
      }
    });
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // given class.
    target.starRankValue = Utils.findRequiredViewAsType(source, R.id.star_rank_value, "field 'starRankValue'", ImageView.class);
    target.myRankValue = Utils.findRequiredViewAsType(source, R.id.my_rank_value, "field 'myRankValue'", ImageView.class);
    target.rankSexValue = Utils.findRequiredViewAsType(source, R.id.rank_sex_value, "field 'rankSexValue'", TextView.class);
    target.becomeStar = Utils.findRequiredViewAsType(source, R.id.become_star, "field 'becomeStar'", TextView.class);
    target.starRank = Utils.findRequiredViewAsType(source, R.id.star_rank, "field 'starRank'", TextView.class);
    target.rankSexText = Utils.findRequiredViewAsType(source, R.id.rank_sex_text, "field 'rankSexText'", TextView.class);
    target.rankSexImage = Utils.findRequiredViewAsType(source, R.id.rank_sex_image, "field 'rankSexImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.star_rule_panel, "field 'starRulePanel' and method 'onRulePanelClick'");
    // Assigned without a cast because the field is declared as a plain View.
    target.starRulePanel = view;
    starRulePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRulePanelClick(clicked);
      }
    });
    target.starRule1 = Utils.findRequiredViewAsType(source, R.id.star_rule_1, "field 'starRule1'", TextView.class);
    target.starRule2 = Utils.findRequiredViewAsType(source, R.id.star_rule_2, "field 'starRule2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRankStarFragment target = this.target;
    // A second call fails fast instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above trips on any later call.
    this.target = null;

    target.myRankAvatar = null;
    target.rankSexStar = null;
    target.rankStarRule = null;
    target.starRankValue = null;
    target.myRankValue = null;
    target.rankSexValue = null;
    target.becomeStar = null;
    target.starRank = null;
    target.rankSexText = null;
    target.rankSexImage = null;
    target.starRulePanel = null;
    target.starRule1 = null;
    target.starRule2 = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference the
    // fragment.
    rankStarRuleView.setOnClickListener(null);
    rankStarRuleView = null;
    starRulePanelView.setOnClickListener(null);
    starRulePanelView = null;
  }
}
