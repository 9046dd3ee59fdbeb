package com.baijiayun.videoplayer.ui.bean;

import com.baijiayun.livebase.widgets.dialog.CustomUserDialog;
import com.baijiayun.videoplayer.bean.AlbumInfoModel;

import java.io.Serializable;
import java.util.List;

/**
 * What the host sets for a video screen; sent in the intent as "videoPlayerConfig" (the plug-in
 * parses it from JSON by these field names).
 */
public class VideoPlayerConfig implements Serializable {
    /** Null: landscape. */
    public Boolean isLandscape;
    /** Back and the screen button switch between landscape and portrait. */
    public boolean enableToggleScreen = true;
    /**
     * Also opens the media session and its notification in BaseActivity.subscribe.
     */
    public boolean supportBackgroundAudio;
    public boolean supportLooping;
    public boolean supportBreakPointPlay;
    /** The cloud's marquee is shown. */
    public boolean enableHorseLamp = true;
    /** Off: a forward drag past the watched position is refused with the drag dialog. */
    public boolean enableDragController = true;
    public CustomUserDialog.DialogModel dragControllerModel;
    /**
     * Renaming any field here changes the JSON key the plug-in reads.
     */
    public String userId;
    public String userName;
    public String avatar;
    /** Token of the logged-in user; comments need it. */
    public String loginToken;
    /**
     * Null leaves the page's album list empty; otherwise the page uses this same list.
     */
    public List<AlbumInfoModel> albumItemDataList;
    /** A visitor's trial: playback stops at its seconds. */
    public VisitorModel visitorModel;
    public List<SignModel> signModelList;
}
