/*
 * Binds the fragment_rush layout, whose root element is itself a RecyclerView. inflate has no
 * child ids to look up; it only casts and wraps the inflated root.
 */
package com.teldenor.gaokao.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldenor.gaokao.R;

@SuppressWarnings("all")
public final class FragmentRushBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  private FragmentRushBinding(@NonNull RecyclerView root, @NonNull RecyclerView rootView) {
    this.root = root;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRushBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the RecyclerView comes back detached, and its own layout_ attributes are not
    // yet applied.
    View rootView = inflater.inflate(R.layout.fragment_rush, null, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of fragment_rush is not a RecyclerView.
    RecyclerView rootView1 = (RecyclerView) rootView;

    return new FragmentRushBinding(rootView1, rootView1);
  }
}
