/*
 * Lists a university's score rows (course, batch, lowest score and lowest rank) in a RecyclerView,
 * one row per list element. onCreateViewHolder inflates a RowScoreBinding row into a
 * CourseScoreViewHolder, and onBindViewHolder casts the holder back and binds the score at that
 * position. The course-group and course-requirement views are shown or hidden per row, because
 * recycled rows keep the visibility and text of the last score they showed.
 */
package com.teldenor.gaokao.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldenor.gaokao.adapter.BaseViewHolder;
import com.teldenor.gaokao.databinding.RowScoreBinding;
import com.teldenor.gaokao.room.score.Score;

import java.util.List;

public final class CourseScoreAdapter extends RecyclerView.Adapter<BaseViewHolder<Score>> {
  /**
   * Kept by reference; getItemCount reads its size on each call.
   */
  private final List<Score> scores;

  @Override
  public CourseScoreAdapter.CourseScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
     return new CourseScoreAdapter.CourseScoreViewHolder(RowScoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override
  public void onBindViewHolder(BaseViewHolder<Score> holder, int position) {
     ((CourseScoreAdapter.CourseScoreViewHolder) holder).bind(this.scores.get(position));
  }

  @Override
  public int getItemCount() {
     return this.scores.size();
  }

  public CourseScoreAdapter(List<Score> data) {
     super();
     this.scores = data;
  }

  public static final class CourseScoreViewHolder extends BaseViewHolder<Score> {
     private RowScoreBinding binding;

     public void bind(Score item) {
        this.binding.course.setText(item.getCourse());
        this.binding.genre.setText(item.getBatch());
        this.binding.score.setText(String.valueOf(item.getLow_score()));
        this.binding.order.setText(String.valueOf(item.getLow_order()));
        // The whole container hides only when both values are null. Otherwise each view is set
        // both ways, so a row that once showed a group does not keep it for a score without one.
        if (item.getCourse_group() == null && item.getCourse_req() == null) {
          this.binding.courseContainer.setVisibility(View.GONE);
        } else {
          this.binding.courseContainer.setVisibility(View.VISIBLE);
          if (item.getCourse_group() != null) {
            this.binding.courseGroup.setText(item.getCourse_group());
            this.binding.courseGroup.setVisibility(View.VISIBLE);
          } else {
            this.binding.courseGroup.setVisibility(View.GONE);
          }

          if (item.getCourse_req() != null) {
            this.binding.courseReq.setText(item.getCourse_req());
            this.binding.courseReq.setVisibility(View.VISIBLE);
          } else {
            this.binding.courseReq.setVisibility(View.GONE);
          }
        }

     }

     public CourseScoreViewHolder(RowScoreBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
     }
  }
}
