/*
 * Holds typed references to the views of the fragment_introduce layout, whose root is a
 * ScrollView. The static inflate factory builds the view tree without a parent and looks up each
 * required id in a fixed order. It wraps the four included info views with
 * ComponentInfoBinding.bind and calls the private constructor only after every lookup has
 * succeeded. The first id that cannot be found ends the lookups and is reported by resource name
 * in a NullPointerException, so a caller gets either a complete binding or an exception. getRoot
 * returns the ScrollView for a fragment to use as its content view.
 */
package com.teldenor.gaokao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldenor.gaokao.R;

@SuppressWarnings("all")
public final class FragmentIntroduceBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final ComponentInfoBinding info1;

  @NonNull
  public final ComponentInfoBinding info2;

  @NonNull
  public final ComponentInfoBinding info3;

  @NonNull
  public final ComponentInfoBinding info4;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView url;

  @NonNull
  public final TextView web;

  private FragmentIntroduceBinding(@NonNull ScrollView root, @NonNull TextView courseContainer,
      @NonNull ComponentInfoBinding info1, @NonNull ComponentInfoBinding info2,
      @NonNull ComponentInfoBinding info3, @NonNull ComponentInfoBinding info4,
      @NonNull LinearLayoutCompat infoContainer, @NonNull RecyclerView listView,
      @NonNull TextView url, @NonNull LinearLayoutCompat urlContainer, @NonNull TextView web) {
    this.root = root;
    this.info1 = info1;
    this.info2 = info2;
    this.info3 = info3;
    this.info4 = info4;
    this.listView = listView;
    this.url = url;
    this.web = web;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root, unattached; its layout_
    // attributes are not turned into LayoutParams until a container adds it.
    View rootView = inflater.inflate(R.layout.fragment_introduce, null, false);
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id that failed,
    // so the code after the block can name it. Lookups stop at the first miss: a layout missing
    // both url and web reports only url.
    missingId: {
      id = R.id.course_container;
      TextView courseContainer = rootView.findViewById(id);
      if (courseContainer == null) {
        break missingId;
      }

      id = R.id.info1;
      View info1 = rootView.findViewById(id);
      if (info1 == null) {
        break missingId;
      }
      // bind runs only after the include was found, so it never receives null.
      ComponentInfoBinding binding_info1 = ComponentInfoBinding.bind(info1);

      id = R.id.info2;
      View info2 = rootView.findViewById(id);
      if (info2 == null) {
        break missingId;
      }
      ComponentInfoBinding binding_info2 = ComponentInfoBinding.bind(info2);

      id = R.id.info3;
      View info3 = rootView.findViewById(id);
      if (info3 == null) {
        break missingId;
      }
      ComponentInfoBinding binding_info3 = ComponentInfoBinding.bind(info3);

      id = R.id.info4;
      View info4 = rootView.findViewById(id);
      if (info4 == null) {
        break missingId;
      }
      ComponentInfoBinding binding_info4 = ComponentInfoBinding.bind(info4);

      id = R.id.info_container;
      LinearLayoutCompat infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      id = R.id.url_container;
      LinearLayoutCompat urlContainer = rootView.findViewById(id);
      if (urlContainer == null) {
        break missingId;
      }

      id = R.id.web;
      TextView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of fragment_introduce is not a ScrollView.
      return new FragmentIntroduceBinding((ScrollView) rootView, courseContainer, binding_info1,
          binding_info2, binding_info3, binding_info4, infoContainer, listView, url, urlContainer,
          web);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing web view
    // yields a message ending in :id/web.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
