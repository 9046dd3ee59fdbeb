/*
 * Wraps the speakers panel layout, exposing its flexbox container and two switch icons as final
 * fields. Both inflate overloads lead into bind, which looks up the three children in order and
 * throws naming the first absent one; on success the root must be a ConstraintLayout.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuiee.R;
import com.google.android.flexbox.FlexboxLayout;

public final class BjyEeFragmentPadSpeakersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FlexboxLayout fragmentSpeakersContainer;

    @NonNull
    public final ImageView speaksSwitchIvClose;

    @NonNull
    public final ImageView speaksSwitchIvOpen;

    /**
     * Called only from bind, with lookups that have already been null-checked.
     */
    private BjyEeFragmentPadSpeakersBinding(@NonNull ConstraintLayout rootView,
            @NonNull FlexboxLayout fragmentSpeakersContainer, @NonNull ImageView speaksSwitchIvClose,
            @NonNull ImageView speaksSwitchIvOpen) {
        this.rootView = rootView;
        this.fragmentSpeakersContainer = fragmentSpeakersContainer;
        this.speaksSwitchIvClose = speaksSwitchIvClose;
        this.speaksSwitchIvOpen = speaksSwitchIvOpen;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyEeFragmentPadSpeakersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyEeFragmentPadSpeakersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that root is the layout's own top view. When the caller
        // asks to attach, the separate addView below does it.
        View root = inflater.inflate(R.layout.bjy_ee_fragment_pad_speakers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyEeFragmentPadSpeakersBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that a break leaves it set to the failing view's
        // ID. For example, if only speaks_switch_iv_open is absent, the first two lookups pass and
        // the message names speaks_switch_iv_open.
        int id;
        missingId: {
            id = R.id.fragment_speakers_container;
            FlexboxLayout fragmentSpeakersContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentSpeakersContainer == null) {
                break missingId;
            }

            id = R.id.speaks_switch_iv_close;
            ImageView speaksSwitchIvClose = ViewBindings.findChildViewById(rootView, id);
            if (speaksSwitchIvClose == null) {
                break missingId;
            }

            id = R.id.speaks_switch_iv_open;
            ImageView speaksSwitchIvOpen = ViewBindings.findChildViewById(rootView, id);
            if (speaksSwitchIvOpen == null) {
                break missingId;
            }

            // The root is cast only here, after all three lookups, so a root of another type shows
            // up as ClassCastException rather than as the missing-view error.
            return new BjyEeFragmentPadSpeakersBinding((ConstraintLayout) rootView, fragmentSpeakersContainer,
                    speaksSwitchIvClose, speaksSwitchIvOpen);
        }
        // Converts the failing numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
