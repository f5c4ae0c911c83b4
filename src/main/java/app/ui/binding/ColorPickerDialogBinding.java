package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;
import com.example.easycalendar.views.CustomColorPickerSquare;

/** Binding for R.layout.dialog_color_picker. */
public final class ColorPickerDialogBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final CustomColorPickerSquare colorPickerSquare;
    public final ImageView colorPickerHue;
    public final ImageView colorPickerHueCursor;
    public final ImageView colorPickerCursor;
    public final ImageView colorPickerOldColor;
    public final ImageView colorPickerNewColor;
    public final ImageView colorPickerArrow;
    public final ImageView colorPickerHexArrow;
    public final TextView colorPickerOldHex;
    public final EditText colorPickerNewHex;

    private ColorPickerDialogBinding(View root) {
        rootView = (LinearLayout) root;
        colorPickerSquare = EventEditorBinding.find(root, R.id.color_picker_square);
        colorPickerHue = EventEditorBinding.find(root, R.id.color_picker_hue);
        colorPickerHueCursor = EventEditorBinding.find(root, R.id.color_picker_hue_cursor);
        colorPickerCursor = EventEditorBinding.find(root, R.id.color_picker_cursor);
        colorPickerOldColor = EventEditorBinding.find(root, R.id.color_picker_old_color);
        colorPickerNewColor = EventEditorBinding.find(root, R.id.color_picker_new_color);
        colorPickerArrow = EventEditorBinding.find(root, R.id.color_picker_arrow);
        colorPickerHexArrow = EventEditorBinding.find(root, R.id.color_picker_hex_arrow);
        colorPickerOldHex = EventEditorBinding.find(root, R.id.color_picker_old_hex);
        colorPickerNewHex = EventEditorBinding.find(root, R.id.color_picker_new_hex);
    }

    public static @NonNull ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return new ColorPickerDialogBinding(inflater.inflate(R.layout.dialog_color_picker, null, false));
    }

    @NonNull @Override public LinearLayout getRoot() { return rootView; }
}
