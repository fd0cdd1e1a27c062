package app.support;

/**
 * The insets builder used on API 29.
 */
public class Api29InsetsBuilder extends InsetsBuilder {

    public Api29InsetsBuilder(WindowInsetsWrapper insets) {
        super(insets);
    }
}
