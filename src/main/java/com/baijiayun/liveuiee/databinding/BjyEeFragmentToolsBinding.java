/*
 * Holds references to the views of the bjy_ee_fragment_tools layout. inflate builds the tree from
 * that layout, optionally adds it to a parent, and passes it to bind. bind looks up each required
 * child under the root in turn and throws on the first one that is absent, naming its resource.
 * Only when every lookup succeeds does bind call the private constructor, so each field of an
 * instance refers to a view that was present. The root is not exposed as a public field and is
 * reached only through getRoot.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.widgets.common.ProgressCircleView;
import com.baijiayun.liveuiee.R;

/**
 * Every field is final and assigned once, so a binding keeps referring to the same views even if
 * the tree changes later.
 */
public final class BjyEeFragmentToolsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btStartClass;

    @NonNull
    public final ImageView fullScreenIv;

    @NonNull
    public final ImageView ivHandsUpImg;

    @NonNull
    public final ConstraintLayout leftContainer;

    @NonNull
    public final AppCompatImageView menuExpandIv;

    @NonNull
    public final AppCompatImageView menuQaIv;

    @NonNull
    public final AppCompatImageView menuToolboxIv;

    @NonNull
    public final TextView qaTip;

    /**
     * Bound from R.id.right_container, an id the ppt layout also uses; the lookup is scoped to
     * this binding's root, so it never returns the ppt layout's view.
     */
    @NonNull
    public final ConstraintLayout rightContainer;

    @NonNull
    public final RelativeLayout rlSpeakWrapper;

    @NonNull
    public final TextView toolboxTip;

    @NonNull
    public final CheckedTextView tvAudio;

    /**
     * Typed as ProgressCircleView. bind assigns the looked-up view to that type, so a layout
     * element of another class under this id fails with ClassCastException.
     */
    @NonNull
    public final ProgressCircleView tvCountDown;

    @NonNull
    public final TextView tvHandsUpCount;

    @NonNull
    public final CheckedTextView tvSpeakApply;

    @NonNull
    public final CheckedTextView tvVideo;

    /**
     * Reachable only from bind. Several parameters share a type, such as the three
     * AppCompatImageViews and the three CheckedTextViews, so the order must match bind's call; a
     * swap compiles but wires the wrong view.
     */
    private BjyEeFragmentToolsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btStartClass,
            @NonNull ImageView fullScreenIv, @NonNull ImageView ivHandsUpImg,
            @NonNull ConstraintLayout leftContainer, @NonNull AppCompatImageView menuExpandIv,
            @NonNull AppCompatImageView menuQaIv, @NonNull AppCompatImageView menuToolboxIv, @NonNull TextView qaTip,
            @NonNull ConstraintLayout rightContainer, @NonNull RelativeLayout rlSpeakWrapper,
            @NonNull TextView toolboxTip, @NonNull CheckedTextView tvAudio,
            @NonNull ProgressCircleView tvCountDown, @NonNull TextView tvHandsUpCount,
            @NonNull CheckedTextView tvSpeakApply, @NonNull CheckedTextView tvVideo) {
        this.rootView = rootView;
        this.btStartClass = btStartClass;
        this.fullScreenIv = fullScreenIv;
        this.ivHandsUpImg = ivHandsUpImg;
        this.leftContainer = leftContainer;
        this.menuExpandIv = menuExpandIv;
        this.menuQaIv = menuQaIv;
        this.menuToolboxIv = menuToolboxIv;
        this.qaTip = qaTip;
        this.rightContainer = rightContainer;
        this.rlSpeakWrapper = rlSpeakWrapper;
        this.toolboxTip = toolboxTip;
        this.tvAudio = tvAudio;
        this.tvCountDown = tvCountDown;
        this.tvHandsUpCount = tvHandsUpCount;
        this.tvSpeakApply = tvSpeakApply;
        this.tvVideo = tvVideo;
    }

    /**
     * Required by ViewBinding; returns the root as cast by bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent the root gets no layout params from a container and is left detached.
     */
    @NonNull
    public static BjyEeFragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyEeFragmentToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so a non-null parent can supply layout params while the attach
        // decision is left to the check below.
        View root = inflater.inflate(R.layout.bjy_ee_fragment_tools, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // The attach happens before bind, so a missing view throws with the root already in
        // parent.
        return bind(root);
    }

    /**
     * Expects a ConstraintLayout root containing all sixteen required ids. A view found under an
     * id but of a different class fails with ClassCastException on assignment, not with the
     * missing-view message.
     */
    @NonNull
    public static BjyEeFragmentToolsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Lookups follow field order, so when several views are absent, only the earliest one in
        // this sequence is named.
        missingId: {
            id = R.id.bt_start_class;
            Button btStartClass = ViewBindings.findChildViewById(rootView, id);
            if (btStartClass == null) {
                break missingId;
            }

            id = R.id.full_screen_iv;
            ImageView fullScreenIv = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenIv == null) {
                break missingId;
            }

            id = R.id.ivHandsUpImg;
            ImageView ivHandsUpImg = ViewBindings.findChildViewById(rootView, id);
            if (ivHandsUpImg == null) {
                break missingId;
            }

            id = R.id.left_container;
            ConstraintLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = R.id.menu_expand_iv;
            AppCompatImageView menuExpandIv = ViewBindings.findChildViewById(rootView, id);
            if (menuExpandIv == null) {
                break missingId;
            }

            id = R.id.menu_qa_iv;
            AppCompatImageView menuQaIv = ViewBindings.findChildViewById(rootView, id);
            if (menuQaIv == null) {
                break missingId;
            }

            id = R.id.menu_toolbox_iv;
            AppCompatImageView menuToolboxIv = ViewBindings.findChildViewById(rootView, id);
            if (menuToolboxIv == null) {
                break missingId;
            }

            id = R.id.qaTip;
            TextView qaTip = ViewBindings.findChildViewById(rootView, id);
            if (qaTip == null) {
                break missingId;
            }

            id = R.id.right_container;
            ConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            id = R.id.rlSpeakWrapper;
            RelativeLayout rlSpeakWrapper = ViewBindings.findChildViewById(rootView, id);
            if (rlSpeakWrapper == null) {
                break missingId;
            }

            id = R.id.toolboxTip;
            TextView toolboxTip = ViewBindings.findChildViewById(rootView, id);
            if (toolboxTip == null) {
                break missingId;
            }

            id = R.id.tvAudio;
            CheckedTextView tvAudio = ViewBindings.findChildViewById(rootView, id);
            if (tvAudio == null) {
                break missingId;
            }

            id = R.id.tvCountDown;
            ProgressCircleView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tvHandsUpCount;
            TextView tvHandsUpCount = ViewBindings.findChildViewById(rootView, id);
            if (tvHandsUpCount == null) {
                break missingId;
            }

            id = R.id.tvSpeakApply;
            CheckedTextView tvSpeakApply = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeakApply == null) {
                break missingId;
            }

            id = R.id.tvVideo;
            CheckedTextView tvVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvVideo == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed; this cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new BjyEeFragmentToolsBinding((ConstraintLayout) rootView, btStartClass, fullScreenIv, ivHandsUpImg,
                    leftContainer, menuExpandIv, menuQaIv, menuToolboxIv, qaTip, rightContainer, rlSpeakWrapper,
                    toolboxTip, tvAudio, tvCountDown, tvHandsUpCount, tvSpeakApply, tvVideo);
        }
        // id holds the id whose lookup failed; getResourceName renders it as package:id/entry, for
        // example ending in id/tvVideo.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException message carries that resource name, so the failing view can be
        // identified from the log alone.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
