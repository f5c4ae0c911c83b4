package app.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.card.MaterialCardView

/**
 * Native ads of single screens (splash, language, themes, holidays, what's new). Every load ends in
 * the callback: (true, ad) when an ad came, (false, null) when none did or ads are off, so each
 * screen can hide its ad frame.
 */
object NativeAdManager {

    /** A screen that only hears of a loaded ad. */
    interface Listener {
        fun onAdLoaded()
        fun onNativeAdImpression()
    }

    fun loadAd(context: Context, adUnitId: String, callback: (Boolean, NativeAd?) -> Any?) {
        NativeAds.loadNativeAd(context, adUnitId) { ad -> callback(ad != null, ad as NativeAd?) }
    }

    fun loadNativeAd(context: Context, callback: (Boolean, NativeAd?) -> Any?, adUnitId: String) =
        loadAd(context, adUnitId, callback)

    fun loadNativeAd(context: Context, callback: (NativeAd?) -> Unit, adUnitId: String) =
        loadAd(context, adUnitId) { _, ad -> callback(ad) }

    fun loadNativeAd(context: Context, listener: Listener, adUnitId: String) =
        loadAd(context, adUnitId) { loaded, _ -> if (loaded) listener.onAdLoaded() }

    /**
     * Shows [ad] in the NativeAdView inside [container]; its asset views carry the ad template's
     * ids (ad_headline, ad_body, ad_call_to_action, ad_app_icon, adChoiceView), which each screen's
     * ad layout names the same way. The loading shimmers in the container stop and hide.
     */
    fun populate(container: ViewGroup, ad: NativeAd) {
        container.visibility = View.VISIBLE
        container.forEachDescendant { if (it is ShimmerFrameLayout) { it.stopShimmer(); it.visibility = View.GONE } }
        val adView = container.findNativeAdView() ?: return
        adView.visibility = View.VISIBLE
        adView.asset<TextView>("ad_headline")?.let { it.text = ad.headline; adView.setHeadlineView(it) }
        adView.asset<TextView>("ad_body")?.let { it.text = ad.body; adView.setBodyView(it) }
        adView.asset<TextView>("ad_call_to_action")?.let { it.text = ad.callToAction; adView.setCallToActionView(it) }
        adView.asset<ImageView>("ad_app_icon")?.let { icon ->
            icon.setImageDrawable(ad.icon?.drawable)
            icon.visibility = if (ad.icon == null) View.GONE else View.VISIBLE
            adView.setIconView(icon)
        }
        adView.asset<AdChoicesView>("adChoiceView")?.let { adView.setAdChoicesView(it) }
        adView.setNativeAd(ad)
    }

    fun showNativeAdInLayout(container: RelativeLayout, ad: NativeAd) = populate(container, ad)

    fun showNativeAdInCard(container: MaterialCardView, ad: NativeAd) = populate(container, ad)

    fun populateBigNativeAd(container: MaterialCardView, ad: NativeAd) = populate(container, ad)

    fun populateMediumNativeAd(container: MaterialCardView, ad: NativeAd) = populate(container, ad)

    /** A null ad hides the holder. */
    fun populateNativeAdView(ad: NativeAd?, holder: ViewBinding) {
        val root = holder.root as ViewGroup
        if (ad == null) {
            root.forEachDescendant { if (it is ShimmerFrameLayout) it.stopShimmer() }
            root.visibility = View.GONE
        } else {
            populate(root, ad)
        }
    }

    private fun View.forEachDescendant(action: (View) -> Unit) {
        action(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).forEachDescendant(action)
    }

    private fun View.findNativeAdView(): NativeAdView? {
        if (this is NativeAdView) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findNativeAdView()?.let { return it }
        return null
    }

    private fun <T : View> View.asset(idName: String): T? {
        val id = resources.getIdentifier(idName, "id", context.packageName)
        return if (id == 0) null else findViewById(id)
    }
}
