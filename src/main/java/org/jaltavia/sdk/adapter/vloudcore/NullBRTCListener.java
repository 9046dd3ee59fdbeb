/*
 * Implements every BRTCListener callback without acting on any argument. Most callbacks write one
 * warning line holding the runtime class name. A few, such as camera and mic readiness, audio
 * route changes, user queries, record-silenced notices and stream control failures, are left
 * entirely silent. An instance therefore absorbs any event with no effect beyond the log.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.model.output.BRTCStatistics;

/**
 * Has no state besides the log tag, so one instance can serve any number of callers.
 */
public class NullBRTCListener implements BRTCListener {
    private static final String TAG = "NullBRTCListener";

    @Override
    public void onEnterRoom(long elapsed) {
        // getClass().getName() logs the runtime class, so a subclass shows its own name. The line
        // never says which callback fired.
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onExitRoom(int reason) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        Log.w(TAG, this.getClass().getName());

    }

    @Override
    public void onFirstVideoFrame(String userId, int width, int height, int streamType) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onSendFirstLocalVideoFrame(int streamType) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onFirstAudioFrame(String userId) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onLocalVideoFallback(boolean available) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onRemoteVideoFallback(String userId, boolean fallback) {
        Log.w(TAG, this.getClass().getName());
    }

    /**
     * The error code, message and extra Bundle are all dropped; only the class name reaches the
     * log.
     */
    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onConnectionLost() {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onTryToReconnect() {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onConnectionRecovery() {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onStatistics(BRTCStatistics statistics) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> userVolumes, int totalVolume) {
        Log.w(TAG, this.getClass().getName());
    }

    /**
     * Unlike the callbacks above, this one and the next two write nothing to the log.
     */
    @Override
    public void onCameraDidReady() {

    }

    @Override
    public void onMicDidReady() {

    }

    @Override
    public void onAudioRouteChange(BRTCDef.BRTCAudioRoute route) {

    }

    @Override
    public void onScreenCaptureStarted() {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onScreenCapturePaused() {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onScreenCaptureResumed() {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onScreenCaptureStoped(int reason) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] data) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdId, int seq, byte[] message) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onMissCustomCmdMsg(String userId, int cmdId, int errCode, int missed) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onSwitchRole(int errCode, String errMsg) {
        Log.w(TAG, this.getClass().getName());
    }

    /**
     * Also silent. The user ids and infos passed in are ignored.
     */
    @Override
    public void onQueryUser(String lastId, String[] userIds, String[] userInfos) {
    }

    @Override
    public void onUserListPageNotify(boolean hasMoreUser) {
        Log.w(TAG, this.getClass().getName());
    }

    /**
     * Silent like the readiness callbacks, so a silenced recorder leaves no trace here.
     */
    @Override
    public void onAudioRecordSilencedNotify(boolean isAudioRecordSilenced) {

    }

    /**
     * Silent as well, so a failed stream control is not even logged.
     */
    @Override
    public void onControlStreamFailed(String userId, int errorCode, int streamType, boolean isVideo) {

    }
}
