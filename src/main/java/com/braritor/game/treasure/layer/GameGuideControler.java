/*
 * Runs a radar timer that moves from idle to a display countdown of displaySeconds, then to a
 * cooling countdown of coolingSeconds, then back to idle. A Runnable reposted on the Handler every
 * FRAME_DELAY_MS works out the remaining seconds from the wall clock and startTime, so late ticks
 * do not build up drift. On each tick it updates the progress bar and countdown text and tells the
 * registered listeners. startDisplay begins from idle, setStatus resumes a phase part-way through,
 * and reset cancels pending ticks and hides both views.
 */
package com.braritor.game.treasure.layer;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

public class GameGuideControler {
    public interface RadarListener {
        void displayed();
        void cooled();
        void progress(int second, RadarStatus status);
    }

    public enum RadarStatus {
        status_idle,
        status_cooling_countdown,
        status_display_countdown
    }

    public final static int displaySeconds = 45;
    public final static int coolingSeconds = 90;
    private final static long FRAME_DELAY_MS = 16;

    private Handler handler;
    private TextView countdownText;
    private ProgressBar progressBar;
    /**
     * remain holds the seconds left in the current phase, refreshed on every tick.
     */
    private int remain, step;
    /**
     * Wall-clock milliseconds at which the current phase began; setStatus may set it in the past.
     */
    private long startTime;
    private int lastStep;
    private ArrayList<RadarListener> listeners;
    private RadarStatus status;

    public GameGuideControler(ProgressBar progress, TextView countdown) {
        // A Handler built this way binds to the constructing thread's looper, so ticks and their
        // view updates run on that thread.
        handler = new Handler();
        this.step = 0;
        this.progressBar = progress;
        this.countdownText = countdown;
        this.lastStep = -1;
        listeners = new ArrayList<>();
        status = RadarStatus.status_idle;
    }

    private void notifyDisplayed() {
        for(RadarListener listener : listeners) {
            listener.displayed();
        }
    }

    private void notifyCooled() {
        for(RadarListener listener : listeners) {
            listener.cooled();
        }
    }

    private void notifyProgress() {
        for(RadarListener listener : listeners) {
            listener.progress(remain, getStatus());
        }
    }

    /**
     * During cooling the bar shows 100 minus the progress, so it starts full and empties; during
     * display it fills.
     */
    private void updateProgress(int progress) {
        countdownText.setText("" + remain);
        if (RadarStatus.status_cooling_countdown == getStatus()) {
            progressBar.setProgress(100 - progress);    // 反向
        } else {
            progressBar.setProgress(progress);
        }
        notifyProgress();
        if (View.GONE == progressBar.getVisibility()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (View.GONE == countdownText.getVisibility()) {
            countdownText.setVisibility(View.VISIBLE);
        }
    }

    private void updateCountdown() {
        countdownText.setText("" + remain);
        // Counts the elapsed fifths of the cooling period by ceiling division by 18
        // (coolingSeconds / 5): remain 90 gives 5 - 107/18 = 0, remain 54 gives 5 - 71/18 = 2,
        // remain 0 gives 5.
        int progress = 5 - (remain + (coolingSeconds / 5 - 1))/ (coolingSeconds / 5);
        if (progress != lastStep) {
            lastStep = progress;
        }
        if (View.GONE != progressBar.getVisibility()) {
            progressBar.setVisibility(View.GONE);
        }
        if (View.GONE == countdownText.getVisibility()) {
            countdownText.setVisibility(View.VISIBLE);
        }
    }

    public void reset() {
        // Removing the callbacks stops the tick loop. Listeners are not notified of a reset.
        handler.removeCallbacks(countdownTask);
        status = RadarStatus.status_idle;
        progressBar.setVisibility(View.GONE);
        countdownText.setVisibility(View.GONE);
    }

    public boolean startDisplay() {
        boolean display = false;
        // Starts only from idle and returns false otherwise, so a repeated call does not restart a
        // running phase.
        if (RadarStatus.status_idle == getStatus()) {
            status = RadarStatus.status_display_countdown;
            startTime = System.currentTimeMillis();
            handler.post(countdownTask);
            display = true;
        }
        return display;
    }

    public void setStatus(int second, RadarStatus nowStatus) {
        // Sets startTime in the past so the first tick computes remain equal to second. For
        // example, display with second 30 puts startTime 15000 ms back, giving 45 - 15 = 30.
        // Ignored unless idle. Passing status_idle keeps the state idle, and the posted tick then
        // just calls reset.
        if (RadarStatus.status_idle == getStatus()) {
            status = nowStatus;
            if (RadarStatus.status_display_countdown == status) {
                startTime = System.currentTimeMillis() - (displaySeconds - second) * 1000;
            } else if (RadarStatus.status_cooling_countdown == status) {
                startTime = System.currentTimeMillis() - (coolingSeconds - second) * 1000;
            }
            handler.post(countdownTask);
        }
    }

    public int getRemain() {
        return remain;
    }

    public boolean startDisplay(RadarListener listener) {
        // Registers the listener at most once before starting, so it hears this run's events.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        return startDisplay();
    }

    public void addRadarListener(RadarListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeRadarListener(RadarListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public boolean isIdle() {
        return RadarStatus.status_idle == status;
    }

    public boolean isDisplaying() {
        return RadarStatus.status_display_countdown == status;
    }

    public RadarStatus getStatus() {
        return status;
    }

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (RadarStatus.status_display_countdown == getStatus()) {  // 显示倒计时
                // The cast applies to the elapsed milliseconds before dividing. For example, 15999
                // ms elapsed gives 45 - 15 = 30.
                remain = displaySeconds - (int)(System.currentTimeMillis() - startTime)/1000;
                // Integer seconds step down one at a time with 16 ms ticks, so the phase ends on
                // the first tick after the full duration, when remain reaches -1. A tick delayed
                // past a whole second may skip -1, so any negative remain ends the phase.
                if (remain < 0) {  // 显示 N 秒结束
                    status = RadarStatus.status_cooling_countdown;
                    startTime = System.currentTimeMillis();
                    notifyDisplayed();
                } else {
                    // For example, remain 30 gives 15 * 100 / 45 = 33 percent.
                    int progress = (displaySeconds - remain) * 100 / displaySeconds;
                    updateProgress(progress);
                }
                // The task is reposted after the switch to cooling as well, so the next tick runs
                // the cooling branch.
                handler.postDelayed(this, FRAME_DELAY_MS); // N 毫秒后倒计时
            } else if (RadarStatus.status_cooling_countdown == getStatus()) {  // 冷却倒计时
                remain = coolingSeconds - (int)(System.currentTimeMillis() - startTime)/1000;
                if (remain < 0) {  // 冷却 N 秒结束
                    // The end of cooling does not repost. reset returns the timer to idle before
                    // listeners hear cooled, so a listener can call startDisplay straight away.
                    reset();
                    notifyCooled();
                } else {
                    updateCountdown();
                    // For example, remain 45 gives 50, and updateProgress then shows 50 on the
                    // reversed bar.
                    int progress = (coolingSeconds - remain) * 100 / coolingSeconds;
                    updateProgress(progress);
                    handler.postDelayed(this, FRAME_DELAY_MS);
                }
            } else {
                // A tick that arrives while idle, such as one posted by setStatus with
                // status_idle, ends the loop here.
                reset();
            }
        }
    };
}
