/*
 * Looks up the six views of a tour guide spot row inside a source view and stores them on a
 * TourGuideSpotAdapter.ViewHolder, and clears those references again on unbind. The fields must be
 * filled before the holder's loadData reads them, and unbind may run only once.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class TourGuideSpotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TourGuideSpotAdapter.ViewHolder target;

  @UiThread
  public TourGuideSpotAdapter$ViewHolder_ViewBinding(TourGuideSpotAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from source or the
    // view has another type, so a layout lacking any of these ids fails here.
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvSportName = Utils.findRequiredViewAsType(source, R.id.tv_sport_name, "field 'tvSportName'", TextView.class);
    target.tvCurrentGrade = Utils.findRequiredViewAsType(source, R.id.tv_current_grade, "field 'tvCurrentGrade'", TextView.class);
    target.tvNextGrade = Utils.findRequiredViewAsType(source, R.id.tv_next_grade, "field 'tvNextGrade'", TextView.class);
    target.tvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'tvGradeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourGuideSpotAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so the holder's fields are released
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChoose = null;
    target.ivPic = null;
    target.tvSportName = null;
    target.tvCurrentGrade = null;
    target.tvNextGrade = null;
    target.tvGradeName = null;
  }
}
