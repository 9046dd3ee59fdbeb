package com.baijiayun.videoplayer.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;

/**
 * Picture-in-picture: moves the video view into a small window over other apps (asking for that
 * permission first) and sends the page to the back, playing on; coming back to the page puts the
 * view back in its place.
 */
public class PiPHelper implements LifecycleEventObserver {
    /**
     * The request code of the overlay permission page; onActivityResult acts only on this one.
     */
    private static final int REQUEST_OVERLAY = 0x7069;
    private final Activity activity;
    private final IBJYVideoPlayer player;
    private final WindowManager windowManager;
    private BJYVideoView videoView;
    private FrameLayout window;
    private ViewGroup parent;
    private int index;
    private ViewGroup.LayoutParams params;
    private boolean playOn;
    private boolean shownOnResult;

    public PiPHelper(Activity activity, IBJYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
        this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
    }

    public void show(BJYVideoView videoView) {
        this.videoView = videoView;
        // While the window is up, a second call only remembers the view.
        if (window != null) return;
        if (!Settings.canDrawOverlays(activity)) {
            // Whether it plays on is taken now, before the permission page pauses it.
            playOn = player.getPlayerStatus() == PlayerStatus.STATE_STARTED;
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())), REQUEST_OVERLAY);
            return;
        }
        // Parent, index and params are kept so dismiss can put the view back exactly where it was.
        parent = (ViewGroup) videoView.getParent();
        index = parent.indexOfChild(videoView);
        params = videoView.getLayoutParams();
        parent.removeView(videoView);
        window = new FrameLayout(activity);
        window.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Half the screen width at 16:9: a 1080 px wide screen gives a 540 x 303 window.
        int width = activity.getResources().getDisplayMetrics().widthPixels / 2;
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(width, width * 9 / 16,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Anchored to the bottom-right corner. Not focusable, so input keeps going to the app in
        // front.
        windowParams.gravity = Gravity.END | Gravity.BOTTOM;
        windowManager.addView(window, windowParams);
        videoView.sendCustomEvent(-80048, BundlePool.obtain(true));
        // Taken again here. After the permission page, onActivityResult puts back the value it
        // held before.
        playOn = player.getPlayerStatus() == PlayerStatus.STATE_STARTED;
        // The page's ON_STOP that follows restarts playback when playOn is set.
        activity.moveTaskToBack(true);
    }

    /** The permission page's result: shows the window when it was granted. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OVERLAY && videoView != null && Settings.canDrawOverlays(activity)) {
            // show() would read the status after the permission page paused playback, so the
            // earlier value is restored after it.
            boolean playing = playOn;
            show(videoView);
            playOn = playing;
            // The resume right after this result must not take the window down again.
            shownOnResult = window != null;
        }
    }

    public void dismiss() {
        // With no window there is nothing to undo, so dismiss and destroy may be called any number
        // of times.
        if (window == null) return;
        windowManager.removeView(window);
        window.removeView(videoView);
        parent.addView(videoView, index, params);
        window = null;
        // Sent with false, as show sent it with true, so components see the window end.
        videoView.sendCustomEvent(-80048, BundlePool.obtain(false));
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // The player pauses with the page; in the small window it plays on.
        if (event == Lifecycle.Event.ON_STOP && window != null && playOn) {
            player.play();
        } else if (event == Lifecycle.Event.ON_RESUME) {
            // The resume that follows the permission page's result is not the page coming back.
            if (!shownOnResult) dismiss();
            // Cleared on every resume, so only the first resume after the result is skipped.
            shownOnResult = false;
        }
    }

    public void destroy() {
        // Returns the view to the page first. Once the view is dropped, onActivityResult does
        // nothing.
        dismiss();
        videoView = null;
    }
}
