/*
 * Binds the bjy_show_layout_setting layout, with its switches, tip texts, icons and two
 * GirdConstraintLayout containers, to twenty-five typed fields plus its root. inflate creates the
 * view tree from that layout and hands its root to bind. bind looks up each child by id, in the
 * order the fields are declared, stops at the first one missing and throws a NullPointerException
 * naming it. Only when every lookup succeeds does the private constructor store the views, so a
 * binding never holds a partial set. Callers can also call bind directly on a tree obtained
 * elsewhere, as long as it has the same ids and a ConstraintLayout root.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.view.GirdConstraintLayout;

public final class BjyShowLayoutSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and reached through getRoot, while the child views are
   * public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accessibilityAreaTv;

  @NonNull
  public final TextView accessibilitySettingTv;

  /**
   * Held as TextView, as is frontCameraButton, so only TextView methods are available without a
   * cast.
   */
  @NonNull
  public final TextView backCameraButton;

  /**
   * cameraSwitch, clearScreenSwitch, effectSwitch and micSwitch are platform android.widget.Switch
   * views, so the layout must declare that class or a subclass under their ids.
   */
  @NonNull
  public final Switch cameraSwitch;

  @NonNull
  public final TextView cameraSwitchTipsTv;

  @NonNull
  public final Switch clearScreenSwitch;

  @NonNull
  public final TextView clearScreenTipsTv;

  /**
   * Custom GirdConstraintLayout from this module's view package; the lookup of
   * definition_container requires that class or a subclass.
   */
  @NonNull
  public final GirdConstraintLayout definitionContainer;

  @NonNull
  public final TextView definitionTipsTv;

  @NonNull
  public final Switch effectSwitch;

  @NonNull
  public final TextView effectTipsTv;

  @NonNull
  public final TextView frontCameraButton;

  @NonNull
  public final Switch micSwitch;

  @NonNull
  public final TextView openCameraTv;

  @NonNull
  public final TextView openMicTv;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references rather
   * than drawing anything itself.
   */
  @NonNull
  public final Group readPacketGroup;

  @NonNull
  public final AppCompatImageView redPacketIv;

  @NonNull
  public final TextView redPacketTv;

  @NonNull
  public final AppCompatImageView reportIv;

  @NonNull
  public final TextView reportTv;

  @NonNull
  public final AppCompatImageView shareSocialIv;

  @NonNull
  public final TextView shareSocialTv;

  @NonNull
  public final GirdConstraintLayout switchCdnContainer;

  @NonNull
  public final TextView switchCdnTv;

  @NonNull
  public final TextView unbindPhoneTv;

  /**
   * Private: the only caller is bind, after all twenty-five lookups have returned non-null.
   * Argument order must match the call in bind, since many parameters share the TextView type and
   * a swap would still compile.
   */
  private BjyShowLayoutSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accessibilityAreaTv, @NonNull TextView accessibilitySettingTv,
      @NonNull TextView backCameraButton, @NonNull Switch cameraSwitch,
      @NonNull TextView cameraSwitchTipsTv, @NonNull Switch clearScreenSwitch,
      @NonNull TextView clearScreenTipsTv, @NonNull GirdConstraintLayout definitionContainer,
      @NonNull TextView definitionTipsTv, @NonNull Switch effectSwitch,
      @NonNull TextView effectTipsTv, @NonNull TextView frontCameraButton,
      @NonNull Switch micSwitch, @NonNull TextView openCameraTv, @NonNull TextView openMicTv,
      @NonNull Group readPacketGroup, @NonNull AppCompatImageView redPacketIv,
      @NonNull TextView redPacketTv, @NonNull AppCompatImageView reportIv,
      @NonNull TextView reportTv, @NonNull AppCompatImageView shareSocialIv,
      @NonNull TextView shareSocialTv, @NonNull GirdConstraintLayout switchCdnContainer,
      @NonNull TextView switchCdnTv, @NonNull TextView unbindPhoneTv) {
    this.rootView = rootView;
    this.accessibilityAreaTv = accessibilityAreaTv;
    this.accessibilitySettingTv = accessibilitySettingTv;
    this.backCameraButton = backCameraButton;
    this.cameraSwitch = cameraSwitch;
    this.cameraSwitchTipsTv = cameraSwitchTipsTv;
    this.clearScreenSwitch = clearScreenSwitch;
    this.clearScreenTipsTv = clearScreenTipsTv;
    this.definitionContainer = definitionContainer;
    this.definitionTipsTv = definitionTipsTv;
    this.effectSwitch = effectSwitch;
    this.effectTipsTv = effectTipsTv;
    this.frontCameraButton = frontCameraButton;
    this.micSwitch = micSwitch;
    this.openCameraTv = openCameraTv;
    this.openMicTv = openMicTv;
    this.readPacketGroup = readPacketGroup;
    this.redPacketIv = redPacketIv;
    this.redPacketTv = redPacketTv;
    this.reportIv = reportIv;
    this.reportTv = reportTv;
    this.shareSocialIv = shareSocialIv;
    this.shareSocialTv = shareSocialTv;
    this.switchCdnContainer = switchCdnContainer;
    this.switchCdnTv = switchCdnTv;
    this.unbindPhoneTv = unbindPhoneTv;
  }

  /**
   * Hands back the root given to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static BjyShowLayoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowLayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself rather than parent, which
    // is what bind needs; parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.bjy_show_layout_setting, parent, false);
    // Attaching is done by hand, and only when asked; a null parent with a true flag throws
    // NullPointerException before any view is checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns null: it either returns a binding for all twenty-five views or throws. It reads
   * no state and can be called again on the same tree to get a new binding over the same views.
   */
  @NonNull
  public static BjyShowLayoutSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accessibility_area_tv;
      // findChildViewById searches below rootView and returns null when no descendant has the id;
      // that null is the only signal used to break out.
      TextView accessibilityAreaTv = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityAreaTv == null) {
        break missingId;
      }

      id = R.id.accessibility_setting_tv;
      TextView accessibilitySettingTv = ViewBindings.findChildViewById(rootView, id);
      if (accessibilitySettingTv == null) {
        break missingId;
      }

      id = R.id.back_camera_button;
      TextView backCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (backCameraButton == null) {
        break missingId;
      }

      id = R.id.camera_switch;
      Switch cameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitch == null) {
        break missingId;
      }

      id = R.id.camera_switch_tips_tv;
      TextView cameraSwitchTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchTipsTv == null) {
        break missingId;
      }

      id = R.id.clear_screen_switch;
      Switch clearScreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenSwitch == null) {
        break missingId;
      }

      id = R.id.clear_screen_tips_tv;
      TextView clearScreenTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenTipsTv == null) {
        break missingId;
      }

      id = R.id.definition_container;
      GirdConstraintLayout definitionContainer = ViewBindings.findChildViewById(rootView, id);
      if (definitionContainer == null) {
        break missingId;
      }

      id = R.id.definition_tips_tv;
      TextView definitionTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (definitionTipsTv == null) {
        break missingId;
      }

      id = R.id.effect_switch;
      Switch effectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (effectSwitch == null) {
        break missingId;
      }

      id = R.id.effect_tips_tv;
      TextView effectTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (effectTipsTv == null) {
        break missingId;
      }

      id = R.id.front_camera_button;
      TextView frontCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (frontCameraButton == null) {
        break missingId;
      }

      id = R.id.mic_switch;
      Switch micSwitch = ViewBindings.findChildViewById(rootView, id);
      if (micSwitch == null) {
        break missingId;
      }

      id = R.id.open_camera_tv;
      TextView openCameraTv = ViewBindings.findChildViewById(rootView, id);
      if (openCameraTv == null) {
        break missingId;
      }

      id = R.id.open_mic_tv;
      TextView openMicTv = ViewBindings.findChildViewById(rootView, id);
      if (openMicTv == null) {
        break missingId;
      }

      // Looked up like any view, so the Group must sit in the tree under this id even though it
      // draws nothing.
      id = R.id.read_packet_group;
      Group readPacketGroup = ViewBindings.findChildViewById(rootView, id);
      if (readPacketGroup == null) {
        break missingId;
      }

      id = R.id.red_packet_iv;
      AppCompatImageView redPacketIv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketIv == null) {
        break missingId;
      }

      id = R.id.red_packet_tv;
      TextView redPacketTv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTv == null) {
        break missingId;
      }

      id = R.id.report_iv;
      AppCompatImageView reportIv = ViewBindings.findChildViewById(rootView, id);
      if (reportIv == null) {
        break missingId;
      }

      id = R.id.report_tv;
      TextView reportTv = ViewBindings.findChildViewById(rootView, id);
      if (reportTv == null) {
        break missingId;
      }

      id = R.id.share_social_iv;
      AppCompatImageView shareSocialIv = ViewBindings.findChildViewById(rootView, id);
      if (shareSocialIv == null) {
        break missingId;
      }

      id = R.id.share_social_tv;
      TextView shareSocialTv = ViewBindings.findChildViewById(rootView, id);
      if (shareSocialTv == null) {
        break missingId;
      }

      id = R.id.switch_cdn_container;
      GirdConstraintLayout switchCdnContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchCdnContainer == null) {
        break missingId;
      }

      id = R.id.switch_cdn_tv;
      TextView switchCdnTv = ViewBindings.findChildViewById(rootView, id);
      if (switchCdnTv == null) {
        break missingId;
      }

      // Last check; if only unbind_phone_tv is missing, the twenty-four earlier lookups succeed
      // and the exception names this id.
      id = R.id.unbind_phone_tv;
      TextView unbindPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (unbindPhoneTv == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a ConstraintLayout; a different root type throws
      // ClassCastException here, after every child was found.
      return new BjyShowLayoutSettingBinding((ConstraintLayout) rootView, accessibilityAreaTv,
          accessibilitySettingTv, backCameraButton, cameraSwitch, cameraSwitchTipsTv,
          clearScreenSwitch, clearScreenTipsTv, definitionContainer, definitionTipsTv, effectSwitch,
          effectTipsTv, frontCameraButton, micSwitch, openCameraTv, openMicTv, readPacketGroup,
          redPacketIv, redPacketTv, reportIv, reportTv, shareSocialIv, shareSocialTv,
          switchCdnContainer, switchCdnTv, unbindPhoneTv);
    }
    // id holds the failed lookup's id because each step assigns id before searching.
    // getResourceName yields package:type/entry, for example a name ending in id/mic_switch when
    // that switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind declare nothing and callers learn of
    // a broken layout only at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
