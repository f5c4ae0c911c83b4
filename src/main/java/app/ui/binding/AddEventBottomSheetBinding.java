package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;
import com.example.easycalendar.slidingPanel.SlidingUpPanelLayout;

/** add_event_bottom_sheet: the sliding panel, the area behind it (secondaryView) and the form (adBinding). */
public final class AddEventBottomSheetBinding implements BindingRoot {
    public final RelativeLayout rootView;
    public final SlidingUpPanelLayout panel;
    public final LinearLayout secondaryView;
    public final EventEditorBinding adBinding;

    private AddEventBottomSheetBinding(@NonNull View root) {
        rootView = (RelativeLayout) root;
        panel = EventEditorBinding.find(root, R.id.panel);
        secondaryView = EventEditorBinding.find(root, R.id.llBack);
        adBinding = EventEditorBinding.bind(EventEditorBinding.find(root, R.id.llBackground));
    }

    public static @NonNull AddEventBottomSheetBinding bind(@NonNull View root) { return new AddEventBottomSheetBinding(root); }

    @NonNull @Override public View getRoot() { return rootView; }
}
