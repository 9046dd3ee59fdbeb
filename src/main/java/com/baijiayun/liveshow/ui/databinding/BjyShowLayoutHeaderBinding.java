/*
 * Binds the views of the bjy_show_layout_header layout to typed final fields. The inflate methods
 * build the view tree from that layout and pass its root to bind. bind looks up fifteen child
 * views by id, in the order the fields are declared, and builds the object only when every lookup
 * succeeds. The first absent view ends the search with a NullPointerException naming its resource
 * id, so no binding is ever partly filled.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowLayoutHeaderBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so the layout's top element has to be one or binding fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout anchorLayout;

  @NonNull
  public final ScrollView announcementScroll;

  @NonNull
  public final ConstraintLayout cardCl;

  @NonNull
  public final TextView cardNameTv;

  @NonNull
  public final AppCompatImageView cardThumbnailIv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final ConstraintLayout headerAnnouncementContainer;

  @NonNull
  public final AppCompatImageView icAnnouncement;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final TextView tvAnnouncementContent;

  @NonNull
  public final TextView tvAnnouncementTitle;

  @NonNull
  public final TextView tvPresenterName;

  @NonNull
  public final TextView tvUserCount;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that instances come only from bind, which has already rejected every null; the
   * constructor only stores the references.
   */
  private BjyShowLayoutHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout anchorLayout, @NonNull ScrollView announcementScroll,
      @NonNull ConstraintLayout cardCl, @NonNull TextView cardNameTv,
      @NonNull AppCompatImageView cardThumbnailIv, @NonNull AppCompatImageView closeIv,
      @NonNull ConstraintLayout headerAnnouncementContainer,
      @NonNull AppCompatImageView icAnnouncement, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivAvatar, @NonNull TextView tvAnnouncementContent,
      @NonNull TextView tvAnnouncementTitle, @NonNull TextView tvPresenterName,
      @NonNull TextView tvUserCount, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.anchorLayout = anchorLayout;
    this.announcementScroll = announcementScroll;
    this.cardCl = cardCl;
    this.cardNameTv = cardNameTv;
    this.cardThumbnailIv = cardThumbnailIv;
    this.closeIv = closeIv;
    this.headerAnnouncementContainer = headerAnnouncementContainer;
    this.icAnnouncement = icAnnouncement;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.tvAnnouncementContent = tvAnnouncementContent;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
    this.tvPresenterName = tvPresenterName;
    this.tvUserCount = tvUserCount;
    this.viewPager = viewPager;
  }

  /**
   * Returns the view that was passed to bind, narrowed to ConstraintLayout, not a new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent; the root then gets no layout params from
   * a container until a caller adds it to one.
   */
  @NonNull
  public static BjyShowLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that inflate returns the layout's own root instead of
    // parent; parent is still passed so the root receives layout params made by it.
    View root = inflater.inflate(R.layout.bjy_show_layout_header, parent, false);
    // A true flag needs a non-null parent, since addView on null throws NullPointerException. The
    // view is added before bind runs, so a missing child is reported after the root already sits
    // in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the fifteen ids, not only a tree made by inflate. It
   * never returns null: it either builds a binding or throws.
   */
  @NonNull
  public static BjyShowLayoutHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.anchor_layout;
      // findChildViewById searches below rootView and returns null when no view has the id.
      // Because the local is typed, a view of another class under this id throws
      // ClassCastException instead of breaking out.
      ConstraintLayout anchorLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorLayout == null) {
        break missingId;
      }

      // The order of checks decides which id gets reported: with both announcementScroll and
      // ivAvatar absent, the break here fires first and ivAvatar is never looked up.
      id = R.id.announcementScroll;
      ScrollView announcementScroll = ViewBindings.findChildViewById(rootView, id);
      if (announcementScroll == null) {
        break missingId;
      }

      id = R.id.card_cl;
      ConstraintLayout cardCl = ViewBindings.findChildViewById(rootView, id);
      if (cardCl == null) {
        break missingId;
      }

      id = R.id.card_name_tv;
      TextView cardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTv == null) {
        break missingId;
      }

      id = R.id.card_thumbnail_iv;
      AppCompatImageView cardThumbnailIv = ViewBindings.findChildViewById(rootView, id);
      if (cardThumbnailIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.headerAnnouncementContainer;
      ConstraintLayout headerAnnouncementContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerAnnouncementContainer == null) {
        break missingId;
      }

      id = R.id.ic_announcement;
      AppCompatImageView icAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (icAnnouncement == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementContent;
      TextView tvAnnouncementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementContent == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementTitle;
      TextView tvAnnouncementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementTitle == null) {
        break missingId;
      }

      id = R.id.tvPresenterName;
      TextView tvPresenterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPresenterName == null) {
        break missingId;
      }

      id = R.id.tvUserCount;
      TextView tvUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCount == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded, so every field of the new binding is
      // non-null.
      return new BjyShowLayoutHeaderBinding((ConstraintLayout) rootView, anchorLayout,
          announcementScroll, cardCl, cardNameTv, cardThumbnailIv, closeIv,
          headerAnnouncementContainer, icAnnouncement, ivArrow, ivAvatar, tvAnnouncementContent,
          tvAnnouncementTitle, tvPresenterName, tvUserCount, viewPager);
    }
    // id still holds the id of the failed lookup. getResourceName turns it into package:type/entry
    // form, so a missing tvUserCount gives a message ending in id/tvUserCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
