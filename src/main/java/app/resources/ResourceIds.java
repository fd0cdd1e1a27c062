package app.resources;

public abstract class ResourceIds {
    /**
     * Holds exactly one attribute id, so 0 is the only valid index.
     */
    public static final int[] attrIds = {
            2130969060
    };
}
