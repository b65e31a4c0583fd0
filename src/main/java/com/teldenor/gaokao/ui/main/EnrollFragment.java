/*
 * Shows one university's enrollment records for the user's province as a list, with a tab for each
 * genre when there is more than one. Each onStart launches a coroutine in the fragment's lifecycle
 * scope, and it asks the repository for the records with an EnrollsReceiver callback. The receiver
 * groups the records by genre, keeps only the profile's genre when that genre is present, and
 * picks the selected genre and the year. It then calls updateTabs and then updateContent, which
 * both write to the binding set up in onCreateView. The fields are shared state between the
 * receiver and these two static update methods.
 */
package com.teldenor.gaokao.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.teldenor.gaokao.databinding.FragmentEnrollBinding;
import com.teldenor.gaokao.room.base.GaoKaoRepository;
import com.teldenor.gaokao.room.enroll.Enroll;
import com.teldenor.gaokao.room.university.University;
import com.teldenor.gaokao.setting.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

public final class EnrollFragment extends Fragment {
    /**
     * Starts empty so that an update before any load hides the tabs and leaves the list alone; the
     * receiver replaces it with a map in first-seen genre order.
     */
    private Map<String, ? extends List<Enroll>> enrollsByGenre = kotlin.collections.MapsKt.emptyMap();
    /**
     * Used only when the loaded records carry no year; otherwise the receiver overwrites it with
     * the year of the first record.
     */
    private int year;
    /**
     * Empty means no genre is chosen, and updateContent then leaves the list untouched.
     */
    private String selectedGenre;
    private FragmentEnrollBinding binding;
    private University university;
    private GaoKaoRepository repository;
    private UserProfile userProfile;

    public EnrollFragment(University university, UserProfile userProfile, GaoKaoRepository repository) {
        super();
        year = 2020;
        selectedGenre = "";
        this.university = university;
        this.userProfile = userProfile;
        this.repository = repository;
    }

    // The fragment manager builds the page this way again after the screen is recreated; onCreate
    // then takes the university from the arguments and the app's profile and repository.
    public EnrollFragment() {
        this(null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null profile means the no-argument constructor built this page, so the three values
        // come from the arguments and the application instead.
        if (userProfile == null) {
            UniversityApplication application = (UniversityApplication) requireActivity().getApplication();
            university = (University) requireArguments().getSerializable("university");
            userProfile = application.getUserProfile();
            repository = application.getRepository();
        }
    }

    public final University getUniversity() {
        return university;
    }

    public final UserProfile getUserProfile() {
        return userProfile;
    }

    public final GaoKaoRepository getRepository() {
        return repository;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because updateTabs and updateContent write to it, so neither may run
        // before this method.
        binding = FragmentEnrollBinding.inflate(getLayoutInflater());
        return binding.getRootLayout();
    }

    @Override
    public void onStart() {
        super.onStart();

        // 在生命周期作用域中启动协程加载招生数据
        kotlinx.coroutines.BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadEnrollsTask(null));
    }

    /**
     * Only stores the genre; the list changes when updateContent runs afterwards.
     */
    public static final void setSelectedGenre(EnrollFragment fragment, String selectedGenre) {
        fragment.selectedGenre = selectedGenre;
    }

    /**
     * 更新 TabLayout
     */
    public static final void updateTabs(EnrollFragment fragment) {
        // 显示 TabLayout
        if (fragment.enrollsByGenre != null && fragment.enrollsByGenre.size() > 1) {
            fragment.binding.tabGenre.setVisibility(View.VISIBLE);

            // Each start loads again, so the tabs and listener of the last load go first.
            fragment.binding.tabGenre.clearOnTabSelectedListeners();
            fragment.binding.tabGenre.removeAllTabs();
            fragment.binding.tabGenre.addOnTabSelectedListener(new EnrollTabListener(fragment));

            // Tabs follow the sorted genre names, not the map's order; for a year of 2020 and a
            // genre "G", the text is the province followed by "2020年G". The tag keeps the bare
            // genre for the listener.
            for (String genre : kotlin.collections.CollectionsKt.sorted(kotlin.collections.CollectionsKt.toList(fragment.enrollsByGenre.keySet()))) {
                TabLayout tabLayout = fragment.binding.tabGenre;
                tabLayout.addTab(tabLayout.newTab()
                        .setText(fragment.userProfile.getProvince()
                                + fragment.year
                                + "年"
                                + genre)
                        .setTag(genre));
            }
        }
        // 隐藏 TabLayout
        else {
            fragment.binding.tabGenre.setVisibility(View.GONE);
        }
    }

    /**
     * 更新列表内容
     */
    public static final void updateContent(EnrollFragment fragment) {
        fragment.binding.tip.setText(fragment.userProfile.getProvince() + "\n" + fragment.year + "\n"
                + fragment.selectedGenre);
        RecyclerView recyclerView = fragment.binding.listView;
        RecyclerView.Adapter adapter = null;
        // The adapter is replaced only when a genre is chosen and data has loaded; if the chosen
        // genre has no list, a null adapter clears the view.
        if (fragment.selectedGenre.length() > 0 && !fragment.enrollsByGenre.isEmpty()) {
            List<Enroll> enrolls = fragment.enrollsByGenre.get(fragment.selectedGenre);
            if (enrolls != null) {
                adapter = new EnrollAdapter(enrolls);
                adapter.notifyDataSetChanged();
            }
            recyclerView.setAdapter(adapter);
        }
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.teldenor.gaokao.ui.main.EnrollFragment$onStart$1", f = "EnrollFragment.kt", l = {}, m = "invokeSuspend")
    final class LoadEnrollsTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {

        LoadEnrollsTask(kotlin.coroutines.Continuation<? super LoadEnrollsTask> completion) {
            super(2, (kotlin.coroutines.Continuation) completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super Unit> completion) {
            return (new LoadEnrollsTask((kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
            return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new LoadEnrollsTask((kotlin.coroutines.Continuation) completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows if the coroutine was resumed with a failure instead of a value.
            kotlin.ResultKt.throwOnFailure(result);

            // Nothing here suspends; the result arrives through the receiver, which updates the
            // fragment.
            repository.getEnrolls(getUniversity(), getUserProfile(),
                    new EnrollsReceiver(EnrollFragment.this));

            return Unit.INSTANCE;
        }
    }

    /**
     * 按科类分组招生数据，若有用户所选科类则只保留该科类
     */
    final class EnrollsReceiver extends kotlin.jvm.internal.Lambda<Unit> implements Function1<Enroll[], Unit> {
        /**
         * The fragment whose state and views this callback updates.
         */
        final EnrollFragment owner;

        EnrollsReceiver(EnrollFragment owner) {
            super(1);
            this.owner = owner;
        }

        @Override
        public Unit invoke(Enroll[] list) {
            // An empty result keeps the previous data and leaves the views as they were.
            if (list.length != 0) {
                Map<String, List<Enroll>> enrollsByGenre = new LinkedHashMap<>();
                for (Enroll enroll : list) {
                    // String.valueOf turns a null genre into the key "null", so records without a
                    // genre still form a group.
                    String genre = String.valueOf(enroll.getGenre());
                    List<Enroll> genreEnrolls = enrollsByGenre.get(genre);
                    if (genreEnrolls == null) {
                        genreEnrolls = new ArrayList<>();
                        enrollsByGenre.put(genre, genreEnrolls);
                    }
                    genreEnrolls.add(enroll);
                }
                owner.enrollsByGenre = enrollsByGenre;

                Map<String, List<Enroll>> profileGenreEnrolls = new LinkedHashMap<>();
                for (Map.Entry<String, ? extends List<Enroll>> entry : owner.enrollsByGenre.entrySet()) {
                    // Only the key equal to the profile's genre can match, so the narrowed map
                    // holds one group at most.
                    if (Objects.equals(entry.getKey(), owner.getUserProfile().getGenre())) {
                        profileGenreEnrolls.put(entry.getKey(), entry.getValue());
                    }
                }
                // When no record has the profile's genre, every genre is kept.
                if (profileGenreEnrolls.size() > 0) {
                    owner.enrollsByGenre = profileGenreEnrolls;
                }

                // The list was not empty, so the map has a first key; that is the genre of the
                // first record received.
                owner.selectedGenre = kotlin.collections.CollectionsKt.first(owner.enrollsByGenre.keySet());
                Enroll first = kotlin.collections.CollectionsKt.first(kotlin.collections.CollectionsKt.first(owner.enrollsByGenre.values()));
                // A null year keeps the previous value, at first the default 2020.
                if (first.getYear() != null) {
                    owner.year = first.getYear();
                }

                // Tabs go first, then the list for the selected genre; both need the binding from
                // onCreateView.
                updateTabs(owner);
                updateContent(owner);
            }
            return Unit.INSTANCE;
        }
    }
}
