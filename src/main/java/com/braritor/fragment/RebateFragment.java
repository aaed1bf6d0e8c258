/*
 * Shows a retailer's balance and totals, and a paged list with sticky headers of commission
 * entries that can be filtered by month and by status. onActivityCreated fills the summary texts,
 * wraps the list adapter in a load-more adapter, builds the year, month and status wheels and asks
 * for page 0. Each response replaces the rows on page 0 and appends them otherwise, and
 * endlessListener asks for the next page. The wheels only change pending state; the confirm clicks
 * copy it into the filter fields and reload from the first page.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.priralor.wheel.OnWheelChangedListener;
import com.priralor.wheel.WheelView;
import com.braritor.activity.WebActivity;
import com.braritor.adapter.RebateAdapter;
import com.braritor.adapter.StickyLoadMoreAdapter;
import com.braritor.adapter.WheelTextAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.bean.Rebate;
import com.braritor.bean.RebateData;
import com.braritor.bean.RetailerInfo;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RebateFragment extends BaseFragment {
    @BindView(R.id.rebate_available)
    TextView rebateAvailable;
    @BindView(R.id.rebate_total)
    TextView rebateTotal;
    @BindView(R.id.rebate_frozen)
    TextView rebateFrozen;
    @BindView(R.id.rebate_list)
    StickyListHeadersListView rebateList;
    @BindView(R.id.wheel_year)
    WheelView wheelYear;
    @BindView(R.id.wheel_month)
    WheelView wheelMonth;
    @BindView(R.id.rebate_date_panel)
    FrameLayout rebateDatePanel;
    @BindView(R.id.wheel_status)
    WheelView wheelStatus;
    @BindView(R.id.rebate_status_panel)
    FrameLayout rebateStatusPanel;
    @BindView(R.id.rebate_status)
    TextView rebateStatus;
    @BindView(R.id.rebate_time)
    TextView rebateTime;
    @BindView(R.id.no_brokerage_order)
    TextView noBrokerageOrder;
    @BindView(R.id.brokerage_order)
    TextView brokerageOrder;

    WheelTextAdapter statusAdapter;
    WheelTextAdapter yearAdapter;
    WheelTextAdapter monthAdapter;
    RebateAdapter rebateAdapter;
    private StickyLoadMoreAdapter loadMoreAdapter;

    /**
     * Scratch date driven by the year and month wheels; only a date confirm copies it into year
     * and month.
     */
    Calendar calendar;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
    /**
     * Null until a date is confirmed, so the first requests pass null for both; month is 1-based,
     * so January is 1.
     */
    Integer year, month;
    /**
     * Status filter sent with each request; pendingStatusIndex holds the wheel position until the
     * status confirm applies it.
     */
    int statusIndex;
    private int pendingStatusIndex;

    RetailerInfo retailerInfo;

    private int pageSize = 20;
    private int firstPageIndex = 0;
    /**
     * Page used by the next load-more. It is set only after a page that had rows, so an empty or
     * failed page leaves it unchanged and the next load-more asks for the same index again.
     */
    private int nextPageIndex;

    /**
     * retailerInfo comes from this JSON, which the arguments keep too, so a fragment the system
     * recreates parses it again in onActivityCreated.
     */
    public static RebateFragment newInstance(String data) {
        RebateFragment rebateFragment = new RebateFragment();
        Bundle args = new Bundle();
        args.putString("data", data);
        rebateFragment.setArguments(args);
        rebateFragment.retailerInfo = JsonUtils.parseObject(data, RetailerInfo.class);
        return rebateFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.fragment_rebate, container, false);
        ButterKnife.bind(this, mRoot);
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("收支明细");
        if (retailerInfo == null) {
            retailerInfo = JsonUtils.parseObject(getArguments().getString("data"), RetailerInfo.class);
        }

        rebateAvailable.setText(retailerInfo.getBalance());
        rebateFrozen.setText(getString(R.string.rebate_frozen, retailerInfo.getPendAmount()));
        rebateTotal.setText(getString(R.string.rebate_total, retailerInfo.getTotalAmount()));
        brokerageOrder.setText(getString(R.string.brokerage_order, retailerInfo.getCashBackOrderCount()));
        noBrokerageOrder.setText(getString(R.string.no_brokerage_order, retailerInfo.getNoCashBackOrderCount()));

        rebateAdapter = new RebateAdapter(getActivity());
        // endlessListener is handed to the load-more adapter, and its onEndlessBegin requests
        // nextPageIndex.
        loadMoreAdapter = new StickyLoadMoreAdapter(getActivity(), rebateAdapter, endlessListener, R.layout.empty_data);
        rebateList.setAdapter(loadMoreAdapter);

        // The wheels are built before the first request, which then goes out with statusIndex 0
        // and a null year and month.
        setupDateWheels();
        setupStatusWheel();

        request(firstPageIndex);
    }

    public void request(int pageIndex) {
        // Every call carries the current filters; completedListener reads the page index from the
        // response's PageIndex parameter, not from this argument.
        getRestMethod().retailerCommissionDetail(pageSize, pageIndex, statusIndex, year, month, completedListener);
    }

    @OnClick({R.id.rebate_date_panel, R.id.rebate_status_panel, R.id.rebate_status, R.id.rebate_time, R.id.rebate_date_confirm, R.id.rebate_date_confirm_panel, R.id.rebate_status_confirm, R.id.rebate_status_confirm_panel, R.id.rebate_count, R.id.rebate_cash})
    public void onClick(View v) {
        // The two link ids open WebActivity with a URL from retailerInfo, the status and time
        // texts open their picker panels, and the confirm and panel ids apply or dismiss them; the
        // two confirm_panel ids have no case and do nothing.
        switch (v.getId()) {
            case R.id.rebate_count: {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("extra_url", retailerInfo.getSaleDetailUrl());
                intent.setClass(getContext(), WebActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.rebate_cash: {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("extra_url", retailerInfo.getCashURL());
                intent.setClass(getContext(), WebActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.rebate_status:
                rebateStatusPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.rebate_time:
                rebateDatePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.rebate_date_confirm:
                // Reads the calendar the wheels changed; Calendar.MONTH is 0-based, so wheel index
                // 4 gives month 5 and the label shows it as 05.
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                rebateTime.setText(dateFormat.format(calendar.getTime()));
                request(firstPageIndex);
                // falls through to hide the date panel
            case R.id.rebate_date_panel:
                rebateDatePanel.setVisibility(View.GONE);
                break;
            case R.id.rebate_status_confirm:
                // The status wheel takes effect only here; tapping the panel without confirming
                // keeps the old filter.
                statusIndex = pendingStatusIndex;
                rebateStatus.setText(RebateAdapter.statusTexts[statusIndex]);
                request(firstPageIndex);
                // falls through to hide the status panel
            case R.id.rebate_status_panel:
                rebateStatusPanel.setVisibility(View.GONE);
                break;
        }
    }

    private void setupDateWheels() {
        yearAdapter = new WheelTextAdapter(getActivity(), 17);
        monthAdapter = new WheelTextAdapter(getActivity(), 17);

        wheelYear.setViewAdapter(yearAdapter);
        wheelMonth.setViewAdapter(monthAdapter);

        calendar = GregorianCalendar.getInstance();
        // Day 1 keeps later month changes from rolling over: with day 31, setting February would
        // move the lenient calendar into March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int yearNow = calendar.get(Calendar.YEAR);
        int monthNow = calendar.get(Calendar.MONTH);

        List<String> years = new ArrayList<>();

        // Wheel index 0 is 2016; with the current year two past 2016, the list holds three entries
        // and the wheel starts at index 2.
        for (int y = 2016; y <= yearNow; y++) {
            years.add(y + "年");
        }

        List<String> months = new ArrayList<>();

        for (int m = 1; m <= 12; m++) {
            months.add(m + "月");
        }

        yearAdapter.setData(years);
        wheelYear.setCurrentItem(yearNow - 2016);
        monthAdapter.setData(months);
        // Month index equals Calendar.MONTH, 0 to 11, so the current month is selected directly;
        // cyclic lets the wheel wrap from 12 back to 1.
        wheelMonth.setCurrentItem(monthNow);
        wheelMonth.setCyclic(true);

        wheelYear.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Inverse of the index mapping above: index newValue is year newValue + 2016.
                calendar.set(Calendar.YEAR, newValue + 2016);
            }
        });
        wheelMonth.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                calendar.set(Calendar.MONTH, newValue);
            }
        });
    }

    private void setupStatusWheel() {
        statusAdapter = new WheelTextAdapter(getActivity(), 17);
        wheelStatus.setViewAdapter(statusAdapter);

        List<String> status = new ArrayList<>();

        for (String s : RebateAdapter.statusTexts) {
            status.add(s);
        }

        statusAdapter.setData(status);
        // The wheel is filled in the order of RebateAdapter.statusTexts, so wheel position and
        // statusIndex share one numbering, starting at 0.
        wheelStatus.setCurrentItem(statusIndex);

        wheelStatus.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                pendingStatusIndex = newValue;
            }
        });
    }

    private OnRestCompletedListener completedListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            // Called before the error check, so it runs for failed and successful responses alike.
            requestDone();

            // An error leaves the rows and nextPageIndex as they were and passes false to
            // complete.
            if (restResponse.getError() > 0) {
                loadMoreAdapter.complete(false);
                return;
            }
            int pageIndex = Integer.parseInt(restResponse.getParamByName("PageIndex"));

            // Page 0 replaces the rows, so a reload after a filter change drops the old filter's
            // rows; this comes before the empty check, so an empty first page still clears the
            // list.
            if (pageIndex == firstPageIndex) {
                rebateAdapter.clear();
            }
            RebateData rebateData = JsonUtils.parseObject(restResponse.getVal(), RebateData.class);
            List<Rebate> list = rebateData.getItems();
            if (list == null || list.size() == 0) {
                loadMoreAdapter.complete(true);
                return;
            }
            rebateAdapter.addData(list);
            nextPageIndex = pageIndex + 1;
            // A full page, such as 20 of 20, passes false; a short one, such as 13, passes true,
            // as the empty case above does.
            loadMoreAdapter.complete(list.size() < pageSize);
        }
    };

    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            // Uses nextPageIndex, so after page 0 has returned rows it asks for page 1.
            request(nextPageIndex);
        }
    };
}
