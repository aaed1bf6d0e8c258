/*
 * Records microphone audio to a new AMR file while the service runs, and reports progress and
 * outcome on the default EventBus. onCreate configures and starts the recorder, with each step in
 * its own try so that one failure does not skip the rest. onStartCommand starts a 60 ms amplitude
 * poll that posts RecordingStartedEvent. onDestroy stops and releases the recorder, then posts
 * RecordingFinishedEvent with the duration and path. For clips under three seconds it deletes the
 * file and posts RecordingFailedEvent instead.
 */
package com.braritor.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.IBinder;

import com.braritor.AppConfig;
import com.braritor.model.RecordingFailedEvent;
import com.braritor.model.RecordingFinishedEvent;
import com.braritor.model.RecordingStartedEvent;
import com.braritor.upload.event.PermissionDeniedEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class RecordService extends Service {
    private MediaRecorder recorder;
    String filePath;
    long startTime;
    long stopTime;
    boolean recording;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        String voicePath = AppConfig.getRootDirectory();
        String name = String.valueOf(UUID.randomUUID());
        // A random UUID makes a fresh file per service creation. The root directory is
        // concatenated directly, so its string must already end with a separator.
        File file = new File(voicePath + name + ".amr");

        recorder = new MediaRecorder();
        filePath = file.getPath();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            EventBus.getDefault().post(
                    new PermissionDeniedEvent());
        }

        try {
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        try {
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        try {
            recorder.setOutputFile(filePath);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        try {
            recorder.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            recorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            EventBus.getDefault().post(
                    new PermissionDeniedEvent());
            e.printStackTrace();
        }
        // Duration is measured from here, after start has either returned or failed.
        startTime = System.currentTimeMillis();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The flag must be true before the poll is posted, because run reschedules itself only
        // while recording holds.
        recording = true;
        handler.post(amplitudeRunnable);
        amplitude = 0;
        return super.onStartCommand(intent, flags, startId);
    }

    Handler handler = new Handler();
    int amplitude;


    // Polls the recorder's amplitude every 60 ms while recording
    Runnable amplitudeRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling comes before the read, so the loop ends on the first run after
            // recording turns false. onDestroy clears the flag, and so does finding a null
            // recorder.
            if (recording) {
                handler.postDelayed(amplitudeRunnable, 60L);
            }
            if (recorder == null) {
                recording = false;
            } else {
                amplitude = recorder.getMaxAmplitude();
                EventBus.getDefault().post(
                        new RecordingStartedEvent(amplitude));
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        recording = false;
        stopTime = System.currentTimeMillis();
        try {
            recorder.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            // No valid audio was captured, so the clip is treated as too short.
            e.printStackTrace();
            // Making stopTime equal startTime gives a duration of 0, which falls into the
            // too-short branch below.
            stopTime = startTime;
        }
        if (recorder != null) {
            recorder.release();
        }

        File file = new File(filePath);
        // Example: a start at 10000 ms and a stop at 12500 ms give 2500, which is under 3000, so
        // the file is deleted and a failure is posted. Exactly 3000 counts as finished.
        int audioTime = (int) (stopTime - startTime);

        if(audioTime < 3000){
            file.delete();
            EventBus.getDefault().post(
                    new RecordingFailedEvent());
        }else {
            EventBus.getDefault().post(
                    new RecordingFinishedEvent(audioTime, filePath));
        }
        recorder = null;
    }
}
