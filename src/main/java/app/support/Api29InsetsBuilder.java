package app.support;

import androidx.core.view.WindowInsetsCompat;

/**
 * The insets builder used on API 29.
 */
public class Api29InsetsBuilder extends InsetsBuilder {

    public Api29InsetsBuilder(WindowInsetsCompat insets) {
        super(insets);
    }
}
