/*
 * Binds GameChestsViewHolder's four ImageView fields to their views by id when constructed, and
 * sets them back to null on unbind. No click listeners are attached, so unbind only clears fields.
 */
package com.braritor.game.treasure.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

/**
 * Butter Knife生成的代码，它负责view与view/事件的绑定
 */
public class GameChestsViewHolder_ViewBinding<T extends GameChestsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GameChestsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If the id is missing or the view is not an ImageView, the lookup throws with the quoted
    // field name, and the fields after it stay unset.
    target.ivChest = Utils.findRequiredViewAsType(source, R.id.iv_chest, "field 'ivChest'", ImageView.class);
    target.ivChestBg = Utils.findRequiredViewAsType(source, R.id.iv_chest_bg_1, "field 'ivChestBg'", ImageView.class);
    target.ivChestLeft = Utils.findRequiredViewAsType(source, R.id.iv_chest_circle_left, "field 'ivChestLeft'", ImageView.class);
    target.ivChestRight = Utils.findRequiredViewAsType(source, R.id.iv_chest_circle_right, "field 'ivChestRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivChest = null;
    target.ivChestBg = null;
    target.ivChestLeft = null;
    target.ivChestRight = null;

    this.target = null;
  }
}
