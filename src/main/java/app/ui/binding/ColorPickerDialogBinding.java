package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/** Binding for R.layout.dialog_color_picker. */
public final class ColorPickerDialogBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final ImageView colorPickerHueCursor;
    public final ImageView colorPickerArrow;
    public final ImageView colorPickerHexArrow;
    public final EditText colorPickerNewHex;

    private ColorPickerDialogBinding(View root) {
        rootView = (LinearLayout) root;
        colorPickerHueCursor = EventEditorBinding.find(root, R.id.color_picker_hue_cursor);
        colorPickerArrow = EventEditorBinding.find(root, R.id.color_picker_arrow);
        colorPickerHexArrow = EventEditorBinding.find(root, R.id.color_picker_hex_arrow);
        colorPickerNewHex = EventEditorBinding.find(root, R.id.color_picker_new_hex);
    }

    public static @NonNull ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return new ColorPickerDialogBinding(inflater.inflate(R.layout.dialog_color_picker, null, false));
    }

    @NonNull @Override public LinearLayout getRoot() { return rootView; }
}
