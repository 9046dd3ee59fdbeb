package com.baijiayun.videoplayer.ui.listener;

import androidx.core.util.Consumer;

import com.baijiayun.livebase.widgets.dialog.CustomUserDialog;
import com.baijiayun.videoplayer.IBJYVideoPlayer;

/** The host's callbacks for the video page's dialogs. */
public class CallbackManager {
    /**
     * One instance per process, so a consumer set here stays until it is replaced.
     */
    private static final CallbackManager INSTANCE = new CallbackManager();

    /** Buttons of the visitor dialog (the player stays stopped at the limit whatever they do). */
    public interface VisitorListener {
        void onNavigateClick(CustomUserDialog dialog, IBJYVideoPlayer player);

        void onPositiveClick(CustomUserDialog dialog, IBJYVideoPlayer player);
    }

    /**
     * Both buttons only close the dialog. This listener is final with no setter, so it is always
     * the one returned.
     */
    private final VisitorListener visitorListener = new VisitorListener() {
        @Override
        public void onNavigateClick(CustomUserDialog dialog, IBJYVideoPlayer player) {
            dialog.dismissAllowingStateLoss();
        }

        @Override
        public void onPositiveClick(CustomUserDialog dialog, IBJYVideoPlayer player) {
            dialog.dismissAllowingStateLoss();
        }
    };
    /**
     * A no-op by default, so callers can accept without a null check; passing null to
     * setDragConsumer would end that.
     */
    private Consumer<CustomUserDialog.DialogModel> dragConsumer = model -> { };

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public VisitorListener getVisitorListener() {
        return visitorListener;
    }

    /** Told when the viewer confirms the drag dialog. */
    public Consumer<CustomUserDialog.DialogModel> getDragConsumer() {
        return dragConsumer;
    }

    public void setDragConsumer(Consumer<CustomUserDialog.DialogModel> dragConsumer) {
        this.dragConsumer = dragConsumer;
    }
}
