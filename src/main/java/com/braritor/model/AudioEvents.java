/*
 * Each subclass adds nothing to AudioEvent, so only the class tells start, pause, stop, completion
 * and destroy apart. The shared path ties each event to one audio.
 */
package com.braritor.model;

/**
 * Events of the game audio player, each carrying the local path of the audio.
 */
public class AudioEvents {

    /**
     * This is the base of the five kinds. path is final, so an event cannot be pointed at another
     * audio once it is made.
     */
    public static class AudioEvent {
        public final String path;

        public AudioEvent(String path) {
            this.path = path;
        }
    }

    public static class AudioStartEvent extends AudioEvent {
        public AudioStartEvent(String path) {
            super(path);
        }
    }

    public static class AudioPauseEvent extends AudioEvent {
        public AudioPauseEvent(String path) {
            super(path);
        }
    }

    public static class AudioStopEvent extends AudioEvent {
        public AudioStopEvent(String path) {
            super(path);
        }
    }

    public static class AudioCompleteEvent extends AudioEvent {
        public AudioCompleteEvent(String path) {
            super(path);
        }
    }

    public static class AudioDestroyEvent extends AudioEvent {
        public AudioDestroyEvent(String path) {
            super(path);
        }
    }
}
