/*
 * Wraps the about layout, whose root is a FrameLayout exposed through getRoot; the binding holds
 * no child views.
 */
package com.quanevex.nightsky20.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevex.nightsky20.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AboutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach leave the view without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and added manually when asked. Passing attach to the
    // inflater would return the parent instead of the layout root.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // There are no children to look up, so this explicit check is the only null guard; bind(null)
    // throws an NPE naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a FrameLayout.
    return new AboutBinding((FrameLayout) rootView);
  }
}
