/*
 * Gives typed, non-null access to the views of the activity_image_editor1 layout. Both inflate
 * overloads inflate that layout and pass its root to bind; bind can also be called directly with
 * an already inflated root. bind casts the root to LinearLayout, then looks up each required child
 * by ID in a fixed order. It either builds the instance or throws, naming the first absent view,
 * so a constructed binding never holds a null field.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityImageEditor1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityImageEditor;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCrop;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llOffset;

  @NonNull
  public final AppCompatSeekBar magicSeekbar;

  @NonNull
  public final RelativeLayout magicWandLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout rlMagicSeekbar;

  @NonNull
  public final AppCompatSeekBar sbEraserSize;

  @NonNull
  public final AppCompatSeekBar sbOffset;

  @NonNull
  public final TabLayout simpleTabLayout;

  @NonNull
  public final TableRow tableRow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBgImg;

  @NonNull
  public final TextView tvBgImg1;

  @NonNull
  public final TextView tvBtmSeekbar;

  @NonNull
  public final TextView tvBtmSeekbar1;

  @NonNull
  public final TextView tvEraserSize;

  @NonNull
  public final TextView tvMagicSize;

  @NonNull
  public final TextView tvOffset;

  @NonNull
  public final TextView tvRedo1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUndo1;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null;
   * arguments follow field declaration order.
   */
  private ActivityImageEditor1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityImageEditor, @NonNull ImageView ivCancel,
      @NonNull ImageView ivCrop, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout llOffset, @NonNull AppCompatSeekBar magicSeekbar,
      @NonNull RelativeLayout magicWandLayout, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout rlMagicSeekbar, @NonNull AppCompatSeekBar sbEraserSize,
      @NonNull AppCompatSeekBar sbOffset, @NonNull TabLayout simpleTabLayout,
      @NonNull TableRow tableRow, @NonNull Toolbar toolbar, @NonNull TextView tvBgImg,
      @NonNull TextView tvBgImg1, @NonNull TextView tvBtmSeekbar, @NonNull TextView tvBtmSeekbar1,
      @NonNull TextView tvEraserSize, @NonNull TextView tvMagicSize, @NonNull TextView tvOffset,
      @NonNull TextView tvRedo1, @NonNull TextView tvTitle, @NonNull TextView tvUndo1) {
    // Only field assignments; the view hierarchy is not touched, so building a binding has no side
    // effect on the views.
    this.rootView = rootView;
    this.activityImageEditor = activityImageEditor;
    this.ivCancel = ivCancel;
    this.ivCrop = ivCrop;
    this.llBottomBar = llBottomBar;
    this.llOffset = llOffset;
    this.magicSeekbar = magicSeekbar;
    this.magicWandLayout = magicWandLayout;
    this.mainLayout = mainLayout;
    this.rlMagicSeekbar = rlMagicSeekbar;
    this.sbEraserSize = sbEraserSize;
    this.sbOffset = sbOffset;
    this.simpleTabLayout = simpleTabLayout;
    this.tableRow = tableRow;
    this.toolbar = toolbar;
    this.tvBgImg = tvBgImg;
    this.tvBgImg1 = tvBgImg1;
    this.tvBtmSeekbar = tvBtmSeekbar;
    this.tvBtmSeekbar1 = tvBtmSeekbar1;
    this.tvEraserSize = tvEraserSize;
    this.tvMagicSize = tvMagicSize;
    this.tvOffset = tvOffset;
    this.tvRedo1 = tvRedo1;
    this.tvTitle = tvTitle;
    this.tvUndo1 = tvUndo1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the view given to bind, which the inflate overloads set to the layout's own root,
    // never to the parent.
    return rootView;
  }

  @NonNull
  public static ActivityImageEditor1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so any layout parameters on the layout's root that need a parent to
    // resolve are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageEditor1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater returns the layout's root rather than parent; parent,
    // when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_image_editor1, parent, false);
    // attachToParent true with a null parent fails at addView, so that combination needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent before this call, so if bind throws for a missing view,
    // the root stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityImageEditor1Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each break skips the return and every later lookup, landing on the shared throw after the
    // block.
    missingId: {
      // Throws ClassCastException before any child is searched if the layout root is not a
      // LinearLayout.
      LinearLayout activityImageEditor = (LinearLayout) rootView;

      // id is set before each lookup, so on a break it already names the view that came back null;
      // e.g. if iv_crop is absent, id holds R.id.iv_crop while iv_cancel was found.
      id = R.id.iv_cancel;
      // findViewById searches the whole subtree under rootView, so these views may sit at any
      // depth in the layout.
      ImageView ivCancel = rootView.findViewById(R.id.iv_cancel);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_crop;
      ImageView ivCrop = rootView.findViewById(R.id.iv_crop);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = rootView.findViewById(R.id.ll_bottom_bar);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_offset;
      LinearLayout llOffset = rootView.findViewById(R.id.ll_offset);
      if (llOffset == null) {
        break missingId;
      }

      id = R.id.magic_seekbar;
      AppCompatSeekBar magicSeekbar = rootView.findViewById(R.id.magic_seekbar);
      if (magicSeekbar == null) {
        break missingId;
      }

      id = R.id.magicWand_layout;
      RelativeLayout magicWandLayout = rootView.findViewById(R.id.magicWand_layout);
      if (magicWandLayout == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = rootView.findViewById(R.id.mainLayout);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rl_magic_seekbar;
      RelativeLayout rlMagicSeekbar = rootView.findViewById(R.id.rl_magic_seekbar);
      if (rlMagicSeekbar == null) {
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

      // The generic findViewById assigns without an explicit cast, so a view of another type under
      // this ID fails with ClassCastException rather than returning null.
      id = R.id.simpleTabLayout;
      TabLayout simpleTabLayout = rootView.findViewById(R.id.simpleTabLayout);
      if (simpleTabLayout == null) {
        break missingId;
      }

      id = R.id.tableRow;
      TableRow tableRow = rootView.findViewById(R.id.tableRow);
      if (tableRow == null) {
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

      id = R.id.tv_bg_img1;
      TextView tvBgImg1 = rootView.findViewById(R.id.tv_bg_img1);
      if (tvBgImg1 == null) {
        break missingId;
      }

      id = R.id.tv_btm_Seekbar;
      TextView tvBtmSeekbar = rootView.findViewById(R.id.tv_btm_Seekbar);
      if (tvBtmSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_btm_Seekbar1;
      TextView tvBtmSeekbar1 = rootView.findViewById(R.id.tv_btm_Seekbar1);
      if (tvBtmSeekbar1 == null) {
        break missingId;
      }

      id = R.id.tv_eraser_size;
      TextView tvEraserSize = rootView.findViewById(R.id.tv_eraser_size);
      if (tvEraserSize == null) {
        break missingId;
      }

      id = R.id.tv_magic_size;
      TextView tvMagicSize = rootView.findViewById(R.id.tv_magic_size);
      if (tvMagicSize == null) {
        break missingId;
      }

      id = R.id.tv_offset;
      TextView tvOffset = rootView.findViewById(R.id.tv_offset);
      if (tvOffset == null) {
        break missingId;
      }

      id = R.id.tv_redo1;
      TextView tvRedo1 = rootView.findViewById(R.id.tv_redo1);
      if (tvRedo1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Last check; reaching the return below means every lookup above found its view.
      id = R.id.tv_undo1;
      TextView tvUndo1 = rootView.findViewById(R.id.tv_undo1);
      if (tvUndo1 == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts yield the same object.
      return new ActivityImageEditor1Binding((LinearLayout) rootView, activityImageEditor, ivCancel,
          ivCrop, llBottomBar, llOffset, magicSeekbar, magicWandLayout, mainLayout, rlMagicSeekbar,
          sbEraserSize, sbOffset, simpleTabLayout, tableRow, toolbar, tvBgImg, tvBgImg1,
          tvBtmSeekbar, tvBtmSeekbar1, tvEraserSize, tvMagicSize, tvOffset, tvRedo1, tvTitle,
          tvUndo1);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing tv_title
    // gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches it; callers see a missing view as a NullPointerException from bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
