/*
 * Binds the row_enroll layout, a ConstraintLayout with TextViews for course, course group, course
 * requirement, duration, enroll and genre, plus LinearLayoutCompat containers. inflate inflates
 * the row against an optional parent and adds it to that parent only when attachToParent is set.
 * It then looks up ten ids in a fixed order, each of them required. The public fields expose the
 * six TextViews and courseContainer. The first id that cannot be found aborts the lookups and is
 * named in a NullPointerException.
 */
package com.teldenor.gaokao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldenor.gaokao.R;

@SuppressWarnings("all")
public final class RowEnrollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView course;

  /**
   * Found under course_container, the second lookup in inflate.
   */
  @NonNull
  public final LinearLayoutCompat courseContainer;

  @NonNull
  public final TextView courseGroup;

  @NonNull
  public final TextView courseReq;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView enroll;

  @NonNull
  public final TextView genre;

  private RowEnrollBinding(@NonNull ConstraintLayout root, @NonNull TextView course,
      @NonNull LinearLayoutCompat courseContainer, @NonNull TextView courseGroup,
      @NonNull TextView courseReq, @NonNull TextView duration,
      @NonNull LinearLayoutCompat durationContainer, @NonNull TextView enroll,
      @NonNull LinearLayoutCompat enrollContainer, @NonNull TextView genre,
      @NonNull LinearLayoutCompat genreContainer) {
    this.root = root;
    this.course = course;
    this.courseContainer = courseContainer;
    this.courseGroup = courseGroup;
    this.courseReq = courseReq;
    this.duration = duration;
    this.enroll = enroll;
    this.genre = genre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RowEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row LayoutParams built from its layout_
    // attributes, yet returns the row itself.
    View rootView = inflater.inflate(R.layout.row_enroll, parent, false);
    // A true flag with a null parent throws NullPointerException from addView. The row joins the
    // parent before the lookups, so if one of them fails, the exception leaves an attached but
    // unbound row behind.
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each check assigns id before calling findViewById, so on a break id names the failing view.
    // course, duration, enroll and genre are each followed by their own container id, and both
    // halves of every pair are required.
    missingId: {
      id = R.id.course;
      TextView course = rootView.findViewById(id);
      if (course == null) {
        break missingId;
      }

      id = R.id.course_container;
      LinearLayoutCompat courseContainer = rootView.findViewById(id);
      if (courseContainer == null) {
        break missingId;
      }

      id = R.id.course_group;
      TextView courseGroup = rootView.findViewById(id);
      if (courseGroup == null) {
        break missingId;
      }

      id = R.id.course_req;
      TextView courseReq = rootView.findViewById(id);
      if (courseReq == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_container;
      LinearLayoutCompat durationContainer = rootView.findViewById(id);
      if (durationContainer == null) {
        break missingId;
      }

      id = R.id.enroll;
      TextView enroll = rootView.findViewById(id);
      if (enroll == null) {
        break missingId;
      }

      id = R.id.enroll_container;
      LinearLayoutCompat enrollContainer = rootView.findViewById(id);
      if (enrollContainer == null) {
        break missingId;
      }

      id = R.id.genre;
      TextView genre = rootView.findViewById(id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.genre_container;
      LinearLayoutCompat genreContainer = rootView.findViewById(id);
      if (genreContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast demands a ConstraintLayout root.
      return new RowEnrollBinding((ConstraintLayout) rootView, course, courseContainer, courseGroup,
          courseReq, duration, durationContainer, enroll, enrollContainer, genre, genreContainer);
    }
    // getResourceName gives the package:type/entry form; for example, a row missing
    // enroll_container reports an id ending in :id/enroll_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
