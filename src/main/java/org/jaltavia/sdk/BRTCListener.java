/*
 * Callbacks of the RTC engine; an implementation must supply every method, since none has a
 * default body. BRTCAdapter in this document calls two of them. Microphone init, start and read
 * failures arrive at onError, and creation of the recording device arrives at onMicDidReady.
 */
package org.jaltavia.sdk;

import android.os.Bundle;

import java.util.ArrayList;

import org.jaltavia.sdk.model.output.BRTCStatistics;

/** Events of the RTC engine. */
public interface BRTCListener {
    void onEnterRoom(long elapsed);

    void onExitRoom(int reason);

    void onRemoteUserEnterRoom(String userId);

    void onRemoteUserLeaveRoom(String userId, int reason);

    void onFirstVideoFrame(String userId, int width, int height, int streamType);

    void onSendFirstLocalVideoFrame(int streamType);

    void onSendFirstLocalAudioFrame();

    void onFirstAudioFrame(String userId);

    void onUserAudioAvailable(String userId, boolean available);

    void onUserVideoAvailable(String userId, boolean available);

    void onUserSubStreamAvailable(String userId, boolean available);

    void onLocalVideoFallback(boolean available);

    void onRemoteVideoFallback(String userId, boolean fallback);

    /**
     * From BRTCAdapter, errCode is ERR_MIC_START_FAIL for all three microphone failure kinds and
     * extraInfo is null, so implementations must accept a null bundle.
     */
    void onError(int errCode, String errMsg, Bundle extraInfo);

    void onConnectionLost();

    void onTryToReconnect();

    void onConnectionRecovery();

    void onStatistics(BRTCStatistics statistics);

    void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> userVolumes, int totalVolume);

    void onCameraDidReady();

    /**
     * Called by BRTCAdapter when its audio record reports that the recording device was created.
     */
    void onMicDidReady();

    void onAudioRouteChange(BRTCDef.BRTCAudioRoute route);

    void onScreenCaptureStarted();

    void onScreenCapturePaused();

    void onScreenCaptureResumed();

    void onScreenCaptureStoped(int reason);

    void onRecvSEIMsg(String userId, byte[] data);

    void onRecvCustomCmdMsg(String userId, int cmdId, int seq, byte[] message);

    void onMissCustomCmdMsg(String userId, int cmdId, int errCode, int missed);

    void onSwitchRole(int errCode, String errMsg);

    void onQueryUser(String lastId, String[] userIds, String[] userInfos);

    void onUserListPageNotify(boolean hasMoreUser);

    void onAudioRecordSilencedNotify(boolean isAudioRecordSilenced);

    void onControlStreamFailed(String userId, int errorCode, int streamType, boolean isVideo);
}
