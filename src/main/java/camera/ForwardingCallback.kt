/*
 * Wraps a single target object and a kind number so that one class can serve as several different
 * callbacks. The kind decides which cast and which call onResult and onImpression make. onResult
 * handles the camera activity result for one of two activities and passes a successful capture to
 * saveToGallery. The other overrides pass the call on to static helpers for the target.
 */
package camera

import android.view.View
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import com.vungle.ads.VungleBannerView
import com.vungle.ads.k0_2
import com.vungle.ads.internal.u0_2
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import result.ActivityResult
import result.ActivityResultCallback

class ForwardingCallback(private val target: Any, private val kind: Int) :
    ActivityResultCallback,
    u0_2,
    OnSuccessListener<Any>,
    EventListener.Factory
{
    // Kind 0 expects a CameraActivity and any other kind expects an ImagePickerActivity; a
    // mismatched target fails the cast.
    override fun onResult(o: Any) {
        when (kind) {
            0 -> {
                val activity = target as CameraActivity
                val result = o as ActivityResult
                // A result code of -1 is the framework's RESULT_OK value for a completed capture.
                if (result.resultCode == -1) {
                    val config = activity.t
                    activity.u.saveToGallery(activity, config, ImageReadyCallback(activity, 0))
                } else {
                    // On a cancelled capture, the camera activity gets an empty list.
                    activity.D(ArrayList())
                }
            }
            else -> {
                val activity = target as ImagePickerActivity
                val result = o as ActivityResult
                // The picker branch has no else case, so a cancelled capture produces no callback.
                if (result.resultCode == -1) {
                    val config = activity.u_3
                    activity.w.saveToGallery(activity, config, ImageReadyCallback(activity, 1))
                }
            }
        }
    }

    override fun create(call: Call): EventListener {
        // Each call gets an EventListener built from the target and that call.
        return Util.b(target as EventListener, call)
    }

    override fun onImpression(view: View) {
        when (kind) {
            // Kind 2 selects the k0_2 helper; every other kind treats the target as a
            // VungleBannerView.
            2 -> k0_2.c(target as k0_2, view)
            else -> VungleBannerView.a(target as VungleBannerView, view)
        }
    }

    override fun onSuccess(o: Any) {
        val info = o as AppSetIdInfo
        com.vungle.ads.internal.platform.b_2.a(target as com.vungle.ads.internal.platform.b_2, info)
    }
}
