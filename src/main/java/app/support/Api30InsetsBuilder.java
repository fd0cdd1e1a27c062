package app.support;

import androidx.core.view.WindowInsetsCompat;

/**
 * The insets builder used on API 30 and later.
 */
public class Api30InsetsBuilder extends InsetsBuilder {

    public Api30InsetsBuilder(WindowInsetsCompat insets) {
        super(insets);
    }
}
