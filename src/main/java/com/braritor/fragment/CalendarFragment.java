/*
 * Lets the user pick a begin and end date from a calendar list and delivers the range over
 * EventBus. The factory methods store an optional title, place, previous range and JSON price list
 * in the arguments. onActivityCreated turns these into the header, the title and a
 * CalendarAdapter. The adapter reports picks through dateChooseListener: a reset starts a new
 * one-day range, and a second pick sets its end and schedules delivery after half a second. The
 * toolbar item delivers at once instead, and CalendarHandler posts the range and closes
 * CalendarActivity when that is the host.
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

import com.braritor.activity.CalendarActivity;
import com.braritor.adapter.CalendarAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.bean.PriceList;
import com.braritor.event.BeginEnd;
import com.braritor.listener.ChosenResetListener;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CalendarFragment extends BaseFragment {
    private static final String ARG_BEGIN = "begin";
    private static final String ARG_END = "end";
    private static final String ARG_TITLE = "title";
    private static final String ARG_PLACE = "place";
    /**
     * Key for the JSON price list, not a page number.
     */
    private static final String ARG_PAGE = "page";
    @BindView(R.id.calendar_list)
    StickyListHeadersListView calendar_list;
    private CalendarAdapter adapter;
    /**
     * Null until the first date is picked; postResult refuses to deliver while it is null.
     */
    private BeginEnd dateRange;
    /**
     * Created in onActivityCreated with the default constructor, so it handles messages on the
     * thread that calls that method, the main thread for fragment callbacks.
     */
    private CalendarHandler handler;

    @BindView(R.id.calendar_place)
    TextView calendar_place;
    @BindView(R.id.calendar_place_divider)
    View calendar_place_divider;

    /**
     * Kept so onHiddenChanged can restore the title when the fragment is shown again.
     */
    private String title;

    public CalendarFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CalendarFragment.
     */
    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    /**
     * 带有地点，标题的构造方法
     */
    public static CalendarFragment newInstance(String title, String place) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_PLACE, place);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param begin 上一次已选起始时间
     * @param end   上一次已选结束时间
     */
    public static CalendarFragment newInstance(long begin, long end) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_BEGIN, begin);
        args.putLong(ARG_END, end);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param begin 上一次已选起始时间
     * @param end   上一次已选结束时间
     */
    public static CalendarFragment newInstance(long begin, long end, String json) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_BEGIN, begin);
        args.putLong(ARG_END, end);
        args.putString(ARG_PAGE, json);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取价格表的构造方法
     */
    public static CalendarFragment newInstance(String json) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PAGE, json);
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
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // The handler must exist before any pick, because onChosen and postResult both use it.
        handler = new CalendarHandler();
        Bundle bundle = getArguments();
        // With no arguments, the place header is hidden and no previous range or prices are shown.
        if (bundle == null) {
            calendar_place.setVisibility(View.GONE);
            calendar_place_divider.setVisibility(View.GONE);
            title = "选择起止日期";
            adapter = new CalendarAdapter(getActivity(), dateChooseListener);
        } else {
            if (TextUtils.isEmpty(bundle.getString(ARG_TITLE))) {
                title = "选择起止日期";
            } else {
                title = bundle.getString(ARG_TITLE);
            }
            // 判断时候显示地点title
            if (TextUtils.isEmpty(bundle.getString(ARG_PLACE))) {
                calendar_place.setVisibility(View.GONE);
                calendar_place_divider.setVisibility(View.GONE);
            } else {
                calendar_place.setVisibility(View.VISIBLE);
                calendar_place_divider.setVisibility(View.VISIBLE);
                calendar_place.setText(getString(R.string.calendar_place, bundle.getString(ARG_PLACE)));
            }
            // 判断时候有起始时间记录
            if (bundle.getLong(ARG_BEGIN, 0) == 0) {
                adapter = new CalendarAdapter(getActivity(), dateChooseListener);
            } else {
                adapter = new CalendarAdapter(getActivity(), dateChooseListener, bundle.getLong(ARG_BEGIN, 0), bundle.getLong(ARG_END, 0));
            }
            if (!TextUtils.isEmpty(bundle.getString(ARG_PAGE))) {
                String json = bundle.getString(ARG_PAGE);
                LogUtil.i("json: " + json);
                LongSparseArray<String> data = new LongSparseArray<>();

                List<PriceList> priceLists = JsonUtils.parseArray(json, PriceList.class);
                for (int i = 0; i < priceLists.size(); i++) {
                    // Maps each entry's date to its price prefixed with a yuan sign: for example,
                    // a date d with Price 120 becomes d -> "￥120" for the adapter.
                    data.put(priceLists.get(i).Date, "￥" + priceLists.get(i).Price);
                }
                adapter.setPriceMap(data);
            }
        }
        setTitle(title);

        calendar_list.setAdapter(adapter);
        calendar_list.setOnItemClickListener(null);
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
        // Replaces the menu with R.menu.next, whose item triggers delivery in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.next, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // menu item 点击
        MobclickAgent.onEvent(getActivity(), "DR2");
        postResult();
        return true;
    }

    private void postResult() {
        if (dateRange == null) {
            Toast.makeText(getActivity(), "请选择起止日期", Toast.LENGTH_SHORT).show();
        } else {
            // Equal begin and end means only one day has been picked, and oneChoose is called on
            // the adapter before delivery.
            if (dateRange.getEnd() == dateRange.getBegin()) {
                adapter.oneChoose();
            }
            // Removing a pending delayed delivery first keeps it to one post. For example, a pick
            // at t=0 schedules delivery at 500 ms; pressing next at 200 ms cancels that and
            // delivers now.
            if (handler.hasMessages(0)) {
                handler.removeMessages(0);
            }
            handler.sendEmptyMessageDelayed(0, 0);
        }
    }

    private ChosenResetListener dateChooseListener = new ChosenResetListener() {
        @Override
        public void onReset(long newBegin) {
            // Each reset makes a new object, so a range already posted is not changed by later
            // picks.
            dateRange = new BeginEnd();
            dateRange.setBegin(newBegin);
            dateRange.setEnd(newBegin);
        }

        @Override
        public void onChosen(long lastEnd) {
            // This relies on onReset having created dateRange first. Delivery follows 500 ms later
            // unless postResult sends first.
            dateRange.setEnd(lastEnd);
            handler.sendEmptyMessageDelayed(0, 500);
        }
    };

    @Override
    public void onHomeAsUpClick() {
        super.onHomeAsUpClick();
        MobclickAgent.onEvent(getActivity(), "DR1");
    }

    private class CalendarHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // 发送所选日期范围
            EventBus.getDefault().post(dateRange);
            // Only a CalendarActivity host is finished; other hosts keep the fragment and just
            // receive the event.
            if (getActivity() instanceof CalendarActivity) {
                getActivity().finish();
            }
        }
    }
}
