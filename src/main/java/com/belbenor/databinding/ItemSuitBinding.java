/*
 * Exposes the item_suit layout's LinearLayout root and its ivSuit ImageView. bind looks up only
 * ivSuit. llRowSuit is the root itself cast to LinearLayout, so it and getRoot return the same
 * object.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;

public final class ItemSuitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSuit;

    @NonNull
    public final LinearLayout llRowSuit;

    private ItemSuitBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSuit,
            @NonNull LinearLayout llRowSuit) {
        this.rootView = rootView;
        this.ivSuit = ivSuit;
        this.llRowSuit = llRowSuit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSuitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSuitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent adds the root to parent by hand and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_suit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSuitBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // Only ivSuit can fail here, so any missing-view exception from this class names iv_suit.
        missingId: {
            id = R.id.iv_suit;
            ImageView ivSuit = rootView.findViewById(id);
            if (ivSuit == null) {
                break missingId;
            }

            // No lookup is made for llRowSuit because the root is the row, so changes to
            // llRowSuit's properties act on the whole item.
            LinearLayout llRowSuit = (LinearLayout) rootView;

            // Both casts require a LinearLayout root.
            return new ItemSuitBinding((LinearLayout) rootView, ivSuit, llRowSuit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
