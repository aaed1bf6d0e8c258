package com.braritor.model;

/**
 * Requests to the audio players.
 */
public class PlayerEvents {

    public static class GameGoodsEvent {
    }

    /** Stops what is playing. */
    public static class PlaybackStopRequest {
    }

    public static class ChildRefreshEvent {
    }

    public static class DestroyEvent {
    }

    public static class ClearPlayEvent {
    }
}
