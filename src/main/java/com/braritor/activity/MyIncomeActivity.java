/*
 * Shows the user's commission screen. onCreate binds the views, then request asks the server for
 * retailer info with a progress indicator. restListener turns the reply into a RetailerInfo, and
 * setData writes it onto the screen. setData also stores that RetailerInfo as the tag of several
 * views, and onClick later reads those tags to build links, so those clicks do nothing until the
 * first successful reply. All the clickable rows go to the single onClick handler, which opens a
 * web page or another activity depending on the clicked view's id.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.bean.RetailerInfo;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;

public class MyIncomeActivity extends BaseActivity {
    @BindView(R.id.cash)
    TextView cash;
    @BindView(R.id.cash_extract)
    TextView cashExtract;
    @BindView(R.id.cash_text)
    TextView cashText;
    @BindView(R.id.lv_dimensional_code)
    LinearLayout lvDimensionalCode;
    @BindView(R.id.lv_custom)
    LinearLayout lvCustom;
    /**
     * Shown or hidden by the status switch in setData; its label is applyDistributorStatus.
     */
    @BindView(R.id.lv_apply_distributor)
    RelativeLayout lvApplyDistributor;
    @BindView(R.id.lv_invitation_apply)
    LinearLayout lvInvitationApply;
    @BindView(R.id.lv_detailed_text)
    LinearLayout lvDetailed;
    @BindView(R.id.lv_rule_text)
    LinearLayout lvRuleText;
    @BindView(R.id.lv_bound_user)
    LinearLayout lvBoundser;
    @BindView(R.id.apply_distributor_status)
    TextView applyDistributorStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mymonney);
        // ButterKnife.bind must follow setContentView because it looks the ids up in the content
        // just set; the @BindView fields stay null before it.
        ButterKnife.bind(this);
        setTitle("我的佣金");
        // The request starts as soon as the screen is created; until its reply arrives, the
        // tag-driven clicks are ignored.
        request();
    }

    /**
     * 设置数据
     */
    public void setData(RetailerInfo retailerInfo) {
        // Balance and cash are shown exactly as the server object returns them, with no formatting
        // here.
        cash.setText(retailerInfo.getBalance());
        cashExtract.setText(retailerInfo.getCash());
        // Status above 2, for example 3, shows the detail, code, custom, invitation, rule and
        // bound-user rows; 0, 1 or 2 hide all six.
        lvDetailed.setVisibility(retailerInfo.getStatus() > 2 ? View.VISIBLE : View.GONE);
        lvDimensionalCode.setVisibility(retailerInfo.getStatus() > 2 ? View.VISIBLE : View.GONE);
        lvCustom.setVisibility(retailerInfo.getStatus() > 2 ? View.VISIBLE : View.GONE);
        lvInvitationApply.setVisibility(retailerInfo.getStatus() > 2 ? View.VISIBLE : View.GONE);
        lvRuleText.setVisibility(retailerInfo.getStatus() > 2 ? View.VISIBLE : View.GONE);
        lvBoundser.setVisibility(retailerInfo.getStatus() > 2 ? View.VISIBLE : View.GONE);
        // Status 0 hides the apply row; 1, 2 and 3 show it labelled "under review", "not approved"
        // and "approved". A status outside 0 to 3 leaves the row's visibility and label as they
        // were.
        switch (retailerInfo.getStatus()) {
            case 0:
                lvApplyDistributor.setVisibility(View.GONE);
                break;
            case 1:
                lvApplyDistributor.setVisibility(View.VISIBLE);
                applyDistributorStatus.setText("审核中");
                break;
            case 2:
                lvApplyDistributor.setVisibility(View.VISIBLE);
                applyDistributorStatus.setText("审核不通过");
                break;
            case 3:
                lvApplyDistributor.setVisibility(View.VISIBLE);
                applyDistributorStatus.setText("审核通过");
                break;
        }


        // Tags carry the latest RetailerInfo to onClick. The rule, invitation and bound-user rows
        // are not tagged because they open fixed targets that need no data.
        lvDimensionalCode.setTag(retailerInfo);
        lvCustom.setTag(retailerInfo);
        lvApplyDistributor.setTag(retailerInfo);
        cashText.setTag(retailerInfo);
        lvDetailed.setTag(retailerInfo);
    }

    /**
     * requestDone runs before the branch, so it happens on both error and success. An error code
     * above zero is only logged, which leaves the screen and tags unchanged; zero or less parses
     * val as RetailerInfo and passes it to setData.
     */
    OnRestCompletedListener restListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            requestDone();
            if (restResponse.getError() > 0) {
                LogUtil.d("code: " + restResponse.getError() + " msg: " + restResponse.getMessage());
            } else {
                RetailerInfo retailerInfo = JsonUtils.parseObject(restResponse.getVal(), RetailerInfo.class);
                setData(retailerInfo);

            }
        }
    };

    public void request() {
        obtainRestMethodWithProgress().getRetailerInfo(restListener);
    }

    @OnClick({R.id.cash_text, R.id.lv_apply_distributor, R.id.lv_detailed_text, R.id.lv_my_bank_card, R.id.lv_rule_text, R.id.lv_dimensional_code, R.id.lv_custom,R.id.lv_payment_set,R.id.lv_bound_user,R.id.return_money,R.id.lv_invitation_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cash_text:
                // A null tag means no successful reply has arrived yet, so the click is ignored.
                if (view.getTag() != null) {
                    RetailerInfo retailerInfo = (RetailerInfo) view.getTag();
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("extra_url", retailerInfo.getCashURL());
                    startActivity(intent);
                }
                break;

            case R.id.lv_apply_distributor:
                if (view.getTag() != null) {
                    RetailerInfo retailerInfo = (RetailerInfo) view.getTag();
                    // The current account id is appended directly onto the apply URL; no separator
                    // is added here.
                    startActivity(
                            new Intent(this, WebActivity.class).putExtra("extra_url", retailerInfo.getApplyURL() + UserSession.getCurrentAccountId())
                    );
                }
                break;
            case R.id.lv_detailed_text:
                if (view.getTag() != null) {
                    RetailerInfo retailerInfo = (RetailerInfo) view.getTag();
                    Intent intent = new Intent(this, RebateActivity.class);
                    // RebateActivity receives the whole RetailerInfo serialized as a JSON string
                    // under "extra_data".
                    intent.putExtra("extra_data", JsonUtils.toJSONString(retailerInfo));
                    startActivity(intent);
                }
                break;
            case R.id.return_money:
                startActivity(new Intent(this, ReturnMoneyProductActivity.class));
                break;
            case R.id.lv_rule_text:
                // This page address is fixed in code rather than taken from the server data.
                startActivity(
                        new Intent(this, WebActivity.class).putExtra("extra_url", "http://www.app.example/brokerage_rule.html")
                );
                break;
            case R.id.lv_dimensional_code:
                startActivity(new Intent(this, RetailDimensionalCodeActivity.class));
                break;
            case R.id.lv_custom:

                startActivity(new Intent(this, CustomCodeActivity.class));
                break;
            case R.id.lv_payment_set:
                startActivity(new Intent(this, PaySettingActivity.class));
                break;
            case R.id.lv_bound_user:
                startActivity(new Intent(this, BoundUserActivity.class));
                break;
            case R.id.lv_invitation_apply:
                startActivity(new Intent(this, InvitationApplyDistributorActivity.class));
                break;

        }
    }
}
