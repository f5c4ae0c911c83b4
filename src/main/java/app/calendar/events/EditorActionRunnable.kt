/*
 * Performs one UI step on the add-event sheet as a Runnable, with the step chosen by the action
 * code given at construction. Code 1 rebuilds the attendee rows from host.selectedAttendees and
 * borrows photo URIs from host.attendeeList. It themes each row, wires its remove and click
 * handlers, and adds each attendee to host.attendeeEmails. The other codes expand the sliding
 * panel, focus the title, show a permission toast, open the notification permission dialog, or
 * show an interstitial ad whose follow-up is a SettingsActionLambda with a branch-specific code.
 */
package app.calendar.events

import app.calendar.actions.showToastResource
import app.ui.BaseActivity
import app.adapters.MultiClickListener
import app.ads.InterstitialAdHelper
import android.graphics.drawable.LayerDrawable
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import calendar.agenda.planner.app.R
import utils.CursorUtils
import com.dalvodex.card.activity.ClickHandler
import com.example.easycalendar.slidingPanel.SlidingUpPanelLayout
import com.example.easycalendar.views.CustomTextView
import app.attendee.AvatarFactory
import app.attendee.loadAvatar
import app.ui.binding.AttendeeBinding
import app.dialogs.NotificationPermissionDialog
import theme.ThemeColors
import app.calendar.viewutils.ViewUtils

class EditorActionRunnable(
    private val action: Int,
    private val host: AddEventBottomSheet
) : Runnable {
    override fun run() {
        when (action) {
            0 -> host.binding.panel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED

            1 -> {
                val b = host.binding.adBinding
                // Old rows are removed first, so the container holds only the rows built in this
                // run.
                b.llAttendees.removeAllViews()

                host.selectedAttendees.forEach { attendee ->
                    val match = host.attendeeList.firstOrNull { it.email.isNotEmpty() && it.email == attendee.email }
                    if (match != null) {
                        attendee.photoUri = match.photoUri
                    }
                    val inflated = AttendeeBinding.inflateAttendee(host.layoutInflater, b.llAttendees)
                    val imgRemove = inflated.thirdView as AppCompatImageView

                    b.llAttendees.addView(inflated.frameLayout)

                    val primaryTextColor = ThemeColors.getPrimaryTextColor(host.requireActivity())
                    ThemeColors.getPrimaryBackgroundColor(host.requireActivity())
                    val secondaryTextColor = ThemeColors.getSecondaryTextColor(host.requireActivity())

                    (inflated.fifthView as CustomTextView).setColors(primaryTextColor, secondaryTextColor)

                    val lay = inflated.container as LinearLayout
                    ViewUtils.applyColorFilter(lay.background, CursorUtils.adjustAlpha(0.5f, primaryTextColor))

                    ViewUtils.setImageTint(imgRemove, 0, ThemeColors.getSecondaryTextColor(host.requireActivity()))
                    imgRemove.setOnClickListener(MultiClickListener(inflated, host, attendee, imgRemove, 2))

                    host.attendeeEmails.add(attendee)
                    ViewUtils.prepareView(lay)

                    val drawable = (host.resources.getDrawable(R.drawable.attendee_status_circular_background) as LayerDrawable)
                        .findDrawableByLayerId(R.id.attendee_status_circular_background)
                    ViewUtils.applyColorFilter(drawable, ThemeColors.getPrimaryBackgroundColor(host.requireActivity()))
                    (inflated.fifthView as CustomTextView).text = if (attendee.isMe) host.getString(R.string.you) else attendee.publicName
                    AvatarFactory(host.requireContext()).loadAvatar(attendee.photoUri, inflated.fourthView as AppCompatImageView, attendee.name)
                    imgRemove.setTag(attendee.toString())
                    // The user's own row gets no remove icon. It is instead bound through
                    // bindAttendeeRow, shows its payload text and opens ClickHandler code 8 when
                    // tapped. Every other row shows only the remove icon.
                    ViewUtils.beVisibleIf(imgRemove, !attendee.isMe)
                    if (attendee.isMe) host.bindAttendeeRow(inflated, attendee)
                    ViewUtils.beVisibleIf(inflated.payload as CustomTextView, attendee.isMe)
                    if (attendee.isMe) lay.setOnClickListener(ClickHandler(host, attendee, inflated, 8))
                }
            }

            2 -> host.binding.adBinding.eventTitle.requestFocus()
            3 -> {
                val safeContext = host.requireActivity()
                showToastResource(safeContext, R.string.insufficient_permissions, 0)
            }

            // Codes 4, 6 and any unlisted value each show an interstitial, passing
            // SettingsActionLambda codes 9, 8 and 10 in turn. The cast requires the host's
            // activity to be a BaseActivity.
            4 -> InterstitialAdHelper.showInterstitialAd(host.requireActivity() as BaseActivity, SettingsActionLambda(host, 9))
            5 -> NotificationPermissionDialog(host.requireActivity(), SettingsActionLambda(host, 0)) {}
            6 -> InterstitialAdHelper.showInterstitialAd(host.requireActivity() as BaseActivity, SettingsActionLambda(host, 8))
            else -> InterstitialAdHelper.showInterstitialAd(host.requireActivity() as BaseActivity, SettingsActionLambda(host, 10))
        }
    }
}
