/*
 * Shows a paged list of universities in a RecyclerView and lets the user load more pages, open a
 * detail screen, run a search, and reorder or prune the profile's rush, stable and safe uid lists.
 * loadDataEx asks the repository for one page at a time. It keeps every result in allUniversities
 * and copies only the rows that pass the profile's rate filter into universities, the list the
 * adapter displays. Two repository signals drive the rest: a condition change clears both lists
 * and reloads from page zero, while a refresh change refilters allUniversities without a new
 * query. The adapter's loading flag allows only one page request at a time.
 */
package com.teldenor.gaokao.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldenor.gaokao.adapter.UniversityAdapter
import com.teldenor.gaokao.databinding.FragmentUniversityBinding
import com.teldenor.gaokao.room.base.GaoKaoRepository
import com.teldenor.gaokao.room.university.University
import com.teldenor.gaokao.setting.SearchActivity
import com.teldenor.gaokao.setting.UserProfile
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * Both arguments may be passed in directly. When they are null, the lazy fields below fall back to
 * the application's shared instances on first use, which needs the fragment to be attached to an
 * activity.
 */
class UniversityFragment(
    repository: GaoKaoRepository? = null,
    userProfile: UserProfile? = null,
) : Fragment() {
    // The fragment manager builds the page again with no arguments after the screen is recreated;
    // it then takes the app's repository and profile.
    val repository by lazy { repository ?: (requireActivity().application as UniversityApplication).repository }
    val userProfile by lazy { userProfile ?: (requireActivity().application as UniversityApplication).userProfile }
    lateinit var binding: FragmentUniversityBinding
    /**
     * Zero-based page index passed to queryUniversitys; resetAndReload sets it back to 0.
     */
    private var page = 0
    /**
     * Rows the adapter shows: the subset of allUniversities that passes the rate filter.
     */
    private lateinit var universities : ArrayList<University>
    /**
     * Every row fetched so far, unfiltered; its size becomes the adapter's match count.
     */
    val allUniversities = ArrayList<University>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before onCreateView hands this same list to the adapter, so later adds and
        // clears followed by notify calls change what is displayed.
        universities = ArrayList()

        (activity?.application as UniversityApplication).repository.condictionChanged.observe(this){
            b: Boolean -> resetAndReload(b)
        }
        (activity?.application as UniversityApplication).repository.refreshChanged.observe(this){
                b : Boolean -> filterUniversities(b)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentUniversityBinding.inflate(layoutInflater)

        // Result code 1 from a launched screen toggles the refresh signal and code 2 toggles the
        // condition signal; any other code does nothing.
        val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == 1)
                // refresh university
                repository.toggleRefresh()
            else if (result.resultCode == 2)
                // reload university
                repository.toggleCondiction()
        }

        binding.root.layoutManager = LinearLayoutManager(binding.root.context)
        val adapter = UniversityAdapter(this.universities, this.userProfile, false)

        adapter.onMoreClick = {
            // loadDataEx ignores a tap while a page is loading, so the page only moves on then.
            if (!adapter.loading) page ++
            loadDataEx()
        }

        adapter.onFilterClick = {
            launcher.launch(Intent(requireActivity(), SearchActivity::class.java))
        }

        adapter.onItemClick = {university ->
            val intent = Intent(requireActivity(), UniversityDetail::class.java)
            intent.putExtra("uid", university.uid)
            launcher.launch(intent)
        }

        // idx selects the list: 0 rush, 1 stable, 2 safe
        fun selectList(idx: Int): ArrayList<Int> =
            when (idx) {
                0 -> this.userProfile.rushUniversitys
                1 -> this.userProfile.stableUniversitys
                else -> this.userProfile.safeUniversitys
            }

        // Assigns the edited list back to the matching profile property; any idx other than 0 or 1
        // goes to the safe list.
        fun storeList(idx: Int, uids: ArrayList<Int>) {
            when (idx) {
                0 -> this.userProfile.rushUniversitys = uids
                1 -> this.userProfile.stableUniversitys = uids
                else -> this.userProfile.safeUniversitys = uids
            }
        }

        // kind: 0 moves the uid up, 1 moves it down, 2 removes it from the selected list
        fun listUpdater(
            select: (idx: Int) -> ArrayList<Int>,
            store: (idx: Int, uid: ArrayList<Int>) -> Unit,
            kind:Int,
        ): (uid: Int, pos: Int, idx: Int) -> Unit =
            { uid: Int, pos: Int, idx:Int ->
                if (idx in 0..2) {
                    // index is -1 when uid is not in the list.
                    val uids = select(idx)
                    val index = uids.indexOf(uid)
                    if (kind==2) {
                        if (index >= 0) {
                            uids.removeAt(index)
                            store(idx, uids)
                            adapter.notifyItemChanged(pos)
                            // Removing an entry shifts every later uid up one place, so each of
                            // their rows is redrawn. For example, removing 8 at index 1 from
                            // [5,8,9] leaves [5,9] and redraws the row holding 9.
                            for (k in index until uids.size) {
                                val ut = uids[k]
                                val u = this@UniversityFragment.universities.indexOfFirst { it.uid == ut }
                                if (u >= 0) adapter.notifyItemChanged(u)
                            }
                        }
                    } else if (kind == 1) {
                        if (index < uids.size - 1) {
                            Collections.swap(uids, index, index + 1)
                            store(idx, uids)
                            adapter.notifyItemChanged(pos)
                            // After the swap, uids[index] is the uid that moved up, so its row,
                            // found by uid in universities, is redrawn along with the tapped one.
                            val ut = uids[index]
                            val u = this@UniversityFragment.universities.indexOfFirst { it.uid == ut }
                            if (u >= 0) adapter.notifyItemChanged(u)
                        }
                    } else if (kind ==0) {
                        if (index > 0) {
                            Collections.swap(uids, index, index - 1)
                            store(idx, uids)
                            adapter.notifyItemChanged(pos)
                            // After the swap, uids[index] is the uid that was pushed down one
                            // place, so its row is redrawn as well.
                            val ut = uids[index]
                            val u = this@UniversityFragment.universities.indexOfFirst { it.uid == ut }
                            if (u >= 0) adapter.notifyItemChanged(u)
                        }
                    }
                }
            }


        // Each adapter callback gets its own closure, fixed to one kind.
        adapter.onRushChange = listUpdater(::selectList, ::storeList, 0)

        adapter.onStableChange = listUpdater(::selectList, ::storeList, 2)

        adapter.onSafeChange = listUpdater(::selectList, ::storeList, 1)

        binding.root.adapter =  adapter

        // Loads the current page, 0 at first start; only the more button advances page.
        loadDataEx()
        return binding.root
    }

    /**
     * Clearing both lists and notifying before loadDataEx keeps stale rows off screen, and
     * resetting page makes the next query start from the beginning.
     */
    private fun resetAndReload(b : Boolean) {

        page = 0
        universities.clear()
        allUniversities.clear()
        binding.listView.adapter?.notifyDataSetChanged()
        loadDataEx()
    }


    /**
     * Rebuilds universities from allUniversities after re-fetching each row's score and rate. A
     * row is dropped when its rate is below byPass, or when its rate is -1 or lower and
     * hideMissing is set. For example, with byPass 30 a rate of 25 is dropped and a rate of 30 is
     * kept.
     */
    private fun filterUniversities(b: Boolean) {
        universities.clear()
        for (university in allUniversities) {
            repository.fetchScore(university, userProfile)
            repository.fetchRate(university, userProfile)
            if (university.rate > -1) {
                if (university.rate < userProfile.byPass) {
                    continue
                }
            } else if (userProfile.hideMissing) continue
            universities.add(university)
        }
        binding.listView.adapter?.notifyDataSetChanged()
    }

    fun loadDataEx() {
        // The loading flag is set before the coroutine starts and cleared only inside the
        // repository callback, so repeated taps are ignored while a query runs.
        if ((binding.root.adapter as UniversityAdapter).loading  )
            return
        (binding.root.adapter as UniversityAdapter).loading = true

        lifecycleScope.launch {
            repository.queryUniversitys(userProfile, page) { hasMore: Boolean, found: Array<University> ->
                if (found.isNotEmpty()) {
                    allUniversities.addAll(found)

                    for (u in found) {
                        if (u.rate > -1) {
                            if (u.rate < userProfile.byPass)
                                continue
                        } else if (userProfile.hideMissing) continue

                        universities.add(u)
                        (view as RecyclerView).adapter!!.notifyItemInserted(universities.size - 1)
                    }
                }

                val adapter = (binding.listView.adapter as UniversityAdapter)
                // matchCount counts all fetched rows, filtered or not, and expanded tells the
                // adapter whether another page exists.
                adapter.matchCount = allUniversities.size
                adapter.loading = false
                adapter.expanded = hasMore
                // Only the first page scrolls back to the top, as happens after a reset.
                if (page == 0)
                    (view as RecyclerView).scrollToPosition(0)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Redraws every shown row when the page returns to the foreground, so the rows reflect any
        // profile or data changes made while it was hidden.
        val adapter = (view as RecyclerView).adapter
        adapter!!.notifyItemRangeChanged(0, universities.size)
    }
}
