/*
 * Shows one university's scores for the user's province, split by genre. onStart launches a
 * lifecycle-scoped coroutine that asks the repository for the scores and passes a ScoresCallback.
 * That callback fills scoresByGenre, selectedGenre and year, then calls setupTabs and
 * updateScoreList. setupTabs builds one tab per genre when more than one genre is held.
 * updateScoreList sets the tip text and puts a CourseScoreAdapter for the selected genre on the
 * list. Both helpers read the binding made in onCreateView. The university, profile and repository
 * come either from the three-argument constructor or, after the no-argument one, from onCreate.
 */
package com.teldenor.gaokao.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.teldenor.gaokao.databinding.FragmentScoreBinding;
import com.teldenor.gaokao.room.base.GaoKaoRepository;
import com.teldenor.gaokao.room.score.Score;
import com.teldenor.gaokao.room.university.University;
import com.teldenor.gaokao.setting.UserProfile;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CourseScoreFragment extends Fragment {
  private University university;

  public final University getUniversity() {
    return this.university;
  }

  private UserProfile userProfile;

  public final UserProfile getUserProfile() {
    return this.userProfile;
  }

  private GaoKaoRepository repository;

  public final GaoKaoRepository getRepository() {
    return this.repository;
  }

  /**
   * Set in onCreateView and read by the static helpers, so the callback must not run before the
   * view exists.
   */
  public FragmentScoreBinding binding;

  public final FragmentScoreBinding getBinding() {
    return this.binding;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Load the scores of this university for the user's profile.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
        CoroutineStart.DEFAULT, (scope, continuation) -> {
          // onStart runs on every start, so the scores are fetched again each time the page
          // becomes visible. The callback receives the loaded array and does all the view updates.
          getRepository().getScores(getUniversity(), getUserProfile(), new ScoresCallback(this));
          return Unit.INSTANCE;
        });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Uses the fragment's own inflater with no parent, so the container argument is not used.
    this.binding = FragmentScoreBinding.inflate(this.getLayoutInflater());
    return getBinding().getRoot();
  }

  /**
   * Maps each genre to its scores and starts as an empty map. The wildcard type lets the callback
   * store any List subtype, and getScoresByGenre casts the map back for reading.
   */
  private Map<String, ? extends List<Score>> scoresByGenre;

  /**
   * An empty string means no genre is chosen. updateScoreList then leaves the list untouched.
   */
  private String selectedGenre;

  /**
   * Shown in the tab texts and the tip. It stays 2020 until the first loaded score has a year.
   */
  private int year;

  @SuppressWarnings("unchecked")
  public final Map<String, List<Score>> getScoresByGenre() {
    return (Map<String, List<Score>>) (Map) this.scoresByGenre;
  }

  public final void setScoresByGenre(Map<String, ? extends List<Score>> scoresByGenre) {
    this.scoresByGenre = scoresByGenre;
  }

  public static final void setSelectedGenre(CourseScoreFragment fragment, String selectedGenre) {
    fragment.selectedGenre = selectedGenre;
  }

  public static final void setYear(CourseScoreFragment fragment, int year) {
    fragment.year = year;
  }

  /** Shows one tab per genre when there is more than one genre. */
  public static final void setupTabs(CourseScoreFragment fragment) {
    Map<String, ? extends List<Score>> scoresByGenre = fragment.scoresByGenre;
    // With one genre or none the tabs are hidden. With keys A and B, two tabs are shown.
    if (scoresByGenre != null && scoresByGenre.size() > 1) {
      fragment.getBinding().tabGenre.setVisibility(View.VISIBLE);
      // Each start loads again, so the tabs and listener of the last load go first.
      fragment.getBinding().tabGenre.clearOnTabSelectedListeners();
      fragment.getBinding().tabGenre.removeAllTabs();
      fragment.getBinding().tabGenre.addOnTabSelectedListener(new CourseScoreTabListener(fragment));
      // The keys are sorted as strings, so tab order does not depend on map order. Each tab's tag
      // holds its genre.
      for (String genre : kotlin.collections.CollectionsKt.sorted(kotlin.collections.CollectionsKt.toList(fragment.scoresByGenre.keySet()))) {
        // The tab text joins province, year, 年 and genre; for example, province P, year 2021 and
        // genre G give "P2021年G".
        fragment.getBinding().tabGenre.addTab(fragment.getBinding().tabGenre.newTab()
            .setText(fragment.userProfile.getProvince() + fragment.year + "年" + genre)
            .setTag(genre));
      }
    } else {
      fragment.getBinding().tabGenre.setVisibility(View.GONE);
    }
  }

  /** Shows the scores of the selected genre. */
  public static final void updateScoreList(CourseScoreFragment fragment) {
    // The tip shows province, year and genre on three lines, and is updated even when there are no
    // scores.
    fragment.getBinding().tip.setText(
        fragment.userProfile.getProvince() + "\n" + fragment.year + "\n" + fragment.selectedGenre);
    RecyclerView recyclerView = fragment.getBinding().listView;
    // If no genre is selected or the map is empty, the list keeps whatever adapter it already had.
    if (fragment.selectedGenre.length() > 0 && !fragment.scoresByGenre.isEmpty()) {
      List<Score> scores = fragment.scoresByGenre.get(fragment.selectedGenre);
      RecyclerView.Adapter adapter;
      // A selected genre missing from the map sets a null adapter, which empties the list.
      if (scores == null) {
        adapter = null;
      } else {
        adapter = new CourseScoreAdapter(scores);
        adapter.notifyDataSetChanged();
      }
      recyclerView.setAdapter(adapter);
    }
  }

  public CourseScoreFragment(University university, UserProfile userProfile, GaoKaoRepository repository) {
    super();
    this.university = university;
    this.userProfile = userProfile;
    this.repository = repository;
    this.scoresByGenre = kotlin.collections.MapsKt.emptyMap();
    this.selectedGenre = "";
    this.year = 2020;
  }

  // The fragment manager builds the page this way again after the screen is recreated; onCreate
  // then takes the university from the arguments and the app's profile and repository.
  public CourseScoreFragment() {
    this(null, null, null);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A null profile marks construction through the no-argument path. requireArguments throws if
    // no arguments were set, and the "university" entry is read as a Serializable.
    if (userProfile == null) {
      UniversityApplication application = (UniversityApplication) requireActivity().getApplication();
      university = (University) requireArguments().getSerializable("university");
      userProfile = application.getUserProfile();
      repository = application.getRepository();
    }
  }
}
