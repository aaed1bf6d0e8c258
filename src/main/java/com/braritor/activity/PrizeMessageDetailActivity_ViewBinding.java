/*
 * Binds the prize detail activity's nine views from a source view into its fields and wires three
 * of them to the activity's click handlers through debouncing listeners. unbind clears every field
 * and detaches those listeners. The binder must be constructed before the activity uses the
 * fields, and unbound at most once.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class PrizeMessageDetailActivity_ViewBinding implements Unbinder {
  private PrizeMessageDetailActivity target;

  /**
   * Despite their names, these hold the clicked views, kept only so unbind can detach the
   * listeners set on them.
   */
  private View btnGetPrizeClickListener;
  private View btnGoPrizeClickListener;
  private View myFriendClickListener;

  @UiThread
  public PrizeMessageDetailActivity_ViewBinding(PrizeMessageDetailActivity target) {
    // Without an explicit source, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeMessageDetailActivity_ViewBinding(final PrizeMessageDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in the error.
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
    target.msgSendTime = Utils.findRequiredViewAsType(source, R.id.msg_send_time, "field 'msgSendTime'", TextView.class);
    target.tvMessageDetail = Utils.findRequiredViewAsType(source, R.id.tv_message_detail, "field 'tvMessageDetail'", TextView.class);
    target.ivDCodeView = Utils.findRequiredViewAsType(source, R.id.iv_DCodeView, "field 'ivDCodeView'", ImageView.class);
    target.tvMessageCode = Utils.findRequiredViewAsType(source, R.id.tv_message_code, "field 'tvMessageCode'", TextView.class);
    View view;
    // Views that also take a click are found untyped first, cast for the field, then given a
    // listener. The description names both field and method for error messages.
    view = Utils.findRequiredView(source, R.id.btn_get_prize, "field 'btnGetPrize' and method 'onClickAward'");
    target.btnGetPrize = Utils.castView(view, R.id.btn_get_prize, "field 'btnGetPrize'", TextView.class);
    btnGetPrizeClickListener = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been released on the main thread, so quick repeated taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAward(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_prize, "field 'btnGoPrize' and method 'onClickAwardList'");
    target.btnGoPrize = Utils.castView(view, R.id.btn_go_prize, "field 'btnGoPrize'", TextView.class);
    btnGoPrizeClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAwardList(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_friend, "field 'myFriend' and method 'onClickFriend'");
    target.myFriend = Utils.castView(view, R.id.my_friend, "field 'myFriend'", TextView.class);
    myFriendClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFriend(v);
      }
    });
    target.lvGoPrize = Utils.findRequiredViewAsType(source, R.id.lv_GoPrize, "field 'lvGoPrize'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeMessageDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTitle = null;
    target.msgSendTime = null;
    target.tvMessageDetail = null;
    target.ivDCodeView = null;
    target.tvMessageCode = null;
    target.btnGetPrize = null;
    target.btnGoPrize = null;
    target.myFriend = null;
    target.lvGoPrize = null;

    // Removing the listeners drops the anonymous classes that hold the activity, after the fields
    // are already null.
    btnGetPrizeClickListener.setOnClickListener(null);
    btnGetPrizeClickListener = null;
    btnGoPrizeClickListener.setOnClickListener(null);
    btnGoPrizeClickListener = null;
    myFriendClickListener.setOnClickListener(null);
    myFriendClickListener = null;
  }
}
