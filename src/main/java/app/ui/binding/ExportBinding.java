package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.dialog_export_events.
 */
public final class ExportBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final TextView exportEventsFolderHint;
    public final TextView exportEventsFolder;
    public final EditText exportEventsFilename;
    public final LinearLayout exportEventsHolder;
    public final CheckBox exportEventsCheckbox;
    public final Switch eventsSwitch;
    public final LinearLayout exportTasksHolder;
    public final CheckBox exportTasksCheckbox;
    public final Switch tasksSwitch;
    public final LinearLayout exportPastEventsHolder;
    public final CheckBox exportPastEventsCheckbox;
    public final CheckBox pastEventsCheck;
    public final LinearLayout pickTypesLayout;
    public final RecyclerView typeList;

    public ExportBinding(LinearLayout rootView, TextView exportEventsFolderHint, TextView exportEventsFolder, EditText exportEventsFilename, LinearLayout exportEventsHolder, CheckBox exportEventsCheckbox, Switch eventsSwitch, LinearLayout exportTasksHolder, CheckBox exportTasksCheckbox, Switch tasksSwitch, LinearLayout exportPastEventsHolder, CheckBox exportPastEventsCheckbox, CheckBox pastEventsCheck, LinearLayout pickTypesLayout, RecyclerView typeList) {
        this.rootView = rootView;
        this.exportEventsFolderHint = exportEventsFolderHint;
        this.exportEventsFolder = exportEventsFolder;
        this.exportEventsFilename = exportEventsFilename;
        this.exportEventsHolder = exportEventsHolder;
        this.exportEventsCheckbox = exportEventsCheckbox;
        this.eventsSwitch = eventsSwitch;
        this.exportTasksHolder = exportTasksHolder;
        this.exportTasksCheckbox = exportTasksCheckbox;
        this.tasksSwitch = tasksSwitch;
        this.exportPastEventsHolder = exportPastEventsHolder;
        this.exportPastEventsCheckbox = exportPastEventsCheckbox;
        this.pastEventsCheck = pastEventsCheck;
        this.pickTypesLayout = pickTypesLayout;
        this.typeList = typeList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ExportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_export_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExportBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.exportEventsFolderHint;
            TextView exportEventsFolderHint = ViewUtils.findChildViewById(id, rootView);
            if (exportEventsFolderHint == null) {
                break missingId;
            }
            id = R.id.exportEventsFolder;
            TextView exportEventsFolder = ViewUtils.findChildViewById(id, rootView);
            if (exportEventsFolder == null) {
                break missingId;
            }
            id = R.id.exportEventsFilename;
            EditText exportEventsFilename = ViewUtils.findChildViewById(id, rootView);
            if (exportEventsFilename == null) {
                break missingId;
            }
            id = R.id.exportEventsHolder;
            LinearLayout exportEventsHolder = ViewUtils.findChildViewById(id, rootView);
            if (exportEventsHolder == null) {
                break missingId;
            }
            id = R.id.exportEventsCheckbox;
            CheckBox exportEventsCheckbox = ViewUtils.findChildViewById(id, rootView);
            if (exportEventsCheckbox == null) {
                break missingId;
            }
            id = R.id.eventsSwitch;
            Switch eventsSwitch = ViewUtils.findChildViewById(id, rootView);
            if (eventsSwitch == null) {
                break missingId;
            }
            id = R.id.exportTasksHolder;
            LinearLayout exportTasksHolder = ViewUtils.findChildViewById(id, rootView);
            if (exportTasksHolder == null) {
                break missingId;
            }
            id = R.id.exportTasksCheckbox;
            CheckBox exportTasksCheckbox = ViewUtils.findChildViewById(id, rootView);
            if (exportTasksCheckbox == null) {
                break missingId;
            }
            id = R.id.tasksSwitch;
            Switch tasksSwitch = ViewUtils.findChildViewById(id, rootView);
            if (tasksSwitch == null) {
                break missingId;
            }
            id = R.id.exportPastEventsHolder;
            LinearLayout exportPastEventsHolder = ViewUtils.findChildViewById(id, rootView);
            if (exportPastEventsHolder == null) {
                break missingId;
            }
            id = R.id.exportPastEventsCheckbox;
            CheckBox exportPastEventsCheckbox = ViewUtils.findChildViewById(id, rootView);
            if (exportPastEventsCheckbox == null) {
                break missingId;
            }
            id = R.id.pastEventsCheck;
            CheckBox pastEventsCheck = ViewUtils.findChildViewById(id, rootView);
            if (pastEventsCheck == null) {
                break missingId;
            }
            id = R.id.pickTypesLayout;
            LinearLayout pickTypesLayout = ViewUtils.findChildViewById(id, rootView);
            if (pickTypesLayout == null) {
                break missingId;
            }
            id = R.id.typeList;
            RecyclerView typeList = ViewUtils.findChildViewById(id, rootView);
            if (typeList == null) {
                break missingId;
            }
            return new ExportBinding((LinearLayout) rootView, exportEventsFolderHint, exportEventsFolder, exportEventsFilename, exportEventsHolder, exportEventsCheckbox, eventsSwitch, exportTasksHolder, exportTasksCheckbox, tasksSwitch, exportPastEventsHolder, exportPastEventsCheckbox, pastEventsCheck, pickTypesLayout, typeList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
