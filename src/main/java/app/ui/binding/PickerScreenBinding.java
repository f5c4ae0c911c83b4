package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/** activity_attendees_picker and activity_location: a search field over a list (ivClear and btnDone only in the first). */
public final class PickerScreenBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final EditText inputField;
    @Nullable public final ImageView ivClear;
    @Nullable public final View btnDone;
    public final RecyclerView recyclerView;

    private PickerScreenBinding(View root, int listId) {
        rootView = (LinearLayout) root;
        ivBack = EventEditorBinding.find(root, R.id.ivBack);
        inputField = EventEditorBinding.find(root, R.id.inputField);
        ivClear = root.findViewById(R.id.ivClear);
        btnDone = root.findViewById(R.id.btnDone);
        recyclerView = EventEditorBinding.find(root, listId);
    }

    public static @NonNull PickerScreenBinding inflateAttendees(@NonNull LayoutInflater inflater) {
        return new PickerScreenBinding(inflater.inflate(R.layout.activity_attendees_picker, null, false), R.id.rvContacts);
    }

    public static @NonNull PickerScreenBinding inflateLocation(@NonNull LayoutInflater inflater) {
        return new PickerScreenBinding(inflater.inflate(R.layout.activity_location, null, false), R.id.rvPlaces);
    }

    @NonNull @Override public LinearLayout getRoot() { return rootView; }
}
