/*
 * Backs the sub-task checklist of a CustomSubTaskListView. It keeps the SubTaskModel rows in
 * items, builds ChecklistRowHolder rows and binds each one to its model with theme colors and
 * listeners. The editable flag of the list view decides whether a row's title can take focus and
 * whether its drag handle and delete button are shown. Drag-and-drop reorders items in place
 * through onItemMove. When a drag ends and the list's callback is of kind 0, the sub-tasks are
 * saved on the IO dispatcher. focusFirstSubTask puts the cursor and keyboard on the top row.
 */
package app.calendar.listeners;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import calendar.agenda.planner.app.R;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import app.adapters.ReorderableAdapter;

import app.calendar.actions.ActivityUtilsKt;
import app.calendar.actions.ContextExtensionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.calendar.events.BaseListAdapter;
import app.calendar.events.CheckedChangeHandler;
import app.calendar.events.EventDetailFragment;
import app.calendar.events.SubTasksSaver;
import app.calendar.viewutils.ViewUtils;

import app.task.ClickHandler;

import com.example.easycalendar.models.SubTaskModel;
import com.example.easycalendar.views.CustomSubTaskListView;

import utils.CursorUtils;

import theme.ThemeColors;

import java.util.ArrayList;
import java.util.Collections;

public final class ChecklistAdapter extends ReorderableAdapter {

    /**
     * Public and non-final, so code outside can replace it; getItemCount treats null as an empty
     * list.
     */
    public ArrayList<SubTaskModel> items;
    /**
     * Owner list view: it supplies the RecyclerView through wrapper, the activity for keyboard
     * calls, the editable flag and the drag-end callback.
     */
    public final CustomSubTaskListView subTaskListView;

    public ChecklistAdapter(final CustomSubTaskListView subTaskListView) {
        this.items = new ArrayList<>();
        this.subTaskListView = subTaskListView;
    }

    /**
     * Looks up the holder at position 0, which is null until that row is laid out. Only when it
     * exists is its title focused and the keyboard shown; any exception is printed instead of
     * thrown.
     */
    public static void focusFirstSubTask(final ChecklistAdapter adapter) {
        final CustomSubTaskListView subTaskListView = adapter.subTaskListView;

        try {
            final ChecklistRowHolder checklistRowHolder = (ChecklistRowHolder) ((RecyclerView) subTaskListView.wrapper.recyclerView).findViewHolderForAdapterPosition(0);
            if (checklistRowHolder != null) {
                final AppCompatEditText editText = checklistRowHolder.titleEditText;
                editText.requestFocus();
                ActivityUtilsKt.showKeyboard((Activity) subTaskListView.activity, editText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDragStart() {
    }

    @Override
    public final void onDragEnd() {
        // With no callback, nothing is saved after a drag.
        final ListCallback callback = this.subTaskListView.callback;
        if (callback != null) {
            // The callback must be a BaseListAdapter; its kind decides whether the new order is
            // saved.
            final BaseListAdapter listAdapter = (BaseListAdapter) callback;
            switch (listAdapter.kind) {
                case 0:
                    // Kind 0 saves the sub-tasks of the EventDetailFragment held in target, in a
                    // new scope on the IO dispatcher, off the main thread.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new SubTasksSaver((EventDetailFragment) listAdapter.target).save(continuation));
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public final void onItemMove(int from, int to) {
        try {
            // Adjacent swaps carry the dragged item to its new slot and shift the rows between by
            // one: moving from 1 to 3 in [A, B, C, D] gives [A, C, B, D], then [A, C, D, B].
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(this.items, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(this.items, i, i - 1);
                }
            }
            subTaskListView.getClass();
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }

        try {
            // Kept in its own try so the row move is still notified even if the swaps above threw.
            notifyItemMoved(from, to);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        final ArrayList<SubTaskModel> items = this.items;
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ChecklistRowHolder checklistRowHolder = (ChecklistRowHolder) holder;
        SubTaskModel subTaskModel = (SubTaskModel) this.items.get(position);

        final AppCompatEditText editText = checklistRowHolder.titleEditText;
        editText.setTextColor(ThemeColors.getTextColor(editText.getContext()));
        // The hint uses the theme text color at 40% alpha.
        editText.setHintTextColor(CursorUtils.withAlpha(0.4f, ThemeColors.getTextColor(editText.getContext())));

        final CheckBox checkBox = checklistRowHolder.checkBox;
        ContextExtensionsKt.setCheckBoxStyle(checkBox.getContext(), checkBox);

        // The unchecked state (a negative attribute means the state is not set) uses the 40% text
        // color, and checked uses the accent color. The two specs exclude each other, so their
        // order does not matter.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        CursorUtils.withAlpha(0.4f, ThemeColors.getTextColor(editText.getContext())),
                        ThemeColors.getAccentColor(editText.getContext())
                }
        );
        checkBox.setButtonTintList(colorStateList);

        editText.setHint(R.string.enter_sub_task_here);
        checkBox.setChecked(subTaskModel.isCompleted());
        checklistRowHolder.dragHandle.setOnTouchListener(new DragTouchListener(checklistRowHolder, 1));

        // Outside edit mode the title cannot take focus, so a tap reaches the click listener set
        // below, which then toggles the check box.
        editText.setFocusable(checklistRowHolder.adapter.subTaskListView.editable);
        editText.setOnClickListener(new ChecklistClickListener(checklistRowHolder, 0));
        CursorUtils.configureEditText(editText);
        ViewUtils.setCompletedStyle(editText, subTaskModel.isCompleted());

        // Only edit mode shows the drag handle and delete button; GONE also frees their space in
        // the row.
        if (checklistRowHolder.adapter.subTaskListView.editable) {
            checklistRowHolder.dragHandle.setVisibility(View.VISIBLE);
            checklistRowHolder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            checklistRowHolder.dragHandle.setVisibility(View.GONE);
            checklistRowHolder.deleteButton.setVisibility(View.GONE);
        }

        checklistRowHolder.dragHandle.setColorFilter(ThemeColors.getTextColor(editText.getContext()));
        checklistRowHolder.deleteButton.setColorFilter(ThemeColors.getTextColor(editText.getContext()));

        checklistRowHolder.deleteButton.setOnClickListener(new ChecklistClickListener(checklistRowHolder, 1));
        checkBox.setOnCheckedChangeListener(new CheckedChangeHandler(checklistRowHolder, 2));
        checkBox.setOnClickListener(new ClickHandler(3, checklistRowHolder, subTaskModel));
        // The title is set after the listeners, and the text watcher added in onCreateViewHolder
        // stays attached, so it is called for this text too.
        editText.setText(subTaskModel.getTitle());

        // Runs after setText so it reflects the new title: an empty title leaves the check box
        // disabled, and any text enables it.
        checkBox.setEnabled(editText.length() > 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Rows are inflated from item_checklist_row without being attached to parent, because
        // RecyclerView attaches them itself.
        final ChecklistRowHolder checklistRowHolder = new ChecklistRowHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checklist_row, parent, false));
        // The text watcher is added once per holder; it is kept across binds.
        checklistRowHolder.titleEditText.addTextChangedListener(new ChecklistTextWatcher(checklistRowHolder));
        return checklistRowHolder;
    }
}
