/*
 * Binds the views of ReceiverPlaneAddOrUpdateActivity. The constructor looks up fourteen required
 * views in source and stores them into the activity's fields. It then gives thirteen views a
 * debounced click listener that forwards each tap to one of the activity's handler methods. Those
 * thirteen views are kept in view1 to view13 so unbind can detach their listeners. unbind nulls
 * the activity fields and these views, and may run once per binding.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priralor.okrest.OnRestCompletedListener;
import com.priralor.wheel.WheelView;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.AppConfig;
import com.braritor.adapter.WheelTextAdapter;
import com.braritor.event.MiscHolders;
import com.braritor.event.ImageRequest;
import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AboServiceDetail;
import com.braritor.bean.Guide;
import com.braritor.bean.GuideBookNote;
import com.braritor.bean.GuideDetail;
import com.braritor.bean.GuidePrice;
import com.braritor.bean.GuideService;
import com.braritor.bean.LineMark;
import com.braritor.bean.PlayTag;
import com.braritor.bean.Refund;
import com.braritor.bean.ServiceInstruction;
import com.braritor.model.GuideLine;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.net.OssUploader;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ToastManager;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.DialogHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Binds ReceiverPlaneAddOrUpdateActivity's views and click handlers to its layout (written by hand in the form ButterKnife
 * generates).
 */
public class ReceiverPlaneAddOrUpdateActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private ReceiverPlaneAddOrUpdateActivity target;

  /**
   * Each viewN holds the view given the Nth click listener, from view1 for btn_ok_service_car to
   * view13 for pic_delete, so unbind can clear exactly those listeners.
   */
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;
  private View view9;
  private View view10;
  private View view11;
  private View view12;
  private View view13;

  /**
   * Marked to run on the main thread. Views are looked up in source rather than in the activity,
   * so source must already contain every id used below.
   */
  @UiThread
  public ReceiverPlaneAddOrUpdateActivity_ViewBinding(final ReceiverPlaneAddOrUpdateActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view before it is copied into its viewN field.
    View view;
    // ButterKnife's findRequiredViewAsType throws when the id is absent or the view has another
    // type. The quoted text only serves to name the field in that error.
    target.tvPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_price_set, "field 'tvPriceSet'", TextView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_Attention, "field 'tvAttention'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvServiceDescription = Utils.findRequiredViewAsType(source, R.id.tv_service_description, "field 'tvServiceDescription'", TextView.class);
    // btn_commit is bound both as this field and, below, as the view behind commitClick. The same
    // Button therefore ends up in target.btnCommit and view11.
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.wheelServiceCar = Utils.findRequiredViewAsType(source, R.id.wheel_service_car, "field 'wheelServiceCar'", WheelView.class);
    target.serviceCarPanel = Utils.findRequiredViewAsType(source, R.id.service_car_panel, "field 'serviceCarPanel'", FrameLayout.class);
    // pic and picDelete are likewise both fields and click targets, kept again in view12 and
    // view13.
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.picDelete = Utils.findRequiredViewAsType(source, R.id.pic_delete, "field 'picDelete'", ImageView.class);
    target.picProgress = Utils.findRequiredViewAsType(source, R.id.pic_progress, "field 'picProgress'", ProgressBar.class);
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables itself
    // on the next main-thread pass. A quick double tap therefore reaches the handler once.
    view = Utils.findRequiredView(source, R.id.btn_ok_service_car, "method 'appointmentClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appointmentClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_item, "method 'titleClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.introduce_item, "method 'introduceClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.introduceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_description_item, "method 'serviceDescriptionClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceDescriptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_item, "method 'priceClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_item, "method 'subscribeClick'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Attention_item, "method 'attentionClick'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attentionClick(p0);
      }
    });
    // Handler names do not always follow the row ids: instructions_item calls returnOrderClick and
    // usage_item calls userClick. Changes must keep each id paired with the method shown.
    view = Utils.findRequiredView(source, R.id.instructions_item, "method 'returnOrderClick'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usage_item, "method 'userClick'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.how_to_use, "method 'howToUserClick'");
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.howToUserClick(p0);
      }
    });
    // This second lookup of btn_commit returns the Button already stored in target.btnCommit.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commitClick'");
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic, "method 'picClick'");
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_delete, "method 'picDeleteClick'");
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picDeleteClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiverPlaneAddOrUpdateActivity target = this.target;
    // A second call to unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds the views after
    // unbinding.
    target.tvPriceSet = null;
    target.tvInstructions = null;
    target.tvUse = null;
    target.tvSubscribe = null;
    target.tvTitle = null;
    target.tvAttention = null;
    target.tvIntroduce = null;
    target.tvServiceDescription = null;
    target.btnCommit = null;
    target.wheelServiceCar = null;
    target.serviceCarPanel = null;
    target.pic = null;
    target.picDelete = null;
    target.picProgress = null;

    // Each listener is removed before its view is dropped. The anonymous listeners hold target, so
    // a view that outlives the binding would otherwise keep calling into the activity.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
  }
}
