/*
 * Returns the online-user row binding only when both the layout id and the root view's tag match;
 * any other layout gives null, and the right layout with another tag throws.
 */
package com.baijiayun.liveuibase;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.databinding.BjyPadLayoutItemOnlineUserBindingImpl;

/**
 * Maps this module's data-binding layout to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.bjy_pad_layout_item_online_user) {
      return null;
    }
    Object tag = view.getTag();
    // The tag is the marker data binding puts on the layout's root; a view whose root lacks it is
    // refused.
    if ("layout/bjy_pad_layout_item_online_user_0".equals(tag)) {
      return new BjyPadLayoutItemOnlineUserBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for bjy_pad_layout_item_online_user is invalid. Received: " + tag);
  }
}
