/*
 * Wraps one MediaPlayer: playUrl resets it and prepares a source, then play, pause, backwrardFun
 * and stop drive it, each updating status and telling the listener. Completion sets its own status
 * from the player's callback.
 */
package com.braritor.util;

import android.media.MediaPlayer;

/**
 * The older screens' audio player behind the arc menu: play, pause, back (go back to the start of
 * the piece) and stop, with its status told to one listener.
 */
public class Palyer {
    /*
    -1 停止状态
    0 开始播放
    1 暂停状态
    2 点击了返回
    3 播放结束
     */
    public static final int STATUS_STOP = -1;
    public static final int STATUS_PLAY = 0;
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_BACK = 2;
    public static final int STATUS_COMPLETED = 3;

    public MediaPlayer mediaPlayer = new MediaPlayer();
    private int status = STATUS_STOP;
    private String path;
    private OnMediaPlayerStatuListener listener;

    public Palyer() {
        // Set once here; completion moves status to STATUS_COMPLETED and notifies the listener.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                status = STATUS_COMPLETED;
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        });
    }

    public int getStatus() {
        return status;
    }

    public void setOnMediaPlayerStatuListener(OnMediaPlayerStatuListener listener) {
        this.listener = listener;
    }

    /** 当前讲解的地址（文件或网址） */
    public String getPath() {
        return path;
    }

    /** 换成这条讲解：准备好，等 play() */
    public void playUrl(String url) {
        // Path is stored before loading, so it changes even when loading fails.
        path = url;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepare() is synchronous and blocks the calling thread until the source is ready,
            // which for a web address means a network read.
            mediaPlayer.prepare();
        } catch (Exception e) {
            // Errors are only printed, and status stays as it was.
            e.printStackTrace();
        }
    }

    public void play() {
        mediaPlayer.start();
        status = STATUS_PLAY;
        if (listener != null) {
            listener.playStatu();
        }
    }

    public void pause() {
        mediaPlayer.pause();
        status = STATUS_PAUSE;
        if (listener != null) {
            listener.pauseStatu();
        }
    }

    /** 返回：回到开头并暂停 */
    public void backwrardFun() {
        mediaPlayer.pause();
        // Reported to the listener as a pause; only getStatus() tells STATUS_BACK apart.
        mediaPlayer.seekTo(0);
        status = STATUS_BACK;
        if (listener != null) {
            listener.pauseStatu();
        }
    }

    public void stop() {
        // After stop, the player must go through playUrl again before play() can start it.
        mediaPlayer.stop();
        status = STATUS_STOP;
        if (listener != null) {
            listener.stopStatu();
        }
    }

    public interface OnMediaPlayerStatuListener {
        void stopStatu();

        void playStatu();

        void pauseStatu();

        void onCompletion();
    }
}
