/*
 * Inflates pager_item and exposes its TouchImageView and ProgressBar, which bind verifies before
 * the binding exists. inflate delegates to bind, which checks iv_my_photos and then progressBar,
 * and throws naming the first one not found.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;
import com.belbenor.widget.TouchImageView;

public final class PagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TouchImageView ivMyPhotos;

  @NonNull
  public final ProgressBar progressBar;

  private PagerItemBinding(@NonNull LinearLayout rootView, @NonNull TouchImageView ivMyPhotos,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivMyPhotos = ivMyPhotos;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached so the call returns the item root. It is attached afterwards
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If iv_my_photos is present but progressBar is absent, id ends as R.id.progressBar and the
    // exception reports that name.
    missingId: {
      id = R.id.iv_my_photos;
      TouchImageView ivMyPhotos = rootView.findViewById(id);
      if (ivMyPhotos == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new PagerItemBinding((LinearLayout) rootView, ivMyPhotos, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
