/*
 * Routes clicks from many screens, adapters, dialogs and cards through one View.OnClickListener
 * whose integer kind picks the action. The owner and payload are stored untyped and cast to
 * branch-specific types only when onClick runs, so a listener built with the wrong pair is not
 * rejected at construction and throws ClassCastException on its first click. Most branches hand
 * the work to the objects they receive: they open picker dialogs whose results return through
 * DispatchCallback, EventListBinder or lambda classes, start activities with intents, or invoke
 * adapter callbacks. Branch 0x01 resets static flags and ad holders shared across the app, and
 * branch 0x05 writes preferences and posts EventBus messages before restarting the main screen.
 */
package app.ui.clicks

import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import calendar.agenda.planner.app.R
import app.calendar.viewutils.d_2
import com.dalvodex.card.bottom_dialog.AutoStartPermissionDialog
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.activities.EasySettingsActivity
import com.example.easycalendar.activities.EasyStartActivity
import com.example.easycalendar.activities.EasyTaskManageActivity
import com.example.easycalendar.activities.EasyThemeSelectionActivity
import com.example.easycalendar.attendees.AttendeesPickerActivity
import com.example.easycalendar.callSDK.card.CountdownCard
import com.example.easycalendar.callSDK.card.MemoCard
import com.example.easycalendar.dialogactivity.EasyEventDescriptionActivity
import com.example.easycalendar.dialogactivity.EasyEventSuggestionAIActivity
import com.example.easycalendar.location.LocationActivity
import com.example.easycalendar.memo.EditorLayer
import com.example.easycalendar.models.Attendee
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import com.example.easycalendar.models.MemoModel
import com.example.easycalendar.models.MessageEvent
import com.example.easycalendar.models.Suggestions
import com.example.easycalendar.task.EasyAddTaskActivity
import com.example.easycalendar.views.CustomTextView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import app.adapters.SelectableViewHolder
import app.adapters.MemoAdapter
import app.adapters.StickerAdapter
import app.adapters.EventTypeClickListener
import app.adapters.PlaceSearchAdapter
import app.adapters.MultiTaskRunnable
import app.adapters.SuggestionsAdapter
import app.adapters.EventListBinder
import app.adapters.ThemeSelectionModel
import app.adapters.EventTypeAdapter
import app.adapters.SelectableViewHolder2
import app.ui.binding.EditorLayerBinding
import app.ui.binding.ExportBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.MemoMenuBinding
import app.ui.binding.ActivityMainBinding
import app.ui.binding.ColorPickerBinding
import app.ui.binding.EventBinding
import app.ui.binding.TaskMoreOptionBinding
import app.callbacks.DispatchCallback
import androidx.appcompat.app.AlertDialog
import dialogstate.DialogActionHolder
import app.datastore.DispatchLambda
import app.ads.BannerAds
import app.ads.InterstitialAdHelper
import app.ads.NativeAds
import app.calendar.events.AddEventBottomSheet
import app.calendar.events.SettingsActionLambda
import app.calendar.ints.DispatcherFactoryLambda
import app.calendar.actions.getCalDavHelper
import app.calendar.actions.getConfig
import app.calendar.actions.getDisplayPrefs
import app.calendar.actions.launchInScope
import app.calendar.actions.runInBackground
import app.calendar.actions.showToastResource
import app.calendar.viewutils.ViewUtils
import app.calendar.viewutils.hideKeyboard
import app.dialogs.ColorPickerDialog
import app.dialogs.ColorPickerDialog3
import app.dialogs.EventTypeLambda
import app.dialogs.EventTypePickerDialog
import app.dialogs.EventTypeDialog
import app.dialogs.ExportEventsLambda
import app.dialogs.ExportEventsDialog
import app.dialogs.ImportCompletionLambda
import app.dialogs.EventsImporter
import app.memo.handlers.DismissibleViewHolder
import databinding.MemoRecordViewBinding
import app.memo.handlers.ImagesPreviewView
import theme.ThemeColors
import app.widget.ThemeAssets
import app.widget.AppUtils
import androidx.activity.result.ActivityResultLauncher
import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat as ColorResources
import state.ThemeViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.util.Locale

/**
 * Click listener shared by several screens. [kind] selects the action, [owner] and [payload]
 * carry the objects the action works on.
 */
class ClickDispatcher(val kind: Int, val owner: Any, val payload: Any) : View.OnClickListener {
    /**
     * Each click runs exactly one branch, chosen by kind. A branch reads its objects from owner
     * and payload, and it may also use the clicked view, as the checkbox handler and the popup
     * anchor do.
     */
    override fun onClick(view: View) {
        // Kinds 0x00 through 0x1c have their own branches. Every other value, including negatives
        // and anything above 0x1c, falls to the final branch, which expects a
        // TaskMoreOptionBinding and an EasyAddTaskActivity.
        when (kind) {
            // The checkbox, the dialog and the clicked view all go to the dialog's static handler,
            // which makes the decision.
            0x00 -> { val arg0 = owner as CheckBox ;val arg1 = payload as AutoStartPermissionDialog ; AutoStartPermissionDialog.onCheckBoxClick(arg0, arg1 ,view) }
            // The dialog is dismissed and the static flags and ad holders are cleared before
            // finishAffinity. These are process-wide values that finishing the activities does not
            // reset, so a later start in the same process would otherwise see the old flags,
            // banners, native ads and interstitial.
            0x01 -> { val dialog = owner as Dialog ;val activity = payload as EasyMainActivity ; dialog.dismiss() ; d_2.g = false ; BannerAds.destroyBanners() ; NativeAds.destroyNativeAds() ; ThemeViewHolder.isShown = false ; NativeAds.destroyNativeAds() ; ThemeViewHolder.isRequested = false ; DialogActionHolder.isShown = false ; InterstitialAdHelper.interstitialAd = null ; activity.finishAffinity() }
            // The caller's callback runs before the dialog closes, so it can still read the
            // dialog's state.
            0x02 -> { val dismiss = owner as () -> Unit ;val dialog = payload as Dialog ; dismiss() ; dialog.dismiss() }
            // If no default type is configured (-1), 1111 is used instead.
            0x03 -> { val activity = owner as EasySettingsActivity ;val binding = payload as ActivityMainBinding ; EventTypePickerDialog(activity, if (activity.getConfig().defaultEventTypeId != -1L) activity.getConfig().defaultEventTypeId else 1111L, onComplete = DispatcherFactoryLambda.actionOne, onTypeSelected = DispatchCallback(5, activity, binding)) }
            // null opens the editor for a new category.
            0x04 -> { val popup = owner as PopupWindow ;val activity = payload as EasyTaskManageActivity ;popup.dismiss() ; activity.openEventTypeDialog(null) }
            // The theme is the list entry at the pager's current page, so the list must be in the
            // same order as the pages. On page 2, for example, themes[2] is applied. Force dark is
            // first set to false and turned on again only for themes that use it; those themes
            // also replace their primary color with R.color.color_primary. After the four
            // preferences and the sub-background are written, two EventBus messages go out. The
            // main activity is then started and this screen finishes, so the new colors are read
            // fresh.
            0x05 -> { val activity = owner as EasyThemeSelectionActivity ;val themes = payload as List<*> ; activity.getConfig().prefs.edit().putBoolean(AppUtils.prefThemeBadge, false).apply() ; val selectedTheme = themes[activity.binding.viewpager.currentItem] as ThemeSelectionModel ; activity.getConfig().setForceDark(false) ; var themePrime = selectedTheme.primaryColor ; if (selectedTheme.useForceDark) { themePrime = ColorResources.getColor(activity, R.color.color_primary) ; activity.getConfig().setForceDark(true) } ; val displayPrefs = activity.getDisplayPrefs() ; val prefs = displayPrefs.prefs ; prefs.edit().putInt("primary_color_2", themePrime).apply() ; prefs.edit().putInt("bottom_tab_color", selectedTheme.bottomTabBackground).apply() ; prefs.edit().putString("theme_type", selectedTheme.themeType).apply() ; prefs.edit().putString("theme_image", selectedTheme.themeImage).apply() ; displayPrefs.setSubBackgroundColor(selectedTheme.subBackgroundColor) ; EventBus.getDefault().post("REFRESH_MINE") ; EventBus.getDefault().post(MessageEvent("THEME_CHANGED")) ; ThemeAssets.applyThemeColors(activity) ; activity.startActivity(Intent(activity, EasyMainActivity::class.java)) ; activity.finish() }
            // Delete is shown only for local event types outside the reserved ids and type 1.
            0x06 -> { val adapter = owner as EventTypeAdapter ;val eventType = payload as EventType ; var menuView = adapter.inflater.inflate(R.layout.event_item_menu, null, false) ; var cardView = menuView as CardView ; var id = R.id.ivDelete ; var ivDelete = ViewUtils.findChildViewById(id, menuView) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(menuView.getResources().getResourceName(id))) ; id = R.id.ivEdit ; var ivEdit = ViewUtils.findChildViewById(id, menuView) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(menuView.getResources().getResourceName(id))) ; id = R.id.llDelete ; var llDelete = ViewUtils.findChildViewById(id, menuView) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(menuView.getResources().getResourceName(id))) ; id = R.id.llEdit ; var llEdit = ViewUtils.findChildViewById(id, menuView) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(menuView.getResources().getResourceName(id))) ; id = R.id.tvDelete ; var tvDelete = ViewUtils.findChildViewById(id, menuView) as CustomTextView? ?: throw NullPointerException("Missing required view with ID: ".plus(menuView.getResources().getResourceName(id))) ; id = R.id.tvEdit ; var tvEdit = ViewUtils.findChildViewById(id, menuView) as CustomTextView? ?: throw NullPointerException("Missing required view with ID: ".plus(menuView.getResources().getResourceName(id))) ; var popupBinding = MemoMenuBinding(cardView, cardView, ivDelete, ivEdit, llDelete, llEdit, tvDelete, tvEdit) ; var width = -2 ; val popup = PopupWindow(popupBinding.root, width, width) ; popup.setOutsideTouchable(true) ; popup.setFocusable(true) ; popup.setElevation(10.0f) ; llEdit.setOnClickListener(EventTypeClickListener(popup, eventType, adapter, 0)) ; llDelete.setOnClickListener(EventTypeClickListener(popup, eventType, adapter, 1)) ; ivEdit.setColorFilter(ThemeColors.getTextColor(adapter.activity)) ; ivDelete.setColorFilter(ThemeColors.getTextColor(adapter.activity)) ; tvEdit.setTextColor(ThemeColors.getTextColor(adapter.activity)) ; tvDelete.setTextColor(ThemeColors.getTextColor(adapter.activity)) ; cardView.setCardBackgroundColor(ThemeColors.getBackgroundColor(adapter.activity)) ; var defaultCalendarId = (eventType.caldavCalendarId == 0 && eventType.id != 1111L && eventType.id != 1112L && eventType.type != 1 && eventType.id != 1114L && eventType.id != 1115L && eventType.id != 1116L && eventType.id != 1117L) ; ViewUtils.setVisible(llDelete, defaultCalendarId) ; popup.setOutsideTouchable(true) ; popup.setFocusable(true) ; popup.setElevation(10.0f) ; popup.showAsDropDown(view) ; popupBinding.root.measure(0, 0) ; var popupHeight = popupBinding.root.getMeasuredHeight() ; view.post(MultiTaskRunnable(adapter, view, popupHeight, popup, 0)) }
            // The payload is passed through unchanged, and the holder decides what a selection
            // means.
            0x07 -> { val holder = owner as SelectableViewHolder2 ; holder.onItemClick(payload) }
            // The same pass-through as the previous kind, for the other holder type.
            0x08 -> { val holder = owner as SelectableViewHolder ; holder.onItemClick(payload) }
            // The selection is cleared, one image is hidden and the other is shrunk to 0 by 0.
            // Then the adapter's onItemClick receives an empty string.
            0x09 -> { val adapter = owner as StickerAdapter ;val binding = payload as MultiLayoutBinding ; adapter.selectedPositions.clear() ; ViewUtils.setGone(binding.adBinding as AppCompatImageView) ; ViewUtils.setSize(binding.secondaryView as AppCompatImageView, 0, 0) ; adapter.onItemClick.invoke("") }
            // The memo must have a non-null id, or the !! throws before clickHandler runs.
            0x0a -> { val adapter = owner as MemoAdapter ;val memo = payload as MemoModel ; adapter.clickHandler.invoke(memo.id!!) }
            // The chosen prediction goes to the adapter's callback, which handles the place
            // lookup.
            0x0b -> { val adapter = owner as PlaceSearchAdapter ;val result = payload as AutocompletePrediction ; adapter.placeSelectedCallback.invoke(result) }
            // Any exception while delivering the suggestion is caught and discarded, including the
            // NullPointerException from a null theme. In that case the click has no visible
            // effect.
            0x0c -> { val adapter = owner as SuggestionsAdapter ;val item = payload as Suggestions ; try { adapter.theme!!.deliverSuggestion(item.h5Text) } catch (e: Exception) { e.message } }
            // The typed text, lowercased with Locale.ROOT, is matched against each contact's
            // normalized email. If none matches, a new attendee uses the typed text as both name
            // and email. It is removed from contacts first and then put at index 0, so it
            // appears once and at the top. selectedAttendees is keyed by email, so adding the same
            // address again replaces the earlier entry.
            0x0d -> { val activity = owner as AttendeesPickerActivity ;val email = payload as String ; var enclosing = activity.getBinding().inputField ; var raw = ThemeColors.getTextValue(enclosing).lowercase(Locale.ROOT) ; var found = activity.contacts.firstOrNull({ it.email == raw }) ; var chipsMap = activity.selectedAttendees ; var attendee = found ?: Attendee(0, raw, raw, 3, null, activity.ownerEmail == email, 0) ; if (found == null) { if (activity.contacts.contains(attendee)) activity.contacts.remove(attendee) ; activity.contacts.add(0, attendee) } ; chipsMap.put(attendee.email, attendee) ; enclosing.setText("") ; enclosing.clearFocus() ; enclosing.hideKeyboard() }
            // The keyboard is hidden before the picker opens. The picker starts from the sheet's
            // current eventTypeId and attendeeTypes, and the chosen type reaches DispatchCallback
            // kind 7 along with the participants list.
            0x0e -> { val sheet = owner as AddEventBottomSheet ;val participants = payload as List<*> ; sheet.hideKeyboard() ; EventTypePickerDialog(sheet.requireActivity(), sheet.eventTypeId, sheet.attendeeTypes, SettingsActionLambda(sheet, 12), DispatchCallback(7, sheet, participants)) }
            // NEW_TASK together with CLEAR_TASK replaces any existing task, so the start screen
            // opens as a fresh root. The event id and its startTS go with it as the occurrence to
            // open, and the action string tells this countdown shortcut apart from the memo
            // shortcut below.
            0x0f -> { val card = owner as CountdownCard ;val data = payload as Event ; val intent = Intent(card.getContext(), EasyStartActivity::class.java) ; intent.putExtra("fromHomeNotification", true) ; intent.putExtra("event_id", data.id) ; intent.putExtra("event_occurrence_ts", data.startTS) ; intent.setAction("SHORTCUT_OPEN_COUNTDOWN_ITEM") ; intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) ; card.startScreenFromIntentWithFinish(intent) }
            // This works like the countdown branch, but carries only memo_id under its own action
            // string.
            0x10 -> { val card = owner as MemoCard ;val memoData = payload as MemoModel ; val intent = Intent(card.getContext(), EasyStartActivity::class.java) ; intent.putExtra("fromHomeNotification", true) ; intent.putExtra("memo_id", memoData.id) ; intent.setAction("SHORTCUT_OPEN_MEMO_ITEM") ; intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) ; card.startScreenFromIntentWithFinish(intent) }
            // The network is checked first, then a non-empty title. Missing extras fall back to ""
            // and 0.
            0x11 -> { val activity = owner as EasyEventDescriptionActivity ;val launcher = payload as ActivityResultLauncher<Intent> ; var eventTitleAl = activity.getIntent().getStringExtra("eventTitleAl") ?: "" ; var eventDescriptionAl = activity.getIntent().getStringExtra("eventDescriptionAl") ?: "" ; var eventTypeIdAl = activity.getIntent().getLongExtra("mEventTypeId", 0L) ; if (ViewUtils.isNetworkAvailable(activity)) { if (eventTitleAl.length > 0) launcher.launch(Intent(activity, EasyEventSuggestionAIActivity::class.java).putExtra("eventTitleAl", eventTitleAl).putExtra("eventDescriptionAl", eventDescriptionAl).putExtra("mEventTypeId", eventTypeIdAl)) else activity.showToastResource(R.string.message_AI, 0) } else activity.showToastResource(R.string.message_internet_contection, 0) }
            // A type linked to a CalDAV calendar (nonzero caldavCalendarId) may use only that
            // calendar's colors. The keys of the map from getCalendarColors become the choices,
            // and the result goes to DispatchCallback kind 8. A local type gets the free color
            // picker, seeded with its current color, and the result goes to EventListBinder kind
            // 5.
            0x12 -> { val dialog = owner as EventTypeDialog ;val holder = payload as ColorPickerBinding ; var eventType = dialog.eventType ; if (eventType == null || eventType.caldavCalendarId != 0) { var color = eventType!!.color ; var store = dialog.activity.getCalDavHelper().getCalendarColors(eventType, 0) ; var colorsCollection = store.keys.toIntArray() ; var activity = dialog.activity ; ColorPickerDialog3(activity, colorsCollection, color, DispatchCallback(8, dialog, holder)) } else ColorPickerDialog(dialog.activity, eventType.color, false, callback = EventListBinder(5, dialog, holder)) }
            // This kind only hides the keyboard for the filename field.
            0x13 -> { val dialog = owner as ExportEventsDialog ;val binding = payload as ExportBinding ; binding.exportEventsFilename.hideKeyboard() }
            // The checks run in order, and the first one that fails shows its toast and stops: an
            // empty name, then a forbidden character, then a name already taken (checked only when
            // isExportable is false), then no checkbox ticked. For example, "my:file" fails on
            // ':', while "work" becomes File(dialog.path, "work.ics"). Only after all checks pass
            // does the export run in the background, with the dialog passed along.
            0x14 -> { val dialog = owner as ExportEventsDialog ;val alertDialog = payload as AlertDialog ;var binding = dialog.binding ; var filename = ThemeColors.getTextValue(binding.exportEventsFilename) ; var activity = dialog.activity ; if (filename.length == 0) activity.showToastResource(R.string.empty_name, 0) else if (charArrayOf('/', '\n', '\r', '\t', '\u0000', '`', '?', '*', '\\', '<', '>', '|', '"', ':').any({ filename.contains(it) })) activity.showToastResource(R.string.invalid_name, 0) else { val file = File(dialog.path, "$filename.ics") ; if (!dialog.isExportable && file.exists()) activity.showToastResource(R.string.name_taken, 0) else { binding = dialog.binding ; val exportEvents = binding.exportEventsCheckbox.isChecked ; val exportTasks = binding.exportTasksCheckbox.isChecked ; if (!exportEvents && !exportTasks) activity.showToastResource(R.string.no_entries_for_exporting, 0) else runInBackground { ExportEventsLambda(dialog, file, alertDialog, exportEvents, exportTasks).run() } } } }
            // The picker is seeded with dialog.delayMillis as its current type id, and the
            // selection goes to DispatchCallback kind 10 with the binding.
            0x15 -> { val dialog = owner as EventsImporter ;val binding = payload as EventBinding ; EventTypePickerDialog(dialog.activity, dialog.delayMillis, onTypeSelected = DispatchCallback(10, dialog, binding)) }
            // Button -1 is AlertDialog.BUTTON_POSITIVE. Removing its listener first means further
            // taps cannot start a second import while this one runs. The import completes in
            // ImportCompletionLambda, which receives the alert dialog.
            0x16 -> { val alertDialog = owner as AlertDialog ;val importer = payload as EventsImporter ;alertDialog.getButton(-1).setOnClickListener(null) ; importer.activity.showToastResource(R.string.importing, 0) ; launchInScope { ImportCompletionLambda(importer, alertDialog)() } }
            // Nothing happens until hasChanged is true. A type whose id is null or differs from
            // noEventTypeId is reported and the picker closes. If the id equals noEventTypeId, the
            // picker opens EventTypeDialog with a null type so a new one can be created, and it
            // stays open.
            0x17 -> { val dialog = owner as EventTypePickerDialog ;val eventType = payload as EventType ; if (dialog.hasChanged) { var id = eventType.id ; if (id == null || id != dialog.noEventTypeId) { dialog.onTypeSelected.invoke(eventType) ; dialog.alertDialog?.dismiss() } else EventTypeDialog(dialog.activity, null, EventTypeLambda(dialog, 2), false) { DispatchLambda(dialog, 19)() } } }
            // Playback toggles only while the seek bar's tag is 1. The icon shows pause while
            // playing and play while paused, so it always matches the player's state after the
            // toggle.
            0x18 -> { val binding = owner as MemoMenuBinding ;val player = payload as MediaPlayer ; if ((binding.cardFirst as SeekBar).tag == 1) { if (player.isPlaying) { player.pause() ; (binding.secondAux as AppCompatImageView).setImageResource(R.drawable.ic_recoard_play) } else { player.start() ; (binding.secondAux as AppCompatImageView).setImageResource(R.drawable.ic_recoard_pause) } } }
            // The callback receives false before the dialog is dismissed.
            0x19 -> { val onPositive = owner as (Boolean) -> Unit ;val dialog = payload as AlertDialog ; onPositive.invoke(false) ; dialog.dismiss() }
            // The keyboard is hidden through the window's current focus after dismissal. If
            // nothing has focus, the safe call skips it, but a null window would throw at the !!.
            0x1a -> { val sheet = owner as BottomSheetDialog ;val activity = payload as LocationActivity ; sheet.dismiss() ; val window = sheet.getWindow()!! ; window.getCurrentFocus()?.hideKeyboard() }
            // The layer view's tag holds the recording's file path. The file is deleted first, and
            // File.delete returns false without throwing if the file is already gone. The view is
            // then dropped from both bodyList and the view hierarchy, so the two stay in step.
            0x1b -> { val binding = owner as MemoRecordViewBinding ;val editor = payload as EditorLayer ; val layerView: View = binding.rootView ; val path = layerView.getTag().toString() ; File(path).delete() ; editor.bodyList.remove(layerView) ; editor.removeView(layerView) }
            // The holder's bindingAdapterPosition indexes images, and the selected entry goes to
            // the callback. If callback is null, the click does nothing.
            0x1c -> { val holder = owner as ImagesPreviewView ;val viewHolder = payload as DismissibleViewHolder ;holder.callback?.invoke(holder.images[viewHolder.bindingAdapterPosition]) }
            else -> { val binding = owner as TaskMoreOptionBinding ;val activity = payload as EasyAddTaskActivity ; binding.eventAllDay.toggle() ; activity.loadDefaultReminders() }
        }
    }
}
