package app.support;

import androidx.core.view.WindowInsetsCompat;

/**
 * The insets builder used on API levels below 29.
 */
public class LegacyInsetsBuilder extends InsetsBuilder {

    public LegacyInsetsBuilder(WindowInsetsCompat insets) {
        super(insets);
    }
}
