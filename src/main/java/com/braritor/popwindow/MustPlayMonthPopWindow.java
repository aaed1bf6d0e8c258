/*
 * Shows a wrap-content dropdown of twelve month labels that marks one month as selected and
 * reports the chosen month through MonthSelectListener. The constructor inflates the layout and
 * binds the inner ViewHolder. Its click methods and init all funnel into the holder's selectMonth,
 * which moves the highlight from the previous TextView to the new one and stores the month. A user
 * click always reports the month and closes the popup, while init reports it only when its last
 * argument is true. The listener must be set before any click, or before init with true, because
 * it is called without a null check.
 */
package com.braritor.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;

/**
 * 选择月份抽屉
 */
public class MustPlayMonthPopWindow extends PopupWindow {
    Context context;
    ViewHolder viewHolder;
    View contentView;
    /**
     * Holds the last month passed to selectMonth, from 1 to 12; it stays 0 until a month has been
     * selected.
     */
    int selectedMonth;// 被点击的月份
    int year;// 被选中的年份
    MonthSelectListener chooseMonthListener;

    /**
     * 选择月份点击事件
     */
    public interface MonthSelectListener {
        /**
         * Receives the month number, from 1 to 12.
         */
        void onClickMonth(int moth);
    }

    /**
     * 设置选中月份回调接口
     */
    public void setChooseMonthListener(MonthSelectListener chooseMonthListener) {
        this.chooseMonthListener = chooseMonthListener;
    }

    public MustPlayMonthPopWindow(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.ppw_experience_month, null);
        this.setContentView(contentView);
        this.setWidth(LayoutParams.WRAP_CONTENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可获得焦点
        this.setFocusable(true);
        // 设置PopupWindow可触摸补充框以外区域
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // The holder is bound only after contentView exists, because binding looks up all twelve
        // month views inside it and throws if one is missing.
        viewHolder = new ViewHolder();
        ButterKnife.bind(viewHolder, contentView);
    }

    /**
     * Acts as a toggle on the anchor: called while hidden, it shows the dropdown 65 pixels to the
     * left of the anchor view; called while showing, it closes the dropdown.
     */
    public void showAtLocation(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent, -65, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * 切换不同月份时初始化数据
     *
     * @param month 月份
     * @param year  年份
     */
    public void init(int year, int month, boolean retire) {
        // Only the month is applied to the views; year is just stored. With retire true, the
        // listener is called as if the user had clicked.
        this.year = year;

        // Maps the month number to its TextView. For example, init(y, 3, false) highlights
        // tvThreeMoth, sets selectedMonth to 3 and calls no listener. Values outside 1 to 12 fall
        // to default and leave both the current highlight and selectedMonth unchanged.
        switch (month) {
            case 1:
                viewHolder.selectMonth(viewHolder.tvOneMoth, 1, retire);
                break;
            case 2:
                viewHolder.selectMonth(viewHolder.tvTwoMoth, 2, retire);
                break;
            case 3:
                viewHolder.selectMonth(viewHolder.tvThreeMoth, 3, retire);
                break;
            case 4:
                viewHolder.selectMonth(viewHolder.tvFourMoth, 4, retire);
                break;
            case 5:
                viewHolder.selectMonth(viewHolder.tvFiveMoth, 5, retire);
                break;
            case 6:
                viewHolder.selectMonth(viewHolder.tvSixMoth, 6, retire);
                break;
            case 7:
                viewHolder.selectMonth(viewHolder.tvSevenMoth, 7, retire);
                break;
            case 8:
                viewHolder.selectMonth(viewHolder.tvEigthMoth, 8, retire);
                break;
            case 9:
                viewHolder.selectMonth(viewHolder.tvNineMoth, 9, retire);
                break;
            case 10:
                viewHolder.selectMonth(viewHolder.tvTenMoth, 10, retire);
                break;
            case 11:
                viewHolder.selectMonth(viewHolder.tvElevenMoth, 11, retire);
                break;
            case 12:
                viewHolder.selectMonth(viewHolder.tvTwelveMoth, 12, retire);
                break;
            default:
                break;
        }
    }

    /**
     * This is an inner, non-static class, so its click methods reach the popup's dismiss, listener
     * and selectedMonth directly.
     */
    class ViewHolder {
        /**
         * Null until the first selection; selectMonth uses it to undo the previous highlight.
         */
        TextView selectedView;// 被选中的当前TextView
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
         * Each click handler highlights its month, reports it to the listener and then closes the
         * popup, so the listener runs while the popup is still showing.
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
         * 根据触发动作启动选中月份
         *
         * @param view     被点击的月份
         * @param month    月份
         * @param callBack 是否有callBack
         */
        private void selectMonth(TextView view, int month, boolean callBack) {
            // Restores the previously selected view to clickable, unselected and without
            // background, so only one month is highlighted at a time.
            if (selectedView != null) {
                selectedView.setClickable(true);
                selectedView.setSelected(false);
                selectedView.setBackground(null);
            }

            // Making the new month unclickable means tapping the current month again neither
            // reports it nor closes the popup.
            view.setClickable(false);
            view.setBackgroundResource(R.drawable.circular);
            view.setSelected(true);
            selectedView = view;

            selectedMonth = month;
            // callBack is true for every user click; from init it follows the retire argument.
            if (callBack) {
                chooseMonthListener.onClickMonth(selectedMonth);
            }
        }
    }

}
