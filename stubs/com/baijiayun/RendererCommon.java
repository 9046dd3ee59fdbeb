package com.baijiayun;

/**
 * Stand-in for the native RTC engine's renderer helpers (not served): the scaling types and the
 * renderer events a video view hands to its renderer.
 */
public class RendererCommon {

    public enum ScalingType {SCALE_ASPECT_FIT, SCALE_ASPECT_FILL}

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
