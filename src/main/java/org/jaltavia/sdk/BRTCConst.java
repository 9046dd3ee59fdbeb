/*
 * Holds the string keys that name settings: send and render thresholds, loss rates, feature
 * switches such as TCC, FEC, SVC and adaptation, default volumes, per-device allow and deny lists,
 * and the quality report interval. Only constants are held, and the private constructor stops the
 * class from being instantiated.
 */
package org.jaltavia.sdk;

/**
 * 推荐配置的键名
 */
public class BRTCConst {

    /**
     * Private, so the constants can only be reached statically.
     */
    private BRTCConst() {
        // Throws even when reached through reflection, so no instance of this holder ever exists.
        throw new IllegalStateException("BRTCConst class");
    }

    /**
     * 发送帧率阈值，可配置
     */
    public static final String RTC_SETTING_SEND_FPS_THRESHOLD = "send_frame_rate_threshold";

    /**
     * 渲染帧间隔阈值，可配置
     */
    public static final String RTC_SETTING_VIDEO_RENDER_INTERVAL_THRESHOLD = "video_frame_render_interval_threshold";
    /**
     * Audio counterpart of the video render interval key above; it shares that comment.
     */
    public static final String RTC_SETTING_AUDIO_RENDER_INTERVAL_THRESHOLD = "audio_frame_render_interval_threshold";

    /**
     * 是否打开TCC，可配置
     */
    public static final String SDK_TCC_ENABLED = "sdk_tcc_enabled";


    /**
     * 是否打开FEC冗余，可配置
     */
    public static final String SDK_FEC_REDUNDANCY_ENABLED = "sdk_fec_redundancy_enabled";

    /**
     * fec版本，可配置
     */
    public static final String SDK_FEC_VERSION = "sdk_fec_version";

    /**
     * 丢包率阈值，可配置
     */
    public static final String RTC_SETTING_VIDEO_LOST_RATE_THRESHOLD = "video_loss_rate_threshold";
    /**
     * Audio counterpart of the video loss rate key; the two are kept as separate keys so each
     * media type has its own threshold.
     */
    public static final String RTC_SETTING_AUDIO_LOST_RATE_THRESHOLD = "audio_loss_rate_threshold";
    /**
     * 音频 opus 编码冗余，可配置
     */
    public static final String RTC_SETTING_AUDIO_ENCODE_REDUNDANCY = "audio_opus_encode_redundancy";

    /**
     * 是否开启SVC，可配置
     */
    public static final String SDK_SVC_ENABLED = "sdk_svc_enabled";

    /**
     * 是否开启视频自适应
     */
    public static final String SDK_VIDEO_ADAPTION_ENABLED = "sdk_video_adaption_enabled";

    /**
     * 默认麦克风音量
     */
    public static final String SDK_DEFAULT_MICROPHONE_VOLUME = "sdk_default_microphone_volume";

    /**
     * 默认扬声器音量
     */
    public static final String SDK_DEFAULT_SPEAKER_VOLUME = "sdk_default_speaker_volume";

    /**
     * 是否开启音频自适应，可配置
     */
    public static final String SDK_AUDIO_ADAPTION_ENABLED = "sdk_audio_adaption_enabled";

    /**
     * Has no doc comment, and its value is the bare word "extend" without the sdk_ prefix used by
     * the neighbouring switches.
     */
    public static final String SDK_EXTEND = "extend";

    /**
     * 是否使用传统的AudioTrack
     */
    public static final String USE_LEGACY_AUDIO_TRACK = "use_legacy_audio_track";


    /**
     * 是否允许关闭视频，可配置
     */
    public static final String SDK_VIDEO_CLOSE_ENABLED = "sdk_video_can_close_enabled";


    /**
     * 是否开启 on-demand，可配置
     */
    public static final String SDK_VIDEO_NEGO_ENABLE = "sdk_base_on_demand_enabled";

    /**
     * 视频 SVC 模式
     */
    public static final String SDK_VIDEO_SVC_MODE = "sdk_video_svc_mode";

    /**
     * 是否预先创建 AudioRecord
     */
    public static final String PRE_CREATE_AUDIORECORD = "precreate_audiorecord";

    /**
     * 机型黑白名单
     */
    public static final String BUILTIN_AEC_WHITE_LIST = "android_builtinaec_whitelist";
    /**
     * Unlike the whitelist key above, this and the next two keys name deny lists; this one covers
     * hardware encoding.
     */
    public static final String HW_ENCODE_BLACK_LIST = "android_hardware_encode_blacklist";
    /**
     * Deny list key for AGC2.
     */
    public static final String AUDIO_AGC2_BLACK_LIST = "android_audio_agc2_blacklist";
    /**
     * Deny list key for DAAEC.
     */
    public static final String DAAEC_BLACK_LIST = "android_daaec_blacklist";

    /**
     * 音频源机型白名单
     */
    public static final String AUDIO_SOURCE_WHITE_LIST = "android_audio_source_whitelist";


    /**
     * 会议质量上报频率
     */
    public static final String RTC_SETTING_QUALITY_UPRATE_INTERVAL = "meet_call_quality_upload_rate_interval";

}
