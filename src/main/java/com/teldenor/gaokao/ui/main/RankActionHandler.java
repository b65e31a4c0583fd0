/*
 * Applies a row action to two lists at once: the profile's id list for the given category and the
 * fragment's shown list. It then tells the adapter which rows changed. Each branch reads the id
 * list from the profile, edits it, passes it back to the matching setter, makes the same edit to
 * the shown list and notifies the adapter. One position indexes both lists, so the code relies on
 * them having the same order and length.
 */
package com.teldenor.gaokao.ui.main;

import com.teldenor.gaokao.adapter.UniversityAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collections;

// action selects what is done (0 removes, 1 moves down, 2 moves up);
// the category argument selects the rush, stable or safe list.
public final class RankActionHandler extends Lambda implements Function3 {
   /**
    * Fixed at construction, so the fragment builds one handler per action and gives each to a
    * different adapter callback.
    */
   public final int action;
   public final RushFragment fragment;
   /**
    * The adapter whose rows are notified after each edit of the fragment's shown list.
    */
   public final UniversityAdapter adapter;

   public RankActionHandler(int action, RushFragment fragment, UniversityAdapter adapter) {
      super(3);
      this.action = action;
      this.fragment = fragment;
      this.adapter = adapter;
   }

   /**
    * The first argument is never read. The position indexes both lists, and the category picks
    * which profile list is edited, whatever category the fragment itself shows.
    */
   public final void invoke(int ignored, int position, int category) {
      int size;
      switch (this.action) {
         // Removal takes the item out of both lists. Every row from the removed position to the
         // new end is then marked changed, so those rows rebind at their new positions.
         case 0:
            switch (category) {
               case 0:
                  // The edited id list is passed back to the profile's setter before the shown
                  // list is changed.
                  ArrayList<Integer> rushIds = this.fragment.getUserProfile().getRushUniversitys();
                  rushIds.remove(position);
                  this.fragment.getUserProfile().setRushUniversitys(rushIds);
                  RushFragment.getUniversities(this.fragment).remove(position);
                  this.adapter.notifyItemRemoved(position);
                  size = RushFragment.getUniversities(this.fragment).size();
                  // Removing the last row leaves the position equal to the new size, so there are
                  // no later rows to refresh.
                  if (position < size) {
                     // Notifies the rows from the position up to size minus one. For example,
                     // removing position 1 from five rows leaves a size of 4, so rows 1, 2 and 3
                     // are notified.
                     while(true) {
                        int changed = position++;
                        this.adapter.notifyItemChanged(changed);
                        if (position >= size) {
                           break;
                        }
                     }
                  }
                  break;
               case 1:
                  ArrayList<Integer> stableIds = this.fragment.getUserProfile().getStableUniversitys();
                  stableIds.remove(position);
                  this.fragment.getUserProfile().setStableUniversitys(stableIds);
                  RushFragment.getUniversities(this.fragment).remove(position);
                  this.adapter.notifyItemRemoved(position);
                  size = RushFragment.getUniversities(this.fragment).size();
                  if (position < size) {
                     while(true) {
                        int changed = position++;
                        this.adapter.notifyItemChanged(changed);
                        if (position >= size) {
                           break;
                        }
                     }
                  }
                  break;
               case 2:
                  ArrayList<Integer> safeIds = this.fragment.getUserProfile().getSafeUniversitys();
                  safeIds.remove(position);
                  this.fragment.getUserProfile().setSafeUniversitys(safeIds);
                  RushFragment.getUniversities(this.fragment).remove(position);
                  this.adapter.notifyItemRemoved(position);
                  size = RushFragment.getUniversities(this.fragment).size();
                  if (position < size) {
                     while(true) {
                        int changed = position++;
                        this.adapter.notifyItemChanged(changed);
                        if (position >= size) {
                           break;
                        }
                     }
                  }
            }
            break;
         // Moving down is skipped for the last row, because there is no row below to swap with.
         // For example, with three rows position 2 is ignored, while position 1 swaps with
         // position 2.
         case 1:
            switch (category) {
               case 0:
                  if (position < RushFragment.getUniversities(this.fragment).size() - 1) {
                     ArrayList<Integer> rushIds = this.fragment.getUserProfile().getRushUniversitys();
                     Collections.swap(rushIds, position, position + 1);
                     this.fragment.getUserProfile().setRushUniversitys(rushIds);
                     Collections.swap(RushFragment.getUniversities(this.fragment), position, position + 1);
                     // Both swapped rows, at the position and the position plus one, are redrawn
                     // in one range notification.
                     this.adapter.notifyItemRangeChanged(position, 2);
                  }
                  break;
               case 1:
                  if (position < RushFragment.getUniversities(this.fragment).size() - 1) {
                     ArrayList<Integer> stableIds = this.fragment.getUserProfile().getStableUniversitys();
                     Collections.swap(stableIds, position, position + 1);
                     this.fragment.getUserProfile().setStableUniversitys(stableIds);
                     Collections.swap(RushFragment.getUniversities(this.fragment), position, position + 1);
                     this.adapter.notifyItemRangeChanged(position, 2);
                  }
                  break;
               case 2:
                  if (position < RushFragment.getUniversities(this.fragment).size() - 1) {
                     ArrayList<Integer> safeIds = this.fragment.getUserProfile().getSafeUniversitys();
                     Collections.swap(safeIds, position, position + 1);
                     this.fragment.getUserProfile().setSafeUniversitys(safeIds);
                     Collections.swap(RushFragment.getUniversities(this.fragment), position, position + 1);
                     this.adapter.notifyItemRangeChanged(position, 2);
                  }
            }
            break;
         // Moving up is skipped for the first row. Otherwise the row swaps with the one above, and
         // the range starts at the position minus one so it covers both rows.
         case 2:
            switch (category) {
               case 0:
                  if (position > 0) {
                     ArrayList<Integer> rushIds = this.fragment.getUserProfile().getRushUniversitys();
                     Collections.swap(rushIds, position, position - 1);
                     this.fragment.getUserProfile().setRushUniversitys(rushIds);
                     Collections.swap(RushFragment.getUniversities(this.fragment), position, position - 1);
                     this.adapter.notifyItemRangeChanged(position - 1, 2);
                  }
                  break;
               case 1:
                  if (position > 0) {
                     ArrayList<Integer> stableIds = this.fragment.getUserProfile().getStableUniversitys();
                     Collections.swap(stableIds, position, position - 1);
                     this.fragment.getUserProfile().setStableUniversitys(stableIds);
                     Collections.swap(RushFragment.getUniversities(this.fragment), position, position - 1);
                     this.adapter.notifyItemRangeChanged(position - 1, 2);
                  }
                  break;
               case 2:
                  if (position > 0) {
                     ArrayList<Integer> safeIds = this.fragment.getUserProfile().getSafeUniversitys();
                     Collections.swap(safeIds, position, position - 1);
                     this.fragment.getUserProfile().setSafeUniversitys(safeIds);
                     Collections.swap(RushFragment.getUniversities(this.fragment), position, position - 1);
                     this.adapter.notifyItemRangeChanged(position - 1, 2);
                  }
            }
            break;
         default:
            throw null;
      }

   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      this.invoke(((Number)first).intValue(), ((Number)second).intValue(), ((Number)third).intValue());
      return Unit.INSTANCE;
   }
}
