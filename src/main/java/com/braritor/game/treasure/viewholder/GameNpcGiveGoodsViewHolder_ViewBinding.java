/*
 * Connects the NPC give-goods dialog's views to a GameNpcGiveGoodsViewHolder. Title, prompt,
 * progress bar and progress text are found and stored. The three item containers are stored and
 * get click listeners that forward to clickItem1 to clickItem3. Close, title and OK get listeners
 * only. unbind nulls the stored fields, removes all six listeners and refuses a second call.
 */
package com.braritor.game.treasure.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class GameNpcGiveGoodsViewHolder_ViewBinding<T extends GameNpcGiveGoodsViewHolder> implements Unbinder {
  protected T target;

  /**
   * viewItem1 to viewItem3 mirror the three item container fields and are kept apart so unbind can
   * still remove listeners after the target's fields are cleared.
   */
  private View viewItem1;

  private View viewItem2;

  private View viewItem3;

  /**
   * Close, title and OK have no field on the holder, so these references are the only handles to
   * them.
   */
  private View viewClose;

  private View viewTitle;

  private View viewOk;

  @UiThread
  public GameNpcGiveGoodsViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    // Stored as a plain View with no cast, which matches the View type of vItemContainer1 on the
    // holder.
    view = Utils.findRequiredView(source, R.id.rl_item_1, "field 'vItemContainer1' and method 'clickItem1'");
    target.vItemContainer1 = view;
    viewItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_2, "field 'vItemContainer2' and method 'clickItem2'");
    target.vItemContainer2 = view;
    viewItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_3, "field 'vItemContainer3' and method 'clickItem3'");
    target.vItemContainer3 = view;
    viewItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem3(v);
      }
    });
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgress'", TextView.class);
    // A required lookup: if the layout has no iv_close, binding fails here, even though the holder
    // keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'clickTitle'");
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'clickOk'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOk(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvPrompt = null;
    target.vItemContainer1 = null;
    target.vItemContainer2 = null;
    target.vItemContainer3 = null;
    target.pbProgress = null;
    target.tvProgress = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into a
    // holder whose fields are now null.
    viewItem1.setOnClickListener(null);
    viewItem1 = null;
    viewItem2.setOnClickListener(null);
    viewItem2 = null;
    viewItem3.setOnClickListener(null);
    viewItem3 = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewOk.setOnClickListener(null);
    viewOk = null;

    this.target = null;
  }
}
