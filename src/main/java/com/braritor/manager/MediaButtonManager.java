/*
 * Turns headset hook and play/pause button presses into player actions: a single press toggles
 * playback after a 500 ms wait, and a second press inside that window cancels it and plays the
 * next track. register routes media button events to MediaReceiver through AudioManager, and
 * onReceive is given those intents. One eagerly created instance holds the handler, the receiver
 * name and the last press time.
 */
package com.braritor.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.view.KeyEvent;

import com.braritor.player.AudioController;
import com.braritor.receiver.MediaReceiver;
import com.braritor.util.LogUtil;

public class MediaButtonManager {
    private AudioManager audioManager;
    private ComponentName receiverName;
    private long lastClickTime;
    private Runnable clickRunnable =  new Runnable() {
        @Override
        public void run() {
            LogUtil.d("single click");
            //单击播放和暂停
            AudioController.getInstance().rePlay(true,AudioController.getInstance().getPlayUrl());
        }
    };
    /**
     * new Handler() binds to the looper of the thread that creates the instance, so the class must
     * first be used on a thread with a looper or construction throws.
     */
    private Handler handler  = new Handler();
    private static MediaButtonManager instance = new MediaButtonManager();
    private MediaButtonManager(){

    }

    public static MediaButtonManager getInstance() {
        return instance;
    }

    public  void register(Context context){
        LogUtil.d("register");
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

        receiverName = new ComponentName(context.getPackageName(),MediaReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(receiverName);
    }

    /**
     * Unregisters the receiver name from the last register call; if register never ran,
     * audioManager is null and nothing happens.
     */
    public void unregister(){
        LogUtil.d("unregister");
        if(audioManager!=null){
            audioManager.unregisterMediaButtonEventReceiver(receiverName);
        }
    }

    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Only key releases are counted, so one physical press is handled once.
            if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                switch (event.getKeyCode()) {

                    case KeyEvent.KEYCODE_HEADSETHOOK:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        // Press at 0 ms posts the single click for 500 ms; a press at 300 ms is
                        // 300 apart, cancels it and plays next; a press at 700 ms is 400 after
                        // that and plays next again.
                        if (System.currentTimeMillis() - lastClickTime < 500L) {
                            handler.removeCallbacks(clickRunnable);//移除单击事件
                            LogUtil.d("double click");
                            //双击下一首
                            AudioController.getInstance().playNext();
                        } else {
                            //延时500ms以判断是不是双击，
                            handler.postDelayed(clickRunnable, 500L);
                        }
                        // The time is updated on every press, including double clicks, so rapid
                        // presses keep chaining as further double clicks.
                        lastClickTime = System.currentTimeMillis();
                        break;
                    default:
                        break;

                }
            }
        }
    }
}
