/*
 * Shows one selectable row per attendee in emailContacts, and the row layout and the click
 * handling both depend on AttendeesPickerActivity. onCreateViewHolder inflates attendee_item and
 * checks that the required child views exist, then wraps them in an AttendeeBinding.
 * onBindViewHolder fills that binding from the attendee at the position. It loads the avatar
 * through contactHelper and chooses the label from isMe, the name or the email. It checks the box
 * only when activity.selectedAttendees has the attendee's email as a key. Row taps go to
 * ClickHandler with code 7, and taps on the remove icon go to ClickListener2 with the row position
 * and code 2.
 */
package app.attendee

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ClickListener2
import app.calendar.actions.setActivityCheckboxStyle
import app.calendar.viewutils.ViewUtils
import theme.ThemeColors
import app.ui.binding.AttendeeBinding
import calendar.agenda.planner.app.R
import com.dalvodex.card.activity.ClickHandler
import com.example.easycalendar.attendees.AttendeesPickerActivity
import com.example.easycalendar.models.Attendee
import com.example.easycalendar.views.CustomAppCompatCheckbox

/**
 * emailContacts is read in place and never copied, so changes to it appear only after the adapter
 * is notified.
 */
class AttendeeAdapter(
    val activity: AttendeesPickerActivity,
    val contactHelper: AvatarFactory,
    val emailContacts: ArrayList<Attendee>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return emailContacts.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        val viewHolder = holder as AttendeeViewHolder
        val email = emailContacts[position]
        // The name line shows the "you" string when isMe is set, else the name if it is non-empty,
        // else the email. For example, an attendee with an empty name shows its email in both text
        // views.
        val binding = viewHolder.binding
        contactHelper.loadAvatar(
            email.photoUri,
            binding.secondView as AppCompatImageView,
            email.name
        )
        (binding.fifthView as AppCompatTextView).setTextColor(ThemeColors.getTextColor(activity))
        (binding.payload as AppCompatTextView).setTextColor(ThemeColors.getTextColor(activity))
        (binding.payload as AppCompatTextView).text = email.email

        (binding.fifthView as AppCompatTextView).text = if (email.isMe) (binding.fifthView as AppCompatTextView).context.getString(R.string.you) else if (email.name.isNotEmpty()) email.name else email.email

        // The listener is attached even while the icon is hidden; it carries the bound position,
        // not the attendee.
        ViewUtils.setVisibleIf((binding.thirdView as AppCompatImageView), showRemoveButton)
        (binding.thirdView as AppCompatImageView).setOnClickListener(ClickListener2(position, 2, this@AttendeeAdapter))

        ((binding.firstView as CustomAppCompatCheckbox)).isChecked = activity.selectedAttendees.containsKey(email.email)
        // Styling is applied after isChecked is set, on every bind, because recycled rows reuse
        // the same checkbox.
        activity.setActivityCheckboxStyle(binding.firstView as CustomAppCompatCheckbox)
        (binding.fourthView as LinearLayout).setOnClickListener(
            ClickHandler (
                binding,
                this@AttendeeAdapter,
                email,
                7
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.attendee_item, parent, false)
        // Id of the first child view that is missing from the inflated layout
        var missingId = R.id.checkbox
        // The lookups are nested in layout order, and missingId advances before each lookup. The
        // first view not found is therefore the one named in the exception.
        val checkbox = ViewUtils.findChildViewById(R.id.checkbox, v) as CustomAppCompatCheckbox?
        if (checkbox != null) {
            missingId = R.id.contactImage
            val contactImage = ViewUtils.findChildViewById(R.id.contactImage, v) as AppCompatImageView?
            if (contactImage != null) {
                missingId = R.id.ivCancel
                val ivCancel = ViewUtils.findChildViewById(R.id.ivCancel, v) as AppCompatImageView?
                if (ivCancel != null) {
                    val layout = v as LinearLayout
                    missingId = R.id.tvEmail
                    val tvEmail = ViewUtils.findChildViewById(R.id.tvEmail, v) as AppCompatTextView?
                    if (tvEmail != null) {
                        missingId = R.id.tvName
                        val tvName = ViewUtils.findChildViewById(R.id.tvName, v) as AppCompatTextView?
                        if (tvName != null) {
                            // The root LinearLayout is passed twice, once as the binding root and
                            // once as the clickable row.
                            val binding = AttendeeBinding(layout, checkbox, contactImage, ivCancel, layout, tvEmail, tvName, 1)
                            return AttendeeViewHolder(binding)
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name, so the message identifies the absent view.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Because this is false, every row hides its remove icon.
     */
    val showRemoveButton: Boolean = false

    class AttendeeViewHolder(val binding: AttendeeBinding) : RecyclerView.ViewHolder(binding.root)

}
