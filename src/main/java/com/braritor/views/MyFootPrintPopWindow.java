/*
 * Builds a white vertical menu of four text rows that show their counts. Tapping a row closes the
 * popup and requests page 1 of that type. Every footprint request, from the menu or from the list
 * page, goes through requestExperienceList with a fixed page size and the current location. The
 * popup is focusable and shown as a drop-down beside the anchor view.
 */
package com.braritor.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braritor.data.LocationManager;
import com.braritor.net.RestClient;
import com.braritor.upload.event.FootprintEvent;

/**
 * 我的足迹的筛选菜单 (全部、国家、景点、城市, 带各自的数量); 足迹列表的每一页都经它请求,
 * 结果以 FootprintEvent.FootprintListEvent 回到列表页。
 */
public class MyFootPrintPopWindow {
    /**
     * Every request asks for this many footprints per page.
     */
    private static final int PAGE_SIZE = 20;
    private final Activity activity;
    private final PopupWindow popupWindow;

    public MyFootPrintPopWindow(Activity activity, int countryCount, int cityCount, int pointCount) {
        this.activity = activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        // 类型: 0 全部, 1 国家, 2 景点, 3 城市
        addItem(layout, 0, "全部" + (countryCount + cityCount + pointCount));
        // The order of these calls fixes the menu order, and each row's type is the one its
        // request sends.
        addItem(layout, 1, "国家" + countryCount);
        addItem(layout, 2, "景点" + pointCount);
        addItem(layout, 3, "城市" + cityCount);
        // The last argument makes the window focusable, so it takes key input while shown.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that the outside-touch setting can dismiss the window on
        // older platforms.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    private void addItem(LinearLayout layout, final int type, String text) {
        TextView item = new TextView(activity);
        // The padding values are raw pixels, not dp.
        item.setPadding(40, 25, 40, 25);
        item.setText(text);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Choosing a type always restarts paging at page 1.
                requestExperienceList(1, type);
            }
        });
        layout.addView(item);
    }

    /**
     * @param page    第一次请求的页码
     * @param request 是否立即请求 (全部)
     */
    public void init(int page, boolean request) {
        // With false nothing is sent, and the page argument is ignored.
        if (request) {
            requestExperienceList(page, 0);
        }
    }

    public void requestExperienceList(int page, int type) {
        // Sends the FootprintListEvent class name, the type (0 to 3 as in the menu), the page
        // size, the page, then the current longitude and latitude.
        RestClient.getRestMethod().getUserFootMapList(activity, FootprintEvent.FootprintListEvent.class.getName(), type,
                PAGE_SIZE, page, LocationManager.getInstance().getLng(), LocationManager.getInstance().getLat());
    }

    public void showAtLocation(View view) {
        // Despite its name, this shows the window as a drop-down under the view, aligned to its
        // end edge, with no offset.
        popupWindow.showAsDropDown(view, 0, 0, Gravity.END);
    }

    public void onEvent(FootprintEvent event) {
    }
}
