// Stand-in for the outside recorder library (package recorder), which can't be had: records 16-bit
// PCM from android.media.AudioRecord into a WAV file while not paused, and writes the WAV header
// on stop. When the device gives no sound (no microphone), the elapsed time is kept as silence,
// so the file's length still matches the time recorded.
package recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Each resume starts one thread that appends PCM after a 44-byte placeholder, and pause or stop
 * joins it; stop then writes the real header from the summed dataBytes and closes the file.
 */
public class WavRecorder implements Recorder {
    private final RecorderConfig.Source source;
    private final File file;
    private RandomAccessFile out;
    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean running;
    private volatile long dataBytes;

    private WavRecorder(RecorderConfig.Source source, File file) {
        this.source = source;
        this.file = file;
    }

    public static Recorder wav(RecorderConfig.Builder config, File file) {
        return new WavRecorder(config.build().getSource(), file);
    }

    @Override
    public synchronized void resumeRecording() {
        if (running) {
            return;
        }
        try {
            if (out == null) {
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                out = new RandomAccessFile(file, "rw");
                out.setLength(0);
                out.write(new byte[44]);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        running = true;
        thread = new Thread(this::record, "wav-recorder");
        thread.start();
    }

    @Override
    public synchronized void pauseRecording() {
        running = false;
        join();
    }

    @Override
    public synchronized void stopRecording() {
        running = false;
        join();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (out != null) {
            try {
                writeHeader();
                out.close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            out = null;
        }
    }

    private void join() {
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    private int bytesPerSecond() {
        return source.sampleRate * source.channels * 2;
    }

    private void record() {
        int minBuffer = AudioRecord.getMinBufferSize(source.sampleRate, source.channelMask, AudioFormat.ENCODING_PCM_16BIT);
        // At 44100 Hz mono, bytesPerSecond is 88200, so each read takes at least 8820 bytes, a
        // tenth of a second.
        int size = Math.max(minBuffer, bytesPerSecond() / 10);
        byte[] buffer = new byte[size];
        try {
            if (audioRecord == null) {
                audioRecord = new AudioRecord(source.audioSource, source.sampleRate, source.channelMask,
                        AudioFormat.ENCODING_PCM_16BIT, size);
            }
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            audioRecord = null;
        }
        long start = System.currentTimeMillis();
        long written = 0;
        try {
            while (running) {
                int read = audioRecord == null ? -1 : audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    // a device read blocks until the sound is there; one that answers at once
                    // is held to the rate of real time
                    long ahead = written * 1000 / bytesPerSecond() - (System.currentTimeMillis() - start);
                    if (ahead > 0) {
                        Thread.sleep(ahead);
                    }
                    out.write(buffer, 0, read);
                    written += read;
                } else {
                    // no sound from the device: keep the time as silence
                    Thread.sleep(100);
                    // The byte count is rounded down to even so no 16-bit sample is split: at
                    // 44100 Hz mono, 5 ms gives 441 bytes, cut to 440.
                    long due = (System.currentTimeMillis() - start) * bytesPerSecond() / 1000 / 2 * 2;
                    if (due > written) {
                        out.write(new byte[(int) (due - written)]);
                        written = due;
                    }
                }
            }
            if (audioRecord != null) {
                audioRecord.stop();
            }
        } catch (IOException | InterruptedException e) {
            running = false;
        }
        // the recording thread is joined before dataBytes is read
        dataBytes += written;
    }

    private void writeHeader() throws IOException {
        int channels = source.channels;
        int rate = source.sampleRate;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        int32(h, 4, (int) (36 + dataBytes));
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        int32(h, 16, 16);
        int16(h, 20, 1);
        int16(h, 22, channels);
        int32(h, 24, rate);
        int32(h, 28, rate * channels * 2);
        int16(h, 32, channels * 2);
        int16(h, 34, 16);
        put(h, 36, "data");
        int32(h, 40, (int) dataBytes);
        out.seek(0);
        out.write(h);
    }

    private static void put(byte[] h, int at, String s) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) s.charAt(i);
        }
    }

    private static void int32(byte[] h, int at, int v) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) (v >> (8 * i));
        }
    }

    private static void int16(byte[] h, int at, int v) {
        h[at] = (byte) v;
        h[at + 1] = (byte) (v >> 8);
    }
}
