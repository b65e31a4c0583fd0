/*
 * Lists enrollment-plan entries (course, batch, duration and number enrolled) in a RecyclerView,
 * one row per list element. onCreateViewHolder inflates a RowEnrollBinding row into an
 * EnrollViewHolder, and onBindViewHolder casts the holder back and binds the entry at that
 * position. The course-group and requirement views are shown or hidden for every row, so recycled
 * rows carry no stale values. This follows the same layout rules as the score list.
 */
package com.teldenor.gaokao.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldenor.gaokao.adapter.BaseViewHolder;
import com.teldenor.gaokao.databinding.RowEnrollBinding;
import com.teldenor.gaokao.room.enroll.Enroll;

import java.util.List;

public final class EnrollAdapter extends RecyclerView.Adapter<BaseViewHolder<Enroll>> {
  /**
   * Kept by reference; its size is the row count, so later changes to the list need a notify call.
   */
  private final List<Enroll> enrolls;

  @Override
  public EnrollAdapter.EnrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new EnrollAdapter.EnrollViewHolder(RowEnrollBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override
  public void onBindViewHolder(BaseViewHolder<Enroll> holder, int position) {
    ((EnrollAdapter.EnrollViewHolder) holder).bind(this.enrolls.get(position));
  }

  @Override
  public int getItemCount() {
     return this.enrolls.size();
  }


  public EnrollAdapter(List<Enroll> data) {
     super();
     this.enrolls = data;
  }

  public static final class EnrollViewHolder extends BaseViewHolder<Enroll> {
    private RowEnrollBinding binding;

    public void bind(Enroll item) {
      this.binding.course.setText(item.getCourse());
      this.binding.genre.setText(item.getBatch());
      this.binding.duration.setText(item.getDuration());
      // The count is turned into text with String.valueOf before it is set.
      this.binding.enroll.setText(String.valueOf(item.getEnroll()));
      // The container is hidden only when both the group and the requirement are null.
      if (item.getCourse_group() == null && item.getCourse_req() == null) {
        this.binding.courseContainer.setVisibility(View.GONE);
      } else {
        this.binding.courseContainer.setVisibility(View.VISIBLE);
        // A recycled row may hold the last item's texts, so a missing value's view is hidden.
        this.binding.courseGroup.setVisibility(item.getCourse_group() != null ? View.VISIBLE : View.GONE);
        this.binding.courseReq.setVisibility(item.getCourse_req() != null ? View.VISIBLE : View.GONE);
        if (item.getCourse_group() != null) {
          this.binding.courseGroup.setText(item.getCourse_group());
        }

        if (item.getCourse_req() != null) {
          this.binding.courseReq.setText(item.getCourse_req());
        }
      }
    }

    public EnrollViewHolder(RowEnrollBinding viewBinding) {
      super(viewBinding.getRoot());
      this.binding = viewBinding;
    }
  }
}
