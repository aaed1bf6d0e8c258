/*
 * Shows the income and expense details for one month: the balance, a withdraw link and a list with
 * sticky headers. On start it shows the current month, fills the date popup with the last twelve
 * month labels and requests that month. Picking another month arrives as a YearMonth event, which
 * updates the header and requests again. Each reply goes through restListener, which sets the
 * balance, stores the withdraw URL on the cash view's tag and gives the detail rows to the
 * adapter.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.WebActivity;
import com.braritor.adapter.IncomeAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.IncomeDetail;
import com.braritor.event.YearMonth;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;
import com.braritor.views.InComeDatePopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 收入明细
 */
public class IncomeDetailFragment extends BaseEventFragment {

    @BindView(R.id.liv_income_sticky)
    StickyListHeadersListView livIncomeSticky;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_moth)
    TextView tvMoth;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_year)
    TextView tvYear;

    IncomeAdapter adapter;
    InComeDatePopWindow datePopWindow;

    // 选择收支日历
    @OnClick(R.id.ivDateChoose)
    public void clickIvDateChoose(View v) {
        datePopWindow.showAtLocation(v);
    }

    // 提现
    @OnClick(R.id.tv_cash)
    public void clickTvCash(View v) {
        // The tag holds the withdraw URL from the last successful reply. Until one arrives, the
        // click does nothing.
        if (v.getTag() != null) {
            String url = (String) v.getTag();
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("extra_url", url);
            intent.setClass(getContext(), WebActivity.class);
            startActivity(intent);
        }
    }

    OnRestCompletedListener restListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse rest) {
            // Runs before the error check, so it also runs for error replies.
            requestDone();
            // An error code above zero shows the server message for 3000 ms and changes nothing in
            // the view.
            if (rest.getError() > 0) {
                ToastManager.getInstance().show(rest.getMessage(), 3000L);
            } else {
                LogUtil.d(rest.getVal());
                IncomeDetail data = JsonUtils.parseObject(rest.getVal(), IncomeDetail.class);
                LogUtil.d(JsonUtils.toJSONString(data));
                // If parsing yields null, the adapter keeps its earlier rows, but it is still
                // attached and refreshed.
                if (data != null) {
                    tvBalance.setText(data.Balance);
                    tvCash.setTag(data.CashURL);
                    adapter.setData(data.Details);
                }
                livIncomeSticky.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_income_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("收支明细");
        adapter = new IncomeAdapter(getActivity());
        datePopWindow = new InComeDatePopWindow(getActivity());
        int y = DeviceUtil.getYear();
        int month = DeviceUtil.getMonth();
        // Months below 10 get a leading zero, so 3 becomes "03". tvYear carries the separator and
        // the year.
        tvMoth.setText(month < 10 ? "0" + month : "" + month);
        tvYear.setText("月/" + y);
        List<String> dates = new ArrayList<>();
        // Builds twelve labels, newest first. With month 3, the first call gives this year's 03,
        // 02 and 01, and the second gives last year's 12 down to 04. In December only the else
        // branch runs, listing this year's 12 down to 01.
        if (12 - month > 0) {
            List<String> tempDates = buildMonthLabels(y, month, 0);
            dates.addAll(tempDates);
            tempDates = buildMonthLabels(y - 1, 12, month);
            dates.addAll(tempDates);
        } else {
            List<String> tempDates = buildMonthLabels(y, 12, 0);
            dates.addAll(tempDates);
        }
        datePopWindow.setData(dates);
        requestServer(y, month);
    }

    // 生成 y 年从 start 月倒数到 end 月（不含）的月份标签
    private List<String> buildMonthLabels(int y, int start, int end) {
        List<String> dates = new ArrayList<>();
        // The loop adds nothing when start is not above end.
        for (int i = start; i > end; --i) {
            if (i < 10) {
                dates.add(y + "年0" + i + "月");
            } else {
                dates.add(y + "年" + i + "月");
            }
        }
        return dates;
    }

    /**
     * 获取明细数据
     */
    public void requestServer(int y, int m) {
        getRestMethod().getRetailerDetailList(y, m, restListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(YearMonth yearMonth) {
        // Clears the balance so the previous month's figure is not left on screen while the new
        // month loads.
        tvBalance.setText("");
        int y = yearMonth.getYear();
        int m = yearMonth.getMonth();
        tvMoth.setText(m < 10 ? "0" + m : "" + m);
        tvYear.setText("月/" + y);
        requestServer(y, m);
    }
}
