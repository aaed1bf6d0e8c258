/*
 * Sends the order id, result text and pay type taken from the hosting activity's intent to the
 * server through keyPaymentSuccess, then parses the reply into a TourOrder. A reply whose code is
 * "202" sends the same request again, so checking goes on until the server answers with another
 * code. A FinishOrderEvent on the event bus closes the hosting activity on the main thread.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.TourOrder;
import com.braritor.event.FinishOrderEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TourOrderFragment extends BaseEventFragment {
    //像服务器请求结果
    OnRestCompletedListener orderCallback=new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            requestDone();
            // A positive error only logs the message: tourOrder stays unset and initView is not
            // called, so no further request is made.
            if (restResponse.getError()>0){
                LogUtil.d(restResponse.getMessage());
            }else {
                tourOrder= JsonUtils.parseObject(restResponse.getVal(),TourOrder.class);
                initView();
            }
        }
    };
    String orderId,resultInfo;
    int payType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tour_order,container,false);
    }
    TourOrder tourOrder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("订单处理");
        orderId=getActivity().getIntent().getStringExtra("orderId");
        resultInfo=getActivity().getIntent().getStringExtra("resultInfo");
        // The pay type falls back to 0 when the intent has no "type" extra.
        payType=getActivity().getIntent().getIntExtra("type",0);
        requestPaymentResult();
    }

    private void requestPaymentResult() {
        getRestMethod().keyPaymentSuccess(orderId,payType,resultInfo,orderCallback);
    }

    //判断支付结果，重新请求或者直接到此view
    public void initView() {
    //使用此view的页面action必须要传入订单id
        if (!tourOrder.getCode().equals("200")){//支付失败
            if (tourOrder.getCode().equals("202")){//系统正在处理，重新请求
                // Resends at once with the same orderId, payType and resultInfo, with no delay or
                // count, so each "202" reply starts one more round trip.
                requestPaymentResult();
            }
            if (tourOrder.getCode().equals("201")){
            }
        }
    }
    /**
     * Runs on the main thread because finish() touches the activity; getActivity() is used as-is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishOrderEvent finishOrderEvent){
        getActivity().finish();
    }
}
