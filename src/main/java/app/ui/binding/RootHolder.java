/*
 * Wraps a single layout root and returns it cast according to kind: kinds 0 and 1 go through
 * getContainer as a RelativeLayout, and any other kind casts container to LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import binding.BindingRoot;

public final class RootHolder implements BindingRoot {
    // Layout variant; decides how the container is cast
    public final int kind;
    public final ViewGroup container;

    public RootHolder(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.container = viewGroup;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return getContainer();
            case 1:
                return getContainer();
            default:
                return (LinearLayout) this.container;
        }
    }

    /**
     * Both branches cast container to RelativeLayout, so calling this on a holder whose container
     * is a LinearLayout throws ClassCastException.
     */
    public final RelativeLayout getContainer() {
        switch (this.kind) {
            case 0:
                return (RelativeLayout) this.container;
            default:
                return (RelativeLayout) this.container;
        }
    }
}
