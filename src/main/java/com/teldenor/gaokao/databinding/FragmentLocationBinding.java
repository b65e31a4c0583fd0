/*
 * Binds the fragment_location layout, a ConstraintLayout root holding a FlowLayout and a TextView.
 * inflate inflates the layout without a parent and checks that group_location and then text1
 * exist. If either is absent, it throws a NullPointerException naming the first missing id.
 */
package com.teldenor.gaokao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldenor.gaokao.R;
import com.nex3z.flowlayout.FlowLayout;

@SuppressWarnings("all")
public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * inflate finds this view under group_location rather than under an id named group.
   */
  @NonNull
  public final FlowLayout group;

  private FragmentLocationBinding(@NonNull ConstraintLayout root, @NonNull FlowLayout group,
      @NonNull TextView text1) {
    this.root = root;
    this.group = group;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_location, null, false);
    int id;
    missingId: {
      id = R.id.group_location;
      FlowLayout group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentLocationBinding((ConstraintLayout) rootView, group, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
