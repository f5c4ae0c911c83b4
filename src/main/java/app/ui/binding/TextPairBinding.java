/*
 * Holds two CustomTextView views and returns the first as the root; the second is reached only
 * through secondText, never through getRoot.
 */
package app.ui.binding;

import android.view.View;

import com.example.easycalendar.views.CustomTextView;

import binding.BindingRoot;

public final class TextPairBinding implements BindingRoot {
    public final CustomTextView firstText;
    public final CustomTextView secondText;

    public TextPairBinding(CustomTextView firstText, CustomTextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final View getRoot() {
        return firstText;
    }
}
