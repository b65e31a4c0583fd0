/*
 * Inflates fragment_category and exposes four FlowLayout groups, bound to group_category,
 * group_level, group_property and group_public, beside a ConstraintLayout root. inflate checks
 * eight views in order and throws, naming the first missing one. The four TextViews text1 to text4
 * must exist for inflate to succeed, but they are only passed to the constructor and not kept.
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

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlowLayout groupCategory;

  @NonNull
  public final FlowLayout groupLevel;

  @NonNull
  public final FlowLayout groupProperty;

  @NonNull
  public final FlowLayout groupPublic;

  /**
   * text1 to text4 arrive as parameters but have no fields, so they are reachable only through
   * findViewById on getRoot().
   */
  private FragmentCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowLayout groupCategory, @NonNull FlowLayout groupLevel,
      @NonNull FlowLayout groupProperty, @NonNull FlowLayout groupPublic, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4) {
    this.rootView = rootView;
    this.groupCategory = groupCategory;
    this.groupLevel = groupLevel;
    this.groupProperty = groupProperty;
    this.groupPublic = groupPublic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent; the ConstraintLayout stays detached and its layout_ attributes
    // unapplied until the caller adds getRoot somewhere.
    View rootView = inflater.inflate(R.layout.fragment_category, null, false);
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.group_category;
      FlowLayout groupCategory = rootView.findViewById(id);
      if (groupCategory == null) {
        break missingId;
      }

      id = R.id.group_level;
      FlowLayout groupLevel = rootView.findViewById(id);
      if (groupLevel == null) {
        break missingId;
      }

      id = R.id.group_property;
      FlowLayout groupProperty = rootView.findViewById(id);
      if (groupProperty == null) {
        break missingId;
      }

      id = R.id.group_public;
      FlowLayout groupPublic = rootView.findViewById(id);
      if (groupPublic == null) {
        break missingId;
      }

      // The four labels are checked after the four groups, so if a group and a label are both
      // missing, the group is the one named.
      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentCategoryBinding((ConstraintLayout) rootView, groupCategory, groupLevel,
          groupProperty, groupPublic, text1, text2, text3, text4);
    }
    // With group_public missing, id is R.id.group_public and the message ends in :id/group_public.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
