/*
 * Wraps the item_facebook_album_photo layout, exposing its LinearLayout root and a single
 * SimpleDraweeView image. Inflation through either inflate overload ends in bind, the one place
 * where the child is looked up and the root is cast.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemFacebookAlbumPhotoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView ivAlbumImg;

    private ItemFacebookAlbumPhotoBinding(@NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView ivAlbumImg) {
        this.rootView = rootView;
        this.ivAlbumImg = ivAlbumImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFacebookAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root keeps no parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFacebookAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_facebook_album_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFacebookAlbumPhotoBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // This id name also appears in the album item layout, but findViewById searches only
            // under this root, so each binding gets its own view.
            id = R.id.iv_album_img;
            SimpleDraweeView ivAlbumImg = rootView.findViewById(id);
            if (ivAlbumImg == null) {
                break missingId;
            }

            // The cast assumes the root element is a LinearLayout; any other type throws
            // ClassCastException.
            return new ItemFacebookAlbumPhotoBinding((LinearLayout) rootView, ivAlbumImg);
        }
        // With only one lookup, id here always equals R.id.iv_album_img.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
