/*
 * Keeps each user's video canvas by user id and owns one microphone recording that reports to the
 * engine's listener. createVideoView builds a BRTCVloudCanvas on the container's context and
 * registers it; removeVideoView unregisters the canvas and clears it. startLocalAudio opens a
 * WebRtcAudioRecord when none is open. Its error callbacks report to the listener's onError and
 * its creation callback to onMicDidReady. stopLocalAudio stops the recording and forgets it, so it
 * can be started again.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.view.View;

import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.audio.WebRtcAudioRecord;
import com.baijiayun.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoView;

/**
 * The RTC engine as the live core's recorder uses it: users' video views in their containers, the
 * engine's listener, and the local microphone.
 */
public class BRTCAdapter {
    private static final String TAG = "BRTCAdapter";
    /** Reported to the listener when the microphone cannot be opened or read. */
    public static final int ERR_MIC_START_FAIL = -1302;
    private static final int SAMPLE_RATE = 48000;

    private final Context context;
    private final Map<String, BRTCVloudCanvas> canvases = new HashMap<>();
    /**
     * The scheduler handed to every audio record this adapter creates; its thread is a daemon, so
     * it does not keep the JVM running.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "BRTCAudioCheck");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Starts as a NullBRTCListener, so the audio callbacks always have a listener object to call.
     */
    private BRTCListener listener = new NullBRTCListener();
    private WebRtcAudioRecord audioRecord;

    public BRTCAdapter(Context context) {
        // Keeps the application context rather than the passed one, so the adapter does not hold
        // an activity alive.
        this.context = context.getApplicationContext();
    }

    /** A video view for userId put into container (a FrameLayout; any other container shows nothing). */
    public BRTCVideoView createVideoView(String userId, View container, boolean isPreview) {
        BRTCVloudCanvas canvas = new BRTCVloudCanvas(container.getContext());
        canvas.setAttachedName(userId);
        canvas.setViewContainer(container);
        canvas.setIsPreview(isPreview);
        // A second view for the same user id replaces the entry, and removeVideoView then clears
        // only the newer canvas.
        canvases.put(userId, canvas);
        return canvas;
    }

    /** Takes the user's video view out of its container. */
    public void removeVideoView(String userId) {
        BRTCVloudCanvas canvas = canvases.remove(userId);
        if (canvas != null) {
            canvas.clearAllViews();
        }
    }

    /** Opens the microphone; its errors reach the listener's onError, its readiness onMicDidReady. */
    public void startLocalAudio() {
        // Only one recording at a time; a call while one is open does nothing.
        if (audioRecord != null) {
            return;
        }
        JavaAudioDeviceModule.AudioRecordErrorCallback errors = new JavaAudioDeviceModule.AudioRecordErrorCallback() {
            @Override
            public void onWebRtcAudioRecordInitError(String errorMessage) {
                listener.onError(ERR_MIC_START_FAIL, errorMessage, null);
            }

            @Override
            public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
                listener.onError(ERR_MIC_START_FAIL, errorMessage, null);
            }

            @Override
            public void onWebRtcAudioRecordError(String errorMessage) {
                listener.onError(ERR_MIC_START_FAIL, errorMessage, null);
            }
        };
        JavaAudioDeviceModule.AudioRecordStateCallback states = new JavaAudioDeviceModule.AudioRecordStateCallback() {
            @Override
            public void onAudioRecordDeviceCreated() {
                listener.onMicDidReady();
            }

            @Override
            public void onAudioRecordConflict(int audioSource) {
                LogUtil.w(TAG, "microphone already in use, source " + audioSource);
            }
        };
        // Records from the voice-communication source as 16-bit PCM.
        WebRtcAudioRecord record = new WebRtcAudioRecord(context, scheduler,
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE),
                MediaRecorder.AudioSource.VOICE_COMMUNICATION, AudioFormat.ENCODING_PCM_16BIT, errors, states, null);
        // Starts at 48 kHz with one channel. If start fails, audioRecord stays null, so
        // isLocalAudioStarted reports false and a later call tries again with a new record.
        if (record.startRecording(SAMPLE_RATE, 1)) {
            audioRecord = record;
        }
    }

    /** Whether the microphone is open. */
    public boolean isLocalAudioStarted() {
        return audioRecord != null;
    }

    public void stopLocalAudio() {
        if (audioRecord != null) {
            audioRecord.stopRecording();
            // Clearing the field lets startLocalAudio open a new recording later.
            audioRecord = null;
        }
    }
}
