/*
 * Draws a small yellow dot over the controller's seek bar for each key frame, placed by the
 * frame's time as a share of the player's duration. The custom event stores the model and asks for
 * a redraw. Drawing reads that model, the duration from the player and the seek bar found through
 * the shared parent, and draws nothing until all three are there.
 */
package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.videoplayer.bean.KeyFrameModel;
import com.baijiayun.videoplayer.ui.R;

/**
 * Marks the video's key frames (event -80040 with "key_frame_model") along the controller's seek
 * bar, at their share of the duration, in either orientation.
 */
public class KeyFrameComponent extends BaseComponent {
    /**
     * Set only by onCustomEvent and null before it, which makes onDraw return without drawing.
     */
    private KeyFrameModel keyFrameModel;

    public KeyFrameComponent(Context context, boolean isLandscape) {
        super(context);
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
            // The view is invalidated right after, so the dots are redrawn from the new list.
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
            View bar = ((View) getParent()).findViewById(R.id.cover_player_controller_seek_bar);
            // A duration of zero or less returns here, which also keeps the division in the x
            // position below from dividing by zero.
            if (keyFrameModel == null || duration <= 0 || bar == null) return;
            // The bar's track, in this view's coordinates (it lies over the same container).
            Rect track = new Rect(bar.getPaddingLeft(), 0, bar.getWidth() - bar.getPaddingRight(), bar.getHeight());
            ((ViewGroup) getParent()).offsetDescendantRectToMyCoords(bar, track);
            float density = getResources().getDisplayMetrics().density;
            for (KeyFrameModel.KeyFrame frame : keyFrameModel.list) {
                // x = left + width × time / duration. For example, a track from 20 to 620 with
                // duration 300 puts a frame at 75 at 20 + 600 × 0.25 = 170. The float cast stops
                // integer division from rounding every share to 0, and the radius of 3 dp is
                // turned into pixels by density.
                canvas.drawCircle(track.left + track.width() * (float) frame.time / duration, track.exactCenterY(), 3 * density, paint);
            }
        }
    }
}
