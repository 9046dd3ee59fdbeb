/*
 * Hosts an on-demand video player and drives it through a single album list, whose current item is
 * chosen by currentAlbumIndex and whose items come from the intent, the config or the view model.
 * onCreate builds the view, subscribes to player status and progress, fixes the orientation, then
 * wires view model signals for sign-in, visitor, album and drag dialogs. Each time a video reaches
 * the prepared state, the quiz, key-frame and comment features are rebuilt for that video and the
 * previous/next buttons are refreshed. Orientation changes go through requestLayout, which resizes
 * the player and shows or hides the comment panel.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.livebase.widgets.dialog.CustomUserDialog;
import com.baijiayun.network.request.VideoQuizAnswerModel;
import com.baijiayun.videoplayer.bean.AlbumInfoModel;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.bean.VisitorModel;
import com.baijiayun.videoplayer.ui.component.HorseLampComponent;
import com.baijiayun.videoplayer.ui.component.KeyFrameComponent;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;
import com.baijiayun.videoplayer.ui.utils.PiPHelper;
import com.baijiayun.videoplayer.ui.videoplayer.CommentFragment;
import com.baijiayun.videoplayer.ui.videoplayer.CommentPresenter;
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.baijiayun.videoplayer.ui.widget.DragControllerDialog;
import com.baijiayun.videoplayer.ui.widget.SignDialogFragment;
import com.baijiayun.videoplayer.ui.widget.VideoAlbumDialogFragment;
import com.baijiayun.videoplayer.ui.widget.VideoQuizDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 点播活动页面，负责承载BJYVideoView播放器
 */
public class VideoPlayActivity extends BaseActivity {
    private BJYVideoView videoView;
    private VideoQuizDialogFragment videoQuizDialogFragment;
    private VideoAlbumDialogFragment videoAlbumDialogFragment;

    private SignDialogFragment signDialogFragment;

    private DragControllerDialog dragControllerDialog;

    private PiPHelper pipHelper;

    /**
     * Held apart from compositeDisposable so onDestroy can dispose the progress subscription by
     * itself.
     */
    private Disposable disposeOfPlayingTime;
    /**
     * Replaced on every prepared video; the old subscription is disposed first so key-frame
     * results from an earlier video cannot add a component.
     */
    private Disposable disposeOfKeyFrame;

    /**
     * Created lazily by initCommentView and set back to null by clearCommentView, so null means no
     * comment panel is attached.
     */
    private FrameLayout commentContainer;
    private CommentFragment commentFragment;

    private CustomUserDialog customUserDialog;

    private VideoPlayViewModel videoPlayViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjy_pb_activity_video_play);
        // Scoped to this activity, so album state, cache time and dialog signals belong to this
        // screen.
        videoPlayViewModel = new ViewModelProvider(this).get(VideoPlayViewModel.class);
        rootContainer = findViewById(R.id.video_root_container);
        // initView already starts playback for a non-empty album list, so loading begins before
        // the orientation below is applied.
        initView();
        subscribe();

        // With no orientation in the config the page defaults to landscape.
        if (videoPlayerConfig.isLandscape != null) {
            isLandscape = videoPlayerConfig.isLandscape;
        } else {
            isLandscape = true;
        }
        // Having an album number forces landscape even when the config asks for portrait, because
        // the album dialog is only shown in this layout.
        if (isLandscape || !TextUtils.isEmpty(albumNo)) {// 强制横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            requestLayout(true);
        } else {// 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            requestLayout(false);
        }
        // Runs last so the view model receives the album index and number that
        // parseSerializableExtra filled in earlier.
        initDataModel();
    }

    private void initView() {
        videoView = findViewById(R.id.bjyvideoview);
        // The base class refers to the player through baseVideoView, so both fields point at the
        // same view.
        baseVideoView = videoView;
        // 实例化 BJYVideoView
        videoView.initPlayer(bjyVideoPlayer);
        initHorseLamp();
        videoView.setComponentEventListener((eventCode, bundle) -> {
            int seekTime;
            switch (eventCode) {
                case -80007:
                    // When landscape and screen toggling is allowed, this event only rotates to
                    // portrait; otherwise it closes the page.
                    if (isLandscape && videoPlayerConfig.enableToggleScreen) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        finish();
                    }
                    break;
                case -80006:
                    // Requests the opposite of the configured orientation; the layout itself is
                    // changed later in requestLayout.
                    setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case -80046:
                    // The album dialog is built once over albumItemList; choosing an item sets the
                    // index and switches videos.
                    if (videoAlbumDialogFragment == null) {
                        videoAlbumDialogFragment = new VideoAlbumDialogFragment(albumItemList, true);
                        videoAlbumDialogFragment.setOnAlbumItemClickListener(index -> {
                            currentAlbumIndex = index;
                            switchTargetVideo();
                        });
                    }
                    // The same event toggles the dialog: it hides it when visible, otherwise shows
                    // it and highlights the current index.
                    if (videoAlbumDialogFragment.isVisible()) {
                        videoAlbumDialogFragment.dismiss();
                    } else {
                        showDialogFragment(videoAlbumDialogFragment);
                        videoAlbumDialogFragment.updateList(currentAlbumIndex);
                    }
                    break;
                case -80048:
                    if (bundle.getBoolean("bool_data")) {
                        showPiP();
                    } else {
                        pipHelper.dismiss();
                    }
                    break;
                case -80044:
                    ++currentAlbumIndex;
                    // Clamps at the last index, so with 3 items an index of 2 becomes 3 and then 2
                    // again, and the same item is switched to.
                    currentAlbumIndex = Math.min(currentAlbumIndex, albumItemList.size() - 1);
                    switchTargetVideo();

                    break;
                case -80043:
                    // Clamps at zero, so the first item stays selected when going back from index
                    // 0.
                    currentAlbumIndex = Math.max(0, currentAlbumIndex - 1);
                    switchTargetVideo();

                    break;
                case -80002:
                    seekTime = bundle.getInt("int_data");
                    // A cache time of -1 means no position is recorded yet; the first seek event
                    // stores the current position and later events keep it.
                    if (videoPlayViewModel.getCacheTime() == -1) {
                        videoPlayViewModel.setCacheTime(bjyVideoPlayer.getCurrentPosition());
                    }
                    // When the drag is refused, int_data in the same bundle is rewritten to the
                    // cached position, so anything that reads the bundle after this listener sees
                    // that position instead of the seek target. For example, with a cache of 300,
                    // a seek to 450 becomes 300 and a seek to 200 stays 200.
                    if (checkDragControllerDialog(seekTime)) {
                        bundle.putInt("int_data", videoPlayViewModel.getCacheTime());
                    }
                    break;
                default:
                    break;
            }
        });
        startVideo();
    }

    private void initHorseLamp() {
        // The component is added before the config is sent, so it exists to receive the event
        // carrying videoConfig.
        videoView.addComponent("horse_lamp_component", new HorseLampComponent(this));
        Bundle bundle = BundlePool.obtain();
        bundle.putSerializable("videoConfig", videoPlayerConfig);
        videoView.sendCustomEvent(-80049, bundle);
    }

    private void startVideo() {
        // Offline playback takes the downloaded model from the intent and ignores the album list.
        if (getIntent().getBooleanExtra("isOffline", false)) {
            videoView.setupLocalVideoWithDownloadModel((DownloadModel) getIntent().getSerializableExtra("videoDownloadModel"));
        } else {
            if (!albumItemList.isEmpty()) {// 播放在线视频
                // The modulo keeps the index inside the list, e.g. index 5 with 3 items plays item
                // 2. With an empty list nothing starts here; playback waits for the album-ready
                // signal.
                videoView.setupOnlineVideoWithId(albumItemList.get(currentAlbumIndex % albumItemList.size()).videoUnique, albumItemList.get(currentAlbumIndex % albumItemList.size()).playerToken);
            }
        }
    }

    private void switchTargetVideo() {
        // Same wrap as startVideo; the caller is expected to have a non-empty list.
        int index = currentAlbumIndex % albumItemList.size();

        String token = albumItemList.get(index).playerToken;
        long videoId = albumItemList.get(index).videoUnique;
        // An item with no token is resolved through the view model by album number and video id;
        // the refreshed list comes back through the album-update observer, which calls this method
        // again.
        if (TextUtils.isEmpty(token)) {
            videoPlayViewModel.getPlayInfoByAlbum(this, albumNo, String.valueOf(videoId), false);
        } else {
            // The current video is stopped before the new id and token are set up on the same
            // player.
            bjyVideoPlayer.stop();
            bjyVideoPlayer.setupOnlineVideoWithId(videoId, token);
        }
    }

    @Override
    protected void subscribe() {
        super.subscribe();
        // Status events are moved to the main thread because each branch touches windows, views or
        // dialogs.
        compositeDisposable.add(videoView.getObservableVideoStatus().observeOn(AndroidSchedulers.mainThread()).subscribe(status -> {
            if (status == PlayerStatus.STATE_PREPARED) {
                // FLAG_SECURE follows each prepared video: added with capture prevention, cleared
                // without it.
                if (bjyVideoPlayer.isEnablePreventScreenCapture()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
                // Quiz, key frames and comments depend on the video id and token, which are only
                // known once the video is prepared.
                initVideoAssociatedFeatures();

                // 初始化上下集按钮的状态
                if (albumItemList.size() <= 1) {
                    videoView.sendCustomEvent(-80045,
                            BundlePool.obtain(-1));
                } else {
                    if (currentAlbumIndex == 0) {
                        videoView.sendCustomEvent(-80045,
                                BundlePool.obtain(0));// 已经是第一个
                    } else if (currentAlbumIndex == albumItemList.size() - 1) {
                        videoView.sendCustomEvent(-80045,
                                BundlePool.obtain(2));// 已经是最后一个
                    } else {
                        videoView.sendCustomEvent(-80045,
                                BundlePool.obtain(1));
                    }
                }

                // 初始化专辑按钮的状态
                videoView.updateAlbumBtnWhenPrepared(!TextUtils.isEmpty(albumNo) && albumItemList.size() > 0, true);
            } else if (status == PlayerStatus.STATE_PLAYBACK_COMPLETED) {
                // On completion playback moves to the next item and wraps, so the last of 3 items
                // (index 2) moves to index 0.
                currentAlbumIndex = (currentAlbumIndex + 1) % albumItemList.size();
                switchTargetVideo();
            }
        }));
        disposeOfPlayingTime = videoView.getObservablePlayingTime().observeOn(AndroidSchedulers.mainThread()).subscribe(position -> {
            // The quiz check runs on every progress tick, before the background-audio check, so
            // quizzes fire whether or not that option is on.
            checkShowVideoQuizWithDuration(position);
            if (!videoPlayerConfig.supportBackgroundAudio) {
                return;
            }
            // 播放完成 进度修改为0
            if (position == bjyVideoPlayer.getDuration()) {
                updatePlayTime(0, (long) bjyVideoPlayer.getDuration() * 1000);
                return;
            }
            updatePlayTime((long) position * 1000, (long) bjyVideoPlayer.getDuration() * 1000);
        });
    }

    @Override
    protected void parseSerializableExtra() {
        super.parseSerializableExtra();
        // A single item is built from videoId and token only when both are present and the base
        // class left the list empty; a videoId of 0 counts as absent.
        long videoId = getIntent().getLongExtra("videoId", 0);
        String token = getIntent().getStringExtra("token");
        if (videoId != 0 && !TextUtils.isEmpty(token) && albumItemList.isEmpty()) {
            AlbumInfoModel albumInfoModel = new AlbumInfoModel();
            albumInfoModel.videoUnique = videoId;
            albumInfoModel.playerToken = token;
            albumItemList.add(albumInfoModel);
        }
        // Read after super, so the album number comes from the intent extra.
        albumNo = getIntent().getStringExtra("album_no");
    }

    private void initDataModel() {
        videoPlayViewModel.setDefaultAlbumIndex(currentAlbumIndex);
        videoPlayViewModel.setAlbumNo(albumNo);
        // Missing visitor and sign data are replaced with empty objects so the view model never
        // receives null for them.
        videoPlayViewModel.setVisitorModel(videoPlayerConfig.visitorModel == null ? new VisitorModel() : videoPlayerConfig.visitorModel);
        videoPlayViewModel.setSignModelList(videoPlayerConfig.signModelList == null ? new ArrayList<>() : videoPlayerConfig.signModelList);
        videoPlayViewModel.subscribe(this, bjyVideoPlayer, false);

        videoPlayViewModel.getShowSignDialog().observe(this, model -> {
            if (model != null) {
                if (signDialogFragment == null) {
                    signDialogFragment = new SignDialogFragment();
                }
                // Before each dialog opens, a seek event with the model's seconds is sent to the
                // player view.
                videoView.sendCustomEvent(-80002, BundlePool.obtain("int_data", model.seconds));
                showDialogFragment(signDialogFragment);
            }
        });
        videoPlayViewModel.getShowVisitorDialog().observe(this, model -> {
            if (model != null) {
                if (customUserDialog == null) {
                    customUserDialog = new CustomUserDialog();
                }
                videoView.sendCustomEvent(-80002, BundlePool.obtain("int_data", model.seconds));
                // The visitor model is passed on each show, and both buttons hand the dialog and
                // player to the registered visitor listener.
                customUserDialog.setArguments(BundlePool.obtain(CustomUserDialog.class.getSimpleName(), videoPlayerConfig.visitorModel));
                customUserDialog.setOnNegativeClickListener(v -> CallbackManager.getInstance().getVisitorListener().onNavigateClick(customUserDialog, bjyVideoPlayer));
                customUserDialog.setOnPositiveClickListener(v -> CallbackManager.getInstance().getVisitorListener().onPositiveClick(customUserDialog, bjyVideoPlayer));
                customUserDialog.show(getSupportFragmentManager(), "CustomUserDialog");
            }
        });
        videoPlayViewModel.getAlbumError().observe(this, albumError -> {
            if (albumError != null) {
                // An album error replaces every child of the root container with the empty-album
                // layout, so the player view is detached from the screen.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                View layoutAlbumError = View.inflate(this, R.layout.bjy_pb_layout_album_empty, null);
                rootContainer.removeAllViews();
                rootContainer.addView(layoutAlbumError, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        videoPlayViewModel.getAlbumReady().observe(this, unit -> {
            if (unit != null) {
                // The config and the activity share the list returned by the view model, and
                // startVideo then plays the current index.
                videoPlayerConfig.albumItemDataList = albumItemList = videoPlayViewModel.getAlbumInfoModelList();
                startVideo();
            }
        });
        videoPlayViewModel.getAlbumUpdate().observe(this, unit -> {
            if (unit != null) {
                // Unlike album-ready, an update switches videos directly, which is the path used
                // after switchTargetVideo fetched a missing token.
                videoPlayerConfig.albumItemDataList = albumItemList = videoPlayViewModel.getAlbumInfoModelList();
                switchTargetVideo();
            }
        });
    }

    private boolean checkDragControllerDialog(int seekTime) {
        // A forward seek is refused only when drag control is disabled and the target passes the
        // cached position; backward seeks and any seek with drag control enabled return false.
        if (!videoPlayerConfig.enableDragController && seekTime > videoPlayViewModel.getCacheTime()) {
            if (dragControllerDialog == null) {
                dragControllerDialog = new DragControllerDialog();
            }
            // The dialog is reused, but its arguments and positive listener are set again on every
            // refusal.
            dragControllerDialog.setArguments(BundlePool.obtain(CustomUserDialog.class.getSimpleName(), videoPlayerConfig.dragControllerModel));
            dragControllerDialog.show(getSupportFragmentManager(), "DragControllerDialog");
            dragControllerDialog.setOnPositiveClickListener(v -> {
                dragControllerDialog.dismissAllowingStateLoss();
                // The positive button closes the dialog and passes the drag model to the
                // registered drag consumer.
                CallbackManager.getInstance().getDragConsumer().accept(videoPlayerConfig.dragControllerModel);
            });
            return true;
        }
        return false;
    }

    private void initVideoAssociatedFeatures() {
        //初始化视频测验逻辑
        bjyVideoPlayer.getVideoQuizList(String.valueOf(videoView.getVideoId()), videoPlayerConfig.userId, videoView.getToken(), models -> {
            // Any quiz dialog from the previous video is removed and the field is cleared, so a
            // new dialog is built below for every video that has quizzes.
            dismissVideoQuizDlg();
            // With no quizzes the field stays null and checkShowVideoQuizWithDuration does
            // nothing.
            if (models.isEmpty()) {
                return;
            }
            if (videoQuizDialogFragment == null) {
                videoQuizDialogFragment = new VideoQuizDialogFragment(new VideoQuizDialogFragment.SubmitClickListener() {
                    @Override
                    public void skip(VideoQuizAnswerModel quizAnswerModel) {
                        // Skipping still submits the answer with the token and user fields filled
                        // in, then closes the dialog and resumes.
                        quizAnswerModel.token = videoView.getToken();
                        quizAnswerModel.userName = videoPlayerConfig.userName;
                        quizAnswerModel.userNumber = videoPlayerConfig.userId;
                        bjyVideoPlayer.sendVideoQuizAnswer(quizAnswerModel);
                        videoQuizDialogFragment.dismiss();
                        bjyVideoPlayer.play();
                    }

                    @Override
                    public void commit(VideoQuizAnswerModel quizAnswerModel) {
                        // Commit only submits; closing and resuming are left to finish.
                        quizAnswerModel.userNumber = videoPlayerConfig.userId;
                        quizAnswerModel.userName = videoPlayerConfig.userName;
                        quizAnswerModel.token = videoView.getToken();
                        bjyVideoPlayer.sendVideoQuizAnswer(quizAnswerModel);
                    }

                    @Override
                    public void finish(int relateTime) {
                        videoQuizDialogFragment.dismiss();
                        // A relate time of -1 means no seek; any other value moves playback there
                        // before resuming.
                        if (relateTime != -1) {
                            bjyVideoPlayer.seek(relateTime);
                        }
                        bjyVideoPlayer.play();
                    }
                });
            }
            videoQuizDialogFragment.initQuizMap(models);
        });
        RxUtils.dispose(disposeOfKeyFrame);
        disposeOfKeyFrame = bjyVideoPlayer.getObservableOfRequestKeyFrameModel(String.valueOf(videoView.getVideoId()))
                .filter(keyFrameModel -> keyFrameModel != null && keyFrameModel.total != 0)
                .subscribe(keyFrameModel -> {
                    // Removing before adding keeps one key-frame component, created with the
                    // current orientation flag.
                    videoView.removeComponent("keyframe_sign_component");
                    videoView.addComponent("keyframe_sign_component", new KeyFrameComponent(this, isLandscape));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_frame_model", keyFrameModel);
                    videoView.sendCustomEvent(-80040, bundle);
                });
        // Comments need both the player flag and a login token. The panel is attached once per
        // video and the page switches to portrait so it can be seen.
        if (bjyVideoPlayer.isEnableVideoComment() && !TextUtils.isEmpty(videoPlayerConfig.loginToken)) {
            if (commentFragment == null || !commentFragment.isAdded()) {
                initCommentView(videoPlayerConfig.loginToken, videoPlayerConfig.avatar);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                requestLayout(false);
            }
        } else {
            clearCommentView();
            // Without comments a landscape page is rotated back to landscape in case a comment
            // panel had turned it to portrait.
            if (isLandscape) {// 横屏 评论存在时需转成竖屏，销毁后需转回横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                requestLayout(true);
            }
        }
    }

    private void checkShowVideoQuizWithDuration(int position) {
        if (videoQuizDialogFragment != null) {
            // isShowTime returns -1 when no quiz is due; otherwise playback is paused and moved to
            // the returned time before the dialog opens.
            int pauseTime = videoQuizDialogFragment.isShowTime(position);
            if (pauseTime != -1) {
                bjyVideoPlayer.pause();
                bjyVideoPlayer.seek(pauseTime);
                videoQuizDialogFragment.updateViewBeforeShow();
                showDialogFragment(videoQuizDialogFragment);
            }
        }
    }

    private void dismissVideoQuizDlg() {
        if (videoQuizDialogFragment != null && videoQuizDialogFragment.isAdded()) {
            videoQuizDialogFragment.dismissAllowingStateLoss();
            // The fragment is removed as well as dismissed so the next video's dialog starts from
            // a new instance.
            removeFragment(videoQuizDialogFragment);
        }
        videoQuizDialogFragment = null;
    }

    private void initCommentView(String token, String avatar) {
        // The container sits below the player and is aligned to the bottom, and starts hidden
        // until a portrait requestLayout shows it.
        if (commentContainer == null) {
            commentContainer = new FrameLayout(this);
            // A generated id is needed because the comment fragment is added by container id.
            commentContainer.setId(View.generateViewId());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.BELOW, R.id.bjyvideoview);
            rootContainer.addView(commentContainer, params);
            commentContainer.setVisibility(View.GONE);
        }

        if (commentFragment == null) {
            commentFragment = new CommentFragment();
            // The presenter is bound to the video id at creation, so a new video gets a new
            // fragment after clearCommentView.
            CommentPresenter commentPresenter = new CommentPresenter(commentFragment, String.valueOf(videoView.getVideoId()), token, avatar);
            commentFragment.setPresenter(commentPresenter);
        }
        addFragment(commentContainer.getId(), commentFragment);
    }

    private void clearCommentView() {
        // A null container means no panel is attached, so there is nothing to remove.
        if (commentContainer != null) {
            removeFragment(commentFragment);
            rootContainer.removeView(commentContainer);
            commentFragment = null;
            commentContainer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Going back is left to the base class only when screen toggling is enabled; otherwise the
        // page closes at once.
        if (videoPlayerConfig.enableToggleScreen) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void notificationSeekTo(long position) {
        // Reverses the scaling by 1000 used in updatePlayTime, e.g. 125000 becomes a seek to 125.
        bjyVideoPlayer.seek((int) position / 1000);
    }

    @Override
    protected void requestLayout(boolean isLandscape) {
        super.requestLayout(isLandscape);
        // The base class can call this before initView has set videoView, so it returns early.
        if (videoView == null) {
            return;
        }
        // The size rules below need RelativeLayout parameters; any other parent type is left
        // unchanged.
        if (!(videoView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        if (isLandscape) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Landscape fills the screen and hides comments, and drops the top alignment so the
            // player is no longer pinned above the panel.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (commentContainer != null) {
                params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                commentContainer.setVisibility(View.GONE);
            }
        } else {
            params.width = DisplayUtils.getScreenWidthPixels(this);
            // Portrait uses a 16:9 box across the screen width, e.g. 1080 pixels wide gives 1080 *
            // 9 / 16 = 607 high after integer division.
            params.height = params.width * 9 / 16;
            if (commentContainer != null) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                commentContainer.setVisibility(View.VISIBLE);
            }
        }
        videoView.setLayoutParams(params);
        // The player view is told the new orientation after its size is applied.
        videoView.sendCustomEvent(-80006, BundlePool.obtain(isLandscape));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results only reach the picture-in-picture helper once it has been created by showPiP.
        if (pipHelper != null) {
            pipHelper.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void showPiP() {
        // The helper is created once and added as a lifecycle observer, so later calls reuse it.
        if (pipHelper == null) {
            pipHelper = new PiPHelper(this, bjyVideoPlayer);
            getLifecycle().addObserver(pipHelper);
        }
        pipHelper.show(videoView);
    }

    @Override
    protected void onDestroy() {
        // Comments, picture-in-picture, the player view, both subscriptions and both dialogs are
        // released after the base class teardown.
        super.onDestroy();
        clearCommentView();
        if (pipHelper != null) {
            pipHelper.destroy();
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        RxUtils.dispose(disposeOfPlayingTime);
        RxUtils.dispose(disposeOfKeyFrame);
        dismissVideoQuizDlg();
        dismissAlbumDlg();
    }


    private void dismissAlbumDlg() {
        if (videoAlbumDialogFragment != null && videoAlbumDialogFragment.isAdded()) {
            videoAlbumDialogFragment.dismissAllowingStateLoss();
            removeFragment(videoAlbumDialogFragment);
        }
        videoAlbumDialogFragment = null;

    }

}
