/*
 * ButterKnife binding that finds the three views of NovelPlayDescriptionActivity by id and assigns
 * them to its fields, then clears those fields again on unbind.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.LinearGridView;
import com.braritor.widget.VerticalEditText;

public class NovelPlayDescriptionActivity_ViewBinding implements Unbinder {
  private NovelPlayDescriptionActivity target;

  @UiThread
  public NovelPlayDescriptionActivity_ViewBinding(NovelPlayDescriptionActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NovelPlayDescriptionActivity_ViewBinding(NovelPlayDescriptionActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the layout lacks the id or
    // the view has another type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'tvContent'", VerticalEditText.class);
    target.imageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'imageGrid'", LinearGridView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelPlayDescriptionActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.imageGrid = null;
    target.tvPrompt = null;
  }
}
