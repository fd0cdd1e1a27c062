package androidx.emoji2.text;

/**
 * emoji2's callback for each emoji span found while processing text; returns false to stop.
 */
public interface EmojiSpanCallback {
    boolean handleEmoji(CharSequence charSequence, int start, int end, EmojiRasterizer metadata);
}
