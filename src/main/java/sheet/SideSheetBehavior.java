package sheet;

import drag.DragHelper;

/**
 * Side sheet behaviour internals the material class keeps private (library internal): state,
 * drag helper, and setting the state.
 */
public abstract class SideSheetBehavior {

    public int h;

    public DragHelper i;

    public abstract void r(int state);
}
