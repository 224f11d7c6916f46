/*
 * Binds the constellations_item layout, whose root is itself a TextView. That view is exposed both
 * as the root and as rciConstellationlabel.
 */
package com.quanevex.nightsky20.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevex.nightsky20.R;

public final class ConstellationsItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, because the layout has no child views.
   */
  @NonNull
  public final TextView rciConstellationlabel;

  private ConstellationsItemBinding(@NonNull TextView rootView,
      @NonNull TextView rciConstellationlabel) {
    this.rootView = rootView;
    this.rciConstellationlabel = rciConstellationlabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstellationsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstellationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the TextView itself rather than the parent; addView attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.constellations_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstellationsItemBinding bind(@NonNull View rootView) {
    // With no id lookups to fail, this check is the only guard; bind(null) throws an NPE naming
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The label is the root cast to TextView, not a child found by id; a root of another type
    // throws ClassCastException here.
    TextView rciConstellationlabel = (TextView) rootView;

    return new ConstellationsItemBinding((TextView) rootView, rciConstellationlabel);
  }
}
