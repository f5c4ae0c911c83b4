/*
 * A single DialogInterface.OnDismissListener serves several dialogs, casting target to the type
 * the chosen caseIndex expects. An index with no branch does nothing on dismiss.
 */
package com.dalvodex.card.activity

import android.content.DialogInterface
import com.dalvodex.card.bottom_dialog.QuickMessageCustomDialog
import com.example.easycalendar.activities.EasyMainActivity
import app.ads.NativeAds
import app.dialogs.RepeatDialog2

// Shared dismiss listener; caseIndex selects which of the bundled actions runs.
class DismissHandler(
    val target: Any,
    val caseIndex: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface?) {
        when (caseIndex) {
            0 -> CallerCadSettingsActivity.onSettingsDialogDismissed(target as CallerCadSettingsActivity, dialogInterface)
            1 -> QuickMessageCustomDialog.onDismissed(target as QuickMessageCustomDialog, dialogInterface)
            2 -> {
                val activity = target as EasyMainActivity
                // The search is reset only while a native ad for the event list is held.
                if (NativeAds.eventListNativeAd != null) {
                    activity.resetSearch()
                }
            }

            3 -> {
                val dialog = target as RepeatDialog2
                // Dismissing the dialog reports null as the repeat choice.
                dialog.onRepeatSelected(null)
            }
        }
    }
}
