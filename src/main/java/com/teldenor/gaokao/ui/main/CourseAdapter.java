/*
 * Shows a fixed array of courses in a RecyclerView, one row per element. onCreateViewHolder
 * inflates a RowCourseBinding row and wraps it in CourseViewHolder. onBindViewHolder casts the
 * holder back to that type and binds the course at the given position, so every holder it receives
 * must come from onCreateViewHolder.
 */
package com.teldenor.gaokao.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldenor.gaokao.adapter.BaseViewHolder;
import com.teldenor.gaokao.databinding.RowCourseBinding;
import com.teldenor.gaokao.room.course.Course;

public final class CourseAdapter extends RecyclerView.Adapter<BaseViewHolder<Course>> {
  /**
   * Held as passed in. The row count is its length, so changing the array needs a notify call on
   * the adapter.
   */
  private final Course[] courses;

  @Override
  public CourseAdapter.CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
     return new CourseAdapter.CourseViewHolder(RowCourseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override
  public void onBindViewHolder(BaseViewHolder<Course> holder, int position) {
     ((CourseAdapter.CourseViewHolder) holder).bind(this.courses[position]);
  }

  @Override
  public int getItemCount() {
     return this.courses.length;
  }

  public CourseAdapter(Course[] data) {
     super();
     this.courses = data;
  }

  public static final class CourseViewHolder extends BaseViewHolder<Course> {
     private RowCourseBinding binding;

     public void bind(Course item) {
        this.binding.course.setText(item.getName());
        // Appends 年 to the duration, so a duration of 4 shows as "4年".
        this.binding.duration.setText(item.getDuration() + "年");
        Integer importance = item.getImportance();
        // Holders are recycled, so every bind must set the badge both ways. A null importance
        // hides it, as does any value but 1.
        if (importance != null && importance == 1) {
          this.binding.importance.setVisibility(View.VISIBLE);
        } else {
          this.binding.importance.setVisibility(View.GONE);
        }

        Integer featured = item.getFeatured();
        // The featured badge follows the same rule as the importance badge: only the value 1 shows
        // it, and both branches set it.
        if (featured != null && featured == 1) {
           this.binding.feature.setVisibility(View.VISIBLE);
           return;
        }

        this.binding.feature.setVisibility(View.GONE);
     }

     public CourseViewHolder(RowCourseBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
     }
  }
}
