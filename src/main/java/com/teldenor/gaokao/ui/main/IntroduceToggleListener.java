/*
 * Switches the introduction text between a collapsed and an expanded state on each click, using
 * the current layout height of the binding's web view as the only state flag.
 */
package com.teldenor.gaokao.ui.main;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public final class IntroduceToggleListener implements View.OnClickListener {
    public final IntroduceFragment introduceFragment;

    public IntroduceToggleListener(IntroduceFragment introduceFragment) {
        this.introduceFragment = introduceFragment;
    }

    @Override
    public final void onClick(View view) {
        // WRAP_CONTENT means the text is expanded, so this click collapses it to 80dp (240 px at
        // density 3) and three lines.
        if (introduceFragment.getBinding().web.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            introduceFragment.getBinding().web.getLayoutParams().height =
                    (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 80F, introduceFragment.requireContext().getResources().getDisplayMetrics()
                    );
            introduceFragment.getBinding().web.setMaxLines(3);
        } else {
            introduceFragment.getBinding().web.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            introduceFragment.getBinding().web.setMaxLines(1000);
        }
        // The height is changed on the existing LayoutParams object, and that alone does not start
        // a new layout pass.
        introduceFragment.getBinding().web.requestLayout();
    }
}
