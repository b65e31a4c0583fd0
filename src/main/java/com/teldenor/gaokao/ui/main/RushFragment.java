/*
 * Shows one category of universities in a list: 0 for rush, 1 for stable and 2 for safe. Each id
 * comes from the profile and is loaded through the repository. When the view is created,
 * showUniversities fills the list one item at a time. While loaded is false, onResume rebuilds the
 * list through collectUniversities, which reuses rows already shown and swaps in the whole result
 * at the end. Both loaders take the first id off the list and continue from the repository
 * callback, and row actions go to RankActionHandler.
 */
package com.teldenor.gaokao.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldenor.gaokao.adapter.UniversityAdapter;
import com.teldenor.gaokao.databinding.FragmentRushBinding;
import com.teldenor.gaokao.room.base.GaoKaoRepository;
import com.teldenor.gaokao.room.university.University;
import com.teldenor.gaokao.setting.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;

public final class RushFragment extends Fragment {
   private GaoKaoRepository repository;
   /**
    * The list given to the adapter. It is created once and only edited in place, so the adapter
    * and RankActionHandler always work on the same object.
    */
   private ArrayList<University> universities;
   private FragmentRushBinding binding;
   /**
    * Set to true when onResume starts a rebuild. collectUniversities sets it back to false when
    * the rebuild finishes, so the next onResume rebuilds again.
    */
   private boolean loaded;
   private int category;
   private UserProfile userProfile;

   // Resolves the ids one by one, reusing entries already shown, then replaces the shown list.
   private final void collectUniversities(ArrayList<Integer> ids, ArrayList<University> collected) {
      // With no ids left, collected holds the results in id order. It replaces the contents of the
      // shown list and the whole adapter is redrawn.
      if (ids.size() < 1) {
         this.universities.clear();
         this.universities.addAll(collected);
         RecyclerView.Adapter adapter = this.binding.getRoot().getAdapter();
         if (adapter != null) {
            adapter.notifyDataSetChanged();
         }

         this.loaded = false;
      } else {
         // Each step removes the first id from the list passed in, so that list is empty by the
         // time the chain reaches its end.
         int id = ids.get(0);
         ids.remove(0);
         ArrayList<University> matches = new ArrayList<>();
         Iterator<University> iterator = this.universities.iterator();

         while(iterator.hasNext()) {
            University university = iterator.next();
            if (university.getUid() == id) {
               matches.add(university);
            }
         }

         // A row already shown with this uid is reused without a query, and the chain continues at
         // once. Otherwise the repository is queried and CollectUniversityCallback continues the
         // chain. For example, ids 5 and 9 with only uid 5 shown reuse that row and then query 9.
         if (matches.size() > 0) {
            collected.add(matches.get(0));
            this.collectUniversities(ids, collected);
         } else {
            this.repository.queryUniversity(id, this.userProfile, new CollectUniversityCallback(collected, this, ids));
         }

      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      FragmentRushBinding inflated = FragmentRushBinding.inflate(this.getLayoutInflater());
      this.binding = inflated;
      // The result of the detail screen is not used.
      ActivityResultLauncher<Intent> launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
      });
      RecyclerView recyclerView = this.binding.getRoot();

      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
      // The adapter receives the universities list object itself, so later edits of that list are
      // what it displays.
      UniversityAdapter adapter = new UniversityAdapter(this.universities, this.userProfile, true);

      // Opens the detail screen of the clicked university.
      final class OpenDetailCallback extends Lambda implements Function1 {
         OpenDetailCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object item) {
            University university = (University)item;
            Intent intent = new Intent(RushFragment.this.requireActivity(), UniversityDetail.class);
            intent.putExtra("uid", university.getUid());
            launcher.launch(intent);
            return Unit.INSTANCE;
         }
      }

      adapter.setOnItemClick(new OpenDetailCallback());
      // The three row callbacks map to actions 0, 1 and 2 of RankActionHandler, and all of them
      // share this adapter for their notifications.
      adapter.setOnStableChange(new RankActionHandler(0, this, adapter));
      adapter.setOnSafeChange(new RankActionHandler(1, this, adapter));
      adapter.setOnRushChange(new RankActionHandler(2, this, adapter));
      recyclerView.setAdapter(adapter);
      // The list is emptied and redrawn before loading, so showUniversities appends to an empty
      // list.
      this.universities.clear();
      RecyclerView.Adapter shownAdapter = this.binding.getRoot().getAdapter();
      if (shownAdapter != null) {
         shownAdapter.notifyDataSetChanged();
      }

      // A category outside 0 to 2 loads nothing here.
      switch (this.category) {
         case 0:
            this.showUniversities(this.userProfile.getRushUniversitys());
            break;
         case 1:
            this.showUniversities(this.userProfile.getStableUniversitys());
            break;
         case 2:
            this.showUniversities(this.userProfile.getSafeUniversitys());
            break;
      }

      return this.binding.getRoot();
   }

   public void onResume() {
      super.onResume();
      // The flag is set before loading starts, so another onResume during the chain does not start
      // a second rebuild.
      if (!this.loaded) {
         this.loaded = true;
         ArrayList<Integer> ids;
         ArrayList<University> collected;
         switch (this.category) {
            case 0:
               ids = this.userProfile.getRushUniversitys();
               collected = new ArrayList<>();
               break;
            case 1:
               ids = this.userProfile.getStableUniversitys();
               collected = new ArrayList<>();
               break;
            case 2:
               ids = this.userProfile.getSafeUniversitys();
               collected = new ArrayList<>();
               break;
            default:
               return;
         }

         this.collectUniversities(ids, collected);
      }
   }

   public RushFragment(UserProfile userProfile, GaoKaoRepository repository, int category) {
      super();
      this.userProfile = userProfile;
      this.repository = repository;
      this.category = category;
      this.universities = new ArrayList<>();
      Bundle arguments = new Bundle();
      // The category is also stored in the arguments, because onCreate reads it back from there
      // when the no-argument constructor was used.
      arguments.putInt("category", category);
      setArguments(arguments);
   }

   // The fragment manager builds the page this way again after the screen is recreated; onCreate
   // then takes the category from the arguments and the app's profile and repository.
   public RushFragment() {
      this(null, null, 0);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A null profile means the no-argument constructor built this fragment. The profile,
      // repository and category are then filled in here, before onCreateView uses them.
      if (userProfile == null) {
         UniversityApplication application = (UniversityApplication) requireActivity().getApplication();
         userProfile = application.getUserProfile();
         repository = application.getRepository();
         category = requireArguments().getInt("category");
      }
   }

   // Loads the ids one by one and appends each found university to the list.
   private final void showUniversities(ArrayList<Integer> ids) {
      // An empty list ends the chain, and unlike collectUniversities nothing is replaced here.
      if (ids.size() < 1) {
         return;
      }
      int id = ids.get(0);
      ids.remove(0);

      final class AppendUniversityCallback extends Lambda implements Function1 {
         AppendUniversityCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object item) {
            University university = (University)item;
            // A result with an empty name is not shown, but the chain still moves on to the next
            // id.
            if (university.getName().length() > 0) {
               RushFragment.this.universities.add(university);
               RecyclerView.Adapter adapter = RushFragment.this.binding.getRoot().getAdapter();
               if (adapter != null) {
                  // Only the new last row is announced, because each result is appended at the
                  // end.
                  adapter.notifyItemInserted(RushFragment.this.universities.size() - 1);
               }
            }
            RushFragment.this.showUniversities(ids);
            return Unit.INSTANCE;
         }
      }

      this.repository.queryUniversity(id, this.userProfile, new AppendUniversityCallback());
   }

   public static final RushFragment create(UserProfile userProfile, GaoKaoRepository repository, int category) {
      return new RushFragment(userProfile, repository, category);
   }

   public static final FragmentRushBinding getBinding(RushFragment fragment) {
      return fragment.binding;
   }

   /**
    * Gives RankActionHandler access to the private shown list, which it edits in place.
    */
   public static final ArrayList getUniversities(RushFragment fragment) {
      return fragment.universities;
   }

   public static final void callShowUniversities(RushFragment fragment, ArrayList ids) {
      fragment.showUniversities(ids);
   }

   /**
    * Lets CollectUniversityCallback continue the private collecting chain.
    */
   public static final void callCollectUniversities(RushFragment fragment, ArrayList ids, ArrayList collected) {
      fragment.collectUniversities(ids, collected);
   }

   public final UserProfile getUserProfile() {
      return this.userProfile;
   }
}
