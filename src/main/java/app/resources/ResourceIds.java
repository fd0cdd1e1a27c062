package app.resources;

public abstract class ResourceIds {
    /**
     * Holds exactly one layout id, so 0 is the only valid index.
     */
    public static final int[] layoutIds = {
            2130969060
    };
}
