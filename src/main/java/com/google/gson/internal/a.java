package com.google.gson.internal;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversion for views.
 */
public final class a {
    private a() {
    }

    /** Converts dp to whole pixels on the context's display: 4 dp at density 2 gives 8. */
    public static int h(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
