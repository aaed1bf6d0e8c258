/*
 * Shows an account's income totals, order counts, service switch states and identity, car and tour
 * guide licence review states, and routes taps to the matching screens or URLs. Each resume
 * requests the personal info, and the answer arrives on the main thread as a PersonalInfoResponse
 * event. That handler parses it into centerBean, fills the cash texts, then calls renderCenter and
 * bindOrderUrls, which set the views, the row tags and the stored order URLs. Click handlers read
 * centerBean, those URLs and the view tags, and the gate methods checkIdentityAndCar and
 * checkServiceAvailable either return true or show the shared alertDialog. Other events patch
 * status texts in place or trigger a reload, and DataStore keeps the last review result per
 * account, so each review outcome shows its dialog once.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.UserSession;
import com.braritor.activity.AboApplyActivity;
import com.braritor.activity.AboApplyCarInfoActivity;
import com.braritor.activity.AboCenterCarInfoActivity;
import com.braritor.activity.AboCenterIdInfoActivity;
import com.braritor.activity.MyGuideActivity;
import com.braritor.activity.MyNovelPlayListActivity;
import com.braritor.activity.TourGuideCardActivity;
import com.braritor.activity.TourGuideManageActivity;
import com.braritor.activity.WebActivity;
import com.braritor.event.AboInfoRefreshEvent;
import com.braritor.event.AboInfoUpdateEvent;
import com.braritor.event.MiscHolders;
import com.braritor.event.NovelHolders;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.AborigineCenterBean;
import com.braritor.dialog.AboCenterAlertDialog;
import com.braritor.net.response.PersonalInfoResponse;
import com.braritor.net.response.SwitchStatusResponse;
import com.braritor.manager.DataStore;
import com.braritor.slidemenuframe.R;
import com.braritor.util.UrlRouter;
import com.braritor.util.JsonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 土著中心
 */
public class AborigineCenterFragment extends BaseEventFragment {

    /**
     * Status codes shared by order entries and by identity and car reviews; values 0 to 3 are also
     * the indices into verifyStatusTexts, so STATUS_VERIFIED selects its third entry.
     */
    private static final int STATUS_NONE = 0;
    private static final int STATUS_PENDING = 1;
    private static final int STATUS_VERIFIED = 2;
    private static final int STATUS_REJECTED = 3;
    /**
     * Default passed to DataStore.getData when nothing is saved yet; it matches no real status, so
     * the first verified or rejected result always differs from it and shows its dialog.
     */
    private static final int STATUS_UNKNOWN = -1;
    @BindView(R.id.abo_center_all_income)
    TextView aboCenterAllIncome;
    @BindView(R.id.abo_center_can_getout_money)
    TextView aboCenterCanGetoutMoney;
    @BindView(R.id.abo_center_getting_money)
    TextView aboCenterGettingMoney;
    @BindView(R.id.abo_center_pending_settlement_money)
    TextView aboCenterPendingSettlementMoney;

    @BindView(R.id.abo_center_wait_confirm_count)
    TextView aboCenterWaitConfirmCount;
    @BindView(R.id.abo_center_wait_start_count)
    TextView aboCenterWaitStartCount;
    @BindView(R.id.abo_center_has_finish_count)
    TextView aboCenterHasFinishCount;
    @BindView(R.id.abo_center_after_service_count)
    TextView aboCenterAfterServiceCount;

    @BindView(R.id.abo_center_newness_play)
    RelativeLayout aboCenterNewnessPlay;
    @BindView(R.id.abo_center_newness_play_status)
    TextView aboCenterNewnessPlayStatus;
    @BindView(R.id.abo_center_receiver_plane)
    RelativeLayout aboCenterReceiverPlane;
    @BindView(R.id.abo_center_receiver_plane_status)
    TextView aboCenterReceiverPlaneStatus;
    @BindView(R.id.abo_center_car_guide)
    RelativeLayout aboCenterCarGuide;
    @BindView(R.id.abo_center_car_guide_status)
    TextView aboCenterCarGuideStatus;
    @BindView(R.id.abo_center_walk_guide)
    RelativeLayout aboCenterWalkGuide;
    @BindView(R.id.abo_center_walk_guide_status)
    TextView aboCenterWalkGuideStatus;

    @BindView(R.id.abo_center_id_verify_status)
    TextView aboCenterIdVerifyStatus;
    @BindView(R.id.abo_center_my_car_status)
    TextView aboCenterMyCarStatus;

    @BindView(org.altbeacon.beacon.R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.lv_tour_guide_card)
    RelativeLayout lvTourGuideCard;
    @BindView(R.id.lv_service_code)
    RelativeLayout lvServiceCode;
    @BindView(R.id.tour_guide_card_status)
    TextView tvTourGuideCardStatus;
    @BindView(R.id.scenic_tour_guide)
    RelativeLayout lvScenicTourGuide;
    @BindView(R.id.scenic_tour_guide_status)
    TextView tvScenicTourGuideStatus;

    /**
     * Last parsed response; null before the first successful load or after a parse that yields
     * null, and every handler that reads it checks for null first.
     */
    private AborigineCenterBean centerBean;
    /**
     * One dialog instance, created lazily and reused by every prompt; each use calls init and
     * setBtnOnClickListener again, so its text and button action are always those of the latest
     * prompt.
     */
    private AboCenterAlertDialog alertDialog;
    private AborigineCenterBean.PersonInfoBean personInfo;
    /**
     * Order-list URLs keyed by order status and opened by the count click handlers; a new response
     * that lacks a status leaves the URL from an earlier response in place.
     */
    private String afterServiceUrl;
    private String hasFinishUrl;
    private String waitStartUrl;
    private String waitConfirmUrl;
    /**
     * Set in bindOrderUrls only after the order list is found non-empty, so a response with an
     * empty or null order list leaves it unchanged.
     */
    private String serviceUrl;

    /**
     * Server service-status integers are used directly as indices into this array, e.g. a tour
     * guide status of 9 selects the last entry and hides the scenic guide row. The chosen texts
     * also become view tags, and click handlers compare those tags by string against entries such
     * as index 7.
     */
    String[] serviceStatusTexts = {"未验证身份","身份审核中", "未验证车辆",
            "车辆审核中", "开启", "关闭", "未验证导游服务","导游服务审核中","导游服务审核不通过","导游服务不显示"};
    /**
     * Indexed by STATUS_NONE through STATUS_REJECTED; clickMyCar compares the shown identity text
     * with the entry at STATUS_VERIFIED to decide whether identity is verified.
     */
    String[] verifyStatusTexts = {"未验证", "审核中", "已验证", "审核不通过"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment manager adds it.
        // ButterKnife.bind must run here so the @BindView fields and @OnClick handlers exist
        // before any event handler touches them.
        View v = inflater.inflate(R.layout.fragment_aborigine_center, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentViewStyle(1);
        hideActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets changes made in the screens started from here, such as a
        // submitted application or a toggled service, show when the user comes back.
        loadPersonalInfo();
    }

    private void loadPersonalInfo() {
        // Nothing is returned here. The response class name is passed along, and the result comes
        // back through onEvent(PersonalInfoResponse).
        getRestMethod().getAboriginalHelpPersonalInfo(getActivity(), PersonalInfoResponse.class.getName());
    }

    /**
     * MAIN thread mode makes EventBus deliver on the UI thread, which every setText and
     * setVisibility below needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonalInfoResponse response) {

        // An error code above zero counts as failure; the toast is shown and all views and fields
        // keep their previous values.
        if (response.getError() > 0) {
            showToast(response.getMessage());
        } else {
            // If parsing yields null, centerBean becomes null. The views keep their old values,
            // but the click handlers that check centerBean then do nothing until the next
            // successful load.
            centerBean = JsonUtils.parseObject(response.getVal(), AborigineCenterBean.class);
            if (centerBean != null) {
                personInfo = centerBean.getPersonInfo();
                AborigineCenterBean.CashBean cash = centerBean.getCash();
                if (cash != null) {
                    // Appending an empty string turns each amount into its default string form, so
                    // values show exactly as the getters return them, with no currency or decimal
                    // formatting.
                    aboCenterAllIncome.setText(cash.getTotalMoney() + "");
                    aboCenterCanGetoutMoney.setText(cash.getCashAmount() + "");
                    aboCenterGettingMoney.setText(cash.getCashIngAmount() + "");
                    aboCenterPendingSettlementMoney.setText(cash.getPendingCash() + "");
                }
                // renderCenter runs before bindOrderUrls. Both fill the same four order URLs from
                // the same list, and bindOrderUrls also sets serviceUrl.
                renderCenter(centerBean);

                bindOrderUrls();
            }
        }
    }

    /**
     * Maps order statuses 0 to 3 onto the four order URL fields and ignores any other status. With
     * duplicate statuses the last entry wins, and an empty or missing order list returns before
     * anything, serviceUrl included, is assigned.
     */
    private void bindOrderUrls() {
        if (centerBean != null) {
            if (centerBean.getMyOrder() == null || centerBean.getMyOrder().size() == 0) {
                return;
            }

            if (centerBean.getPersonInfo() != null) {
                serviceUrl = centerBean.getPersonInfo().getServiceUrl();
            }

            for (AborigineCenterBean.MyOrderBean orderBean : centerBean.getMyOrder()) {
                switch (orderBean.getStatus()) {
                    case STATUS_NONE:
                        waitConfirmUrl = orderBean.getUrl();
                        break;
                    case STATUS_PENDING:
                        waitStartUrl = orderBean.getUrl();
                        break;
                    case STATUS_VERIFIED:
                        hasFinishUrl = orderBean.getUrl();
                        break;
                    case STATUS_REJECTED:
                        afterServiceUrl = orderBean.getUrl();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A badge is shown only for a positive count: a count of 3 makes the view visible with "3",
     * while 0 or a negative count sets it to GONE and leaves its old text.
     */
    private void setCountText(TextView textView, int count) {
        if (count > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(count + "");
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Calls getters on myService and personInfo without null checks, so the response must contain
     * both. Server status values are used unchecked as array indices.
     */
    private void renderCenter(AborigineCenterBean centerBean) {
        AborigineCenterBean.MyServiceBean myService = centerBean.getMyService();
        // getMyOrder is checked for null, as in bindOrderUrls, so a response without an order
        // list skips the order counts here.
        if (centerBean.getMyOrder() != null) {
            for (AborigineCenterBean.MyOrderBean orderBean : centerBean.getMyOrder()) {

                // Only statuses 0 and 1 update a count badge; for finished and after-service
                // orders only the URL is stored, and their count views are not changed here.
                if (orderBean.getStatus() == STATUS_NONE) {
                    setCountText(aboCenterWaitConfirmCount, orderBean.getCount());
                    waitConfirmUrl = orderBean.getUrl();
                } else if (orderBean.getStatus() == STATUS_PENDING) {
                    setCountText(aboCenterWaitStartCount, orderBean.getCount());
                    waitStartUrl = orderBean.getUrl();
                } else if (orderBean.getStatus() == STATUS_VERIFIED) {
                    hasFinishUrl = orderBean.getUrl();
                } else if (orderBean.getStatus() == STATUS_REJECTED) {
                    afterServiceUrl = orderBean.getUrl();
                }
            }
        }
        // The status text goes into the row's default tag for clickScenicTourGuide. The licence
        // status is stored under a separate keyed tag further down.
        lvScenicTourGuide.setTag(serviceStatusTexts[myService.getTourGuideStatus()]);
        tvScenicTourGuideStatus.setText(serviceStatusTexts[myService.getTourGuideStatus()]);
        // The row is hidden only when the status maps to the last text in serviceStatusTexts,
        // index 9. Every other status keeps it visible.
        lvScenicTourGuide.setVisibility(
                serviceStatusTexts[myService.getTourGuideStatus()].equals("导游服务不显示")
                        ?View.GONE:View.VISIBLE);
        AborigineCenterBean.PersonInfoBean personInfo = centerBean.getPersonInfo();
        aboCenterNewnessPlayStatus.setText(serviceStatusTexts[myService.getNovelplayStatus()]);

        // Each service row's tag holds its status text, which the click handlers pass as
        // "extra_data" to the next activity.
        aboCenterNewnessPlay.setTag(serviceStatusTexts[myService.getNovelplayStatus()]);
        aboCenterReceiverPlaneStatus.setText(serviceStatusTexts[myService.getTransferStatus()]);
        aboCenterReceiverPlane.setTag(serviceStatusTexts[myService.getTransferStatus()]);

        aboCenterCarGuideStatus.setText(serviceStatusTexts[myService.getHaveCarStatus()]); // HaveCarStatus
        aboCenterCarGuide.setTag(serviceStatusTexts[myService.getHaveCarStatus()]); // HaveCarStatus

        aboCenterWalkGuideStatus.setText(serviceStatusTexts[myService.getFootCarStatus()]);
        aboCenterWalkGuide.setTag(serviceStatusTexts[myService.getFootCarStatus()]);
        // The QR row is visible only for a non-empty URL, and the tag carries that URL to
        // clickLvServiceCode.
        lvServiceCode.setVisibility(TextUtils.isEmpty(personInfo.getServiceQRUrl())?View.GONE:View.VISIBLE);
        lvServiceCode.setTag(personInfo.getServiceQRUrl());
        aboCenterIdVerifyStatus.setText(verifyStatusTexts[personInfo.getIdentityStatus()]);
        aboCenterMyCarStatus.setText(verifyStatusTexts[personInfo.getMyCarStatus()]);
        // The whole PersonInfoBean is stored as this view's tag, so clickScenicTourGuide can
        // serialise it to JSON for TourGuideManageActivity.
        aboCenterMyCarStatus.setTag(personInfo);
        lvTourGuideCard.setTag(verifyStatusTexts[personInfo.getTourGuideLicenseStatus()]);
        // Using the view id as the tag key keeps the licence status apart from the default tag,
        // which holds the service status; clickScenicTourGuide reads both.
        lvScenicTourGuide.setTag(R.id.scenic_tour_guide, verifyStatusTexts[personInfo.getTourGuideLicenseStatus()]);
        tvTourGuideCardStatus.setText(verifyStatusTexts[personInfo.getTourGuideLicenseStatus()]);
        // The identity result is compared with the one saved for this account under
        // "abo_user_audit_result" and saved before any dialog shows. Example: saved -1, server 2,
        // so 2 is saved and the dialog may show; on the next resume the saved 2 matches and
        // nothing happens. A later change to 3 shows the rejection dialog, and a change back to 2
        // passes the check again.
        if (STATUS_VERIFIED == personInfo.getIdentityStatus()) {
            // 首先判断本地保存的土著审核结果,如果之前已经显示过提示信息，则不需要再显示
            int oldStatus = (int)DataStore.getData("abo_user_audit_result", UserSession.getCurrentAccountId(), STATUS_UNKNOWN);
            if (oldStatus != STATUS_VERIFIED) {
                DataStore.saveData("abo_user_audit_result", UserSession.getCurrentAccountId(), STATUS_VERIFIED);
                // The congratulation dialog with its car-verification button appears only when the
                // car was never submitted or was rejected. Otherwise the new result is saved
                // silently.
                if (personInfo.getMyCarStatus() == STATUS_NONE || personInfo.getMyCarStatus() == STATUS_REJECTED) {
                    if (alertDialog == null) {
                        alertDialog = new AboCenterAlertDialog(getActivity());
                    }
                    alertDialog.init("恭喜您！成为畅行土著人", "恭喜您！成为土著帮的一份子您可以创建以下服务：新奇玩法和徒步向导。", "验证您的车辆信息，您可以上线更多服务！", "验证车辆", false);

                    alertDialog.setBtnOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            // 验证车辆信息
                            Intent intent = new Intent(getActivity(), AboApplyCarInfoActivity.class);
                            startActivity(intent);
                        }
                    });
                    alertDialog.show();
                }
            }
        } else if (STATUS_REJECTED == personInfo.getIdentityStatus()) { // 身份验证审核不通过
            int oldStatus = (int)DataStore.getData("abo_user_audit_result", UserSession.getCurrentAccountId(), STATUS_UNKNOWN);
            if (oldStatus != STATUS_REJECTED) {
                // 保存状态
                DataStore.saveData("abo_user_audit_result", UserSession.getCurrentAccountId(), STATUS_REJECTED);
                if (alertDialog == null) {
                    alertDialog = new AboCenterAlertDialog(getActivity());
                }
                alertDialog.init("很遗憾！您的身份验证没有通过", "原因如下："+personInfo.getIdentityFailedReason(), "如需帮助，请通过以下方式联系我们：4000-000-000", "我知道了", true);
                alertDialog.setBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        }

        // Car results use their own key, "abo_car_audit_result", independent of the identity key.
        // An identity dialog and a car dialog can both be set up in the same pass on the one
        // shared alertDialog instance.
        if (STATUS_VERIFIED == personInfo.getMyCarStatus()) {
            int oldStatus = (int)DataStore.getData("abo_car_audit_result", UserSession.getCurrentAccountId(), STATUS_UNKNOWN);
            if (oldStatus != STATUS_VERIFIED) {
                DataStore.saveData("abo_car_audit_result", UserSession.getCurrentAccountId(), STATUS_VERIFIED);
                if (alertDialog == null) {
                    alertDialog = new AboCenterAlertDialog(getActivity());
                }
                alertDialog.init("恭喜您！获得有车服务资质", "恭喜您！获得有车服务资质,现在您可以创建以下服务：新奇玩法、接送机、包车向导、徒步向导。", null, "确定", false);
                alertDialog.setBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        } else if (STATUS_REJECTED == personInfo.getMyCarStatus()) {
            int oldStatus = (int)DataStore.getData("abo_car_audit_result", UserSession.getCurrentAccountId(), STATUS_UNKNOWN);
            if (oldStatus != STATUS_REJECTED) {
                // 保存状态
                DataStore.saveData("abo_car_audit_result", UserSession.getCurrentAccountId(), STATUS_REJECTED);
                if (alertDialog == null) {
                    alertDialog = new AboCenterAlertDialog(getActivity());
                }
                alertDialog.init("很遗憾！您的有车服务资质审核没有通过", "原因如下："+personInfo.getIdentityFailedReason(), "如需帮助，请通过以下方式联系我们：4000-000-000", "我知道了", true);
                alertDialog.setBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * Opens the cash URL through UrlRouter, only once a response with cash data has been loaded.
     */
    @OnClick({R.id.abo_center_getting_money})
    public void clickGetMoney(View view) {
        if (centerBean != null) {
            if (centerBean.getCash() != null) {
                UrlRouter.urlController(getActivity(), centerBean.getCash().getCashURL());
            }
        }
    }

    /**
     * Each order count handler opens its URL only when it is non-empty; TextUtils.isEmpty covers
     * both null and "", so taps before the first load do nothing.
     */
    @OnClick({R.id.abo_center_wait_confirm_count})
    public void clickWaitConfirm(View view) {
        if (!TextUtils.isEmpty(waitConfirmUrl)) {
            UrlRouter.urlController(getActivity(), waitConfirmUrl);
        }
    }

    @OnClick({R.id.abo_center_wait_start_count})
    public void clickWaitStart(View view) {
        if (!TextUtils.isEmpty(waitStartUrl)) {
            UrlRouter.urlController(getActivity(), waitStartUrl);
        }
    }

    @OnClick({R.id.abo_center_has_finish_count})
    public void clickHasFinish(View view) {
        if (!TextUtils.isEmpty(hasFinishUrl)) {
            UrlRouter.urlController(getActivity(), hasFinishUrl);
        }
    }

    @OnClick({R.id.abo_center_after_service_count})
    public void clickAfterService(View view) {
        if (!TextUtils.isEmpty(afterServiceUrl)) {
            UrlRouter.urlController(getActivity(), afterServiceUrl);
        }
    }

    /**
     * The new-play and walking guide rows pass false, so they need only a verified identity. The
     * airport transfer and car guide rows pass true, so they also need a verified car.
     */
    @OnClick({R.id.abo_center_newness_play})
    public void clickNewnessPlay(View view) {
        if (checkServiceAvailable(false)) {
            String info = (String) view.getTag();
            startActivity(new Intent(getActivity(), MyNovelPlayListActivity.class).putExtra("extra_data", info));
        }
    }


    @OnClick({R.id.abo_center_receiver_plane})
    public void clickReceiverPlane(View view) {
        // The type extra, 0 for airport transfer, 1 for car guide and 2 for walking guide, uses
        // the same numbering as MiscHolders.ToggleType in the toggle event handler.
        if (checkServiceAvailable(true)) {
            String info = (String) view.getTag();
            Intent intent = new Intent(getActivity(), MyGuideActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("extra_data", info);
            startActivity(intent);
        }

    }

    @OnClick({R.id.abo_center_car_guide})
    public void clickCarGuide(View view) {
        if (checkServiceAvailable(true)) {
            String info = (String) view.getTag();
            Intent intent = new Intent(getActivity(), MyGuideActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("extra_data", info);
            startActivity(intent);
        }

    }

    @OnClick({R.id.abo_center_walk_guide})
    public void clickWalkGuide(View view) {
        if (checkServiceAvailable(false)) {
            String info = (String) view.getTag();
            Intent intent = new Intent(getActivity(), MyGuideActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("extra_data", info);
            startActivity(intent);
        }

    }

    /**
     * checkIdentityAndCar handles the unverified, pending and rejected cases with a screen or a
     * prompt. openIdInfo then acts only on a verified identity.
     */
    @OnClick({R.id.abo_center_id_verify})
    public void clickIdVerify(View view) {
        if (checkIdentityAndCar()) {
            openIdInfo();
        }
    }

    @OnClick({R.id.abo_center_my_car})
    public void clickMyCar(View view) {
        // The decision rests on the shown identity text, not on centerBean. Before the first load
        // the text is the layout default, so the call falls through to checkIdentityAndCar, which
        // returns false while centerBean is null.
        if (aboCenterIdVerifyStatus.getText().toString().equals("已验证")) {
            openCarInfo();
        } else {
            // 引导去审核身份
            checkIdentityAndCar();
        }
    }

    @OnClick({R.id.abo_center_service_terms})
    public void clickServiceTerms(View view) {
        // serviceUrl is empty until bindOrderUrls has seen a non-empty order list, so until then
        // this tap does nothing.
        if (!TextUtils.isEmpty(serviceUrl)) {
            UrlRouter.urlController(getActivity(),serviceUrl);
        }
    }

    @OnClick({R.id.abo_center_use_guide})
    public void clickUseGuide(View view) {
        if (centerBean != null && centerBean.getPersonInfo() != null) {
            UrlRouter.urlController(getActivity(),centerBean.getPersonInfo().getHelpCenterURL());
        }
    }

    @OnClick({R.id.abo_center_bill})
    public void clickBill(View view) {
        if (centerBean != null && centerBean.getCash() != null) {
            UrlRouter.urlController(getActivity(), centerBean.getCash().getBillURL());
        }
    }

    @OnClick(R.id.lv_tour_guide_card)
    public void clickLvTourGuideCard(View view) {
        if (checkIdentityAndCar()) {
            // The tag is the licence status text from verifyStatusTexts. Pending shows a wait
            // dialog, and every other state, verified included, opens TourGuideCardActivity with
            // that text.
            if (view.getTag() != null) {
                String amdin = (String) view.getTag();
                if (amdin.equals(verifyStatusTexts[1])) { // 审核中
                    if (alertDialog == null) {
                        alertDialog = new AboCenterAlertDialog(getActivity());
                    }
                    alertDialog.init("土著身份审核中", "您好！您的导游证，正在审核中，请耐心等待！", "", "我知道了", true);

                    alertDialog.setBtnOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    startActivity(new Intent(getActivity(), TourGuideCardActivity.class).putExtra("extra_data", amdin));
                } // 可以验证和重新验证
            }

        }
    }

    @OnClick(R.id.scenic_tour_guide)
    public void clickScenicTourGuide(View view) {
        if (checkIdentityAndCar()) {
            if (view.getTag() != null) {
                String amdin = (String) view.getTag();
                // The default tag is either a serviceStatusTexts entry from renderCenter or the on
                // or off text set by the SwitchStatusResponse handler. Only the pending entry at
                // index 7 shows the wait dialog.
                if (amdin.equals(serviceStatusTexts[7])) { // 审核中
                    if (alertDialog == null) {
                        alertDialog = new AboCenterAlertDialog(getActivity());
                    }
                    alertDialog.init("服务审核中", "您提交的服务正在审核中，请耐心等待！", "", "我知道了", true);

                    alertDialog.setBtnOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    // The keyed tag holds the licence status. Unverified (0) or rejected (3) goes
                    // to the licence screen, and pending or verified goes to the service
                    // management screen.
                    String state = (String) view.getTag(R.id.scenic_tour_guide);
                    if (state.equals(verifyStatusTexts[0]) || state.equals(verifyStatusTexts[3])) {// 可以验证和重新验证
                        startActivity(new Intent(getActivity(), TourGuideCardActivity.class).putExtra("extra_data", amdin));
                    } else {
                        // The bean is read from the car status view's tag set in renderCenter, not
                        // from centerBean, and passed on as a JSON string.
                        AborigineCenterBean.PersonInfoBean personInfoBean = (AborigineCenterBean.PersonInfoBean) aboCenterMyCarStatus.getTag();
                        startActivity(new Intent(getActivity(), TourGuideManageActivity.class)
                                .putExtra("extra_data", amdin)
                                .putExtra("extra_personInfo", JsonUtils.toJSONString(personInfoBean)));
                    }
                }
            }
        }
    }

    @OnClick(R.id.lv_service_code)
    public void clickLvServiceCode(View view) {
        // The tag is null until renderCenter has run; once set it is the QR URL, possibly empty,
        // since the row is hidden in that case.
        if (view.getTag() != null) {
            String url = (String) view.getTag();
            startActivity(new Intent(getActivity(),WebActivity.class).putExtra("extra_url",url));
        }
    }

    /**
     * 检查身份验证是否已通过，未通过时引导去验证身份
     */
    private boolean checkIdentityAndCar() {
        // Returns true for identity status 2, and also for any value other than 0, 1 and 3, since
        // the final else catches it. Every false return except the null checks first shows a
        // dialog or starts the application screen.
        if (centerBean == null) {
            return false;
        }
        AborigineCenterBean.PersonInfoBean personInfo = centerBean.getPersonInfo();
        if (personInfo == null) {
            return false;
        }

        int identityStatus = personInfo.getIdentityStatus();
        if (identityStatus == STATUS_NONE) { // 未验证去验证身份
            Intent intent = new Intent(getActivity(), AboApplyActivity.class);
            // The application screen receives the status text for 0, so it can tell a first
            // application from a resubmission, which passes the text for 3.
            intent.putExtra("extra_data", verifyStatusTexts[identityStatus]);
            startActivity(intent);
            return false;
        } else if (identityStatus == STATUS_PENDING) { // 身份审核中
            if (alertDialog == null) {
                alertDialog = new AboCenterAlertDialog(getActivity());
            }
            alertDialog.init("土著身份审核中", "您好！您申请的土著帮资格，正在审核中，请耐心等待！", "", "我知道了", true);

            alertDialog.setBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
            return false;
        } else if (identityStatus == STATUS_REJECTED) { // 身份审核失败
            if (alertDialog == null) {
                alertDialog = new AboCenterAlertDialog(getActivity());
            }
            alertDialog.init(null, "由于您未通过身份验证审核，所以目前无法为客户提供服务。","完善您的信息后，您将可以创建徒步向导，新奇玩法等服务，获取收益！", "验证身份", false);
            alertDialog.setBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // 验证身份, 去申请界面
                    Intent intent = new Intent(getActivity(), AboApplyActivity.class);
                    // The listener uses the identityStatus read when the dialog was set up, not
                    // the value at the time of the tap.
                    intent.putExtra("extra_data", verifyStatusTexts[identityStatus]);
                    startActivity(intent);
                }
            });
            alertDialog.show();
            return false;
        } else { // 身份验证审核通过
            return true;
        }
    }

    /**
     * 身份验证通过后，点击身份验证
     */
    private void openIdInfo() {
        if (centerBean == null) {
            return;
        }
        AborigineCenterBean.PersonInfoBean personInfo = centerBean.getPersonInfo();
        if (personInfo == null) {
            return;
        }
        int identityStatus = personInfo.getIdentityStatus();
        // Only a verified identity opens the details screen. Other states were already handled by
        // checkIdentityAndCar before this is called.
        if (identityStatus == STATUS_VERIFIED) { // 审核通过
            startActivity(new Intent(getActivity(), AboCenterIdInfoActivity.class));
        } else { // 审核不通过应该是进入申请界面，之前已处理
            return;
        }
    }

    /**
     * 打开有车服务资质界面
     */
    private void openCarInfo() {
        if (centerBean == null) {
            return;
        }
        AborigineCenterBean.PersonInfoBean personInfo = centerBean.getPersonInfo();
        if (personInfo == null) {
            return;
        }
        // Covers the four car statuses. Unsubmitted and rejected both go to the car application
        // screen, and any other value does nothing.
        int myCarStatus = personInfo.getMyCarStatus();
        if (myCarStatus == STATUS_NONE) { // 未提交
            startActivity(new Intent(getActivity(), AboApplyCarInfoActivity.class));
        } else if (myCarStatus == STATUS_PENDING) { // 审核中
            if (alertDialog == null) {
                alertDialog = new AboCenterAlertDialog(getActivity());
            }
            alertDialog.init("有车服务资质审核中", "您好！您申请的车辆资质，正在审核中，请耐心等待！", "", "我知道了", true);

            alertDialog.setBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        } else if (myCarStatus == STATUS_REJECTED) { // 审核失败，重新验证车辆
            startActivity(new Intent(getActivity(), AboApplyCarInfoActivity.class));
        } else if (myCarStatus == STATUS_VERIFIED) { // 审核通过,去自己的车辆界面
            startActivity(new Intent(getActivity(), AboCenterCarInfoActivity.class));
        }
    }

    /**
     * @param isCarService 是否是有车服务
     * @return 服务是否可用，可用返回true,不可用:引导去验证身份，验证车辆 返回false
     */
    private boolean checkServiceAvailable(boolean isCarService) {
        // Decision table: identity 0 or 3 prompts for verification, and 1 shows the pending
        // notice. With identity 2, non-car services pass, while car services also need car status
        // 2; car 0 or 3 prompts for the car and car 1 shows its pending notice. Anything else
        // returns false with no dialog.
        if (centerBean == null) {
            return false;
        }
        AborigineCenterBean.PersonInfoBean personInfo = centerBean.getPersonInfo();
        if (personInfo == null) {
            return false;
        }

        int identityStatus = personInfo.getIdentityStatus();
        int carStatus = personInfo.getMyCarStatus();

        if (identityStatus == STATUS_NONE || identityStatus == STATUS_REJECTED) { // 弹窗，去验证身份
            if (alertDialog == null) {
                alertDialog = new AboCenterAlertDialog(getActivity());
            }
            alertDialog.init(null, "由于您未通过身份验证审核，所以目前无法为客户提供服务。","完善您的信息后，您将可以创建徒步向导，新奇玩法等服务，获取收益！", "验证身份", false);

            alertDialog.setBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // 验证身份, 去申请界面

                    Intent intent = new Intent(getActivity(), AboApplyActivity.class);
                    // The captured identityStatus is 0 or 3 here, so the application screen gets
                    // the matching verifyStatusTexts entry.
                    intent.putExtra("extra_data", verifyStatusTexts[identityStatus]);
                    startActivity(intent);
                }
            });
            alertDialog.show();
            return false;
        } else if (identityStatus == STATUS_PENDING) { // 弹出警告框，当前服务不可用
            if (alertDialog == null) {
                alertDialog = new AboCenterAlertDialog(getActivity());
            }
            alertDialog.init("土著身份审核中", "您好！您申请的土著帮资格，正在审核中，请耐心等待！", "", "我知道了", true);

            alertDialog.setBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
            return false;
        } else if (identityStatus == STATUS_VERIFIED) {
            if (!isCarService) { // 新奇玩法或徒步向导,审核通过
                return true;
            } else {

                if (carStatus == STATUS_NONE || carStatus == STATUS_REJECTED) { // 未验证或审核未通过,去验证车辆
                    if (alertDialog == null) {
                        alertDialog = new AboCenterAlertDialog(getActivity());
                    }
                    alertDialog.init(null, "由于您未通过车辆服务资质审核审核，所以目前无法为客户提供有车服务。","完善您的车辆信息后，您将可以创建接送机，包车向导等有车服务，获取收益！", "验证车辆", false);

                    alertDialog.setBtnOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            // 验证车辆信息
                            Intent intent = new Intent(getActivity(), AboApplyCarInfoActivity.class);
                            startActivity(intent);
                        }
                    });
                    alertDialog.show();
                    return false;
                } else if (carStatus == STATUS_PENDING) { // 弹出警告框，当前服务不可用
                    if (alertDialog == null) {
                        alertDialog = new AboCenterAlertDialog(getActivity());
                    }
                    alertDialog.init("有车服务资质审核中", "您好！您申请的车辆资质，正在审核中，请耐心等待！", "", "我知道了", true);

                    alertDialog.setBtnOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                    return false;
                } else if (carStatus == STATUS_VERIFIED) { // 可用
                    return true;
                }
            }
            // Reached only with a verified identity and a car status outside 0 to 3; no dialog is
            // shown.
            return false;
        } else {
            return false;
        }
    }

    /**
     * After a switch is toggled elsewhere, the text and the tag change to the on or off text in
     * place, without a reload, so the next tap passes the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NovelHolders.SwitchFlag switchFlag) {
        String status = switchFlag.isOn() ? "开启" : "关闭";
        aboCenterNewnessPlayStatus.setText(status);
        aboCenterNewnessPlay.setTag(status);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MiscHolders.ToggleType toggle) {
        String status = toggle.isOn() ? "开启" : "关闭";
        // The type values match the "type" extras sent to MyGuideActivity. Other values are
        // ignored.
        switch (toggle.getType()) {
            case 0:
                aboCenterReceiverPlaneStatus.setText(status);
                aboCenterReceiverPlane.setTag(status);
                break;
            case 1:
                aboCenterCarGuideStatus.setText(status);
                aboCenterCarGuide.setTag(status);
                break;
            case 2:
                aboCenterWalkGuideStatus.setText(status);
                aboCenterWalkGuide.setTag(status);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AboInfoRefreshEvent msg) {
        // Refresh events and update events both just request the personal info again. The result
        // arrives through the same response handler as an onResume load.
        loadPersonalInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchStatusResponse response) {
        if (response.getError() > 0) {
            showToast(response.getMessage());
        } else {
            // Boolean.parseBoolean returns true only for "true" in any letter case, so a missing
            // or other value shows the off text.
            boolean isOn = Boolean.parseBoolean(response.getParamByName("isOn"));
            String status = isOn ? "开启" : "关闭";
            // Only the default tag is replaced. The keyed licence tag stays, so
            // clickScenicTourGuide still routes by licence status.
            lvScenicTourGuide.setTag(status);
            tvScenicTourGuideStatus.setText(status);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AboInfoUpdateEvent msg) {
        loadPersonalInfo();
    }


    @OnClick({R.id.navbar_alpha_back})
    public void onClick() {
        // The back button in the layout's own navigation bar finishes the host activity, not just
        // this fragment.
        getActivity().finish();
    }
}
