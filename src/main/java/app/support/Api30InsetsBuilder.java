package app.support;

/**
 * The insets builder used on API 30 and later.
 */
public class Api30InsetsBuilder extends InsetsBuilder {

    public Api30InsetsBuilder(WindowInsetsWrapper insets) {
        super(insets);
    }
}
