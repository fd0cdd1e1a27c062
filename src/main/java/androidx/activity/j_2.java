package androidx.activity;

/**
 * Activity executor internals (library internal): the runnable waiting to run once.
 */
public class j_2 {

    public Runnable c;
}
