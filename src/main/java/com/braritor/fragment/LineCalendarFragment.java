/*
 * Lets the user pick a departure date from a sticky-header calendar list, then hands that choice
 * back through EventBus and closes the host activity. Each of the three factories fills the
 * arguments Bundle with a title and place or with a begin timestamp; the package factory also sets
 * the line id and package index as plain fields. onActivityCreated reads these to set the title,
 * the place row and the adapter's starting date, and starts a package request whose callback loads
 * that package's prices into the adapter. A date tap only stores a BeginTime; the menu action
 * posts it through SelectionHandler and finishes the activity.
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
import com.braritor.bean.LinePackage;
import com.braritor.bean.LinePrices;
import com.braritor.event.BeginTime;
import com.braritor.listener.ItemClickListener;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class LineCalendarFragment extends BaseFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_PLACE = "place";
    private static final String KEY_BEGIN = "begin";
    /**
     * Set only by the three-argument factory and held on the instance rather than in the Bundle;
     * otherwise lineId stays null and packageIndex stays 0, so the first package's prices are
     * used.
     */
    private String lineId;
    private int packageIndex;
    /**
     * 显示日历的adapter
     */
    private CalendarAdapter adapter;
    private String title;
    /**
     * Null until a date is tapped, and submitSelection refuses to post while it is null.
     */
    private BeginTime selection;
    /**
     * Created in onActivityCreated on the main thread, so the posting and the finish() run from
     * the main looper's queue.
     */
    private SelectionHandler selectionHandler;
    @BindView(R.id.calendar_list)
    StickyListHeadersListView calendar_list;
    @BindView(R.id.calendar_place)
    TextView calendar_place;
    @BindView(R.id.calendar_place_divider)
    View calendar_place_divider;
    /**
     * 带标题和出发地
     *
     * @param title 标题
     * @param place 出发地
     */
    public static LineCalendarFragment newInstance(String title, String place) {
        LineCalendarFragment fragment = new LineCalendarFragment();
        Bundle bundle = new Bundle();
            // Either value may be null; onActivityCreated treats null and empty alike through
            // TextUtils.isEmpty.
            bundle.putString(KEY_TITLE, title);
            bundle.putString(KEY_PLACE, place);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 选套餐,带出发日期
     *
     * @param lineId       线路id
     * @param packageIndex 套餐下标
     * @param begin        出发日期
     */
    public static LineCalendarFragment newInstance(String lineId, int packageIndex, long begin) {
        LineCalendarFragment fragment = new LineCalendarFragment();
        fragment.lineId = lineId;
        fragment.packageIndex = packageIndex;
        Bundle bundle = new Bundle();
        // A begin of 0 is read back as "no start date", and the adapter is then built without one.
        bundle.putLong(KEY_BEGIN, begin);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 只带出发日期, end 未使用
     *
     * @param begin 出发日期
     */
    public static LineCalendarFragment newInstance(long begin, long end) {
        LineCalendarFragment fragment = new LineCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_BEGIN, begin);
        fragment.setArguments(bundle);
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
        selectionHandler = new SelectionHandler();
        // Starts the price request with whatever lineId the factory set; the response fills the
        // adapter built further down this method.
        loadLinePackage();
        Bundle bundle = getArguments();
        // All three factories set arguments, so this branch only covers a fragment built with the
        // plain constructor: default title, no place row, no start date.
        if (bundle == null) {
            calendar_place.setVisibility(View.GONE);
            calendar_place_divider.setVisibility(View.GONE);
            title = "选择游玩日期";
            adapter = new CalendarAdapter(getActivity(), dateClickListener);
        } else {
            if (TextUtils.isEmpty(bundle.getString(KEY_TITLE)) == false) {
                title = bundle.getString(KEY_TITLE);
            } else {
                title = "选择游玩日期";
            }

            if (TextUtils.isEmpty(bundle.getString(KEY_PLACE)) == false) {
                calendar_place.setVisibility(View.VISIBLE);
                calendar_place_divider.setVisibility(View.VISIBLE);
                calendar_place.setText(getString(R.string.calendar_place, bundle.getString(KEY_PLACE)));
            } else {
                calendar_place.setVisibility(View.GONE);
                calendar_place_divider.setVisibility(View.GONE);
            }
            // For example, newInstance(begin, end) with begin 0 gives the two-argument adapter,
            // and any non-zero begin is passed on as the calendar's starting date.
            if (bundle.getLong(KEY_BEGIN, 0) == 0) {
                adapter = new CalendarAdapter(getActivity(), dateClickListener);
            } else {
                    adapter = new CalendarAdapter(getActivity(), dateClickListener, bundle.getLong(KEY_BEGIN, 0));
                } 
        }
        setTitle(title);
        calendar_list.setAdapter(adapter);
        // Row clicks are not handled at list level; date taps reach this fragment only through the
        // dateClickListener given to the adapter.
        calendar_list.setOnItemClickListener(null);
    }

    /**
     * 获取线路套餐的信息
     */
    private void loadLinePackage() {
        getRestMethod().getLinePackageInfo(lineId, packageListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies this fragment's title each time it is shown again after being hidden.
        if (hidden == false) {
            setTitle(title);
        }
    }


    /**
     * listener接口 获取套餐价格以后 加入adapter中
     */
    OnRestCompletedListener packageListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse rest) {
            requestDone();
            // An error code of zero or below counts as success; a positive code leaves the adapter
            // without prices.
            if (rest.getError() <= 0) {
                LinePackage temp = JSON.parseObject(rest.getVal(), LinePackage.class);
                LongSparseArray<String> priceMap = new LongSparseArray<>();
                // Prices come from the package at packageIndex; an index past the end of the
                // package list makes get() throw.
                List<LinePrices> linePrices = temp.getPackage().get(packageIndex).getPriceList();
                for (int i = 0; i < linePrices.size(); i++) {
                    // Each entry's getData() value becomes the map key and its formatted price,
                    // prefixed with the yen sign, the label the adapter shows for that date.
                    priceMap.put(linePrices.get(i).getData(), "￥" + DeviceUtil.getFloat(linePrices.get(i)
                            .getPrice()));
                }
                adapter.setPriceMap(priceMap);
            }
        }
    };
    /**
     * 选择时间 的 listener
     */
    private ItemClickListener dateClickListener = new ItemClickListener() {
        @Override
        public void onClick(long begin) {
            // Each tap replaces the previous choice with a new BeginTime, so only the last tapped
            // date is submitted.
            selection = new BeginTime();
            selection.setBegin(begin);
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.next, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked, so every option item logs the DR2 event and submits the
        // selection.
        MobclickAgent.onEvent(getActivity(), "DR2");
        submitSelection();
        return true;
    }

    @Override
    public void onHomeAsUpClick() {
        super.onHomeAsUpClick();
        MobclickAgent.onEvent(getActivity(), "DR1");
    }

    /**
     * 提交日历中选择的 时间
     */
    private void submitSelection() {
        if (selection == null) {
            Toast.makeText(getActivity(), "请选择起止日期", Toast.LENGTH_SHORT).show();
        } else {
            // Dropping any still-queued message first keeps at most one pending, so several taps
            // before the queue runs lead to a single post and finish.
            if (selectionHandler.hasMessages(0)) {
                selectionHandler.removeMessages(0);
            }
            selectionHandler.sendEmptyMessageDelayed(0, 0);
        }
    }

    private class SelectionHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Posts the selection held when the message is handled, which is the latest tapped
            // date, and then closes the host activity.
            EventBus.getDefault().post(selection);
            getActivity().finish();
        }
    }

}
