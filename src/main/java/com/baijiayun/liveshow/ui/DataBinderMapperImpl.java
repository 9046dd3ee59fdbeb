/*
 * Maps this module's two data-bound layouts to their binding classes for the androidx data-binding
 * runtime. A resource layout id is first turned into a small internal constant. Then the view's
 * tag, which must equal that layout's tag string, picks the binding to build. Reverse lookups turn
 * tags into layout ids and BR ids into variable names, and collectDependencies lists the library
 * mappers whose layouts the runtime must also handle.
 */
package com.baijiayun.liveshow.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentLoadingPadBindingImpl;
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentPadErrorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BJYSHOWFRAGMENTLOADINGPAD = 1;

  private static final int LAYOUT_BJYSHOWFRAGMENTPADERROR = 2;

  /**
   * Maps a resource layout id to an internal constant. SparseIntArray.get returns 0 for an unknown
   * id, so the constants start at 1 and 0 means no match.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.baijiayun.liveshow.ui.R.layout.bjy_show_fragment_loading_pad, LAYOUT_BJYSHOWFRAGMENTLOADINGPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.baijiayun.liveshow.ui.R.layout.bjy_show_fragment_pad_error, LAYOUT_BJYSHOWFRAGMENTPADERROR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout id is not one of this module's two layouts, and the method falls
    // through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BJYSHOWFRAGMENTLOADINGPAD: {
          // The tag must name variant _0 exactly; for example, a view tagged
          // layout/bjy_show_fragment_loading_pad_1 reaches the throw below.
          if ("layout/bjy_show_fragment_loading_pad_0".equals(tag)) {
            return new BjyShowFragmentLoadingPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bjy_show_fragment_loading_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_BJYSHOWFRAGMENTPADERROR: {
          if ("layout/bjy_show_fragment_pad_error_0".equals(tag)) {
            return new BjyShowFragmentPadErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bjy_show_fragment_pad_error is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout id, only the first view's tag is checked for null. No binding is built
    // from a view array, so every path here returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, the same no-match value the layout lookup uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id outside 0 to 9.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.baijiayun.liveuibase.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds the same id-to-name pairs as BR, and the two must stay in step.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "errorFragment");
      sKeys.put(3, "errorModel");
      sKeys.put(4, "handsupViewModel");
      sKeys.put(5, "loadingFragment");
      sKeys.put(6, "message");
      sKeys.put(7, "pptviewmodel");
      sKeys.put(8, "user");
      sKeys.put(9, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/bjy_show_fragment_loading_pad_0", com.baijiayun.liveshow.ui.R.layout.bjy_show_fragment_loading_pad);
      sKeys.put("layout/bjy_show_fragment_pad_error_0", com.baijiayun.liveshow.ui.R.layout.bjy_show_fragment_pad_error);
    }
  }
}
