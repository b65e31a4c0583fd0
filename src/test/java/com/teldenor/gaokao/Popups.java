/*
 * Drives whichever AlertDialog Robolectric recorded last, the way a user would: it reads the
 * dialog's message, clicks a list item by its text, or types into the first EditText and presses
 * the positive button. Both actions end with TestServer.settle(), so work started by the press has
 * finished before the caller checks the results.
 */
package com.teldenor.gaokao;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** Presses what the popups (XPopup, shown as AlertDialog) offer, as a user would. */
final class Popups {
    private Popups() {
    }

    static AlertDialog latest() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static String message() {
        return shadowOf(latest()).getMessage().toString();
    }

    /** Picks the list item with this text. */
    static void pick(String item) throws InterruptedException {
        CharSequence[] items = shadowOf(latest()).getItems();
        // indexOf compares with item.equals, so the text must match an item exactly. A miss fails
        // and shows the full list.
        int index = Arrays.asList(items).indexOf(item);
        if (index < 0) {
            throw new AssertionError(item + " not in " + Arrays.toString(items));
        }
        shadowOf(latest()).clickOnItem(index);
        TestServer.settle();
    }

    /** Types into the input popup and confirms. */
    static void enter(String text) throws InterruptedException {
        AlertDialog dialog = latest();
        // The dialog must hold an EditText, because input returns null when it finds none.
        input(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.settle();
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null when the
     * tree has none.
     */
    private static EditText input(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
