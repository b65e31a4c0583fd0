/*
 * Inflates fragment_enroll and exposes its RecyclerView, genre tab strip and tip text beside the
 * ConstraintLayout root. inflate finds all three before the private constructor runs, throwing
 * with the first missing view's resource name.
 */
package com.teldenor.gaokao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.teldenor.gaokao.R;

public final class FragmentEnrollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the id listView, which is camel case unlike the other ids in this layout.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TabLayout tabGenre;

  @NonNull
  public final TextView tip;

  private FragmentEnrollBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listView,
      @NonNull TabLayout tabGenre, @NonNull TextView tip) {
    this.rootView = rootView;
    this.listView = listView;
    this.tabGenre = tabGenre;
    this.tip = tip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and its layout_ attributes are not
    // applied until it is attached.
    View rootView = inflater.inflate(R.layout.fragment_enroll, null, false);
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tab_genre;
      TabLayout tabGenre = rootView.findViewById(id);
      if (tabGenre == null) {
        break missingId;
      }

      // tip is checked last; if both tab_genre and tip are missing, only tab_genre is reported.
      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentEnrollBinding((ConstraintLayout) rootView, listView, tabGenre, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
