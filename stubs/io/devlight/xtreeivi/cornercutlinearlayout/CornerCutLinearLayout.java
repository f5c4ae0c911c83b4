// Stand-in for Devlight's CornerCutLinearLayout (not rebuilt here): a plain LinearLayout, corners uncut.
package io.devlight.xtreeivi.cornercutlinearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout; the shadow colour it is given is kept but no shadow is drawn. */
public class CornerCutLinearLayout extends LinearLayout {
    private int customShadowColor;

    public CornerCutLinearLayout(Context context) {
        super(context);
    }

    public CornerCutLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomShadowColor(int color) {
        customShadowColor = color;
    }
}
