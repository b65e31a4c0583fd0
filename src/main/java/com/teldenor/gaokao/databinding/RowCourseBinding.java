/*
 * Binds the row_course layout: a ConstraintLayout with four TextViews for course, duration,
 * feature and importance. inflate inflates the row against an optional parent without attaching
 * it, and adds the row to that parent when attachToParent is set. It then resolves the four ids in
 * order and builds the binding only when all were found. The first missing id ends the search and
 * is reported by resource name in a NullPointerException.
 */
package com.teldenor.gaokao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldenor.gaokao.R;

@SuppressWarnings("all")
public final class RowCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView course;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView feature;

  @NonNull
  public final TextView importance;

  private RowCourseBinding(@NonNull ConstraintLayout root, @NonNull TextView course,
      @NonNull TextView duration, @NonNull TextView feature, @NonNull TextView importance) {
    this.root = root;
    this.course = course;
    this.duration = duration;
    this.feature = feature;
    this.importance = importance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RowCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, and passing false keeps inflate returning the row instead
    // of the parent.
    View rootView = inflater.inflate(R.layout.row_course, parent, false);
    // attachToParent true with a null parent fails on addView with a NullPointerException. The row
    // is attached before any lookup, so a later missing-id exception leaves it in the parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      id = R.id.course;
      TextView course = rootView.findViewById(id);
      if (course == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.feature;
      TextView feature = rootView.findViewById(id);
      if (feature == null) {
        break missingId;
      }

      id = R.id.importance;
      TextView importance = rootView.findViewById(id);
      if (importance == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new RowCourseBinding((ConstraintLayout) rootView, course, duration, feature,
          importance);
    }
    // For example, a row missing feature arrives here with id equal to R.id.feature after course
    // and duration succeeded, and importance is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
