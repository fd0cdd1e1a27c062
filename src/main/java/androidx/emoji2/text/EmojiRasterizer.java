package androidx.emoji2.text;

/**
 * emoji2's metadata of one emoji; cache holds its flags.
 */
public class EmojiRasterizer {
    public int cache;
}
