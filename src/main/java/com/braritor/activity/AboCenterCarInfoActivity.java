/*
 * Shows the driving code, car type, seat count and first photo that the server holds for the
 * current user's car. onCreate loads the layout and starts one REST request through the
 * progress-showing request helper. The request's callback checks the response, parses its value
 * into an AboriginApplyInfo and passes it to showCarInfo. Nothing is re-requested, so the data
 * shown is what the single request returns.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AboriginApplyInfo;
import com.braritor.bean.CarBean;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

//原住民中心车辆验证信息
public class AboCenterCarInfoActivity extends BaseActivity {

    @BindView(R.id.abo_drive_number)
    EditText aboDriveNumber;
    @BindView(R.id.abo_car_type)
    EditText aboCarType;
    @BindView(R.id.tv_seat_count)
    TextView tvSeatCount;
    @BindView(R.id.abo_car)
    ImageView aboCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abo_center_car_info);
        ButterKnife.bind(this);
        setTitle("土著帮车辆验证信息");
        loadCarInfo();
    }

    private void loadCarInfo() {
        obtainRestMethodWithProgress().aboriginalPersonalInfo(new OnRestCompletedListener< RestResponse >() {
            @Override
            public void onCompleted(RestResponse response) {
                // requestDone runs before the error check, so both the failure path and the
                // success path go through it.
                requestDone();
                // Only a positive error code counts as failure and shows the server's message;
                // zero or below goes on to parse.
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                } else {
                    AboriginApplyInfo aboriginApplyInfo = JsonUtils.parseObject(response.getVal(),AboriginApplyInfo.class);
                    // If parsing gives no object, the screen stays empty and no message is shown.
                    if (aboriginApplyInfo != null){
                        showCarInfo(aboriginApplyInfo);
                    }
                }
            }
        });
    }

    private void showCarInfo(AboriginApplyInfo aboriginApplyInfo) {
        // With no car in the info, none of the fields are changed.
        if (aboriginApplyInfo.getCar() != null){
            CarBean carBean = aboriginApplyInfo.getCar();
            aboDriveNumber.setText(carBean.getDrivingCode());
            aboCarType.setText(carBean.getCarName());
            // The count gets the 座 suffix by string joining; a count of 5 shows as "5座".
            tvSeatCount.setText(carBean.getCarSeatNumber() + "座");
            // Only the first photo is shown; a null or empty photo list shows no photo.
            if (carBean.getCarPhoto() != null && !carBean.getCarPhoto().isEmpty()) {
                ImageLoadManager.displayImage(carBean.getCarPhoto().get(0),aboCar,ImageLoadManager.getOptions());
            }
        }
    }
}
