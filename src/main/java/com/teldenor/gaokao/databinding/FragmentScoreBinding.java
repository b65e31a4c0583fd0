/*
 * Binds the fragment_score layout: a ConstraintLayout root holding a RecyclerView list, a
 * TabLayout and a tip TextView. inflate builds the layout without a parent, then finds listView,
 * tab_genre and tip in that order. It hands all three to the constructor only if none is missing;
 * otherwise it names the first absent id in a NullPointerException.
 */
package com.teldenor.gaokao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.teldenor.gaokao.R;

@SuppressWarnings("all")
public final class FragmentScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView listView;

  /**
   * The tab strip is looked up under tab_genre, the same id name FragmentScorelineBinding uses in
   * its own layout.
   */
  @NonNull
  public final TabLayout tabGenre;

  @NonNull
  public final TextView tip;

  private FragmentScoreBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView listView,
      @NonNull TabLayout tabGenre, @NonNull TextView tip) {
    this.root = root;
    this.listView = listView;
    this.tabGenre = tabGenre;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentScoreBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_score, null, false);
    int id;
    // The labeled block lets each failed check leave with id pointing at the missing view. For
    // example, a layout lacking tip breaks out with id equal to R.id.tip after listView and
    // tab_genre were found.
    missingId: {
      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tab_genre;
      TabLayout tabGenre = rootView.findViewById(id);
      if (tabGenre == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of fragment_score is not a
      // ConstraintLayout.
      return new FragmentScoreBinding((ConstraintLayout) rootView, listView, tabGenre, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
