package com.baijiayun.videoplayer.ui.bean;

import com.baijiayun.livebase.widgets.dialog.CustomUserDialog;

/** A visitor may watch up to seconds (0: no limit); then the dialog of this model shows. */
public class VisitorModel extends CustomUserDialog.DialogModel {
    /**
     * The dialog texts come from DialogModel, so the limit and its dialog travel together.
     */
    public int seconds;
}
