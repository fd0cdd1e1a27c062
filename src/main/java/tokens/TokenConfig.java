package tokens;

/**
 * Token settings of a token call (library internal): where the current token comes from.
 */
public class TokenConfig {

    public Provider provider;

    /**
     * Gives the current token.
     */
    public interface Provider {

        String currentValue();
    }
}
