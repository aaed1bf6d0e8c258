/*
 * Handles a long press on a row: it builds a fresh MenuContainer through the MenuCreator and lists
 * the item titles in an AlertDialog. The choice is passed to the listener with the row position,
 * the menu and the item index. With no creator set, long presses are left unhandled.
 */
package com.braritor.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

/**
 * A list whose rows carry a menu (made by the MenuCreator); a long press on a row offers the
 * menu's items and tells the listener which one was chosen for which row.
 */
public class SwipeMenuListView extends ListView {
    /**
     * While null, long presses are not taken.
     */
    private MenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    public interface OnMenuItemClickListener {
        /**
         * The index is the chosen item's place in the menu's item list.
         */
        boolean onMenuItemClick(int position, MenuContainer menu, int index);
    }

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (menuCreator == null) {
                    // Returning false leaves the long press unhandled.
                    return false;
                }
                // A new container is made on each press, so the creator runs once per long press.
                final MenuContainer menu = new MenuContainer(getContext());
                menuCreator.create(menu);
                List<MenuItem2> items = menu.getMenuItems();
                // The titles keep the menu-item order, so the dialog's which equals the item
                // index.
                String[] titles = new String[items.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = items.get(i).getTitle();
                }
                new AlertDialog.Builder(getContext()).setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read when the choice is made, not when the dialog opens.
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onMenuItemClick(position, menu, which);
                        }
                    }
                }).show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    public void setMenuCreator(MenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }
}
