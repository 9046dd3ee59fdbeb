/*
 * Holds typed references to the views of the live room activity layout, so callers avoid repeated
 * lookups. Callers either inflate the layout through one of the inflate methods or pass an already
 * inflated tree to bind. Both paths end in bind, which finds each required child by its resource
 * ID and passes them all to the private constructor. Every view field is final and set once. If
 * any required child is absent, bind throws instead of returning a partial binding, and the
 * message names the first missing ID in lookup order.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.base.BaseLayer;
import com.baijiayun.liveuibase.toolbox.lottery.LotteryCommandBubbleView;
import com.baijiayun.liveuibase.widgets.AwardView;
import com.baijiayun.liveuibase.widgets.DragFrameLayout;
import com.baijiayun.liveuibase.widgets.LiveCountdownView;
import com.baijiayun.liveuiee.R;
import com.baijiayun.liveuiee.widget.ClickFrameLayout;

public final class BjyEeActivityLiveRoomBinding implements ViewBinding {
    /**
     * The inflated layout's top view, returned by getRoot. bind requires it to be a
     * ConstraintLayout and casts it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View activityClassEyeCareLayer;

    @NonNull
    public final DragFrameLayout activityDialogTimerPad;

    @NonNull
    public final LiveCountdownView activityLiveCountdownView;

    /**
     * Refers to the same object as rootView. bind does not search for it but reuses the cast root,
     * so the layout's outermost ConstraintLayout is also exposed under this public name.
     */
    @NonNull
    public final ConstraintLayout activityLiveEeRoomRootContainer;

    @NonNull
    public final FrameLayout activityLiveRoomLotteryPad;

    @NonNull
    public final FrameLayout activityLiveRoomPadRoomErrorContainer;

    @NonNull
    public final AwardView awardView;

    @NonNull
    public final FrameLayout branchHallFragmentContainer;

    @NonNull
    public final FrameLayout discussionFragmentContainer;

    @NonNull
    public final FrameLayout fullscreenContainer;

    @NonNull
    public final FrameLayout interactionFragmentContainer;

    @NonNull
    public final BaseLayer liveToolboxLayer;

    @NonNull
    public final FrameLayout liveToolboxShadowContainer;

    @NonNull
    public final LotteryCommandBubbleView lotteryCommandBubbleView;

    @NonNull
    public final ClickFrameLayout mainVideoFragmentContainer;

    @NonNull
    public final AppCompatImageView moreItemIv;

    @NonNull
    public final BaseLayer responderButtonContainer;

    @NonNull
    public final TextView roomTitleTv;

    @NonNull
    public final FrameLayout speakContainer;

    @NonNull
    public final RelativeLayout timerShowyContainer;

    @NonNull
    public final FrameLayout toolsFragmentContainer;

    /**
     * Only bind calls this constructor, and only after every lookup has been checked for null, so
     * once an instance exists none of its fields is null. It stores the references without further
     * checks.
     */
    private BjyEeActivityLiveRoomBinding(@NonNull ConstraintLayout rootView,
            @NonNull View activityClassEyeCareLayer, @NonNull DragFrameLayout activityDialogTimerPad,
            @NonNull LiveCountdownView activityLiveCountdownView,
            @NonNull ConstraintLayout activityLiveEeRoomRootContainer,
            @NonNull FrameLayout activityLiveRoomLotteryPad,
            @NonNull FrameLayout activityLiveRoomPadRoomErrorContainer, @NonNull AwardView awardView,
            @NonNull FrameLayout branchHallFragmentContainer,
            @NonNull FrameLayout discussionFragmentContainer, @NonNull FrameLayout fullscreenContainer,
            @NonNull FrameLayout interactionFragmentContainer, @NonNull BaseLayer liveToolboxLayer,
            @NonNull FrameLayout liveToolboxShadowContainer,
            @NonNull LotteryCommandBubbleView lotteryCommandBubbleView,
            @NonNull ClickFrameLayout mainVideoFragmentContainer, @NonNull AppCompatImageView moreItemIv,
            @NonNull BaseLayer responderButtonContainer, @NonNull TextView roomTitleTv,
            @NonNull FrameLayout speakContainer, @NonNull RelativeLayout timerShowyContainer,
            @NonNull FrameLayout toolsFragmentContainer) {
        this.rootView = rootView;
        this.activityClassEyeCareLayer = activityClassEyeCareLayer;
        this.activityDialogTimerPad = activityDialogTimerPad;
        this.activityLiveCountdownView = activityLiveCountdownView;
        this.activityLiveEeRoomRootContainer = activityLiveEeRoomRootContainer;
        this.activityLiveRoomLotteryPad = activityLiveRoomLotteryPad;
        this.activityLiveRoomPadRoomErrorContainer = activityLiveRoomPadRoomErrorContainer;
        this.awardView = awardView;
        this.branchHallFragmentContainer = branchHallFragmentContainer;
        this.discussionFragmentContainer = discussionFragmentContainer;
        this.fullscreenContainer = fullscreenContainer;
        this.interactionFragmentContainer = interactionFragmentContainer;
        this.liveToolboxLayer = liveToolboxLayer;
        this.liveToolboxShadowContainer = liveToolboxShadowContainer;
        this.lotteryCommandBubbleView = lotteryCommandBubbleView;
        this.mainVideoFragmentContainer = mainVideoFragmentContainer;
        this.moreItemIv = moreItemIv;
        this.responderButtonContainer = responderButtonContainer;
        this.roomTitleTv = roomTitleTv;
        this.speakContainer = speakContainer;
        this.timerShowyContainer = timerShowyContainer;
        this.toolsFragmentContainer = toolsFragmentContainer;
    }

    /**
     * Returns the same ConstraintLayout that activityLiveEeRoomRootContainer holds.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes from the XML are not applied against any
     * container, and the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static BjyEeActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent set to false, so this path never adds
        // the view anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyEeActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false as the attach flag, even when the caller asked to attach, so the
        // inflater returns the new layout root rather than the parent; the parent, when given,
        // still supplies layout params. Attaching is done by the explicit addView that follows,
        // which keeps root pointing at the layout's own top view for bind.
        View root = inflater.inflate(R.layout.bjy_ee_activity_live_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated tree. Each required child is looked up in a fixed order, and id is
     * updated before each lookup so that a null result leaves the labelled block with id still
     * naming that view. For example, if activity_dialog_timer_pad is absent, lookup stops right
     * after activity_class_eye_care_layer succeeds, id stays R.id.activity_dialog_timer_pad, and
     * the exception message carries that resource name; later views are never searched.
     */
    @NonNull
    public static BjyEeActivityLiveRoomBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is the single exit for every failed lookup. Reaching its end normally
        // is impossible, because success returns from inside, so the code after it runs only on
        // failure.
        missingId: {
            id = R.id.activity_class_eye_care_layer;
            // findChildViewById searches the views below rootView and returns null when none has
            // the ID.
            View activityClassEyeCareLayer = ViewBindings.findChildViewById(rootView, id);
            if (activityClassEyeCareLayer == null) {
                break missingId;
            }

            id = R.id.activity_dialog_timer_pad;
            // The found view is cast to the declared type on assignment, so a view with the right
            // ID but a different class fails here with ClassCastException rather than with the
            // missing-view error.
            DragFrameLayout activityDialogTimerPad = ViewBindings.findChildViewById(rootView, id);
            if (activityDialogTimerPad == null) {
                break missingId;
            }

            id = R.id.activity_live_countdown_view;
            LiveCountdownView activityLiveCountdownView = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveCountdownView == null) {
                break missingId;
            }

            // No lookup here, because the root itself is this container. The cast throws
            // ClassCastException if the inflated root is not a ConstraintLayout, before the
            // remaining views are checked for presence.
            ConstraintLayout activityLiveEeRoomRootContainer = (ConstraintLayout) rootView;

            id = R.id.activity_live_room_lottery_pad;
            FrameLayout activityLiveRoomLotteryPad = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomLotteryPad == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_room_error_container;
            FrameLayout activityLiveRoomPadRoomErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomErrorContainer == null) {
                break missingId;
            }

            id = R.id.award_view;
            AwardView awardView = ViewBindings.findChildViewById(rootView, id);
            if (awardView == null) {
                break missingId;
            }

            id = R.id.branch_hall_fragment_container;
            FrameLayout branchHallFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (branchHallFragmentContainer == null) {
                break missingId;
            }

            id = R.id.discussion_fragment_container;
            FrameLayout discussionFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (discussionFragmentContainer == null) {
                break missingId;
            }

            id = R.id.fullscreen_container;
            FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenContainer == null) {
                break missingId;
            }

            id = R.id.interaction_fragment_container;
            FrameLayout interactionFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (interactionFragmentContainer == null) {
                break missingId;
            }

            id = R.id.live_toolbox_layer;
            BaseLayer liveToolboxLayer = ViewBindings.findChildViewById(rootView, id);
            if (liveToolboxLayer == null) {
                break missingId;
            }

            id = R.id.live_toolbox_shadow_container;
            FrameLayout liveToolboxShadowContainer = ViewBindings.findChildViewById(rootView, id);
            if (liveToolboxShadowContainer == null) {
                break missingId;
            }

            id = R.id.lottery_command_bubble_view;
            LotteryCommandBubbleView lotteryCommandBubbleView = ViewBindings.findChildViewById(rootView, id);
            if (lotteryCommandBubbleView == null) {
                break missingId;
            }

            id = R.id.main_video_fragment_container;
            ClickFrameLayout mainVideoFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainVideoFragmentContainer == null) {
                break missingId;
            }

            id = R.id.more_item_iv;
            AppCompatImageView moreItemIv = ViewBindings.findChildViewById(rootView, id);
            if (moreItemIv == null) {
                break missingId;
            }

            id = R.id.responder_button_container;
            BaseLayer responderButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (responderButtonContainer == null) {
                break missingId;
            }

            id = R.id.room_title_tv;
            TextView roomTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (roomTitleTv == null) {
                break missingId;
            }

            id = R.id.speak_container;
            FrameLayout speakContainer = ViewBindings.findChildViewById(rootView, id);
            if (speakContainer == null) {
                break missingId;
            }

            id = R.id.timer_showy_container;
            RelativeLayout timerShowyContainer = ViewBindings.findChildViewById(rootView, id);
            if (timerShowyContainer == null) {
                break missingId;
            }

            id = R.id.tools_fragment_container;
            FrameLayout toolsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolsFragmentContainer == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The root is cast again for the rootView
            // argument, so rootView and activityLiveEeRoomRootContainer end up as the same object.
            return new BjyEeActivityLiveRoomBinding((ConstraintLayout) rootView, activityClassEyeCareLayer,
                    activityDialogTimerPad, activityLiveCountdownView, activityLiveEeRoomRootContainer,
                    activityLiveRoomLotteryPad, activityLiveRoomPadRoomErrorContainer, awardView,
                    branchHallFragmentContainer, discussionFragmentContainer, fullscreenContainer,
                    interactionFragmentContainer, liveToolboxLayer, liveToolboxShadowContainer,
                    lotteryCommandBubbleView, mainVideoFragmentContainer, moreItemIv, responderButtonContainer,
                    roomTitleTv, speakContainer, timerShowyContainer, toolsFragmentContainer);
        }
        // getResourceName turns the numeric ID left in id into its package:type/entry name for a
        // readable message. It throws Resources.NotFoundException if the ID is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as an unchecked NullPointerException at bind time, so the
        // failure shows up at once instead of as a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
