/*
 * Inflates the activity_detail layout, checks that its header, tab strip and pager exist, and
 * hands them out as typed fields beside the ConstraintLayout root. The static inflate does every
 * lookup before the private constructor runs, so a built instance holds no null view. getRoot and
 * getRootLayout return the same root object.
 */
package com.teldenor.gaokao.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.teldenor.gaokao.R;

public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityDetailBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat header,
      @NonNull TabLayout tab, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree stays detached and its root's layout_ attributes are not
    // resolved, so the caller must attach getRoot itself.
    View rootView = inflater.inflate(R.layout.activity_detail, null, false);
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.header;
      LinearLayoutCompat header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ActivityDetailBinding((ConstraintLayout) rootView, header, tab, viewPager);
    }
    // id still holds the failed lookup, so a missing tab puts com.teldenor.gaokao:id/tab in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
