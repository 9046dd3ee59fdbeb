/*
 * Attaches the platform echo canceler and noise suppressor to one recording session and turns each
 * on, and release undoes that; enable and release pair up around a session.
 */
package com.baijiayun.audio;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;

/**
 * The platform's echo canceler and noise suppressor on a recording session, where the device has them.
 */
class WebRtcAudioEffects {
    private AcousticEchoCanceler aec;
    private NoiseSuppressor ns;

    void enable(int audioSession) {
        if (AcousticEchoCanceler.isAvailable()) {
            aec = AcousticEchoCanceler.create(audioSession);
            // create can return null for this session, and then that effect is simply left off.
            if (aec != null) {
                aec.setEnabled(true);
            }
        }
        if (NoiseSuppressor.isAvailable()) {
            ns = NoiseSuppressor.create(audioSession);
            if (ns != null) {
                ns.setEnabled(true);
            }
        }
    }

    void release() {
        if (aec != null) {
            aec.release();
            // Clearing the fields makes release safe to repeat.
            aec = null;
        }
        if (ns != null) {
            ns.release();
            ns = null;
        }
    }
}
