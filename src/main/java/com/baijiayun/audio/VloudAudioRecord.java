/*
 * Wraps an Android AudioRecord for a WebRTC audio device module. startRecording creates the
 * recorder on first use through initRecording, using the Builder on API 23 and up and the
 * constructor below that, then starts it and schedules a delayed task on the shared executor. That
 * task checks the system's active recording configurations against this recorder and stores the
 * result in the atomic match flag. stopRecording cancels any pending task, releases the effects
 * and the recorder, and returns the object to its empty state, where audioRecord is null and the
 * flag is null. Failures are logged with the audio state and reported through errorCallback, while
 * stateCallback hears about recorder creation and about other apps already recording.
 */
package com.baijiayun.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.AudioRouting;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;

import com.baijiayun.Logging;
import com.baijiayun.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.jaltavia.webrtc.sdk.BRTCUtils;

class VloudAudioRecord implements WebRtcAudioRecord.IAudioRecordWrap {
    private final ScheduledExecutorService executor;
    private final AudioManager audioManager;
    private final int audioSource;
    private final int audioFormat;
    private final JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback;
    private final JavaAudioDeviceModule.AudioRecordStateCallback stateCallback;
    private final Context context;
    private static final String TAG = "VloudAudioRecord";
    /**
     * Multiplier on the platform minimum buffer size; the buffer actually requested is the larger
     * of twice that minimum and the caller's size.
     */
    private static final int BUFFER_SIZE_FACTOR = 2;
    /**
     * Milliseconds between a successful start and the scheduled check of active recording
     * configurations.
     */
    private static final int CHECK_REC_STATUS_DELAY_MS = 100;
    private WebRtcAudioEffects effects;
    private AudioRecord audioRecord;
    /**
     * Handle of the pending configuration check; it is cancelled when a new check is scheduled or
     * when recording stops.
     */
    private ScheduledFuture<String> future;
    /**
     * Three states: null means not verified yet and is reset whenever a recorder is created or
     * released; true or false is written by the scheduled check on the executor thread and read
     * through getAudioSourceMatchingRecordingSession.
     */
    private final AtomicReference<Boolean> audioSourceMatchesRecordingSessionRef = new AtomicReference<>();

    /**
     * Only stores its dependencies and creates no AudioRecord; errorCallback, stateCallback and
     * effects may be null because every use checks them first.
     */
    VloudAudioRecord(Context context, ScheduledExecutorService scheduler, AudioManager audioManager, int audioSource, int audioFormat, JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback, JavaAudioDeviceModule.AudioRecordStateCallback stateCallback, WebRtcAudioEffects effects) {
        this.context = context;
        this.executor = scheduler;
        this.audioManager = audioManager;
        this.audioSource = audioSource;
        this.audioFormat = audioFormat;
        this.errorCallback = errorCallback;
        this.stateCallback = stateCallback;
        this.effects = effects;
    }

    @Override
    public int read(ByteBuffer byteBuffer, int sizeInBytes) {
        // Returns the AudioRecord result, which is the byte count read or a negative error code;
        // only meaningful after startRecording has succeeded and audioRecord is set.
        return audioRecord.read(byteBuffer, sizeInBytes);
    }

    /**
     * This getter and the two that follow log an error and return 0 when no recorder exists, so
     * callers must treat 0 as "not initialized", not as a real format, channel count or rate.
     */
    @Override
    public int getAudioFormat() {
        if (audioRecord == null) {
            LogUtil.e(TAG, "getAudioFormat failed: audioRecord is null!");
            return 0;
        }
        return audioRecord.getAudioFormat();
    }

    @Override
    public int getChannelCount() {
        if (audioRecord == null) {
            LogUtil.e(TAG, "getChannelCount failed: audioRecord is null!");
            return 0;
        }
        return audioRecord.getChannelCount();
    }

    @Override
    public int getSampleRate() {
        if (audioRecord == null) {
            LogUtil.e(TAG, "getSampleRate failed: audioRecord is null!");
            return 0;
        }
        return audioRecord.getSampleRate();
    }

    @Override
    public int getSessionId() {
        // Returns -1 as the session id when no recorder exists.
        return audioRecord != null ? audioRecord.getAudioSessionId() : -1;
    }

    @Override
    public void stop() {
        if (audioRecord == null) {
            LogUtil.e(TAG, "stop failed: audioRecord is null!");
            return;
        }
        audioRecord.stop();
    }

    @Override
    public boolean setPreferredDevice(AudioDeviceInfo preferredDevice) {
        LogUtil.d(TAG, "setPreferredDevice " + (preferredDevice != null ? preferredDevice.getId() : null));
        // Returns false when no recorder exists; a preference can only be applied after
        // initRecording has created the AudioRecord.
        return audioRecord != null ? audioRecord.setPreferredDevice(preferredDevice) : false;
    }

    /**
     * Maps exactly 1 to mono; every other count, including 0 or 6, becomes stereo.
     */
    private int channelCountToConfiguration(int channels) {
        return channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
    }

    /**
     * Warns about other apps already capturing from the microphone. It needs API 24 for
     * getActiveRecordingConfigurations and a live recorder so that its own session id can be
     * excluded.
     */
    private void checkActiveRecordingSessions() {
        if (audioRecord == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        List<AudioRecordingConfiguration> activeRecordingConfigurations = audioManager.getActiveRecordingConfigurations();
        if (activeRecordingConfigurations.isEmpty()) {
            return;
        }

        int myAudioSessionId = audioRecord.getAudioSessionId();
        for (AudioRecordingConfiguration config : activeRecordingConfigurations) {
            int clientAudioSource = config.getClientAudioSource();
            boolean isAudioSource = clientAudioSource == MediaRecorder.AudioSource.MIC || clientAudioSource == MediaRecorder
                    .AudioSource.VOICE_COMMUNICATION;
            // Skips this recorder's own session and any client whose source is neither MIC nor
            // VOICE_COMMUNICATION, so only competing voice capture counts.
            if (config.getClientAudioSessionId() == myAudioSessionId || !isAudioSource) {
                continue;
            }

            BRTCUtils.reportAndLogout(Logging.Severity.LS_WARNING, TAG, "App (ClientAudioSessionId=" +
                                                                        config.getClientAudioSessionId() +
                                                                        ") is using audio source(type=" +
                                                                        clientAudioSource +
                                                                        ") before us, current Android version is " +
                                                                        Build.VERSION.SDK_INT  +
                                                                        ", total configs: " +
                                                                        activeRecordingConfigurations.size());
            if (stateCallback != null) {
                // The conflict callback fires only below Android 10, once for each competing
                // configuration found.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    stateCallback.onAudioRecordConflict(clientAudioSource);
                }
            }
        }
    }


    /**
     * Creates and configures the recorder once. When one already exists it returns true at once
     * without comparing the new rate, channels or device, so changing those parameters needs
     * stopRecording first. On success the order is: create, apply the preferred device, check the
     * state, enable effects, log, notify, then run the conflict check.
     */
    private boolean initRecording(int sampleRate, int channels, int bufferSizeInBytes, AudioDeviceInfo idealDevice) {
        if (audioRecord != null) {
            LogUtil.w(TAG, "Try to initRecording but audioRecord is not null, may be already init!");
            return true;
        } else {
            int channelConfig = this.channelCountToConfiguration(channels);
            int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, this.audioFormat);
            // Nothing has been allocated yet, so the failure branch below has nothing to release.
            if (minBufferSize != AudioRecord.ERROR && minBufferSize != AudioRecord.ERROR_BAD_VALUE) {
                LogUtil.d(TAG, "AudioRecord.getMinBufferSize: " + minBufferSize);
                // Example: a minimum of 3840 bytes and a requested 4000 gives max(7680, 4000) =
                // 7680 bytes.
                int bufferSize = Math.max(BUFFER_SIZE_FACTOR * minBufferSize, bufferSizeInBytes);
                LogUtil.d(TAG, "bufferSizeInBytes: " + bufferSize);

                try {
                    // AudioRecord.Builder and setPreferredDevice both need API 23, so the ideal
                    // device is applied only on this branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        this.audioRecord = createAudioRecordOnMOrHigher(this.audioSource, sampleRate, channelConfig, this.audioFormat, bufferSize);
                        // A new recorder has not been verified yet, so any earlier match result is
                        // discarded.
                        audioSourceMatchesRecordingSessionRef.set(null);
                        if (idealDevice != null) {
                            setPreferredDevice(idealDevice);
                        }
                    } else {
                        this.audioRecord = createAudioRecordOnLowerThanM(this.audioSource, sampleRate, channelConfig, this.audioFormat, bufferSize);
                        audioSourceMatchesRecordingSessionRef.set(null);
                    }
                } catch (IllegalArgumentException | UnsupportedOperationException e) {
                    this.reportVloudAudioRecordInitError("AudioRecord ctor error: " + e.getMessage());
                    // Clears any partly assigned recorder and the match flag, so a later call
                    // starts from scratch.
                    this.releaseAudioResources();
                    return false;
                }

                // The constructor can return an instance that failed to initialize without
                // throwing, so its state is checked before the instance is used.
                if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    if (effects != null) {
                        // Effects attach to the audio session id, which exists only once the
                        // recorder has been created.
                        effects.enable(audioRecord.getAudioSessionId());
                    }

                    this.logMainParameters();
                    this.logMainParametersExtended();
                    WebRtcAudioUtils.reportRecordingAudioState(TAG, this.audioManager);
                    WebRtcAudioUtils.reportAudioDeviceInfo(TAG, audioManager);
                    WebRtcAudioUtils.reportSelectedDeviceInfo(TAG, audioRecord);
                    if (stateCallback != null) {
                        stateCallback.onAudioRecordDeviceCreated();
                    }
                    // Runs last, once the recorder has a session id that can be excluded from the
                    // conflict scan.
                    checkActiveRecordingSessions();

                    return true;
                } else {
                    this.reportVloudAudioRecordInitError("Failed to create a new AudioRecord instance");
                    this.releaseAudioResources();
                    return false;
                }
            } else {
                this.reportVloudAudioRecordInitError("AudioRecord.getMinBufferSize failed: " + minBufferSize);
                return false;
            }
        }
    }

    /**
     * Returns true once capture is running. If init succeeds but the start fails, the recorder is
     * kept and the error goes to errorCallback.
     */
    @Override
    public boolean startRecording(int sampleRate, int channels, int bufferSizeInBytes, AudioDeviceInfo idealDevice) {
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, TAG, "VloudAudioRecord.startRecording");
        if (!initRecording(sampleRate, channels, bufferSizeInBytes, idealDevice)) return false;

        // Already capturing, for example after a repeated call where init returned early; only the
        // verification task is scheduled again.
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            scheduleLogRecordingConfigurationsTask(audioRecord);
            return true;
        }

        try {
            // Throws IllegalStateException when the recorder is not in an initialized state; that
            // case is reported as a start exception.
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            this.reportVloudAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_START_EXCEPTION, "AudioRecord.startRecording failed: " + e.getMessage());
            return false;
        }

        // The state is read again because a start can return without throwing yet leave the
        // recorder not recording, and that case is reported as a state mismatch.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            this.reportVloudAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_START_STATE_MISMATCH, "AudioRecord.startRecording failed - incorrect state: " + audioRecord.getRecordingState());
            return false;
        } else {
            scheduleLogRecordingConfigurationsTask(audioRecord);
            return true;
        }
    }

    /**
     * Cancels the pending check first, so it cannot run against a recorder that is about to be
     * released, then releases the effects and the recorder.
     */
    @Override
    public void stopRecording() {
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, TAG, "VloudAudioRecord.stopRecording");

        if (this.future != null) {
            if (!this.future.isDone()) {
                // Passing true allows the executor thread to be interrupted if the check is
                // already running.
                this.future.cancel(true);
            }

            this.future = null;
        }

        if (this.effects != null) {
            this.effects.release();
        }

        releaseAudioResources();
    }

    @Override
    public Boolean getAudioSourceMatchingRecordingSession() {
        return audioSourceMatchesRecordingSessionRef.get();
    }

    @Override
    public AudioDeviceInfo getPreferredDevice() {
        if (audioRecord == null) {
            LogUtil.e(TAG, "getPreferredDevice failed: audioRecord is null!");
            return null;
        }
        return audioRecord.getPreferredDevice();
    }

    @Override
    public AudioDeviceInfo getRoutedDevice() {
        if (audioRecord == null) {
            LogUtil.e(TAG, "getRoutedDevice failed: audioRecord is null!");
            return null;
        }
        return audioRecord.getRoutedDevice();
    }

    @Override
    public void addOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener, Handler handler) {
        if (audioRecord == null) {
            LogUtil.e(TAG, "addOnRoutingChangedListener failed: audioRecord is null!");
            return;
        }
        audioRecord.addOnRoutingChangedListener(listener, handler);
    }

    @Override
    public void removeOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener) {
        if (audioRecord == null) {
            LogUtil.e(TAG, "removeOnRoutingChangedListener failed: audioRecord is null!");
            return;
        }
         // Does nothing beyond logging when no recorder exists, so a listener added before
         // creation is never registered.
         audioRecord.removeOnRoutingChangedListener(listener);
    }

    /**
     * Can be called repeatedly; nulling the field makes the getters report a missing recorder and
     * lets initRecording build a new one.
     */
    private void releaseAudioResources() {
        LogUtil.d(TAG, "releaseAudioResources");
        if (this.audioRecord != null) {
            this.audioRecord.release();
            this.audioRecord = null;
        }
        audioSourceMatchesRecordingSessionRef.set(null);
    }

    private static AudioRecord createAudioRecordOnMOrHigher(int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        LogUtil.d(TAG, "createAudioRecordOnMOrHigher");
        // The format is described through an AudioFormat built from the encoding, rate and channel
        // mask, then passed to the recorder Builder with the buffer size.
        return (new android.media.AudioRecord.Builder()).setAudioSource(audioSource).setAudioFormat((new android.media.AudioFormat.Builder()).setEncoding(audioFormat).setSampleRate(sampleRate).setChannelMask(channelConfig).build()).setBufferSizeInBytes(bufferSizeInBytes).build();
    }
    private static AudioRecord createAudioRecordOnLowerThanM(int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        LogUtil.d(TAG, "createAudioRecordOnLowerThanM");
        // Constructor used before API 23; the channel configuration is passed as a mask value.
        return new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSizeInBytes);
    }

    /**
     * Dereferences audioRecord, so it is called only after the state check in initRecording has
     * passed.
     */
    private void logMainParameters() {
        LogUtil.i(TAG, "AudioRecord: " +
                "source: " + this.audioRecord.getAudioSource() +
                ", format: " + this.audioRecord.getAudioFormat() +
                ", session ID: " + this.audioRecord.getAudioSessionId() +
                ", channels: " + this.audioRecord.getChannelCount() +
                ", sample rate: " + this.audioRecord.getSampleRate());
    }

    private void logMainParametersExtended() {
        // getBufferSizeInFrames exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogUtil.d(TAG, "AudioRecord: buffer size in frames: " + this.audioRecord.getBufferSizeInFrames());
        }
    }

    /**
     * Returns the number of active system recording sessions, or 0 when there is no recorder or
     * the API is below 24. The match flag is written only when verifyAudioConfig is true and at
     * least one session exists. Example: with 2 sessions and verification on, both are logged, the
     * flag is set, and 2 is returned.
     */
    private int logRecordingConfigurations(AudioRecord audioRecord, boolean verifyAudioConfig, String callByTag) {
        if (audioRecord == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return 0;
        }
        List<AudioRecordingConfiguration> configs = audioManager.getActiveRecordingConfigurations();
        int numActiveRecordingSessions = configs.size();
        LogUtil.d(TAG, "Number of active recording sessions: " + numActiveRecordingSessions);
        if (numActiveRecordingSessions > 0) {
            logActiveRecordingConfigs(audioRecord.getAudioSessionId(), configs, callByTag);
            if (verifyAudioConfig) {
                boolean isMatching = verifyAudioConfig(audioRecord.getAudioSource(), audioRecord.getAudioSessionId(), audioRecord.getFormat(), audioRecord.getRoutedDevice(), configs);
                audioSourceMatchesRecordingSessionRef.set(isMatching);
            }

        }

        return numActiveRecordingSessions;
    }

    /**
     * Throws whether or not JVM assertions are enabled, unlike the assert keyword.
     */
    private static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }

    private void reportVloudAudioRecordInitError(String errorMessage) {
        BRTCUtils.reportAndLogout(Logging.Severity.LS_ERROR, TAG, "Init recording error: " + errorMessage);
        WebRtcAudioUtils.logAudioState(TAG, context, audioManager);
        // Called before releaseAudioResources in initRecording, so a recorder that exists but
        // failed to initialize still has its configurations logged; after a constructor exception
        // audioRecord is null and this returns 0.
        logRecordingConfigurations(audioRecord, false, "reportVloudAudioRecordInitError");
        if (errorCallback != null) {
            errorCallback.onWebRtcAudioRecordInitError(errorMessage);
        }

    }

    private void reportVloudAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
        BRTCUtils.reportAndLogout(Logging.Severity.LS_ERROR, TAG, "Start recording error: " + errorCode + ". " + errorMessage);
        WebRtcAudioUtils.logAudioState(TAG, this.context, audioManager);
        // Logs without verification, so a failed start leaves the match flag unchanged.
        logRecordingConfigurations(audioRecord, false, "reportVloudAudioRecordStartError");
        if (errorCallback != null) {
            errorCallback.onWebRtcAudioRecordStartError(errorCode, errorMessage);
        }

    }

    /**
     * Captures the recorder instance passed in. When the task runs, it compares that instance with
     * the current field and skips the check if the recorder was released or replaced. Below API 24
     * nothing is scheduled.
     */
    private void scheduleLogRecordingConfigurationsTask(AudioRecord audioRecord) {
        LogUtil.d(TAG, "scheduleLogRecordingConfigurationsTask");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        Callable activeRecordingLogger = () -> {
            // Identity comparison: after stopRecording the field is null, so the captured recorder
            // is never queried.
            if (VloudAudioRecord.this.audioRecord == audioRecord) {
                logRecordingConfigurations(audioRecord, true, "scheduleLogRecordingConfigurationsTask");
            } else {
                LogUtil.d(TAG, "audio record has changed");
            }

            return "Scheduled task is done";
        };
        // Only one check is pending at a time; a newer start replaces an older pending one.
        if (this.future != null && !this.future.isDone()) {
            this.future.cancel(true);
        }
        this.future = this.executor.schedule(activeRecordingLogger, CHECK_REC_STATUS_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds one JSON report of every active recording configuration and logs it with the caller
     * tag. Returns false only for an empty list. Each entry holds the session id, the source name,
     * the silenced flag on API 29 and up, the device name, type and id when the device is an
     * input, and the client and system formats when present.
     */
    private static boolean logActiveRecordingConfigs(int mySessionId, List<AudioRecordingConfiguration> configs, String callByTag) {
        if (configs.isEmpty()) {
            return false;
        }

        JsonObject rootObject = new JsonObject();
        rootObject.addProperty("mySessionId", mySessionId);
        JsonArray configArray = new JsonArray();
        for (AudioRecordingConfiguration config : configs) {
            JsonObject source = new JsonObject();
            source.addProperty("sessionId", config.getClientAudioSessionId());
            source.addProperty("source", WebRtcAudioUtils.audioSourceToString(config.getClientAudioSource()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                source.addProperty("isSilenced", config.isClientSilenced());
            }
            AudioDeviceInfo audioDeviceInfo = config.getAudioDevice();
            // Device fields are added only for a non-null input device.
            if (audioDeviceInfo != null && audioDeviceInfo.isSource()) {
                source.addProperty("deviceName", audioDeviceInfo.getProductName().toString());
                source.addProperty("deviceType", WebRtcAudioUtils.deviceTypeToString(audioDeviceInfo.getType()));
                source.addProperty("deviceId", audioDeviceInfo.getId());
            }

            AudioFormat clientFormat = config.getClientFormat();
            if (clientFormat != null) {
                JsonObject object = new JsonObject();
                object.addProperty("ChannelCount", clientFormat.getChannelCount());
                object.addProperty("Encoding", WebRtcAudioUtils.audioEncodingToString(clientFormat.getEncoding()));
                object.addProperty("SampleRate", clientFormat.getSampleRate());
                source.add("clientFormat", object);
            }

            AudioFormat format = config.getFormat();
            if (format != null) {
                JsonObject object = new JsonObject();
                object.addProperty("ChannelCount", format.getChannelCount());
                object.addProperty("Encoding", WebRtcAudioUtils.audioEncodingToString(format.getEncoding()));
                object.addProperty("SampleRate", format.getSampleRate());
                source.add("format", object);
            }

            configArray.add(source);
        }

        // Resulting shape: {"mySessionId": 17, "activeConfigs": [{"sessionId": 17, "source": ...,
        // "format": {...}}]}.
        rootObject.add("activeConfigs", configArray);
        if (configArray.size() > 0) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(rootObject);
            BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, TAG, "logActiveRecordingConfigs(" + callByTag + "): " + jsonStr);
        }
        return true;
    }

    /**
     * Returns true on the first configuration that describes this recorder. Source, session and
     * client format must equal the recorder's; the system-side format must be valid; the reported
     * device must match the routed device by id and type. The list must not be empty, because
     * assertTrue throws otherwise.
     */
    private static boolean verifyAudioConfig(int source, int session, AudioFormat format, AudioDeviceInfo routedDeviceInfo, List<AudioRecordingConfiguration> configs) {
        assertTrue(!configs.isEmpty());
        for (AudioRecordingConfiguration config : configs) {
            AudioDeviceInfo device = config.getAudioDevice();

            // Any failed condition moves on to the next configuration. The channel clause rejects
            // a format only when both the position mask and the index mask are invalid, since &&
            // binds tighter than ||.
            if (device == null
                    || config.getClientAudioSource() != source
                    || config.getClientAudioSessionId() != session
                    || config.getClientFormat().getEncoding() != format.getEncoding()
                    || config.getClientFormat().getSampleRate() != format.getSampleRate()
                    || config.getClientFormat().getChannelMask() != format.getChannelMask()
                    || config.getClientFormat().getChannelIndexMask() != format.getChannelIndexMask()
                    || config.getFormat().getEncoding() == AudioFormat.ENCODING_INVALID
                    || config.getFormat().getSampleRate() <= 0
                    || config.getFormat().getChannelMask() == AudioFormat.CHANNEL_INVALID && config.getFormat().getChannelIndexMask() == AudioFormat.CHANNEL_INVALID
                    || !checkDeviceMatch(device, routedDeviceInfo)) {
                continue;
            }

            LogUtil.i(TAG, "Verify AudioRecord Config: PASS");
            return true;
        }

        LogUtil.e(TAG, "Verify AudioRecord Config: FAILED");
        return false;
    }

    /**
     * Two device handles count as the same device when both their id and their type are equal.
     */
    private static boolean checkDeviceMatch(AudioDeviceInfo device1, AudioDeviceInfo device2) {
        return device1.getId() == device2.getId() && device1.getType() == device2.getType();
    }
}
