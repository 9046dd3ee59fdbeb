package com.baijiayun.videoplayer.ui.widget;

import android.text.TextUtils;

import com.baijiayun.livebase.widgets.dialog.CustomUserDialog;
import com.baijiayun.videoplayer.ui.R;

/** Tells the viewer that dragging past what was watched is not allowed. */
public class DragControllerDialog extends CustomUserDialog {
    @Override
    protected DialogModel getModel() {
        DialogModel model = super.getModel();
        // Text given by the caller wins; the built-in message is used only when none was given.
        if (TextUtils.isEmpty(model.content)) model.content = getString(R.string.bjy_pb_drag_forbidden);
        return model;
    }
}
