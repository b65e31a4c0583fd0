/*
 * Hosts three tabbed pages in a ViewPager2 built over the application's shared repository and
 * profile, and reports to its caller through the result code which kind of change the pages made.
 * Pages set condictionChanged or scoreChanged; on back, result 2 takes precedence over 1, and with
 * neither the result is left unset. The up arrow takes the same path.
 */
package com.teldenor.gaokao.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.teldenor.gaokao.databinding.ActivitySearchBinding
import com.teldenor.gaokao.room.base.GaoKaoRepository
import com.teldenor.gaokao.ui.main.UniversityApplication

class SearchActivity :  AppCompatActivity() {
    private lateinit var binding: ActivitySearchBinding
    private lateinit var repository: GaoKaoRepository
    private lateinit var userProfile: UserProfile
    /**
     * When set, back returns result 2.
     */
    var condictionChanged: Boolean = false
    /**
     * When set and condictionChanged is not, back returns result 1.
     */
    var scoreChanged: Boolean = false

    override fun onBackPressed() {
        if (condictionChanged) {
            // The result must be set before finish() for the caller to receive it.
            setResult(2)
        } else if (scoreChanged) {
            setResult(1)
        }
        finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySearchBinding.inflate(layoutInflater)
        repository = (application as UniversityApplication).repository
        userProfile = (application as UniversityApplication).userProfile
        setContentView(binding.root)

        // Configure the support action bar
        supportActionBar?.let {
            // Display the "home" arrow on the action bar
            it.setDisplayHomeAsUpEnabled(true)
            // Set the title
            it.title = "挑选适合您的院校"
        }

        // Set up the ViewPager2 adapter and the tab layout
        val pager = binding.pager
        // The adapter gets the same profile instance that the pages edit in place.
        pager.adapter = SearchPageAdapter(this, repository, userProfile)

        val tabLayout = binding.tabLayout
        // Tabs are titled by position; a position past 2 returns early and keeps no text.
        TabLayoutMediator(tabLayout, pager) { tab, position ->
            tab.text = when(position) {
                0 ->  "精准选择"
                1 ->  "院校类型"
                2 ->  "所在地区"
                else -> return@TabLayoutMediator
            }
        }.attach()
    }

    /**
     * Returning true marks the up navigation as handled after the back path has set the result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
