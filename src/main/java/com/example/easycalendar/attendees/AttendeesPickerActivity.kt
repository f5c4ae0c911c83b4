package com.example.easycalendar.attendees

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.attendee.AttendeeAdapter
import app.attendee.AttendeeClickListener
import app.attendee.AvatarFactory
import app.attendee.loadContacts
import app.calendar.actions.launchInScope
import app.ui.binding.PickerScreenBinding
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.Attendee

/** Picks attendees among the contacts that have an email (or a typed address); returns them as "selected_attendees". */
class AttendeesPickerActivity : AppCompatActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { PickerScreenBinding.inflateAttendees(layoutInflater) }
    /** Keyed by email. */
    val selectedAttendees = LinkedHashMap<String, Attendee>()
    val contacts = ArrayList<Attendee>()
    /** The attendees as the caller passed them in (status kept), by email. */
    val knownAttendees = LinkedHashMap<String, Attendee>()
    /** No limit on attendees is known; a pick beyond it would be refused. */
    val maxAttendees = Int.MAX_VALUE
    val ownerEmail by lazy { intent.getStringExtra("my_email").orEmpty() }

    @JvmName("requireBinding")
    fun getBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (intent.getSerializableExtra("selected_attendees") as? List<Attendee>)?.forEach { selectedAttendees[it.email] = it; knownAttendees[it.email] = it }
        binding.ivBack.setOnClickListener(AttendeeClickListener(this, 0))
        binding.ivClear?.setOnClickListener(AttendeeClickListener(this, 1))
        binding.btnDone?.setOnClickListener { addTypedEmail(); AttendeeClickListener(this, 2).onClick(it) }
        binding.inputField.setOnEditorActionListener { _, action, _ -> (action == EditorInfo.IME_ACTION_DONE).also { if (it) addTypedEmail() } }
        val avatars = AvatarFactory(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = AttendeeAdapter(this, avatars, contacts)
        launchInScope {
            loadContacts(avatars) { list ->
                val rows = list.mapNotNull { c -> c.emailAddress?.let { Attendee(c.contactId, c.name, it.value, 0, c.photoUri, false, 0) } }
                runOnUiThread { contacts.addAll(rows); binding.recyclerView.adapter?.notifyDataSetChanged() }
            }
        }
    }

    fun toggleAttendee(attendee: Attendee) {
        if (selectedAttendees.remove(attendee.email) == null) selectedAttendees[attendee.email] = attendee
    }

    /** The Done label counts the picked attendees. */
    fun updateSelection() {
        (binding.btnDone as? TextView)?.text = getString(R.string.ok) + if (selectedAttendees.isEmpty()) "" else " (${selectedAttendees.size})"
    }

    private fun addTypedEmail() {
        val email = binding.inputField.text.toString().trim()
        if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches() && !selectedAttendees.containsKey(email)) {
            selectedAttendees[email] = Attendee(0, "", email, 0, null, false, 0)
            binding.inputField.setText("")
        }
    }
}
