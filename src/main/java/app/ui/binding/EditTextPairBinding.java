/*
 * Wraps two CustomEditText views and reports the first as the root, so the second is reached only
 * through secondField, never through getRoot.
 */
package app.ui.binding;

import android.view.View;

import com.example.easycalendar.views.CustomEditText;

import binding.BindingRoot;

public final class EditTextPairBinding implements BindingRoot {
    public final CustomEditText firstField;
    public final CustomEditText secondField;

    public EditTextPairBinding(CustomEditText firstField, CustomEditText secondField) {
        this.firstField = firstField;
        this.secondField = secondField;
    }

    @Override
    public final View getRoot() {
        return firstField;
    }
}
