/*
 * Handles taps on a checklist row, chosen by type. Type 0 is the title text: in read-only mode a
 * tap toggles the check box. Any other type deletes the row from the adapter.
 */
package app.calendar.listeners;

import android.app.Activity;
import android.view.View;

import app.calendar.actions.ActivityUtilsKt;

public final class ChecklistClickListener implements View.OnClickListener {

    public final int type;
    public final ChecklistRowHolder holder;

    public ChecklistClickListener(final ChecklistRowHolder holder, final int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 0:
                if (!holder.adapter.subTaskListView.editable) {
                    holder.checkBox.performClick();
                }
                break;

            default:
                final ChecklistAdapter adapter = holder.adapter;
                // Negative (NO_POSITION) while the row is being removed or is not bound, so the
                // tap is ignored.
                final int position = holder.getBindingAdapterPosition();
                if (position < 0) {
                    break;
                }
                // The list changes before the notify, so RecyclerView sees the new count.
                adapter.items.remove(position);
                adapter.notifyItemRemoved(position);

                // The keyboard is hidden only if the removed row's title was being edited.
                if (holder.titleEditText.hasFocus()) {
                    ActivityUtilsKt.hideKeyboard((Activity) adapter.subTaskListView.activity);
                }
                break;
        }
    }
}
