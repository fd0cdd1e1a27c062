package insets;

/**
 * The values behind an InsetsCompat: the top system window inset and whether the insets were
 * consumed.
 */
public class InsetsImpl {
    public final int top;
    public final boolean consumed;

    public InsetsImpl(int top, boolean consumed) {
        this.top = top;
        this.consumed = consumed;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
