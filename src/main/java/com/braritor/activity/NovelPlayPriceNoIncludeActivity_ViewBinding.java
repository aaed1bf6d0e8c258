/*
 * Binds the exclusions screen's editor and character-count label to the activity by id and
 * releases them on unbind.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class NovelPlayPriceNoIncludeActivity_ViewBinding implements Unbinder {
  private NovelPlayPriceNoIncludeActivity target;

  @UiThread
  public NovelPlayPriceNoIncludeActivity_ViewBinding(NovelPlayPriceNoIncludeActivity target) {
    // The decor view is the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NovelPlayPriceNoIncludeActivity_ViewBinding(NovelPlayPriceNoIncludeActivity target,
      View source) {
    this.target = target;

    // Both lookups are required; the quoted names appear in the failure if a view is missing or of
    // another type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvContent'", EditText.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelPlayPriceNoIncludeActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvPrompt = null;
  }
}
