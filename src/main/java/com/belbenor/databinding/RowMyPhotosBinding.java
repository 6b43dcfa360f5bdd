/*
 * Inflates row_my_photos and holds its image and progress bar on a RelativeLayout root. bind looks
 * up iv_cake_image and then progressBar, and throws a NullPointerException naming the first
 * missing one.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;

public final class RowMyPhotosBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout; it is the same view handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCakeImage;

  @NonNull
  public final ProgressBar progressBar;

  private RowMyPhotosBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCakeImage,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivCakeImage = ivCakeImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so its root is returned for bind. Attaching with attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_my_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyPhotosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_cake_image;
      ImageView ivCakeImage = rootView.findViewById(id);
      if (ivCakeImage == null) {
        break missingId;
      }

      // progressBar is the same resource id that PagerItemBinding and RowAdDataBinding use. The
      // lookup is scoped to the subtree of the view passed in, so it resolves within this row
      // only.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new RowMyPhotosBinding((RelativeLayout) rootView, ivCakeImage, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
