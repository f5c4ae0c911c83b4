package viewcallbacks;

/** The type R8 merged ToolbarBinder into; it declares nothing. */
public interface ToolbarCallback {
}
