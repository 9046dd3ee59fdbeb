package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.view.CustomerGiftView;
import com.baijiayun.liveshow.ui.view.clearscreen.ClearScreenLayout;
import com.baijiayun.liveuibase.base.BaseLayer;
import com.baijiayun.liveuibase.toolbox.lottery.LotteryCommandBubbleView;

/**
 * Gives typed access to the views of the bjy_show_activity_live_show layout. This covers eighteen
 * children found by id, plus one included header held as its own BjyShowLayoutHeaderBinding.
 * inflate creates the tree with a ConstraintLayout root and passes it to bind. bind looks up each
 * child in a fixed order, stops at the first id it cannot find and throws with that id's resource
 * name. The header child is checked for presence like the others and then handed to that class's
 * bind.
 */
public final class BjyShowActivityLiveShowBinding implements ViewBinding {
  /**
   * The inflated root. bind casts the given view to ConstraintLayout, so binding a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomErrorContainer;

  /**
   * Typed as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View backBackgroundView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final Button btnStartClass;

  @NonNull
  public final ClearScreenLayout clearScreenContainer;

  @NonNull
  public final ConstraintLayout dragContainer;

  @NonNull
  public final FrameLayout dynamicGiftEffectsContainer;

  @NonNull
  public final TextView exitClearedTv;

  @NonNull
  public final FrameLayout fullContainer;

  @NonNull
  public final CustomerGiftView giftView;

  @NonNull
  public final BaseLayer liveShowToolboxWindowLayer;

  @NonNull
  public final FrameLayout lotteryAnimContainer;

  @NonNull
  public final LotteryCommandBubbleView lotteryContainer;

  @NonNull
  public final FrameLayout mainVideoContainer;

  @NonNull
  public final FrameLayout pptContainer;

  /**
   * Also a plain View, so any view class under this id binds.
   */
  @NonNull
  public final View pptGuideline;

  @NonNull
  public final FrameLayout productExplainContainer;

  @NonNull
  public final FrameLayout shopContainer;

  /**
   * A nested binding rather than a view, built by BjyShowLayoutHeaderBinding.bind from the child
   * with id top_header_layout.
   */
  @NonNull
  public final BjyShowLayoutHeaderBinding topHeaderLayout;

  /**
   * Private, so only bind calls it, after every lookup has returned non-null.
   */
  private BjyShowActivityLiveShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityLiveRoomPadRoomErrorContainer,
      @NonNull View backBackgroundView, @NonNull AppCompatImageView backIv,
      @NonNull Button btnStartClass, @NonNull ClearScreenLayout clearScreenContainer,
      @NonNull ConstraintLayout dragContainer, @NonNull FrameLayout dynamicGiftEffectsContainer,
      @NonNull TextView exitClearedTv, @NonNull FrameLayout fullContainer,
      @NonNull CustomerGiftView giftView, @NonNull BaseLayer liveShowToolboxWindowLayer,
      @NonNull FrameLayout lotteryAnimContainer, @NonNull LotteryCommandBubbleView lotteryContainer,
      @NonNull FrameLayout mainVideoContainer, @NonNull FrameLayout pptContainer,
      @NonNull View pptGuideline, @NonNull FrameLayout productExplainContainer,
      @NonNull FrameLayout shopContainer, @NonNull BjyShowLayoutHeaderBinding topHeaderLayout) {
    this.rootView = rootView;
    this.activityLiveRoomPadRoomErrorContainer = activityLiveRoomPadRoomErrorContainer;
    this.backBackgroundView = backBackgroundView;
    this.backIv = backIv;
    this.btnStartClass = btnStartClass;
    this.clearScreenContainer = clearScreenContainer;
    this.dragContainer = dragContainer;
    this.dynamicGiftEffectsContainer = dynamicGiftEffectsContainer;
    this.exitClearedTv = exitClearedTv;
    this.fullContainer = fullContainer;
    this.giftView = giftView;
    this.liveShowToolboxWindowLayer = liveShowToolboxWindowLayer;
    this.lotteryAnimContainer = lotteryAnimContainer;
    this.lotteryContainer = lotteryContainer;
    this.mainVideoContainer = mainVideoContainer;
    this.pptContainer = pptContainer;
    this.pptGuideline = pptGuideline;
    this.productExplainContainer = productExplainContainer;
    this.shopContainer = shopContainer;
    this.topHeaderLayout = topHeaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static BjyShowActivityLiveShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowActivityLiveShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflate returns the layout root rather than parent,
    // which bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.bjy_show_activity_live_show, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowActivityLiveShowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Breaking out of this block skips the return and reaches the throw below, with id naming the
    // child that was not found.
    missingId: {
      id = R.id.activity_live_room_pad_room_error_container;
      // Each lookup searches rootView's descendants, and the generic result is cast at the
      // assignment. A view of the wrong class under an id therefore throws ClassCastException
      // instead of breaking to the error path.
      FrameLayout activityLiveRoomPadRoomErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomErrorContainer == null) {
        break missingId;
      }

      id = R.id.back_background_view;
      View backBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backBackgroundView == null) {
        break missingId;
      }

      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btnStartClass;
      Button btnStartClass = ViewBindings.findChildViewById(rootView, id);
      if (btnStartClass == null) {
        break missingId;
      }

      id = R.id.clearScreenContainer;
      ClearScreenLayout clearScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenContainer == null) {
        break missingId;
      }

      id = R.id.dragContainer;
      ConstraintLayout dragContainer = ViewBindings.findChildViewById(rootView, id);
      if (dragContainer == null) {
        break missingId;
      }

      id = R.id.dynamic_gift_effects_container;
      FrameLayout dynamicGiftEffectsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicGiftEffectsContainer == null) {
        break missingId;
      }

      id = R.id.exitClearedTv;
      TextView exitClearedTv = ViewBindings.findChildViewById(rootView, id);
      if (exitClearedTv == null) {
        break missingId;
      }

      id = R.id.full_container;
      FrameLayout fullContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullContainer == null) {
        break missingId;
      }

      id = R.id.giftView;
      CustomerGiftView giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.live_show_toolbox_window_layer;
      BaseLayer liveShowToolboxWindowLayer = ViewBindings.findChildViewById(rootView, id);
      if (liveShowToolboxWindowLayer == null) {
        break missingId;
      }

      id = R.id.lottery_anim_container;
      FrameLayout lotteryAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (lotteryAnimContainer == null) {
        break missingId;
      }

      id = R.id.lottery_container;
      LotteryCommandBubbleView lotteryContainer = ViewBindings.findChildViewById(rootView, id);
      if (lotteryContainer == null) {
        break missingId;
      }

      id = R.id.mainVideoContainer;
      FrameLayout mainVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainVideoContainer == null) {
        break missingId;
      }

      id = R.id.pptContainer;
      FrameLayout pptContainer = ViewBindings.findChildViewById(rootView, id);
      if (pptContainer == null) {
        break missingId;
      }

      id = R.id.pptGuideline;
      View pptGuideline = ViewBindings.findChildViewById(rootView, id);
      if (pptGuideline == null) {
        break missingId;
      }

      id = R.id.productExplainContainer;
      FrameLayout productExplainContainer = ViewBindings.findChildViewById(rootView, id);
      if (productExplainContainer == null) {
        break missingId;
      }

      id = R.id.shopContainer;
      FrameLayout shopContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopContainer == null) {
        break missingId;
      }

      id = R.id.top_header_layout;
      // Fetched as a plain View first, so its absence takes the same error path as the other
      // children.
      View topHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderLayout == null) {
        break missingId;
      }
      // Binding the header is handed to BjyShowLayoutHeaderBinding.bind. Anything that call throws
      // passes out of this method unchanged, since nothing here catches it.
      BjyShowLayoutHeaderBinding binding_topHeaderLayout = BjyShowLayoutHeaderBinding.bind(topHeaderLayout);

      // Reached only after all nineteen lookups passed. The argument order must match the
      // constructor's parameter order: several arguments share a type, such as the FrameLayouts,
      // and would be swapped silently.
      return new BjyShowActivityLiveShowBinding((ConstraintLayout) rootView,
          activityLiveRoomPadRoomErrorContainer, backBackgroundView, backIv, btnStartClass,
          clearScreenContainer, dragContainer, dynamicGiftEffectsContainer, exitClearedTv,
          fullContainer, giftView, liveShowToolboxWindowLayer, lotteryAnimContainer,
          lotteryContainer, mainVideoContainer, pptContainer, pptGuideline,
          productExplainContainer, shopContainer, binding_topHeaderLayout);
    }
    // id still holds the last value set before the break. For example, if pptContainer is absent,
    // this names pptContainer and no later lookup has run.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by an exception, not null, which keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
