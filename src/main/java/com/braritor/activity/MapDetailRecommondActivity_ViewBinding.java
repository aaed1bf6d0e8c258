/*
 * Links the comment screen's layout views to the activity's fields and click methods, and undoes
 * the link on unbind. The constructor finds each required view by id under source, writes it into
 * a field of target, and attaches debounced click listeners for the overlay, submit and go_spot.
 * It keeps those three views so that unbind can remove their listeners. unbind nulls every field
 * it set, and throws if called twice.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalRefreshLayout;

public class MapDetailRecommondActivity_ViewBinding implements Unbinder {
  private MapDetailRecommondActivity target;

  @UiThread
  public MapDetailRecommondActivity_ViewBinding(MapDetailRecommondActivity target) {
    // Uses the window's decor view as the root under which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapDetailRecommondActivity_ViewBinding(MapDetailRecommondActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails at bind time.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPtrFrame'", VerticalRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'listView'", ListView.class);
    target.errorPinlun = Utils.findRequiredView(source, R.id.error_pinlun, "field 'errorPinlun'");
    View view;
    // comment_layout is both stored as a field and wired to clickCommentLayout.
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'comment_layout' and method 'clickCommentLayout'");
    target.comment_layout = view;
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommentLayout(p0);
      }
    });
    target.comment_edit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'comment_edit'", EditText.class);
    target.text = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'clickSubmit'");
    // submit is found as a plain View first so the same object can be both cast into the field and
    // kept for the listener.
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit(p0);
      }
    });
    // go_spot gets only a click handler; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.go_spot, "method 'clickGoSpot'");
    goSpotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoSpot(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapDetailRecommondActivity target = this.target;
    // target is nulled first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.listView = null;
    target.errorPinlun = null;
    target.comment_layout = null;
    target.comment_edit = null;
    target.text = null;
    target.submit = null;

    // Removing the listeners stops these views from referring to the activity after unbind.
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    goSpotView.setOnClickListener(null);
    goSpotView = null;
  }

  private View commentLayoutView;
  private View submitView;
  private View goSpotView;
}
