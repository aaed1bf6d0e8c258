/*
 * Connects MyIncomeActivity's @BindView fields and its @OnClick handler to the views of a layout,
 * and undoes that connection in unbind. The constructor looks each id up in the source view and
 * casts it to the field's type. For clickable ids it also attaches a listener that forwards to
 * target.onClick. Those clickable views are kept in private fields so that unbind can detach their
 * listeners. Construction must come after the activity's content is set, and unbind can succeed
 * only once.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MyIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private MyIncomeActivity target;

  /**
   * Each of these holds a view that received a click listener, so unbind can remove it. cash,
   * cashExtract and applyDistributorStatus get no listener and so have no such field.
   */
  private View viewCashText;
  private View viewDimensionalCode;
  private View viewCustom;
  private View viewPaymentSet;
  private View viewApplyDistributor;
  private View viewInvitationApply;
  private View viewDetailed;
  private View viewRuleText;
  private View viewBoundUser;
  private View viewMyBankCard;
  private View viewReturnMoney;

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing or
    // of another type. A layout change therefore shows up at bind time rather than later as a null
    // field.
    target.cash = Utils.findRequiredViewAsType(source, R.id.cash, "field 'cash'", TextView.class);
    target.cashExtract = Utils.findRequiredViewAsType(source, R.id.cash_extract, "field 'cashExtract'", TextView.class);
    // For ids that are both a field and a click target, the view is found once, then cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.cash_text, "field 'cashText' and method 'onClick'");
    target.cashText = Utils.castView(view, R.id.cash_text, "field 'cashText'", TextView.class);
    viewCashText = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // with the previous one, across all such listeners, so two quick taps on different rows start
    // only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_dimensional_code, "field 'lvDimensionalCode' and method 'onClick'");
    target.lvDimensionalCode = Utils.castView(view, R.id.lv_dimensional_code, "field 'lvDimensionalCode'", LinearLayout.class);
    viewDimensionalCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_custom, "field 'lvCustom' and method 'onClick'");
    target.lvCustom = Utils.castView(view, R.id.lv_custom, "field 'lvCustom'", LinearLayout.class);
    viewCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_apply_distributor, "field 'lvApplyDistributor' and method 'onClick'");
    target.lvApplyDistributor = Utils.castView(view, R.id.lv_apply_distributor, "field 'lvApplyDistributor'", RelativeLayout.class);
    viewApplyDistributor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_invitation_apply, "field 'lvInvitationApply' and method 'onClick'");
    target.lvInvitationApply = Utils.castView(view, R.id.lv_invitation_apply, "field 'lvInvitationApply'", LinearLayout.class);
    viewInvitationApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_detailed_text, "field 'lvDetailed' and method 'onClick'");
    target.lvDetailed = Utils.castView(view, R.id.lv_detailed_text, "field 'lvDetailed'", LinearLayout.class);
    viewDetailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_rule_text, "field 'lvRuleText' and method 'onClick'");
    target.lvRuleText = Utils.castView(view, R.id.lv_rule_text, "field 'lvRuleText'", LinearLayout.class);
    viewRuleText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_bound_user, "field 'lvBoundser' and method 'onClick'");
    target.lvBoundser = Utils.castView(view, R.id.lv_bound_user, "field 'lvBoundser'", LinearLayout.class);
    viewBoundUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // applyDistributorStatus is only a field; it takes no clicks.
    target.applyDistributorStatus = Utils.findRequiredViewAsType(source, R.id.apply_distributor_status, "field 'applyDistributorStatus'", TextView.class);
    // lv_my_bank_card, lv_payment_set and return_money are click targets with no field in the
    // activity, so they are only found and given a listener.
    view = Utils.findRequiredView(source, R.id.lv_my_bank_card, "method 'onClick'");
    viewMyBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_payment_set, "method 'onClick'");
    viewPaymentSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_money, "method 'onClick'");
    viewReturnMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views from the activity; a setData call after this point
    // would hit null fields.
    target.cash = null;
    target.cashExtract = null;
    target.cashText = null;
    target.lvDimensionalCode = null;
    target.lvCustom = null;
    target.lvApplyDistributor = null;
    target.lvInvitationApply = null;
    target.lvDetailed = null;
    target.lvRuleText = null;
    target.lvBoundser = null;
    target.applyDistributorStatus = null;

    // Listeners are removed before the references are dropped, so the views stop forwarding clicks
    // to a released activity.
    viewCashText.setOnClickListener(null);
    viewCashText = null;
    viewDimensionalCode.setOnClickListener(null);
    viewDimensionalCode = null;
    viewCustom.setOnClickListener(null);
    viewCustom = null;
    viewApplyDistributor.setOnClickListener(null);
    viewApplyDistributor = null;
    viewInvitationApply.setOnClickListener(null);
    viewInvitationApply = null;
    viewDetailed.setOnClickListener(null);
    viewDetailed = null;
    viewRuleText.setOnClickListener(null);
    viewRuleText = null;
    viewBoundUser.setOnClickListener(null);
    viewBoundUser = null;
    viewMyBankCard.setOnClickListener(null);
    viewMyBankCard = null;
    viewPaymentSet.setOnClickListener(null);
    viewPaymentSet = null;
    viewReturnMoney.setOnClickListener(null);
    viewReturnMoney = null;
  }
}
