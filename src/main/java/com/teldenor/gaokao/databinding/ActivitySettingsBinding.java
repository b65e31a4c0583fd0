/*
 * Inflates activity_settings inside a ScrollView root and exposes two line charts, the genre,
 * order, province and score text views with their ConstraintLayout containers, and two further
 * text views. inflate looks up twenty-five views in a fixed order and throws, naming the first
 * missing one, before the private constructor is reached. The constructor receives all twenty-five
 * but keeps twelve of them as public fields. The description texts, the four icons, t1 to t4 and
 * text_tip must still be present for inflate to succeed.
 */
package com.teldenor.gaokao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.teldenor.gaokao.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound to R.id.chart_1; chart2 likewise comes from chart_2, and text1 and text2 from text_1 and
   * text_2.
   */
  @NonNull
  public final LineChart chart1;

  @NonNull
  public final LineChart chart2;

  /**
   * The genre text view and genreContainer come from the ids genre and genre_container; order,
   * province and score follow the same name and _container pattern.
   */
  @NonNull
  public final TextView genre;

  @NonNull
  public final ConstraintLayout genreContainer;

  @NonNull
  public final TextView order;

  @NonNull
  public final ConstraintLayout orderContainer;

  @NonNull
  public final TextView province;

  @NonNull
  public final ConstraintLayout provinceContainer;

  @NonNull
  public final TextView score;

  @NonNull
  public final ConstraintLayout scoreContainer;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * genreDesc, orderDesc, provinceDesc, scoreDesc, icon1 to icon4, t1 to t4 and textTip are not
   * stored, so code needing them must call findViewById on getRoot().
   */
  private ActivitySettingsBinding(@NonNull ScrollView rootView, @NonNull LineChart chart1,
      @NonNull LineChart chart2, @NonNull TextView genre, @NonNull ConstraintLayout genreContainer,
      @NonNull TextView genreDesc, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull TextView order,
      @NonNull ConstraintLayout orderContainer, @NonNull TextView orderDesc,
      @NonNull TextView province, @NonNull ConstraintLayout provinceContainer,
      @NonNull TextView provinceDesc, @NonNull TextView score,
      @NonNull ConstraintLayout scoreContainer, @NonNull TextView scoreDesc, @NonNull TextView t1,
      @NonNull TextView t2, @NonNull TextView t3, @NonNull TextView t4, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView textTip) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.chart2 = chart2;
    this.genre = genre;
    this.genreContainer = genreContainer;
    this.order = order;
    this.orderContainer = orderContainer;
    this.province = province;
    this.provinceContainer = provinceContainer;
    this.score = score;
    this.scoreContainer = scoreContainer;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the ScrollView is created detached, and its layout_ attributes stay
    // unapplied until it is attached.
    View rootView = inflater.inflate(R.layout.activity_settings, null, false);
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in this order; when several views are missing, the one earliest here, such as
      // chart_1 ahead of text_tip, is the one reported.
      id = R.id.chart_1;
      LineChart chart1 = rootView.findViewById(id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.chart_2;
      LineChart chart2 = rootView.findViewById(id);
      if (chart2 == null) {
        break missingId;
      }

      id = R.id.genre;
      TextView genre = rootView.findViewById(id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.genre_container;
      ConstraintLayout genreContainer = rootView.findViewById(id);
      if (genreContainer == null) {
        break missingId;
      }

      id = R.id.genreDesc;
      TextView genreDesc = rootView.findViewById(id);
      if (genreDesc == null) {
        break missingId;
      }

      // The four icons are checked one by one, so a missing icon is named individually in the
      // error.
      id = R.id.icon1;
      ImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = rootView.findViewById(id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = rootView.findViewById(id);
      if (order == null) {
        break missingId;
      }

      id = R.id.order_container;
      ConstraintLayout orderContainer = rootView.findViewById(id);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.orderDesc;
      TextView orderDesc = rootView.findViewById(id);
      if (orderDesc == null) {
        break missingId;
      }

      id = R.id.province;
      TextView province = rootView.findViewById(id);
      if (province == null) {
        break missingId;
      }

      id = R.id.province_container;
      ConstraintLayout provinceContainer = rootView.findViewById(id);
      if (provinceContainer == null) {
        break missingId;
      }

      id = R.id.provinceDesc;
      TextView provinceDesc = rootView.findViewById(id);
      if (provinceDesc == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_container;
      ConstraintLayout scoreContainer = rootView.findViewById(id);
      if (scoreContainer == null) {
        break missingId;
      }

      id = R.id.scoreDesc;
      TextView scoreDesc = rootView.findViewById(id);
      if (scoreDesc == null) {
        break missingId;
      }

      // t1 to t4 use the bare ids t1 to t4, separate from text_1 and text_2 below.
      id = R.id.t1;
      TextView t1 = rootView.findViewById(id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = rootView.findViewById(id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = rootView.findViewById(id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView t4 = rootView.findViewById(id);
      if (t4 == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // text_tip is the last required view; only after it is found does control reach the
      // constructor.
      id = R.id.text_tip;
      TextView textTip = rootView.findViewById(id);
      if (textTip == null) {
        break missingId;
      }

      // A root element other than ScrollView makes this cast throw ClassCastException.
      return new ActivitySettingsBinding((ScrollView) rootView, chart1, chart2, genre,
          genreContainer, genreDesc, icon1, icon2, icon3, icon4, order, orderContainer, orderDesc,
          province, provinceContainer, provinceDesc, score, scoreContainer, scoreDesc, t1, t2, t3,
          t4, text1, text2, textTip);
    }
    // id holds the last attempted lookup, so a missing icon3 yields com.teldenor.gaokao:id/icon3
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as getRoot, typed as ScrollView so callers can scroll it without a
   * cast.
   */
  @NonNull
  public ScrollView getRootLayout() {
    return rootView;
  }
}
