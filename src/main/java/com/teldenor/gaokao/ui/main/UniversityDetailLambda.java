/*
 * A one-argument Kotlin function that takes a University, stores it on a UniversityDetail and then
 * redraws that detail's content, always returning Unit.
 */
package com.teldenor.gaokao.ui.main;

import com.teldenor.gaokao.room.university.University;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class UniversityDetailLambda extends kotlin.jvm.internal.Lambda implements Function1 {
    final UniversityDetail detail;

    UniversityDetailLambda(UniversityDetail universityDetail) {
        super(1);
        this.detail = universityDetail;
    }

    @Override
    public Object invoke(Object item) {
        // The cast throws ClassCastException for an argument that is not a University, and a null
        // argument fails the check below.
        University university = (University) item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(university, "u");
        // The university is set first so bindContent draws the new one.
        UniversityDetail.setUniversity(this.detail, university);
        this.detail.bindContent();
        return Unit.INSTANCE;
    }
}
