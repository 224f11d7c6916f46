/*
 * Gives typed access to the views of the pref_dialog_starnames layout: a FrameLayout root holding
 * one RadioGroup and three RadioButtons. The inflate overloads build the view tree from the layout
 * and pass its root to bind. bind looks up each child by ID and creates the binding only when all
 * four are found; otherwise it throws, naming the first ID that was missing. Callers show getRoot
 * and use the public fields to read or set the chosen option.
 */
package com.quanevex.nightsky20.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevex.nightsky20.R;

public final class PrefDialogStarnamesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton snamesDynamicRB;

  @NonNull
  public final RadioButton snamesOffRB;

  @NonNull
  public final RadioGroup snamesRG;

  @NonNull
  public final RadioButton snamesStaticRB;

  private PrefDialogStarnamesBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton snamesDynamicRB, @NonNull RadioButton snamesOffRB,
      @NonNull RadioGroup snamesRG, @NonNull RadioButton snamesStaticRB) {
    this.rootView = rootView;
    this.snamesDynamicRB = snamesDynamicRB;
    this.snamesOffRB = snamesOffRB;
    this.snamesRG = snamesRG;
    this.snamesStaticRB = snamesStaticRB;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefDialogStarnamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefDialogStarnamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // parameters and the call returns the layout's own root rather than the parent; the root is
    // added by hand below.
    View root = inflater.inflate(R.layout.pref_dialog_starnames, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefDialogStarnamesBinding bind(@NonNull View rootView) {
    // Keeps the ID currently looked up so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still holding the ID that failed, so
    // the code after the block can name it. Lookups run in field order, so if two views are
    // absent, the first one checked is reported.
    missingId: {
      id = R.id.snames_dynamic_RB;
      RadioButton snamesDynamicRB = rootView.findViewById(id);
      if (snamesDynamicRB == null) {
        break missingId;
      }

      id = R.id.snames_off_RB;
      RadioButton snamesOffRB = rootView.findViewById(id);
      if (snamesOffRB == null) {
        break missingId;
      }

      id = R.id.snames_RG;
      RadioGroup snamesRG = rootView.findViewById(id);
      if (snamesRG == null) {
        break missingId;
      }

      id = R.id.snames_static_RB;
      RadioButton snamesStaticRB = rootView.findViewById(id);
      if (snamesStaticRB == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new PrefDialogStarnamesBinding((FrameLayout) rootView, snamesDynamicRB, snamesOffRB,
          snamesRG, snamesStaticRB);
    }
    // Converts the numeric ID to its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
