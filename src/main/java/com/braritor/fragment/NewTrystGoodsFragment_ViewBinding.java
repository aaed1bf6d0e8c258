/*
 * Wires a NewTrystGoodsFragment to its inflated layout. The constructor looks up each widget by
 * id, casts it and stores it in the fragment's fields. It also attaches debounced click listeners
 * to the nearby-info icon and the POI text, which forward to the fragment's handler methods. Those
 * two clickable views are kept here as well, so unbind can detach their listeners. unbind clears
 * every assigned field and both listeners; a second call throws.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.LinearGridView;

public class NewTrystGoodsFragment_ViewBinding implements Unbinder {
  private NewTrystGoodsFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it; the fragment's own field for the
   * same view is cleared separately.
   */
  private View aboutNearbyView;

  private View poiView;

  @UiThread
  public NewTrystGoodsFragment_ViewBinding(final NewTrystGoodsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the requested type,
    // and the quoted text names the field in that error.
    target.trystContent = Utils.findRequiredViewAsType(source, R.id.tryst_content, "field 'trystContent'", EditText.class);
    target.trystImageGrid = Utils.findRequiredViewAsType(source, R.id.tryst_image_grid, "field 'trystImageGrid'", LinearGridView.class);
    target.trystNearby = Utils.findRequiredViewAsType(source, R.id.tryst_nearby, "field 'trystNearby'", TextView.class);
    // Lookup and cast are split because this view also gets a click listener; the label names both
    // the field and the handler for error reporting.
    view = Utils.findRequiredView(source, R.id.tryst_about_nearby, "field 'trystAboutNearby' and method 'onAboutNearbyClick'");
    target.trystAboutNearby = Utils.castView(view, R.id.tryst_about_nearby, "field 'trystAboutNearby'", ImageView.class);
    aboutNearbyView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main loop runs,
    // so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutNearbyClick(v);
      }
    });
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tryst_poi, "field 'trystPoi' and method 'onTrystPoiClick'");
    target.trystPoi = Utils.castView(view, R.id.tryst_poi, "field 'trystPoi'", TextView.class);
    poiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrystPoiClick(v);
      }
    });
    target.rdoTrystPyq = Utils.findRequiredViewAsType(source, R.id.rdo_tryst_pyq, "field 'rdoTrystPyq'", RadioButton.class);
    target.rdoTrystWeibo = Utils.findRequiredViewAsType(source, R.id.rdo_tryst_weibo, "field 'rdoTrystWeibo'", RadioButton.class);
    target.rdoTrystWechat = Utils.findRequiredViewAsType(source, R.id.rdo_tryst_wechat, "field 'rdoTrystWechat'", RadioButton.class);
    target.rdoTrystQzone = Utils.findRequiredViewAsType(source, R.id.rdo_tryst_qzone, "field 'rdoTrystQzone'", RadioButton.class);
    target.rdoTrystQq = Utils.findRequiredViewAsType(source, R.id.rdo_tryst_qq, "field 'rdoTrystQq'", RadioButton.class);
    target.rdoTrystGroup = Utils.findRequiredViewAsType(source, R.id.rdo_tryst_group, "field 'rdoTrystGroup'", RadioGroup.class);
    target.lvShare = Utils.findRequiredViewAsType(source, R.id.lv_share, "field 'lvShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTrystGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means a second unbind fails at the check above
    // instead of repeating the work.
    this.target = null;

    target.trystContent = null;
    target.trystImageGrid = null;
    target.trystNearby = null;
    target.trystAboutNearby = null;
    target.ivGoodsPic = null;
    target.tvGoodsDesc = null;
    target.trystPoi = null;
    target.rdoTrystPyq = null;
    target.rdoTrystWeibo = null;
    target.rdoTrystWechat = null;
    target.rdoTrystQzone = null;
    target.rdoTrystQq = null;
    target.rdoTrystGroup = null;
    target.lvShare = null;

    // Detaching listeners drops the anonymous handlers, which capture target, so the views no
    // longer reference the fragment.
    aboutNearbyView.setOnClickListener(null);
    aboutNearbyView = null;
    poiView.setOnClickListener(null);
    poiView = null;
  }
}
