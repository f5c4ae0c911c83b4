package app.calendar.events

import app.calendar.listeners.ListCallback

/** A sub-task list's listener: kind 0 saves through the task preview [target], 1 through the task editor. */
class BaseListAdapter(@JvmField val target: Any, @JvmField val kind: Int) : ListCallback
