/*
 * Inflates row_horizontal_ad and holds its icon, star image and three text views on a FrameLayout
 * root. RcvLayoutBinding also calls bind on an already inflated hori_view subtree, so the lookups
 * there search only that subtree. bind checks five ids in a fixed order and throws a
 * NullPointerException naming the first absent one.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;

public final class RowHorizontalAdBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so bind's cast requires the view passed in, including RcvLayoutBinding's
   * hori_view, to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvAppname;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvInstalls;

  private RowHorizontalAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivStar, @NonNull TextView tvAppname, @NonNull TextView tvDownload,
      @NonNull TextView tvInstalls) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivStar = ivStar;
    this.tvAppname = tvAppname;
    this.tvDownload = tvDownload;
    this.tvInstalls = tvInstalls;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHorizontalAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHorizontalAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the row root for bind. If attachToParent is true and parent is
    // null, addView throws.
    View root = inflater.inflate(R.layout.row_horizontal_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHorizontalAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order is iv_icon, iv_star, tv_appname, tv_download, tv_installs. A missing iv_star is
    // reported even if tv_installs is also gone.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tv_appname;
      TextView tvAppname = rootView.findViewById(id);
      if (tvAppname == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_installs;
      TextView tvInstalls = rootView.findViewById(id);
      if (tvInstalls == null) {
        break missingId;
      }

      return new RowHorizontalAdBinding((FrameLayout) rootView, ivIcon, ivStar, tvAppname,
          tvDownload, tvInstalls);
    }
    // When reached from RcvLayoutBinding.bind, this exception propagates out of that method
    // unchanged, naming the inner id rather than hori_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
