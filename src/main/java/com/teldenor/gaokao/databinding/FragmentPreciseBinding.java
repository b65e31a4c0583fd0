/*
 * Binds the fragment_precise layout, a FrameLayout root with a TextView, four Switch toggles, a
 * SeekBar and further image and text views. inflate builds the layout without a parent and looks
 * up twelve ids in a fixed sequence. Every id must be present, because a single miss breaks out of
 * the lookups and throws a NullPointerException naming it. The TextView, the four switches and the
 * SeekBar are exposed as public fields, and the root is returned by getRoot.
 */
package com.teldenor.gaokao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teldenor.gaokao.R;

@SuppressWarnings("all")
public final class FragmentPreciseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView bypass;

  /**
   * The four hide switches come from hide_coop, hide_missing, hide_special and hide_voc; the field
   * names drop the underscores.
   */
  @NonNull
  public final Switch hideCoop;

  @NonNull
  public final Switch hideMissing;

  @NonNull
  public final Switch hideSpecial;

  @NonNull
  public final Switch hideVoc;

  @NonNull
  public final SeekBar seekBar;

  private FragmentPreciseBinding(@NonNull FrameLayout root, @NonNull TextView bypass,
      @NonNull Switch hideCoop, @NonNull Switch hideMissing, @NonNull Switch hideSpecial,
      @NonNull Switch hideVoc, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView icon5,
      @NonNull TextView info, @NonNull SeekBar seekBar) {
    this.root = root;
    this.bypass = bypass;
    this.hideCoop = hideCoop;
    this.hideMissing = hideMissing;
    this.hideSpecial = hideSpecial;
    this.hideVoc = hideVoc;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPreciseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent passed, the layout_ attributes of the FrameLayout root are ignored until a
    // container adds it.
    View rootView = inflater.inflate(R.layout.fragment_precise, null, false);
    int id;
    // id always holds the last id tried, so after a break it names the absent view. icon1 to icon5
    // and info are checked here just like the exposed views, so removing any of them from the
    // layout makes inflate throw.
    missingId: {
      id = R.id.bypass;
      TextView bypass = rootView.findViewById(id);
      if (bypass == null) {
        break missingId;
      }

      id = R.id.hide_coop;
      Switch hideCoop = rootView.findViewById(id);
      if (hideCoop == null) {
        break missingId;
      }

      id = R.id.hide_missing;
      Switch hideMissing = rootView.findViewById(id);
      if (hideMissing == null) {
        break missingId;
      }

      id = R.id.hide_special;
      Switch hideSpecial = rootView.findViewById(id);
      if (hideSpecial == null) {
        break missingId;
      }

      id = R.id.hide_voc;
      Switch hideVoc = rootView.findViewById(id);
      if (hideVoc == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = rootView.findViewById(id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon5;
      ImageView icon5 = rootView.findViewById(id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast requires the layout root
      // to be a FrameLayout.
      return new FragmentPreciseBinding((FrameLayout) rootView, bypass, hideCoop, hideMissing,
          hideSpecial, hideVoc, icon1, icon2, icon3, icon4, icon5, info, seekBar);
    }
    // For example, a layout without icon3 stops after seven successful lookups and reports the
    // icon3 resource name, never checking icon4, icon5, info or seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
