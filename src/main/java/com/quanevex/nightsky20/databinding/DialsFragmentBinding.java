/*
 * Binds the dials_fragment layout: a LinearLayout root with three RotaryDialWidget controls and
 * three TextViews, all found by id. bind looks them up in a fixed order: latLabel, latitudeDial,
 * localTimeDial, monthDial, monthLabel, timeLabel. It stops at the first missing view and throws
 * an exception naming it, so a returned binding always has every field set.
 */
package com.quanevex.nightsky20.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevex.android.RotaryDialWidget;
import com.quanevex.nightsky20.R;

public final class DialsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.latLabel, the first id checked.
   */
  @NonNull
  public final TextView latLabel;

  /**
   * Each of the three dial fields is a RotaryDialWidget found under the id of the same name.
   */
  @NonNull
  public final RotaryDialWidget latitudeDial;

  @NonNull
  public final RotaryDialWidget localTimeDial;

  @NonNull
  public final RotaryDialWidget monthDial;

  @NonNull
  public final TextView monthLabel;

  /**
   * Found under R.id.timeLabel, the last id checked.
   */
  @NonNull
  public final TextView timeLabel;

  private DialsFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView latLabel,
      @NonNull RotaryDialWidget latitudeDial, @NonNull RotaryDialWidget localTimeDial,
      @NonNull RotaryDialWidget monthDial, @NonNull TextView monthLabel,
      @NonNull TextView timeLabel) {
    this.rootView = rootView;
    this.latLabel = latLabel;
    this.latitudeDial = latitudeDial;
    this.localTimeDial = localTimeDial;
    this.monthDial = monthDial;
    this.monthLabel = monthLabel;
    this.timeLabel = timeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the layout root; addView attaches it only
    // when asked.
    View root = inflater.inflate(R.layout.dials_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.latLabel;
      TextView latLabel = rootView.findViewById(id);
      if (latLabel == null) {
        break missingId;
      }

      id = R.id.latitudeDial;
      RotaryDialWidget latitudeDial = rootView.findViewById(id);
      if (latitudeDial == null) {
        break missingId;
      }

      id = R.id.localTimeDial;
      RotaryDialWidget localTimeDial = rootView.findViewById(id);
      if (localTimeDial == null) {
        break missingId;
      }

      // If, for example, monthDial is absent, the three earlier lookups succeed, the break leaves
      // id equal to R.id.monthDial, and the later labels are never searched.
      id = R.id.monthDial;
      RotaryDialWidget monthDial = rootView.findViewById(id);
      if (monthDial == null) {
        break missingId;
      }

      id = R.id.monthLabel;
      TextView monthLabel = rootView.findViewById(id);
      if (monthLabel == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = rootView.findViewById(id);
      if (timeLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialsFragmentBinding((LinearLayout) rootView, latLabel, latitudeDial,
          localTimeDial, monthDial, monthLabel, timeLabel);
    }
    // getResourceName gives the "package:id/name" form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
