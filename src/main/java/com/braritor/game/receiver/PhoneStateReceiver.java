package com.braritor.game.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.braritor.game.listener.AudioListener;

/**
 * Pauses the game audio while a call rings, is made or goes on, and resumes it when the phone is
 * idle again.
 */
public class PhoneStateReceiver extends BroadcastReceiver {
    private AudioListener audioListener;

    public void setAudioListener(AudioListener audioListener) {
        this.audioListener = audioListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (audioListener == null) {
            return;
        }
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            audioListener.audioPause();
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            audioListener.audioResume();
        } else if (state != null) {
            audioListener.audioPause();
        }
    }
}
