/*
 * Binds views of the AboServiceDetailActivity layout to that activity's fields and routes clicks
 * on eight of them to its handler methods, then reverses both in unbind. The constructor looks up
 * each view by resource id beneath a source view, checks it against the field's type and stores it
 * on the target. For each clickable view it also keeps the View in a private field and attaches a
 * debouncing listener that calls back into the target. unbind nulls the target's fields, removes
 * those listeners and may run only once per binding.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.CustomViewPager;
import com.braritor.views.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class AboServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; a null value is what marks the
   * bindings as already cleared.
   */
  private AboServiceDetailActivity target;

  /**
   * The eight private View fields hold the clickable views apart from the activity's fields, so
   * unbind can still reach them to remove listeners after it has nulled the target's references.
   */
  private View viewTravelDetailMore;

  private View viewAppointmentMore;

  private View viewInstructionsMore;

  private View viewHowToUserMore;

  private View viewPersonalDetails;

  private View viewSetMeal;

  private View viewBuy;

  private View viewConsult;

  /**
   * Searches the window's decor view, so it must run after setContentView; before that the ids
   * below are not in the hierarchy and the first lookup throws.
   */
  @UiThread
  public AboServiceDetailActivity_ViewBinding(AboServiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboServiceDetailActivity_ViewBinding(final AboServiceDetailActivity target, View source) {
    // Stored before any lookup, so if a lookup throws, the binding object is never returned and
    // nothing needs unbinding.
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not an instance of the given class; the quoted text names the field in that
    // message.
    target.aboCoverPic = Utils.findRequiredViewAsType(source, R.id.abo_cover_pic, "field 'aboCoverPic'", ImageView.class);
    target.aboServiceLocation = Utils.findRequiredViewAsType(source, R.id.abo_service_location, "field 'aboServiceLocation'", TextView.class);
    target.aboTitle = Utils.findRequiredViewAsType(source, R.id.abo_title, "field 'aboTitle'", TextView.class);
    target.aboPrice = Utils.findRequiredViewAsType(source, R.id.abo_price, "field 'aboPrice'", TextView.class);
    target.aboTag = Utils.findRequiredViewAsType(source, R.id.abo_tag, "field 'aboTag'", TextView.class);
    target.aboAppointment = Utils.findRequiredViewAsType(source, R.id.abo_appointment, "field 'aboAppointment'", TextView.class);
    // aboAvatar is checked against CircleImageView, an ImageView subclass, so a plain ImageView
    // under that id fails the check.
    target.aboAvatar = Utils.findRequiredViewAsType(source, R.id.abo_avatar, "field 'aboAvatar'", CircleImageView.class);
    target.aboType = Utils.findRequiredViewAsType(source, R.id.abo_type, "field 'aboType'", ImageView.class);
    target.aboName = Utils.findRequiredViewAsType(source, R.id.abo_name, "field 'aboName'", TextView.class);
    target.aboAgeLevel = Utils.findRequiredViewAsType(source, R.id.abo_ageLevel, "field 'aboAgeLevel'", TextView.class);
    target.aboWork = Utils.findRequiredViewAsType(source, R.id.abo_work, "field 'aboWork'", TextView.class);
    target.aboSpeciality = Utils.findRequiredViewAsType(source, R.id.abo_speciality, "field 'aboSpeciality'", TextView.class);
    // The class argument must match what the layout inflates, here the custom FlowLayout, or the
    // type check fails at bind time.
    target.aboTravelArrangeParent = Utils.findRequiredViewAsType(source, R.id.abo_travel_arrange_parent, "field 'aboTravelArrangeParent'", FlowLayout.class);
    target.aboTravelArrange = Utils.findRequiredViewAsType(source, R.id.abo_travel_arrange, "field 'aboTravelArrange'", LinearLayout.class);
    target.aboTravelLightParent = Utils.findRequiredViewAsType(source, R.id.abo_travel_light_parent, "field 'aboTravelLightParent'", LinearLayout.class);
    target.aboTravelLightSpot = Utils.findRequiredViewAsType(source, R.id.abo_travel_light_spot, "field 'aboTravelLightSpot'", LinearLayout.class);
    target.aboTravelDetailParent = Utils.findRequiredViewAsType(source, R.id.abo_travel_detail_parent, "field 'aboTravelDetailParent'", LinearLayout.class);
    target.aboTravelDetailTitle = Utils.findRequiredViewAsType(source, R.id.abo_travel_detail_title, "field 'aboTravelDetailTitle'", TextView.class);
    target.aboTravelDetailTime = Utils.findRequiredViewAsType(source, R.id.abo_travel_detail_time, "field 'aboTravelDetailTime'", TextView.class);
    target.aboTravelDetailPic = Utils.findRequiredViewAsType(source, R.id.abo_travel_detail_pic, "field 'aboTravelDetailPic'", ImageView.class);
    target.aboTravelDetailPicFl = Utils.findRequiredViewAsType(source, R.id.abo_travel_detail_pic_fl, "field 'aboTravelDetailPicFl'", RelativeLayout.class);
    target.aboTravelDetailContent = Utils.findRequiredViewAsType(source, R.id.abo_travel_detail_content, "field 'aboTravelDetailContent'", LinearLayout.class);
    target.aboTravelDetail = Utils.findRequiredViewAsType(source, R.id.abo_travel_detail, "field 'aboTravelDetail'", LinearLayout.class);
    // For clickable views the lookup is split into findRequiredView and castView because the
    // untyped View is needed twice more: for viewTravelDetailMore and for setting the listener.
    view = Utils.findRequiredView(source, R.id.abo_travel_detail_more, "field 'aboTravelDetailMore' and method 'travelDetailMoreClick'");
    target.aboTravelDetailMore = Utils.castView(view, R.id.abo_travel_detail_more, "field 'aboTravelDetailMore'", TextView.class);
    viewTravelDetailMore = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners: after a
    // click it ignores every further click until a posted runnable re-enables it, so a fast double
    // tap calls travelDetailMoreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the final constructor parameter, not the field, so the listener keeps
        // calling the activity after unbind nulls this.target, until the listener itself is
        // removed.
        target.travelDetailMoreClick(v);
      }
    });
    target.aboServiceExplainPager = Utils.findRequiredViewAsType(source, R.id.abo_service_explain_pager, "field 'aboServiceExplainPager'", CustomViewPager.class);
    target.aboExplainScope = Utils.findRequiredViewAsType(source, R.id.abo_explain_scope, "field 'aboExplainScope'", TextView.class);
    target.aboExplainTime = Utils.findRequiredViewAsType(source, R.id.abo_explain_time, "field 'aboExplainTime'", TextView.class);
    target.aboExplainTimeRange = Utils.findRequiredViewAsType(source, R.id.abo_explain_time_range, "field 'aboExplainTimeRange'", TextView.class);
    target.aboExplainReceiveCount = Utils.findRequiredViewAsType(source, R.id.abo_explain_receive_count, "field 'aboExplainReceiveCount'", TextView.class);
    target.aboExplainCarType = Utils.findRequiredViewAsType(source, R.id.abo_explain_car_type, "field 'aboExplainCarType'", TextView.class);
    target.aboAppointmentPriceContain = Utils.findRequiredViewAsType(source, R.id.abo_appointment_price_contain, "field 'aboAppointmentPriceContain'", LinearLayout.class);
    target.aboAppointmentPriceNotContain = Utils.findRequiredViewAsType(source, R.id.abo_appointment_price_not_contain, "field 'aboAppointmentPriceNotContain'", LinearLayout.class);
    target.aboAppointmentCareful = Utils.findRequiredViewAsType(source, R.id.abo_appointment_careful, "field 'aboAppointmentCareful'", LinearLayout.class);
    // Same split lookup as above; appointmentMoreClick is the only handler for this view.
    view = Utils.findRequiredView(source, R.id.abo_appointment_more, "field 'aboAppointmentMore' and method 'appointmentMoreClick'");
    target.aboAppointmentMore = Utils.castView(view, R.id.abo_appointment_more, "field 'aboAppointmentMore'", TextView.class);
    viewAppointmentMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.appointmentMoreClick(v);
      }
    });
    target.aboAppointmentPriceContainParent = Utils.findRequiredViewAsType(source, R.id.abo_appointment_price_contain_parent, "field 'aboAppointmentPriceContainParent'", LinearLayout.class);
    target.aboAppointmentPriceNotContainParent = Utils.findRequiredViewAsType(source, R.id.abo_appointment_price_not_contain_parent, "field 'aboAppointmentPriceNotContainParent'", LinearLayout.class);
    target.aboAppointmentCarefulParent = Utils.findRequiredViewAsType(source, R.id.abo_appointment_careful_parent, "field 'aboAppointmentCarefulParent'", LinearLayout.class);
    // GridLayout is the support v7 class imported above, so the layout must use that widget rather
    // than the framework one for the type check to pass.
    target.aboAppointmentPriceTag = Utils.findRequiredViewAsType(source, R.id.abo_appointment_price_tag, "field 'aboAppointmentPriceTag'", GridLayout.class);
    target.aboBackInstructionsParent = Utils.findRequiredViewAsType(source, R.id.abo_back_instructions_parent, "field 'aboBackInstructionsParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.abo_back_instructions_more, "field 'aboBackInstructionsMore' and method 'instructionsMoreClick'");
    target.aboBackInstructionsMore = Utils.castView(view, R.id.abo_back_instructions_more, "field 'aboBackInstructionsMore'", TextView.class);
    viewInstructionsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.instructionsMoreClick(v);
      }
    });
    target.aboHowToUserParent = Utils.findRequiredViewAsType(source, R.id.abo_how_to_user_parent, "field 'aboHowToUserParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.abo_how_to_user_more, "field 'aboHowToUserMore' and method 'howToUserMoreClick'");
    target.aboHowToUserMore = Utils.castView(view, R.id.abo_how_to_user_more, "field 'aboHowToUserMore'", TextView.class);
    viewHowToUserMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.howToUserMoreClick(v);
      }
    });
    target.aboAppointmentTag = Utils.findRequiredViewAsType(source, R.id.abo_appointment_tag, "field 'aboAppointmentTag'", TextView.class);
    // The listener sits on the LinearLayout itself, so taps on the row reach personalClick unless
    // a clickable child takes them.
    view = Utils.findRequiredView(source, R.id.abo_personal_details, "field 'aboPersonalDetails' and method 'personalClick'");
    target.aboPersonalDetails = Utils.castView(view, R.id.abo_personal_details, "field 'aboPersonalDetails'", LinearLayout.class);
    viewPersonalDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.personalClick(v);
      }
    });
    target.aboPriceUnit = Utils.findRequiredViewAsType(source, R.id.abo_price_unit, "field 'aboPriceUnit'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.aboLocation = Utils.findRequiredViewAsType(source, R.id.abo_location, "field 'aboLocation'", LinearLayout.class);
    target.aboAppointmentGobackParent = Utils.findRequiredViewAsType(source, R.id.abo_appointment_goback_parent, "field 'aboAppointmentGobackParent'", LinearLayout.class);
    target.aboAppointmentGoback = Utils.findRequiredViewAsType(source, R.id.abo_appointment_goback, "field 'aboAppointmentGoback'", LinearLayout.class);
    target.aboDetailPrice = Utils.findRequiredViewAsType(source, R.id.abo_detail_price, "field 'aboDetailPrice'", TextView.class);
    target.lviSetMeal = Utils.findRequiredViewAsType(source, R.id.lvi_set_meal, "field 'lviSetMeal'", ListView.class);
    // Three views, lv_set_meal here, abo_detail_buy and abo_detail_consult, all call
    // target.onClick, so that method has to branch on v.getId() to tell a set-meal tap from a buy
    // or consult tap.
    view = Utils.findRequiredView(source, R.id.lv_set_meal, "field 'lvSetMeal' and method 'onClick'");
    // Two similar ids are in play: lvSetMeal is the FrameLayout lv_set_meal, while lviSetMeal
    // above is the ListView lvi_set_meal.
    target.lvSetMeal = Utils.castView(view, R.id.lv_set_meal, "field 'lvSetMeal'", FrameLayout.class);
    viewSetMeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.aboRetailPrice = Utils.findRequiredViewAsType(source, R.id.abo_retail_price, "field 'aboRetailPrice'", TextView.class);
    target.aboTravelDetailPicTwo = Utils.findRequiredViewAsType(source, R.id.abo_travel_detail_pic_two, "field 'aboTravelDetailPicTwo'", ImageView.class);
    target.aboTravelDetailPicFlTwo = Utils.findRequiredViewAsType(source, R.id.abo_travel_detail_pic_fl_two, "field 'aboTravelDetailPicFlTwo'", RelativeLayout.class);
    target.aboTravelDetailPicThree = Utils.findRequiredViewAsType(source, R.id.abo_travel_detail_pic_three, "field 'aboTravelDetailPicThree'", ImageView.class);
    target.aboTravelDetailPicFlThree = Utils.findRequiredViewAsType(source, R.id.abo_travel_detail_pic_fl_three, "field 'aboTravelDetailPicFlThree'", RelativeLayout.class);
    // No type check is made here, so any view under the use_layout id is accepted.
    target.use_layout = Utils.findRequiredView(source, R.id.use_layout, "field 'use_layout'");
    view = Utils.findRequiredView(source, R.id.abo_detail_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.abo_detail_buy, "field 'tvBuy'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last field lookup but it is still required, so a layout without this id fails
    // the whole binding.
    target.aboBackInstructionsParentHit = Utils.findRequiredViewAsType(source, R.id.abo_back_instructions_parent_hit, "field 'aboBackInstructionsParentHit'", LinearLayout.class);
    // The consult button has no field on the activity; only its listener is bound, so viewConsult
    // is the sole reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.abo_detail_consult, "method 'onClick'");
    viewConsult = view;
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
    AboServiceDetailActivity target = this.target;
    // A second call finds this.target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding is marked finished as soon as the check
    // passes.
    this.target = null;

    // After these assignments any activity code that reads a bound view gets null, so such code
    // must not run after unbind.
    target.aboCoverPic = null;
    target.aboServiceLocation = null;
    target.aboTitle = null;
    target.aboPrice = null;
    target.aboTag = null;
    target.aboAppointment = null;
    target.aboAvatar = null;
    target.aboType = null;
    target.aboName = null;
    target.aboAgeLevel = null;
    target.aboWork = null;
    target.aboSpeciality = null;
    target.aboTravelArrangeParent = null;
    target.aboTravelArrange = null;
    target.aboTravelLightParent = null;
    target.aboTravelLightSpot = null;
    target.aboTravelDetailParent = null;
    target.aboTravelDetailTitle = null;
    target.aboTravelDetailTime = null;
    target.aboTravelDetailPic = null;
    target.aboTravelDetailPicFl = null;
    target.aboTravelDetailContent = null;
    target.aboTravelDetail = null;
    target.aboTravelDetailMore = null;
    target.aboServiceExplainPager = null;
    target.aboExplainScope = null;
    target.aboExplainTime = null;
    target.aboExplainTimeRange = null;
    target.aboExplainReceiveCount = null;
    target.aboExplainCarType = null;
    target.aboAppointmentPriceContain = null;
    target.aboAppointmentPriceNotContain = null;
    target.aboAppointmentCareful = null;
    target.aboAppointmentMore = null;
    target.aboAppointmentPriceContainParent = null;
    target.aboAppointmentPriceNotContainParent = null;
    target.aboAppointmentCarefulParent = null;
    target.aboAppointmentPriceTag = null;
    target.aboBackInstructionsParent = null;
    target.aboBackInstructionsMore = null;
    target.aboHowToUserParent = null;
    target.aboHowToUserMore = null;
    target.aboAppointmentTag = null;
    target.aboPersonalDetails = null;
    target.aboPriceUnit = null;
    target.scrollView = null;
    target.aboLocation = null;
    target.aboAppointmentGobackParent = null;
    target.aboAppointmentGoback = null;
    target.aboDetailPrice = null;
    target.lviSetMeal = null;
    target.lvSetMeal = null;
    target.aboRetailPrice = null;
    target.aboTravelDetailPicTwo = null;
    target.aboTravelDetailPicFlTwo = null;
    target.aboTravelDetailPicThree = null;
    target.aboTravelDetailPicFlThree = null;
    target.use_layout = null;
    target.tvBuy = null;
    target.aboBackInstructionsParentHit = null;

    // Each listener holds the activity, so removing it releases that reference; the eight fields
    // are non-null here because the constructor either assigned all of them or threw.
    viewTravelDetailMore.setOnClickListener(null);
    viewTravelDetailMore = null;
    viewAppointmentMore.setOnClickListener(null);
    viewAppointmentMore = null;
    viewInstructionsMore.setOnClickListener(null);
    viewInstructionsMore = null;
    viewHowToUserMore.setOnClickListener(null);
    viewHowToUserMore = null;
    viewPersonalDetails.setOnClickListener(null);
    viewPersonalDetails = null;
    viewSetMeal.setOnClickListener(null);
    viewSetMeal = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    // viewConsult is cleared like the others even though the activity never held a field for it.
    viewConsult.setOnClickListener(null);
    viewConsult = null;
  }
}
