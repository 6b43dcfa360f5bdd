/*
 * Holds the fragment_photo layout's root LinearLayout together with its ivNoPhoto LinearLayout and
 * its rcvAlbum RecyclerView. The inflate overloads hand the freshly inflated root to bind. bind
 * looks each child up under the root and either returns a filled holder or throws, naming the
 * first child not found.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;

public final class FragmentPhotoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout ivNoPhoto;

    @NonNull
    public final RecyclerView rcvAlbum;

    private FragmentPhotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ivNoPhoto,
            @NonNull RecyclerView rcvAlbum) {
        this.rootView = rootView;
        this.ivNoPhoto = ivNoPhoto;
        this.rcvAlbum = rcvAlbum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied against any
        // container and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotoBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // Children are checked in field order, so when both are absent the message names
        // iv_no_photo, not rcv_album.
        missingId: {
            id = R.id.iv_no_photo;
            LinearLayout ivNoPhoto = rootView.findViewById(id);
            if (ivNoPhoto == null) {
                break missingId;
            }

            id = R.id.rcv_album;
            RecyclerView rcvAlbum = rootView.findViewById(id);
            if (rcvAlbum == null) {
                break missingId;
            }

            return new FragmentPhotoBinding((LinearLayout) rootView, ivNoPhoto, rcvAlbum);
        }
        // id keeps the value set just before the failed break, which gives the resource name of
        // the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
