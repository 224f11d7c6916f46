/*
 * Gives typed access to the rote_selection_dialog layout: a FrameLayout root with four
 * RadioButtons and a RadioGroup. The inflate overloads create the view tree and pass its root to
 * bind. bind finds each of the five views by ID and builds the binding only if none is missing;
 * otherwise it throws, naming the first ID that was not found. Callers display getRoot and use the
 * fields to read or change which buttons are checked.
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

public final class RoteSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton constellationsRB;

  @NonNull
  public final RadioButton findRB;

  @NonNull
  public final RadioButton recognizeRB;

  @NonNull
  public final RadioButton starsRB;

  @NonNull
  public final RadioGroup starsVsConstellationsRG;

  private RoteSelectionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton constellationsRB, @NonNull RadioButton findRB,
      @NonNull RadioButton recognizeRB, @NonNull RadioButton starsRB,
      @NonNull RadioGroup starsVsConstellationsRG) {
    this.rootView = rootView;
    this.constellationsRB = constellationsRB;
    this.findRB = findRB;
    this.recognizeRB = recognizeRB;
    this.starsRB = starsRB;
    this.starsVsConstellationsRG = starsVsConstellationsRG;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoteSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoteSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, which bind needs; the
    // parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.rote_selection_dialog, parent, false);
    // Calling with attachToParent true requires a non-null parent, since addView is then invoked
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoteSelectionDialogBinding bind(@NonNull View rootView) {
    // Keeps the ID currently looked up so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still naming the view that was not found; the
    // statements after the block build the error from it. The checks go in field order, so only
    // the first absent view is reported.
    missingId: {
      id = R.id.constellationsRB;
      RadioButton constellationsRB = rootView.findViewById(id);
      if (constellationsRB == null) {
        break missingId;
      }

      id = R.id.findRB;
      RadioButton findRB = rootView.findViewById(id);
      if (findRB == null) {
        break missingId;
      }

      id = R.id.recognizeRB;
      RadioButton recognizeRB = rootView.findViewById(id);
      if (recognizeRB == null) {
        break missingId;
      }

      id = R.id.starsRB;
      RadioButton starsRB = rootView.findViewById(id);
      if (starsRB == null) {
        break missingId;
      }

      id = R.id.starsVsConstellationsRG;
      RadioGroup starsVsConstellationsRG = rootView.findViewById(id);
      if (starsVsConstellationsRG == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires a FrameLayout root and
      // otherwise throws ClassCastException.
      return new RoteSelectionDialogBinding((FrameLayout) rootView, constellationsRB, findRB,
          recognizeRB, starsRB, starsVsConstellationsRG);
    }
    // Resolves the failed ID to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
