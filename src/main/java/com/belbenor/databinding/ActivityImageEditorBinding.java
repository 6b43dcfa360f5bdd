/*
 * Gives typed access to the views of the activity_image_editor layout, including an AdView and the
 * project's ZoomLayout and PaintView widgets. The inflate overloads inflate that layout and pass
 * its root to bind. bind casts the root to LinearLayout and fetches each required child by ID in
 * turn. It then either returns a binding with every field set or throws, naming the first view not
 * found.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;
import com.belbenor.widget.PaintView;
import com.belbenor.widget.ZoomLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityImageEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityImageEditor;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCrop;

  @NonNull
  public final ZoomLayout llEditor;

  @NonNull
  public final PaintView pvImage;

  @NonNull
  public final AppCompatSeekBar sbEraserSize;

  @NonNull
  public final AppCompatSeekBar sbOffset;

  @NonNull
  public final TabLayout simpleTabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBgImg;

  @NonNull
  public final TextView tvEraserSize;

  @NonNull
  public final TextView tvOffset;

  @NonNull
  public final TextView tvRedo;

  @NonNull
  public final TextView tvUndo;

  /**
   * Only bind calls this, after all lookups have returned non-null views.
   */
  private ActivityImageEditorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityImageEditor, @NonNull AdView adView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivCrop, @NonNull ZoomLayout llEditor,
      @NonNull PaintView pvImage, @NonNull AppCompatSeekBar sbEraserSize,
      @NonNull AppCompatSeekBar sbOffset, @NonNull TabLayout simpleTabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvBgImg, @NonNull TextView tvEraserSize,
      @NonNull TextView tvOffset, @NonNull TextView tvRedo, @NonNull TextView tvUndo) {
    this.rootView = rootView;
    this.activityImageEditor = activityImageEditor;
    this.adView = adView;
    this.ivCancel = ivCancel;
    this.ivCrop = ivCrop;
    this.llEditor = llEditor;
    this.pvImage = pvImage;
    this.sbEraserSize = sbEraserSize;
    this.sbOffset = sbOffset;
    this.simpleTabLayout = simpleTabLayout;
    this.toolbar = toolbar;
    this.tvBgImg = tvBgImg;
    this.tvEraserSize = tvEraserSize;
    this.tvOffset = tvOffset;
    this.tvRedo = tvRedo;
    this.tvUndo = tvUndo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters on the layout's root that depend on a parent are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so root is the layout's own root even when
    // attaching; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_image_editor, parent, false);
    // Passing true needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root may already be in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityImageEditorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each break lands after the block with id naming the lookup that failed; lookups after it are
    // never run.
    missingId: {
      LinearLayout activityImageEditor = (LinearLayout) rootView;

      // id is updated before every lookup, so its value at a break is the view just searched for.
      id = R.id.adView;
      AdView adView = rootView.findViewById(R.id.adView);
      if (adView == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(R.id.iv_cancel);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_crop;
      ImageView ivCrop = rootView.findViewById(R.id.iv_crop);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.ll_editor;
      // findViewById's generic return is assigned to ZoomLayout directly, so a view of another
      // type under this ID throws ClassCastException here instead of being reported as missing.
      ZoomLayout llEditor = rootView.findViewById(R.id.ll_editor);
      if (llEditor == null) {
        break missingId;
      }

      id = R.id.pv_image;
      PaintView pvImage = rootView.findViewById(R.id.pv_image);
      if (pvImage == null) {
        break missingId;
      }

      id = R.id.sb_eraser_size;
      AppCompatSeekBar sbEraserSize = rootView.findViewById(R.id.sb_eraser_size);
      if (sbEraserSize == null) {
        break missingId;
      }

      id = R.id.sb_offset;
      AppCompatSeekBar sbOffset = rootView.findViewById(R.id.sb_offset);
      if (sbOffset == null) {
        break missingId;
      }

      id = R.id.simpleTabLayout;
      TabLayout simpleTabLayout = rootView.findViewById(R.id.simpleTabLayout);
      if (simpleTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bg_img;
      TextView tvBgImg = rootView.findViewById(R.id.tv_bg_img);
      if (tvBgImg == null) {
        break missingId;
      }

      id = R.id.tv_eraser_size;
      TextView tvEraserSize = rootView.findViewById(R.id.tv_eraser_size);
      if (tvEraserSize == null) {
        break missingId;
      }

      id = R.id.tv_offset;
      TextView tvOffset = rootView.findViewById(R.id.tv_offset);
      if (tvOffset == null) {
        break missingId;
      }

      id = R.id.tv_redo;
      TextView tvRedo = rootView.findViewById(R.id.tv_redo);
      if (tvRedo == null) {
        break missingId;
      }

      id = R.id.tv_undo;
      TextView tvUndo = rootView.findViewById(R.id.tv_undo);
      if (tvUndo == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new ActivityImageEditorBinding((LinearLayout) rootView, activityImageEditor, adView,
          ivCancel, ivCrop, llEditor, pvImage, sbEraserSize, sbOffset, simpleTabLayout, toolbar,
          tvBgImg, tvEraserSize, tvOffset, tvRedo, tvUndo);
    }
    // The numeric ID becomes a readable resource name for the message, e.g. one ending in
    // id/pv_image when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
