/*
 * Builds readable reports of the audio setup: mode and microphone mute, the input devices, a
 * recorder's preferred and routed device, and names for source, device type and encoding
 * constants. The report methods go through BRTCUtils.reportAndLogout, while logAudioState only
 * writes to the log, adding the voice-call volume and package name.
 */
package com.baijiayun.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;

import com.baijiayun.Logging;

import org.jaltavia.webrtc.sdk.BRTCUtils;

/** Reports of the audio state and devices, and names of the audio constants. */
class WebRtcAudioUtils {
    /**
     * Indexed by the audio source constant: each name's position is its source number, DEFAULT 0
     * up to VOICE_PERFORMANCE 10.
     */
    private static final String[] SOURCES = {"DEFAULT", "MIC", "VOICE_UPLINK", "VOICE_DOWNLINK",
            "VOICE_CALL", "CAMCORDER", "VOICE_RECOGNITION", "VOICE_COMMUNICATION", "REMOTE_SUBMIX",
            "UNPROCESSED", "VOICE_PERFORMANCE"};

    static void reportRecordingAudioState(String tag, AudioManager audioManager) {
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, tag, "Recording audio state: mode="
                + audioManager.getMode() + ", microphone muted=" + audioManager.isMicrophoneMute());
    }

    static void reportAudioDeviceInfo(String tag, AudioManager audioManager) {
        StringBuilder devices = new StringBuilder("Input devices:");
        // Each device is appended after a space, e.g. "Input devices: BUILTIN_MIC(id=2, name)";
        // with no inputs the text ends at the colon.
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)) {
            devices.append(' ').append(deviceToString(device));
        }
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, tag, devices.toString());
    }

    static void reportSelectedDeviceInfo(String tag, AudioRecord audioRecord) {
        // Either device may be null, which deviceToString prints as none.
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, tag, "Preferred device: "
                + deviceToString(audioRecord.getPreferredDevice()) + ", routed device: "
                + deviceToString(audioRecord.getRoutedDevice()));
    }

    static void logAudioState(String tag, Context context, AudioManager audioManager) {
        Logging.log(Logging.Severity.LS_INFO, tag, "Audio state: mode=" + audioManager.getMode()
                + ", microphone muted=" + audioManager.isMicrophoneMute()
                + ", voice call volume=" + audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                + ", package=" + context.getPackageName());
    }

    static String audioSourceToString(int source) {
        // Example: 7 gives VOICE_COMMUNICATION, while 11 or -1 give INVALID(11) or INVALID(-1).
        return source >= 0 && source < SOURCES.length ? SOURCES[source] : "INVALID(" + source + ")";
    }

    static String deviceTypeToString(int type) {
        switch (type) {
            case AudioDeviceInfo.TYPE_BUILTIN_MIC:
                return "BUILTIN_MIC";
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                return "WIRED_HEADSET";
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                return "BLUETOOTH_SCO";
            case AudioDeviceInfo.TYPE_USB_DEVICE:
                return "USB_DEVICE";
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                return "USB_HEADSET";
            default:
                // Types without a case come back as TYPE_ followed by the number.
                return "TYPE_" + type;
        }
    }

    static String audioEncodingToString(int encoding) {
        switch (encoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
                return "PCM_8BIT";
            case AudioFormat.ENCODING_PCM_16BIT:
                return "PCM_16BIT";
            case AudioFormat.ENCODING_PCM_FLOAT:
                return "PCM_FLOAT";
            default:
                // Encodings without a case come back as ENCODING_ followed by the number.
                return "ENCODING_" + encoding;
        }
    }

    private static String deviceToString(AudioDeviceInfo device) {
        // A null device prints as none; otherwise type name, id and product name.
        return device == null ? "none"
                : deviceTypeToString(device.getType()) + "(id=" + device.getId() + ", " + device.getProductName() + ")";
    }
}
