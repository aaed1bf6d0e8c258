package com.braritor.voicerecord;

import java.util.Locale;

import recorder.RecorderConfig;

/**
 * Recording helpers.
 */
public class AudioUtils {

    private AudioUtils() {
    }

    /**
     * The microphone with the given channels and rate, 16-bit PCM.
     */
    public static RecorderConfig.Source getMic(AudioSource source, AudioChannel channel, AudioSampleRate sampleRate) {
        return new RecorderConfig.Source(source.getSource(), channel.getChannel(), channel.getCount(), sampleRate.getSampleRate());
    }

    /**
     * Seconds as hh:mm:ss, e.g. 65 -> "00:01:05".
     */
    public static String formatSeconds(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
