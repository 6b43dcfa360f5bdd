/*
 * Binds the three views of the fragment_my_photo layout under a LinearLayout root: a LinearLayout,
 * a RecyclerView and a RelativeLayout. Its fields and ids are the same as
 * FragmentFavouriteBinding's, but it inflates a different layout resource. Every inflate path ends
 * in bind, so a returned binding has every field set.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;

public final class FragmentMyPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoPhotos;

  @NonNull
  public final RecyclerView rcvImages;

  @NonNull
  public final RelativeLayout rlMyPhotos;

  private FragmentMyPhotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNoPhotos,
      @NonNull RecyclerView rcvImages, @NonNull RelativeLayout rlMyPhotos) {
    this.rootView = rootView;
    this.llNoPhotos = llNoPhotos;
    this.rcvImages = rcvImages;
    this.rlMyPhotos = rlMyPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching the root. When attachToParent is true, addView
    // below attaches it instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ll_no_photos;
      LinearLayout llNoPhotos = rootView.findViewById(id);
      if (llNoPhotos == null) {
        break missingId;
      }

      id = R.id.rcv_images;
      RecyclerView rcvImages = rootView.findViewById(id);
      if (rcvImages == null) {
        break missingId;
      }

      id = R.id.rl_my_photos;
      RelativeLayout rlMyPhotos = rootView.findViewById(id);
      if (rlMyPhotos == null) {
        break missingId;
      }

      return new FragmentMyPhotoBinding((LinearLayout) rootView, llNoPhotos, rcvImages, rlMyPhotos);
    }
    // Example: in a layout that holds ll_no_photos but lacks rcv_images, id stays R.id.rcv_images.
    // rl_my_photos is never searched, and the thrown NullPointerException names rcv_images.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
