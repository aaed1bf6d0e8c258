/*
 * Shows ticket prices for about two months ahead in a sticky-header calendar and lets the user
 * pick one day, which is handed back over EventBus before the activity closes. onActivityCreated
 * reads whichever arguments a newInstance factory stored to set the title and the optional place
 * row. It then calls loadTicketPrices, which sends a booking-rule JSON request; the reply, in
 * priceListener, fills the adapter's price map for the chosen route. Tapping a day in
 * CalendarAdapter sets beginEvent through dateClickListener, and the next menu item checks it and
 * schedules FinishHandler, which posts it and finishes.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.adapter.CalendarAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.data.OrderDetail;
import com.braritor.event.BeginTimestamp;
import com.braritor.listener.ItemClickListener;
import com.braritor.model.BookingRuleWrapper;
import com.braritor.model.CommodityBooking;
import com.braritor.model.DailyPrice;
import com.braritor.model.TransitTimes;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TicketCalendarFragment extends BaseFragment {
    private static final String KEY_BEGIN = "begin";
    private static final String KEY_TITLE = "title";
    private static final String KEY_PLACE = "place";
    private static final String KEY_COMMODITY = "commodity";
    private static final String KEY_ROUTE = "route";

    @BindView(R.id.calendar_list)
    StickyListHeadersListView calendar_list;
    @BindView(R.id.calendar_place)
    TextView calendar_place;
    @BindView(R.id.calendar_place_divider)
    View calendar_place_divider;

    /**
     * Kept so onHiddenChanged can apply it again when the fragment is shown.
     */
    private String title;
    /**
     * Null until a day is tapped; confirmSelection refuses to finish while it is null, and each
     * tap replaces it.
     */
    private BeginTimestamp beginEvent;
    private CalendarAdapter priceAdapter;
    private FinishHandler handler;

    private String commodityId;
    /**
     * Index into the reply's ticket price info list; 0 when the arguments hold no route, since
     * Bundle.getInt defaults to 0.
     */
    private int routeIndex;

    /**
     * The commodity and route go into the arguments, so a fragment the system recreates still
     * asks the prices of the same ticket.
     */
    public static TicketCalendarFragment newInstance(String commodityId,
                                                     int routeIndex) {
        TicketCalendarFragment fragment = new TicketCalendarFragment();
        Bundle data = new Bundle();
        data.putString(KEY_COMMODITY, commodityId);
        data.putInt(KEY_ROUTE, routeIndex);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Stores only the title and place, so commodityId stays null and routeIndex 0 when the prices
     * load.
     */
    public static TicketCalendarFragment newInstance(String title, String place) {
        TicketCalendarFragment fragment = new TicketCalendarFragment();
        Bundle data = new Bundle();
        data.putString(KEY_TITLE, title);
        data.putString(KEY_PLACE, place);
        fragment.setArguments(data);
        return fragment;
    }

    public static TicketCalendarFragment newInstance(long begin, long end) {
        TicketCalendarFragment fragment = new TicketCalendarFragment();
        Bundle data = new Bundle();
        data.putLong(KEY_BEGIN, begin);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_calendar, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here on the main thread, so FinishHandler runs on the main looper.
        handler = new FinishHandler();
        Bundle data = getArguments();
        priceAdapter = new CalendarAdapter(getActivity(), dateClickListener);
        // The "next" menu is the only way to confirm, so it is on however the fragment was built;
        // with no arguments the place row is hidden.
        setHasOptionsMenu(true);
        if (data == null) {
            calendar_place.setVisibility(View.GONE);
            calendar_place_divider.setVisibility(View.GONE);
            // With no arguments, commodityId stays null and routeIndex stays 0 for the price
            // request.
            title = "选择游玩日期";
        } else {
            commodityId = data.getString(KEY_COMMODITY);
            routeIndex = data.getInt(KEY_ROUTE);
            // An empty or absent title falls back to the same default heading as the no-arguments
            // case.
            if (TextUtils.isEmpty(data.getString(KEY_TITLE))) {
                title = "选择游玩日期";
            } else {
                title = data.getString(KEY_TITLE);
            }
            if (TextUtils.isEmpty(data.getString(KEY_PLACE))) {
                calendar_place.setVisibility(View.GONE);
                calendar_place_divider.setVisibility(View.GONE);
            } else {
                calendar_place.setVisibility(View.VISIBLE);
                calendar_place_divider.setVisibility(View.VISIBLE);
                calendar_place.setText(
                        getString(R.string.calendar_place, data.getString(KEY_PLACE)));
            }
        }
        setTitle(title);
        calendar_list.setAdapter(priceAdapter);
        // Days are picked through dateClickListener given to CalendarAdapter, not through the
        // list's item clicks.
        calendar_list.setOnItemClickListener(null); // 禁用点击
        loadTicketPrices();
    }

    /**
     * The request window spans today and the date two calendar months later, both as yyyy-MM-dd
     * strings, for commodityId wrapped as a booking rule; the reply goes to priceListener.
     */
    private void loadTicketPrices() {
        CommodityBooking commodityBooking = new CommodityBooking();
        TransitTimes bookingdate = new TransitTimes();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String ETD;
        String ETA;
        Calendar c = GregorianCalendar.getInstance();
        // The first string is taken before MONTH is added, and the same Calendar then gives the
        // far end of the window.
        ETD = sdf.format(c.getTime());
        c.add(Calendar.MONTH, 2);
        ETA = sdf.format(c.getTime());
        bookingdate.setETA(ETD);
        bookingdate.setETD(ETA);
        commodityBooking.setCommodityId(commodityId + "");
        commodityBooking.setBookingDate(bookingdate);
        BookingRuleWrapper bookingRuleWrapper = new BookingRuleWrapper();
        bookingRuleWrapper.setBookingRule(commodityBooking);
        String jsonstr = JsonUtils.toJSONString(bookingRuleWrapper);
        getRestMethod().getTicketPrice(jsonstr, priceListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setTitle(title);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.next, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is treated as the next action and logged under "DR2"; returning true
        // marks it handled.
        MobclickAgent.onEvent(getActivity(), "DR2");
        confirmSelection();
        return true;
    }


    private void confirmSelection() {
        if (beginEvent == null) {
            Toast.makeText(getActivity(), "请选择起止日期", Toast.LENGTH_SHORT).show();
        } else {
            // Dropping a pending message first keeps repeated taps from queueing more than one
            // finish; the zero delay still defers it until the current callback returns.
            if (handler.hasMessages(0)) {
                handler.removeMessages(0);
            }
            handler.sendEmptyMessageDelayed(0, 0);
        }
    }

    @Override
    public void onHomeAsUpClick() {
        super.onHomeAsUpClick();
        MobclickAgent.onEvent(getActivity(), "DR1");
    }

    /**
     * As an inner class, handleMessage reads whatever beginEvent holds when it runs, posts it to
     * the default EventBus and only then finishes the activity.
     */
    private class FinishHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            EventBus.getDefault().post(beginEvent);
            getActivity().finish();
        }
    }


    OnRestCompletedListener priceListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            // requestDone runs for every reply, success or not; an error reply leaves the
            // adapter's price map unchanged.
            requestDone();
            if (restResponse.getError() <= 0) {
                OrderDetail orderDetail = JSON.parseObject(restResponse.getVal(), OrderDetail.class);
                LongSparseArray<String> priceMap = new LongSparseArray<>();
                // Only the prices of the route at routeIndex are used; the other routes in the
                // reply are ignored.
                List<DailyPrice> priceList = orderDetail.getTicketPriceInfo().get(routeIndex).getPrices();
                for (DailyPrice dailyPrice : priceList) {
                    String s = dailyPrice.getDate();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    long k = 0;
                    try {
                        // The key is the start of that day in the default time zone, in
                        // milliseconds; a date that fails to parse is stored under key 0.
                        k = sdf.parse(s).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    priceMap.put(k, "\uffe5" + dailyPrice.getPrice());
                }
                priceAdapter.setPriceMap(priceMap);
            }
        }

    };

    private ItemClickListener dateClickListener = new ItemClickListener() {

        @Override
        public void onClick(long clickday) {
            // Each tap builds a new event holding only the begin time, replacing any earlier
            // choice.
            beginEvent = new BeginTimestamp();
            beginEvent.setBegin(clickday);
        }
    };


}
