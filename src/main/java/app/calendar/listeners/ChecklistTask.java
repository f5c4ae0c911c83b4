/*
 * Runnable posted against the checklist, chosen by type. Type 1 announces a row inserted at the
 * top and posts a focus step; type 0 and any other type focus the first row.
 */
package app.calendar.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.example.easycalendar.views.CustomSubTaskListView;

public final class ChecklistTask implements Runnable {
    public final int type;
    public final ChecklistAdapter adapter;

    public ChecklistTask(final ChecklistAdapter adapter, final int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ChecklistAdapter.focusFirstSubTask(adapter);
                return;

            case 1:
                final CustomSubTaskListView subTaskListView = adapter.subTaskListView;

                // While the list computes its layout, no insert is notified and focus is not requested.
                if (!((RecyclerView) subTaskListView.wrapper.recyclerView).isComputingLayout()) {
                    // items must already hold the new row at index 0. Focusing is posted as type 2
                    // instead of run now, because the holder for position 0 only exists after the
                    // next layout.
                    adapter.notifyItemInserted(0);

                    ((RecyclerView) subTaskListView.wrapper.recyclerView).post(new ChecklistTask(adapter, 2));
                }
                break;

            default:
                ChecklistAdapter.focusFirstSubTask(adapter);
        }
    }
}
