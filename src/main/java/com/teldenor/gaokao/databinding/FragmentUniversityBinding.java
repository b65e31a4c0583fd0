/*
 * Binds fragment_university, whose root element is a RecyclerView. inflate casts the inflated root
 * and passes it twice, so root and listView refer to the same view object.
 */
package com.teldenor.gaokao.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldenor.gaokao.R;

@SuppressWarnings("all")
public final class FragmentUniversityBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  @NonNull
  public final RecyclerView listView;

  private FragmentUniversityBinding(@NonNull RecyclerView root, @NonNull RecyclerView listView) {
    this.root = root;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentUniversityBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_university, null, false);
    // Guards the cast below; the exception message is just the word rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView rootView1 = (RecyclerView) rootView;

    return new FragmentUniversityBinding(rootView1, rootView1);
  }
}
