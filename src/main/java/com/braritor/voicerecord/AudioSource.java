package com.braritor.voicerecord;

/**
 * Where a recording takes its sound from (android.media.MediaRecorder.AudioSource values).
 */
public enum AudioSource {
    MIC(1);

    private final int source;

    AudioSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}
