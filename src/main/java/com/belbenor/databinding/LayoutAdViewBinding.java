/*
 * Wraps the layout_ad_view layout, whose FrameLayout root is also exposed as adViewContainer. bind
 * performs no child lookups, so it never throws the missing-view error; it only rejects a null
 * root and casts it.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;

public final class LayoutAdViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    private LayoutAdViewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout adViewContainer) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_ad_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdViewBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast below, since casting null succeeds,
        // and the holder would carry null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the ad container.
        FrameLayout adViewContainer = (FrameLayout) rootView;

        // adViewContainer and the root are one object, so views added to adViewContainer become
        // children of getRoot().
        return new LayoutAdViewBinding((FrameLayout) rootView, adViewContainer);
    }
}
