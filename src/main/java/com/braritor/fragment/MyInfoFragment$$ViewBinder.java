/*
 * Connects a MyInfoFragment to its inflated layout: three display views are looked up by id and
 * stored straight into the fragment's fields, and eleven row views get click listeners that
 * forward to the fragment's matching click method. bind creates a ViewBindings that holds the
 * fragment and every row view it wired, and that object's unbind reverses the work. Binding must
 * happen after the layout exists, and unbind can run only once per binding.
 */
package com.braritor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braritor.slidemenuframe.R;

public class MyInfoFragment$$ViewBinder<T extends MyInfoFragment> implements ViewBinder<T> {
  /**
   * All the work happens in the ViewBindings constructor, so the returned Unbinder is the only
   * handle for undoing it; source is the root that finder searches for each id.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MyInfoFragment$$ViewBinder.ViewBindings<>(target, finder, source);
  }

  protected static class ViewBindings<T extends MyInfoFragment> implements Unbinder {
    protected T target;

    /**
     * Each row view is kept only so unbind can detach its listener later; the fragment itself
     * holds no reference to these rows.
     */
    private View viewUserInfo;

    private View viewOrder;

    private View viewOfflineMap;

    private View viewKey;

    private View viewMessage;

    private View viewMall;

    private View viewIntegration;

    private View viewComment;

    private View viewFeedback;

    private View viewSettings;

    private View viewCoupon;

    protected ViewBindings(final T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequired call throws if the id is absent from the layout, and the quoted
      // description goes into the error message, so a layout missing any of these fourteen ids
      // cannot be bound at all.
      View view;
      // The AsType variant also checks the found view's class, so an id that belongs to a
      // different widget type fails here rather than at a later cast.
      target.tv_integration = finder.findRequiredViewAsType(source, R.id.tv_integration, "field 'tv_integration'", TextView.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_user_info, "method 'clickUserInfo'");
      viewUserInfo = view;
      // DebouncingOnClickListener drops a second click that arrives before the first has been
      // handled, so a quick double tap opens one screen instead of two; each anonymous listener
      // captures target, which is why unbind must clear it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickUserInfo(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_order, "method 'clickOrder'");
      viewOrder = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickOrder(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_offline_map, "method 'clickOfflineMap'");
      viewOfflineMap = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickOfflineMap(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_key, "method 'clickKey'");
      viewKey = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickKey(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_message, "method 'clickMessage'");
      viewMessage = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickMessage(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_mall, "method 'clickMall'");
      viewMall = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickMall(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_integration, "method 'clickIntegration'");
      viewIntegration = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickIntegration(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_comment, "method 'clickComment'");
      viewComment = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickComment(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_feedback, "method 'clickFeedback'");
      viewFeedback = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickFeedback(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_settings, "method 'clickSettings'");
      viewSettings = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickSettings(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_coupon, "method 'clickCoupon'");
      viewCoupon = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickCoupon(v);
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind fails fast here instead of dereferencing the row fields that the first
      // call nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tv_integration = null;
      target.ivHead = null;
      target.tvNickname = null;

      // Removing each listener drops the anonymous listener's hold on the fragment, so a row view
      // that outlives the fragment does not keep it reachable.
      viewUserInfo.setOnClickListener(null);
      viewUserInfo = null;
      viewOrder.setOnClickListener(null);
      viewOrder = null;
      viewOfflineMap.setOnClickListener(null);
      viewOfflineMap = null;
      viewKey.setOnClickListener(null);
      viewKey = null;
      viewMessage.setOnClickListener(null);
      viewMessage = null;
      viewMall.setOnClickListener(null);
      viewMall = null;
      viewIntegration.setOnClickListener(null);
      viewIntegration = null;
      viewComment.setOnClickListener(null);
      viewComment = null;
      viewFeedback.setOnClickListener(null);
      viewFeedback = null;
      viewSettings.setOnClickListener(null);
      viewSettings = null;
      viewCoupon.setOnClickListener(null);
      viewCoupon = null;

      // Cleared last; the check at the top of this method relies on it to detect a repeated call.
      target = null;
    }
  }
}
