// Stand-in for the outside recorder library (package recorder), which can't be had: a recording
// to a file that can be paused, resumed and stopped. WavRecorder makes one that really records.
package recorder;

public interface Recorder {
    void resumeRecording();

    void pauseRecording();

    void stopRecording();
}
