/*
 * Wires the twelve month TextViews of ExperienceMonthPopWindow.ViewHolder. For each id the
 * constructor finds the view in source, stores it in the matching holder field as a TextView,
 * keeps a private copy, and sets a debouncing listener that calls that month's handler on the
 * holder. unbind clears the holder's TextView fields and the listeners, and may run once. The
 * holder's month fields are non-null only between this constructor finishing and unbind.
 */
package com.braritor.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

/**
 * Generated class from Butter Knife. Do not modify; changes will be overwritten by the processor.
 */
public class ExperienceMonthPopWindow$ViewHolder_ViewBinding<T extends ExperienceMonthPopWindow.ViewHolder> implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The same view object as target.tvOneMoth, held here so its listener can still be removed after
   * unbind has nulled the holder's field; the other eleven view fields work the same way.
   */
  private View viewTvOneMoth;

  private View viewTvTwoMoth;

  private View viewTvThreeMoth;

  private View viewTvFourMoth;

  private View viewTvFiveMoth;

  private View viewTvSixMoth;

  private View viewTvSevenMoth;

  private View viewTvEightMoth;

  private View viewTvNineMoth;

  private View viewTvTenMoth;

  private View viewTvElevenMoth;

  private View viewTvTwelveMoth;

  /**
   * The twelve blocks repeat the same four steps in month order. A missing id or a view of the
   * wrong type throws IllegalStateException at that month, so earlier months stay wired and later
   * ones are not.
   */
  @UiThread
  public ExperienceMonthPopWindow$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_one_moth, "field 'tvOneMoth' and method 'clickTvOneMoth'");
    // castView checks the found view against TextView.class, so the layout must use a TextView or
    // a subclass for this id.
    target.tvOneMoth = Utils.castView(view, R.id.tv_one_moth, "field 'tvOneMoth'", TextView.class);
    viewTvOneMoth = view;
    // A debouncing listener drops rapid repeat clicks, so a quick double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvOneMoth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_moth, "field 'tvTwoMoth' and method 'clickTvTwoMoth'");
    target.tvTwoMoth = Utils.castView(view, R.id.tv_two_moth, "field 'tvTwoMoth'", TextView.class);
    viewTvTwoMoth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvTwoMoth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_moth, "field 'tvThreeMoth' and method 'clickTvThreeMoth'");
    target.tvThreeMoth = Utils.castView(view, R.id.tv_three_moth, "field 'tvThreeMoth'", TextView.class);
    viewTvThreeMoth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvThreeMoth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four_moth, "field 'tvFourMoth' and method 'clickTvFourMoth'");
    target.tvFourMoth = Utils.castView(view, R.id.tv_four_moth, "field 'tvFourMoth'", TextView.class);
    viewTvFourMoth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvFourMoth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five_moth, "field 'tvFiveMoth' and method 'clickTvFiveMoth'");
    target.tvFiveMoth = Utils.castView(view, R.id.tv_five_moth, "field 'tvFiveMoth'", TextView.class);
    viewTvFiveMoth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvFiveMoth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_six_moth, "field 'tvSixMoth' and method 'clickTvSixMoth'");
    target.tvSixMoth = Utils.castView(view, R.id.tv_six_moth, "field 'tvSixMoth'", TextView.class);
    viewTvSixMoth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvSixMoth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seven_moth, "field 'tvSevenMoth' and method 'clickTvSevenMoth'");
    target.tvSevenMoth = Utils.castView(view, R.id.tv_seven_moth, "field 'tvSevenMoth'", TextView.class);
    viewTvSevenMoth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvSevenMoth(v);
      }
    });
    // The holder field for month 8 is tvEigthMoth and the month-9 handler is clickTvNimeMoth. This
    // code assigns and calls them by those exact names, so renaming them in the holder means
    // changing them here too.
    view = Utils.findRequiredView(source, R.id.tv_eight_moth, "field 'tvEigthMoth' and method 'clickTvEightMoth'");
    target.tvEigthMoth = Utils.castView(view, R.id.tv_eight_moth, "field 'tvEigthMoth'", TextView.class);
    viewTvEightMoth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvEightMoth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nine_moth, "field 'tvNineMoth' and method 'clickTvNimeMoth'");
    target.tvNineMoth = Utils.castView(view, R.id.tv_nine_moth, "field 'tvNineMoth'", TextView.class);
    viewTvNineMoth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvNimeMoth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ten_moth, "field 'tvTenMoth' and method 'clickTvTenMoth'");
    target.tvTenMoth = Utils.castView(view, R.id.tv_ten_moth, "field 'tvTenMoth'", TextView.class);
    viewTvTenMoth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvTenMoth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eleven_moth, "field 'tvElevenMoth' and method 'clickTvElevenMoth'");
    target.tvElevenMoth = Utils.castView(view, R.id.tv_eleven_moth, "field 'tvElevenMoth'", TextView.class);
    viewTvElevenMoth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvElevenMoth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_twelve_moth, "field 'tvTwelveMoth' and method 'clickTvTwelveMoth'");
    target.tvTwelveMoth = Utils.castView(view, R.id.tv_twelve_moth, "field 'tvTwelveMoth'", TextView.class);
    viewTvTwelveMoth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvTwelveMoth(v);
      }
    });
  }

  /**
   * Clears in a fixed order: first the holder's twelve TextView fields, then each kept view's
   * listener and reference, and last target. Afterwards the binding holds no reference to any view
   * or to the holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines any holder code that touches a month TextView, such as selectMonth reached
    // through init, throws a NullPointerException.
    target.tvOneMoth = null;
    target.tvTwoMoth = null;
    target.tvThreeMoth = null;
    target.tvFourMoth = null;
    target.tvFiveMoth = null;
    target.tvSixMoth = null;
    target.tvSevenMoth = null;
    target.tvEigthMoth = null;
    target.tvNineMoth = null;
    target.tvTenMoth = null;
    target.tvElevenMoth = null;
    target.tvTwelveMoth = null;

    // Removing the listener means a tap on a month after unbind no longer reaches the holder.
    viewTvOneMoth.setOnClickListener(null);
    viewTvOneMoth = null;
    viewTvTwoMoth.setOnClickListener(null);
    viewTvTwoMoth = null;
    viewTvThreeMoth.setOnClickListener(null);
    viewTvThreeMoth = null;
    viewTvFourMoth.setOnClickListener(null);
    viewTvFourMoth = null;
    viewTvFiveMoth.setOnClickListener(null);
    viewTvFiveMoth = null;
    viewTvSixMoth.setOnClickListener(null);
    viewTvSixMoth = null;
    viewTvSevenMoth.setOnClickListener(null);
    viewTvSevenMoth = null;
    viewTvEightMoth.setOnClickListener(null);
    viewTvEightMoth = null;
    viewTvNineMoth.setOnClickListener(null);
    viewTvNineMoth = null;
    viewTvTenMoth.setOnClickListener(null);
    viewTvTenMoth = null;
    viewTvElevenMoth.setOnClickListener(null);
    viewTvElevenMoth = null;
    viewTvTwelveMoth.setOnClickListener(null);
    viewTvTwelveMoth = null;

    this.target = null;
  }
}
