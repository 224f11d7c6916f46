/*
 * Binds the bayer_info layout: a LinearLayout root and one TextView found by id. bind throws with
 * the missing view's name rather than returning a partial binding.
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

public final class BayerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The text view looked up under R.id.bayer_ref.
   */
  @NonNull
  public final TextView bayerRef;

  private BayerInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView bayerRef) {
    this.rootView = rootView;
    this.bayerRef = bayerRef;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BayerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BayerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return this layout's root; addView attaches it only
    // when asked.
    View root = inflater.inflate(R.layout.bayer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BayerInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bayer_ref;
      TextView bayerRef = rootView.findViewById(id);
      if (bayerRef == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BayerInfoBinding((LinearLayout) rootView, bayerRef);
    }
    // getResourceName converts the id to "package:id/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
