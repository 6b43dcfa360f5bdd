/*
 * Holds the fragment_one layout's root LinearLayout and its one RecyclerView so callers avoid
 * repeated lookups. Both inflate overloads end in bind, which can also take a root inflated
 * elsewhere. bind resolves each required child once and throws, naming the child's resource, when
 * that child is absent.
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

public final class FragmentOneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView llMain;

    private FragmentOneBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView llMain) {
        this.rootView = rootView;
        this.llMain = llMain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself, so the parent only supplies layout
        // parameters. addView below does the attaching, and a true flag with a null parent fails
        // there.
        View root = inflater.inflate(R.layout.fragment_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOneBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.ll_main;
            RecyclerView llMain = rootView.findViewById(id);
            if (llMain == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout, or ClassCastException is
            // thrown.
            return new FragmentOneBinding((LinearLayout) rootView, llMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
