/*
 * Recent-contact view holder whose getContent always returns null.
 */
package com.netease.nim.uikit.yilule_util;

import com.netease.nim.uikit.recent.viewholder.RecentViewHolder;

public class SystemRecentViewHolder extends RecentViewHolder {
    @Override
    protected String getContent() {
        return null;
    }

}
