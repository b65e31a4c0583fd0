/*
 * Inflates component_score into a caller-supplied parent and exposes its legend, two score and two
 * tip text views. The parent itself serves as the binding's root, since no separate tree is
 * returned.
 */
package com.teldenor.gaokao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teldenor.gaokao.R;

public final class ComponentScoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView legend;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView score2;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tip2;

  private ComponentScoreBinding(@NonNull View rootView, @NonNull TextView legend,
      @NonNull TextView score, @NonNull TextView score2, @NonNull TextView tip,
      @NonNull TextView tip2) {
    this.rootView = rootView;
    this.legend = legend;
    this.score = score;
    this.score2 = score2;
    this.tip = tip;
    this.tip2 = tip2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentScoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, so calling this twice on one parent adds a
    // second set of views, and findViewById then returns whichever match it reaches first.
    inflater.inflate(R.layout.component_score, parent);
    // The layout is merged into the parent, so the views are looked up there.
    int id;
    missingId: {
      id = R.id.text_legend;
      // Searching the parent also matches views it held before, so a pre-existing child with id
      // text_legend, or any later id here, can be bound instead.
      TextView legend = parent.findViewById(id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.text_score;
      TextView score = parent.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.text_score_2;
      TextView score2 = parent.findViewById(id);
      if (score2 == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView tip = parent.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.text_tip_2;
      TextView tip2 = parent.findViewById(id);
      if (tip2 == null) {
        break missingId;
      }

      // parent is stored as the root, so getRoot returns the caller's ViewGroup, not a view
      // created here.
      return new ComponentScoreBinding(parent, legend, score, score2, tip, tip2);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
