package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.baijiayun.videoplayer.bean.KeyFrameModel;

/**
 * Marks the video's key frames (event -80040 with "key_frame_model") along the progress line, at
 * their share of the duration; the line sits higher in landscape, where the controls are taller.
 */
public class KeyFrameComponent extends BaseComponent {
    private final boolean isLandscape;
    private KeyFrameModel keyFrameModel;

    public KeyFrameComponent(Context context, boolean isLandscape) {
        super(context);
        this.isLandscape = isLandscape;
    }

    @Override
    protected View onCreateComponentView(Context context) {
        return new MarksView(context);
    }

    @Override
    protected void setKey() {
        key = "keyframe_sign_component";
    }

    @Override
    public void onCustomEvent(int code, Bundle data) {
        if (code == -80040) {
            keyFrameModel = (KeyFrameModel) data.getSerializable("key_frame_model");
            getView().invalidate();
        }
    }

    private class MarksView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MarksView(Context context) {
            super(context);
            paint.setColor(Color.YELLOW);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int duration = getVideoPlayer() == null ? 0 : getVideoPlayer().getDuration();
            if (keyFrameModel == null || duration <= 0) return;
            float density = getResources().getDisplayMetrics().density;
            float y = getHeight() - (isLandscape ? 56 : 44) * density;
            for (KeyFrameModel.KeyFrame frame : keyFrameModel.list) {
                canvas.drawCircle(getWidth() * (float) frame.time / duration, y, 3 * density, paint);
            }
        }
    }
}
