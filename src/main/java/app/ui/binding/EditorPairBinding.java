/*
 * Wraps two EditorLayer views and returns the first as the root; code that needs the second must
 * read secondEditor directly, as getRoot never yields it.
 */
package app.ui.binding;

import android.view.View;

import com.example.easycalendar.memo.EditorLayer;

import binding.BindingRoot;

public final class EditorPairBinding implements BindingRoot {
    public final EditorLayer firstEditor;
    public final EditorLayer secondEditor;

    public EditorPairBinding(EditorLayer firstEditor, EditorLayer secondEditor) {
        this.firstEditor = firstEditor;
        this.secondEditor = secondEditor;
    }

    @Override
    public final View getRoot() {
        return firstEditor;
    }
}
