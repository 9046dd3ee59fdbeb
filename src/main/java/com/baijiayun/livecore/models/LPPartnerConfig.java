package com.baijiayun.livecore.models;

/** The room's settings as its cloud gives them with the room info. */
public class LPPartnerConfig {
    /**
     * Plain flags; each stays false unless set from the room info.
     */
    public boolean enableSellLiveStudentSpeak;
    public boolean enableLiveSellrecommendProductPopup;
    public boolean hideTechSupport;
    public boolean enableVideoPreviewBeforeClass;
}
