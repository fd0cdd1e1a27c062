package androidx.emoji2.text;

/**
 * emoji2's metadata of one emoji; c holds its flags.
 */
public class w_2 {
    public int c;
}
