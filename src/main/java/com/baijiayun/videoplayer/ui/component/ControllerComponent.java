/*
 * Clicks become component events, while play/pause and seeks go straight to the player from
 * getVideoPlayer, so the component must be attached before any control is used. Player status
 * events swap the play icon and, on prepared, fill the title, total time and seek bar range from
 * the video info. Position events move the bar unless the user is dragging it. isLandscape and
 * inPiP only mirror what the page sends through custom events, and the toggle buttons send their
 * negation. Times are whole seconds, shown as mm:ss or h:mm:ss.
 */
package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.baijiayun.videoplayer.bean.VideoInfo;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.databinding.BjyPbLayoutControllerComponentBinding;

import java.util.Locale;

/**
 * The play controls over the video. Sends back -80007, screen toggle -80006 (bool_data: landscape
 * wanted), album -80046, picture-in-picture -80048 (bool_data: show), next -80044, previous -80043
 * and seek -80002 (int_data, which a listener may change before the seek runs). Takes -80045
 * (int_data -1 single video, 0 first, 1 middle, 2 last), -80049 (the config under "videoConfig"),
 * -80037 (bool_data: back button shown), -80006 (bool_data: landscape), -80048 (bool_data: in
 * picture-in-picture) and -80002 (int_data: seek there).
 */
public class ControllerComponent extends BaseComponent {
    private BjyPbLayoutControllerComponentBinding binding;
    /**
     * Starts true to match a page that opens in landscape; only -80006 from outside changes it.
     */
    private boolean isLandscape = true;
    private boolean inPiP;
    /**
     * True during a thumb drag so position events don't fight the user's finger.
     */
    private boolean tracking;

    public ControllerComponent(Context context) {
        super(context);
    }

    @Override
    protected View onCreateComponentView(Context context) {
        binding = BjyPbLayoutControllerComponentBinding.inflate(LayoutInflater.from(context));
        binding.coverPlayerControllerImageViewBackIcon.setOnClickListener(v -> notifyComponentEvent(-80007, BundlePool.obtain()));
        // Sends the wanted orientation, the opposite of the last one the page reported.
        binding.coverPlayerControllerImageViewSwitchScreen.setOnClickListener(v -> notifyComponentEvent(-80006, BundlePool.obtain(!isLandscape)));
        binding.coverPlayerControllerAlbum.setOnClickListener(v -> notifyComponentEvent(-80046, BundlePool.obtain()));
        binding.coverPlayerControllerPip.setOnClickListener(v -> notifyComponentEvent(-80048, BundlePool.obtain(!inPiP)));
        binding.coverPlayerControllerImageViewPlayNext.setOnClickListener(v -> notifyComponentEvent(-80044, BundlePool.obtain()));
        binding.coverPlayerControllerImageViewPlayPrevious.setOnClickListener(v -> notifyComponentEvent(-80043, BundlePool.obtain()));
        binding.coverPlayerControllerImageViewPlayState.setOnClickListener(v -> {
            // Any status other than started, such as paused, prepared or completed, makes this a
            // play.
            if (getVideoPlayer().getPlayerStatus() == PlayerStatus.STATE_STARTED) {
                getVideoPlayer().pause();
            } else {
                getVideoPlayer().play();
            }
        });
        binding.coverPlayerControllerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time text here; progress set in code updates it in
                // onPlayerEvent.
                if (fromUser) binding.coverPlayerControllerTextViewCurrTime.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                // The listener receives this same bundle, so a value it writes back under int_data
                // is what gets seeked to, e.g. a drag to 300 changed to 120 seeks to 120.
                Bundle bundle = BundlePool.obtain(seekBar.getProgress());
                notifyComponentEvent(-80002, bundle);
                getVideoPlayer().seek(bundle.getInt("int_data"));
            }
        });
        return binding.getRoot();
    }

    @Override
    protected void setKey() {
        // The key under which the video view keeps this component.
        key = "controller_component";
    }

    /** Album button, and the previous/next buttons beside it. */
    public void updateAlbumBtn(boolean showAlbum, boolean showPlayPreviousNext) {
        binding.coverPlayerControllerAlbum.setVisibility(showAlbum ? View.VISIBLE : View.GONE);
        int switchVisibility = showPlayPreviousNext ? View.VISIBLE : View.GONE;
        binding.coverPlayerControllerImageViewPlayPrevious.setVisibility(switchVisibility);
        binding.coverPlayerControllerImageViewPlayNext.setVisibility(switchVisibility);
    }

    @Override
    public void onPlayerEvent(int code, Bundle data) {
        if (code == -99031) {
            PlayerStatus status = (PlayerStatus) data.getSerializable("serializable_data");
            binding.coverPlayerControllerImageViewPlayState.setImageResource(status == PlayerStatus.STATE_STARTED
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            VideoInfo info = getVideoPlayer().getVideoInfo();
            // Title, total time and bar range refresh only on prepared, and only when video info
            // is present.
            if (status == PlayerStatus.STATE_PREPARED && info != null) {
                binding.coverPlayerControllerTextViewVideoTitle.setText(info.title);
                binding.coverPlayerControllerTextViewTotalTime.setText(formatTime(info.duration));
                binding.coverPlayerControllerSeekBar.setMax(info.duration);
            }
        } else if (code == -99019 && !tracking) {
            binding.coverPlayerControllerSeekBar.setProgress(data.getInt("int_data"));
            binding.coverPlayerControllerTextViewCurrTime.setText(formatTime(data.getInt("int_data")));
        }
    }

    @Override
    public void onCustomEvent(int code, Bundle data) {
        switch (code) {
            case -80045:
                int place = data.getInt("int_data");
                // Previous is enabled for middle and last, next for first and middle, and -1
                // disables both; e.g. 0 leaves previous off and next on.
                enable(binding.coverPlayerControllerImageViewPlayPrevious, place == 1 || place == 2);
                enable(binding.coverPlayerControllerImageViewPlayNext, place == 0 || place == 1);
                break;
            case -80049:
                VideoPlayerConfig config = (VideoPlayerConfig) data.getSerializable("videoConfig");
                // The config must be present under videoConfig; only the screen toggle reads it.
                binding.coverPlayerControllerImageViewSwitchScreen.setVisibility(config.enableToggleScreen ? View.VISIBLE : View.GONE);
                break;
            case -80037:
                binding.coverPlayerControllerImageViewBackIcon.setVisibility(data.getBoolean("bool_data") ? View.VISIBLE : View.GONE);
                break;
            case -80006:
                // Stored only; the switch icon itself is not changed here.
                isLandscape = data.getBoolean("bool_data");
                break;
            case -80048:
                inPiP = data.getBoolean("bool_data");
                break;
            case -80002:
                // Seeks directly, without sending -80002 back to the listener.
                getVideoPlayer().seek(data.getInt("int_data"));
                break;
            default:
                break;
        }
    }

    private static void enable(ImageView view, boolean enabled) {
        view.setEnabled(enabled);
        // Disabled buttons stay visible but dimmed to 40%.
        view.setAlpha(enabled ? 1f : 0.4f);
    }

    private static String formatTime(int seconds) {
        // Hours appear only from 3600 seconds up, e.g. 3725 gives 1:02:05 and 125 gives 02:05.
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
