/*
 * Binds the fragment_scoreline layout, a LinearLayoutCompat root with two LineChart views and a
 * TabLayout. inflate inflates the layout without a parent and resolves chart_order, chart_score
 * and tab_genre in that order. A missing view stops the search and throws a NullPointerException
 * carrying its resource name, so a returned binding always holds all three views.
 */
package com.teldenor.gaokao.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.teldenor.gaokao.R;

@SuppressWarnings("all")
public final class FragmentScorelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  /**
   * A MPAndroidChart LineChart found under chart_order; chartScore below comes from chart_score,
   * so swapping those ids in the layout swaps the two fields.
   */
  @NonNull
  public final LineChart chartOrder;

  @NonNull
  public final LineChart chartScore;

  @NonNull
  public final TabLayout tabGenre;

  private FragmentScorelineBinding(@NonNull LinearLayoutCompat root, @NonNull LineChart chartOrder,
      @NonNull LineChart chartScore, @NonNull TabLayout tabGenre) {
    this.root = root;
    this.chartOrder = chartOrder;
    this.chartScore = chartScore;
    this.tabGenre = tabGenre;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static FragmentScorelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent returns the LinearLayoutCompat root detached, with its layout_
    // attributes unapplied until a container adds it.
    View rootView = inflater.inflate(R.layout.fragment_scoreline, null, false);
    int id;
    missingId: {
      id = R.id.chart_order;
      LineChart chartOrder = rootView.findViewById(id);
      if (chartOrder == null) {
        break missingId;
      }

      id = R.id.chart_score;
      LineChart chartScore = rootView.findViewById(id);
      if (chartScore == null) {
        break missingId;
      }

      id = R.id.tab_genre;
      TabLayout tabGenre = rootView.findViewById(id);
      if (tabGenre == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat fails with ClassCastException if the layout root is any
      // other type.
      return new FragmentScorelineBinding((LinearLayoutCompat) rootView, chartOrder, chartScore,
          tabGenre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
