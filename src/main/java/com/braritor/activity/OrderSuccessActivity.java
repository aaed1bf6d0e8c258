/*
 * Shows the result of a paid order, then a grid of recommended products. onCreate reads the order
 * id and pay type, picks a city id, and calls requestPaySuccess. That callback fills the name and
 * price, may show a coupon popup, and only on success starts the recommendation request, so the
 * two requests run one after the other. The recommendation callback fills OrderGridAdapter.
 * Tapping a grid item opens a detail screen chosen by the item's product type. The return button
 * opens MyOderActivity and closes this screen.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.AppConfig;
import com.braritor.adapter.OrderGridAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.OrderPaySuccess;
import com.braritor.bean.Recommend;
import com.braritor.data.LocationManager;
import com.braritor.manager.CityManager;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.PaySuccessPopWindow;

import java.util.List;

public class OrderSuccessActivity extends BaseActivity {
    public static final String extraPrice = "extra_price";
    public static final String extraType = "extra_type";
    /**
     * Read from "extra_id" and sent with both the pay-success and the recommendation request.
     */
    String orderId;
    /**
     * Read from extraType and sent only with the pay-success request.
     */
    String payType;
    String locationId;
    OrderGridAdapter adapter;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.order_gridview)
    GridView mGridView;
    @BindView(R.id.layout)
    View parentLayout;
    String productType;
    PaySuccessPopWindow popWindow;
    List<Recommend> recommendList;
    @BindView(R.id.recommend_title)
    TextView recommend_title;
    @BindView(R.id.return_order)
    Button return_order;
    /**
     * Calls requestDone first on both paths. An error code above zero is only logged, so the grid
     * stays empty and the title stays visible.
     */
    OnRestCompletedListener recommendCallback = new OnRestCompletedListener<RestResponse>() {

        @Override
        public void onCompleted(RestResponse rest) {
            requestDone();
            if(rest.getError()>0){
                LogUtil.d("code: " + rest.getError() + " msg: " + rest.getMessage());
            }else{
               recommendList = JsonUtils.parseArray(rest.getVal(),Recommend.class);
               // An empty list hides the title, but the list is still handed to the adapter.
               if(recommendList.size()==0){
                   recommend_title.setVisibility(View.GONE);
               }

                adapter.addData(recommendList);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay_success);
        setTitle("订单支付");
        ButterKnife.bind(this);
        orderId =  getIntent().getStringExtra("extra_id");

        payType= getIntent().getStringExtra(extraType);
        // Uses the located city's id when CityManager has one, else the default city id; both are
        // joined with "" to make a String, so id 12 becomes "12".
        locationId = CityManager.getInstance().getLocationCity() == null ? CityManager.getInstance().getDefaultCityId() + "" : CityManager.getInstance().getLocationCity().getId() + "";
        // The adapter must exist before requestPaySuccess, because the recommendation callback
        // adds its data to it.
        adapter = new OrderGridAdapter(this);
        mGridView.setAdapter(adapter);
        popWindow = new PaySuccessPopWindow(this);
        requestPaySuccess();
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Product types are matched case-sensitively against fixed strings; an item whose
                // type matches none of them does nothing when tapped.
                Recommend recommend = adapter.getItem(position);
                if ("Line".equals(recommend.getProductType())) {
                    Intent intent = new Intent(OrderSuccessActivity.this, LineDetailActivity.class);
                    intent.putExtra("extra_id", recommend.getId());
                    intent.putExtra("LocationId", locationId);
                    startActivity(intent);
                } else if ("Delicacy".equals(recommend.getProductType())) {
                    Intent intent = new Intent(OrderSuccessActivity.this, RestaurantDetailActivity.class);
                    intent.putExtra("extra_id", recommend.getId());
                    intent.putExtra("LocationId", locationId);
                    startActivity(intent);
                } else if ("Hotel".equals(recommend.getProductType())) {
                    Intent intent = new Intent(OrderSuccessActivity.this, HotelDetailActivity.class);
                    intent.putExtra("extra_id", recommend.getId());
                    intent.putExtra("LocationId", locationId);
                    startActivity(intent);
                } else if ("Travel".equals(recommend.getProductType())) {
                    startActivity(new Intent(OrderSuccessActivity.this, NewnessPlayDetailsActivity.class).putExtra("extra_id"
                            , recommend.getId()).putExtra("LocationId", locationId));
                } else if("Commodity".equals(recommend.getProductType())){
                    // This type is opened through AppConfig.redirectData rather than a direct
                    // intent, and no LocationId is passed.
                    AppConfig.redirectData(OrderSuccessActivity.this,recommend.getId(),11);

                }
            }
        });
    }


    private void requestPaySuccess() {

        // Its callback, paySuccessCallback, calls requestRecommendations on success, which starts
        // the second request of the chain.
        obtainRestMethodWithProgress().paySuccess(payType, orderId, paySuccessCallback);
    }

    OnRestCompletedListener paySuccessCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse rest) {
            requestDone();
            // On an error the response is only logged: name, price and grid are left unset and no
            // recommendations are requested.
            if(rest.getError()>0){
                LogUtil.d("code: " + rest.getError() + " msg: " + rest.getMessage());
            }else{
                OrderPaySuccess orderPaySuccess = JsonUtils.parseObject(rest.getVal(),OrderPaySuccess.class);
                showPaySuccess(orderPaySuccess);

                requestRecommendations();
            }

        }
    };
    private void requestRecommendations() {
        // Coordinates are read from LocationManager at the moment of the request, not stored in
        // onCreate.
        double latitude = LocationManager.getInstance().getLat();
        double longitude = LocationManager.getInstance().getLng();
        obtainRestMethodWithProgress().recomendOrderBlockQuery(orderId, productType, locationId, latitude, longitude, recommendCallback);
    }


    /**
     * Fills both text views from the parsed response; the amount string is shown as the server
     * returned it.
     */
    private void showPaySuccess(OrderPaySuccess orderPaySuccess) {

        name.setText(orderPaySuccess.getName());
        price.setText(orderPaySuccess.getAmount());
        // The popup is initialised and shown only when the coupon amount string is not null or empty.
        if(!TextUtils.isEmpty(orderPaySuccess.getCouponAmount())){
            popWindow.init(orderPaySuccess.getCouponAmount());
            popWindow.showAtLocation(parentLayout);
        }
        }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.return_order)
    public void  clickreturn(View  view){
        startActivity(new Intent(this,MyOderActivity.class));
        finish();
    }
}
