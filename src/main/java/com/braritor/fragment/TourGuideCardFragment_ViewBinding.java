/*
 * Binds TourGuideCardFragment's views into its fields and sends clicks on the card image, the
 * next-step button, the delete icon and the sample link to the fragment's single onClick method,
 * which tells them apart by view id. Each click listener is debounced, and unbind clears the
 * fields and then the four listeners.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalProgressBar;

public class TourGuideCardFragment_ViewBinding implements Unbinder {
  private TourGuideCardFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener even after the fragment's
   * fields are nulled.
   */
  private View viewPicDelete;

  private View viewIvCard;

  private View viewBtnNextStep;

  private View viewTvSample;

  @UiThread
  public TourGuideCardFragment_ViewBinding(final TourGuideCardFragment target, View source) {
    this.target = target;

    View view;
    target.editTourCardNum = Utils.findRequiredViewAsType(source, R.id.edit_tour_card_num, "field 'editTourCardNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_card, "field 'ivCard' and method 'onClick'");
    target.ivCard = Utils.castView(view, R.id.iv_card, "field 'ivCard'", ImageView.class);
    viewIvCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    viewBtnNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.picProgress = Utils.findRequiredViewAsType(source, R.id.pic_progress, "field 'picProgress'", VerticalProgressBar.class);
    view = Utils.findRequiredView(source, R.id.pic_delete, "field 'picDelete' and method 'onClick'");
    target.picDelete = Utils.castView(view, R.id.pic_delete, "field 'picDelete'", ImageView.class);
    viewPicDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The sample link has no field in the fragment, so it is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_sample, "method 'onClick'");
    viewTvSample = view;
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
    TourGuideCardFragment target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTourCardNum = null;
    target.ivCard = null;
    target.btnNextStep = null;
    target.picProgress = null;
    target.picDelete = null;

    // Removing the listeners stops later clicks from reaching a fragment whose view fields are
    // already null.
    viewIvCard.setOnClickListener(null);
    viewIvCard = null;
    viewBtnNextStep.setOnClickListener(null);
    viewBtnNextStep = null;
    viewPicDelete.setOnClickListener(null);
    viewPicDelete = null;
    viewTvSample.setOnClickListener(null);
    viewTvSample = null;
  }
}
