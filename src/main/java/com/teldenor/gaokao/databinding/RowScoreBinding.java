/*
 * Gives typed access to the child views of the row_score layout, so a caller can fill one score
 * row without looking up views by ID. The static inflate method inflates the layout and, if asked,
 * adds it to the parent. It then finds each child view by ID in a fixed order, and the first
 * lookup that returns null stops the search and throws an exception naming that ID. The private
 * constructor runs only after every lookup succeeds, so each public field of a returned binding
 * holds a view from that one inflated row.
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

/**
 *   layout : row_score.xml <br>
 *     id -> R.layout.row_score
 */
public final class RowScoreBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; inflate casts it to ConstraintLayout, so the layout's
   * top-level element must be one or that cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView course;

  @NonNull
  public final LinearLayoutCompat courseContainer;

  @NonNull
  public final TextView courseGroup;

  @NonNull
  public final TextView courseReq;

  @NonNull
  public final TextView genre;

  @NonNull
  public final TextView order;

  @NonNull
  public final TextView score;

  /**
   * Reached only from inflate, after every lookup has returned a non-null view.
   */
  private RowScoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView course,
      @NonNull LinearLayoutCompat courseContainer, @NonNull TextView courseGroup,
      @NonNull TextView courseReq, @NonNull TextView genre, @NonNull LinearLayoutCompat genreContainer,
      @NonNull TextView order, @NonNull LinearLayoutCompat orderContainer,
      @NonNull TextView score, @NonNull LinearLayoutCompat scoreContainer) {
    this.rootView = rootView;
    this.course = course;
    this.courseContainer = courseContainer;
    this.courseGroup = courseGroup;
    this.courseReq = courseReq;
    this.genre = genre;
    this.order = order;
    this.score = score;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is added to parent only when attachToParent is true, and then parent must be non-null
   * because addView is called on it; with false, parent may be null and the caller attaches the
   * row itself.
   */
  @NonNull
  public static RowScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which the
    // lookups and the cast below rely on.
    View root = inflater.inflate(R.layout.row_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // A break skips the return and falls through to the exception code with id still holding the
    // ID that failed; for example, if course and course_container are found but course_group is
    // not, id equals R.id.course_group when the block exits.
    missingId: {
      id = R.id.course;
      TextView course = root.findViewById(id);
      if (course == null) {
        break missingId;
      }

      id = R.id.course_container;
      LinearLayoutCompat courseContainer = root.findViewById(id);
      if (courseContainer == null) {
        break missingId;
      }

      id = R.id.course_group;
      TextView courseGroup = root.findViewById(id);
      if (courseGroup == null) {
        break missingId;
      }

      id = R.id.course_req;
      TextView courseReq = root.findViewById(id);
      if (courseReq == null) {
        break missingId;
      }

      id = R.id.genre;
      TextView genre = root.findViewById(id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.genre_container;
      LinearLayoutCompat genreContainer = root.findViewById(id);
      if (genreContainer == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = root.findViewById(id);
      if (order == null) {
        break missingId;
      }

      id = R.id.order_container;
      LinearLayoutCompat orderContainer = root.findViewById(id);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = root.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_container;
      LinearLayoutCompat scoreContainer = root.findViewById(id);
      if (scoreContainer == null) {
        break missingId;
      }

      return new RowScoreBinding((ConstraintLayout) root, course, courseContainer, courseGroup,
          courseReq, genre, genreContainer, order, orderContainer, score, scoreContainer);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view that is missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
