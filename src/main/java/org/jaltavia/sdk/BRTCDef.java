package org.jaltavia.sdk;

public class BRTCDef {

    /** How a video fills its view: whole view (edges cut) or whole picture (bars). */
    public enum BRTCVideoFillMode {
        BRTCVideoFillMode_Fill,
        BRTCVideoFillMode_Fit
    }

    /** Clockwise rotation of a rendered video; a view's rotation setting is the index. */
    public enum BRTCVideoRotation {
        /**
         * Declaration order matters: a view's rotation setting is the ordinal, so reordering
         * changes every stored rotation.
         */
        BRTCVideoRotation_0,
        BRTCVideoRotation_90,
        BRTCVideoRotation_180,
        BRTCVideoRotation_270
    }

    /** Volume of one user, 0 to 100. */
    public static class BRTCVolumeInfo {
    }

    /** Where the sound is played. */
    public enum BRTCAudioRoute {
    }
}
