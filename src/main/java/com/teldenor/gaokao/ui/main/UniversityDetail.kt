/*
 * Shows the detail screen for one university, fetched by the uid carried in the launching intent.
 * onCreate asks GaoKaoRepository for the university, and its callback stores the result and calls
 * bindContent, which builds the tab pages and the header card. The header's add button opens a
 * popup whose three options depend on whether the uid already sits in the user profile's rush,
 * stable or safe list. Each handler reads that list from UserProfile, changes it, assigns it back
 * through the property, then refreshes the header's admission rank.
 */
package com.teldenor.gaokao.ui.main

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.teldenor.gaokao.R
import com.teldenor.gaokao.adapter.UniversityAdapter
import com.teldenor.gaokao.databinding.ActivityDetailBinding
import com.teldenor.gaokao.room.base.GaoKaoRepository
import com.teldenor.gaokao.room.university.University
import com.teldenor.gaokao.setting.UserProfile
import com.lxj.xpopup.XPopup
import java.util.Collections

class UniversityDetail : AppCompatActivity() {

    private lateinit var binding: ActivityDetailBinding
    private lateinit var repository: GaoKaoRepository
    private lateinit var userProfile: UserProfile
    /**
     * Set only by the query callback or by setUniversity; reading it earlier throws
     * UninitializedPropertyAccessException, so bindContent and the menu handlers must run after
     * one of them.
     */
    private lateinit var university: University
    private lateinit var universityViewHolder: UniversityAdapter.UniversityViewHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        userProfile = (application as UniversityApplication).userProfile
        repository = (application as UniversityApplication).repository

        // A missing "uid" extra falls back to 0, which is passed to the query unchanged.
        val uid = intent.getIntExtra("uid", 0)

        // The lambda receives the loaded university; the screen stays without pages or header
        // until it runs.
        repository.queryUniversity(uid, userProfile) { _university ->
            university = _university
            bindContent()
        }

        super.onCreate(savedInstanceState)
    }

    fun bindContent() {
        binding.tab.visibility = View.VISIBLE
        binding.viewPager.adapter = FeatureAdapter(this, university, userProfile, repository)
        TabLayoutMediator(
            binding.tab,
            binding.viewPager,
            TabTitleStrategy.INSTANCE
        ).attach()

        // The holder is created against binding.header and then added to it, so each extra call to
        // bindContent adds another header card.
        universityViewHolder = UniversityAdapter.UniversityViewHolder.create(binding.header, userProfile)
        universityViewHolder.bind(university)
        // The listener is set only here, after the university is bound, so the menu handlers can
        // rely on the lateinit field.
        universityViewHolder.binding.btnAdd.setOnClickListener {
            showActionMenu(it)
        }
        binding.header.addView(universityViewHolder.itemView)
    }

    private fun showActionMenu(actionButton: View) {
        // The checks run in order rush, stable, safe; a uid held in more than one list gets the
        // menu of the first match. In the three list menus, positions 0, 1 and 2 mean move up,
        // remove and move down.
        val popupView = if (userProfile.isRushUniversity(university.uid)) {
            XPopup.Builder(this).atView(actionButton)
                    .asAttachList(
                            arrayOf("冲击升一", "取消冲击", "冲击降一"),
                            intArrayOf(R.drawable.btn_up, R.drawable.btn_close, R.drawable.btn_down),
                            this::onRushAction, 0, 0, 0
                    )
        } else if (userProfile.isStableUniversity(university.uid)) {
            XPopup.Builder(this).atView(actionButton)
                    .asAttachList(
                            arrayOf("稳妥升一", "取消稳妥", "稳妥降一"),
                            intArrayOf(R.drawable.btn_up, R.drawable.btn_close, R.drawable.btn_down),
                            this::onStableAction, 0, 0, 0
                    )
        } else if (userProfile.isSafeUniversity(university.uid)) {
            XPopup.Builder(this).atView(actionButton)
                    .asAttachList(
                            arrayOf("保险升一", "取消保险", "保险降一"),
                            intArrayOf(R.drawable.btn_up, R.drawable.btn_close, R.drawable.btn_down),
                            this::onSafeAction, 0, 0, 0
                    )
        } else {
            XPopup.Builder(this).atView(actionButton)
                    .asAttachList(
                            arrayOf("加入冲击", "加入稳妥", "加入保险"),
                            intArrayOf(R.drawable.btn_rush, R.drawable.btn_stable, R.drawable.btn_safe),
                            this::onAddAction, 0, 0, 0
                    )
        }
        // The popup reports the chosen row's position and text to the handler method reference
        // passed above.
        popupView.show()
    }

    private fun onRushAction(position: Int, text: String) {
        if (position == DEFAULT_INDEX) {
            // 冲击升一
            val rushUniversitys = userProfile.rushUniversitys
            // indexOf gives -1 when the uid is absent, so the 0 < rushIndex test rejects both the
            // head of the list and a missing uid. Example: [5, 9, 3] with uid 9 gives index 1 and
            // becomes [9, 5, 3].
            val rushIndex = rushUniversitys.indexOf(university.uid)
            if (0 < rushIndex) {
                Collections.swap(rushUniversitys, rushIndex, rushIndex - 1)
                // The list is written back only when a swap happened.
                userProfile.rushUniversitys = rushUniversitys
            }
        } else if (position == DEFAULT_INDEX + 1) {
            // 取消冲击
            val rushUniversitys = userProfile.rushUniversitys
            rushUniversitys.remove(university.uid)
            userProfile.rushUniversitys = rushUniversitys
        } else if (position == DEFAULT_INDEX + 2) {
            // 冲击降一
            val rushUniversitys = userProfile.rushUniversitys
            val rushIndex = rushUniversitys.indexOf(university.uid)
            // The last entry cannot move down: with size 3 and index 2, the test 2 < 2 fails and
            // the list is left as is.
            if (rushIndex < rushUniversitys.size - 1) {
                Collections.swap(rushUniversitys, rushIndex, rushIndex + 1)
                userProfile.rushUniversitys = rushUniversitys
            }
        }
        // Runs after every choice, even when the list did not change, so the header reflects the
        // current order.
        universityViewHolder.bindAdmissionRank()
    }

    /**
     * Same up, remove and down steps as onRushAction, applied to the stable list.
     */
    private fun onStableAction(position: Int, text: String) {
        if (position == DEFAULT_INDEX) {
            // 稳妥升一
            val stableUniversitys = userProfile.stableUniversitys
            val stableIndex = stableUniversitys.indexOf(university.uid)
            if (0 < stableIndex) {
                Collections.swap(stableUniversitys, stableIndex, stableIndex - 1)
                userProfile.stableUniversitys = stableUniversitys
            }
        } else if (position == DEFAULT_INDEX + 1) {
            // 取消稳妥
            val stableUniversitys = userProfile.stableUniversitys
            stableUniversitys.remove(university.uid)
            userProfile.stableUniversitys = stableUniversitys
        } else if (position == DEFAULT_INDEX + 2) {
            // 稳妥降一
            val stableUniversitys = userProfile.stableUniversitys
            val stableIndex = stableUniversitys.indexOf(university.uid)
            if (stableIndex < stableUniversitys.size - 1) {
                Collections.swap(stableUniversitys, stableIndex, stableIndex + 1)
                userProfile.stableUniversitys = stableUniversitys
            }
        }
        universityViewHolder.bindAdmissionRank()
    }

    /**
     * Same up, remove and down steps as onRushAction, applied to the safe list.
     */
    private fun onSafeAction(position: Int, text: String) {
        if (position == DEFAULT_INDEX) {
            // 保险升一
            val safeUniversitys = userProfile.safeUniversitys
            val safeIndex = safeUniversitys.indexOf(university.uid)
            if (0 < safeIndex) {
                Collections.swap(safeUniversitys, safeIndex, safeIndex - 1)
                userProfile.safeUniversitys = safeUniversitys
            }
        } else if (position == DEFAULT_INDEX + 1) {
            // 取消保险
            val safeUniversitys = userProfile.safeUniversitys
            safeUniversitys.remove(university.uid)
            userProfile.safeUniversitys = safeUniversitys
        } else if (position == DEFAULT_INDEX + 2) {
            // 保险降一
            val safeUniversitys = userProfile.safeUniversitys
            val safeIndex = safeUniversitys.indexOf(university.uid)
            if (safeIndex < safeUniversitys.size - 1) {
                Collections.swap(safeUniversitys, safeIndex, safeIndex + 1)
                userProfile.safeUniversitys = safeUniversitys
            }
        }
        universityViewHolder.bindAdmissionRank()
    }

    /**
     * Offered only when the uid is in none of the three lists. add appends, so a newly added
     * university starts at the bottom of the chosen list.
     */
    private fun onAddAction(position: Int, text: String) {
        if (position == DEFAULT_INDEX) {
            // 加入冲击
            val rushUniversitys = userProfile.rushUniversitys
            rushUniversitys.add(university.uid)
            userProfile.rushUniversitys = rushUniversitys
        } else if (position == DEFAULT_INDEX + 1) {
            // 加入稳妥
            val stableUniversitys = userProfile.stableUniversitys
            stableUniversitys.add(university.uid)
            userProfile.stableUniversitys = stableUniversitys
        } else if (position == DEFAULT_INDEX + 2) {
            // 加入保险
            val safeUniversitys = userProfile.safeUniversitys
            safeUniversitys.add(university.uid)
            userProfile.safeUniversitys = safeUniversitys
        }
        universityViewHolder.bindAdmissionRank()
    }

    companion object {
        /**
         * Position of the first popup row; the handlers compare against it plus 1 and 2.
         */
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun setUniversity(detail: UniversityDetail, university: University) {
            detail.university = university
        }
    }
}
