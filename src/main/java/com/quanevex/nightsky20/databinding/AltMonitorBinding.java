/*
 * Binds the alt_monitor layout: a LinearLayout root holding one TextView found by id. Construction
 * fails with an exception naming the view if it is absent.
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

import com.quanevex.nightsky20.R;

public final class AltMonitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single text view bound from the layout, looked up under R.id.alt_deg.
   */
  @NonNull
  public final TextView altDeg;

  private AltMonitorBinding(@NonNull LinearLayout rootView, @NonNull TextView altDeg) {
    this.rootView = rootView;
    this.altDeg = altDeg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AltMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AltMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the layout root rather than the parent;
    // addView attaches it only when asked.
    View root = inflater.inflate(R.layout.alt_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AltMonitorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.alt_deg;
      TextView altDeg = rootView.findViewById(id);
      if (altDeg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AltMonitorBinding((LinearLayout) rootView, altDeg);
    }
    // getResourceName turns the missing id into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
