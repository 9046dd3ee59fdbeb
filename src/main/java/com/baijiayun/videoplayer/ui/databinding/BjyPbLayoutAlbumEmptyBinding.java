/*
 * Wraps an already inflated layout whose root is a FrameLayout: bind casts the given view and
 * getRoot hands back that same view.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the album error layout (no views looked up). */
public final class BjyPbLayoutAlbumEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BjyPbLayoutAlbumEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbLayoutAlbumEmptyBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the given root is not a FrameLayout, and no child
    // lookups follow.
    return new BjyPbLayoutAlbumEmptyBinding((FrameLayout) rootView);
  }
}
