/*
 * Base broadcast receiver that parses the JSON in the RESULT extra back into a RestParams and
 * hands it, with the intent's action, to the subclass.
 */
package com.priralor.okrest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.priralor.okrest.model.RestParams;

/**
 * 接收操作的广播
 *
 */
public abstract class RestReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //解析返回结果的参数类
        RestParams params = JSON.parseObject(intent.getStringExtra("RESULT"), RestParams.class);
        this.onReceiveResult(intent.getAction(), params);
    }

    public abstract void onReceiveResult(String action, RestParams params);

}
