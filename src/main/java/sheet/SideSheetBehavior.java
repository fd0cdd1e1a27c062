package sheet;

import drag.DragHelper;

/**
 * Side sheet behaviour internals the material class keeps private (library internal): state,
 * drag helper, and setting the state.
 */
public abstract class SideSheetBehavior {

    public int state;

    public DragHelper viewDragHelper;

    public abstract void setStateInternal(int state);
}
