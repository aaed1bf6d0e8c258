/*
 * Builds the booking-notes screen from three intent extras. The first is a JSON AboServiceDetail
 * under "extra_data". The second is a server type under "extra_id". The third is a JSON list of
 * service names. The price data fills the "included" and "not included" bullet lists and a grid of
 * service tags, and the line details fill the "careful" and "go back" lists. Text blocks are split
 * on the ● character by splitBullets, and each piece becomes one inflated row through
 * addBulletsToLayout. Each fill call appends, so the sections are filled only once, in onCreate.
 */
package com.braritor.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.AppConfig;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AboServiceDetail;
import com.braritor.bean.GuideBookNote;
import com.braritor.bean.GuidePrice;
import com.braritor.bean.PlayTag;
import com.braritor.model.GuideLine;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 原住民指南，预定须知
 */
public class AboAppointmentActivity extends BaseActivity {

    @BindView(R.id.abo_appointment_price_tag)
    GridLayout aboAppointmentPriceTag;
    @BindView(R.id.abo_appointment_price_contain_parent)
    LinearLayout aboAppointmentPriceContainParent;
    @BindView(R.id.abo_appointment_price_contain)
    LinearLayout aboAppointmentPriceContain;
    @BindView(R.id.abo_appointment_price_not_contain_parent)
    LinearLayout aboAppointmentPriceNotContainParent;
    @BindView(R.id.abo_appointment_price_not_contain)
    LinearLayout aboAppointmentPriceNotContain;
    @BindView(R.id.abo_appointment_careful_parent)
    LinearLayout aboAppointmentCarefulParent;
    @BindView(R.id.abo_appointment_careful)
    LinearLayout aboAppointmentCareful;
    @BindView(R.id.abo_appointment_goback_parent)
    LinearLayout aboAppointmentGobackParent;
    @BindView(R.id.abo_appointment_goback)
    LinearLayout aboAppointmentGoback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abo_appointment);
        ButterKnife.bind(this);
        setTitle("预订须知");
        // When "extra_id" is missing, serverType is -1, which still counts as non-zero for the
        // go-back section.
        String aboEntity = getIntent().getStringExtra("extra_data");
        int serverType = getIntent().getIntExtra("extra_id", -1);
        String tags = getIntent().getStringExtra(AppConfig.EXTRA_ABO_SERVICES);
        // The services list may come back null, which is checked before use below.
        List<String> services = JsonUtils.parseArray(tags, String.class);
        AboServiceDetail aboServiceDetail = JsonUtils.parseObject(aboEntity, AboServiceDetail.class);
        // If the detail fails to parse, nothing is filled or hidden and the layout stays as it was
        // inflated.
        if (aboServiceDetail != null) {
            GuideBookNote guideBookNote = aboServiceDetail.bookingnotes;
            if (guideBookNote != null && guideBookNote.prices != null) {
                GuidePrice guidePrice = guideBookNote.prices;
                if (!TextUtils.isEmpty(guidePrice.feemark)) {
                    List<String> containList = splitBullets(guidePrice.feemark);
                    addBulletsToLayout(aboAppointmentPriceContainParent, containList);
                }
                // Tags are added only when a non-empty service list was passed. The fee tags come
                // first as included, then any service not among them as excluded. Example: fee
                // tags [A, B] and services [B, C] give A and B included, then C crossed out.
                if (services != null && services.size() != 0) {
                    if (guidePrice.feetags != null && guidePrice.feetags.size() != 0) {
                        List<PlayTag> feetags = guidePrice.feetags;
                        List<String> feetags1 = new ArrayList<>();
                        for (PlayTag feetag : feetags) {
                            // Only the tag names are kept so they can be matched against the plain
                            // service strings.
                            feetags1.add(feetag.Name);
                        }
                        for (String feetag : feetags1) {
                            addPriceTag(feetag, true);
                        }

                        for (String service : services) {
                            if (!feetags1.contains(service)) {
                                addPriceTag(service, false);
                            }
                        }

                    } else {
                        for (String service : services) {
                            addPriceTag(service, false);
                        }
                    }
                }
                // The container is hidden when there is no exclusion text, so the empty heading
                // does not show.
                if (TextUtils.isEmpty(guidePrice.feeexclusivemark)) {
                    aboAppointmentPriceNotContain.setVisibility(View.GONE);
                } else {
                    aboAppointmentPriceNotContain.setVisibility(View.VISIBLE);
                    List<String> notContainList = splitBullets(guidePrice.feeexclusivemark);
                    addBulletsToLayout(aboAppointmentPriceNotContainParent, notContainList);
                }
            } else {
                aboAppointmentPriceContain.setVisibility(View.GONE);
                aboAppointmentPriceNotContain.setVisibility(View.GONE);
            }
            GuideLine.LineDetail2 lineDetail = aboServiceDetail.lineDetail;
            if (lineDetail != null && !TextUtils.isEmpty(lineDetail.careful)) {
                aboAppointmentCareful.setVisibility(View.VISIBLE);
                List<String> carefulList = splitBullets(lineDetail.careful);
                addBulletsToLayout(aboAppointmentCarefulParent, carefulList);
            } else {
                aboAppointmentCareful.setVisibility(View.GONE);
            }
            // The go-back notes need both text and a server type other than 0; type 0 always hides
            // them.
            if (lineDetail != null && !TextUtils.isEmpty(lineDetail.goBack) && serverType != 0) {
                aboAppointmentGoback.setVisibility(View.VISIBLE);
                List<String> goBackList = splitBullets(lineDetail.goBack);
                addBulletsToLayout(aboAppointmentGobackParent, goBackList);
            } else {
                aboAppointmentGoback.setVisibility(View.GONE);
            }
        }
    }

    //处理 ● 符号
    private List<String> splitBullets(String string) {
        // Carriage returns and line feeds are deleted, not replaced, before splitting. Example:
        // "●a\n●b" becomes "●a●b", then ["", "a", "b"], and the empty lead is dropped to give [a,
        // b]. Trimming happens after the emptiness check, so a segment of spaces alone is kept as
        // "".
        String input = string.replaceAll("\r|\n", "");
        String[] contents = input.split("●");
        List<String> contentList = new ArrayList<>();
        for (int i = 0; i < contents.length; i++) {
            String content = contents[i];
            if (!TextUtils.isEmpty(content)) {
                contentList.add(content.trim());
            }
        }
        return contentList;
    }

    /**
     * Empty strings are skipped here, which covers the whitespace-only items that splitBullets
     * keeps. Rows are appended without clearing the layout.
     */
    private void addBulletsToLayout(LinearLayout layout, List< String > notContainList) {
        for (String s : notContainList) {
            if (!TextUtils.isEmpty(s)) {
                View view = View.inflate(this, R.layout.item_abo_service_detail_tv, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_content);
                tv.setText(s);
                layout.addView(view);
            }
        }
    }

    /**
     * The tag is inflated against the grid without attaching, so it gets grid layout params, and
     * it is then added once explicitly.
     */
    private void addPriceTag(String content, boolean contain) {
        TextView tag = (TextView) LayoutInflater.from(this).inflate(R.layout.item_abo_detail_price_tag_tv, aboAppointmentPriceTag, false);
        tag.setText(content);
        tag.setTextColor(Color.parseColor(contain ? "#ff333333" : "#ffababab"));
        DeviceUtil.setCompoundDrawables(tag, contain ? R.drawable.abo_detail_price_contain : R.drawable.abo_detail_price_no_contain, Gravity.LEFT);
        if (!contain) {
            // Strike-through marks a service that the price does not include.
            tag.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置删除线
        }
        aboAppointmentPriceTag.addView(tag);
    }
}
