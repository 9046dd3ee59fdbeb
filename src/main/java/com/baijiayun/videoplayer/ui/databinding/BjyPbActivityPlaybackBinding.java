/*
 * Holds typed references to the views of the bjy_pb_activity_playback layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated root to bind. Both paths end in bind, which looks up every required child by
 * ID and hands them to the private constructor. A missing child makes bind throw instead of
 * returning a partial object, so every public field is non-null once an instance exists. The album
 * empty view is wrapped in its own nested binding rather than kept as a bare view.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYPlaybackContainer;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.baijiayun.videoplayer.ui.widget.CustomerGiftView;
import com.baijiayun.videoplayer.ui.widget.DragFrameLayout;

public final class BjyPbActivityPlaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DragFrameLayout activityCloudVideoContainer;

  @NonNull
  public final DragFrameLayout activityDialogQuestionTool;

  /**
   * Nested binding over the included album empty layout, built by
   * BjyPbLayoutAlbumEmptyBinding.bind on the view found under R.id.album_empty_view.
   */
  @NonNull
  public final BjyPbLayoutAlbumEmptyBinding albumEmptyView;

  @NonNull
  public final DragFrameLayout dragFramelayout;

  @NonNull
  public final FrameLayout flPbChatContentContainer;

  @NonNull
  public final BJYPlaybackContainer flPbContainerBig;

  @NonNull
  public final ImageView fragmentLeftMenuAnnouncement;

  @NonNull
  public final ImageView fragmentLeftMenuQuestionAnswer;

  @NonNull
  public final ImageView ivPbChatSwitch;

  @NonNull
  public final BJYVideoView pbBjyCloudVideoView;

  @NonNull
  public final LinearLayout pbBjyGiftContainer;

  @NonNull
  public final CustomerGiftView pbBjyGiftView;

  @NonNull
  public final BJYVideoView pbBjyVideoview;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout pbRoomRootContainer;

  @NonNull
  public final ImageView switchIv;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private BjyPbActivityPlaybackBinding(@NonNull RelativeLayout rootView,
      @NonNull DragFrameLayout activityCloudVideoContainer,
      @NonNull DragFrameLayout activityDialogQuestionTool,
      @NonNull BjyPbLayoutAlbumEmptyBinding albumEmptyView,
      @NonNull DragFrameLayout dragFramelayout, @NonNull FrameLayout flPbChatContentContainer,
      @NonNull BJYPlaybackContainer flPbContainerBig,
      @NonNull ImageView fragmentLeftMenuAnnouncement,
      @NonNull ImageView fragmentLeftMenuQuestionAnswer, @NonNull ImageView ivPbChatSwitch,
      @NonNull BJYVideoView pbBjyCloudVideoView, @NonNull LinearLayout pbBjyGiftContainer,
      @NonNull CustomerGiftView pbBjyGiftView, @NonNull BJYVideoView pbBjyVideoview,
      @NonNull RelativeLayout pbRoomRootContainer, @NonNull ImageView switchIv) {
    this.rootView = rootView;
    this.activityCloudVideoContainer = activityCloudVideoContainer;
    this.activityDialogQuestionTool = activityDialogQuestionTool;
    this.albumEmptyView = albumEmptyView;
    this.dragFramelayout = dragFramelayout;
    this.flPbChatContentContainer = flPbChatContentContainer;
    this.flPbContainerBig = flPbContainerBig;
    this.fragmentLeftMenuAnnouncement = fragmentLeftMenuAnnouncement;
    this.fragmentLeftMenuQuestionAnswer = fragmentLeftMenuQuestionAnswer;
    this.ivPbChatSwitch = ivPbChatSwitch;
    this.pbBjyCloudVideoView = pbBjyCloudVideoView;
    this.pbBjyGiftContainer = pbBjyGiftContainer;
    this.pbBjyGiftView = pbBjyGiftView;
    this.pbBjyVideoview = pbBjyVideoview;
    this.pbRoomRootContainer = pbRoomRootContainer;
    this.switchIv = switchIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters declared on the root in XML are not applied
    // and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachment it would return the
    // parent instead of the layout root, and bind would then search the wrong tree. The parent
    // still supplies layout parameters. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bjy_pb_activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbActivityPlaybackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, and the first null result breaks out of
    // this labeled block straight to the throw below, skipping the return. The lookups therefore
    // run in a fixed order, and the error names the first missing view in that order.
    missingId: {
      id = R.id.activity_cloud_video_container;
      DragFrameLayout activityCloudVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCloudVideoContainer == null) {
        break missingId;
      }

      id = R.id.activity_dialog_question_tool;
      DragFrameLayout activityDialogQuestionTool = ViewBindings.findChildViewById(rootView, id);
      if (activityDialogQuestionTool == null) {
        break missingId;
      }

      id = R.id.album_empty_view;
      // Found as a plain View and only then bound, so a missing include is reported through the
      // same missingId path before the nested bind runs.
      View albumEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (albumEmptyView == null) {
        break missingId;
      }
      BjyPbLayoutAlbumEmptyBinding binding_albumEmptyView = BjyPbLayoutAlbumEmptyBinding.bind(albumEmptyView);

      id = R.id.drag_framelayout;
      DragFrameLayout dragFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (dragFramelayout == null) {
        break missingId;
      }

      id = R.id.fl_pb_chat_content_container;
      FrameLayout flPbChatContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPbChatContentContainer == null) {
        break missingId;
      }

      id = R.id.fl_pb_container_big;
      BJYPlaybackContainer flPbContainerBig = ViewBindings.findChildViewById(rootView, id);
      if (flPbContainerBig == null) {
        break missingId;
      }

      id = R.id.fragment_left_menu_announcement;
      ImageView fragmentLeftMenuAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLeftMenuAnnouncement == null) {
        break missingId;
      }

      id = R.id.fragment_left_menu_question_answer;
      ImageView fragmentLeftMenuQuestionAnswer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLeftMenuQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.iv_pb_chat_switch;
      ImageView ivPbChatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPbChatSwitch == null) {
        break missingId;
      }

      id = R.id.pb_bjy_cloud_video_view;
      BJYVideoView pbBjyCloudVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyCloudVideoView == null) {
        break missingId;
      }

      id = R.id.pb_bjy_gift_container;
      LinearLayout pbBjyGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyGiftContainer == null) {
        break missingId;
      }

      id = R.id.pb_bjy_gift_view;
      CustomerGiftView pbBjyGiftView = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyGiftView == null) {
        break missingId;
      }

      id = R.id.pb_bjy_videoview;
      BJYVideoView pbBjyVideoview = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyVideoview == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself is this container; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout pbRoomRootContainer = (RelativeLayout) rootView;

      id = R.id.switch_iv;
      ImageView switchIv = ViewBindings.findChildViewById(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      return new BjyPbActivityPlaybackBinding((RelativeLayout) rootView,
          activityCloudVideoContainer, activityDialogQuestionTool, binding_albumEmptyView,
          dragFramelayout, flPbChatContentContainer, flPbContainerBig, fragmentLeftMenuAnnouncement,
          fragmentLeftMenuQuestionAnswer, ivPbChatSwitch, pbBjyCloudVideoView, pbBjyGiftContainer,
          pbBjyGiftView, pbBjyVideoview, pbRoomRootContainer, switchIv);
    }
    // Reached only through a break, with id still holding the ID that failed. getResourceName
    // turns that ID into the package:type/entry form, so a missing switch_iv yields a name ending
    // in id/switch_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
