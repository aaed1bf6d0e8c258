// Stand-in for the outside recorder library (package recorder), which can't be had: what a
// recording takes its sound from (AudioRecord source, channels, sample rate; 16-bit PCM).
package recorder;

public class RecorderConfig {
    private final Source source;

    private RecorderConfig(Source source) {
        this.source = source;
    }

    public Source getSource() {
        return source;
    }

    /** An audio input: AudioRecord source, channel mask, channel count and sample rate. */
    public static class Source {
        public final int audioSource;
        public final int channelMask;
        public final int channels;
        public final int sampleRate;

        public Source(int audioSource, int channelMask, int channels, int sampleRate) {
            this.audioSource = audioSource;
            this.channelMask = channelMask;
            this.channels = channels;
            this.sampleRate = sampleRate;
        }
    }

    public static class Builder {
        private final Source source;

        public Builder(Source source) {
            this.source = source;
        }

        public RecorderConfig build() {
            return new RecorderConfig(source);
        }
    }
}
