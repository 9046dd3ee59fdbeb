/*
 * Page state shared by the video screen. subscribe registers player listeners that feed checkTime
 * and, when an album number is set, fetches the album. checkTime pauses the player and posts the
 * visitor or sign model to LiveData that the page observes. Album results come out as albumReady,
 * albumUpdate or albumError. setAlbumNo and setDefaultAlbumIndex must be called before subscribe,
 * because the album request is decided and its first item chosen inside it.
 */
package com.baijiayun.videoplayer.ui.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baijiayun.network.VideoApi;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.bean.AlbumInfoModel;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.bean.SignModel;
import com.baijiayun.videoplayer.ui.bean.VisitorModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;

/**
 * State of the video page: the album (loaded by number through the video cloud: ready, update,
 * error), the watched position for drag control, and the times that stop playback: sign-ins and
 * a visitor's trial limit, which holds however often playback is started again.
 */
public class VideoPlayViewModel extends ViewModel {
    /**
     * Holds the album requests and is disposed in onCleared.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Refilled by each album response. getAlbumInfoModelList returns this same list, so callers
     * see tokens that getPlayInfoByAlbum fills in later.
     */
    private final List<AlbumInfoModel> albumInfoModelList = new ArrayList<>();
    private final MutableLiveData<SignModel> showSignDialog = new MutableLiveData<>();
    private final MutableLiveData<VisitorModel> showVisitorDialog = new MutableLiveData<>();
    private final MutableLiveData<Boolean> albumError = new MutableLiveData<>();
    private final MutableLiveData<Unit> albumReady = new MutableLiveData<>();
    private final MutableLiveData<Unit> albumUpdate = new MutableLiveData<>();
    /**
     * Signs already shown. add returns false for a sign already in the set, so that sign does not
     * pause playback again.
     */
    private final Set<SignModel> signed = new HashSet<>();
    /**
     * -1 means not tracking. Once set to another value, checkTime raises it to the furthest
     * position reached while playing: with 30, a position of 45 makes it 45, and a position of 20
     * leaves it at 30.
     */
    private int cacheTime = -1;
    /**
     * Used modulo the list size, so an index past the end wraps: 5 with 3 items picks item 2.
     */
    private int defaultAlbumIndex;
    private String albumNo;
    private VisitorModel visitorModel = new VisitorModel();
    private List<SignModel> signModelList = new ArrayList<>();
    private IBJYVideoPlayer player;

    /**
     * Watches the player's time for sign-ins and the visitor limit, and loads the album when the
     * page has an album number (a playback room has none).
     */
    public void subscribe(Context context, IBJYVideoPlayer player, boolean isPlayback) {
        this.player = player;
        player.addOnPlayingTimeChangeListener((position, duration) -> checkTime(position));
        // A start is checked at once, so playback started past a limit pauses before the next time
        // tick.
        player.addOnPlayerStatusChangeListener(status -> {
            if (status == PlayerStatus.STATE_STARTED) checkTime(player.getCurrentPosition());
        });
        // Playback rooms and pages without an album number skip the request, and the album
        // LiveData then never fire.
        if (!isPlayback && !TextUtils.isEmpty(albumNo)) {
            disposables.add(VideoApi.get(context, "vod/album", "album_no", albumNo).subscribe(data -> {
                albumInfoModelList.clear();
                albumInfoModelList.addAll(data.getJSONArray("items").toJavaList(AlbumInfoModel.class));
                // An empty album is reported as an error, which also keeps the modulo below from
                // dividing by zero.
                if (albumInfoModelList.isEmpty()) {
                    albumError.setValue(true);
                    return;
                }
                AlbumInfoModel first = albumInfoModelList.get(defaultAlbumIndex % albumInfoModelList.size());
                // Without a player token, the token is fetched first, and albumReady then comes
                // from getPlayInfoByAlbum with isFirst true.
                if (TextUtils.isEmpty(first.playerToken)) {
                    getPlayInfoByAlbum(context, albumNo, String.valueOf(first.videoUnique), true);
                } else {
                    albumReady.setValue(Unit.INSTANCE);
                }
            }, e -> albumError.setValue(true)));
        }
    }

    /** Asks the cloud for the token of an album's video; then the album is ready or updated. */
    public void getPlayInfoByAlbum(Context context, String albumNo, String videoId, boolean isFirst) {
        // On success every item whose videoUnique, as a string, equals videoId gets the token.
        // isFirst chooses between firing albumReady and albumUpdate.
        disposables.add(VideoApi.get(context, "vod/album/play_info", "album_no", albumNo, "vid", videoId).subscribe(data -> {
            for (AlbumInfoModel item : albumInfoModelList) {
                if (String.valueOf(item.videoUnique).equals(videoId)) item.playerToken = data.getString("playerToken");
            }
            (isFirst ? albumReady : albumUpdate).setValue(Unit.INSTANCE);
        }, e -> albumError.setValue(true)));
    }

    private void checkTime(int position) {
        // Ticks while not started do nothing, so a player already paused by a dialog is not paused
        // again.
        if (player.getPlayerStatus() != PlayerStatus.STATE_STARTED) {
            return;
        }
        if (cacheTime != -1 && position > cacheTime) {
            cacheTime = position;
        }
        // The visitor check runs before sign-ins and returns, so past the limit no sign dialog
        // appears. A value of 0 or less means no limit; with 300, position 300 pauses and shows
        // the dialog.
        if (visitorModel.seconds > 0 && position >= visitorModel.seconds) {
            player.pause();
            showVisitorDialog.setValue(visitorModel);
            return;
        }
        for (SignModel sign : signModelList) {
            // Only the first due sign that has not been shown stops playback per call. With signs
            // at 60 and 120 and a seek to 130, the sign at 60 shows first, and the one at 120
            // shows on the next tick after onSigned resumes.
            if (position >= sign.seconds && signed.add(sign)) {
                player.pause();
                showSignDialog.setValue(sign);
                return;
            }
        }
    }

    /** The viewer signed in: playback goes on. */
    public void onSigned() {
        // Resuming lets the next time tick stop playback for any later sign.
        player.play();
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setDefaultAlbumIndex(int defaultAlbumIndex) {
        this.defaultAlbumIndex = defaultAlbumIndex;
    }

    public void setAlbumNo(String albumNo) {
        this.albumNo = albumNo;
    }

    public void setVisitorModel(VisitorModel visitorModel) {
        this.visitorModel = visitorModel;
    }

    public void setSignModelList(List<SignModel> signModelList) {
        this.signModelList = signModelList;
    }

    public List<AlbumInfoModel> getAlbumInfoModelList() {
        return albumInfoModelList;
    }

    public LiveData<SignModel> getShowSignDialog() {
        return showSignDialog;
    }

    public LiveData<VisitorModel> getShowVisitorDialog() {
        return showVisitorDialog;
    }

    public LiveData<Boolean> getAlbumError() {
        return albumError;
    }

    public LiveData<Unit> getAlbumReady() {
        return albumReady;
    }

    public LiveData<Unit> getAlbumUpdate() {
        return albumUpdate;
    }

    @Override
    protected void onCleared() {
        // Ends any album request still pending.
        disposables.dispose();
    }
}
