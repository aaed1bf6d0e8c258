// Stand-in for the NetEase NIM UIKit, which can't be had: a row of the recent-contacts list, whose
// text a subclass gives.
package com.netease.nim.uikit.recent.viewholder;

public abstract class RecentViewHolder {

    protected abstract String getContent();
}
