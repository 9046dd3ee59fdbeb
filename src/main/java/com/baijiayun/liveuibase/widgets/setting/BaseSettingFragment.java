/*
 * A base for settings pages. onCreateView inflates the layout a subclass names. onViewCreated then
 * fetches the activity's shared RouterViewModel and a ViewQuery over the view before calling the
 * subclass's init, so init and the room helpers may use both. onDestroyView runs dispose before
 * the view goes. The helpers read the LiveRoom that the router view model holds and ask it about
 * class state, role, the speak queue and the recorder's camera.
 */
package com.baijiayun.liveuibase.widgets.setting;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.imodels.IMediaModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.utils.RoomUtilsKt;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

/** A page of the settings: its layout, the room's router, and what the room says of this user's camera. */
public abstract class BaseSettingFragment extends Fragment {

    /** Picks a view of the page by id and acts on it; the views found are kept until clearRefCache. */
    public static class ViewQuery {
        private final View root;
        private final SparseArray<View> cache = new SparseArray<>();
        private View current;

        ViewQuery(View root) {
            this.root = root;
        }

        public ViewQuery id(int id) {
            // On a miss, findViewById runs and its result is cached, so later lookups of the same
            // id skip the tree search; an id that is not found caches null and is looked up again
            // next time, leaving current null.
            current = cache.get(id);
            if (current == null) {
                current = root.findViewById(id);
                cache.put(id, current);
            }
            return this;
        }

        public ViewQuery enable(boolean enable) {
            // Needs a preceding id call that found a view.
            current.setEnabled(enable);
            return this;
        }

        public View view() {
            return current;
        }

        public void clearRefCache() {
            cache.clear();
        }
    }

    protected ViewQuery $;
    protected RouterViewModel routerViewModel;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    protected void dispose() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Scoped to the activity, so the activity's fragments share one RouterViewModel; both it
        // and $ must be set before init runs.
        routerViewModel = new ViewModelProvider(requireActivity()).get(RouterViewModel.class);
        $ = new ViewQuery(view);
        init(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        dispose();
        super.onDestroyView();
    }

    private LiveRoom room() {
        return routerViewModel.getLiveRoom();
    }

    protected boolean isClassStart() {
        return room().isClassStarted();
    }

    protected boolean isTeacherOrAssistant() {
        return room().isTeacherOrAssistant();
    }

    /** This student's apply to speak was accepted: the student is in the speak queue. */
    protected boolean isStudentSpeakApply() {
        String userId = room().getCurrentUser().getUserId();
        // Matches by user id: true as soon as one queued media belongs to the current user, false
        // on an empty queue.
        for (IMediaModel media : room().getSpeakQueueVM().getSpeakQueueList()) {
            if (media.getUser().getUserId().equals(userId)) return true;
        }
        return false;
    }

    protected boolean isVideoAttached() {
        return room().getRecorder().isVideoAttached();
    }

    protected boolean isReplaceCamera() {
        return room().getSpeakQueueVM().isReplacedUser();
    }

    protected LPConstants.LPResolutionType getVideoDefinition() {
        return room().getRecorder().getVideoDefinition();
    }

    /** Sets the camera's definition; an error when the room does not offer it. */
    protected LPError setCaptureVideoDefinition(LPConstants.LPResolutionType definition) {
        // A definition missing from the room's resolution list returns an error and leaves the
        // recorder untouched; null means the definition was set.
        if (!RoomUtilsKt.getResolutionList(room()).contains(definition)) {
            return new LPError("definition " + definition + " is not offered in this room");
        }
        room().getRecorder().setCaptureVideoDefinition(definition);
        return null;
    }

    protected void showToastMessage(String message) {
        routerViewModel.showToast(message);
    }
}
