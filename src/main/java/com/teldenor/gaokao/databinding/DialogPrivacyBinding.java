/*
 * Satisfies ViewBinding without holding views or offering any inflate or bind method.
 */
package com.teldenor.gaokao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPrivacyBinding implements ViewBinding {

  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
