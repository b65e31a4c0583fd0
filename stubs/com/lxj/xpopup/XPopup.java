// Stand-in for XPopup's XPopup and XPopup.Builder: only the members this app calls.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public final class XPopup {
    private XPopup() {
    }

    /**
     * Each popup here is an AlertDialog filled through an AlertDialog.Builder, not one of the
     * library's own popup views.
     */
    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private int popupHeight = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder popupHeight(int height) {
            popupHeight = height;
            return this;
        }

        /** The anchor is ignored: the list still shows as a dialog. */
        public Builder atView(View view) {
            return this;
        }

        public BasePopupView asConfirm(String title, String content, OnConfirmListener confirmListener) {
            return asConfirm(title, content, "取消", "确定", confirmListener, null, false, 0);
        }

        /** The content is read as HTML (plain text stays as it is); a non-zero layoutId is inflated and shown as the dialog's view below the content. */
        public BasePopupView asConfirm(final String title, final String content,
                final String cancelText, final String confirmText,
                final OnConfirmListener confirmListener, final OnCancelListener cancelListener,
                final boolean isHideCancel, final int layoutId) {
            return new BasePopupView(context, dismissOnBackPressed, dismissOnTouchOutside, popupHeight) {
                @Override
                protected void fill(AlertDialog.Builder builder) {
                    builder.setTitle(title).setMessage(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
                    // In the library a bind layout replaces the confirm popup's own layout; here
                    // it is only added below the message.
                    if (layoutId != 0) {
                        builder.setView(LayoutInflater.from(context).inflate(layoutId, null));
                    }
                    builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (confirmListener != null) {
                                confirmListener.onConfirm();
                            }
                        }
                    });
                    if (!isHideCancel) {
                        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (cancelListener != null) {
                                    cancelListener.onCancel();
                                }
                            }
                        });
                    }
                }
            };
        }

        /** The EditText starts out holding content. */
        public BasePopupView asInputConfirm(final String title, final String content,
                final OnInputConfirmListener listener) {
            return new BasePopupView(context, dismissOnBackPressed, dismissOnTouchOutside, popupHeight) {
                @Override
                protected void fill(AlertDialog.Builder builder) {
                    final EditText input = new EditText(context);
                    // The library's three-argument form shows content as text above an empty field
                    // instead.
                    input.setText(content);
                    builder.setTitle(title).setView(input);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onConfirm(input.getText().toString());
                            }
                        }
                    });
                    builder.setNegativeButton("取消", null);
                }
            };
        }

        /**
         * Shows a centred list dialog, not the library's sheet rising from the bottom.
         */
        public BasePopupView asBottomList(String title, String[] data, OnSelectListener listener) {
            return listPopup(title, data, listener);
        }

        /** Icons and the three trailing ints are accepted and ignored. */
        public BasePopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener,
                int extra1, int extra2, int extra3) {
            return listPopup(null, data, listener);
        }

        private BasePopupView listPopup(final String title, final String[] data,
                final OnSelectListener listener) {
            return new BasePopupView(context, dismissOnBackPressed, dismissOnTouchOutside, popupHeight) {
                @Override
                protected void fill(AlertDialog.Builder builder) {
                    if (title != null) {
                        builder.setTitle(title);
                    }
                    builder.setItems(data, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onSelect(which, data[which]);
                            }
                        }
                    });
                }
            };
        }
    }
}
