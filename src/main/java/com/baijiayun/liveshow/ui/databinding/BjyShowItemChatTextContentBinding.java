/*
 * Holds the two TextViews of the bjy_show_item_chat_text_content layout, whose root is a
 * LinearLayout. inflate creates the views and passes the root to bind. bind looks up reference_tv
 * and then tvChatContent, and throws a NullPointerException naming the first id it cannot find.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowItemChatTextContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView referenceTv;

  @NonNull
  public final TextView tvChatContent;

  private BjyShowItemChatTextContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView referenceTv, @NonNull TextView tvChatContent) {
    this.rootView = rootView;
    this.referenceTv = referenceTv;
    this.tvChatContent = tvChatContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowItemChatTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowItemChatTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when asked, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_show_item_chat_text_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowItemChatTextContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Lookups run in order, so if both views are missing, the message names reference_tv.
    missingId: {
      id = R.id.reference_tv;
      TextView referenceTv = ViewBindings.findChildViewById(rootView, id);
      if (referenceTv == null) {
        break missingId;
      }

      id = R.id.tvChatContent;
      TextView tvChatContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatContent == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new BjyShowItemChatTextContentBinding((LinearLayout) rootView, referenceTv,
          tvChatContent);
    }
    // id still holds the failed lookup, so the message shows the readable resource name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
