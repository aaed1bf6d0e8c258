/*
 * Shows read-only booking details for a guide in four text views filled by setData, with a single
 * close control. setData needs the views bound by the constructor.
 */
package com.braritor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;

/**
 * 预定导览对话框
 */
public class ScenicGuideDialog extends Dialog {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_ticket_price)
    TextView tvTicketPrice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_quarter)
    TextView tvQuarter;


    public ScenicGuideDialog(@NonNull Context context) {
        super(context, R.style.Transparent);
        setContentView(R.layout.dialog_scenic_guide);
        ButterKnife.bind(this);
    }

    /**
     * Each argument goes straight to one view, in order: time, ticket price, type, quarter.
     * Nothing is formatted or checked.
     */
    public void setData(String time, String ticketPrice, String type, String quarter) {
        tvTime.setText(time);
        tvTicketPrice.setText(ticketPrice);
        tvType.setText(type);
        tvQuarter.setText(quarter);
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        dismiss();
    }
}
