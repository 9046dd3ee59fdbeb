/*
 * Holds typed references to the seven views of the shop search layout plus its root. inflate
 * inflates R.layout.bjy_show_fragment_shop_search without attaching it, adds it to the parent if
 * asked, then calls bind. bind checks each id in order below the root and throws a
 * NullPointerException naming the first one not found. All seven views are required; the object
 * cannot change once built.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyShowFragmentShopSearchBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup infers EditText, so another view class at this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final AppCompatImageView ivSearchBack;

  @NonNull
  public final AppCompatImageView ivSearchEmptyIcon;

  @NonNull
  public final AppCompatImageView ivStartSearch;

  @NonNull
  public final RecyclerView recyclerSearchResult;

  @NonNull
  public final TextView tvSearchEmptyDesc;

  @NonNull
  public final TextView tvSearchResultCount;

  private BjyShowFragmentShopSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchContent, @NonNull AppCompatImageView ivSearchBack,
      @NonNull AppCompatImageView ivSearchEmptyIcon, @NonNull AppCompatImageView ivStartSearch,
      @NonNull RecyclerView recyclerSearchResult, @NonNull TextView tvSearchEmptyDesc,
      @NonNull TextView tvSearchResultCount) {
    this.rootView = rootView;
    this.etSearchContent = etSearchContent;
    this.ivSearchBack = ivSearchBack;
    this.ivSearchEmptyIcon = ivSearchEmptyIcon;
    this.ivStartSearch = ivStartSearch;
    this.recyclerSearchResult = recyclerSearchResult;
    this.tvSearchEmptyDesc = tvSearchEmptyDesc;
    this.tvSearchResultCount = tvSearchResultCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowFragmentShopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowFragmentShopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below; passing attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.bjy_show_fragment_shop_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentShopSearchBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.et_search_content;
      EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_search_back;
      AppCompatImageView ivSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBack == null) {
        break missingId;
      }

      id = R.id.iv_search_empty_icon;
      AppCompatImageView ivSearchEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchEmptyIcon == null) {
        break missingId;
      }

      id = R.id.iv_start_search;
      AppCompatImageView ivStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivStartSearch == null) {
        break missingId;
      }

      id = R.id.recycler_search_result;
      RecyclerView recyclerSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_search_empty_desc;
      TextView tvSearchEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tv_search_result_count;
      TextView tvSearchResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultCount == null) {
        break missingId;
      }

      // Runs only if all seven lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new BjyShowFragmentShopSearchBinding((ConstraintLayout) rootView, etSearchContent,
          ivSearchBack, ivSearchEmptyIcon, ivStartSearch, recyclerSearchResult, tvSearchEmptyDesc,
          tvSearchResultCount);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
