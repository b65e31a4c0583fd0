/*
 * Implements ViewBinding with no fields or inflate factory; its single member is getRoot.
 */
package com.teldenor.gaokao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("all")
public final class FragmentStableBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
