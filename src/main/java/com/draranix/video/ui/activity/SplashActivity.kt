/*
 * Shows the splash screen, makes sure an ad configuration is available, shows a splash ad and then
 * moves on to MainActivity. With a cached config the ad is shown at once. Otherwise the config is
 * fetched from the network and applied to the ad providers and the show interval, and the ad SDKs
 * are initialised when no config existed before. Failed fetches are retried through a Handler, and
 * onDestroy clears pending retries and releases the ad helper.
 */
package com.draranix.video.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import androidx.lifecycle.Observer
import app.ads2.AdProviders
import ads.helper.AdLoadHelperHost
import app.ads.lifecycle.ActivityTracker
import app.ads.AdsManager
import app.video.core.databinding.ActivitySplashBinding
import app.base.BaseBindingActivity
import com.draranix.video.R

class SplashActivity : BaseBindingActivity<ActivitySplashBinding>() {

    private val smartAdLoadHelper = AdLoadHelperHost()

    override fun getLayoutId() = R.layout.activity_splash

    override fun initData() {

    }

    private fun launchMainActivity() {
        startActivity(
            Intent(
                this@SplashActivity,
                MainActivity::class.java
            )
        )
        finish()
    }

    private fun loadSplashAd() {
        smartAdLoadHelper.show(
            this,
            AdsManager.GOOGLE_1,
            AdsManager.FACEBOOK_1,
            AdsManager.TT_1,
            false,
            1
        ) {
            // Runs once the splash ad is done; MainActivity opens from here, or when the config
            // never arrives.
            launchMainActivity()
        }
    }

    private var retryCount = 0
    private val handler = Handler()
    private fun fetchAppConfig() {
        netViewModel.appConfig().observe(this, Observer { resource ->
            when (resource.code) {
                1 -> {
                    if (resource.data != null) {
                        // Read before setup is applied, so AdsManager.init runs only when no
                        // config existed before this response.
                        var needInit = AdProviders.currentConfig() == null
                        val adConfig = resource.data?.adConfig
                        if (adConfig != null) {
                            AdProviders.setup(this@SplashActivity, adConfig)
                            ActivityTracker.setShowInterval(adConfig.kaipinAdShowInterval)
                            // 初始化广告
                            if (needInit) {
                                AdsManager.init(application)
                            }
                        }

                        // Runs whenever data is present, even when it carries no adConfig.
                        loadSplashAd()
                    }
                }
                else -> {
                    // A failed response is retried every 4 seconds, at most 10 times; after that
                    // MainActivity opens without a config.
                    retryCount++
                    if (retryCount <= 10) {
                        handler.postDelayed({ fetchAppConfig() }, 4_000)
                    } else {
                        launchMainActivity()
                    }
                }
            }
        })
    }


    @SuppressLint("SetTextI18n")
    override fun initView() {
        // A cached config skips the network fetch entirely.
        AdProviders.cachedConfig(application)?.let {
            loadSplashAd()
        } ?: run {
            fetchAppConfig()
        }
    }

    // Back is ignored on the splash screen
    override fun onBackPressed() {
    }

    /**
     * The fade also applies to the finish called from launchMainActivity.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onDestroy() {
        // Drops any queued retry so fetchAppConfig does not run after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        smartAdLoadHelper.release()
        super.onDestroy()
    }


}
