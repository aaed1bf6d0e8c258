/*
 * Hosts the order payment screen. It reads the play id, name, price and type from the launching
 * intent and, on first creation only, adds an OrderPlayFragment built from them into R.id.content.
 * The up button opens an OrderBackDialog, and its cancel callback opens MyOderActivity and closes
 * this screen. A PaySuccessHolder event that reports success, delivered on the main thread, also
 * closes it.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.event.PaySuccessHolder;
import com.braritor.fragment.OrderPlayFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.views.OrderBackDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPlayActivity extends BaseActivity {
    public static final String extraType = "extra_type";
    public static final String extraName = "extra_name";
    public static final String extraPrice = "extra_price";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        // The dialog is built here, before any up click can reach onHomeAsUpClick, which calls
        // show on it without a null check.
        orderBackDialog = new OrderBackDialog(this, "小主,您的支付尚未完成,是否取消支付","取消支付","继续支付");
        orderBackDialog.setOrderBackDialogListener(new OrderBackDialog.OrderBackDialogListener() {
            @Override
            public void OK() {

            }

            @Override
            public void cancel() {


                startActivity(new Intent(OrderPlayActivity.this,MyOderActivity.class));
                finish();
            }
        });
        Intent intent = getIntent();
        // The id is read under the literal "extra_id", not under one of the constants above.
        String playId =  intent.getStringExtra("extra_id");
        String playName = intent.getStringExtra(extraName);
        String price = intent.getStringExtra(extraPrice);

        String type = intent.getStringExtra(extraType);

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, OrderPlayFragment.newInstance(playId, playName, price, type)).commit();
        }
    }

  OrderBackDialog orderBackDialog;
    @Override
    public void onHomeAsUpClick() {

        orderBackDialog.show();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessHolder holder){

    // Events whose isPaySuccess is false leave the screen open.
    if(holder.isPaySuccess()){
        finish();
    }
    }

}
