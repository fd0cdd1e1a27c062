package androidx.activity;

/**
 * Activity executor internals (library internal): the runnable waiting to run once.
 */
public class PendingRunnableExecutor {

    public Runnable runnable;
}
