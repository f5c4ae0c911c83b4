package app.calendar.listeners;

/** What a sub-task list tells of its checks and moves; the implementer's kind picks the owner (see BaseListAdapter). */
public interface ListCallback {
}
