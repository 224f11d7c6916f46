/*
 * Binds the base_fragment layout: a RelativeLayout root holding a VerticalDialWidget and its
 * RelativeLayout container, both found by id. bind checks the dial first and then the container,
 * and stops at the first one missing with an exception naming it.
 */
package com.quanevex.nightsky20.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevex.android.VerticalDialWidget;
import com.quanevex.nightsky20.R;

public final class BaseFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.brightnessDial; the binding is never built without it.
   */
  @NonNull
  public final VerticalDialWidget brightnessDial;

  /**
   * Found under R.id.brightnessDialContainer and checked after the dial.
   */
  @NonNull
  public final RelativeLayout brightnessDialContainer;

  private BaseFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull VerticalDialWidget brightnessDial,
      @NonNull RelativeLayout brightnessDialContainer) {
    this.rootView = rootView;
    this.brightnessDial = brightnessDial;
    this.brightnessDialContainer = brightnessDialContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the returned view; addView attaches it only
    // when asked.
    View root = inflater.inflate(R.layout.base_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.brightnessDial;
      VerticalDialWidget brightnessDial = rootView.findViewById(id);
      if (brightnessDial == null) {
        break missingId;
      }

      // If both views are missing, the break from the dial check fires first, so the message names
      // brightnessDial.
      id = R.id.brightnessDialContainer;
      RelativeLayout brightnessDialContainer = rootView.findViewById(id);
      if (brightnessDialContainer == null) {
        break missingId;
      }

      return new BaseFragmentBinding((RelativeLayout) rootView, brightnessDial,
          brightnessDialContainer);
    }
    // getResourceName gives the id's "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
