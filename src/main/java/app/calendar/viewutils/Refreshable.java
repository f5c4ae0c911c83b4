/*
 * Something that can be told to refresh itself, with no arguments.
 */
package app.calendar.viewutils;

public interface Refreshable {

    public void refresh();
}
