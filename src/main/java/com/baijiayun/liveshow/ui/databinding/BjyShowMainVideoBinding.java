/*
 * Binds the bjy_show_main_video layout: inflate builds the tree, and bind looks up its two child
 * views, a FrameLayout and a VideoLayer, by id before storing them with the ConstraintLayout root.
 * When either is absent, bind throws a NullPointerException naming the first missing id, checking
 * placeHolderContainer before videoLayer.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.mainvideopanel.VideoLayer;

public final class BjyShowMainVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout placeHolderContainer;

  @NonNull
  public final VideoLayer videoLayer;

  private BjyShowMainVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout placeHolderContainer, @NonNull VideoLayer videoLayer) {
    this.rootView = rootView;
    this.placeHolderContainer = placeHolderContainer;
    this.videoLayer = videoLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching keeps the returned view the layout root, so bind receives
    // the tree it expects.
    View root = inflater.inflate(R.layout.bjy_show_main_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowMainVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.placeHolderContainer;
      FrameLayout placeHolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderContainer == null) {
        break missingId;
      }

      id = R.id.videoLayer;
      // The view with this id must be a VideoLayer or a subclass; any other class fails the typed
      // assignment with ClassCastException.
      VideoLayer videoLayer = ViewBindings.findChildViewById(rootView, id);
      if (videoLayer == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new BjyShowMainVideoBinding((ConstraintLayout) rootView, placeHolderContainer,
          videoLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
