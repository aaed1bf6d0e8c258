/*
 * Shows one restaurant package and lets the user order it. The package comes from one of two
 * sources. JSON handed to newInstanceOf is parsed and shown with the order button hidden. An id
 * from newInstance is sent by requestServer, and detailListener parses the reply. Both paths store
 * the result in restaurantPackage and call bindPackageData, which fills the bound views and builds
 * the tag and menu rows through the two addDeviceTab overloads. The four title clicks fold their
 * sections open and shut, and the order button goes to login first when no user session exists.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.UserSession;
import com.braritor.activity.FoodOrderActivity;
import com.braritor.activity.UserActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.RestaurantPackage;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RestaurantPackageFragment extends BaseEventFragment {



    /**
     * This is an instance method, so a caller needs an existing fragment to create one. The id is
     * also kept in arguments, so it is restored if the system recreates the fragment.
     */
    public RestaurantPackageFragment newInstance(String packageId){
        RestaurantPackageFragment fragment = new RestaurantPackageFragment();
        fragment.packageId  = packageId;
        Bundle args = new Bundle();
        // The key "package_id" must match the one requestServer reads. The field set above is lost
        // when the system recreates the fragment, but the arguments survive.
        args.putString("package_id", packageId);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.order_text)
    TextView orderText;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.activity_layout)
    LinearLayout activityLayout;
    @BindView(org.altbeacon.beacon.R.id.time)
    TextView time;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.buy_notice)
    TextView buyNotice;
    @BindView(R.id.buy_notice_layout)
    LinearLayout buyNoticeLayout;
    @BindView(R.id.refund)
    TextView refund;
    @BindView(R.id.refund_layout)
    LinearLayout refundLayout;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.menu)
    LinearLayout menu;
    @BindView(R.id.menu_layout)
    LinearLayout menuLayout;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.retailprice)
    TextView retailprice;
    @BindView(R.id.use_time)
    TextView use_time;
    @BindView(R.id.notice_title)
    TextView notice_title;
    @BindView(R.id.refund_title)
    TextView refund_title;
    @BindView(R.id.menu_title)
    TextView menu_title;
    @BindView(R.id.menulayout)
    View menuView;
    @BindView(R.id.menu_text)
    TextView menu_text;
    /**
     * Set by newInstance or read back from the arguments in requestServer, and sent as the order
     * extra by clickSubmit. It stays null for fragments made by newInstanceOf.
     */
    String packageId;
    /** The package as an order form hands it (FoodDetailsActivity): shown as it is, not fetched. */
    String packageJson;
    /**
     * Replaced on every parse and read by bindPackageData; null until the first parse.
     */
    RestaurantPackage restaurantPackage;
    /**
     * Request code for the login screen that clickSubmit starts.
     */
    private static final int REQUEST_LOGIN = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.food_order, container, false);
        // Fills the @BindView fields and wires the @OnClick handlers. Every view field is null
        // until this runs, so bindPackageData and the click handlers can only work after it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("美食套餐");
        // Each time the host activity is created the details are fetched again (unless they were
        // handed over) and all bound views are refilled.
        if (packageJson != null) {
            restaurantPackage = JsonUtils.parseObject(packageJson, RestaurantPackage.class);
            bindPackageData();
            // Only the handed-over path hides the order button; after a fetch the button keeps its
            // layout visibility.
            submit.setVisibility(View.GONE);
        } else {
            requestServer();
        }
    }

    /**
     * Static, unlike newInstance. The JSON goes only into a field, not into the arguments, and
     * packageId stays null, so onActivityCreated takes the parse branch and makes no server call.
     */
    public static RestaurantPackageFragment newInstanceOf(String packageJson) {
        RestaurantPackageFragment fragment = new RestaurantPackageFragment();
        fragment.packageJson = packageJson;
        return fragment;
    }

    /**
     * Runs only after a successful response. It assumes restaurantPackage is non-null; otherwise it
     * throws a NullPointerException.
     */
    private void bindPackageData(){
            orderText.setText(restaurantPackage.getName());
            tvPrice.setText(restaurantPackage.getPrice());
            // Clears earlier tags so that binding again, for example after the activity is
            // recreated, does not stack a second set.
            activityLayout.removeAllViews();
            // Up to three tags are added in a fixed order. "送" is added when the universal coupon
            // text is non-empty, "满" when the full-minus offer has a non-empty name, and "券" when
            // coupons may be used. A missing activity type adds none.
            if(restaurantPackage.getActivityType()!=null) {
                if (restaurantPackage.getActivityType().getUniversalCoupon() != null && !restaurantPackage.getActivityType().getUniversalCoupon().equals("")) {
                    addDeviceTab(activityLayout, "送", "购买成功后可获得" + restaurantPackage.getActivityType().getUniversalCoupon());
                }
                if (restaurantPackage.getActivityType().getFullMinus() != null && restaurantPackage.getActivityType().getFullMinus().getName() != null && !restaurantPackage.getActivityType().getFullMinus().getName().equals("")) {
                    addDeviceTab(activityLayout, "满", restaurantPackage.getActivityType().getFullMinus().getName());
                }
                if(restaurantPackage.getActivityType().getIsUseCoupon()){
                    addDeviceTab(activityLayout,"券","可用券");
                }
            }
        // The start and end stamps are taken as milliseconds since the epoch, which is what
        // Date.setTime expects. They print as yyyy-MM-dd in the device's default time zone, joined
        // by " 至 ".
        SimpleDateFormat matter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        date.setTime(restaurantPackage.getStartTimeStamp());
        Date date1 = new Date();
        date1.setTime(restaurantPackage.getEndTimeStamp());
        time.setText(matter.format(date)+" 至 "+matter.format(date1));
            buyNotice.setText(restaurantPackage.getUse());
            refund.setText(restaurantPackage.getCancel());
        // Package type 2 hides the menu block and shows the usage-time block; any other type
        // leaves both as laid out.
        if(restaurantPackage.getPackageType()==2){
            menuView.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
        }
            // With no menu items, the menu list is hidden and neither price is set. Otherwise one
            // package_item row is added per item, in list order, followed by the price and the
            // "￥"-prefixed retail price.
            if(restaurantPackage.getMenu()==null||restaurantPackage.getMenu().size()==0){
                menuLayout.setVisibility(View.GONE);
            }else{
                for(RestaurantPackage.Menus menus:restaurantPackage.getMenu()){
                    addDeviceTab(menu, menus);
                }
                price.setText(restaurantPackage.getPrice());
                retailprice.setText("￥"+restaurantPackage.getRetailPrice());
                // Draws the retail price struck through. Paint.setFlags sets the paint's whole
                // flag word to this single flag.
                retailprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // A remark fills the menu text. With neither a remark nor menu items, the menu block
            // is hidden and the time block shown, just as for package type 2.
            if(!TextUtils.isEmpty(restaurantPackage.getRemark())){
                menu_text.setText(restaurantPackage.getRemark());
            }else if(restaurantPackage.getMenu()==null||restaurantPackage.getMenu().size()==0){
                menuView.setVisibility(View.GONE);
                timeLayout.setVisibility(View.VISIBLE);
            }

    }
    /**
     * Inflates one menu row with attachToRoot false and adds it to the end of linear, so rows
     * appear in call order. Any name, count or price that is null or empty is shown as an empty
     * string.
     */
    public View addDeviceTab(LinearLayout linear, RestaurantPackage.Menus menus) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.package_item, linear, false);
        linear.addView(view);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView num = (TextView) view.findViewById(R.id.num);
        TextView tvprice = (TextView) view.findViewById(R.id.price);
        TextView price=(TextView)view.findViewById(R.id.tv_sign);
        if(!TextUtils.isEmpty(menus.getName())){
            name.setText(menus.getName());
        }else{
            name.setText("");
        }
        if(!TextUtils.isEmpty(menus.getCount())){
            num.setText(menus.getCount());
        }else{
            num.setText("");
        }
        if(!TextUtils.isEmpty(menus.getPrice())){
            tvprice.setText(menus.getPrice());
        }else{
            tvprice.setText("");
            // The view with id tv_sign, held in the local named price, is hidden together with the
            // empty price text.
            price.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Adds one hotel_grid_item row to linear, with typeText in the type view and detailText in the
     * detail view. bindPackageData uses it for the "送", "满" and "券" tags.
     */
    public View addDeviceTab(LinearLayout linear,String typeText,String detailText) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_grid_item, linear, false);
        linear.addView(view);
        TextView type = (TextView) view.findViewById(R.id.type);
        TextView detail = (TextView) view.findViewById(R.id.detail);
        type.setText(typeText);
        detail.setText(detailText);
        return view;
    }
    OnRestCompletedListener detailListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            // Called before the error check, so the request is marked done on failure as well as
            // on success.
            requestDone();
            // Only a positive error code counts as a failure. It is logged, and the views keep
            // whatever they showed before, while zero or negative codes go on to parse val.
            if (restResponse.getError() > 0) {
                LogUtil.d("code: " + restResponse.getError() + " msg: " + restResponse.getMessage());
                return;
            }
            restaurantPackage = JsonUtils.parseObject(restResponse.getVal(), RestaurantPackage.class);
            bindPackageData();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each of the four title handlers flips its section the same way. A visible section goes GONE
     * with a down arrow as the right drawable. Anything else, GONE or INVISIBLE, becomes VISIBLE
     * with an up arrow, and the left icon stays the section's own.
     */
    @OnClick(R.id.use_time)
    public void clickUseTime(View view){
        if(timeLayout.getVisibility()==View.VISIBLE){
            timeLayout.setVisibility(View.GONE);
            use_time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_package_time_icon, 0, R.drawable.food_package_arrowmore_down, 0);

        }else{
            timeLayout.setVisibility(View.VISIBLE);
            use_time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_package_time_icon, 0, R.drawable.food_package_arrowmore_up, 0);
        }
    }
    @OnClick(R.id.menu_title)
    public void clickMenu(View view){
        if(menuLayout.getVisibility()==View.VISIBLE){
            menuLayout.setVisibility(View.GONE);
            menu_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_package_menu, 0, R.drawable.food_package_arrowmore_down, 0);

        }else{
            menuLayout.setVisibility(View.VISIBLE);
            menu_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_package_menu, 0, R.drawable.food_package_arrowmore_up, 0);
        }
    }
    @OnClick(R.id.notice_title)
    public void clickNotice(View view){
        if(buyNoticeLayout.getVisibility()==View.VISIBLE){
            buyNoticeLayout.setVisibility(View.GONE);
            notice_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_package_buy_icon, 0, R.drawable.food_package_arrowmore_down, 0);
        }else{
            buyNoticeLayout.setVisibility(View.VISIBLE);
            notice_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_package_buy_icon, 0, R.drawable.food_package_arrowmore_up, 0);
        }
    }

    @OnClick(R.id.refund_title)
    public void clickRefund(View view){
        if(refundLayout.getVisibility()==View.VISIBLE){
            refundLayout.setVisibility(View.GONE);
            refund_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_package_return, 0, R.drawable.food_package_arrowmore_down, 0);
        }else{
            refundLayout.setVisibility(View.VISIBLE);
            refund_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_package_return, 0, R.drawable.food_package_arrowmore_up, 0);
        }
    }

    @Override
    public void requestServer() {
        // Fields are not restored when the system recreates the fragment, so the id is taken from
        // the arguments stored by newInstance. With neither source, packageId stays null and is
        // sent as is.
        if (packageId == null && getArguments() != null) {
            packageId = getArguments().getString("package_id");
        }
        getRestMethod().getRestaurantPackageDetails(packageId,detailListener);
    }

    @OnClick(R.id.submit)
    public void clickSubmit(View view){
        // A user who is not logged in is sent to UserActivity with REQUEST_LOGIN, and no order
        // screen opens on this tap.
        if (!UserSession.isLogin()) {
            startActivityForResult(new Intent(getActivity(), UserActivity.class), REQUEST_LOGIN);
        } else {
            Intent intent = new Intent(getActivity(), FoodOrderActivity.class);
            // FoodOrderActivity receives the package id under "extra_id".
            intent.putExtra("extra_id",packageId);
            startActivity(intent);
        }
    }
}
