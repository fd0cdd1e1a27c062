package insets;

/**
 * Window insets as androidx.core's WindowInsetsCompat holds them: impl carries the values.
 */
public class InsetsCompat {
    public final InsetsImpl impl;

    public InsetsCompat(InsetsImpl impl) {
        this.impl = impl;
    }

    public int getTopInset() {
        return impl.top;
    }
}
