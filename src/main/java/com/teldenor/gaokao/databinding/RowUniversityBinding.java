/*
 * Gives typed access to the views of the row_university layout, which shows one university with
 * its name, location, image, buttons and three ScoreComponent views. The static inflate method
 * inflates the layout and, if asked, adds it to the parent. It then looks up each child in a fixed
 * order and throws on the first ID it cannot find. The constructor runs only when all lookups
 * succeed, and the root is stored twice, as rootView and as rootLayout.
 */
package com.teldenor.gaokao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldenor.gaokao.R;
import com.teldenor.gaokao.component.ScoreComponent;

/**
 *   layout : row_university.xml <br>
 *     id -> R.layout.row_university
 */
public final class RowUniversityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnAdd;

  @NonNull
  public final ImageView btnFun;

  @NonNull
  public final TextView btnText;

  /**
   * Filled from the view whose ID is imageView, so this field's name differs from the layout ID.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView location;

  /**
   * ScoreComponent is a custom view type; the lookup result is cast to it on assignment, so a view
   * with this ID of another type throws ClassCastException.
   */
  @NonNull
  public final ScoreComponent lowOrderConainer;

  @NonNull
  public final ScoreComponent lowScoreConainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout propertyContainer;

  @NonNull
  public final ScoreComponent rateConainer;

  @NonNull
  public final LinearLayoutCompat scoreContainer;

  @NonNull
  public final TextView textInfo;

  /**
   * Set to the same root view as rootView, so code can reach the layout through this public field
   * as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private RowUniversityBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat btnAdd,
      @NonNull ImageView btnFun, @NonNull TextView btnText, @NonNull ImageView image,
      @NonNull TextView location, @NonNull ScoreComponent lowOrderConainer,
      @NonNull ScoreComponent lowScoreConainer, @NonNull TextView name,
      @NonNull LinearLayout propertyContainer, @NonNull ScoreComponent rateConainer,
      @NonNull LinearLayoutCompat scoreContainer, @NonNull TextView textInfo,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnFun = btnFun;
    this.btnText = btnText;
    this.image = image;
    this.location = location;
    this.lowOrderConainer = lowOrderConainer;
    this.lowScoreConainer = lowScoreConainer;
    this.name = name;
    this.propertyContainer = propertyContainer;
    this.rateConainer = rateConainer;
    this.scoreContainer = scoreContainer;
    this.textInfo = textInfo;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; with
   * false, parent may be null and the caller attaches the row.
   */
  @NonNull
  public static RowUniversityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which the lookups and the
    // ConstraintLayout cast depend on.
    View root = inflater.inflate(R.layout.row_university, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // A break skips the return and exits with id holding the ID that was not found; if btn_add and
    // btn_fun exist but btn_text does not, id equals R.id.btn_text at the throw.
    missingId: {
      id = R.id.btn_add;
      LinearLayoutCompat btnAdd = root.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_fun;
      ImageView btnFun = root.findViewById(id);
      if (btnFun == null) {
        break missingId;
      }

      id = R.id.btn_text;
      TextView btnText = root.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView image = root.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = root.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.low_order_conainer;
      ScoreComponent lowOrderConainer = root.findViewById(id);
      if (lowOrderConainer == null) {
        break missingId;
      }

      id = R.id.low_score_conainer;
      ScoreComponent lowScoreConainer = root.findViewById(id);
      if (lowScoreConainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = root.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.property_container;
      LinearLayout propertyContainer = root.findViewById(id);
      if (propertyContainer == null) {
        break missingId;
      }

      id = R.id.rate_conainer;
      ScoreComponent rateConainer = root.findViewById(id);
      if (rateConainer == null) {
        break missingId;
      }

      id = R.id.score_container;
      LinearLayoutCompat scoreContainer = root.findViewById(id);
      if (scoreContainer == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = root.findViewById(id);
      if (textInfo == null) {
        break missingId;
      }

      // The root view is both the binding root and the row's layout.
      ConstraintLayout rootLayout = (ConstraintLayout) root;
      // The same root is passed twice, once for rootView and once for rootLayout.
      return new RowUniversityBinding(rootLayout, btnAdd, btnFun, btnText, image,
          location, lowOrderConainer, lowScoreConainer, name, propertyContainer, rateConainer,
          scoreContainer, textInfo, rootLayout);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
