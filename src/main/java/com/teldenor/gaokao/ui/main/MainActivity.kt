/*
 * Hosts the main screen: a privacy dialog until the profile records it as read, a tab pager, a
 * profile header and an interstitial ad. Search and settings clicks start activities through one
 * result launcher. The returned code decides whether the header is redrawn, which repository
 * toggle runs, and whether a loaded ad may be shown. A stored ad is cleared when shown, and the
 * 240-second wait restarts from that moment.
 */
package com.teldenor.gaokao.ui.main

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.teldenor.gaokao.R
import com.teldenor.gaokao.databinding.ActivityMainBinding
import com.teldenor.gaokao.room.base.GaoKaoRepository
import com.teldenor.gaokao.setting.UserProfile
import com.lxj.xpopup.XPopup
import java.util.Date
import java.util.concurrent.TimeUnit

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    lateinit var repository: GaoKaoRepository
    lateinit var userProfile: UserProfile
    /**
     * Null until a load succeeds, and reset to null when an ad is shown or a load fails, so a
     * stored ad is shown at most once.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Start of the interval that gates the ad; set at creation and again whenever an ad is shown.
     */
    private var launchTime:Date = Date()

    companion object {
        private fun setInterstitialAd(inst:MainActivity,ad: InterstitialAd?){
            inst.interstitialAd = ad
        }
        private fun setLaunchTime(inst:MainActivity,now:Date){
            inst.launchTime = now
        }
        // Code 1 redraws the profile and calls toggleRefresh, code 2 redraws and calls
        // toggleCondiction, and other codes change nothing. A loaded ad then shows only after more
        // than 240 seconds since launchTime: 250000 ms gives 250 and shows it, 240000 ms gives 240
        // and does not.
        private fun handleActivityResult(inst:MainActivity,result: ActivityResult) {
            if (result.resultCode == 1) {
                inst.refreshProfileViews()
                inst.repository.toggleRefresh()
            }
            else if (result.resultCode == 2){
                inst.refreshProfileViews()
                inst.repository.toggleCondiction()
            }
            inst.interstitialAd?.let {
                val seconds = TimeUnit.MILLISECONDS.toSeconds(Date().time-inst.launchTime.time)
                if (seconds>240){
                    inst.interstitialAd?.show(inst)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        repository = (application as UniversityApplication).repository
        userProfile = (application as UniversityApplication).userProfile

        // The dialog cannot be closed by back or an outside touch; agreeing goes to
        // ReadPrivacyConfirmListener, refusing to FinishOnCancelListener. Its height is 85 percent
        // of the screen, so 2000 pixels gives 1700.
        if (!userProfile.readPricacy) {
            assets.open("privacy.html").bufferedReader().use {
                val content = it.readText()
                XPopup.Builder(this@MainActivity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .popupHeight((applicationContext.resources.displayMetrics.heightPixels * 0.85).toInt())
                    .asConfirm(
                        "隐私策略", content,
                        "不同意", "同意,开始使用",
                        ReadPrivacyConfirmListener(this@MainActivity), FinishOnCancelListener(this@MainActivity),
                        false, R.layout.dialog_privacy
                    )
                    .show()
            }
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.viewPager.adapter = TabPagerAdapter(this@MainActivity, repository,userProfile)

        // Registered in onCreate, as the activity result API requires; both click listeners share
        // it, so every returning screen passes through handleActivityResult.
        val launcher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                handleActivityResult(this@MainActivity,result)
            }

        binding.searchButton.setOnClickListener(SearchClickListener(this,launcher))
        binding.profileContainer.setOnClickListener(SettingsClickListener(this,launcher))
        TabLayoutMediator(binding.tabs, binding.viewPager, UniversityTabConfigurator.Instance).attach()

        val liveData = userProfile.liveData
        val badgeObserver = TabBadgeObserver(this@MainActivity,binding.tabs)
        liveData.observe(this@MainActivity,badgeObserver)

        refreshProfileViews()
    }

    fun loadInterstitialAd() {
        // Loading is asynchronous, so interstitialAd is unchanged until a callback runs. A loaded ad
        // gets the content callback below; a failed load clears it.
        lateinit var contentCallback: FullScreenContentCallback
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    ad.fullScreenContentCallback = contentCallback
                    setInterstitialAd(this@MainActivity,ad)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    setInterstitialAd(this@MainActivity,null)
                    println(adError)
                }
            }
        )
        // Assigned after load returns; onAdLoaded reads it when the load completes, so it must be
        // set before that callback runs.
        contentCallback = object: FullScreenContentCallback(){
            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when ad fails to show.
            }

            override fun onAdShowedFullScreenContent() {
                // Called when ad is shown.
                setInterstitialAd(this@MainActivity,null)
                setLaunchTime(this@MainActivity,Date())
            }
        }
    }

    /**
     * Copies the profile into the header, then fetches ranks for its province, genre and score.
     * Results are grouped by genre, and each genre keeps the first item of its first result. Two
     * results of one genre therefore store only the earlier one's item. initComplete runs once
     * ranks are filled.
     */
    fun refreshProfileViews(){
        binding.profileProvince.text = userProfile.province
        binding.profileGenre.text = userProfile.genre
        binding.profileScore.text = userProfile.score.toString()
        binding.profileOrder.text = userProfile.order.toString()
        repository.getRank(userProfile.province, userProfile.genre, userProfile.score){rootObjects->
            val groups = rootObjects.groupBy { it.genre }
            for (rank in groups){
                userProfile.ranks[rank.key] = rank.value.first().items.first()
            }
            userProfile.initComplete()
        }
    }
}
