/*
 * Holds the loading screen's views for code to reach by field, and the fragment that the layout
 * reads through its loadingFragment variable. The static inflate builds the binding from the
 * bjy_show_fragment_loading_pad layout with the default binding component. setLoadingFragment is
 * left to the subclass, which records the fragment and redraws what depends on it.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.loading.LiveShowLoadingFragment;

public abstract class BjyShowFragmentLoadingPadBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar fragmentLoadingProgress;

  @NonNull
  public final TextView fragmentLoadingText;

  @NonNull
  public final TextView tvLogo;

  /**
   * Read by the layout to decide whether the logo shows; null until setLoadingFragment is called.
   */
  protected LiveShowLoadingFragment mLoadingFragment;

  protected BjyShowFragmentLoadingPadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar fragmentLoadingProgress, TextView fragmentLoadingText,
      TextView tvLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentLoadingProgress = fragmentLoadingProgress;
    this.fragmentLoadingText = fragmentLoadingText;
    this.tvLogo = tvLogo;
  }

  public abstract void setLoadingFragment(@Nullable LiveShowLoadingFragment loadingFragment);

  @NonNull
  public static BjyShowFragmentLoadingPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BjyShowFragmentLoadingPadBinding>inflateInternal(inflater,
        R.layout.bjy_show_fragment_loading_pad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
