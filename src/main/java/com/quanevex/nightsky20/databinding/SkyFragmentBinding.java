/*
 * Gives typed access to the sky_fragment layout: a RelativeLayout root holding a TextView and a
 * SkyView. inflate builds the view tree and hands its root to bind. bind finds both children by ID
 * and creates the binding only if both exist; otherwise it throws with the missing ID's resource
 * name.
 */
package com.quanevex.nightsky20.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevex.nightsky20.R;
import com.quanevex.sextant_stars.fragments.sky.SkyView;

public final class SkyFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView benchmarkField;

  @NonNull
  public final SkyView skyview;

  private SkyFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView benchmarkField,
      @NonNull SkyView skyview) {
    this.rootView = rootView;
    this.benchmarkField = benchmarkField;
    this.skyview = skyview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout root itself is returned for bind; attaching, when requested, is
    // done with addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.sky_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkyFragmentBinding bind(@NonNull View rootView) {
    // Keeps the ID currently looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id naming that view; benchmarkField is checked before
    // skyview, so it is reported if both are absent.
    missingId: {
      id = R.id.benchmarkField;
      TextView benchmarkField = rootView.findViewById(id);
      if (benchmarkField == null) {
        break missingId;
      }

      id = R.id.skyview;
      SkyView skyview = rootView.findViewById(id);
      if (skyview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SkyFragmentBinding((RelativeLayout) rootView, benchmarkField, skyview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
