/*
 * Shows one local-guide service and starts its booking. onCreate reads mode and type from the
 * intent. In preview mode (Mode 1) it parses the service from extra_data; otherwise it requests
 * the service and parses the answer. Both paths end in showDetail, which stores the parsed detail
 * and fills the cover, title, tags, package list, booking notes, itinerary and service facts,
 * using fillLines and addText for text that spans several lines. The stored detail is what book
 * serialises into the order or calendar screen. The "more" handlers only reveal hidden parts, and
 * onClick routes the buy, consult and package-toggle taps.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.adapter.GuidePackagesAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AboServiceDetail;
import com.braritor.bean.GuideService;
import com.braritor.bean.PlayTag;
import com.braritor.im.helper.ImRealNameHelper;
import com.braritor.im.session.ImSessionHelper;
import com.braritor.manager.CityManager;
import com.braritor.model.GuideLine;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.views.CustomViewPager;
import com.braritor.views.FlowLayout;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.priralor.okrest.OnRestCompletedListener;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A local guide's service (airport pick-up, car or walking guide, extra "type" 0, 1, 2). "Mode" 1
 * previews the service being published, given whole in extra_data; otherwise the service of guide
 * "accid" and line "line_Id" comes from aboriginalHelpLineServiceDetail. It shows the cover, title,
 * price and tags, its packages, the itinerary, the service description and the booking notes; each
 * "more" label opens its part in full.
 */
public class AboServiceDetailActivity extends BaseActivity {
    /**
     * Page titles indexed by the clamped type extra: 0, 1, 2.
     */
    private static final String[] TYPE_NAMES = {"接送机", "包车向导", "徒步向导"};
    @BindView(R.id.abo_cover_pic)
    ImageView aboCoverPic;
    @BindView(R.id.abo_service_location)
    TextView aboServiceLocation;
    @BindView(R.id.abo_title)
    TextView aboTitle;
    @BindView(R.id.abo_price)
    TextView aboPrice;
    @BindView(R.id.abo_tag)
    TextView aboTag;
    @BindView(R.id.abo_appointment)
    TextView aboAppointment;
    @BindView(R.id.abo_avatar)
    CircleImageView aboAvatar;
    @BindView(R.id.abo_type)
    ImageView aboType;
    @BindView(R.id.abo_name)
    TextView aboName;
    @BindView(R.id.abo_ageLevel)
    TextView aboAgeLevel;
    @BindView(R.id.abo_work)
    TextView aboWork;
    @BindView(R.id.abo_speciality)
    TextView aboSpeciality;
    @BindView(R.id.abo_travel_arrange_parent)
    FlowLayout aboTravelArrangeParent;
    @BindView(R.id.abo_travel_arrange)
    LinearLayout aboTravelArrange;
    @BindView(R.id.abo_travel_light_parent)
    LinearLayout aboTravelLightParent;
    @BindView(R.id.abo_travel_light_spot)
    LinearLayout aboTravelLightSpot;
    @BindView(R.id.abo_travel_detail_parent)
    LinearLayout aboTravelDetailParent;
    @BindView(R.id.abo_travel_detail_title)
    TextView aboTravelDetailTitle;
    @BindView(R.id.abo_travel_detail_time)
    TextView aboTravelDetailTime;
    @BindView(R.id.abo_travel_detail_pic)
    ImageView aboTravelDetailPic;
    @BindView(R.id.abo_travel_detail_pic_fl)
    RelativeLayout aboTravelDetailPicFl;
    @BindView(R.id.abo_travel_detail_content)
    LinearLayout aboTravelDetailContent;
    @BindView(R.id.abo_travel_detail)
    LinearLayout aboTravelDetail;
    @BindView(R.id.abo_travel_detail_more)
    TextView aboTravelDetailMore;
    @BindView(R.id.abo_service_explain_pager)
    CustomViewPager aboServiceExplainPager;
    @BindView(R.id.abo_explain_scope)
    TextView aboExplainScope;
    @BindView(R.id.abo_explain_time)
    TextView aboExplainTime;
    @BindView(R.id.abo_explain_time_range)
    TextView aboExplainTimeRange;
    @BindView(R.id.abo_explain_receive_count)
    TextView aboExplainReceiveCount;
    @BindView(R.id.abo_explain_car_type)
    TextView aboExplainCarType;
    @BindView(R.id.abo_appointment_price_contain)
    LinearLayout aboAppointmentPriceContain;
    @BindView(R.id.abo_appointment_price_not_contain)
    LinearLayout aboAppointmentPriceNotContain;
    @BindView(R.id.abo_appointment_careful)
    LinearLayout aboAppointmentCareful;
    @BindView(R.id.abo_appointment_more)
    TextView aboAppointmentMore;
    @BindView(R.id.abo_appointment_price_contain_parent)
    LinearLayout aboAppointmentPriceContainParent;
    @BindView(R.id.abo_appointment_price_not_contain_parent)
    LinearLayout aboAppointmentPriceNotContainParent;
    @BindView(R.id.abo_appointment_careful_parent)
    LinearLayout aboAppointmentCarefulParent;
    @BindView(R.id.abo_appointment_price_tag)
    GridLayout aboAppointmentPriceTag;
    @BindView(R.id.abo_back_instructions_parent)
    LinearLayout aboBackInstructionsParent;
    @BindView(R.id.abo_back_instructions_more)
    TextView aboBackInstructionsMore;
    @BindView(R.id.abo_how_to_user_parent)
    LinearLayout aboHowToUserParent;
    @BindView(R.id.abo_how_to_user_more)
    TextView aboHowToUserMore;
    @BindView(R.id.abo_appointment_tag)
    TextView aboAppointmentTag;
    @BindView(R.id.abo_personal_details)
    LinearLayout aboPersonalDetails;
    @BindView(R.id.abo_price_unit)
    TextView aboPriceUnit;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.abo_location)
    LinearLayout aboLocation;
    @BindView(R.id.abo_appointment_goback_parent)
    LinearLayout aboAppointmentGobackParent;
    @BindView(R.id.abo_appointment_goback)
    LinearLayout aboAppointmentGoback;
    @BindView(R.id.abo_detail_price)
    TextView aboDetailPrice;
    @BindView(R.id.lvi_set_meal)
    ListView lviSetMeal;
    @BindView(R.id.lv_set_meal)
    FrameLayout lvSetMeal;
    @BindView(R.id.abo_retail_price)
    TextView aboRetailPrice;
    @BindView(R.id.abo_travel_detail_pic_two)
    ImageView aboTravelDetailPicTwo;
    @BindView(R.id.abo_travel_detail_pic_fl_two)
    RelativeLayout aboTravelDetailPicFlTwo;
    @BindView(R.id.abo_travel_detail_pic_three)
    ImageView aboTravelDetailPicThree;
    @BindView(R.id.abo_travel_detail_pic_fl_three)
    RelativeLayout aboTravelDetailPicFlThree;
    @BindView(R.id.abo_detail_buy)
    TextView tvBuy;
    @BindView(R.id.abo_back_instructions_parent_hit)
    LinearLayout aboBackInstructionsParentHit;
    @BindView(R.id.use_layout)
    View use_layout;

    /**
     * mode and type come from the intent extras; a missing extra gives 0.
     */
    private int mode;
    private int type;
    /**
     * Null until showDetail receives a parsed service. onClick checks it before booking, and the
     * package list is empty until then.
     */
    private AboServiceDetail detail;
    private GuidePackagesAdapter packageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abo_service_detail);
        ButterKnife.bind(this);
        setContentViewStyle(1);
        mode = getIntent().getIntExtra("Mode", 0);
        type = getIntent().getIntExtra("type", 0);
        // The type is clamped into 0..2 before indexing: type 5 shows TYPE_NAMES[2] and type -1
        // shows TYPE_NAMES[0].
        setTitle(TYPE_NAMES[Math.max(0, Math.min(2, type))]);
        packageAdapter = new GuidePackagesAdapter(this);
        lviSetMeal.setAdapter(packageAdapter);
        lviSetMeal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 预览时不可预订，售罄的套餐不可预订
                if (mode != 1 && !packageAdapter.getItem(position).IsSoldOut) {
                    book(position);
                }
            }
        });
        if (mode == 1) {
            // a preview: nothing can be bought or asked yet
            tvBuy.setVisibility(View.GONE);
            // The preview service arrives whole as JSON in extra_data; if parsing gives null,
            // showDetail returns and the page stays empty.
            showDetail(JsonUtils.parseObject(getIntent().getStringExtra("extra_data"), AboServiceDetail.class));
        } else {
            // Arguments: guide account, service type, the current default city id, provider_type
            // (default 1) and the line id. The progress helper shows a loading state until
            // requestDone is called.
            obtainRestMethodWithProgress().aboriginalHelpLineServiceDetail(getIntent().getStringExtra("accid"), type,
                    CityManager.getInstance().getDefaultCityId(), getIntent().getIntExtra("provider_type", 1),
                    getIntent().getStringExtra("line_Id"), new OnRestCompletedListener<RestResponse>() {
                        @Override
                        public void onCompleted(RestResponse response) {
                            // requestDone is called before the branch so the loading state ends on
                            // both error and success.
                            requestDone();
                            // A positive error code shows the server's message and leaves the page
                            // unfilled; otherwise the val payload is parsed as the service.
                            if (response.getError() > 0) {
                                showToast(response.getMessage());
                            } else {
                                showDetail(JsonUtils.parseObject(response.getVal(), AboServiceDetail.class));
                            }
                        }
                    });
        }
    }

    private void showDetail(AboServiceDetail detail) {
        if (detail == null) {
            return;
        }
        this.detail = detail;
        // The local file is used only for a preview with a local path: localUrl "/sdcard/a.jpg"
        // becomes FILE_URL_PREFIX + "/sdcard/a.jpg". Any other case uses the uploaded
        // linePhotoUrl.
        String cover = mode == 1 && !TextUtils.isEmpty(detail.localUrl) ? AppConfig.FILE_URL_PREFIX + detail.localUrl : detail.linePhotoUrl;
        ImageLoadManager.displayImage(cover, aboCoverPic, ImageLoadManager.getOptions());
        aboTitle.setText(detail.title);
        aboTag.setText(tagText(detail));
        packageAdapter.setData(detail.packages);
        if (detail.bookingnotes != null) {
            String price = detail.bookingnotes.prices == null ? null : detail.bookingnotes.prices.price;
            // A missing prices object or an empty price shows "0". The detail price copies the
            // displayed text, so both price views always agree.
            aboPrice.setText(TextUtils.isEmpty(price) ? "0" : price);
            aboDetailPrice.setText(aboPrice.getText());
            aboAppointment.setText(detail.bookingnotes.appointment);
            aboAppointmentTag.setText(detail.bookingnotes.appointment);
            // The included and excluded fee parts are updated only when prices exist; otherwise
            // they keep their layout visibility.
            if (detail.bookingnotes.prices != null) {
                fillLines(aboAppointmentPriceContain, aboAppointmentPriceContainParent, detail.bookingnotes.prices.feemark);
                fillLines(aboAppointmentPriceNotContain, aboAppointmentPriceNotContainParent, detail.bookingnotes.prices.feeexclusivemark);
            }
            // Instruction lines go into the hit box, which stays hidden until
            // instructionsMoreClick runs; the instructions part itself is shown or hidden by
            // whether any text exists.
            fillLines(aboBackInstructionsParentHit, aboBackInstructionsParent, detail.bookingnotes.instructions);
            // With no box, the usage lines are added directly into aboHowToUserParent, which is
            // also the part that gets shown or hidden.
            fillLines(null, aboHowToUserParent, detail.bookingnotes.usemethod);
        }
        if (detail.lineDetail != null) {
            // The itinerary box is cleared first, so a second showDetail replaces the marks
            // instead of adding to them.
            aboTravelArrange.removeAllViews();
            if (detail.lineDetail.lineMark != null) {
                for (GuideLine.LineMark2 mark : detail.lineDetail.lineMark) {
                    // Each mark adds its title and then its text; addText skips either one when it
                    // is empty.
                    addText(aboTravelArrange, mark.title);
                    addText(aboTravelArrange, mark.mark);
                }
            }
            fillLines(aboAppointmentGoback, aboAppointmentGobackParent, detail.lineDetail.goBack);
            fillLines(aboAppointmentCareful, aboAppointmentCarefulParent, detail.lineDetail.careful);
        }
        // showService returns at once for a null instruction, leaving the explain fields with
        // their layout text.
        showService(detail.serviceInstruction);
    }

    /**
     * Builds the tag line. leitag comes first, then each play tag, separated by " | ". Example:
     * leitag "A" with play tags "B", "C" gives "A | B | C"; without leitag it gives "B | C",
     * because no separator is added while the text is still empty.
     */
    private String tagText(AboServiceDetail detail) {
        StringBuilder text = new StringBuilder();
        if (detail.tags != null) {
            if (detail.tags.leitag != null) {
                text.append(detail.tags.leitag.Name);
            }
            if (detail.tags.playtag != null) {
                for (PlayTag tag : detail.tags.playtag) {
                    text.append(text.length() == 0 ? "" : " | ").append(tag.Name);
                }
            }
        }
        return text.toString();
    }

    private void showService(GuideService service) {
        if (service == null) {
            return;
        }
        // Each fact is built by joining its parts as text: start "08:00" and end "18:00" give
        // "08:00-18:00", and receptnumMin "1" with max "4" gives "1人-4".
        aboExplainScope.setText(service.serverscope == null ? "" : service.serverscope.scope + service.serverscope.km);
        aboExplainTime.setText(service.servertime == null ? "" : service.servertime.number + service.servertime.unit);
        aboExplainTimeRange.setText(TextUtils.isEmpty(service.serverstarttime) ? "" : service.serverstarttime + "-" + service.serverendtime);
        aboExplainReceiveCount.setText(TextUtils.isEmpty(service.receptnumMin) ? "" : service.receptnumMin + "人-" + service.receptnumMax);
        // With no car given, the text "无" is shown.
        aboExplainCarType.setText(service.servercar == null ? "无" : service.servercar.Name);
    }

    /** One line of text a bullet ("●") of text into box; the part is hidden when there is none. */
    private void fillLines(LinearLayout box, View part, String text) {
        // The part's visibility follows only whether text exists. It is shown for non-empty text
        // even when nothing can be written into it.
        part.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // Lines go into box when one is given; otherwise into part if it is a LinearLayout;
        // otherwise nothing is written.
        LinearLayout target = box != null ? box : part instanceof LinearLayout ? (LinearLayout) part : null;
        if (target == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Only an explicit box is cleared; when part itself is the target, its existing children
        // are kept.
        if (box != null) {
            box.removeAllViews();
        }
        // The text is split on line breaks, each line trimmed and blank lines skipped: "a\n \nb "
        // gives the two lines "a" and "b".
        for (String line : text.split("\n")) {
            if (!TextUtils.isEmpty(line.trim())) {
                addText(target, line.trim());
            }
        }
    }

    private void addText(LinearLayout box, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Added as a plain TextView with default styling at the end of the box.
        TextView view = new TextView(this);
        view.setText(text);
        box.addView(view);
    }

    public void travelDetailMoreClick(View v) {
        // Showing the detail also hides the "more" label for good; nothing here collapses it
        // again.
        aboTravelDetail.setVisibility(View.VISIBLE);
        v.setVisibility(View.GONE);
    }

    public void appointmentMoreClick(View v) {
        // This label reveals the careful notes, which may already be visible after showDetail's
        // fillLines.
        aboAppointmentCarefulParent.setVisibility(View.VISIBLE);
        v.setVisibility(View.GONE);
    }

    public void instructionsMoreClick(View v) {
        aboBackInstructionsParentHit.setVisibility(View.VISIBLE);
        v.setVisibility(View.GONE);
    }

    public void howToUserMoreClick(View v) {
        aboHowToUserParent.setVisibility(View.VISIBLE);
        v.setVisibility(View.GONE);
    }

    /** The guide's own page (not while previewing one's own service). */
    public void personalClick(View v) {
        // In preview mode the guide's page does not open.
        if (mode != 1) {
            // The target is named by a class-name string; provider_type is sent here as a String,
            // while book sends it as an int.
            startActivity(new Intent().setClassName(this, "com.braritor.activity.AborigineDetailsActivity")
                    .putExtra("extra_id", getIntent().getStringExtra("accid"))
                    .putExtra("provider_type", String.valueOf(getIntent().getIntExtra("provider_type", 1))));
        }
    }

    /**
     * The package list opens and closes; 立即预订 books the service from its first package (the
     * order form offers the others), a package tapped in the list books that one; 咨询 (not while
     * previewing) opens the chat with the guide.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.lv_set_meal) {
            // The package list opens and closes on each tap of its frame.
            lviSetMeal.setVisibility(lviSetMeal.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (v.getId() == R.id.abo_detail_buy && detail != null && detail.packages != null && !detail.packages.isEmpty()) {
            book(0);
        } else if (v.getId() == R.id.abo_detail_consult && mode != 1 && UserSession.isLogin(this)) {
            // 咨询: the chat with the guide, as the guide's own page opens it
            final String guide = getIntent().getStringExtra("accid");
            // The guide's real name is looked up first, and the chat is opened only in the
            // callback with that name.
            ImRealNameHelper.getAboRealName(guide, new ImRealNameHelper.RealNameCallback() {
                @Override
                public void onComplete(String realName) {
                    ImSessionHelper.startP2PSession(AboServiceDetailActivity.this, guide, realName, true, true, "");
                }
            });
        }
    }

    /** An airport transfer on its order form, a guide on the calendar that leads to its order form. */
    private void book(int position) {
        // The target screen is chosen by the loaded detail's own type, not the intent's type: 0
        // opens the airport transfer order form, and any other value opens the guide calendar.
        Intent intent = new Intent(this, detail.type == 0 ? AirportTransferOrderActivity.class : GuideCalendarActivity.class);
        // The whole service is sent as JSON together with the chosen package index; a missing
        // provider_type extra gives 1.
        intent.putExtra("extra_data", JsonUtils.toJSONString(detail));
        intent.putExtra("position", position);
        intent.putExtra("provider_type", getIntent().getIntExtra("provider_type", 1));
        startActivity(intent);
    }
}
