/*
 * Wraps a single ConstraintLayout root, tagged with a variant number supplied by the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingRoot;

public final class SimpleItemBinding implements BindingRoot {
    public final int variant;
    public final ConstraintLayout rootLayout;

    public SimpleItemBinding(ConstraintLayout rootLayout, TextView textView, ImageView imageView, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        // The switch has only a default branch, so every variant, unknown ones included, returns
        // the same stored root.
        switch(this.variant) {
            default:
                return this.rootLayout;
        }
    }
}
