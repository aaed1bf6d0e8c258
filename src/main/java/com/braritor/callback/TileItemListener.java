/*
 * Callback pair: one method signals a position change, the other hands over a BaiduTileItem to
 * show.
 */
package com.braritor.callback;

import com.braritor.bean.BaiduTileItem;

public interface TileItemListener {
    void changePosition();

    void showItem(BaiduTileItem _item);
}
