package com.braritor.widget;

/**
 * Taps on a page of an image pager: on the picture, or beside it.
 */
public interface ItemClickListener {
    void onScrollItemClick(int position);

    void onOutsideClick();
}
