/*
 * Holds the views of one checklist row, found once by id in the inflated item_checklist_row
 * layout, plus the adapter that created it. The row's listeners reach items and the owning list
 * view through that adapter.
 */
package app.calendar.listeners;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import calendar.agenda.planner.app.R;

import com.example.easycalendar.views.CustomDivider;

public final class ChecklistRowHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;

    /**
     * Back reference the row's listeners use, for example to remove from items and to read the
     * editable flag.
     */
    public final ChecklistAdapter adapter;
    public final CheckBox checkBox;
    public final AppCompatEditText titleEditText;
    public final AppCompatImageView dragHandle;

    public final AppCompatImageView deleteButton;

    public ChecklistRowHolder(final ChecklistAdapter adapter, final View view) {
        super(view);

        this.adapter = adapter;
        // Each id must exist in the layout with the cast type; otherwise the field is null or the
        // cast throws.
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        titleEditText = (AppCompatEditText) view.findViewById(R.id.et_task);
        final CustomDivider divider = (CustomDivider) view.findViewById(R.id.customDivider);
        dragHandle = (AppCompatImageView) view.findViewById(R.id.iv_drag);
        deleteButton = (AppCompatImageView) view.findViewById(R.id.ivDelete);
    }
}
