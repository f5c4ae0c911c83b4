// Stand-in for MPAndroidChart's Description: only whether it shows.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
