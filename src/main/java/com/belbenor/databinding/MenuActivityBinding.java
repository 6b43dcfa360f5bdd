/*
 * Inflates the menu_activity layout and holds typed references to its views, each checked once
 * when the binding is built. Both inflate overloads end in bind. bind looks up each id in a fixed
 * order and either builds the binding or throws a NullPointerException naming the first view it
 * cannot find. All fields are final, so a binding reflects the view tree as it was when bind ran.
 * The root must be a LinearLayout because bind casts it.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;

public final class MenuActivityBinding implements ViewBinding {
  /**
   * This is the same object as the view passed to bind, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout camera;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivAppCenter;

  @NonNull
  public final ImageView ivLogo;

  /**
   * This field is not looked up by id: bind assigns the root itself, so mainLayout and getRoot
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout photos;

  @NonNull
  public final LinearLayout splashFree;

  @NonNull
  public final LinearLayout splashMore;

  private MenuActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout camera,
      @NonNull FrameLayout flAdplaceholder, @NonNull ImageView imageView,
      @NonNull ImageView ivAppCenter, @NonNull ImageView ivLogo, @NonNull LinearLayout mainLayout,
      @NonNull LinearLayout photos, @NonNull LinearLayout splashFree,
      @NonNull LinearLayout splashMore) {
    this.rootView = rootView;
    this.camera = camera;
    this.flAdplaceholder = flAdplaceholder;
    this.imageView = imageView;
    this.ivAppCenter = ivAppCenter;
    this.ivLogo = ivLogo;
    this.mainLayout = mainLayout;
    this.photos = photos;
    this.splashFree = splashFree;
    this.splashMore = splashMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from a parent are not resolved, and the view is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent, which keeps bind searching from the right view. Attaching is then done by hand.
    // A true attachToParent with a null parent reaches addView on null and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.menu_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before searching, so after a break the variable holds exactly the id
    // that failed. For example, if camera is found but fl_adplaceholder is absent, the message
    // names fl_adplaceholder and no later ids are checked.
    missingId: {
      id = R.id.camera;
      LinearLayout camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = rootView.findViewById(id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_app_center;
      ImageView ivAppCenter = rootView.findViewById(id);
      if (ivAppCenter == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // No lookup is done for mainLayout; the root is reused directly. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.photos;
      LinearLayout photos = rootView.findViewById(id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.splash_free;
      LinearLayout splashFree = rootView.findViewById(id);
      if (splashFree == null) {
        break missingId;
      }

      id = R.id.splash_more;
      LinearLayout splashMore = rootView.findViewById(id);
      if (splashMore == null) {
        break missingId;
      }

      return new MenuActivityBinding((LinearLayout) rootView, camera, flAdplaceholder, imageView,
          ivAppCenter, ivLogo, mainLayout, photos, splashFree, splashMore);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
