/*
 * Binds the exit screen layout's views to typed fields so callers can reach them without doing
 * their own lookups. Either inflate overload builds the view tree from the layout resource and
 * passes it to bind. bind finds five required children by id and wraps them together with the
 * root. Callers that already hold an inflated tree can call bind directly. A missing child stops
 * binding with an exception that names its resource id.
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
import com.eyalbira.loadingdots.LoadingDots;

/**
 * Holds the root ConstraintLayout and five child views. Each field is set once in the private
 * constructor, so instances come only from bind, after every view has been checked against null.
 */
public final class ExitScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView ivAppIcon;

  @NonNull
  public final LoadingDots processDots;

  @NonNull
  public final TextView tvAppname;

  @NonNull
  public final TextView tvExiting;

  @NonNull
  public final TextView tvThanksUsing;

  private ExitScreenLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView ivAppIcon,
      @NonNull LoadingDots processDots, @NonNull TextView tvAppname, @NonNull TextView tvExiting,
      @NonNull TextView tvThanksUsing) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.processDots = processDots;
    this.tvAppname = tvAppname;
    this.tvExiting = tvExiting;
    this.tvThanksUsing = tvThanksUsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent still supplies layout params; attaching is
    // done below instead. If attachToParent is true, parent must not be null, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.exit_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitScreenLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivAppIcon;
      CardView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.process_dots;
      LoadingDots processDots = rootView.findViewById(id);
      if (processDots == null) {
        break missingId;
      }

      id = R.id.tv_appname;
      TextView tvAppname = rootView.findViewById(id);
      if (tvAppname == null) {
        break missingId;
      }

      id = R.id.tvExiting;
      TextView tvExiting = rootView.findViewById(id);
      if (tvExiting == null) {
        break missingId;
      }

      id = R.id.tvThanksUsing;
      TextView tvThanksUsing = rootView.findViewById(id);
      if (tvThanksUsing == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, not with the missing-view error.
      return new ExitScreenLayoutBinding((ConstraintLayout) rootView, ivAppIcon, processDots,
          tvAppname, tvExiting, tvThanksUsing);
    }
    // Example: if ivAppIcon, processDots and tvAppname are found but tvExiting is not, id still
    // holds R.id.tvExiting. getResourceName turns it into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
