/*
 * Binds to a view tree that already exists: bind takes a LinearLayoutCompat root and finds its
 * content and desc text views. There is no inflate method, so the caller owns inflation and
 * attachment and passes the root in.
 */
package com.teldenor.gaokao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.teldenor.gaokao.R;

public final class ComponentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView desc;

  private ComponentInfoBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView content,
      @NonNull TextView desc) {
    this.rootView = rootView;
    this.content = content;
    this.desc = desc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A root that is not a LinearLayoutCompat throws ClassCastException at the final cast, but only
   * after both text views are found.
   */
  @NonNull
  public static ComponentInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      return new ComponentInfoBinding((LinearLayoutCompat) rootView, content, desc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
