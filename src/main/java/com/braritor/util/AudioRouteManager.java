/*
 * Switches voice playback between loudspeaker and earpiece by listening to the proximity sensor.
 * start registers the singleton as listener when the ear-mode preference is on. Each reading then
 * sets inEarMode, the speakerphone flag and the audio mode together, and holds a proximity wake
 * lock while something is near so the screen turns off. stop unregisters the listener, restores
 * normal mode if the earpiece was in use, and frees the lock.
 */
package com.braritor.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.PowerManager;
import android.widget.Toast;

/**
 * 听筒到扬声器切换工具类
 * <p/>
 * 依赖{@code android.permission.WAKE_LOCK}权限
 */
public class AudioRouteManager implements SensorEventListener {

    /**
     * Also used as the tag of the wake lock created in acquireWakeLock.
     */
    private static final String TAG = "AudioManagerUtils";
    private static AudioRouteManager instance = null;
    /**
     * True while the last reading was near and audio goes to the earpiece; it decides whether a
     * far reading shows the switch-back toast and whether stop must restore normal mode.
     */
    boolean inEarMode;
    private Context appContext;
    private AudioManager audioManager;
    private Sensor proximitySensor;
    private SensorManager sensorManager;
    /**
     * Created lazily on a near reading and set back to null on release, so each near period after
     * a release builds a new lock.
     */
    PowerManager.WakeLock wakeLock;

    private AudioRouteManager(Context context) {
        appContext = context;
        audioManager = (AudioManager) appContext
                .getSystemService(Context.AUDIO_SERVICE);
        sensorManager = ((SensorManager) appContext
                .getSystemService(Context.SENSOR_SERVICE));
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    /**
     * Only the first call's context is kept; contexts passed to later calls are ignored.
     */
    public static AudioRouteManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRouteManager(context);
        }
        return instance;
    }

    /**
     * 开始听筒模式的切换，推荐开启语音消息前，或播放实时音频时开启
     */
    public void start() {
        // With ear mode off in preferences no listener is registered, and any lock still held is
        // released.
        if (!isEarModeEnabled()) {
            releaseWakeLock();
            return;
        }

        if (sensorManager != null) {
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // Cleared so the first far reading after start shows no switch-back toast.
        inEarMode = false;
    }

    /**
     * 听筒模式是否开启
     *
     * @return
     */
    private boolean isEarModeEnabled() {
        // The flag counts as on until false has been saved under this key.
        return PreferenceUtils.getBoolean(appContext, "pref_key_ear_mode", true);
    }

    /**
     * 听筒模式开启或关闭
     */
    public void setOpen(boolean isOpen) {
        if (isOpen)
            start();
        else
            stop();
    }

    /**
     * 停止听筒切换，推荐退出页面时停止
     */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        // Normal mode is restored only when the earpiece was in use, so stopping from speaker mode
        // leaves the audio mode untouched.
        if (inEarMode) {
            inEarMode = false;
            applyAudioMode(AudioManager.MODE_NORMAL);
        }
        releaseWakeLock();
    }

    /**
     * 当近距离传感器changed就会调用此函数
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        float distance = event.values[0];
        // Readings at or above the sensor's maximum range count as far: with a range of 5.0, a
        // reading of 5.0 routes to the speaker and 0.0 to the earpiece.
        if (distance >= proximitySensor.getMaximumRange()) {
            if (inEarMode) {
                // The toast appears only on a near-to-far change, not on repeated far readings.
                Toast.makeText(appContext, "已从听筒切换回扬声器播放", Toast.LENGTH_LONG).show();
            }
            // 远距离，播放模式
            inEarMode = false;
            applyAudioMode(AudioManager.MODE_NORMAL);
            releaseWakeLock();
        } else {
            inEarMode = true;
            // 近距离，电话状态
            applyAudioMode(AudioManager.MODE_IN_CALL);
            acquireWakeLock();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    /**
     * 设置听筒或扬声器模式
     *
     * @param mode
     */
    private void applyAudioMode(int mode) {
        if (mode == AudioManager.MODE_NORMAL || mode == AudioManager.MODE_IN_CALL) {// mode = 0 normal mode 扬声器;mode = 3 in call mode听筒
            if (mode == AudioManager.MODE_NORMAL)
                audioManager.setSpeakerphoneOn(true);
            else
                audioManager.setSpeakerphoneOn(false);
            // The speakerphone flag is set before the mode; any other mode value changes nothing.
            audioManager.setMode(mode);
        }
    }

    @SuppressWarnings("deprecation")
    private void releaseWakeLock() {
        if (wakeLock != null) {
            // Release only a held lock, then drop the reference so acquireWakeLock makes a fresh
            // one.
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }

    }

    @SuppressWarnings("deprecation")
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pManager = ((PowerManager) appContext.getSystemService(Context.POWER_SERVICE));
            wakeLock = pManager.newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        // Acquired only when not held, so a run of near readings takes the reference-counted lock
        // once and one release frees it.
        if (wakeLock != null && !wakeLock.isHeld())
            wakeLock.acquire();
    }

}
