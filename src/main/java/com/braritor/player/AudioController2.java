/*
 * Turns playback commands into intents for AudioService. Each public method builds an explicit
 * intent against the application context, stores one ACTION_ code in the intent's flags and passes
 * it to startService. startPlayer also carries the URL, while destroyPlayer calls stopService
 * instead.
 */
package com.braritor.player;

import android.content.Intent;

import com.braritor.ARoadTourismAppLike;
import com.braritor.service.AudioService;

public class AudioController2 {

    /**
     * Each action code travels as the intent's flags value, so the codes must stay distinct. -1 is
     * kept out of this set because createIntent treats it as meaning no action.
     */
    public static final int ACTION_START = 1;
    public static final int ACTION_FAST_FORWARD = 2;
    public static final int ACTION_REWIND = 3;
    public static final int ACTION_RESTART_OR_PAUSE = 4;
    public static final int ACTION_STOP = 5;
    public static final int ACTION_PAUSE = 6;
    public static final int ACTION_RESTART = 7;

    private static AudioController2 instance;

    /**
     * Lazily creates the shared instance on first call. The class has no instance fields, so every
     * caller ends up sending to the same service.
     */
    public static AudioController2 getInstance(){
        if(instance == null){
            instance = new AudioController2();
        }
        return instance;
    }

    /**
     * For example, createIntent(ACTION_PAUSE) yields an intent with flags 6, while -1 leaves the
     * flags untouched. That is enough for stopService, which matches on the AudioService
     * component.
     */
    private Intent createIntent(int action) {
        Intent intent = new Intent(ARoadTourismAppLike.getInstance().getApplication(), AudioService.class);
        if (action != -1) {
            intent.setFlags(action);
        }
        return intent;
    }

    public void startPlayer(String url) {
        final Intent intent = createIntent(ACTION_START);
        // The URL goes under the key extra_data, next to ACTION_START in the flags.
        intent.putExtra("extra_data", url);
        ARoadTourismAppLike.getInstance().getApplication().startService(intent);
    }

    public void stop() {
        ARoadTourismAppLike.getInstance().getApplication().startService(createIntent(ACTION_STOP));
    }

    public void fastForward() {
        ARoadTourismAppLike.getInstance().getApplication().startService(createIntent(ACTION_FAST_FORWARD));
    }

    public void rewind() {
        ARoadTourismAppLike.getInstance().getApplication().startService(createIntent(ACTION_REWIND));
    }

    public void restartOrPause() {
        ARoadTourismAppLike.getInstance().getApplication().startService(createIntent(ACTION_RESTART_OR_PAUSE));
    }

    public void pause(){
        ARoadTourismAppLike.getInstance().getApplication().startService(createIntent(ACTION_PAUSE));
    }

    public void restart(){
        ARoadTourismAppLike.getInstance().getApplication().startService(createIntent(ACTION_RESTART));
    }

    public void destroyPlayer() {
        ARoadTourismAppLike.getInstance().getApplication().stopService(createIntent(-1));
    }
}
