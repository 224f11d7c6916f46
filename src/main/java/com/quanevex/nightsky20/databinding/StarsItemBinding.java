/*
 * Gives typed access to the stars_item layout: a RelativeLayout root with a single TextView label.
 * inflate builds the view and passes its root to bind. bind looks the label up by ID and either
 * returns a binding holding root and label, or throws naming the missing ID.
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

public final class StarsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rsiStarlabel;

  private StarsItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView rsiStarlabel) {
    this.rootView = rootView;
    this.rsiStarlabel = rsiStarlabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the item's own root; when attachToParent is
    // true, addView below adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.stars_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarsItemBinding bind(@NonNull View rootView) {
    // Keeps the ID currently looked up so a missing view can be reported by name.
    int id;
    // With only one lookup, a break here always leaves id set to R.id.rsi_starlabel for the
    // message after the block.
    missingId: {
      id = R.id.rsi_starlabel;
      TextView rsiStarlabel = rootView.findViewById(id);
      if (rsiStarlabel == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException for any other type.
      return new StarsItemBinding((RelativeLayout) rootView, rsiStarlabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
