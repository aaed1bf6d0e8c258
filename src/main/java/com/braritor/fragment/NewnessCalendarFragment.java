/*
 * Shows a calendar of dates and lets the user pick one start day. The choice is handed back
 * through the default EventBus, and then the host activity finishes. The factory methods store the
 * mode in the arguments, and onActivityCreated reads them to set the title, the optional place
 * line and the adapter's starting day. It also requests order detail, whose price list reaches the
 * adapter as a day-to-price map. Date taps and the menu action both schedule the same handler
 * message, and the handler posts whatever selection holds when it runs.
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

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.adapter.CalendarAdapter;
import com.braritor.event.BeginTime;
import com.braritor.base.BaseFragment;
import com.braritor.bean.NewnessPackage;
import com.braritor.net.response.RestResponse;
import com.braritor.listener.ItemClickListener;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class NewnessCalendarFragment extends BaseFragment {

    @BindView(R.id.calendar_list)
    StickyListHeadersListView calendar_list;
    @BindView(R.id.calendar_place)
    TextView calendar_place;
    @BindView(R.id.calendar_place_divider)
    View calendar_place_divider;

    private static final String KEY_TITLE = "title";
    private static final String KEY_PLACE = "place";
    private static final String KEY_BEGIN = "begin";
    private static final String KEY_END = "end";
    private static final String KEY_PACKAGE_ID = "packageId";
    private static final String KEY_PACKAGE_INDEX = "packageIndex";

    private BeginTime selection;

    private String title;
    private String packageId;
    /**
     * Index into the response's package list whose prices are shown; it is 0 when the arguments
     * lack it.
     */
    private int packageIndex;
    /**
     * Created in onActivityCreated with no looper argument, so its messages run on that callback's
     * thread; both submit paths need it to be non-null.
     */
    private DateSelectHandler handler;

    private CalendarAdapter calendarAdapter;

    /**
     * Package form: packageId and packageIndex are kept in the arguments, so they survive the
     * fragment being recreated.
     */
    public static NewnessCalendarFragment newInstance(String packageId, int index, long packTime) {
        NewnessCalendarFragment fragment = new NewnessCalendarFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PACKAGE_ID, packageId);
        args.putInt(KEY_PACKAGE_INDEX, index);
        // packTime shares the begin key, so onActivityCreated uses it as the starting day when it
        // is non-zero.
        args.putLong(KEY_BEGIN, packTime);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No begin is stored here, so getLong later returns 0 and the adapter is built without a
     * starting day.
     */
    public static NewnessCalendarFragment newInstance(String title, String place) {
        NewnessCalendarFragment fragment = new NewnessCalendarFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_PLACE, place);
        fragment.setArguments(args);
        return fragment;
    }


    public static NewnessCalendarFragment newInstance(long begin, long end) {
        NewnessCalendarFragment fragment = new NewnessCalendarFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_BEGIN, begin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onActivityCreated(savedInstanceState);
        handler = new DateSelectHandler();
        // Arguments are read before loadOrderDetail, so packageId and packageIndex are set for
        // both the request and the parsing of its reply; with no arguments, packageId stays null.
        Bundle args = getArguments();
        if (args != null) {
            packageId = args.getString(KEY_PACKAGE_ID);
            packageIndex = args.getInt(KEY_PACKAGE_INDEX, 0);
        }
        loadOrderDetail();
        if (args == null) {
            calendar_place.setVisibility(View.GONE);
            calendar_place_divider.setVisibility(View.GONE);
            title = "选择游玩日期";
            calendarAdapter = new CalendarAdapter(getActivity(), dateClickListener);
        } else {
            if (TextUtils.isEmpty(args.getString(KEY_TITLE))) {
                title = "选择游玩日期";
            } else {
                title = args.getString(KEY_TITLE);
            }

            if (TextUtils.isEmpty(args.getString(KEY_PLACE))) {
                calendar_place.setVisibility(View.GONE);
                calendar_place_divider.setVisibility(View.GONE);
            } else {
                calendar_place.setVisibility(View.VISIBLE);
                calendar_place_divider.setVisibility(View.VISIBLE);
                calendar_place.setText(getString(R.string.calendar_place, args.getString(KEY_PLACE)));
            }

            // A value of 0, which is also getLong's result when the key is missing, picks the
            // adapter constructor that has no starting day.
            if (args.getLong(KEY_BEGIN, 0) == 0) {
                calendarAdapter = new CalendarAdapter(getActivity(), dateClickListener);
            } else {
                calendarAdapter = new CalendarAdapter(getActivity(), dateClickListener, args.getLong(KEY_BEGIN, 0));
            }

        }
        setTitle(title);

        calendar_list.setAdapter(calendarAdapter);
        // Clicks on list rows are cleared here; day picks arrive through dateClickListener, which
        // is given to the adapter.
        calendar_list.setOnItemClickListener(null);
    }

    private void loadOrderDetail() {
        getRestMethod().getnovelPlayOrderDetailV2(packageId, priceListener);

    }
    /**
     * requestDone runs first in both outcomes. An error above 0 ends the call with no prices set.
     * Otherwise val is parsed, and the price list of package packageIndex becomes a map from each
     * entry's data value to "￥" plus its adult price. For example, three entries give three keys,
     * and a repeated key keeps the later price.
     */
    OnRestCompletedListener priceListener = new OnRestCompletedListener<RestResponse>() {

        @Override
        public void onCompleted(RestResponse result) {
            requestDone();
            if (result.getError() > 0)
                return;
            else {
                NewnessPackage novelPackage = JsonUtils.parseObject(result.getVal(), NewnessPackage.class);
                LongSparseArray<String> priceMap = new LongSparseArray<>();
                List<NewnessPackage.PackageList.PriceLists> list = novelPackage.getPackage().get(packageIndex).getPriceList();
                for (int i=0;i<list.size();i++){
                    priceMap.put(list.get(i).getData(), "￥" + DeviceUtil.getFloat(list.get(i).getAdultPrice()));//添加集合
                }

                calendarAdapter.setPriceMap(priceMap);
            }
        }
    };
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Title is only assigned in onActivityCreated and is reapplied each time the fragment is
        // shown again.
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
        // The item id is not checked, so every menu item logs the same analytics event and
        // submits.
        MobclickAgent.onEvent(getActivity(), "DR2");

        submitSelection();
        return true;
    }

    private void submitSelection() {
        if (selection == null) {
            Toast.makeText(getActivity(), "请选择起止日期", Toast.LENGTH_SHORT).show();
            return;
        }

        // Removing any queued message first collapses repeated submits into one post; the zero
        // delay still defers handling until the current callback returns.
        if (handler.hasMessages(0))
            handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 0);
    }

    @Override
    public void onHomeAsUpClick() {
        super.onHomeAsUpClick();
        MobclickAgent.onEvent(getActivity(), "DR1");

    }

    private ItemClickListener dateClickListener = new ItemClickListener() {
        @Override
        public void onClick(long begin) {

            // Each tap replaces selection with a new BeginTime that holds only the tapped value,
            // then schedules the same message as the menu path, so a single tap already finishes
            // the screen.
            selection = new BeginTime();
            selection.setBegin(begin);

            if (handler.hasMessages(0))
                handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 0);
        }
    };


    private class DateSelectHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            // Subscribers to the default bus receive the selected BeginTime before the host
            // activity is finished.
            EventBus.getDefault().post(selection);
            getActivity().finish();

        }
    }
}
