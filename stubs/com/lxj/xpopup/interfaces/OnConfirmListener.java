// Stand-in for XPopup's OnConfirmListener: only the members this app calls.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
