/*
 * Binds the eight views of the fragment_instagram layout under a RelativeLayout root. They include
 * a Button, an ImageView, a RecyclerView, a SwipyRefreshLayout, three RelativeLayouts and a
 * TextView. The inflate overloads create the tree from the layout resource and pass it to bind.
 * bind resolves each view by id in field order and either returns a binding with all fields set or
 * throws, naming the first absent id. Each lookup searches only beneath the root passed in, so ids
 * such as rl_data or btn_logout, also used by other bindings here, refer to this layout's own
 * views.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * Fields are public and final, so callers use the views directly but cannot swap one after
 * binding.
 */
public final class FragmentInstagramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnInstaLogin;

  @NonNull
  public final ImageView btnLogout;

  @NonNull
  public final RecyclerView rcvImages;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final RelativeLayout rlInstagram;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final SwipyRefreshLayout swipyrefreshlayout;

  @NonNull
  public final TextView tvNoPic;

  private FragmentInstagramBinding(@NonNull RelativeLayout rootView, @NonNull Button btnInstaLogin,
      @NonNull ImageView btnLogout, @NonNull RecyclerView rcvImages, @NonNull RelativeLayout rlData,
      @NonNull RelativeLayout rlInstagram, @NonNull RelativeLayout rlNoData,
      @NonNull SwipyRefreshLayout swipyrefreshlayout, @NonNull TextView tvNoPic) {
    this.rootView = rootView;
    this.btnInstaLogin = btnInstaLogin;
    this.btnLogout = btnLogout;
    this.rcvImages = rcvImages;
    this.rlData = rlData;
    this.rlInstagram = rlInstagram;
    this.rlNoData = rlNoData;
    this.swipyrefreshlayout = swipyrefreshlayout;
    this.tvNoPic = tvNoPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_instagram, parent, false);
    // The root is added only after inflation, so the inflater never attaches it itself. On this
    // branch parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstagramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_insta_login;
      Button btnInstaLogin = rootView.findViewById(id);
      if (btnInstaLogin == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      ImageView btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.rcv_images;
      RecyclerView rcvImages = rootView.findViewById(id);
      if (rcvImages == null) {
        break missingId;
      }

      id = R.id.rl_data;
      RelativeLayout rlData = rootView.findViewById(id);
      if (rlData == null) {
        break missingId;
      }

      id = R.id.rl_instagram;
      RelativeLayout rlInstagram = rootView.findViewById(id);
      if (rlInstagram == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = rootView.findViewById(id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.swipyrefreshlayout;
      // The custom SwipyRefreshLayout is looked up the same way as platform widgets. The view
      // under this id must be of this class, or the cast on assignment fails.
      SwipyRefreshLayout swipyrefreshlayout = rootView.findViewById(id);
      if (swipyrefreshlayout == null) {
        break missingId;
      }

      id = R.id.tv_no_pic;
      TextView tvNoPic = rootView.findViewById(id);
      if (tvNoPic == null) {
        break missingId;
      }

      return new FragmentInstagramBinding((RelativeLayout) rootView, btnInstaLogin, btnLogout,
          rcvImages, rlData, rlInstagram, rlNoData, swipyrefreshlayout, tvNoPic);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing tv_no_pic,
    // for example, is reported by name rather than by integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
