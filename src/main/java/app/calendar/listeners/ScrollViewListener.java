/*
 * Callback that a CustomScrollView reports scrolling to, passing itself and an int value.
 */
package app.calendar.listeners;

import com.example.easycalendar.views.CustomScrollView;

public interface ScrollViewListener {
    void onScrolled(CustomScrollView customScrollView, int i);
}
