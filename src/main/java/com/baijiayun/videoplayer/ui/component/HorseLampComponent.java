/*
 * Shows or hides a HorseLampView according to player events. A custom event with code -80049
 * stores the VideoPlayerConfig carried under the key "videoConfig". A later player event -99031
 * whose status is STATE_PREPARED combines that config with the player's horse lamp through
 * PBUtils.checkHorseLampConfig. If the config event has not arrived first, the check receives null
 * as the config.
 */
package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.livebase.widgets.HorseLampView;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.utils.PBUtils;

public class HorseLampComponent extends BaseComponent {

    private HorseLampView horseLampView;
    private VideoPlayerConfig videoPlayerConfig;

    public HorseLampComponent(Context context) {
        super(context);
    }

    @Override
    protected View onCreateComponentView(Context context) {
        horseLampView = new HorseLampView(context);
        return horseLampView;
    }

    @Override
    protected void setKey() {
        this.key = "horse_lamp_component";
    }

    @Override
    public void onCustomEvent(int code, Bundle data) {
        super.onCustomEvent(code, data);
        if (code == -80049) {
            videoPlayerConfig = (VideoPlayerConfig) data.getSerializable("videoConfig");
        }
    }

    @Override
    public void onPlayerEvent(int code, Bundle data) {
        super.onPlayerEvent(code, data);
        // Only the prepared status acts, and any other status leaves the lamp as it is. A null
        // result from the check stops the lamp, and a non-null one starts it with that result.
        if (code == -99031) {
            if (data.getSerializable("serializable_data") == PlayerStatus.STATE_PREPARED) {
                LPHorseLamp lpHorseLamp = PBUtils.checkHorseLampConfig(getVideoPlayer().getHorseLamp(), videoPlayerConfig);
                if (lpHorseLamp != null) {
                    horseLampView.startHorseLamp(lpHorseLamp);
                } else {
                    horseLampView.stopHorseLamp();
                }
            }
        }
    }
}
