// Stand-in for XPopup's BasePopupView: only the members this app calls.
// Each popup is shown as a plain android.app.AlertDialog.
package com.lxj.xpopup.core;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public abstract class BasePopupView {
    protected final Context context;
    private final boolean cancelOnBack;
    private final boolean cancelOnTouchOutside;
    private final int height;

    protected BasePopupView(Context context, boolean cancelOnBack, boolean cancelOnTouchOutside,
            int height) {
        this.context = context;
        this.cancelOnBack = cancelOnBack;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        this.height = height;
    }

    /** Puts this popup's title, content and buttons or items into the dialog builder. */
    protected abstract void fill(AlertDialog.Builder builder);

    public BasePopupView show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        fill(builder);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(cancelOnBack);
        dialog.setCanceledOnTouchOutside(cancelOnBack && cancelOnTouchOutside);
        dialog.show();
        Window window = dialog.getWindow();
        if (height > 0 && window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        }
        return this;
    }
}
