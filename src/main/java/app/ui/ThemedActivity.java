/*
 * Applies ThemeAssets colors right after the base onCreate, so subclasses that call super.onCreate
 * first get the colors before their own setup.
 */
package app.ui;

import android.os.Bundle;

import app.widget.ThemeAssets;

public abstract class ThemedActivity extends LocalizedActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeAssets.INSTANCE.applyThemeColors(this);
    }
}
