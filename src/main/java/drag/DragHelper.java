package drag;

/**
 * Drag helper of a sheet (ViewDragHelper): moves the view one step while settling.
 */
public interface DragHelper {

    boolean continueSettling();
}
