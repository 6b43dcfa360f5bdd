/*
 * Wraps the views of the full-screen image layout so callers reach each one through a typed final
 * field instead of repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up all twenty-three child views by id in a fixed order. It builds the binding only when
 * every one is found, and otherwise throws with the name of the first missing id. After
 * construction nothing in the class changes, so the fields can be read at any time.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.belbenor.R;
import com.google.android.gms.ads.AdView;

/**
 * Holds one reference per required view of the layout; an instance exists only once bind has
 * confirmed that none of them is null.
 */
public final class ActivityFullScreenImageBinding implements ViewBinding {
  /**
   * The same view that bind received, kept private and exposed through getRoot; bind casts it to
   * LinearLayout, so a layout whose top view has another type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout favoriteLayout;

  @NonNull
  public final LinearLayout fbBannerContainer;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageView ivClosePager;

  @NonNull
  public final ImageView ivDeletePagerItems;

  @NonNull
  public final ImageView ivEmailShare;

  @NonNull
  public final ImageView ivEmailShare1;

  @NonNull
  public final ImageView ivFacebookShare;

  @NonNull
  public final ImageView ivFacebookShare1;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivInstagramShare;

  @NonNull
  public final ImageView ivInstagramShare1;

  @NonNull
  public final ImageView ivShareImage;

  @NonNull
  public final ImageView ivUnfav;

  @NonNull
  public final ImageView ivWhatsupShare;

  @NonNull
  public final ImageView ivWhatsupShare1;

  @NonNull
  public final RelativeLayout llPagerIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCurrentPage;

  @NonNull
  public final TextView tvTotalPage;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final RelativeLayout viewpager1;

  /**
   * Private so that bind is the only way to get an instance; bind calls it just after every lookup
   * has returned a non-null view, and it only stores its arguments.
   */
  private ActivityFullScreenImageBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull LinearLayout favoriteLayout, @NonNull LinearLayout fbBannerContainer,
      @NonNull FrameLayout flAdplaceholder, @NonNull ImageView ivClosePager,
      @NonNull ImageView ivDeletePagerItems, @NonNull ImageView ivEmailShare,
      @NonNull ImageView ivEmailShare1, @NonNull ImageView ivFacebookShare,
      @NonNull ImageView ivFacebookShare1, @NonNull ImageView ivFav,
      @NonNull ImageView ivInstagramShare, @NonNull ImageView ivInstagramShare1,
      @NonNull ImageView ivShareImage, @NonNull ImageView ivUnfav, @NonNull ImageView ivWhatsupShare,
      @NonNull ImageView ivWhatsupShare1, @NonNull RelativeLayout llPagerIndicator,
      @NonNull Toolbar toolbar, @NonNull TextView tvCurrentPage, @NonNull TextView tvTotalPage,
      @NonNull ViewPager viewpager, @NonNull RelativeLayout viewpager1) {
    this.rootView = rootView;
    this.adView = adView;
    this.favoriteLayout = favoriteLayout;
    this.fbBannerContainer = fbBannerContainer;
    this.flAdplaceholder = flAdplaceholder;
    this.ivClosePager = ivClosePager;
    this.ivDeletePagerItems = ivDeletePagerItems;
    this.ivEmailShare = ivEmailShare;
    this.ivEmailShare1 = ivEmailShare1;
    this.ivFacebookShare = ivFacebookShare;
    this.ivFacebookShare1 = ivFacebookShare1;
    this.ivFav = ivFav;
    this.ivInstagramShare = ivInstagramShare;
    this.ivInstagramShare1 = ivInstagramShare1;
    this.ivShareImage = ivShareImage;
    this.ivUnfav = ivUnfav;
    this.ivWhatsupShare = ivWhatsupShare;
    this.ivWhatsupShare1 = ivWhatsupShare1;
    this.llPagerIndicator = llPagerIndicator;
    this.toolbar = toolbar;
    this.tvCurrentPage = tvCurrentPage;
    this.tvTotalPage = tvTotalPage;
    this.viewpager = viewpager;
    this.viewpager1 = viewpager1;
  }

  /**
   * Returns the top view of the layout, the one to set as content or add to a container; it is the
   * same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container until someone adds it.
   */
  @NonNull
  public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build layout parameters that fit that parent, and the view is added below by
    // hand so bind receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_full_screen_image, parent, false);
    // With attachToParent true the parent must not be null, since addView is then called on it and
    // a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fills every field from views found under rootView, which may come from either inflate or from
   * a view inflated elsewhere from the same layout. findViewById also matches rootView itself and
   * searches all its descendants, so the views may sit at any depth.
   */
  @NonNull
  public static ActivityFullScreenImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, used in the error message.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first null, so when several views are
      // missing only the earliest one in this sequence is reported.
      id = R.id.adView;
      // findViewById is generic, so this assignment casts the result; a view with this id but a
      // different class fails with ClassCastException rather than with the missing-view message.
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      // Example: if adView is found but favorite_layout is absent, id was just set to
      // R.id.favorite_layout, the break leaves the block, and that id is the one named in the
      // exception.
      id = R.id.favorite_layout;
      LinearLayout favoriteLayout = rootView.findViewById(id);
      if (favoriteLayout == null) {
        break missingId;
      }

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

      id = R.id.iv_close_pager;
      ImageView ivClosePager = rootView.findViewById(id);
      if (ivClosePager == null) {
        break missingId;
      }

      id = R.id.iv_delete_pager_items;
      ImageView ivDeletePagerItems = rootView.findViewById(id);
      if (ivDeletePagerItems == null) {
        break missingId;
      }

      id = R.id.iv_email_share;
      ImageView ivEmailShare = rootView.findViewById(id);
      if (ivEmailShare == null) {
        break missingId;
      }

      id = R.id.iv_email_share1;
      ImageView ivEmailShare1 = rootView.findViewById(id);
      if (ivEmailShare1 == null) {
        break missingId;
      }

      id = R.id.iv_facebook_share;
      ImageView ivFacebookShare = rootView.findViewById(id);
      if (ivFacebookShare == null) {
        break missingId;
      }

      id = R.id.iv_facebook_share1;
      ImageView ivFacebookShare1 = rootView.findViewById(id);
      if (ivFacebookShare1 == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      ImageView ivFav = rootView.findViewById(id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.iv_instagram_share;
      ImageView ivInstagramShare = rootView.findViewById(id);
      if (ivInstagramShare == null) {
        break missingId;
      }

      id = R.id.iv_instagram_share1;
      ImageView ivInstagramShare1 = rootView.findViewById(id);
      if (ivInstagramShare1 == null) {
        break missingId;
      }

      id = R.id.iv_share_image;
      ImageView ivShareImage = rootView.findViewById(id);
      if (ivShareImage == null) {
        break missingId;
      }

      id = R.id.iv_unfav;
      ImageView ivUnfav = rootView.findViewById(id);
      if (ivUnfav == null) {
        break missingId;
      }

      id = R.id.iv_whatsup_share;
      ImageView ivWhatsupShare = rootView.findViewById(id);
      if (ivWhatsupShare == null) {
        break missingId;
      }

      id = R.id.iv_whatsup_share1;
      ImageView ivWhatsupShare1 = rootView.findViewById(id);
      if (ivWhatsupShare1 == null) {
        break missingId;
      }

      id = R.id.ll_pager_indicator;
      RelativeLayout llPagerIndicator = rootView.findViewById(id);
      if (llPagerIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_current_page;
      TextView tvCurrentPage = rootView.findViewById(id);
      if (tvCurrentPage == null) {
        break missingId;
      }

      id = R.id.tv_total_page;
      TextView tvTotalPage = rootView.findViewById(id);
      if (tvTotalPage == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.viewpager1;
      RelativeLayout viewpager1 = rootView.findViewById(id);
      if (viewpager1 == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; the cast throws ClassCastException if
      // the root view is not a LinearLayout, since no lookup checks its type.
      return new ActivityFullScreenImageBinding((LinearLayout) rootView, adView, favoriteLayout,
          fbBannerContainer, flAdplaceholder, ivClosePager, ivDeletePagerItems, ivEmailShare,
          ivEmailShare1, ivFacebookShare, ivFacebookShare1, ivFav, ivInstagramShare,
          ivInstagramShare1, ivShareImage, ivUnfav, ivWhatsupShare, ivWhatsupShare1,
          llPagerIndicator, toolbar, tvCurrentPage, tvTotalPage, viewpager, viewpager1);
    }
    // Turns the numeric id into its full resource name, in the package:id/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case, so a caller never sees a partly filled instance; the
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
