/*
 * Gives typed access to the item_facebook_album layout: a RelativeLayout root holding a
 * SimpleDraweeView image and a TextView for the album name. Callers inflate through either inflate
 * overload or pass an existing root to bind. bind searches the root for both children in turn and
 * builds the holder only once both are found; otherwise it throws, naming the first one missing.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemFacebookAlbumBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView ivAlbumImg;

    @NonNull
    public final TextView tvNameAlbum;

    private ItemFacebookAlbumBinding(@NonNull RelativeLayout rootView,
            @NonNull SimpleDraweeView ivAlbumImg, @NonNull TextView tvNameAlbum) {
        this.rootView = rootView;
        this.ivAlbumImg = ivAlbumImg;
        this.tvNameAlbum = tvNameAlbum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFacebookAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFacebookAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent with a null parent reaches addView on null and throws
        // NullPointerException. Otherwise the parent only shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.item_facebook_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFacebookAlbumBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.iv_album_img;
            SimpleDraweeView ivAlbumImg = rootView.findViewById(id);
            if (ivAlbumImg == null) {
                break missingId;
            }

            // Reached only after the image view is found; this reassignment is what makes a
            // failure here report tv_name_album.
            id = R.id.tv_name_album;
            TextView tvNameAlbum = rootView.findViewById(id);
            if (tvNameAlbum == null) {
                break missingId;
            }

            return new ItemFacebookAlbumBinding((RelativeLayout) rootView, ivAlbumImg,
                    tvNameAlbum);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
