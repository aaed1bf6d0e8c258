/*
 * Shows the screen that follows a submitted application and changes its look based on the integer
 * "type" extra. When type is 2, the car-verification row and button are hidden and the back button
 * gets the bt_next style with white text. Any other value, including a missing extra, shows them
 * and uses the grey write-style button. Verifying the car opens AboApplyCarInfoActivity and closes
 * this screen. The back button and home-up both go to AborigineCenterActivity and post
 * AboApplySuccessEvent on the default EventBus.
 */
package com.braritor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.event.AboApplySuccessEvent;
import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.EventBus;

public class AboApplySuccessActivity extends BaseActivity {
    @BindView(R.id.ll_verify_car)
    LinearLayout llVerifyCar;
    @BindView(R.id.btn_verify_car)
    TextView btnVerifyCar;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * Intent extra key read in onCreate; the caller puts the type under it.
     */
    public static final String EXTRA_TYPE="type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abo_apply_success);
        ButterKnife.bind(this);
        setTitle("申请完成");

        // A missing extra gives -1, which takes the same path as any value other than 2.
        int type=getIntent().getIntExtra(EXTRA_TYPE,-1);
        llVerifyCar.setVisibility(type==2?View.GONE:View.VISIBLE);
        btnVerifyCar.setVisibility(type==2?View.GONE:View.VISIBLE);

        // With type 2 the button gets bt_next and text #ffffffff; with type 1 it gets
        // btn_abo_write and text #ff4d4d4d.
        tvBack.setBackgroundResource(type==2?R.drawable.bt_next:R.drawable.btn_abo_write);
        tvBack.setTextColor(Color.parseColor(type==2?"#ffffffff":"#ff4d4d4d"));

    }

    /**
     * One handler serves both buttons and picks the action from the clicked view's id.
     */
    @OnClick({R.id.btn_verify_car, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_verify_car:
                Intent intent = new Intent(this, AboApplyCarInfoActivity.class);
                startActivity(intent);
                // This screen is finished, so going back from the car-info screen does not return
                // here.
                finish();
                break;
            case R.id.tv_back:
                toAboriginZone();
                break;
        }
    }

    /**
     * The order is: start the center screen, post the event to its subscribers on the default bus,
     * then finish this screen.
     */
    public void toAboriginZone() {
        Intent intent = new Intent(this, AborigineCenterActivity.class);
        startActivity(intent);
        EventBus.getDefault().post(new AboApplySuccessEvent());
        finish();
    }

    /**
     * The parent's handling runs first; the screen then always moves to the center screen as well.
     */
    @Override
    public void onHomeAsUpClick() {
        super.onHomeAsUpClick();
        toAboriginZone();
    }
}
