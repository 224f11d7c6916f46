/*
 * Binds the lookat_fragment layout: a RelativeLayout root holding a ConstellationsListView and a
 * StarsListView, both found by id. The root itself also serves as lookatLayout. bind checks the
 * constellations list first and then the stars list, and throws naming the first one missing.
 */
package com.quanevex.nightsky20.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevex.nightsky20.R;
import com.quanevex.sextant_stars.fragments.listviews.ConstellationsListView;
import com.quanevex.sextant_stars.fragments.listviews.StarsListView;

public final class LookatFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.constellationslist, the first id checked.
   */
  @NonNull
  public final ConstellationsListView constellationslist;

  /**
   * The root view itself, not a child lookup.
   */
  @NonNull
  public final RelativeLayout lookatLayout;

  /**
   * Found under R.id.starslist, checked after the constellations list.
   */
  @NonNull
  public final StarsListView starslist;

  private LookatFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstellationsListView constellationslist,
      @NonNull RelativeLayout lookatLayout, @NonNull StarsListView starslist) {
    this.rootView = rootView;
    this.constellationslist = constellationslist;
    this.lookatLayout = lookatLayout;
    this.starslist = starslist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LookatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LookatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root; addView attaches it only
    // when asked.
    View root = inflater.inflate(R.layout.lookat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LookatFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.constellationslist;
      ConstellationsListView constellationslist = rootView.findViewById(id);
      if (constellationslist == null) {
        break missingId;
      }

      // Taken straight from the root, so no null check is needed; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout lookatLayout = (RelativeLayout) rootView;

      id = R.id.starslist;
      StarsListView starslist = rootView.findViewById(id);
      // With the constellations list present but starslist absent, id is R.id.starslist at the
      // break, and that name reaches the message.
      if (starslist == null) {
        break missingId;
      }

      return new LookatFragmentBinding((RelativeLayout) rootView, constellationslist, lookatLayout,
          starslist);
    }
    // getResourceName gives the id's "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
