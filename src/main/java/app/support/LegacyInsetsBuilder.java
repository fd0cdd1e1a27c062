package app.support;

/**
 * The insets builder used on API levels below 29.
 */
public class LegacyInsetsBuilder extends InsetsBuilder {

    public LegacyInsetsBuilder(WindowInsetsWrapper insets) {
        super(insets);
    }
}
