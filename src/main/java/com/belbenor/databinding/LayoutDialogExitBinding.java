/*
 * Gives typed access to the layout_dialog_exit layout: a ConstraintLayout root holding title and
 * description TextViews, yes and no TextViews, and a CardView for each of yes and no. Either
 * inflate overload produces the root and hands it to bind. bind resolves the six children in a
 * fixed order and returns a holder only when all are present; otherwise it throws with the
 * resource name of the first absent one.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;

public final class LayoutDialogExitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView exitBtnNo;

    @NonNull
    public final TextView exitBtnYes;

    @NonNull
    public final CardView exitCardNo;

    @NonNull
    public final CardView exitCardYes;

    @NonNull
    public final TextView exitTvDesc;

    @NonNull
    public final TextView exitTvTitle;

    private LayoutDialogExitBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView exitBtnNo, @NonNull TextView exitBtnYes,
            @NonNull CardView exitCardNo, @NonNull CardView exitCardYes,
            @NonNull TextView exitTvDesc, @NonNull TextView exitTvTitle) {
        this.rootView = rootView;
        this.exitBtnNo = exitBtnNo;
        this.exitBtnYes = exitBtnYes;
        this.exitCardNo = exitCardNo;
        this.exitCardYes = exitCardYes;
        this.exitTvDesc = exitTvDesc;
        this.exitTvTitle = exitTvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout_ attributes can be resolved against it.
        // Attaching is left to addView when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_dialog_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogExitBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // Checks run through the yes/no buttons, then the cards, then the description and title.
        // For example, if exit_card_no and exit_tv_title are both missing, only exit_card_no is
        // reported.
        missingId: {
            id = R.id.exit_btn_no;
            TextView exitBtnNo = rootView.findViewById(id);
            if (exitBtnNo == null) {
                break missingId;
            }

            id = R.id.exit_btn_yes;
            TextView exitBtnYes = rootView.findViewById(id);
            if (exitBtnYes == null) {
                break missingId;
            }

            // The exitBtnNo and exitCardNo fields are found independently under the root, so bind
            // does not depend on how they are nested.
            id = R.id.exit_card_no;
            CardView exitCardNo = rootView.findViewById(id);
            if (exitCardNo == null) {
                break missingId;
            }

            id = R.id.exit_card_yes;
            CardView exitCardYes = rootView.findViewById(id);
            if (exitCardYes == null) {
                break missingId;
            }

            id = R.id.exit_tv_desc;
            TextView exitTvDesc = rootView.findViewById(id);
            if (exitTvDesc == null) {
                break missingId;
            }

            id = R.id.exit_tv_title;
            TextView exitTvTitle = rootView.findViewById(id);
            if (exitTvTitle == null) {
                break missingId;
            }

            // All six lookups succeeded. The cast requires the root element to be a
            // ConstraintLayout or throws ClassCastException.
            return new LayoutDialogExitBinding((ConstraintLayout) rootView, exitBtnNo, exitBtnYes,
                    exitCardNo, exitCardYes, exitTvDesc, exitTvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
