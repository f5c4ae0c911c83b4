/*
 * Handles clicks on the location screen, and the constructor's type picks the action. Types 0 to 3
 * request the current location, return the selection to the caller, go back, or open a directions
 * view. Type 4 builds and themes a bottom sheet for the full address and pre-fills its three
 * fields from the address on screen. It also stores the sheet's tag views on the activity, where
 * TagClickListener later reads them and updates selectedTag. Any other type reveals the place
 * search.
 */
package location.ui

import android.app.Activity
import android.content.res.ColorStateList
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import calendar.agenda.planner.app.R

import app.calendar.viewutils.d_2
import com.example.easycalendar.location.LocationActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout

import app.calendar.actions.MultiActionClickListener
import app.ui.clicks.ClickDispatcher
import theme.ThemeColors

class LocationClickListener(
    private val activity: LocationActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The flag is raised before fetchCurrentLocation is called, so that call already
                // sees it set.
                activity.currentLocationRequested = true
                activity.fetchCurrentLocation()
            }
            1 -> {
                // The caller gets the address text under "location_url" and the selected
                // coordinates as a LatLng; whatever tvAddress holds at click time is sent, even
                // when it is empty.
                val strValue = activity.binding.tvAddress.text.toString()
                val i = Intent()
                i.putExtra("location_url", strValue)
                i.putExtra(
                    "location_lat_long",
                    LatLng(activity.selectedLatitude, activity.selectedLongitude)
                )
                // The result is set before finish, so the calling activity receives RESULT_OK with
                // this intent.
                activity.setResult(Activity.RESULT_OK, i)
                activity.finish()
            }
            2 -> {
                activity.onBackPressed()
            }
            3 -> {
                d_2.h = true
                // Builds a directions URL with the current position as the start and the selected
                // position as the destination; the doubles are joined in their default string
                // form.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "http://maps.google.com/maps?saddr=" + activity.currentLatitude + "," + activity.currentLongitude + "&daddr=" + activity.selectedLatitude + "," + activity.selectedLongitude
                        )
                    )
                )
            }
            4 -> {
                val color = ContextCompat.getColor(
                    activity,
                    R.color.color_primary
                )
                val dialog = BottomSheetDialog(activity)
                dialog.setContentView(R.layout.dialog_enter_complete_address)
                // The sheet's internal container is looked up to reach its BottomSheetBehavior.
                // skipCollapsed together with STATE_EXPANDED opens the sheet at full height, and a
                // swipe down hides it instead of stopping half way.
                val bottomSheetInternal: FrameLayout = dialog.findViewById(R.id.design_bottom_sheet)!!
                val behaviour = BottomSheetBehavior.from(bottomSheetInternal)
                behaviour.skipCollapsed = true
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                val closeDialog = dialog.findViewById<ImageView>(R.id.closeDialog)
                val addArea = dialog.findViewById<EditText>(R.id.addArea)
                val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
                val addLandmark = dialog.findViewById<EditText>(R.id.addLandmark)
                val addFlatNo = dialog.findViewById<EditText>(R.id.addFlatNo)
                val saveAddress = dialog.findViewById<TextView>(R.id.saveAddress)
                val llMain = dialog.findViewById<LinearLayout>(R.id.llMain)
                val flatNoInputLayout = dialog.findViewById<TextInputLayout>(R.id.flatNoInputLayout)
                val areaInputLayout = dialog.findViewById<TextInputLayout>(R.id.areaInputLayout)
                val landmarkInputLayout = dialog.findViewById<TextInputLayout>(R.id.landmarkInputLayout)
                // A ColorStateList uses the first state set that matches, and the empty set
                // matches any state, so it must come last. Focused boxes get the theme colour and
                // all other boxes get the text colour.
                val colorStates = arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(
                    )
                )
                val strokeColors = intArrayOf(
                    (ThemeColors.getThemeColor(activity)).toInt(),
                    (ThemeColors.getTextColor(activity)).toInt()
                )
                val strokeStateList = ColorStateList(colorStates, strokeColors)
                flatNoInputLayout!!.setBoxStrokeColorStateList(strokeStateList)
                areaInputLayout!!.setBoxStrokeColorStateList(strokeStateList)
                landmarkInputLayout!!.setBoxStrokeColorStateList(strokeStateList)
                tvTitle!!.setTextColor((ThemeColors.getTextColor(activity)).toInt())
                addArea!!.setTextColor((ThemeColors.getTextColor(activity)).toInt())
                addLandmark!!.setTextColor((ThemeColors.getTextColor(activity)).toInt())
                addFlatNo!!.setTextColor((ThemeColors.getTextColor(activity)).toInt())
                saveAddress!!.setTextColor((ThemeColors.getTextColor(activity)).toInt())


                // Any exception from these cursor calls is printed and swallowed. The cursor
                // colours may then stay at their defaults, while the rest of the sheet is still
                // styled and shown.
                try {
                    flatNoInputLayout.setCursorColor(
                        ColorStateList.valueOf(
                            (ThemeColors.getThemeColor(activity)).toInt()
                        )
                    )
                    areaInputLayout.setCursorColor(
                        ColorStateList.valueOf(
                            (ThemeColors.getThemeColor(activity)).toInt()
                        )
                    )
                    landmarkInputLayout.setCursorColor(
                        ColorStateList.valueOf(
                            (ThemeColors.getThemeColor(activity)).toInt()
                        )
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                saveAddress.backgroundTintList = ColorStateList.valueOf(color)
                saveAddress.backgroundTintList = ColorStateList.valueOf((ThemeColors.getThemeColor(activity)).toInt())
                llMain!!.backgroundTintList = ColorStateList.valueOf((ThemeColors.getBackgroundColor(activity)).toInt())
                ThemeColors.applyTheme(activity, llMain, true)
                // Pre-filling runs only when the on-screen address is not empty; otherwise the
                // three fields start blank.
                if (!TextUtils.isEmpty(activity.binding.tvAddress.text.toString())) {
                    val strValue = activity.binding.tvAddress.text.toString()
                    // address parts: flat no, area, then landmark
                    val prefixes = strValue.split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    // Splitting keeps any spaces after the commas and drops only trailing empty
                    // pieces. For example, "A1,Main Rd,Near,City Mall" gives A1 as the flat, Main
                    // Rd as the area and City Mall as the landmark. "A1,Main Rd," gives only two
                    // pieces and leaves the landmark empty.
                    if (prefixes.isNotEmpty()) {
                        addFlatNo.setText(prefixes[0])
                        if (prefixes.size > 1) {
                            addArea.setText(prefixes[1])
                        }
                        if (prefixes.size > 2) {
                            // A third piece equal to "Nr" or "Near" is skipped and the fourth piece
                            // becomes the landmark. If there is no fourth piece, the landmark stays empty.
                            if (prefixes[2] != "Nr") {
                                if (prefixes[2] != "Near") {
                                    addLandmark.setText(prefixes[2])
                                } else {
                                    if (prefixes.size > 3)
                                        addLandmark.setText(prefixes[3])
                                }
                            } else {
                                if (prefixes.size > 3)
                                    addLandmark.setText(prefixes[3])
                            }
                        }
                    }
                }
                // The tag views are kept on the activity rather than in local variables, because
                // each TagClickListener reads them through the activity; they must be stored
                // before the listeners below are attached.
                activity.homeTag = dialog.findViewById(R.id.homeTag)
                activity.workTag = dialog.findViewById(R.id.workTag)
                activity.officeTag = dialog.findViewById(R.id.officeTag)
                activity.hotelTag = dialog.findViewById(R.id.hotelTag)
                activity.otherTag = dialog.findViewById(R.id.otherTag)
                activity.addOtherField = dialog.findViewById(R.id.addOtherField)
                val horiSv: HorizontalScrollView? = dialog.findViewById(R.id.scrollView)

                // The presets get types 0 to 3, and the other tag uses the two-argument
                // constructor, which fixes type 4; all five share the one scroll view.
                activity.homeTag!!.setOnClickListener(TagClickListener(horiSv, activity, 0))
                activity.workTag!!.setOnClickListener(TagClickListener(horiSv, activity, 1))
                activity.officeTag!!.setOnClickListener(TagClickListener(horiSv, activity, 2))
                activity.hotelTag!!.setOnClickListener(TagClickListener(horiSv, activity, 3))

                activity.otherTag!!.setOnClickListener(TagClickListener(activity, horiSv))
                saveAddress.setOnClickListener(MultiActionClickListener(addFlatNo,addArea,addLandmark,activity,dialog,3))

                closeDialog!!.setOnClickListener(ClickDispatcher(26,dialog,activity))

                // The sheet is shown only while the activity is not finishing, because showing a
                // dialog on a closing window can fail.
                if (!activity.isFinishing) dialog.show()
            }
            else -> {
                // Any other type reveals the search view and focuses its input field, so typing
                // can start at once.
                activity.binding.searchViewPlace.visibility = View.VISIBLE
                activity.binding.inputField.requestFocus()
            }
        }
    }
}
