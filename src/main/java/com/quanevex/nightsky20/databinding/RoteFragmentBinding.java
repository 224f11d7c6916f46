/*
 * Gives typed access to the rote_fragment layout: a RelativeLayout root holding three buttons, two
 * text views, a ScoreBar and two list views. inflate builds the view tree and hands its root to
 * bind, which finds each child by ID. The binding is created only when all of them are present;
 * otherwise bind throws with the resource name of the first missing one. The root is exposed
 * twice, through getRoot and through the roteLayout field, and both refer to the same object.
 */
package com.quanevex.nightsky20.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevex.android.ScoreBar;
import com.quanevex.nightsky20.R;
import com.quanevex.sextant_stars.fragments.listviews.ConstellationsListView;
import com.quanevex.sextant_stars.fragments.listviews.StarsListView;

public final class RoteFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final TextView findConstellationName;

  @NonNull
  public final TextView findStarName;

  @NonNull
  public final Button passButton;

  @NonNull
  public final ConstellationsListView recognizeConstellationsList;

  @NonNull
  public final StarsListView recognizeStarsList;

  /**
   * Holds the same object as rootView; bind takes it from the root directly instead of searching
   * by ID.
   */
  @NonNull
  public final RelativeLayout roteLayout;

  @NonNull
  public final ScoreBar scoreBar;

  @NonNull
  public final Button scoreButton;

  private RoteFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button commitButton,
      @NonNull TextView findConstellationName, @NonNull TextView findStarName,
      @NonNull Button passButton, @NonNull ConstellationsListView recognizeConstellationsList,
      @NonNull StarsListView recognizeStarsList, @NonNull RelativeLayout roteLayout,
      @NonNull ScoreBar scoreBar, @NonNull Button scoreButton) {
    this.rootView = rootView;
    this.commitButton = commitButton;
    this.findConstellationName = findConstellationName;
    this.findStarName = findStarName;
    this.passButton = passButton;
    this.recognizeConstellationsList = recognizeConstellationsList;
    this.recognizeStarsList = recognizeStarsList;
    this.roteLayout = roteLayout;
    this.scoreBar = scoreBar;
    this.scoreButton = scoreButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the call returns the layout root itself, which bind needs; when
    // attaching is wanted, the root is added to the parent by hand below.
    View root = inflater.inflate(R.layout.rote_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoteFragmentBinding bind(@NonNull View rootView) {
    // Keeps the ID currently looked up so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block, leaving id set to the ID that failed; the throw
    // after the block reports that ID. Lookups follow field order, so for example a missing
    // pass_button is reported even if score_button is also absent.
    missingId: {
      id = R.id.commit_button;
      Button commitButton = rootView.findViewById(id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.find_constellation_name;
      TextView findConstellationName = rootView.findViewById(id);
      if (findConstellationName == null) {
        break missingId;
      }

      id = R.id.find_star_name;
      TextView findStarName = rootView.findViewById(id);
      if (findStarName == null) {
        break missingId;
      }

      id = R.id.pass_button;
      Button passButton = rootView.findViewById(id);
      if (passButton == null) {
        break missingId;
      }

      id = R.id.recognize_constellations_list;
      ConstellationsListView recognizeConstellationsList = rootView.findViewById(id);
      if (recognizeConstellationsList == null) {
        break missingId;
      }

      id = R.id.recognize_stars_list;
      StarsListView recognizeStarsList = rootView.findViewById(id);
      if (recognizeStarsList == null) {
        break missingId;
      }

      // The root itself serves as roteLayout, so no findViewById call or null check is made and id
      // keeps its previous value. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout roteLayout = (RelativeLayout) rootView;

      // Lookups resume after the root assignment; if the ScoreBar is absent, id now holds
      // R.id.scoreBar for the message.
      id = R.id.scoreBar;
      ScoreBar scoreBar = rootView.findViewById(id);
      if (scoreBar == null) {
        break missingId;
      }

      id = R.id.score_button;
      Button scoreButton = rootView.findViewById(id);
      if (scoreButton == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once, already cast, as roteLayout.
      return new RoteFragmentBinding((RelativeLayout) rootView, commitButton, findConstellationName,
          findStarName, passButton, recognizeConstellationsList, recognizeStarsList, roteLayout,
          scoreBar, scoreButton);
    }
    // Turns the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
