/*
 * Receives the scores loaded for a university and groups them by genre into the fragment. The
 * groups are then cut down to the user's own genre if scores exist for it. The first remaining
 * genre becomes the selected genre, and the first score of that group supplies the year. Finally
 * the tabs and list are rebuilt. An empty array skips the grouping, so the fragment keeps its
 * earlier map, selected genre and year, but the views are still refreshed.
 */
package com.teldenor.gaokao.ui.main;

import com.teldenor.gaokao.room.score.Score;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Groups the loaded scores by genre and refreshes the fragment. */
final class ScoresCallback extends Lambda<Unit> implements Function1<Score[], Unit> {
  final CourseScoreFragment courseFragment;

  ScoresCallback(CourseScoreFragment fragment) {
     // The 1 is the function's arity: invoke takes one argument.
     super(1);
     this.courseFragment = fragment;
  }

  @Override
  public Unit invoke(Score[] scores) {
     if (scores.length != 0) {
        // A LinkedHashMap keeps genres in the order they first appear, which later decides which
        // genre is selected first.
        Map<String, List<Score>> scoresByGenre = new LinkedHashMap<>();
        for (Score score : scores) {
           // String.valueOf turns each genre into a key, and a null genre becomes the key "null".
           String genre = String.valueOf(score.getGenre());
           List<Score> genreScores = scoresByGenre.get(genre);
           if (genreScores == null) {
              genreScores = new ArrayList<>();
              scoresByGenre.put(genre, genreScores);
           }
           genreScores.add(score);
        }
        courseFragment.setScoresByGenre(scoresByGenre);

        // Keep only the user's own genre when there are scores for it.
        Map<String, List<Score>> userGenreScores = new LinkedHashMap<>();
        for (Map.Entry<String, List<Score>> entry : courseFragment.getScoresByGenre().entrySet()) {
           if (Objects.equals(entry.getKey(), courseFragment.getUserProfile().getGenre())) {
              userGenreScores.put(entry.getKey(), entry.getValue());
           }
        }

        // With groups A and B and user genre B, only B is kept, so the tabs hide. With user genre
        // C, both groups stay.
        if (userGenreScores.size() > 0) {
           courseFragment.setScoresByGenre(userGenreScores);
        }

        // The first key is the user's genre if it matched, otherwise the first genre in the order
        // the scores arrived.
        CourseScoreFragment.setSelectedGenre(courseFragment,
            kotlin.collections.CollectionsKt.first(courseFragment.getScoresByGenre().keySet()));
        // The year comes from the first score of the first group. A null year keeps the year the
        // fragment already had.
        if (kotlin.collections.CollectionsKt.first(kotlin.collections.CollectionsKt.first(courseFragment.getScoresByGenre().values())).getYear() != null) {
           Integer year = kotlin.collections.CollectionsKt.first(kotlin.collections.CollectionsKt.first(courseFragment.getScoresByGenre().values())).getYear();
           CourseScoreFragment.setYear(courseFragment, year);
        }
     }

     // These run even for an empty array, so the tip and tab state always reflect the current
     // fields.
     CourseScoreFragment.setupTabs(courseFragment);
     CourseScoreFragment.updateScoreList(courseFragment);
     return Unit.INSTANCE;
  }
}
