/*
 * Handles the buttons of an EventTypeDialog. Mode 0 validates the typed title and saves the
 * owner's event type; any other mode runs owner.cancelCallBack and dismisses. Saving looks up an
 * existing type id and rejects an empty or duplicate title with a toast. It then writes the type
 * through the repository and, on success, posts DispatchRunnable with the dialog and owner to the
 * UI thread.
 */
package app.dialogs

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.calendar.actions.getEventRepository
import app.calendar.actions.showToastResource
import app.dispatch.DispatchRunnable
import app.widget.AppUtils
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyTaskManageActivity

class DialogButtonListener(
    private val owner: EventTypeDialog,
    private val alertDialog: AlertDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (mode) {
            0 -> {
                AppUtils.launchInScope {
                    val title = owner.binding.typeTitle.text.toString().trim()
                    val eventType = owner.eventType
                    val originalType = eventType?.type ?: 0
                    val ctx = owner.activity
                    // Lookups return -1 when no match exists. Task screens look up a type 4
                    // by title. Other types except 0 and 3 match by type, and the rest by title.
                    val eventTypeId = when {
                        ctx is EasyTaskManageActivity -> {
                            ctx.getEventRepository().getEventTypeIdByTitleAndType(4, title)
                        }
                        originalType != 0 && originalType != 3 -> {
                            ctx.getEventRepository().eventTypesDao.getEventTypeIdByType(originalType) ?: -1L
                        }
                        else -> {
                            ctx.getEventRepository().getEventTypeIdByTitle(title)
                        }
                    }

                    // && binds tighter than ||. A new type clashes with any match, but an edited
                    // type clashes only with a match of another id. For example, when editing id
                    // 5, a lookup of 7 clashes, while 5 or -1 do not.
                    val typeAlreadyExists = owner.isNewType && eventTypeId != -1L ||
                            (!owner.isNewType && eventType!!.id != eventTypeId && eventTypeId != -1L)

                    when {
                        // The empty-title check comes first, so it wins over a duplicate report.
                        title.isEmpty() -> ctx.showToastResource(R.string.title_empty, Toast.LENGTH_SHORT)
                        typeAlreadyExists -> ctx.showToastResource(R.string.type_already_exists, Toast.LENGTH_SHORT)
                        else -> {
                            if (owner.isCategory && eventType != null) {
                                eventType.type = 4
                            }
                            // A save needs owner.eventType to be set; a null here throws.
                            eventType!!.apply {
                                this.title = title
                                if (caldavCalendarId != 0) {
                                    caldavDisplayName = title
                                }
                                // id takes the repository result even when it is -1, the failure
                                // value checked below.
                                id = ctx.getEventRepository().insertOrUpdateEventType(this)
                                when (id) {
                                    -1L -> ctx.showToastResource(R.string.editing_calendar_failed, Toast.LENGTH_SHORT)
                                    else -> ctx.runOnUiThread(DispatchRunnable(29, alertDialog, owner))
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                owner.cancelCallBack()
                alertDialog.dismiss()
            }
        }
    }
}
