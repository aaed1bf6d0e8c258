/*
 * Shows a dropdown list of month strings under an anchor view. Tapping one parses it into a year
 * and month, posts a YearMonth on the default EventBus and closes the popup. setData replaces the
 * entries.
 */
package com.braritor.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.braritor.event.YearMonth;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 收支明细的月份选择：列出“2017年03月”这样的月份，点一项发出 YearMonth 并关闭
 */
public class InComeDatePopWindow extends PopupWindow {
    private final ArrayAdapter<String> adapter;

    public InComeDatePopWindow(Context context) {
        super(context);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String date = adapter.getItem(position);
                // Entries must be digits, then 年, then digits, then 月. "2017年03月" gives year 2017
                // and month 3, because parseInt drops the leading zero. Any other shape throws
                // here.
                int year = Integer.parseInt(date.substring(0, date.indexOf('年')));
                int month = Integer.parseInt(date.substring(date.indexOf('年') + 1, date.indexOf('月')));
                EventBus.getDefault().post(new YearMonth(year, month));
                dismiss();
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Being focusable lets the popup take the back key, and the background drawable is what
        // allows it to be dismissed by a tap outside on older Android releases.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setData(List<String> dates) {
        // Clearing before addAll keeps old months from staying in the list. ArrayAdapter refreshes
        // the list after each change by default.
        adapter.clear();
        adapter.addAll(dates);
    }

    /**
     * Despite the name, the list opens as a dropdown under the anchor rather than at a fixed
     * position.
     */
    public void showAtLocation(View anchor) {
        showAsDropDown(anchor);
    }
}
