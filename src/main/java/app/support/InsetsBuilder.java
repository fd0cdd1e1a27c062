package app.support;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Builds a copy of given insets with other system window insets (WindowInsetsCompat.Builder).
 */
public class InsetsBuilder {

    public final WindowInsetsCompat.Builder builder;

    public InsetsBuilder(WindowInsetsCompat insets) {
        this.builder = new WindowInsetsCompat.Builder(insets);
    }

    public void setSystemWindowInsets(Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public WindowInsetsCompat build() {
        return builder.build();
    }
}
