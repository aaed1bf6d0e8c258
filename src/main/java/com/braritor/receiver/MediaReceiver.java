/*
 * Passes every broadcast it receives, unchanged, to the MediaButtonManager singleton, which does
 * all the handling.
 */
package com.braritor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braritor.manager.MediaButtonManager;

/**
 * 耳机线控按键: MediaButtonManager 注册后收到的按键交给它处理(单击播放暂停,双击下一首)。
 */
public class MediaReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MediaButtonManager.getInstance().onReceive(context, intent);
    }
}
