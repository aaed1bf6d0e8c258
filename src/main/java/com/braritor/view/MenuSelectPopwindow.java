/*
 * Builds a full-width popup whose rows are inflated into menu_frame, one TextView per string in
 * the head info's map line list. Callers set the item listener and call initData whenever the head
 * info changes, and each tap on a row is passed to that listener.
 */
package com.braritor.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braritor.bean.ScenicSpotsHeadInfo;
import com.braritor.slidemenuframe.R;

/**
 * 景区地图的菜单：列出头部的各项（景点、路线、必玩、设施、消费），点一项交给监听者。
 */
public class MenuSelectPopwindow extends PopupWindow {

    private final LinearLayout menuFrame;
    private View.OnClickListener itemClickListener;

    public MenuSelectPopwindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_menu_select, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is what lets this focusable, outside-touchable window close on a
        // tap outside it on older Android releases.
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        menuFrame = (LinearLayout) view.findViewById(R.id.menu_frame);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void initData(ScenicSpotsHeadInfo headInfo) {
        // Clearing first makes repeated calls replace the rows instead of adding to them. With
        // null info or no strings, the menu is left empty.
        menuFrame.removeAllViews();
        if (headInfo == null || headInfo.getMapLineStr() == null) return;
        for (String name : headInfo.getMapLineStr()) {
            TextView item = (TextView) LayoutInflater.from(menuFrame.getContext())
                    .inflate(R.layout.item_menu_select, menuFrame, false);
            item.setText(name);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after initData. It
                    // receives the row TextView, whose text is the item name.
                    if (itemClickListener != null) itemClickListener.onClick(v);
                }
            });
            menuFrame.addView(item);
        }
    }
}
