/*
 * Inflates the activity_main layout under a CoordinatorLayout root and exposes its search button,
 * profile block, four profile text views, tab strip and pager as typed fields. inflate looks up
 * eleven views in a fixed order and stops at the first missing one, throwing with that view's
 * resource name. Only when all eleven are found does it call the private constructor. The avator
 * image and the order and score containers must be present for inflate to succeed, though no field
 * holds them.
 */
package com.teldenor.gaokao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.teldenor.gaokao.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound to R.id.btn_search, so the field name and the layout id differ.
   */
  @NonNull
  public final AppCompatImageButton searchButton;

  @NonNull
  public final ConstraintLayout profileContainer;

  @NonNull
  public final TextView profileGenre;

  @NonNull
  public final TextView profileOrder;

  @NonNull
  public final TextView profileProvince;

  @NonNull
  public final TextView profileScore;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores eight of the eleven views it receives; avator, orderContainer and scoreContainer stay
   * reachable only through findViewById on getRoot().
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView avator,
      @NonNull AppCompatImageButton searchButton, @NonNull LinearLayoutCompat orderContainer,
      @NonNull ConstraintLayout profileContainer,
      @NonNull TextView profileGenre, @NonNull TextView profileOrder,
      @NonNull TextView profileProvince, @NonNull TextView profileScore,
      @NonNull LinearLayoutCompat scoreContainer, @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.profileContainer = profileContainer;
    this.profileGenre = profileGenre;
    this.profileOrder = profileOrder;
    this.profileProvince = profileProvince;
    this.profileScore = profileScore;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached from any parent; the CoordinatorLayout is attached by the caller, for
    // example through setContentView with getRoot.
    View rootView = inflater.inflate(R.layout.activity_main, null, false);
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing: with both
      // avator and tabs absent, the error names avator because the block exits at the first null.
      id = R.id.avator;
      ImageView avator = rootView.findViewById(id);
      if (avator == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatImageButton btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.order_container;
      LinearLayoutCompat orderContainer = rootView.findViewById(id);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.profile_container;
      ConstraintLayout profileContainer = rootView.findViewById(id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.profile_genre;
      TextView profileGenre = rootView.findViewById(id);
      if (profileGenre == null) {
        break missingId;
      }

      id = R.id.profile_order;
      TextView profileOrder = rootView.findViewById(id);
      if (profileOrder == null) {
        break missingId;
      }

      id = R.id.profile_province;
      TextView profileProvince = rootView.findViewById(id);
      if (profileProvince == null) {
        break missingId;
      }

      id = R.id.profile_score;
      TextView profileScore = rootView.findViewById(id);
      if (profileScore == null) {
        break missingId;
      }

      id = R.id.score_container;
      LinearLayoutCompat scoreContainer = rootView.findViewById(id);
      if (scoreContainer == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless activity_main's root element is a
      // CoordinatorLayout.
      return new ActivityMainBinding((CoordinatorLayout) rootView, avator, btnSearch,
          orderContainer, profileContainer, profileGenre, profileOrder, profileProvince,
          profileScore, scoreContainer, tabs, viewPager);
    }
    // Resolves the id kept from the failed lookup to package:type/entry form, for example
    // com.teldenor.gaokao:id/view_pager when the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }
}
