/*
 * Rewrites the titles of the seven seeded event types, ids 1111 to 1117, with strings resolved
 * from the current resources, then hands control to a callback. Each id gets the same string
 * resource it was seeded with, so stored titles can follow a change of locale.
 */
package app.seed

import android.content.Context

import app.compat.CompatShim

import calendar.agenda.planner.app.R

/**
 * Runs entirely on the caller's thread and looks up the database through CompatShim before every
 * update. onComplete runs once the seventh updateTitle call has returned.
 */
internal fun seedEventTypesThenAction(
    context: Context,
    onComplete: () -> Unit
) {
    // 1111
    CompatShim.getEventsDatabase(context).getEventTypeDao()
        .updateTitle(1111L, context.resources.getString(R.string.personal))

    // 1112
    CompatShim.getEventsDatabase(context).getEventTypeDao()
        .updateTitle(1112L, context.resources.getString(R.string.work))

    // 1113
    CompatShim.getEventsDatabase(context).getEventTypeDao()
        .updateTitle(1113L, context.getString(R.string.birthday_amp_anniversary))

    // 1114
    CompatShim.getEventsDatabase(context).getEventTypeDao()
        .updateTitle(1114L, context.resources.getString(R.string.personal))

    // 1115
    CompatShim.getEventsDatabase(context).getEventTypeDao()
        .updateTitle(1115L, context.resources.getString(R.string.work))

    // 1116
    CompatShim.getEventsDatabase(context).getEventTypeDao()
        .updateTitle(1116L, context.resources.getString(R.string.education))

    // 1117
    CompatShim.getEventsDatabase(context).getEventTypeDao()
        .updateTitle(1117L, context.resources.getString(R.string.favourite))

    // Call the final action only after all titles are updated
    onComplete()
}
