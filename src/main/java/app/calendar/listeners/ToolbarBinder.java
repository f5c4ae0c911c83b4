/*
 * Ties a CustomToolbarView to the ToolbarCallback interface; it only keeps the view and adds no
 * behaviour of its own.
 */
package app.calendar.listeners;

import com.example.easycalendar.views.CustomToolbarView;

import viewcallbacks.ToolbarCallback;

public final class ToolbarBinder implements ToolbarCallback {

    public final CustomToolbarView toolbarView;

    public ToolbarBinder(final CustomToolbarView toolbarView) {
        this.toolbarView = toolbarView;
    }
}
