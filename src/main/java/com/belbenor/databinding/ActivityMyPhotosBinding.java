/*
 * Binds the activity_my_photos layout, made up of a LinearLayout root with an AdView, a Toolbar,
 * three ImageViews, two TextViews, two FrameLayouts and a LinearLayout, all required. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds each child by ID in a fixed
 * order and throws a NullPointerException naming the first one absent; otherwise every field of
 * the result is non-null.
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
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;
import com.google.android.gms.ads.AdView;

public final class ActivityMyPhotosBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout fbBannerContainer;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageView ivAllDelete;

  @NonNull
  public final ImageView ivBackMyPhotos;

  @NonNull
  public final ImageView ivRemoveAd;

  @NonNull
  public final FrameLayout simpleFrameLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvFav;

  /**
   * Private; instances come only from bind, so every argument has been checked non-null first.
   */
  private ActivityMyPhotosBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull LinearLayout fbBannerContainer, @NonNull FrameLayout flAdplaceholder,
      @NonNull ImageView ivAllDelete, @NonNull ImageView ivBackMyPhotos,
      @NonNull ImageView ivRemoveAd, @NonNull FrameLayout simpleFrameLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvAll, @NonNull TextView tvFav) {
    this.rootView = rootView;
    this.adView = adView;
    this.fbBannerContainer = fbBannerContainer;
    this.flAdplaceholder = flAdplaceholder;
    this.ivAllDelete = ivAllDelete;
    this.ivBackMyPhotos = ivBackMyPhotos;
    this.ivRemoveAd = ivRemoveAd;
    this.simpleFrameLayout = simpleFrameLayout;
    this.toolbar = toolbar;
    this.tvAll = tvAll;
    this.tvFav = tvFav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the root in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through, so inflate returns the layout root itself; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_my_photos, parent, false);
    // Needs a non-null parent when true; the root is added before bind runs, so a failed bind
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPhotosBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A break out of this block carries the ID of the failed lookup to the throw below.
    missingId: {
      // Checks run top to bottom and stop at the first null, so if both adView and toolbar are
      // absent, only adView is reported.
      AdView adView = rootView.findViewById(R.id.adView);
      if (adView == null) {
        // id is written only on failure; every path that leaves the block by break sets it first,
        // which satisfies Java's definite-assignment rule for the read below.
        id = R.id.adView;
        break missingId;
      }

      LinearLayout fbBannerContainer = rootView.findViewById(R.id.fb_banner_container);
      if (fbBannerContainer == null) {
        id = R.id.fb_banner_container;
        break missingId;
      }

      FrameLayout flAdplaceholder = rootView.findViewById(R.id.fl_adplaceholder);
      if (flAdplaceholder == null) {
        id = R.id.fl_adplaceholder;
        break missingId;
      }

      ImageView ivAllDelete = rootView.findViewById(R.id.iv_all_delete);
      if (ivAllDelete == null) {
        id = R.id.iv_all_delete;
        break missingId;
      }

      ImageView ivBackMyPhotos = rootView.findViewById(R.id.iv_back_my_photos);
      if (ivBackMyPhotos == null) {
        id = R.id.iv_back_my_photos;
        break missingId;
      }

      ImageView ivRemoveAd = rootView.findViewById(R.id.iv_remove_ad);
      if (ivRemoveAd == null) {
        id = R.id.iv_remove_ad;
        break missingId;
      }

      FrameLayout simpleFrameLayout = rootView.findViewById(R.id.simpleFrameLayout);
      if (simpleFrameLayout == null) {
        id = R.id.simpleFrameLayout;
        break missingId;
      }

      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      TextView tvAll = rootView.findViewById(R.id.tvAll);
      if (tvAll == null) {
        id = R.id.tvAll;
        break missingId;
      }

      TextView tvFav = rootView.findViewById(R.id.tvFav);
      if (tvFav == null) {
        id = R.id.tvFav;
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type fails with
      // ClassCastException after all lookups succeed.
      return new ActivityMyPhotosBinding((LinearLayout) rootView, adView, fbBannerContainer,
          flAdplaceholder, ivAllDelete, ivBackMyPhotos, ivRemoveAd, simpleFrameLayout, toolbar,
          tvAll, tvFav);
    }
    // Converts the numeric ID to its resource name, e.g. a message ending in id/tvFav when that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
