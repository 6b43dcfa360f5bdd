/*
 * Binds the activity_main layout, whose LinearLayout root must hold three children: a FrameLayout
 * container, a LinearLayout fbBannerContainer and a FrameLayout flAdplaceholder. inflate builds
 * the layout and hands its root to bind, which looks each child up by ID and throws on the first
 * one absent.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout fbBannerContainer;

  @NonNull
  public final FrameLayout flAdplaceholder;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout fbBannerContainer, @NonNull FrameLayout flAdplaceholder) {
    this.rootView = rootView;
    this.container = container;
    this.fbBannerContainer = fbBannerContainer;
    this.flAdplaceholder = flAdplaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attaching happens via
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Unlike the editor bindings, id is written only when a lookup fails, so it is read only
      // after a break.
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        id = R.id.container;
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

      // The root is cast here, after the lookups, so a root that is not a LinearLayout fails only
      // once all three children were found.
      return new ActivityMainBinding((LinearLayout) rootView, container, fbBannerContainer,
          flAdplaceholder);
    }
    // Converts the ID to its resource name, e.g. a message ending in id/container when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
