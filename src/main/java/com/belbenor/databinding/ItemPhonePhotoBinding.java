/*
 * Binds the item_phone_photo layout: a RelativeLayout root with the ivAlbumImage and
 * ivCorruptImage ImageViews, a ProgressBar and the tvAlbumName TextView. Callers inflate it or
 * bind an existing root. bind checks the four children one after another and constructs the holder
 * only when every lookup succeeds; otherwise it throws with the first missing child's resource
 * name.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;

public final class ItemPhonePhotoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAlbumImage;

    @NonNull
    public final ImageView ivCorruptImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvAlbumName;

    private ItemPhonePhotoBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAlbumImage, @NonNull ImageView ivCorruptImage,
            @NonNull ProgressBar progressBar, @NonNull TextView tvAlbumName) {
        this.rootView = rootView;
        this.ivAlbumImage = ivAlbumImage;
        this.ivCorruptImage = ivCorruptImage;
        this.progressBar = progressBar;
        this.tvAlbumName = tvAlbumName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhonePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhonePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so bind receives the root and not the parent.
        // Attaching happens in addView, which needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.item_phone_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhonePhotoBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // Lookup order decides which id is reported: if ivAlbumImage and tvAlbumName are both
        // absent, the message names iv_album_image.
        missingId: {
            id = R.id.iv_album_image;
            ImageView ivAlbumImage = rootView.findViewById(id);
            if (ivAlbumImage == null) {
                break missingId;
            }

            id = R.id.iv_corrupt_image;
            ImageView ivCorruptImage = rootView.findViewById(id);
            if (ivCorruptImage == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_album_name;
            TextView tvAlbumName = rootView.findViewById(id);
            if (tvAlbumName == null) {
                break missingId;
            }

            // Every child is non-null at this point, matching the @NonNull fields. A root that is
            // not a RelativeLayout throws ClassCastException in the cast.
            return new ItemPhonePhotoBinding((RelativeLayout) rootView, ivAlbumImage, ivCorruptImage,
                    progressBar, tvAlbumName);
        }
        // Each break leaves id at the value set just before it, so this line needs no record of
        // which step failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
