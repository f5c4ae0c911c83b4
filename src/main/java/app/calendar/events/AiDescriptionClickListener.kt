/*
 * Opens EasyEventDescriptionActivity from the add-event form through the owner's calendarLauncher,
 * in one of two modes fixed by the constructor that was called. Both modes copy the current title
 * text, the description text and the owner's eventTypeId into extras. Both also write a mode label
 * into the shared isCheckAI holder, which goes out as an extra as well. The AI mode first checks
 * two conditions, network access and then a non-empty title, and shows a toast when either one
 * fails.
 */
package app.calendar.events

import android.content.Intent
import android.view.View

import app.calendar.actions.showToastResource
import app.calendar.viewutils.ViewUtils
import app.ui.binding.AgendaSettingsBinding

import calendar.agenda.planner.app.R

import com.example.easycalendar.dialogactivity.EasyEventDescriptionActivity

import kotlin.jvm.internal.Ref

/**
 * Click handling for the description buttons: opens the description
 * activity either as a plain description or, when online and a title is
 * entered, in AI mode.
 */
class AiDescriptionClickListener : View.OnClickListener {
    private val owner: AddEventBottomSheet
    private val formBinding: AgendaSettingsBinding
    /**
     * Shared holder passed in by the owner; onClick overwrites its element before launching, so
     * the owner sees the mode that last started the activity.
     */
    private val isCheckAI: Ref.ObjectRef<String>
    /**
     * Fixed at construction and never changed, so one instance always runs the same branch of
     * onClick.
     */
    private val mode: Int  // 0 = plain description, 1 = AI description

    /**
     * The parameter order alone separates this constructor from the mode 1 one; calling this order
     * gives the plain description mode.
     */
    constructor(isCheckAI: Ref.ObjectRef<String>, owner: AddEventBottomSheet, formBinding: AgendaSettingsBinding) {
        this.mode = 0; this.isCheckAI = isCheckAI; this.owner = owner; this.formBinding = formBinding
    }

    constructor(owner: AddEventBottomSheet, formBinding: AgendaSettingsBinding, isCheckAI: Ref.ObjectRef<String>) {
        this.mode = 1; this.owner = owner; this.formBinding = formBinding; this.isCheckAI = isCheckAI
    }

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Set before the extras are added, so the isCheckAI extra below carries
                // "Description".
                isCheckAI.element = "Description"
                owner.hideKeyboard()
                val intent = Intent(owner.requireActivity(), EasyEventDescriptionActivity::class.java)
                // The description text is sent twice, under data and under eventDescriptionAl.
                intent.putExtra("data", formBinding.textView2.text.toString())
                    .putExtra("eventTitleAl", formBinding.editText1.text.toString())
                    .putExtra("eventDescriptionAl", formBinding.textView2.text.toString())
                    .putExtra("mEventTypeId", owner.eventTypeId)
                    .putExtra("isCheckAI", isCheckAI.element)
                owner.calendarLauncher.launch(intent)
            }
            else -> {
                // The network check comes before the title check, so an offline tap shows only the
                // connection toast even when the title is empty.
                if (!ViewUtils.isInternetAvailable(owner.requireActivity())) {
                    owner.context?.let { showToastResource(it, R.string.message_internet_contection, 0) }
                } else {
                    // An empty title shows the message_AI toast and leaves isCheckAI as it was.
                    if (formBinding.editText1.text.toString().isNotEmpty()) {
                        isCheckAI.element = "AI"
                        owner.hideKeyboard()
                        val intent = Intent(owner.requireActivity(), EasyEventDescriptionActivity::class.java)
                        intent.putExtra("data", formBinding.textView2.text.toString())
                            .putExtra("eventTitleAl", formBinding.editText1.text.toString())
                            .putExtra("eventDescriptionAl", formBinding.textView2.text.toString())
                            .putExtra("mEventTypeId", owner.eventTypeId)
                            .putExtra("isCheckAI", isCheckAI.element)
                        owner.calendarLauncher.launch(intent)
                    } else {
                        owner.context?.let { showToastResource(it, R.string.message_AI, 0) }
                    }
                }
            }
        }
    }
}
