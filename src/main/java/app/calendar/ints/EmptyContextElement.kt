/*
 * Provides a singleton DispatcherElement that adds no members of its own.
 */
package app.calendar.ints

object EmptyContextElement : DispatcherElement
