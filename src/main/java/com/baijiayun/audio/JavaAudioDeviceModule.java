package com.baijiayun.audio;

/**
 * The audio device module's callback types: errors and state of the microphone recorder, and the
 * receiver of its recorded samples.
 */
public class JavaAudioDeviceModule {

    public enum AudioRecordStartErrorCode {
        AUDIO_RECORD_START_EXCEPTION,
        AUDIO_RECORD_START_STATE_MISMATCH
    }

    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage);

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage);

        /** A read failed so that recording ended. */
        void onWebRtcAudioRecordError(String errorMessage);
    }

    public interface AudioRecordStateCallback {
        void onAudioRecordDeviceCreated();

        /** Another app records from the microphone (audioSource) before us. */
        void onAudioRecordConflict(int audioSource);
    }

    /** One 10 ms buffer of recorded PCM. */
    public static class AudioSamples {
        public final int channelCount;
        public final int sampleRate;
        /**
         * A new copy of one full 10 ms buffer, e.g. 48000 Hz, 2 channels, 16-bit: 2 * 2 * 480 =
         * 1920 bytes.
         */
        public final byte[] data;

        AudioSamples(int channelCount, int sampleRate, byte[] data) {
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.data = data;
        }
    }

    /**
     * Called on the recorder's capture thread once per full buffer; a slow receiver delays the
     * next read.
     */
    public interface SamplesReadyCallback {
        void onWebRtcAudioRecordSamplesReady(AudioSamples samples);
    }
}
