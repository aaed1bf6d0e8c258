/*
 * Shows a twelve-month picker popup, requests the experience list for the chosen year and month,
 * and rebroadcasts the result. The constructor builds the progress dialog, the window and the
 * holder bindings. A month is selected either through init or through the holder's click handlers;
 * the click handlers also dismiss the popup. selectMonth stores the month and can call
 * requestExperienceList, and the reply is handled by onEvent. The year and month fields are state
 * shared between the holder and the outer methods.
 */
package com.braritor.popwindow;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.model.ExperienceEvents;
import com.braritor.net.RestClient;
import com.braritor.net.event.MustTravelResponse;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.EventBus;

public class ExperienceMonthPopWindow extends PopupWindow {
    Context context;
    View contentView;
    ViewHolder viewHolder;

    /**
     * Shown for each request and dismissed by onEvent on both the error path and the success path.
     */
    ProgressDialog progressDialog;

    /**
     * Set only by selectMonth, to a value from 1 to 12, and 0 until a month is first selected.
     * Both the request and the event posted in onEvent read it.
     */
    int month;
    /**
     * Set only by init. requestExperienceList sends whatever value it holds, which is 0 if init
     * was never called.
     */
    int year;

    /**
     * The holder is bound last, so init can be used only after construction; before
     * ButterKnife.bind the month TextViews are null.
     */
    public ExperienceMonthPopWindow(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.ppw_experience_month, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
        viewHolder = new ViewHolder();
        ButterKnife.bind(viewHolder, contentView);
    }

    /**
     * Shares the name of PopupWindow.showAtLocation but takes one argument and drops the popup
     * below anchor, 65 pixels to the left. A call while the popup is showing dismisses it instead.
     */
    public void showAtLocation(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor, -65, 0);
        } else {
            dismiss();
        }
    }

    public void init(int year, int month, boolean needRequestData) {
        // Year is stored before the switch because selectMonth may request data right away, and
        // that request reads year.
        this.year = year;
        // Only 1 to 12 match. Any other value leaves the highlight, the month field and any
        // request untouched, while year is still updated.
        switch (month) {
            case 1:
                viewHolder.selectMonth(viewHolder.tvOneMoth, 1, needRequestData);
                break;
            case 2:
                viewHolder.selectMonth(viewHolder.tvTwoMoth, 2, needRequestData);
                break;
            case 3:
                viewHolder.selectMonth(viewHolder.tvThreeMoth, 3, needRequestData);
                break;
            case 4:
                viewHolder.selectMonth(viewHolder.tvFourMoth, 4, needRequestData);
                break;
            case 5:
                viewHolder.selectMonth(viewHolder.tvFiveMoth, 5, needRequestData);
                break;
            case 6:
                viewHolder.selectMonth(viewHolder.tvSixMoth, 6, needRequestData);
                break;
            case 7:
                viewHolder.selectMonth(viewHolder.tvSevenMoth, 7, needRequestData);
                break;
            case 8:
                viewHolder.selectMonth(viewHolder.tvEigthMoth, 8, needRequestData);
                break;
            case 9:
                viewHolder.selectMonth(viewHolder.tvNineMoth, 9, needRequestData);
                break;
            case 10:
                viewHolder.selectMonth(viewHolder.tvTenMoth, 10, needRequestData);
                break;
            case 11:
                viewHolder.selectMonth(viewHolder.tvElevenMoth, 11, needRequestData);
                break;
            case 12:
                viewHolder.selectMonth(viewHolder.tvTwelveMoth, 12, needRequestData);
                break;
        }
    }

    public void requestExperienceList() {
        // Sends the year and month fields as they are at call time. The dialog shown here is
        // dismissed only in onEvent.
        progressDialog.show();
        RestClient.getRestMethod().getMustTravelList(context, MustTravelResponse.class.getName(), year, month);
    }

    public void onEvent(MustTravelResponse response) {
        // Any positive error code counts as a failure and shows the server's message; zero or a
        // negative code takes the success branch.
        if (response.getError() > 0) {
            Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        } else {
            progressDialog.dismiss();
            // Posts the month field as it is when the response arrives. If another month was
            // selected after the request went out, that newer month is posted.
            EventBus.getDefault().post(new ExperienceEvents.MonthListEvent(response.getVal(), month));
        }
    }

    /**
     * Non-static, so its handlers can reach the outer month field, dismiss and
     * requestExperienceList.
     */
    class ViewHolder {

        @BindView(R.id.tv_one_moth)
        TextView tvOneMoth;

        @BindView(R.id.tv_two_moth)
        TextView tvTwoMoth;

        @BindView(R.id.tv_three_moth)
        TextView tvThreeMoth;

        @BindView(R.id.tv_four_moth)
        TextView tvFourMoth;

        @BindView(R.id.tv_five_moth)
        TextView tvFiveMoth;

        @BindView(R.id.tv_six_moth)
        TextView tvSixMoth;

        @BindView(R.id.tv_seven_moth)
        TextView tvSevenMoth;

        @BindView(R.id.tv_eight_moth)
        TextView tvEigthMoth;

        @BindView(R.id.tv_nine_moth)
        TextView tvNineMoth;

        @BindView(R.id.tv_ten_moth)
        TextView tvTenMoth;

        @BindView(R.id.tv_eleven_moth)
        TextView tvElevenMoth;

        @BindView(R.id.tv_twelve_moth)
        TextView tvTwelveMoth;

        /**
         * The month view that is currently highlighted, or null until the first selectMonth call.
         */
        TextView selectedView;

        /**
         * Each month handler selects its month with a data request and then closes the popup.
         */
        @OnClick(R.id.tv_one_moth)
        public void clickTvOneMoth(View view) {
            selectMonth(tvOneMoth, 1, true);
            dismiss();
        }

        @OnClick(R.id.tv_two_moth)
        public void clickTvTwoMoth(View view) {
            selectMonth(tvTwoMoth, 2, true);
            dismiss();
        }

        @OnClick(R.id.tv_three_moth)
        public void clickTvThreeMoth(View view) {
            selectMonth(tvThreeMoth, 3, true);
            dismiss();
        }

        @OnClick(R.id.tv_four_moth)
        public void clickTvFourMoth(View view) {
            selectMonth(tvFourMoth, 4, true);
            dismiss();
        }

        @OnClick(R.id.tv_five_moth)
        public void clickTvFiveMoth(View view) {
            selectMonth(tvFiveMoth, 5, true);
            dismiss();
        }

        @OnClick(R.id.tv_six_moth)
        public void clickTvSixMoth(View view) {
            selectMonth(tvSixMoth, 6, true);
            dismiss();
        }

        @OnClick(R.id.tv_seven_moth)
        public void clickTvSevenMoth(View view) {
            selectMonth(tvSevenMoth, 7, true);
            dismiss();
        }

        @OnClick(R.id.tv_eight_moth)
        public void clickTvEightMoth(View view) {
            selectMonth(tvEigthMoth, 8, true);
            dismiss();
        }

        @OnClick(R.id.tv_nine_moth)
        public void clickTvNimeMoth(View view) {
            selectMonth(tvNineMoth, 9, true);
            dismiss();
        }

        @OnClick(R.id.tv_ten_moth)
        public void clickTvTenMoth(View view) {
            selectMonth(tvTenMoth, 10, true);
            dismiss();
        }

        @OnClick(R.id.tv_eleven_moth)
        public void clickTvElevenMoth(View view) {
            selectMonth(tvElevenMoth, 11, true);
            dismiss();
        }

        @OnClick(R.id.tv_twelve_moth)
        public void clickTvTwelveMoth(View view) {
            selectMonth(tvTwelveMoth, 12, true);
            dismiss();
        }

        /**
         * Example: selecting 3 after 5 makes tvFiveMoth clickable again, unselects it and removes
         * its background. It then gives tvThreeMoth the circular background, makes it unclickable
         * and selected, and sets month to 3 before any request, so the request sends 3.
         */
        private void selectMonth(TextView tvMonth, int monthNo, boolean needRequestData) {
            if (selectedView != null) {
                selectedView.setClickable(true);
                selectedView.setSelected(false);
                selectedView.setBackground(null);
            }
            // Making the chosen view unclickable stops taps on the current month from firing its
            // handler and requesting the same data again.
            tvMonth.setClickable(false);
            tvMonth.setBackgroundResource(R.drawable.circular);
            tvMonth.setSelected(true);
            this.selectedView = tvMonth;
            month = monthNo;
            // With needRequestData false, as init may pass, only the highlight and month change;
            // no network call is made and no dialog appears.
            if (needRequestData)
                requestExperienceList();
        }
    }
}
