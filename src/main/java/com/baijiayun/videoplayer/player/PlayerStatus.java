package com.baijiayun.videoplayer.player;

/** States of the on-demand player. */
public enum PlayerStatus {
    /**
     * Only STATE_STARTED counts as playing, in the controller and in the media session.
     */
    STATE_IDLE, STATE_INITIALIZED, STATE_PREPARED, STATE_STARTED, STATE_PAUSED, STATE_STOPPED,
    STATE_PLAYBACK_COMPLETED, STATE_ERROR
}
