/*
 * A full-screen dropdown popup holds three radio groups of filter choices (type, price and time),
 * and show displays one group at a time. The constructor inflates the layout and binds the
 * ViewHolder. It then installs checked-change listeners that forward each picked button to the
 * LineSiftListener. currentType records which group is open, and show, the holder's layout click
 * and clearChecked all work on that state. The listeners call listener without a null check, so
 * setListener must run before the user can check a button.
 */
package com.braritor.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;

public class LineSiftPopWindow extends PopupWindow {
    Context context;
    ViewHolder viewHolder;
    /**
     * -1 means no group is open; any other value is the type last passed to show.
     */
    int currentType = -1;
    LineSiftListener listener;
    View contentView;

    public LineSiftPopWindow(Context context){
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.ppw_line_sift, null);
        viewHolder = new ViewHolder();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setTouchable(true);
        setOutsideTouchable(true);
        // The background drawable lets outside touches dismiss the popup; alpha 0xcc dims the
        // screen behind it with mostly opaque black.
        setBackgroundDrawable(new ColorDrawable(0xcc000000));
        update();
        // Binding has to follow inflation and come before the listeners below, which use the bound
        // RadioGroups.
        ButterKnife.bind(viewHolder, contentView);
        viewHolder.typeLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids not listed here are ignored; clearCheck reports -1, which matches no case,
                // so clearChecked fires no listener callback.
                switch (checkedId){
                    case R.id.type_all:
                        listener.chooseAllType();
                        break;
                    case R.id.type_circumjacent:
                        listener.typeCircumjacent();
                        break;
                    case R.id.type_domestic:
                        listener.typeDomestic();
                        break;
                    case R.id.type_overseas:
                        listener.typeOverseas();
                        break;
                }
            }
        });

        viewHolder.priceLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.all_price:
                        listener.allPrice();
                        break;
                    case R.id.line_sift_price_one:
                        listener.firstPrice();
                        break;
                    case R.id.line_sift_price_two:
                        listener.secondPrice();
                        break;
                    case R.id.line_sift_price_three:
                        listener.thirdPrice();
                        break;
                    case R.id.line_sift_price_four:
                        listener.forthPrice();
                        break;
                }
            }
        });

        viewHolder.timeLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.all_time:
                        listener.allTime();
                        break;
                    case R.id.line_sift_time_one:
                        listener.firstTime();
                        break;
                    case R.id.line_sift_time_two:
                        listener.secondTime();
                        break;
                    case R.id.line_sift_time_three:
                        listener.thirdTime();
                        break;
                }
            }
        });
    }

    /**
     * Unchecks every group without notifying the listener, because each group reports -1 and no
     * case handles it.
     */
    public void clearChecked(){
        viewHolder.typeLayout.clearCheck();
        viewHolder.priceLayout.clearCheck();
        viewHolder.timeLayout.clearCheck();
    }

    public void show(int type, View view){
        // If a group was opened before, a call closes the popup when it is showing or when the
        // same type is asked again. Example: show(1) opens the type group and currentType becomes
        // 1; a second show(2) while it shows only dismisses and resets to -1. After an
        // outside-touch dismissal currentType stays 1, so show(2) opens the price group, but
        // show(1) only resets.
        if(currentType != -1 && (isShowing() || currentType == type)){
            dismiss();
            currentType = -1;
            return;
        }
        // Type 1 shows the type group, 2 shows price and 0 shows time; any other value keeps the
        // previous visibility.
        if(type == 1) {
            viewHolder.typeLayout.setVisibility(View.VISIBLE);
            viewHolder.priceLayout.setVisibility(View.GONE);
            viewHolder.timeLayout.setVisibility(View.GONE);
        }else if(type == 2){
            viewHolder.typeLayout.setVisibility(View.GONE);
            viewHolder.priceLayout.setVisibility(View.VISIBLE);
            viewHolder.timeLayout.setVisibility(View.GONE);
        }else if(type == 0){
            viewHolder.typeLayout.setVisibility(View.GONE);
            viewHolder.priceLayout.setVisibility(View.GONE);
            viewHolder.timeLayout.setVisibility(View.VISIBLE);
        }
        showAsDropDown(view);
        // Set after showing, so the next call can tell which group is open.
        currentType = type;
    }
    /**
     * Non-static so that clickLayout can dismiss the outer popup and reset its currentType.
     */
    class ViewHolder {
        @BindView(R.id.time_layout) RadioGroup timeLayout;
        @BindView(R.id.price_layout) RadioGroup priceLayout;
        @BindView(R.id.type_layout) RadioGroup typeLayout;

        @OnClick(R.id.line_ppw_layout)
        public void clickLayout(View view){
            // Dismissing from here also resets currentType, so the next show opens the popup
            // rather than closing it.
            dismiss();
            currentType = -1;
        }
    }

    /**
     * One callback per radio button in the three groups, called from the checked-change listeners
     * in the constructor.
     */
    public interface LineSiftListener{
        void chooseAllType();
        void typeCircumjacent();
        void typeDomestic();
        void typeOverseas();
        void allPrice();
        void firstPrice();
        void secondPrice();
        void thirdPrice();
        void forthPrice();
        void allTime();
        void firstTime();
        void secondTime();
        void thirdTime();
    }

    public LineSiftListener getListener() {
        return listener;
    }

    public void setListener(LineSiftListener listener) {
        this.listener = listener;
    }
}
