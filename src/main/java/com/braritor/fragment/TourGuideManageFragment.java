/*
 * Manages tour-guide services through a master switch and three dependent switches for location
 * explanation, all-day service and car service. Each switch pushes its new state to the server
 * through RestClient, and loadManageInfo fills the switches and labels from the server once the
 * activity is created. The master switch's outcome is handled in onEvent, which turns the
 * clickability of the service row, the spot label and the explain switch on or off. The dependent
 * switches are reverted with a toast when the master is off, and the car switch shows a
 * qualification dialog instead when no car is shown. Tapping the service row opens an edit
 * fragment for the current status.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.AboApplyCarInfoActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.AborigineCenterBean;
import com.braritor.bean.TourGuideServiceMange;
import com.braritor.dialog.AboCenterAlertDialog;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.net.response.SwitchStatusResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.ToastManager;
import com.braritor.views.MySlipSwitch;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TourGuideManageFragment extends BaseEventFragment {

    @BindView(R.id.setting_ear_mode)
    MySlipSwitch settingEarMode;
    @BindView(R.id.stv_guide_explain)
    MySlipSwitch stvGuideExplain;
    @BindView(R.id.tv_spot)
    TextView tvSpot;
    @BindView(R.id.lv_service_set)
    RelativeLayout lvServiceSet;
    @BindView(R.id.tv_service_status)
    TextView tvServiceStatus;
    @BindView(R.id.stv_guide_day)
    MySlipSwitch stvGuideDay;
    @BindView(R.id.stv_guide_car)
    MySlipSwitch stvGuideCar;
    @BindView(R.id.tv_car)
    TextView tvCar;
    /**
     * A single dialog reused by every car-qualification branch. It is created in
     * onActivityCreated, before any switch handler can run.
     */
    private AboCenterAlertDialog alertDialog;

    /**
     * The JSON string stored under data is parsed into a PersonInfoBean only when the car switch
     * is tapped while no car is shown. That bean supplies the car status and the rejection reason.
     */
    public static TourGuideManageFragment newInstance(String s) {
        TourGuideManageFragment fragment = new TourGuideManageFragment();
        Bundle args = new Bundle();
        args.putString("data", s);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("导游服务管理");
        alertDialog = new AboCenterAlertDialog(getActivity());
        // Each switch gets the same open, closed and knob images before its listener is set.
        settingEarMode.setImageResource(R.drawable.switch_open, R.drawable.switch_close, R.drawable.switch_btn);
        stvGuideExplain.setImageResource(R.drawable.switch_open, R.drawable.switch_close, R.drawable.switch_btn);
        settingEarMode.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean b) {
                // No callback is passed here. The class name given is the type that onEvent
                // subscribes to, so the server's answer is handled there.
                RestClient.getRestMethod().tourGuideServerOn(getActivity(),SwitchStatusResponse.class.getName(), b);
                // Turning the master off also shows the three dependent switches as off.
                if (!b) {
                    stvGuideExplain.updateSwitchState(false);
                    stvGuideDay.updateSwitchState(false);
                    stvGuideCar.updateSwitchState(false);
                }
            }
        });
        stvGuideExplain.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean b) {
                // The request is sent first. The completion handler then checks the master switch:
                // if it is off, it flips this switch back and shows a toast for 3000 ms instead of
                // the server message. With the master on, an error above 0 shows the server's
                // message.
                RestClient.getRestMethod().tourLocationServerOn(b, new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse response) {
                        if (!settingEarMode.getSwitchState()) {
                            stvGuideExplain.updateSwitchState(false);
                            ToastManager.getInstance().show("请先开启导游服务!", 3000L);
                        } else if (response.getError() > 0){
                            showToast(response.getMessage());
                        }
                    }
                });
            }
        });
        stvGuideDay.setImageResource(R.drawable.switch_open, R.drawable.switch_close, R.drawable.switch_btn);
        stvGuideDay.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean b) {
                // Follows the same pattern as the explain switch: the request goes out first, and
                // the handler reverts the switch if the master is off.
                RestClient.getRestMethod().tourGuideAllDayServerOn(b, new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse response) {
                        if (!settingEarMode.getSwitchState()) {
                            stvGuideDay.updateSwitchState(false);
                            ToastManager.getInstance().show("请先开启导游服务!", 3000L);
                        } else if (response.getError() > 0){
                            showToast(response.getMessage());
                        }
                    }
                });
            }
        });
        stvGuideCar.setImageResource(R.drawable.switch_open, R.drawable.switch_close, R.drawable.switch_btn);
        stvGuideCar.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean b) {
                // Unlike the other two switches, the car switch checks the master before any
                // request, so nothing is sent while the master is off.
                if (!settingEarMode.getSwitchState()) {
                    stvGuideCar.updateSwitchState(false);
                    ToastManager.getInstance().show("请先开启导游服务!", 3000L);
                } else {
                    // tvCar is visible only when loadManageInfo found at least one car, so this
                    // visibility check decides whether a request is sent.
                    if (tvCar.getVisibility() == View.VISIBLE) {
                        RestClient.getRestMethod().tourGuideHaveCarServerOn(b, new OnRestCompletedListener<RestResponse>() {
                            @Override
                            public void onCompleted(RestResponse response) {
                                if (response.getError() > 0) {
                                    showToast(response.getMessage());
                                }
                            }
                        });
                    } else {
                        // Without a shown car, the switch is forced back off and the car status
                        // picks the dialog. Status 0 offers to verify the car, 1 reports that
                        // review is in progress, and 3 shows the rejection reason. Any other value
                        // shows no dialog, but the switch stays off.
                        stvGuideCar.updateSwitchState(false);
                        AborigineCenterBean.PersonInfoBean personInfoBean = JsonUtils.parseObject(getArguments().getString
                                ("data"), AborigineCenterBean.PersonInfoBean.class);
                        switch (personInfoBean.getMyCarStatus()) {
                            case 0:
                                alertDialog.init(null, "由于您未通过车辆服务资质审核审核，所以目前无法为客户提供有车服务。", "完善您的车辆信息后，您将可以创建接送机，包车向导等有车服务，获取收益！", "验证车辆", false);
                                alertDialog.setBtnOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                        Intent intent = new Intent(getActivity(), AboApplyCarInfoActivity.class);
                                        startActivity(intent);
                                        // The host activity is finished after the car-info screen
                                        // is launched, so going back from that screen does not
                                        // return here.
                                        getActivity().finish();
                                    }
                                });
                                alertDialog.show();
                                break;
                            case 1:
                                alertDialog.init("有车服务资质审核中", "您好！您申请的车辆资质，正在审核中，" +
                                        "请耐心等待！", "", "我知道了", true);
                                alertDialog.setBtnOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                                break;
                            case 3:
                                if (alertDialog == null) {
                                    alertDialog = new AboCenterAlertDialog(getActivity());
                                }
                                alertDialog.init("很遗憾！您的有车服务资质审核没有通过", "原因如下：" + personInfoBean
                                        .getIdentityFailedReason(), "如需帮助，请通过以下方式联系我们：4000-555-000", "我知道了", true);
                                alertDialog.setBtnOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                                break;
                        }
                    }
                }
            }
        });
        // Called last, once the views are bound and every listener has been set.
        loadManageInfo();
    }

    private void loadManageInfo() {
        getRestMethod().tourGuideTourGuideManagementInfo(new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse rawResponse) {
                // requestDone runs before the error check, so it happens on both the error path
                // and the success path.
                requestDone();
                if (rawResponse.getError() > 0) {
                    showToast(rawResponse.getMessage());
                } else {
                    TourGuideServiceMange tourGuideService = JsonUtils.parseObject
                            (rawResponse.getVal(), TourGuideServiceMange.class);
                    // The switch states come straight from the server flags and override whatever
                    // was shown before.
                    settingEarMode.updateSwitchState(tourGuideService.isIsEnableTourGuideService());
                    stvGuideExplain.updateSwitchState(tourGuideService.isIsEnableTourLocationService());
                    stvGuideDay.updateSwitchState(tourGuideService.isIsEnableAllDayService());
                    stvGuideCar.updateSwitchState(tourGuideService.isIsEnableHaveCarService());
                    tvServiceStatus.setText(tourGuideService.getTourGuideServiceStatus());
                    // Only the first tour location is shown. With a null or empty list, tvSpot
                    // keeps its previous text.
                    if (tourGuideService.getTourLocationList() != null && tourGuideService.getTourLocationList()
                            .size() > 0) {
                        tvSpot.setText(tourGuideService.getTourLocationList().get(0).getTourLocationName());
                    }
                    // The tvCar visibility set here is what the car switch's handler reads to
                    // choose between sending a request and showing a dialog.
                    if (tourGuideService.getCarList() != null && tourGuideService.getCarList().size() > 0) {
                        tvCar.setVisibility(View.VISIBLE);
                        tvCar.setText(tourGuideService.getCarList().get(0));
                    } else {
                        tvCar.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour_guide_manage, container, false);
        // Binding must happen here, before onActivityCreated reads the switch fields.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Events are delivered on the main thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchStatusResponse response) {
        if (response.getError() > 0) {
            showToast(response.getMessage());
        } else {
            // Boolean.parseBoolean returns false for null or for any text other than true
            // (ignoring case). A missing isOn param therefore disables the row, the spot label and
            // the explain switch.
            boolean isOn = Boolean.parseBoolean(response.getParamByName("isOn"));
            lvServiceSet.setClickable(isOn);
            tvSpot.setClickable(isOn);
            stvGuideExplain.setFocusable(isOn);
        }
    }

    @OnClick(R.id.lv_service_set)
    public void onClick(View view) {
        // Only the service row is wired to this handler. The status text is passed to the edit
        // fragment unless it equals the single literal compared against, in which case the tap
        // does nothing.
        switch (view.getId()) {
            case R.id.lv_service_set:
                String state = tvServiceStatus.getText().toString();
                if (!state.equals("待审核")){
                    toNewFragment(TourGuideEditServiceFragment.newInstance(state));
                }
                break;
        }
    }
}
