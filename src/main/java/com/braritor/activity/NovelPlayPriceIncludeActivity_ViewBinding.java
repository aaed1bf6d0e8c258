/*
 * Binds the three views of the include-fees screen to the activity's fields by id and clears them
 * again on unbind.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class NovelPlayPriceIncludeActivity_ViewBinding implements Unbinder {
  private NovelPlayPriceIncludeActivity target;

  @UiThread
  public NovelPlayPriceIncludeActivity_ViewBinding(NovelPlayPriceIncludeActivity target) {
    // Uses the window's decor view as the root from which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NovelPlayPriceIncludeActivity_ViewBinding(NovelPlayPriceIncludeActivity target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the given type; the quoted field name identifies it if the
    // lookup fails.
    target.editPlayGrid = Utils.findRequiredViewAsType(source, R.id.edit_play_grid, "field 'editPlayGrid'", GridView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelPlayPriceIncludeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running twice.
    this.target = null;

    target.editPlayGrid = null;
    target.tvPrompt = null;
    target.tvTitleContent = null;
  }
}
