package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.example.easycalendar.views.CustomTextView;

import binding.BindingRoot;

/**
 * Holds a root LinearLayout and its CustomTextView. There is no factory, so callers pass both
 * views in.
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
}
