/*
 * Wraps one inflated layout and gives typed access to its top-level LinearLayout and ten child
 * views. Both inflate overloads end in bind, which looks up every child by resource id and hands
 * them all to the private constructor at once. A binding therefore exists only when every listed
 * view was found, and bind throws instead of returning a partial binding.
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

public final class ActivityAlbumimagesBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; it is the view bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fbBannerContainer;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageView ivBackAlbumImage;

  @NonNull
  public final ImageView ivBlast;

  @NonNull
  public final ImageView ivMoreApp;

  @NonNull
  public final ImageView ivRemoveAd;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final RecyclerView rcvAlbumImages;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitleAlbumImage;

  private ActivityAlbumimagesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fbBannerContainer, @NonNull FrameLayout flAdplaceholder,
      @NonNull ImageView ivBackAlbumImage, @NonNull ImageView ivBlast,
      @NonNull ImageView ivMoreApp, @NonNull ImageView ivRemoveAd, @NonNull LinearLayout llGift,
      @NonNull RecyclerView rcvAlbumImages, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitleAlbumImage) {
    this.rootView = rootView;
    this.fbBannerContainer = fbBannerContainer;
    this.flAdplaceholder = flAdplaceholder;
    this.ivBackAlbumImage = ivBackAlbumImage;
    this.ivBlast = ivBlast;
    this.ivMoreApp = ivMoreApp;
    this.ivRemoveAd = ivRemoveAd;
    this.llGift = llGift;
    this.rcvAlbumImages = rcvAlbumImages;
    this.toolbar = toolbar;
    this.tvTitleAlbumImage = tvTitleAlbumImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumimagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumimagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so attaching happens only through the addView call below and only
    // once.
    View root = inflater.inflate(R.layout.activity_albumimages, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumimagesBinding bind(@NonNull View rootView) {
    // Set to each view's id just before looking it up, so after a break it still holds the id
    // whose lookup failed.
    int id;
    // The first null lookup breaks out of this block and skips the constructor, so later views are
    // never searched; leaving the block normally is impossible because it ends in a return.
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

      id = R.id.iv_back_album_image;
      ImageView ivBackAlbumImage = rootView.findViewById(id);
      if (ivBackAlbumImage == null) {
        break missingId;
      }

      id = R.id.iv_blast;
      ImageView ivBlast = rootView.findViewById(id);
      if (ivBlast == null) {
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

      id = R.id.rcv_album_images;
      RecyclerView rcvAlbumImages = rootView.findViewById(id);
      if (rcvAlbumImages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title_album_image;
      TextView tvTitleAlbumImage = rootView.findViewById(id);
      if (tvTitleAlbumImage == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new ActivityAlbumimagesBinding((LinearLayout) rootView, fbBannerContainer,
          flAdplaceholder, ivBackAlbumImage, ivBlast, ivMoreApp, ivRemoveAd, llGift,
          rcvAlbumImages, toolbar, tvTitleAlbumImage);
    }
    // Turns the failed id into its resource name. For example, if the first four lookups succeed
    // and the iv_blast lookup returns null, id still holds R.id.iv_blast, so the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
