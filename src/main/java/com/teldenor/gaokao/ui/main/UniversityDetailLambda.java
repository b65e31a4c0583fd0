package com.teldenor.gaokao.ui.main;

import com.teldenor.gaokao.room.university.University;

import d.k;
import d.o.b.l;

final class UniversityDetailLambda extends d.o.c.j implements l {
    final UniversityDetail detail;

    UniversityDetailLambda(UniversityDetail universityDetail) {
        super(1);
        this.detail = universityDetail;
    }

    @Override
    public Object invoke(Object o) {
        // A non-University argument throws ClassCastException.
        University university = (University) o;
        d.o.c.i.e(university, "u");
        // The university is stored before bindContent, which binds from it.
        UniversityDetail.setUniversity(this.detail, university);
        this.detail.bindContent();
        return k.a;
    }
}
