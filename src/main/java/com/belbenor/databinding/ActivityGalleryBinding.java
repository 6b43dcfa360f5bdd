/*
 * Binds the gallery layout. One of the inflate methods inflates it and hands the root to bind, or
 * a caller passes an existing root to bind directly. bind finds twelve required views by id, one
 * after another, and either returns a binding holding all of them in final fields or throws naming
 * the first id it could not find. The returned object only holds references and has no other
 * state.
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
import com.google.android.material.tabs.TabLayout;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fbBannerContainer;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView ivBlast;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMoreApp;

  @NonNull
  public final ImageView ivRemoveAd;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final FrameLayout simpleFrameLayout;

  @NonNull
  public final TabLayout simpleTabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after each of the twelve lookups has succeeded, so no field is ever
   * null.
   */
  private ActivityGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fbBannerContainer, @NonNull FrameLayout flAdplaceholder,
      @NonNull FrameLayout flBanner, @NonNull ImageView ivBlast, @NonNull ImageView ivClose,
      @NonNull ImageView ivMoreApp, @NonNull ImageView ivRemoveAd, @NonNull LinearLayout llGift,
      @NonNull FrameLayout simpleFrameLayout, @NonNull TabLayout simpleTabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fbBannerContainer = fbBannerContainer;
    this.flAdplaceholder = flAdplaceholder;
    this.flBanner = flBanner;
    this.ivBlast = ivBlast;
    this.ivClose = ivClose;
    this.ivMoreApp = ivMoreApp;
    this.ivRemoveAd = ivRemoveAd;
    this.llGift = llGift;
    this.simpleFrameLayout = simpleFrameLayout;
    this.simpleTabLayout = simpleTabLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * Gives back the LinearLayout that bind was handed; it is the view to set as content or add to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asked. The parent is still passed so layout
    // parameters match it, and the optional add happens on the next lines so bind gets the
    // inflated view, not the parent.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    // A null parent with attachToParent true fails on addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, used in the error message.
    int id;
    // Example: if fb_banner_container and fl_adplaceholder are found but fl_banner is not, the
    // break happens with id equal to R.id.fl_banner and the message ends with that id's resource
    // name. iv_blast and the later ids are never looked up.
    missingId: {
      id = R.id.fb_banner_container;
      LinearLayout fbBannerContainer = rootView.findViewById(id);
      if (fbBannerContainer == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = rootView.findViewById(id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout flBanner = rootView.findViewById(id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.iv_blast;
      ImageView ivBlast = rootView.findViewById(id);
      if (ivBlast == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_more_app;
      ImageView ivMoreApp = rootView.findViewById(id);
      if (ivMoreApp == null) {
        break missingId;
      }

      id = R.id.iv_remove_ad;
      ImageView ivRemoveAd = rootView.findViewById(id);
      if (ivRemoveAd == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      LinearLayout llGift = rootView.findViewById(id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.simpleFrameLayout;
      FrameLayout simpleFrameLayout = rootView.findViewById(id);
      if (simpleFrameLayout == null) {
        break missingId;
      }

      id = R.id.simpleTabLayout;
      TabLayout simpleTabLayout = rootView.findViewById(id);
      if (simpleTabLayout == null) {
        break missingId;
      }

      // The toolbar id is looked up like any other; a view with this id that is not an androidx
      // Toolbar fails with ClassCastException at this assignment instead of reaching the
      // missing-view message.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // No lookup checks the root's class, so a root that is not a LinearLayout throws
      // ClassCastException only here, after all twelve views were found.
      return new ActivityGalleryBinding((LinearLayout) rootView, fbBannerContainer, flAdplaceholder,
          flBanner, ivBlast, ivClose, ivMoreApp, ivRemoveAd, llGift, simpleFrameLayout,
          simpleTabLayout, toolbar, tvTitle);
    }
    // getResourceName gives the package:id/entry name of the missing id, so the message is
    // readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
