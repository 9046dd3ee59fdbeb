/*
 * Holds the error screen's views as public fields, and the two variables its layout reads. One is
 * the ErrorFragmentModel carrying the message. The other is the LiveShowErrorFragment, which
 * offers showTechSupport, onBack and retry. inflate builds the binding from the
 * bjy_show_fragment_pad_error layout with the default binding component, while the two setters are
 * left to a subclass that records each value for the layout.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.error.LiveShowErrorFragment;
import com.baijiayun.liveuibase.error.ErrorFragmentModel;

public abstract class BjyShowFragmentPadErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fragmentErrorBack;

  @NonNull
  public final TextView fragmentErrorReason;

  @NonNull
  public final TextView fragmentErrorRetry;

  @NonNull
  public final TextView fragmentErrorSuggestion;

  @NonNull
  public final TextView fragmentErrorTitle;

  @NonNull
  public final TextView tvLogo;

  /**
   * Set by LiveShowErrorFragment from the message passed to newInstance; that message may be null.
   */
  protected ErrorFragmentModel mErrorModel;

  /**
   * The fragment itself, set before the first executePendingBindings so the layout can reach it
   * from its first pass.
   */
  protected LiveShowErrorFragment mErrorFragment;

  protected BjyShowFragmentPadErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView fragmentErrorBack, TextView fragmentErrorReason,
      TextView fragmentErrorRetry, TextView fragmentErrorSuggestion, TextView fragmentErrorTitle,
      TextView tvLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentErrorBack = fragmentErrorBack;
    this.fragmentErrorReason = fragmentErrorReason;
    this.fragmentErrorRetry = fragmentErrorRetry;
    this.fragmentErrorSuggestion = fragmentErrorSuggestion;
    this.fragmentErrorTitle = fragmentErrorTitle;
    this.tvLogo = tvLogo;
  }

  public abstract void setErrorModel(@Nullable ErrorFragmentModel errorModel);

  public abstract void setErrorFragment(@Nullable LiveShowErrorFragment errorFragment);

  @NonNull
  public static BjyShowFragmentPadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BjyShowFragmentPadErrorBinding>inflateInternal(inflater,
        R.layout.bjy_show_fragment_pad_error, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
