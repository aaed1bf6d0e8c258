/*
 * Asks the server for one ticket group and its nearby recommendations, using the default city, the
 * current location and tourType. It then fills the page: opening hours, address, a notice line,
 * one folding section per ticket group with a row per ticket, and up to four restaurant cards and
 * four hotel cards. These rows and cards are inflated in code and appended to the bound
 * containers. Taps open ticket ordering or a web page (or login first), detail pages, city-wide
 * list pages, or a map. The preferential field is set by the request callback and read by
 * showPreferential, the ticket row builder and the location tap.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.UserSession;
import com.braritor.activity.AloneFoodActivity;
import com.braritor.activity.AloneHotelActivity;
import com.braritor.activity.AloneTicketActivity;
import com.braritor.activity.HotelDetailActivity;
import com.braritor.activity.RestaurantDetailActivity;
import com.braritor.activity.TicketOrderACtivity;
import com.braritor.activity.UserActivity;
import com.braritor.activity.WebActivity;
import com.braritor.base.BaseFragment;
import com.braritor.bean.ActivityType;
import com.braritor.bean.Recommend;
import com.braritor.bean.TourPreferential;
import com.braritor.data.LocationManager;
import com.braritor.manager.CityManager;
import com.braritor.model.Ticket;
import com.braritor.model.TicketGroup;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.widget.LinkClickSpan;

import java.util.List;

/**
 * 特惠页面
 */
public class TourPreferentialFragment extends BaseFragment {


    @BindView(R.id.time_text)
    TextView timeText;
    @BindView(R.id.camera_text)
    TextView cameraText;
    @BindView(R.id.location_text)
    TextView locationText;
    @BindView(R.id.adult_layout)
    LinearLayout adultLayout;
    @BindView(R.id.tour_food)
    GridLayout tourFood;
    @BindView(R.id.tour_hotel)
    GridLayout tourHotel;
    @BindView(R.id.food_title)
    TextView foodTitle;
    @BindView(R.id.hotel_title)
    TextView hotelTitle;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.other_ticket)
    TextView otherTicket;
    @BindView(R.id.nearby_food)
    TextView nearbyFood;
    @BindView(R.id.nearby_hotel)
    TextView nearbyHotel;

    /**
     * Passed as the last three drawable ids to addTab; 0 leaves those sides without a drawable.
     */
    private static final int DEFAULT_INDEX = 0;
    /**
     * Set only by newInstance as a plain field; a fragment created any other way sends 0.
     */
    int tourType;
    /**
     * Filled in loadPreferential and reused by every click handler as the city id extra.
     */
    int cityId;
    /**
     * Shared by all addTab calls: the first group added sets it to true, so only that group is
     * opened in code and later groups keep the visibility their layout inflates with.
     */
    boolean expanded=false;
    private TourPreferential preferential;
    /**
     * Only a reply with error <= 0 is parsed and shown; on error nothing changes, so preferential
     * stays null after a failed first load.
     */
    OnRestCompletedListener detailCallback=new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            requestDone();
            if (restResponse.getError()<=0){
                preferential=JsonUtils.parseObject(restResponse.getVal(),TourPreferential.class);
                showPreferential();
            }
        }
    };

    /**
     * An instance method that builds a separate fragment and writes tourType straight into its
     * field rather than into fragment arguments.
     */
    public TourPreferentialFragment newInstance(int tourType){
        TourPreferentialFragment  tourPreferentialFragment=new TourPreferentialFragment ();
        tourPreferentialFragment.tourType=tourType;
        return tourPreferentialFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root=inflater.inflate(R.layout.tour_preferential,container,false);
        // Fills the @BindView fields and wires the @OnClick methods through the binding class;
        // this must happen before loadPreferential's reply touches the views.
        ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts once the activity exists, so the views are bound before the callback
        // can reach them.
        loadPreferential();
    }

    private void loadPreferential() {
        double lat=LocationManager.getInstance().getLat();
        double lng=LocationManager.getInstance().getLng();
        cityId= CityManager.getInstance().getDefaultCityId();
        getRestMethod().getTicketGroupWithRecommend(cityId,tourType,"",lat,lng,detailCallback);
    }

    private void showPreferential() {
        setTitle(preferential.getLocationName()+"特惠");
        if (preferential.getOpenhour()!=null){
            // Concatenating with "" turns the opening hour into text whatever its type.
            timeText.setText(""+preferential.getOpenhour());
        }
        locationText.setText(preferential.getAddress());
        // Each pass overwrites cameraText, so with three notices only the third one's text stays
        // on screen.
        if (preferential.getNotifies()!=null&&preferential.getNotifies().size()>0){
            TourPreferential.Notifie model=null;
            for (int i=0;i<preferential.getNotifies().size();i++){
                model=preferential.getNotifies().get(i);
                cameraText.setText(model.getText());
            }
        }
        if (preferential.getGroups()!=null&&preferential.getGroups().size()>0){
            for (TicketGroup ticketList:preferential.getGroups()){
                // Each group adds one section to adultLayout in list order, with its name as the
                // header and its tickets as rows.
                addTab(adultLayout,ticketList.getGroupName(),ticketList.getTickets(),DEFAULT_INDEX,DEFAULT_INDEX,DEFAULT_INDEX,DEFAULT_INDEX);
            }
        }

        //餐厅
        List<Recommend> foodList=preferential.getRecommendDelicacy();
        int foodSize;
        // An empty list hides both the section title and the "nearby" link.
        if(foodList.size()==0){
            foodTitle.setVisibility(View.GONE);
            nearbyFood.setVisibility(View.GONE);
        }else {
            // At most four cards are shown: 7 restaurants give 4 cards, 3 give 3.
            if(foodList.size()>4){
                foodSize=4;
            }else {
                foodSize=foodList.size();
            }
            // The link to the full list stays only when four or more exist; with 3 there is
            // nothing more to see, so it is hidden.
            if (foodSize<4){
                nearbyFood.setVisibility(View.GONE);
            }
            for (int i=0;i<foodSize;i++){
                addFoodRecommend(tourFood,foodList.get(i));
            }
        }
        //酒店
        List<Recommend> hotelList=preferential.getRecommendHotel();
        int hotelSize;
        // Same rules as the restaurant section: empty hides the title and link, at most four
        // cards, link only when four or more.
        if(hotelList.size()==0){
            hotelTitle.setVisibility(View.GONE);
            nearbyHotel.setVisibility(View.GONE);
        }else {
            if(hotelList.size()>4){
                hotelSize=4;
            }else {
                hotelSize=hotelList.size();
            }
            if (hotelSize<4){
                nearbyHotel.setVisibility(View.GONE);
            }
            for (int i=0;i<hotelSize;i++){
                addHotelRecommend(tourHotel,hotelList.get(i));
            }
        }
    }

    //添加成人票
    public View addTab(LinearLayout parent, String name,List<Ticket> ticketList,int topImg, int rightImg, int bottomImg, int leftImg){
        // Builds one ticket group: a header with the group name and the first ticket's price, an
        // inner list with one row per ticket, and a header tap that folds the list. The name
        // view's tag holds the state, "1" open and "0" closed. The first ticket's price is read,
        // so the list must hold at least one ticket.
        View result= LayoutInflater.from(getActivity()).inflate(R.layout.ticket_layout_tab,parent,false);
        parent.addView(result);
        TextView account = (TextView) result.findViewById(R.id.adult_ticket);
        final ImageView ic=(ImageView) result.findViewById(R.id.image_ic);
        View ticket_type = result.findViewById(R.id.ticket_type);
        TextView tv_retailPrice = (TextView) result.findViewById(R.id.tv_retailPrice);
        account.setText(name);
        tv_retailPrice.setText(ticketList.get(0).getPrice());
        final LinearLayout innerParent=(LinearLayout) result.findViewById(R.id.ticket_layout1);
        for (Ticket ticket:ticketList){
            // Each ticket's first tag becomes the row's span text, so every ticket needs at least
            // one tag.
            addDeviceTab(innerParent,ticket.getName(),ticket.getPrice(),ticket.getTags().get(0),ticket.getTicketSource(),ticket.getURL(),ticket.getId(),ticket.getActivityType());
        }
        // Only the first group reaches this branch; it opens its list, shows the up arrow and
        // marks its tag "1".
        if (!expanded){
            innerParent.setVisibility(View.VISIBLE);
            expanded=true;
            ic.setBackgroundResource(R.drawable.ticket_arrrow_up);
            account.setTag("1");
        }
        ticket_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag "0" opens the list with the up arrow and sets "1"; any other tag closes it
                // with the down arrow and sets "0".
                if (account.getTag().equals("0")){
                    innerParent.setVisibility(View.VISIBLE);
                    ic.setBackgroundResource(R.drawable.ticket_arrrow_up);
                    account.setTag("1");
                }else{
                    innerParent.setVisibility(View.GONE);
                    ic.setBackgroundResource(R.drawable.ticket_arrrow_down);
                    account.setTag("0");
                }
            }
        });
        // The coupon icon goes on the left, and the other three ints fill top, right and bottom in
        // that order; 0 leaves a side empty.
        account.setCompoundDrawablesWithIntrinsicBounds(R.drawable.coupon_title_icon, rightImg, bottomImg, leftImg);
        return result;
    }

    //添加假标签
    public View addDeviceTab(LinearLayout parent, String name,String price,String  span,final String ticketSource,final String url, final String id, ActivityType activityType){
        // Builds one ticket row with name, price, activity badges, a queue count, an order button
        // and the tag shown as a span. Badges are added through the smaller overload into this
        // row's discount layout.
        View result= LayoutInflater.from(getActivity()).inflate(R.layout.ticket_layout_item,parent,false);
        parent.addView(result);
        final TextView  name_tv = (TextView)  result.findViewById(R.id.name);
        name_tv.setText(name);
        TextView spanTv=(TextView)result.findViewById(R.id.span);
        TextView priceTv=(TextView) result.findViewById(R.id.price);
        priceTv.setText(price);
        LinearLayout discountLayout= (LinearLayout) result.findViewById(R.id.discount);
        View paiduiLayout=result.findViewById(R.id.paidui_layout);
        TextView paiNum= (TextView) result.findViewById(R.id.pai_num);
        //此处添加活动逻辑
        if (activityType!=null){
            // The coupon badge appears only when the coupon text is non-null and not empty; the
            // same check guards the full-minus name below.
            if(activityType.getUniversalCoupon()!=null&&!activityType.getUniversalCoupon().equals("")){
                addDeviceTab(discountLayout,"购买成功后可获得"+activityType.getUniversalCoupon(), R.drawable.ic_give,0,0,0);
            }
            if(activityType.getFullMinus()!=null&&activityType.getFullMinus().getName()!=null&&!activityType.getFullMinus().getName().equals("")){
                addDeviceTab(discountLayout,activityType.getFullMinus().getName(),R.drawable.jian,0,0,0);
            }
            // The "usable coupon" badge depends only on the boolean flag.
            if(activityType.getIsUseCoupon()){
                addDeviceTab(discountLayout,"可用券", R.drawable.ic_coupon,0,0,0);
            }

        }
        //此处添加排队逻辑
        if(preferential.isQueue()){
            paiduiLayout.setVisibility(View.VISIBLE);

            paiNum.setText(""+preferential.getQueueQuentity());
        }
        Button submit=(Button) result.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at tap time; without a session the login screen opens with
                // request code 0 and nothing is ordered.
                if (UserSession.isLogin()){
                    // Tickets whose source is "yilule" open the in-app order screen by id; any
                    // other source opens the ticket's URL in WebActivity.
                    if(ticketSource.equals("yilule")){
                        Intent intent=new Intent(getActivity(), TicketOrderACtivity.class);
                        intent.putExtra("extra_id",id);
                        startActivity(intent);
                    }else {
                        Intent intent=new Intent(getActivity(),WebActivity.class);
                        intent.putExtra("extra_url",url);
                        startActivity(intent);
                    }
                }else {
                    startActivityForResult(new Intent(getActivity(),UserActivity.class),0);
                }

            }
        });
        // The span covers the whole tag text, from 0 to its length, and LinkClickSpan receives the
        // same text.
        SpannableString sp=new SpannableString(span);
        int length=sp.length();
        sp.setSpan(new LinkClickSpan(getActivity(),span),0,length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTv.setText(sp);
        return result;
    }

    //添加假标签
    public View addDeviceTab(LinearLayout parent, String name,int topImg, int rightImg, int bottomImg, int leftImg){
        // Builds one badge line with its icon; the first int lands on the left side, which is
        // where callers put their icon. Each call sets the parent's bottom padding to 10 px again,
        // so repeated badges leave the same padding.
        View result= LayoutInflater.from(getActivity()).inflate(R.layout.line_tab_item,parent,false);
        parent.addView(result);
        TextView  name_tv = (TextView)  result.findViewById(R.id.name);
        parent.setPadding(0,0,0,10);
        name_tv.setText(name);
        name_tv.setCompoundDrawablesWithIntrinsicBounds(topImg, rightImg, bottomImg, leftImg);
        return  result;
    }

    public View addFoodRecommend(GridLayout parent,final Recommend recommend){
        View result = LayoutInflater.from(getActivity()).inflate(R.layout.tour_preferential_item, parent, false);
        parent.addView(result);
        TextView name=(TextView)result.findViewById(R.id.recommend_name);
        TextView distance=(TextView)result.findViewById(R.id.tv_distance);
        ImageView image=(ImageView)result.findViewById(R.id.recommend_image);
        // The image is 45% of the screen width, and its height is 200/340 of that in integer math:
        // a 1080 px screen gives 486 by 285.
        int imageWidth=DeviceUtil.getScreenWidth(getActivity());
        imageWidth=imageWidth*45/100;
        int imageHeight=imageWidth*200/340;
        ImageLoadManager.displayImage(ImageLoadManager.getImageServer(recommend.getPhoto(),imageWidth,imageHeight,1),image,ImageLoadManager.getOptions());
        name.setText(recommend.getName());
        // The distance is read as meters and rounded to one decimal of a kilometre: 12345 gives
        // round(123.45) = 123, then 12.3 km.
        double dou = Math.round(recommend.getDistance()/100.00)/10.00;
        // Anything above 200 km, e.g. 250000 giving 250.0, is shown as ">200km" instead of the
        // number.
        if(dou>200){
            distance.setText(">200km");
        }else{
            distance.setText(String.valueOf(dou)+"km");
        }
        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The restaurant id goes under "extra_id" and the city under "LocationId".
                Intent intent=new Intent(getActivity(), RestaurantDetailActivity.class);
                intent.putExtra("extra_id",recommend.getId());
                intent.putExtra("LocationId",cityId);
                startActivity(intent);
            }
        });
        return result;
    }
    public View addHotelRecommend(GridLayout parent,final Recommend recommend){
        // Same card, sizing and distance rules as addFoodRecommend; only the tap target differs,
        // HotelDetailActivity.
        View result = LayoutInflater.from(getActivity()).inflate(R.layout.tour_preferential_item, parent, false);
        parent.addView(result);
        TextView name=(TextView)result.findViewById(R.id.recommend_name);
        TextView distance=(TextView)result.findViewById(R.id.tv_distance);
        ImageView image=(ImageView)result.findViewById(R.id.recommend_image);
        int imageWidth=DeviceUtil.getScreenWidth(getActivity());
        imageWidth=imageWidth*45/100;
        int imageHeight=imageWidth*200/340;
        ImageLoadManager.displayImage(ImageLoadManager.getImageServer(recommend.getPhoto(),imageWidth,imageHeight,1),image,ImageLoadManager.getOptions());
        name.setText(recommend.getName());
        double dou = Math.round(recommend.getDistance()/100.00)/10.00;
        if(dou>200){
            distance.setText(">200km");
        }else{
            distance.setText(String.valueOf(dou)+"km");
        }
        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), HotelDetailActivity.class);
                intent.putExtra("extra_id",recommend.getId());
                intent.putExtra("LocationId",cityId);
                startActivity(intent);
            }
        });
        return result;

    }
    /**
     * The list pages get the city id under "extra_id", while the detail pages use that key for the
     * item id.
     */
    @OnClick(R.id.nearby_food)
    public void clcikFood(View view){
        startActivity(new Intent(getActivity(),AloneFoodActivity.class).putExtra("extra_id",cityId));
    }
    @OnClick(R.id.nearby_hotel)
    public void clcikHotel(View view){
        startActivity(new Intent(getActivity(),AloneHotelActivity.class).putExtra("extra_id",cityId));

    }
    @OnClick(R.id.other_ticket)
    public void clcikTicket(View view){
        startActivity(new Intent(getActivity(),AloneTicketActivity.class).putExtra("extra_id",cityId));
    }
    @OnClick(R.id.location_text)
    public void clickLocation(View view){
        // Before the request returns, preferential is still null and the tap does nothing.
        if (preferential==null){
            return;
        }
        DeviceUtil.startMapForLoc(getActivity(),preferential.getCoordinate().getLat(),preferential.getCoordinate().getLng(),preferential
        .getLocationName());
    }

}
