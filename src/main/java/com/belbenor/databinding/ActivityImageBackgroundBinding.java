/*
 * Gives typed access to the seventeen required views of the image background layout. Inflation
 * through either inflate method ends in bind, which can also be called on a root inflated
 * elsewhere. bind walks the ids in a fixed order and builds the binding only when none is missing;
 * otherwise it throws with the first missing id's resource name. Fields are final and set once by
 * the private constructor, so a binding never changes after bind returns it.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;

public final class ActivityImageBackgroundBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; it is the exact view bind was given, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flImages;

  @NonNull
  public final ImageView ivBackBg;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivChangeBg;

  @NonNull
  public final ImageView ivFg;

  @NonNull
  public final ImageView ivGallaryBg;

  @NonNull
  public final ImageView ivMainImage;

  @NonNull
  public final ImageView ivMainImage1;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llBgItems;

  @NonNull
  public final LinearLayout llCommonClose;

  @NonNull
  public final LinearLayout llMoveBg;

  @NonNull
  public final LinearLayout llSetBg;

  @NonNull
  public final RecyclerView rvSuits;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final TextView tvSetBg;

  /**
   * Stores each argument in the matching field and nothing more; bind is its only caller and
   * passes only non-null views.
   */
  private ActivityImageBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flImages, @NonNull ImageView ivBackBg, @NonNull ImageView ivBg,
      @NonNull ImageView ivChangeBg, @NonNull ImageView ivFg, @NonNull ImageView ivGallaryBg,
      @NonNull ImageView ivMainImage, @NonNull ImageView ivMainImage1, @NonNull ImageView ivSave,
      @NonNull LinearLayout llBgItems, @NonNull LinearLayout llCommonClose,
      @NonNull LinearLayout llMoveBg, @NonNull LinearLayout llSetBg, @NonNull RecyclerView rvSuits,
      @NonNull TextView toolbarTitle, @NonNull Toolbar toolbarTop, @NonNull TextView tvSetBg) {
    this.rootView = rootView;
    this.flImages = flImages;
    this.ivBackBg = ivBackBg;
    this.ivBg = ivBg;
    this.ivChangeBg = ivChangeBg;
    this.ivFg = ivFg;
    this.ivGallaryBg = ivGallaryBg;
    this.ivMainImage = ivMainImage;
    this.ivMainImage1 = ivMainImage1;
    this.ivSave = ivSave;
    this.llBgItems = llBgItems;
    this.llCommonClose = llCommonClose;
    this.llMoveBg = llMoveBg;
    this.llSetBg = llSetBg;
    this.rvSuits = rvSuits;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
    this.tvSetBg = tvSetBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflation: there is no parent, so the root carries no layout
   * parameters from a container until it is added somewhere.
   */
  @NonNull
  public static ActivityImageBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and passing parent only shapes the layout parameters. With
    // a true attach flag the inflater would return the parent, so adding by hand afterwards keeps
    // bind working on the inflated root.
    View root = inflater.inflate(R.layout.activity_image_background, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView is called on null and a
    // NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and all of its descendants, and matches rootView itself
   * too; the order of the lookups below decides which id is reported when more than one is absent.
   */
  @NonNull
  public static ActivityImageBackgroundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, used in the error message.
    int id;
    missingId: {
      // Example: with fl_images, iv_back_bg and iv_bg all missing, the first check already breaks
      // with id set to R.id.fl_images, so only that name appears in the message.
      id = R.id.fl_images;
      FrameLayout flImages = rootView.findViewById(id);
      if (flImages == null) {
        break missingId;
      }

      id = R.id.iv_back_bg;
      ImageView ivBackBg = rootView.findViewById(id);
      if (ivBackBg == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_change_bg;
      ImageView ivChangeBg = rootView.findViewById(id);
      if (ivChangeBg == null) {
        break missingId;
      }

      id = R.id.iv_fg;
      ImageView ivFg = rootView.findViewById(id);
      if (ivFg == null) {
        break missingId;
      }

      id = R.id.iv_gallary_bg;
      ImageView ivGallaryBg = rootView.findViewById(id);
      if (ivGallaryBg == null) {
        break missingId;
      }

      id = R.id.iv_main_image;
      ImageView ivMainImage = rootView.findViewById(id);
      if (ivMainImage == null) {
        break missingId;
      }

      id = R.id.iv_main_image1;
      ImageView ivMainImage1 = rootView.findViewById(id);
      if (ivMainImage1 == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = rootView.findViewById(id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ll_bg_items;
      LinearLayout llBgItems = rootView.findViewById(id);
      if (llBgItems == null) {
        break missingId;
      }

      id = R.id.ll_common_close;
      LinearLayout llCommonClose = rootView.findViewById(id);
      if (llCommonClose == null) {
        break missingId;
      }

      id = R.id.ll_move_bg;
      LinearLayout llMoveBg = rootView.findViewById(id);
      if (llMoveBg == null) {
        break missingId;
      }

      id = R.id.ll_set_bg;
      LinearLayout llSetBg = rootView.findViewById(id);
      if (llSetBg == null) {
        break missingId;
      }

      // The assignment casts the found view to RecyclerView; a view with this id of another class
      // throws ClassCastException here rather than being reported as missing.
      id = R.id.rv_suits;
      RecyclerView rvSuits = rootView.findViewById(id);
      if (rvSuits == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_top;
      Toolbar toolbarTop = rootView.findViewById(id);
      if (toolbarTop == null) {
        break missingId;
      }

      id = R.id.tv_set_bg;
      TextView tvSetBg = rootView.findViewById(id);
      if (tvSetBg == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view. The root is cast only now, so a
      // root that is not a LinearLayout throws ClassCastException after all the searching.
      return new ActivityImageBackgroundBinding((LinearLayout) rootView, flImages, ivBackBg, ivBg,
          ivChangeBg, ivFg, ivGallaryBg, ivMainImage, ivMainImage1, ivSave, llBgItems,
          llCommonClose, llMoveBg, llSetBg, rvSuits, toolbarTitle, toolbarTop, tvSetBg);
    }
    // The numeric id is turned into its package:id/entry name so the exception names the view; no
    // binding is returned in this case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
