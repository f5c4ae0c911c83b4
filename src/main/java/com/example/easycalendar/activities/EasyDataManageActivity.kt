package com.example.easycalendar.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.ads.BannerAds
import app.calendar.actions.getBottomInset
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getEventsFile
import app.calendar.actions.showErrorToast
import app.calendar.actions.showToastResource
import app.ads.pauseAds
import app.calendar.viewutils.ViewUtils
import app.dialogs.EventsImporter
import app.ui.BaseActivity
import app.ui.DataManageClickListener
import app.ui.DelayedActionActivity
import app.ui.EventsExportCoroutine
import app.ui.binding.DataManageBinding as DataManageBindingView
import app.widget.AppUtils
import calendar.agenda.planner.app.R
import com.example.easycalendar.ads.DataManageBannerListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import kotlin.LazyThreadSafetyMode
import java.io.FileOutputStream
import theme.ThemeColors

class EasyDataManageActivity : DelayedActionActivity() {
    /**
     * Both request codes must match the codes the file pickers are started with, or their results
     * are ignored below.
     */
    val openFileRequestCode = 3
    val createFileRequestCode = 4
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DataManageBindingView.inflate(layoutInflater) }
    var eventTypes = listOf<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        val frameLayout: FrameLayout = binding.bannerInclude.flBannerView
        if (ViewUtils.canShowAds(this) && getAdsHelper(this).isBannerEnabled){
            // noteBannerAd is held in BannerAds, so an AdView made by an earlier instance is
            // reused rather than created again.
            BannerAds.noteBannerAd?.let {
                BannerAds.showBanner(this,frameLayout,it)
            } ?: run {
                if (!BannerAds.noteBannerLoaded){
                    // The flag is set before the request starts, so while it stays true this
                    // branch never builds a second AdView.
                    BannerAds.noteBannerLoaded = true
                    val listener: AdListener =  DataManageBannerListener(this,frameLayout,AdView(applicationContext).also { adsLoader ->
                        BannerAds.noteBannerAd = adsLoader
                        adsLoader.setAdSize(BannerAds.getAdaptiveBannerSize(this))
                        adsLoader.adUnitId = if (ViewUtils.usePrimaryAdUnit(this)) getString(R.string.data_manage_banner_1) else getString(R.string.data_manage_banner_2)
                    })
                    (BannerAds.noteBannerAd as AdView).adListener = listener
                    (BannerAds.noteBannerAd as AdView).loadAd(AdRequest.Builder().build())
                }
            }
        }else{
            // When ads are not allowed or the banner is disabled, the banner is shown with no ad.
            BannerAds.showBanner(this,frameLayout,null)
        }

        // Bottom padding equal to the inset keeps the last rows clear of the bottom edge.
        binding.mainScrollView.setPadding(0,0,0,getBottomInset(this))
        setContentViews(binding.mainScrollView, null, true, false)

        ThemeColors.applyBackground(this,binding.llSubContainer,true)

        // The index picks the action: 0 import, 1 export, 2 backups, 3 hidden items.
        binding.importCalendar.setOnClickListener(DataManageClickListener(this, 0))
        binding.exportCalendar.setOnClickListener(DataManageClickListener(this, 1))
        binding.manageBackupsHolder.setOnClickListener(DataManageClickListener(this, 2))
        binding.showHiddenHolder.setOnClickListener(DataManageClickListener(this, 3))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // Only successful results that carry a Uri are handled; cancelled picks fall through
        // silently.
        if (requestCode == openFileRequestCode && resultCode == Activity.RESULT_OK && resultData != null && resultData.data != null) {
            val inputUri = resultData.data!!
            when (inputUri.scheme) {
                "file" -> EventsImporter(this, inputUri.path!!) {}
                "content" -> {
                    // A content Uri has no usable path, so it is first copied into the events file
                    // and the importer reads that path. A null file shows the unknown error toast.
                    getEventsFile()?.apply {
                        try {
                            val inputstream = contentResolver.openInputStream(inputUri)
                            val out = FileOutputStream(this)
                            // The copy uses an 8 KiB buffer.
                            inputstream!!.copyTo(out, 8 * 1024)
                            EventsImporter(this@EasyDataManageActivity, absolutePath) {}
                        } catch (e: Exception) {
                            // Any failure while opening, copying or importing ends in an error
                            // toast.
                            showErrorToast(e)
                        }
                    } ?: showToastResource(this, R.string.unknown_error_occurred, 0)
                }
                else -> showToastResource(this, R.string.invalid_file_format, 0)
            }
        } else if (requestCode == createFileRequestCode
            && resultCode == Activity.RESULT_OK
            && resultData != null
            && resultData.data != null
        ) {
            // openOutputStream can return null, and the result is passed on unchanged.
            val outputStream = contentResolver.openOutputStream(resultData.data!!)
            if (outputStream != null) AppUtils.launchInScope { EventsExportCoroutine(this, eventTypes, outputStream).run() }
        }
    }

    override fun onResume() {
        super.onResume()
        setupToolbar(binding.manageEventTypesToolbar, ThemeColors.getPrimaryColor(this))
    }

    override fun onBackPressed() {
        val goBack = { super.onBackPressed() }
        goBack()
    }
    companion object {
        const val defaultCode =   0
    }
    override fun onDestroy() {
        super.onDestroy()
        pauseAds(this)
    }
}
