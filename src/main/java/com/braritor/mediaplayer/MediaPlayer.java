/*
 * Wraps one platform media player that plays either a URL or an app asset and reports progress and
 * state changes to a single MediaPlayerListener. play or playFd sets the source and prepares
 * asynchronously; the prepared callback calls start, which starts audio routing and a progress
 * loop that reposts itself every 100 ms on the handler. pause, stop, completion, error and
 * onDestory each cancel that loop and stop audio routing, while status, the stopped flag and
 * playUrl record where playback stands. The constructor registers a phone-state receiver whose
 * callbacks pause and later resume playback, and onDestory unregisters it.
 */
package com.braritor.mediaplayer;

import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.widget.Toast;

import com.braritor.ARoadTourismAppLike;
import com.braritor.game.listener.AudioListener;
import com.braritor.game.receiver.PhoneStateReceiver;
import com.braritor.util.AudioRouteManager;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;

import java.io.IOException;

/**
 * 媒体播放器
 */
public class MediaPlayer {
    /**
     * Each value is written by the matching method or callback below, for example STATUS_PREPARE
     * by setPreparing and STATUS_COMPLETE by the completion callback.
     */
    public enum PlayStatus {
        STATUS_PREPARE,
        STATUS_PREPARED,
        STATUS_START,
        STATUS_PAUSE,
        STATUS_STOP,
        STATUS_COMPLETE,
        STATUS_DESTORY
    }

    protected PlayStatus status;
    private MediaPlayerListener listener;
    private String playUrl;
    /**
     * Created on the constructing thread, so the progress loop runs on that thread's looper.
     */
    Handler handler = new Handler();
    android.media.MediaPlayer player;
    /**
     * Reports percent, position and duration to the listener, then schedules itself again 100 ms
     * later as long as player is non-null; only removeCallbacks ends the loop.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (player != null) {
                    int dur = player.getDuration();
                    LogUtil.d("progressThread duration=" + dur);

                    // A duration of 0 is skipped to avoid dividing by zero; for example a position
                    // of 45000 ms in a 180000 ms track gives 45000*100/180000 = 25.
                    if (dur != 0) {
                        int progress = (player.getCurrentPosition() * 100) / dur;
                        if (listener != null) {
                            listener.progress(progress, player.getCurrentPosition(), dur);
                        }
                    }

                    handler.postDelayed(progressRunnable, 100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
    /**
     * One Toast is reused so a new message replaces the previous text instead of queueing behind
     * it.
     */
    private Toast toast;

    private void showToast(String toastMessage) {
        if (toast == null)
            toast = Toast.makeText(ARoadTourismAppLike.getInstance().getApplication(), "", Toast.LENGTH_SHORT);
        toast.setText(toastMessage);
        toast.show();
    }

    private OnErrorListener errorListener = new OnErrorListener() {

        @Override
        public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
            LogUtil.d("onError what=" + what + ",extra=" + extra);
            ToastManager.getInstance().stop();
            // Only for extra code -107 is the network toast shown; other errors are just logged.
            if (extra == -107) {
                showToast("网络异常，请检测网络设置");
            }
            handler.removeCallbacks(progressRunnable);
            AudioRouteManager.getInstance(ARoadTourismAppLike.getInstance().getApplication()).stop();
            // Returning false tells the platform player the error was not handled, which makes it
            // call the completion listener, so completion state and onComplete follow an error
            // too.
            return false;
        }
    };

    /**
     * True after stop, completion or onDestory and false after start or pause; isStoped returns
     * it, so a paused track does not count as stopped.
     */
    private boolean stopped = true;
    private OnPreparedListener preparedListener = new OnPreparedListener() {

        @Override
        public void onPrepared(android.media.MediaPlayer mp) {
            onPlayerPrepared();
        }
    };
    private OnCompletionListener completionListener = new OnCompletionListener() {

        @Override
        public void onCompletion(android.media.MediaPlayer mp) {
            status = PlayStatus.STATUS_COMPLETE;
            stopped = true;
            handler.removeCallbacks(progressRunnable);
            AudioRouteManager.getInstance(ARoadTourismAppLike.getInstance().getApplication()).stop();
            if (listener != null) {
                listener.onComplete(playUrl);
            }
        }
    };
    private PhoneStateReceiver callReceiver;
    /**
     * Set only when a phone-state pause actually paused a playing track, so audioResume does not
     * restart playback the user had paused.
     */
    private boolean pausedByAudio;
    private AudioListener audioListener = new AudioListener() {
        @Override
        public void audioPause() {
            try {
                // The try block absorbs the IllegalStateException that isPlaying throws once the
                // player has been released.
                if (player.isPlaying()) {
                    pausedByAudio = true;
                    pause();
                }
            } catch (Exception e) {
            }

        }

        @Override
        public void audioResume() {
            if (pausedByAudio) {
                pausedByAudio = false;
                start();
            }
        }
    };

    public MediaPlayer() {
        player = new android.media.MediaPlayer();
        player.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(preparedListener);
        player.setOnErrorListener(errorListener);
        player.setOnCompletionListener(completionListener);
        // The phone-state receiver is registered per instance and removed only in onDestory.
        registerCallReceiver();
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    protected void play(String url) {
        LogUtil.d("play url=" + url);
        // The progress loop is cancelled first so it does not query the player that is about to be
        // released.
        handler.removeCallbacks(progressRunnable);
        playUrl = url;
        try {
            player.reset();
            player.release();
            // A new player replaces the reset one and the old one is released; all three
            // listeners must be set again on it.
            player = new android.media.MediaPlayer();
            player.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(preparedListener);
            player.setOnErrorListener(errorListener);
            player.setOnCompletionListener(completionListener);
            player.setDataSource(url);
            // Status stays PREPARE until preparedListener calls onPlayerPrepared, which starts
            // playback.
            setPreparing();
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike play, this keeps the current player and only resets it, taking the data from an asset
     * file descriptor opened by path.
     */
    protected void playFd(String url) {
        LogUtil.d("playfd url=" + url);
        this.playUrl = url;
        handler.removeCallbacks(progressRunnable);
        try {
            player.reset();
            AssetFileDescriptor afd = ARoadTourismAppLike.getInstance().getApplication().getAssets().openFd(url);
            // An illegal argument or state while setting the source is ignored, and preparation is
            // still attempted.
            try {
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } catch (IllegalArgumentException e) {
            } catch (IllegalStateException ex) {
            }
            setPreparing();
            // prepareAsync is issued from a new thread; the result still arrives through
            // preparedListener, which starts playback.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        player.prepareAsync();
                    } catch (IllegalStateException e) {
                    }
                }
            }).start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        boolean playing = false;
        try {
            playing = player.isPlaying();
        } catch (Exception e) {
        }
        return playing;
    }

    public boolean isStoped() {
        return stopped;
    }

    public void setMediaPlayerListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void seek(int time) {
        try {
            // time is in seconds relative to the current position, for example 10 at 30000 ms
            // seeks to 40000 ms and -5 seeks back 5000 ms.
            player.seekTo(player.getCurrentPosition() + time * 1000);
        } catch (IllegalStateException e) {
        }
    }

    public void pause() {
        status = PlayStatus.STATUS_PAUSE;
        AudioRouteManager.getInstance(ARoadTourismAppLike.getInstance().getApplication()).stop();
        stopped = false;
        try {
            player.pause();
        } catch (IllegalStateException e) {
        }
        handler.removeCallbacks(progressRunnable);
        // The listener is notified even if player.pause threw.
        if (listener != null) {
            listener.onPause(playUrl);
        }
    }

    public void stop() {
        status = PlayStatus.STATUS_STOP;
        stopped = true;
        try {
            player.stop();
        } catch (IllegalStateException e) {
        }
        AudioRouteManager.getInstance(ARoadTourismAppLike.getInstance().getApplication()).stop();
        handler.removeCallbacks(progressRunnable);
        if (listener != null) {
            listener.onStop(playUrl);
        }
        // Clearing playUrl makes a later start do nothing until play or playFd sets a new source.
        playUrl = null;

    }

    public void start() {
        // Does nothing without a source, for example after stop or onDestory.
        if (playUrl != null) {
            status = PlayStatus.STATUS_START;
            stopped = false;
            AudioRouteManager.getInstance(ARoadTourismAppLike.getInstance().getApplication()).start();
            // The progress loop is posted before player.start, so the first report comes 100 ms
            // later.
            handler.postDelayed(progressRunnable, 100);
            try {
                player.start();
            } catch (IllegalStateException e) {
            }
            if (listener != null) {
                listener.onStart(playUrl);
            }
        }
    }

    protected void setPreparing() {
        status = PlayStatus.STATUS_PREPARE;
    }

    protected void onPlayerPrepared() {
        status = PlayStatus.STATUS_PREPARED;
        start();
    }

    public void onDestory() {
        try {
            stopped = true;
            AudioRouteManager.getInstance(ARoadTourismAppLike.getInstance().getApplication()).stop();
            status = PlayStatus.STATUS_DESTORY;
            if (listener != null) {
                listener.onDestory(playUrl);
            }
            player.release();
            handler.removeCallbacks(progressRunnable);
            playUrl = null;
            // Unregisters the receiver registered in the constructor; an exception here, as from a
            // second call, is caught and printed.
            ARoadTourismAppLike.getInstance().getApplication().unregisterReceiver(callReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Callbacks receive the current playUrl; onStop and onDestory are called before playUrl is
     * cleared.
     */
    public interface MediaPlayerListener {
        public void progress(int progress, int mp, int max);

        public void onStart(String url);

        public void onPause(String url);

        public void onStop(String url);

        public void onComplete(String url);

        public void onDestory(String url);
    }

    /**
     * Listens for outgoing-call and phone-state broadcasts and hands audioListener to the receiver
     * so phone events can reach audioPause and audioResume.
     */
    private void registerCallReceiver() {
        callReceiver = new PhoneStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        filter.addAction("android.intent.action.PHONE_STATE");
        callReceiver.setAudioListener(audioListener);
        ARoadTourismAppLike.getInstance().getApplication().registerReceiver(callReceiver, filter);
    }
}
