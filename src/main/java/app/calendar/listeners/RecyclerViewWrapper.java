/*
 * Holds the CustomRecyclerView of a sub-task list; checklist code casts it to RecyclerView to find
 * holders and to post work.
 */
package app.calendar.listeners;

import com.example.easycalendar.views.CustomRecyclerView;

public final class RecyclerViewWrapper {

    public final CustomRecyclerView recyclerView;

    public RecyclerViewWrapper(final CustomRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
