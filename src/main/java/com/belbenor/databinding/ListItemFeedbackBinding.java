/*
 * Exposes the list_item_feedback layout's ConstraintLayout root together with close1 (an
 * ImageView), ivAdd (an AppCompatImageView) and relativeImg1 (a nested ConstraintLayout).
 * Inflation runs through the inflate overloads into bind. bind locates the three children in order
 * and throws with the first missing one's resource name.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;

public final class ListItemFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView close1;

    @NonNull
    public final AppCompatImageView ivAdd;

    @NonNull
    public final ConstraintLayout relativeImg1;

    private ListItemFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close1,
            @NonNull AppCompatImageView ivAdd, @NonNull ConstraintLayout relativeImg1) {
        this.rootView = rootView;
        this.close1 = close1;
        this.ivAdd = ivAdd;
        this.relativeImg1 = relativeImg1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root has no parent-derived layout parameters and is left
        // for the caller to attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemFeedbackBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // If close_1 is absent the method breaks at once, so iv_add and relative_img_1 are not
            // looked up and only close_1 is reported.
            id = R.id.close_1;
            ImageView close1 = rootView.findViewById(id);
            if (close1 == null) {
                break missingId;
            }

            id = R.id.iv_add;
            AppCompatImageView ivAdd = rootView.findViewById(id);
            if (ivAdd == null) {
                break missingId;
            }

            // relativeImg1 is a separate ConstraintLayout found by id, not the root, even though
            // both share that type.
            id = R.id.relative_img_1;
            ConstraintLayout relativeImg1 = rootView.findViewById(id);
            if (relativeImg1 == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout and the three found children are stored as given;
            // a root of another type throws ClassCastException.
            return new ListItemFeedbackBinding((ConstraintLayout) rootView, close1, ivAdd,
                    relativeImg1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
