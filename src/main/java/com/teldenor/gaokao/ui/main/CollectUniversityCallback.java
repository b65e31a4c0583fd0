/*
 * Continues the chain that rebuilds the fragment's shown list. It takes one university returned by
 * a query, adds it to the collected list, and hands the remaining ids back to the fragment for the
 * next step.
 */
package com.teldenor.gaokao.ui.main;

import com.teldenor.gaokao.room.university.University;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class CollectUniversityCallback extends Lambda implements Function1 {
   final ArrayList<University> collected;
   final RushFragment fragment;
   final ArrayList<Integer> ids;

   CollectUniversityCallback(ArrayList<University> collected, RushFragment fragment, ArrayList<Integer> ids) {
      super(1);
      this.collected = collected;
      this.fragment = fragment;
      this.ids = ids;
   }

   @Override
   public Object invoke(Object item) {
      this.invoke((University)item);
      return Unit.INSTANCE;
   }

   public final void invoke(University university) {
      // A university with an empty name is skipped, so its id is left out of the collected list,
      // but the chain still goes on.
      if (university.getName().length() > 0) {
         this.collected.add(university);
      }

      RushFragment.callCollectUniversities(this.fragment, this.ids, this.collected);
   }
}
