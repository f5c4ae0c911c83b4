package callbacks;

/** The type R8 merged EasyMainActivityCallback into; it declares nothing. */
public interface ActivityCallback {
}
