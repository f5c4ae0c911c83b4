package base;

/** The base R8 merged CalendarApp into; it declares nothing. */
public abstract class AppBase {
}
