/*
 * Gives each player page one player: onCreate reads the intent config first, because the builder's
 * background-audio, looping and break-point flags come from it, then ties the player to this
 * page's lifecycle. When subscribe runs with background audio on, it opens a media session whose
 * play, pause and seek callbacks drive the player. updatePlayTime then pushes progress to that
 * session and its notification, and notificationSeekTo is the hook for seeks from it. isLandscape
 * is kept current by onConfigurationChanged, and requestLayout switches full screen. onDestroy
 * disposes the shared subscriptions and, if a session exists, releases it and removes its
 * notification.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.VideoPlayerFactory;
import com.baijiayun.videoplayer.bean.AlbumInfoModel;
import com.baijiayun.videoplayer.bean.VideoInfo;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the player pages: the config from the intent ("videoPlayerConfig", "album_index"), the
 * player built from it over this page's lifecycle, orientation, fragment helpers and, with
 * background audio, a media session whose notification shows the progress and seeks.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Used as the media session tag and, from Android O on, as the notification channel id.
     */
    private static final String CHANNEL = "bjy_video_background";
    /**
     * One fixed id, so each updatePlayTime call replaces the same notification and onDestroy
     * cancels exactly that one.
     */
    private static final int NOTIFICATION_ID = 0x6a79;
    protected VideoPlayerConfig videoPlayerConfig;
    protected IBJYVideoPlayer bjyVideoPlayer;
    protected BJYVideoView baseVideoView;
    protected List<AlbumInfoModel> albumItemList = new ArrayList<>();
    protected int currentAlbumIndex;
    protected String albumNo;
    protected boolean isLandscape;
    protected ViewGroup rootContainer;
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Null unless subscribe ran with background audio on; updatePlayTime and onDestroy test it
     * before use.
     */
    private MediaSession mediaSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the builder below, which reads videoPlayerConfig's flags and would
        // otherwise hit a null config.
        parseSerializableExtra();
        bjyVideoPlayer = new VideoPlayerFactory.Builder()
                .setContext(this)
                .setSupportBackgroundAudio(videoPlayerConfig.supportBackgroundAudio)
                .setSupportLooping(videoPlayerConfig.supportLooping)
                .setSupportBreakPointPlay(videoPlayerConfig.supportBreakPointPlay)
                .setLifecycle(getLifecycle())
                .build();
    }

    protected void parseSerializableExtra() {
        Serializable config = getIntent().getSerializableExtra("videoPlayerConfig");
        // A missing or foreign extra falls back to a default config, so videoPlayerConfig is never
        // null after this.
        videoPlayerConfig = config instanceof VideoPlayerConfig ? (VideoPlayerConfig) config : new VideoPlayerConfig();
        // A null album list keeps the empty list from the field, so subclasses can size and index
        // it without a null check.
        if (videoPlayerConfig.albumItemDataList != null) {
            albumItemList = videoPlayerConfig.albumItemDataList;
        }
        // Defaults to 0, the first album item, when the extra is absent.
        currentAlbumIndex = getIntent().getIntExtra("album_index", 0);
    }

    /** Subscriptions of the page; opens the media session when background audio is on. */
    protected void subscribe() {
        if (videoPlayerConfig.supportBackgroundAudio) {
            mediaSession = new MediaSession(this, CHANNEL);
            mediaSession.setCallback(new MediaSession.Callback() {
                @Override
                public void onPlay() {
                    bjyVideoPlayer.play();
                }

                @Override
                public void onPause() {
                    bjyVideoPlayer.pause();
                }

                @Override
                public void onSeekTo(long position) {
                    // Seeks go to the overridable hook, whose base body does nothing, so a page
                    // without an override ignores notification seeks.
                    notificationSeekTo(position);
                }
            });
            // Activated at once so the notification's media controls reach the callback above.
            mediaSession.setActive(true);
        }
    }

    /** Lays the page out for the orientation; landscape is full screen. */
    protected void requestLayout(boolean isLandscape) {
        if (isLandscape) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recorded for subclasses; PBRoomActivity reads it to decide which orientation the screen
        // button requests.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        requestLayout(isLandscape);
    }

    /** Background-audio progress in milliseconds to the media session and its notification. */
    protected void updatePlayTime(long position, long duration) {
        // Without background audio no session exists and the call does nothing.
        if (mediaSession == null) {
            return;
        }
        VideoInfo info = bjyVideoPlayer.getVideoInfo();
        String title = info == null ? "" : info.title;
        // Any status other than started, including prepared or completed, is shown as paused.
        boolean playing = bjyVideoPlayer.getPlayerStatus() == PlayerStatus.STATE_STARTED;
        mediaSession.setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .putLong(MediaMetadata.METADATA_KEY_DURATION, duration).build());
        // Speed 1 while playing and 0 otherwise lets the system advance the shown position between
        // updates, e.g. 12000 ms at speed 1 reads 13000 ms a second later.
        mediaSession.setPlaybackState(new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_SEEK_TO)
                .setState(playing ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED, position, playing ? 1f : 0f)
                .build());
        NotificationManager manager = getSystemService(NotificationManager.class);
        Notification.Builder builder;
        // Channels exist from Android O; creating one with an existing id again does not add a
        // channel, so repeating it on each update is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(com.baijiayun.videoplayer.ui.R.string.bjy_pb_background_play), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        // Ongoing only while playing, so the user can swipe the notification away when paused.
        manager.notify(NOTIFICATION_ID, builder.setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(title)
                .setOngoing(playing)
                .setStyle(new Notification.MediaStyle().setMediaSession(mediaSession.getSessionToken()))
                .build());
    }

    /** A seek from the background-audio notification, in milliseconds. */
    protected void notificationSeekTo(long position) {
    }

    protected void showDialogFragment(DialogFragment dialogFragment) {
        // Stops the same instance being shown twice; showNow commits at once and tags it with the
        // class name.
        if (!dialogFragment.isAdded()) {
            dialogFragment.showNow(getSupportFragmentManager(), dialogFragment.getClass().getSimpleName());
        }
    }

    protected void addFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets this run after the state is saved, at the cost of the
        // change being lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    protected void removeFragment(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the subscriptions subclasses added, so their callbacks stop once the page is gone.
        compositeDisposable.dispose();
        if (mediaSession != null) {
            // Session and notification exist only when subscribe created the session, so both are
            // cleaned up together here.
            mediaSession.release();
            getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
        }
    }
}
