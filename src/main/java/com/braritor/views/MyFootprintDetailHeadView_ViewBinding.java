/*
 * Fills MyFootprintDetailHeadView's @BindView fields with the views found by id under a source
 * view. A tap on footprint_attention is routed to attentionClick through a debouncing listener.
 * unbind reverses this: it nulls every field and detaches that listener. It may run only once.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.braritor.slidemenuframe.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFootprintDetailHeadView_ViewBinding implements Unbinder {
  private MyFootprintDetailHeadView target;

  private View attentionView;

  @UiThread
  public MyFootprintDetailHeadView_ViewBinding(MyFootprintDetailHeadView target) {
    // The target view serves as its own source, matching a view whose children were inflated into
    // itself.
    this(target, target);
  }

  @UiThread
  public MyFootprintDetailHeadView_ViewBinding(final MyFootprintDetailHeadView target,
      View source) {
    this.target = target;

    View view;
    // The "required" lookups throw if the id is absent or the view has another type, naming the
    // field in the message.
    target.footprintMapview = Utils.findRequiredViewAsType(source, R.id.footprint_mapview, "field 'footprintMapview'", TextureMapView.class);
    target.footprintHeadContent = Utils.findRequiredViewAsType(source, R.id.footprint_head_content, "field 'footprintHeadContent'", TextView.class);
    target.footprintAvatar = Utils.findRequiredViewAsType(source, R.id.footprint_avatar, "field 'footprintAvatar'", CircleImageView.class);
    target.footprintProviderType = Utils.findRequiredViewAsType(source, R.id.footprint_provider_type, "field 'footprintProviderType'", ImageView.class);
    target.footprintName = Utils.findRequiredViewAsType(source, R.id.footprint_name, "field 'footprintName'", TextView.class);
    // The attention view is looked up once and serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.footprint_attention, "field 'footprintAttention' and method 'attentionClick'");
    target.footprintAttention = Utils.castView(view, R.id.footprint_attention, "field 'footprintAttention'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    attentionView = view;
    // The debouncing listener swallows rapid repeat taps, so attentionClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attentionClick(v);
      }
    });
    target.footprintDay = Utils.findRequiredViewAsType(source, R.id.footprint_day, "field 'footprintDay'", TextView.class);
    target.footprintYear = Utils.findRequiredViewAsType(source, R.id.footprint_year, "field 'footprintYear'", TextView.class);
    target.footprintAttentionLl = Utils.findRequiredViewAsType(source, R.id.footprint_attention_ll, "field 'footprintAttentionLl'", LinearLayout.class);
    target.footprintTitle = Utils.findRequiredViewAsType(source, R.id.footprint_title, "field 'footprintTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootprintDetailHeadView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields are, so any later call hits the check above.
    this.target = null;

    target.footprintMapview = null;
    target.footprintHeadContent = null;
    target.footprintAvatar = null;
    target.footprintProviderType = null;
    target.footprintName = null;
    target.footprintAttention = null;
    target.footprintDay = null;
    target.footprintYear = null;
    target.footprintAttentionLl = null;
    target.footprintTitle = null;

    // Removing the listener drops the view's reference to the anonymous class that holds the
    // target.
    attentionView.setOnClickListener(null);
    attentionView = null;
  }
}
