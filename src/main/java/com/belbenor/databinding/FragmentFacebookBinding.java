/*
 * Binds the seven views of the fragment_facebook layout to typed fields under a LinearLayout root.
 * They include a LoginButton, a RecyclerView, three RelativeLayouts, an ImageView and a TextView.
 * inflate builds the tree from the layout resource and passes it to bind. bind looks each view up
 * in a fixed order and builds the binding only once all of them are found. Code that already has
 * the inflated tree can call bind directly and skip inflation.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;
import com.facebook.login.widget.LoginButton;

/**
 * All child fields are public and final, so callers read the views directly but cannot replace one
 * after binding. The root is reached only through getRoot.
 */
public final class FragmentFacebookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLogout;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final RelativeLayout rlFacebookAlbumlist;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final TextView tvNoInternet;

  private FragmentFacebookBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnLogout,
      @NonNull LoginButton loginButton, @NonNull RelativeLayout rlData,
      @NonNull RelativeLayout rlFacebookAlbumlist, @NonNull RelativeLayout rlNoData,
      @NonNull RecyclerView rvAlbum, @NonNull TextView tvNoInternet) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.loginButton = loginButton;
    this.rlData = rlData;
    this.rlFacebookAlbumlist = rlFacebookAlbumlist;
    this.rlNoData = rlNoData;
    this.rvAlbum = rvAlbum;
    this.tvNoInternet = tvNoInternet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching happens in the branch below, and that
    // branch requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacebookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_logout;
      // findViewById searches the root and its descendants, and its result is cast to the declared
      // type. A view with this id but a different class therefore fails with ClassCastException
      // instead of reaching the null check.
      ImageView btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.login_button;
      LoginButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.rl_data;
      RelativeLayout rlData = rootView.findViewById(id);
      if (rlData == null) {
        break missingId;
      }

      id = R.id.rl_facebook_albumlist;
      RelativeLayout rlFacebookAlbumlist = rootView.findViewById(id);
      if (rlFacebookAlbumlist == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = rootView.findViewById(id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = rootView.findViewById(id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_no_internet;
      TextView tvNoInternet = rootView.findViewById(id);
      if (tvNoInternet == null) {
        break missingId;
      }

      // The constructor arguments follow the field order. Several share the type RelativeLayout,
      // so swapping two of them would still compile.
      return new FragmentFacebookBinding((LinearLayout) rootView, btnLogout, loginButton, rlData,
          rlFacebookAlbumlist, rlNoData, rvAlbum, tvNoInternet);
    }
    // Only the first missing id is reported. For example, if rl_data and rv_album are both absent,
    // the checks stop at rl_data and the message names only rl_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
