package com.braritor.model;

/**
 * Requests to the audio players, and what the guide player reports (the url it concerns).
 */
public class PlayerEvents {

    public static class GameGoodsEvent {
        public String url;

        public GameGoodsEvent() {
        }

        public GameGoodsEvent(String url) {
            this.url = url;
        }
    }

    /** Stops what is playing; the guide player posts it with the url it starts. */
    public static class PlaybackStopRequest {
        public String url;

        public PlaybackStopRequest() {
        }

        public PlaybackStopRequest(String url) {
            this.url = url;
        }
    }

    public static class ChildRefreshEvent {
        public String url;

        public ChildRefreshEvent() {
        }

        public ChildRefreshEvent(String url) {
            this.url = url;
        }
    }

    public static class DestroyEvent {
        public String url;

        public DestroyEvent() {
        }

        public DestroyEvent(String url) {
            this.url = url;
        }
    }

    public static class ClearPlayEvent {
        public String url;

        public ClearPlayEvent() {
        }

        public ClearPlayEvent(String url) {
            this.url = url;
        }
    }

    /** Progress of the guide player: position and duration in ms, buffered percent. */
    public static class PlayerProgressEvent {
        public int position;
        public int duration;
        public int bufferPercentage;
        /** 已播放的百分比 (0..100), 进度条用 */
        public int progress;

        public PlayerProgressEvent(int position, int duration, int bufferPercentage) {
            this.position = position;
            this.duration = duration;
            this.bufferPercentage = bufferPercentage;
            this.progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        }
    }
}
