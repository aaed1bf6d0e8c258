/*
 * Pairs each AudioFormat input channel mask with its channel count, so getMic can pass both to the
 * recorder config; STEREO gives a count of 2.
 */
package com.braritor.voicerecord;

import android.media.AudioFormat;

/**
 * Channels of a recording.
 */
public enum AudioChannel {
    STEREO(AudioFormat.CHANNEL_IN_STEREO, 2),
    MONO(AudioFormat.CHANNEL_IN_MONO, 1);

    private final int channel;
    private final int count;

    AudioChannel(int channel, int count) {
        this.channel = channel;
        this.count = count;
    }

    public int getChannel() {
        return channel;
    }

    public int getCount() {
        return count;
    }
}
