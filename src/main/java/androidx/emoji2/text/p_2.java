package androidx.emoji2.text;

/**
 * emoji2's callback for each emoji span found while processing text; returns false to stop.
 */
public interface p_2 {
    boolean i(CharSequence charSequence, int start, int end, w_2 metadata);
}
