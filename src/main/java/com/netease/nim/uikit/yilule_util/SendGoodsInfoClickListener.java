/*
 * Click callback interface that receives the clicked View.
 */
package com.netease.nim.uikit.yilule_util;

import android.view.View;

public interface SendGoodsInfoClickListener {
    void onClick(View view);
}
