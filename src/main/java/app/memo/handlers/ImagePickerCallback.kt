/*
 * Serves four jobs in the memo editor, chosen by mode. Modes 2 and 3 receive a Boolean permission
 * result: mode 2 builds a picker config and launches the image picker or camera screen, and mode 3
 * starts voice recording. Mode 1 takes a list of picked images, shows a blocking progress dialog
 * and copies them in a coroutine. It passes a mode 0 instance as the completion callback, which
 * adds the list it receives to the editor layer.
 */
package app.memo.handlers

import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import calendar.agenda.planner.app.R
import androidx.core.content.ContextCompat as ColorResources
import app.calendar.viewutils.toHexColor
import app.calendar.viewutils.d_2
import com.example.easycalendar.memo.EasyAddMemoActivity
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import app.memo.copyImages
import com.nguyenhoanglam.imagepicker.model.Image
import kotlin.jvm.internal.Lambda
import pickermodels.ImageFolderType
import pickermodels.PickerConfig
import pickermodels.PickerSize
import pickermodels.PickerSpanCount
import pickermodels.PickerTexts
import pickermodels.PickerThemeColors
import theme.getThemePrimaryColor
import app.calendar.actions.launchInScope

class ImagePickerCallback(
    private val activity: EasyAddMemoActivity,
    private val mode: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * The argument's type depends on mode, and a mismatched argument throws ClassCastException at
     * these casts; Boolean results go on to the overload below.
     */
    override fun invoke(p0: Any?) {
        when (mode) {
            0 -> handleSelectedImages(p0 as ArrayList<*>)
            1 -> handleSelectedImages(p0 as ArrayList<*>)
            2 -> invoke(p0 as Boolean)
            else -> invoke(p0 as Boolean)
        }
    }

    /**
     * Reached with the permission outcome; a denied result only clears d_2.h, which the toolbar
     * handlers set to true just before requesting permission.
     */
    fun invoke(enable: Boolean) {
        when (mode) {
            2 -> {
                d_2.h = false
                if (enable) {
                    ColorResources.getColor(activity, R.color.white)
                    ColorResources.getColor(activity, R.color.default_primary_color)
                    toHexColor(ColorResources.getColor(activity, R.color.default_primary_color))
                    val rootDirectory = ImageFolderType.DCIM
                    val appName = activity.getString(R.string.app_name)
                    val folderGridCount = PickerSpanCount(2, 4)
                    val imageGridCount = PickerSpanCount(3, 5)
                    val themeColors = PickerThemeColors(
                        "#FFFFFF", "#00000000", "#1878F3", "#FFFFFF", "#FFFFFF", "#FFFFFF",
                        null, null, null, null, null,
                    )
                    val texts = PickerTexts(
                        activity.getString(R.string.image_picker_limit),
                        null,
                        null,
                        activity.getString(R.string.no_image_found),
                        activity.getString(R.string.allow_permission_access),
                        "",
                    )
                    // Arguments are positional, so changing PickerConfig's parameter order changes
                    // their meaning; the span counts, theme colors and texts built above go in
                    // here.
                    val config = PickerConfig(
                        false, false, false, false, true, true, true, true, 1, 1, 12,
                        folderGridCount, imageGridCount, PickerSize(1, 2), null, null, null, null,
                        rootDirectory, appName, ArrayList(), themeColors, texts, null,
                    )
                    val launcher = activity.imagePickerLauncher
                    // The intent is built against the context the launcher supplies, not the
                    // activity directly.
                    val context = launcher.contextProvider()
                    val intent: Intent
                    // isCameraOnly is read back from the config above; the camera screen opens
                    // without a transition animation.
                    if (config.isCameraOnly) {
                        intent = Intent(context, CameraActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    } else {
                        intent = Intent(context, ImagePickerActivity::class.java)
                    }
                    // The config travels as an Intent extra, so PickerConfig has to be Parcelable
                    // or Serializable.
                    intent.putExtra("ImagePickerConfig", config)
                    // The picked images come back through the activity's registered
                    // resultLauncher, not through this object.
                    launcher.resultLauncher.launch(intent)
                }
            }
            else -> {
                // Mode 3: the record button is disabled before toggleRecording is called.
                d_2.h = false
                if (enable) {
                    activity.binding.btnRecord.isEnabled = false
                    activity.toggleRecording()
                }
            }
        }
    }

    fun handleSelectedImages(result: ArrayList<*>) {
        when (mode) {
            0 -> {
                // Mode 0 passes the received list unchanged to addImages, with false as its second
                // argument.
                val saveView = activity.binding.editorContainer.editorLayer
                saveView.addImages(result, false)
            }
            else -> {
                val size = result.size
                if (result.isNotEmpty()) {
                    // Every element must be a picked Image; only its uri is passed on.
                    val uris = result.map { (it as Image).uri }
                    // This mode 0 instance is the completion callback; its invoke casts what
                    // copyImages hands back to ArrayList before adding it to the editor.
                    val callback = ImagePickerCallback(activity, 0)
                    // Blocking progress dialog while the picked images are copied
                    try {
                        // The dialog replaces whatever was held in permissionDialog;
                        // setCancelable(false) below stops back presses and outside touches from
                        // closing it.
                        activity.permissionDialog = Dialog(activity)
                        // ColorDrawable(0) makes the window background transparent, and
                        // FLAG_DIM_BEHIND is cleared below so the screen behind is not darkened.
                        activity.permissionDialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
                        // requestWindowFeature must come before setContentView, or Android throws
                        // an AndroidRuntimeException.
                        activity.permissionDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        activity.permissionDialog!!.setContentView(R.layout.full_process_dialog)
                        activity.permissionDialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                        activity.permissionDialog!!.setCancelable(false)
                        val progressBar =
                            activity.permissionDialog!!.findViewById<ProgressBar>(R.id.progressBar)
                        // A tint failure is caught on its own so the dialog is still shown; any
                        // other failure while building the dialog is only logged, and the copy
                        // below still starts.
                        try {
                            progressBar.indeterminateDrawable.setColorFilter(
                                activity.getThemePrimaryColor(),
                                PorterDuff.Mode.MULTIPLY,
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        activity.permissionDialog!!.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The copy runs in a coroutine and carries on after this method returns, so
                    // the dialog is shown before it starts.
                    launchInScope { activity.copyImages(uris, callback) }
                }
            }
        }
    }
}
