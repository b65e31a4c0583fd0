/*
 * Binds the row_condition layout, a ConstraintLayout holding a LinearLayoutCompat, a loadMore
 * TextView and a ProgressBar. Unlike the fragment bindings, inflate takes a parent and an attach
 * flag. The view is inflated against the parent but added to it only when the flag is set; then
 * condiction, loadMore and pBar are looked up in order. A missing id throws a NullPointerException
 * naming it.
 */
package com.teldenor.gaokao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldenor.gaokao.R;

@SuppressWarnings("all")
public final class RowConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayoutCompat condition;

  @NonNull
  public final TextView loadMore;

  @NonNull
  public final ProgressBar progressBar;

  private RowConditionBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayoutCompat condition, @NonNull TextView loadMore,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.condition = condition;
    this.loadMore = loadMore;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RowConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent build LayoutParams from the
    // row's layout_ attributes while still returning the row itself rather than the parent.
    View rootView = inflater.inflate(R.layout.row_condition, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The row is added before the lookups, so it stays attached even if a lookup then fails.
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      // The id resource is spelled condiction, while the field is named condition.
      id = R.id.condiction;
      LinearLayoutCompat condition = rootView.findViewById(id);
      if (condition == null) {
        break missingId;
      }

      id = R.id.loadMore;
      TextView loadMore = rootView.findViewById(id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.pBar;
      // The progressBar field maps to the id pBar.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new RowConditionBinding((ConstraintLayout) rootView, condition, loadMore, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
