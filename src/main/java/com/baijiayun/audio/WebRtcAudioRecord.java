/*
 * Microphone capture around one recorder wrapper. startRecording sizes a direct buffer for 10 ms
 * of audio, starts the wrapper and launches a daemon thread that reads full buffers and hands a
 * copy of each to the samples callback. stopRecording clears the thread's flag, waits up to two
 * seconds for it, then releases the recorder. audioThread is the running-state, non-null between a
 * successful start and its stop. A read returning ERROR_INVALID_OPERATION ends the loop and goes
 * to the error callback; other short reads are only reported.
 */
package com.baijiayun.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRouting;
import android.os.Handler;
import android.os.Process;

import com.baijiayun.Logging;
import com.baijiayun.utils.LogUtil;

import java.nio.ByteBuffer;
import java.util.concurrent.ScheduledExecutorService;

import org.jaltavia.webrtc.sdk.BRTCUtils;

/**
 * Microphone capture: starts a recorder for a sample rate and channel count, reads it in 10 ms buffers on
 * its own thread and hands each buffer to the samples callback, and stops it.
 */
public class WebRtcAudioRecord {
    private static final String TAG = "WebRtcAudioRecord";
    /**
     * 100 buffers a second makes each read hold 10 ms of audio.
     */
    private static final int BUFFERS_PER_SECOND = 100;
    /**
     * How long stopRecording waits for the capture thread before releasing the recorder anyway.
     */
    private static final long THREAD_JOIN_TIMEOUT_MS = 2000;

    /** The recorder under the capture loop. */
    interface IAudioRecordWrap {
        int read(ByteBuffer byteBuffer, int sizeInBytes);

        int getAudioFormat();

        int getChannelCount();

        int getSampleRate();

        int getSessionId();

        void stop();

        boolean setPreferredDevice(AudioDeviceInfo preferredDevice);

        /**
         * False when the recorder could not start; startRecording here passes null for
         * idealDevice.
         */
        boolean startRecording(int sampleRate, int channels, int bufferSizeInBytes, AudioDeviceInfo idealDevice);

        /** Releases the recorder. */
        void stopRecording();

        /** Null until checked, then whether an active recording session matches ours. */
        Boolean getAudioSourceMatchingRecordingSession();

        AudioDeviceInfo getPreferredDevice();

        AudioDeviceInfo getRoutedDevice();

        void addOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener, Handler handler);

        void removeOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener);
    }

    /**
     * One wrapper for the object's whole life; each start and stop reuses it.
     */
    final IAudioRecordWrap audioRecord;
    private final int audioFormat;
    private final JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback;
    private final JavaAudioDeviceModule.SamplesReadyCallback samplesReadyCallback;
    /**
     * Non-null only while recording; both the start guard and the stop guard test it.
     */
    private AudioRecordThread audioThread;

    public WebRtcAudioRecord(Context context, ScheduledExecutorService scheduler, AudioManager audioManager,
                             int audioSource, int audioFormat,
                             JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback,
                             JavaAudioDeviceModule.AudioRecordStateCallback stateCallback,
                             JavaAudioDeviceModule.SamplesReadyCallback samplesReadyCallback) {
        this.audioFormat = audioFormat;
        this.errorCallback = errorCallback;
        this.samplesReadyCallback = samplesReadyCallback;
        // All recorder work goes through this wrapper, which also gets the error and state
        // callbacks and a fresh effects object.
        audioRecord = new VloudAudioRecord(context, scheduler, audioManager, audioSource, audioFormat,
                errorCallback, stateCallback, new WebRtcAudioEffects());
    }

    /** False when already recording or when the recorder could not start (its error was reported). */
    public boolean startRecording(int sampleRate, int channels) {
        if (audioThread != null) {
            LogUtil.w(TAG, "startRecording: already recording");
            return false;
        }
        // Bytes per sample: float 4, 8-bit 1, any other format (16-bit) 2.
        int bytesPerSample = audioFormat == AudioFormat.ENCODING_PCM_FLOAT ? 4
                : audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
        // Example: 48000 Hz stereo 16-bit gives 2 * 2 * 480 = 1920 bytes; integer division drops a
        // remainder, so 22050 Hz gives 220 frames.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(channels * bytesPerSample * (sampleRate / BUFFERS_PER_SECOND));
        // On failure no thread is made, so audioThread stays null and a later start can try again.
        if (!audioRecord.startRecording(sampleRate, channels, byteBuffer.capacity(), null)) {
            return false;
        }
        audioThread = new AudioRecordThread(byteBuffer);
        audioThread.start();
        return true;
    }

    /** Ends the capture loop, then stops and releases the recorder; false when not recording. */
    public boolean stopRecording() {
        if (audioThread == null) {
            return false;
        }
        // The loop sees the volatile flag only after its current read returns.
        audioThread.keepAlive = false;
        try {
            // If the thread has not ended within two seconds, the recorder is released below
            // regardless.
            audioThread.join(THREAD_JOIN_TIMEOUT_MS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller; stopping still goes on.
            Thread.currentThread().interrupt();
        }
        audioThread = null;
        // Release comes after the loop, which itself calls stop, has ended or timed out.
        audioRecord.stopRecording();
        return true;
    }

    private class AudioRecordThread extends Thread {
        private final ByteBuffer byteBuffer;
        private volatile boolean keepAlive = true;

        AudioRecordThread(ByteBuffer byteBuffer) {
            super("AudioRecordJavaThread");
            // Daemon, so a capture thread still running does not keep the process alive.
            setDaemon(true);
            this.byteBuffer = byteBuffer;
        }

        @Override
        public void run() {
            // Urgent-audio priority so reads keep pace with the recorder.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            while (keepAlive) {
                int bytesRead = audioRecord.read(byteBuffer, byteBuffer.capacity());
                // Only a full buffer is delivered; a partial or negative count goes to the error
                // branch.
                if (bytesRead == byteBuffer.capacity()) {
                    // Re-checks keepAlive so no samples are handed over once stop was asked during
                    // the read.
                    if (keepAlive && samplesReadyCallback != null) {
                        // A fresh array per buffer, because the direct buffer is overwritten by
                        // the next read.
                        byte[] data = new byte[bytesRead];
                        // duplicate() reads from position 0 without moving the shared buffer's own
                        // position.
                        byteBuffer.duplicate().position(0).get(data);
                        samplesReadyCallback.onWebRtcAudioRecordSamplesReady(new JavaAudioDeviceModule.AudioSamples(
                                audioRecord.getChannelCount(), audioRecord.getSampleRate(), data));
                    }
                } else {
                    String message = "AudioRecord.read failed: " + bytesRead;
                    BRTCUtils.reportAndLogout(Logging.Severity.LS_ERROR, TAG, message);
                    // Only this code ends capture; any other failure is reported and the loop
                    // reads again.
                    if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
                        keepAlive = false;
                        if (errorCallback != null) {
                            errorCallback.onWebRtcAudioRecordError(message);
                        }
                    }
                }
            }
            // Stops the recorder on this thread whenever the loop ends, by stopRecording or by a
            // read error.
            audioRecord.stop();
        }
    }
}
