package com.braritor.widget;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * A popup menu shown at an anchor view; its items are told to an ItemClickListener.
 */
public class AnchoredPopupMenu extends PopupMenu {

    public interface ItemClickListener {
        boolean onMenuItemClick(MenuItem menuItem);
    }

    public AnchoredPopupMenu(Context context, View anchor) {
        super(context, anchor);
    }

    public void setOnMenuItemClickListener(final ItemClickListener listener) {
        super.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return listener.onMenuItemClick(item);
            }
        });
    }
}
