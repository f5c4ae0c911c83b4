/*
 * Inflates activity_calendar_prepare, requires its titleText child, and returns both views in a
 * binding whose getRoot and getRootLayout give the same LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.example.easycalendar.views.CustomTextView;

import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Holds a root LinearLayout and its CustomTextView; inflate builds it for
 * R.layout.activity_calendar_prepare (EasyCalendarPrepareActivity).
 */
public final class TextRowBinding implements BindingRoot {
    public final LinearLayout rootView;

    public final CustomTextView titleText;

    public TextRowBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /** Another name callers use for rootView. */
    @NonNull
    public LinearLayout getRootLayout() {
        // Returns the same object as getRoot, but typed as LinearLayout so callers need no cast.
        return rootView;
    }

    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and not attached, so the caller adds the root itself.
        View root = inflater.inflate(R.layout.activity_calendar_prepare, null, false);
        // findViewById infers CustomTextView from the variable, so a view of another class with
        // this id throws ClassCastException.
        CustomTextView titleText = root.findViewById(R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.titleText)));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException after the title
        // check has passed.
        return new TextRowBinding((LinearLayout) root, titleText);
    }
}
