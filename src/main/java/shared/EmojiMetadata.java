package shared;

import android.graphics.Typeface;

/**
 * Emoji typeface with its metadata (library internal).
 */
public final class EmojiMetadata {

    public final Typeface typeface;

    public final Object metadata;

    public EmojiMetadata(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
