/*
 * Binds the four chest ImageViews of a GameChestsViewHolder from a root view, and clears them
 * again through ButterKnife's Unbinder contract.
 */
package com.braritor.game.race.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class GameChestsViewHolder_ViewBinding<T extends GameChestsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GameChestsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type, and the quoted
    // field name appears in the message.
    target.ivChest = Utils.findRequiredViewAsType(source, R.id.iv_chest, "field 'ivChest'", ImageView.class);
    target.ivChestBg = Utils.findRequiredViewAsType(source, R.id.iv_chest_bg_1, "field 'ivChestBg'", ImageView.class);
    target.ivChestLeft = Utils.findRequiredViewAsType(source, R.id.iv_chest_circle_left, "field 'ivChestLeft'", ImageView.class);
    target.ivChestRight = Utils.findRequiredViewAsType(source, R.id.iv_chest_circle_right, "field 'ivChestRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivChest = null;
    target.ivChestBg = null;
    target.ivChestLeft = null;
    target.ivChestRight = null;

    this.target = null;
  }
}
