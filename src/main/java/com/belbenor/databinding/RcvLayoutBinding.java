/*
 * Inflates rcv_layout and collects its containers, its header text and seven included rows, each
 * row wrapped in its own binding. bind walks the ids in a fixed order. For hori_view it delegates
 * to RowHorizontalAdBinding.bind, and for view1 through view33 it delegates to
 * RowVerticalAdBinding.bind, each right after that view is found. The first absent outer id stops
 * the walk and is reported in a NullPointerException, so callers get either a full binding or
 * none.
 */
package com.belbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbenor.R;

public final class RcvLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding over the hori_view subtree rather than a raw view; its child views
   * are reached through that binding's own fields.
   */
  @NonNull
  public final RowHorizontalAdBinding horiView;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final LinearLayout llBody1;

  @NonNull
  public final LinearLayout llFirstRow;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvHeaderText;

  /**
   * Six fields share this binding type, one per included row id (view1, view11, view2, view22,
   * view3, view33), and each wraps the subtree found under that id.
   */
  @NonNull
  public final RowVerticalAdBinding view1;

  @NonNull
  public final RowVerticalAdBinding view11;

  @NonNull
  public final RowVerticalAdBinding view2;

  @NonNull
  public final RowVerticalAdBinding view22;

  @NonNull
  public final RowVerticalAdBinding view3;

  @NonNull
  public final RowVerticalAdBinding view33;

  private RcvLayoutBinding(@NonNull LinearLayout rootView, @NonNull RowHorizontalAdBinding horiView,
      @NonNull LinearLayout llBody, @NonNull LinearLayout llBody1,
      @NonNull LinearLayout llFirstRow, @NonNull LinearLayout llHeader,
      @NonNull TextView tvHeaderText, @NonNull RowVerticalAdBinding view1,
      @NonNull RowVerticalAdBinding view11, @NonNull RowVerticalAdBinding view2,
      @NonNull RowVerticalAdBinding view22, @NonNull RowVerticalAdBinding view3,
      @NonNull RowVerticalAdBinding view33) {
    this.rootView = rootView;
    this.horiView = horiView;
    this.llBody = llBody;
    this.llBody1 = llBody1;
    this.llFirstRow = llFirstRow;
    this.llHeader = llHeader;
    this.tvHeaderText = tvHeaderText;
    this.view1 = view1;
    this.view11 = view11;
    this.view2 = view2;
    this.view22 = view22;
    this.view3 = view3;
    this.view33 = view33;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate hand back the rcv_layout root, so bind searches from it. A
    // manual addView follows only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.rcv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before every lookup, so a break leaves it on the failing id. For example, if
    // ll_header is missing, the message names ll_header even though hori_view was already bound.
    missingId: {
      id = R.id.hori_view;
      View horiView = rootView.findViewById(id);
      if (horiView == null) {
        break missingId;
      }
      // RowHorizontalAdBinding.bind searches only inside horiView. It throws its own missing-view
      // error naming an inner id such as iv_icon, before any later outer id is checked.
      RowHorizontalAdBinding binding_horiView = RowHorizontalAdBinding.bind(horiView);

      id = R.id.ll_body;
      LinearLayout llBody = rootView.findViewById(id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.ll_body1;
      LinearLayout llBody1 = rootView.findViewById(id);
      if (llBody1 == null) {
        break missingId;
      }

      id = R.id.ll_first_row;
      LinearLayout llFirstRow = rootView.findViewById(id);
      if (llFirstRow == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tv_header_text;
      TextView tvHeaderText = rootView.findViewById(id);
      if (tvHeaderText == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }
      // The binding is made straight after the presence check, so this nested bind runs before
      // view11 and the remaining ids are looked up.
      RowVerticalAdBinding binding_view1 = RowVerticalAdBinding.bind(view1);

      id = R.id.view11;
      View view11 = rootView.findViewById(id);
      if (view11 == null) {
        break missingId;
      }
      RowVerticalAdBinding binding_view11 = RowVerticalAdBinding.bind(view11);

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }
      RowVerticalAdBinding binding_view2 = RowVerticalAdBinding.bind(view2);

      id = R.id.view22;
      View view22 = rootView.findViewById(id);
      if (view22 == null) {
        break missingId;
      }
      RowVerticalAdBinding binding_view22 = RowVerticalAdBinding.bind(view22);

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }
      RowVerticalAdBinding binding_view3 = RowVerticalAdBinding.bind(view3);

      id = R.id.view33;
      View view33 = rootView.findViewById(id);
      if (view33 == null) {
        break missingId;
      }
      RowVerticalAdBinding binding_view33 = RowVerticalAdBinding.bind(view33);

      // The root cast requires a LinearLayout. The outer fields keep the nested bindings, not the
      // raw included views.
      return new RcvLayoutBinding((LinearLayout) rootView, binding_horiView, llBody, llBody1,
          llFirstRow, llHeader, tvHeaderText, binding_view1, binding_view11, binding_view2,
          binding_view22, binding_view3, binding_view33);
    }
    // getResourceName gives the full name of the failing outer id. Failures inside
    // RowHorizontalAdBinding.bind never reach here, because that call throws on its own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
